// Stand-in for the maker's shared library, which can't be had: the saved login and the paid features.
// Billing can't be had either: payment is always needed, and no feature can be used unless a test's own
// call to setCanUse grants it.
package com.velrolio.wlgj;

import android.text.TextUtils;

import com.velrolio.wlgj.constants.FeatureEnum;
import com.velrolio.wlgj.util.SharePreferenceUtils;

import java.util.EnumSet;
import java.util.Set;

public class CacheUtils {

    private static final Set<FeatureEnum> GRANTED = EnumSet.noneOf(FeatureEnum.class);

    public static class UserPassword {
        private final String userName;
        private final String password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    public static boolean isNeedPay() {
        return true;
    }

    public static boolean canUse(FeatureEnum feature) {
        return GRANTED.contains(feature);
    }

    /** For tests only. */
    public static void setCanUse(FeatureEnum feature, boolean canUse) {
        if (canUse) {
            GRANTED.add(feature);
        } else {
            GRANTED.remove(feature);
        }
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty((String) SharePreferenceUtils.get("USER_NAME", ""));
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get("USER_NAME", ""),
                (String) SharePreferenceUtils.get("PASSWORD", ""));
    }

    public static void saveUserPassword(String userName, String password) {
        SharePreferenceUtils.put("USER_NAME", userName);
        SharePreferenceUtils.put("PASSWORD", password);
    }

    public static void exitLogin() {
        saveUserPassword("", "");
    }
}
