// Stand-in for Baidu's panorama SDK, which is not served: what is known of the panorama at a point.
package com.baidu.lbsapi.model;

public class BaiduPanoData {

    private final boolean hasStreetPano;

    public BaiduPanoData(boolean hasStreetPano) {
        this.hasStreetPano = hasStreetPano;
    }

    public boolean hasStreetPano() {
        return hasStreetPano;
    }
}
