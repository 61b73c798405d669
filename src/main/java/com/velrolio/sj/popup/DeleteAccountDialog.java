/*
 * Builds the confirm dialog with only its cancel button; setOnDeleteListener adds the delete
 * button, so it must be called before show.
 */
package com.velrolio.sj.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.velrolio.wlgj.CacheUtils;

/**
 * Asks before deleting the account; deleting clears the saved login, then tells the listener.
 */
public class DeleteAccountDialog extends AlertDialog {

    public interface OnDeleteListener {
        void onDelete();
    }

    public DeleteAccountDialog(Context context) {
        super(context);
        setTitle("注销账号");
        setMessage("注销后账号信息将被清除，且无法恢复。");
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
        });
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        setButton(BUTTON_POSITIVE, "注销", (dialog, which) -> {
            // The saved login is cleared before the listener runs, so the listener already sees
            // the logged-out state.
            CacheUtils.exitLogin();
            listener.onDelete();
        });
    }
}
