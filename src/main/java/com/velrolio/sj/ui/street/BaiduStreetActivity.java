/*
 * Chooses its content from the intent: a url extra means a WebView on that url, otherwise a
 * PanoramaView at the given coordinates. Each start method fills the extras its branch reads. A
 * title is set only when one was passed.
 */
package com.velrolio.sj.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/** Shows the panorama at a point, or, started with a url, that url in a WebView. */
public class BaiduStreetActivity extends AppCompatActivity {

    public static void start(Activity activity, double latitude, double longitude) {
        activity.startActivity(new Intent(activity, BaiduStreetActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    public static void start(Context context, String url, String title, boolean showTitle) {
        // With showTitle false the title extra is null, so onCreate keeps the default title.
        context.startActivity(new Intent(context, BaiduStreetActivity.class)
                .putExtra("url", url).putExtra("title", showTitle ? title : null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            setTitle(intent.getStringExtra("title"));
        }
        // The branch depends on whether the url key is present, not on its value, so the url start
        // always takes the WebView path.
        if (intent.hasExtra("url")) {
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl(intent.getStringExtra("url"));
        } else {
            PanoramaView panoramaView = new PanoramaView(this);
            setContentView(panoramaView);
            // setPanorama takes longitude first, then latitude; missing extras default to 0 and 0.
            panoramaView.setPanorama(intent.getDoubleExtra("longitude", 0), intent.getDoubleExtra("latitude", 0));
        }
    }
}
