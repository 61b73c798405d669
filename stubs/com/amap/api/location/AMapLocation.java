// Stand-in for AMap's location SDK, which needs AMap's server: a device fix, with address, city and adcode
// read from the fix's extras; no fix, or one without an adcode, gives error 13.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix == null ? new Location("lbs") : fix);
        errorCode = fix == null || fix.getExtras() == null || fix.getExtras().getString("adcode") == null ? 13 : 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "no location fix";
    }

    public String getAddress() {
        return getExtras().getString("Address");
    }

    public String getCity() {
        return getExtras().getString("City");
    }
}
