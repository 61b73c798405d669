// Stand-in for AMap's 3D map SDK (com.amap.api.maps), a renderer whose served jar holds only
// Android native libraries: one change of the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {

    final UnaryOperator<CameraPosition> change;

    CameraUpdate(UnaryOperator<CameraPosition> change) {
        this.change = change;
    }
}
