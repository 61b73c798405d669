package com.velrolio.sj.ui.home;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * This runs on the UI thread, posted by showBaiduStreet. The panorama lookup runs on a worker
 * thread, after the loading dialog is shown; BaiduStreetShower dismisses that dialog.
 */
class BaiduStreetLoader implements Runnable {

    final HomeFragment fragment;
    final double latitude, longitude;

    BaiduStreetLoader(HomeFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        fragment.showLoading("提示", "街景加载中..", false);
        new Thread(() -> {
            LatLng point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(
                    new LatLng(latitude, longitude)).convert();
            // 获取全景用户传入的具体位置
            BaiduPanoData panoData = fragment.panoramaRequest.getPanoramaInfoByLatLon(point.longitude, point.latitude);
            System.out.println("---------hasStreetPano:" + panoData.hasStreetPano());
            new Handler(Looper.getMainLooper()).postDelayed(new BaiduStreetShower(this, panoData), 1500);
        }).start();
    }
}
