// Stand-in for the maker's ad library: no ad can be fetched here, so every splash ad fails.
package com.velrolio.adlib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velrolio.adlib.interfaces.SplashAdListener;

public class AdControl {

    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }
}
