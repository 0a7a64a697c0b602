package com.lanrarex.learndriver.learndriver.util;

/**
 * Date helpers.
 */
public class DateUtils {

    /** Whether the yyyy-MM-dd date date1 is not before date2 (such dates compare as text). */
    public static boolean isDateThreeBigger(String date1, String date2) {
        return date1 != null && date1.compareTo(date2) >= 0;
    }
}
