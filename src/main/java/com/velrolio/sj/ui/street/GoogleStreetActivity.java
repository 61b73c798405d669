/*
 * Loads the url extra into a WebView with JavaScript turned on, and titles the screen only when a
 * title is given. The one-argument start passes null, which keeps the default label.
 */
package com.velrolio.sj.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows its url, the bundled google.html with a position, in a WebView. */
public class GoogleStreetActivity extends AppCompatActivity {

    public static void start(Activity activity, String url) {
        start(activity, url, null);
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, GoogleStreetActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        WebView webView = new WebView(this);
        // Turned on before loadUrl, so scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
