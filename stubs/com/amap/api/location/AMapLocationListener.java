// Stand-in for AMap's location SDK, which needs AMap's server: what receives the fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
