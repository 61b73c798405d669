/*
 * A plain notice with one button whose handler does nothing; pressing it closes the dialog, as
 * AlertDialog buttons dismiss by default.
 */
package com.velrolio.sj.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The pay prompt: closer zoom levels are for paying members. */
public class PayDialog extends AlertDialog {

    public PayDialog(Context context) {
        super(context);
        setTitle("付费功能");
        setMessage("开通会员后即可查看更高清的地图");
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> {
        });
    }
}
