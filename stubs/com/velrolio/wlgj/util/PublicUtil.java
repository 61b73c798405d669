// Stand-in for the maker's shared library, which can't be had: small helpers.
package com.velrolio.wlgj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PublicUtil {

    /** The manifest's application meta-data under key, or null. */
    public static String metadata(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int dip2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
