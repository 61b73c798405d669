/*
 * A plain notice with one button whose handler does nothing; pressing it just closes the dialog
 * through AlertDialog's default dismiss.
 */
package com.velrolio.sj.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The VIP prompt: panoramas are for VIP members. */
public class VipDialog extends AlertDialog {

    public VipDialog(Context context) {
        super(context);
        setTitle("开通VIP");
        setMessage("开通VIP会员后即可查看全景街景");
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> {
        });
    }
}
