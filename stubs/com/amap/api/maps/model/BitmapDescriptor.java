// Stand-in for AMap's 3D map SDK (com.amap.api.maps), a renderer whose served jar holds only
// Android native libraries: an icon, by resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
