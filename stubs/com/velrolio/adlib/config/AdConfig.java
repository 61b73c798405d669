// Stand-in for the maker's ad library: a splash is configured, no tip is.
package com.velrolio.adlib.config;

import android.content.Context;

public class AdConfig {

    public static void init(Context context) {
    }

    public static boolean isShowSplash() {
        return true;
    }

    public static boolean isShowTip() {
        return false;
    }

    public static String getTipText() {
        return "";
    }
}
