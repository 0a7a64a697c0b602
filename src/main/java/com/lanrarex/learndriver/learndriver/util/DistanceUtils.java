package com.lanrarex.learndriver.learndriver.util;

import android.location.Location;

import java.util.Locale;

/**
 * Distances between places given as longitude and latitude text.
 */
public class DistanceUtils {

    /** The distance in km with two decimals; "0.00" while a place has no coordinates. */
    public static String getDistance(String lng1, String lat1, String lng2, String lat2) {
        float[] meters = new float[1];
        try {
            Location.distanceBetween(Double.parseDouble(lat1), Double.parseDouble(lng1),
                    Double.parseDouble(lat2), Double.parseDouble(lng2), meters);
        } catch (RuntimeException e) {
            meters[0] = 0;
        }
        return String.format(Locale.US, "%.2f", meters[0] / 1000);
    }
}
