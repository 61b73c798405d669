// Stand-in for AMap's 3D map SDK (com.amap.api.maps), a renderer whose served jar holds only
// Android native libraries: how my location is shown, and how often it updates.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public long interval = 1000;
    private int myLocationType;
    private int radiusFillColor;
    private int strokeColor;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
