/*
 * Runs on the main thread after the panorama lookup, closes the loading dialog and acts on the
 * result. A found street panorama opens the Baidu street view screen, or the VIP dialog when
 * payment is required and MAP_VR cannot be used; with no panorama, it flies the web map to the
 * point only at zoom level 11 or below.
 */
package com.velrolio.sj.ui.home;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.velrolio.sj.ui.street.BaiduStreetActivity;
import com.velrolio.wlgj.CacheUtils;
import com.velrolio.wlgj.constants.FeatureEnum;

class BaiduStreetShower implements Runnable {

    /**
     * Supplies the fragment and the unconverted GPS coordinates that are passed on to the activity
     * and the fly-to script.
     */
    final BaiduStreetLoader loader;
    final BaiduPanoData panoData;

    BaiduStreetShower(BaiduStreetLoader loader, BaiduPanoData panoData) {
        this.loader = loader;
        this.panoData = panoData;
    }

    @Override
    public void run() {
        loader.fragment.dismissLoading();
        if (panoData.hasStreetPano()) {
            if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                loader.fragment.showVipDialog();
            } else {
                BaiduStreetActivity.start(loader.fragment.getActivity(), loader.latitude, loader.longitude);
            }
        } else {
            if (loader.fragment.zoomLevel <= 11) {
                String cmd = "javascript:flyToPositionNotOpenPano('{\"latitude\":" + loader.latitude + ",\"longitude\":" + loader.longitude + ", \"altitude\": 1000}')";
                loader.fragment.runJs(cmd);
            }
        }
    }
}
