// Stand-in for AMap's 3D map SDK (com.amap.api.maps), a renderer whose served jar holds only
// Android native libraries: icons from resources.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
