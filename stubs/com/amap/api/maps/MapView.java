// Stand-in for AMap's 3D map SDK, a renderer served only as native code: a plain view that writes the map
// type and camera where the map would be drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;

public class MapView extends TextView {

    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        map = new AMap(this);
    }

    void show(CameraPosition camera, int mapType) {
        setText((mapType == AMap.MAP_TYPE_SATELLITE ? "卫星图" : mapType == AMap.MAP_TYPE_NIGHT ? "夜间图" : "标准图")
                + "  " + camera.zoom + "级\n" + camera.target.latitude + ", " + camera.target.longitude);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; in the AMap SDK this creates the map, which can't be used until it is called.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
