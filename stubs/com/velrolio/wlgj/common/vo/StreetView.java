// Stand-in for the maker's shared library, which can't be had: a street view of the backend's list.
package com.velrolio.wlgj.common.vo;

import org.json.JSONObject;

public class StreetView {

    private final String title;
    private final double latitude;
    private final double longitude;
    private final String panoType;
    private final String url;
    private final boolean vip;

    public StreetView(JSONObject json) {
        title = json.optString("title");
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
        panoType = json.optString("panoType");
        url = json.optString("url");
        vip = json.optBoolean("vip");
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoType() {
        return panoType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
