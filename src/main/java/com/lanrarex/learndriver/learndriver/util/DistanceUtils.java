package com.lanrarex.learndriver.learndriver.util;

import com.lanrarex.learndriver.learndriver.fragment.YueCheFragment;

import java.util.Locale;

/**
 * Distances between places given as longitude and latitude text.
 */
public class DistanceUtils {

    /** The distance in km with two decimals, by YueCheFragment's formula; "0.00" while a place has no coordinates. */
    public static String getDistance(String lng1, String lat1, String lng2, String lat2) {
        try {
            return String.format(Locale.US, "%.2f", YueCheFragment.getDistance(Double.parseDouble(lng1),
                    Double.parseDouble(lat1), Double.parseDouble(lng2), Double.parseDouble(lat2)));
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
