// Stand-in for AMap's location SDK, which needs AMap's server: how often fixes come.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    long interval = 2000;

    /**
     * The mode is ignored here; the AMap SDK chooses GPS, network positioning or both by it.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSensorEnable(boolean enable) {
    }
}
