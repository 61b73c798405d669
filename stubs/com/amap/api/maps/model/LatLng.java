// Stand-in for AMap's 3D map SDK (com.amap.api.maps), a renderer whose served jar holds only
// Android native libraries: a point.
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
