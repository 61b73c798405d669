/*
 * Stores the last city, adcode and coordinates in the map_settings preferences file. Coordinates
 * are saved as strings and parsed back, so reading before any save gives 0.
 */
package com.velrolio.sj.ui.map.cache;

import com.blankj.utilcode.util.SPUtils;

/** The last known city, adcode and position, kept in shared preferences. */
public class MapSettings {

    private static SPUtils preferences() {
        return SPUtils.getInstance("map_settings");
    }

    public static void saveCity(String city) {
        preferences().put("city", city);
    }

    public static void saveAdcode(String adcode) {
        preferences().put("adcode", adcode);
    }

    public static void saveLatitude(double latitude) {
        // String.valueOf writes the full double, for example 39.9 as "39.9", which parseDouble
        // reads back unchanged.
        preferences().put("latitude", String.valueOf(latitude));
    }

    public static void saveLongitude(double longitude) {
        preferences().put("longitude", String.valueOf(longitude));
    }

    public static double getLatitude() {
        // A missing key reads as "0" and so gives 0.0, the same value as a stored zero.
        return Double.parseDouble(preferences().getString("latitude", "0"));
    }

    public static double getLongitude() {
        return Double.parseDouble(preferences().getString("longitude", "0"));
    }
}
