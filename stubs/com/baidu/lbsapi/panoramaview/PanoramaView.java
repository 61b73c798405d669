// Stand-in for Baidu's panorama SDK, which is not served: a plain view that names the point whose panorama
// it would draw.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class PanoramaView extends TextView {

    public PanoramaView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setPanorama(double longitude, double latitude) {
        setText("全景 " + latitude + ", " + longitude);
    }
}
