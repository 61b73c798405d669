/*
 * Builds a non-cancelable notice whose buttons exist only after setOnPrivacyListener is called, so
 * the listener must be set before the dialog is shown.
 */
package com.velrolio.sj.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The privacy notice of the first start, with agree and disagree. */
public class PrivacyDialog extends AlertDialog {

    public interface OnPrivacyListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context);
        setTitle("用户协议和隐私政策");
        setMessage("请阅读并同意《用户协议》和《隐私政策》，我们会用您的位置展示地图和街景。");
        // Back presses and outside taps do not close it, so the buttons are the only way out.
        setCancelable(false);
    }

    public void setOnPrivacyListener(OnPrivacyListener listener) {
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> listener.onAgree());
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> listener.onDisagree());
    }
}
