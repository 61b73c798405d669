// Stand-in for the maker's shared library, which can't be had: the app's preferences, with Boolean and
// String values.
package com.velrolio.wlgj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SharePreferenceUtils {

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultValue);
        }
        return preferences().getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            preferences().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences().edit().putString(key, (String) value).apply();
        }
    }
}
