// Stand-in for AMap's location SDK (com.amap.api.location), whose addresses come from AMap's server: what receives the fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
