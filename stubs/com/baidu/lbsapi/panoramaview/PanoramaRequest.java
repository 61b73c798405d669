// Stand-in for Baidu's panorama SDK, which is not served: Baidu's street panoramas cover China, so a point
// inside China's bounds has one and any other point has none.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

public class PanoramaRequest {

    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        return new BaiduPanoData(latitude >= 18 && latitude <= 54 && longitude >= 73 && longitude <= 135);
    }
}
