// Stand-in for AMap's 3D map SDK, a renderer served only as native code: an icon, by resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
