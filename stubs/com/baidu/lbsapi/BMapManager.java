// Stand-in for Baidu's panorama SDK, which is not served: its start-up, which has no key to check here.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public interface MKGeneralListener {
        void onGetPermissionState(int state);
    }

    public BMapManager(Context context) {
    }

    /**
     * Always succeeds and never calls the listener; Baidu's SDK reports its key check through
     * onGetPermissionState.
     */
    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
