// Stand-in for AMap's location SDK (com.amap.api.location), whose addresses come from AMap's server:
// hands on the device's last known GPS fix at once, then each new one, at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;

public class AMapLocationClient {

    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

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
        listener.onLocationChanged(new AMapLocation(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)));
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0,
                fix -> listener.onLocationChanged(new AMapLocation(fix)));
    }
}
