/*
 * Computes the surface distance in kilometres between two longitude/latitude pairs. getDistance
 * does the work, and calculateDistance passes its arguments through unchanged in the same
 * longitude-first order.
 */
package com.velrarel.mpapp.utils;

/**
 * Great-circle distance between two points, longitude before latitude for each point.
 */
public class DistanceUtil {

    /** Mean earth radius in km. */
    private static final double EARTH_RADIUS = 6371.0;

    /**
     * Distance in km by the haversine formula, rounded to two decimals, e.g. 1067.08 from
     * Beijing (116.40, 39.90) to Shanghai (121.47, 31.23).
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        // The longitude difference needs no wrapping at the 180° meridian, because sin² of half of
        // 350° equals sin² of half of -10°.
        double dLon = Math.toRadians(lon2) - Math.toRadians(lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
        // Keeps two decimals: 1067.0845 km becomes 106708 hundredths after rounding, then 1067.08.
        return Math.round(km * 100) / 100.0;
    }

    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        return getDistance(lon1, lat1, lon2, lat2);
    }
}
