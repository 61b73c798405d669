// Stand-in for AMap's location SDK, which needs AMap's server: hands on the device's last known GPS fix at
// once, then each new one, at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

public class AMapLocationClient {

    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = fix -> listener.onLocationChanged(new AMapLocation(fix));

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // Only the GPS provider's last fix is handed on, at once and on the calling thread; the
        // AMap SDK also locates through network positioning and its own server.
        listener.onLocationChanged(new AMapLocation(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)));
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, updates);
    }

    public void onDestroy() {
        manager.removeUpdates(updates);
    }
}
