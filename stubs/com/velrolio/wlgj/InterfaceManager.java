// Stand-in for the maker's shared library, which can't be had: its sign-in server is replaced by a small
// account list, and each outcome is posted as an AutoLoginEvent.
package com.velrolio.wlgj;

import com.velrolio.wlgj.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Map;

public class InterfaceManager {

    private static final Map<String, String> ACCOUNTS = Collections.singletonMap("demo", "demo123");

    public static class WelecomeInterface {
        /** The device user of the sign-in server: no server here, so nothing is registered. */
        public static void newDeviceUser() {
        }
    }

    public static class LoginInterface {
        /** Loads the settings of a user who is not logged in: no server here, so they are the defaults. */
        public static void loadConfigs() {
            EventBus.getDefault().post(new AutoLoginEvent(true));
        }

        public static void Login(String userName, String password) {
            boolean success = password.equals(ACCOUNTS.get(userName));
            if (success) {
                CacheUtils.saveUserPassword(userName, password);
            }
            EventBus.getDefault().post(new AutoLoginEvent(success));
        }
    }
}
