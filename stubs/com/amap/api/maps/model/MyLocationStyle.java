// Stand-in for AMap's 3D map SDK, a renderer served only as native code: how my location is shown, of which
// only the interval matters here.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored here; in the AMap SDK the type sets whether the camera follows or rotates with the
     * location.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }
}
