/*
 * Builder collects a title, message and button texts, and creates the AlertDialog only in show.
 * Both buttons report to the single Callback.
 */
package com.velrolio.sj.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; an empty button text falls back to 确定 / 取消.
 */
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();

        /**
         * The default does nothing, so callers need to implement only onConfirm.
         */
        default void onCancel() {
        }
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Fixed at construction; only cancelText can change later.
         */
        private final String confirmText;
        private String cancelText;
        private Callback callback;

        public Builder(Context context, String title, String message, String confirmText) {
            builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
            this.confirmText = confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        /**
         * Must be set before a button is pressed, since both button handlers call it without a
         * check.
         */
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void show(boolean cancelable) {
            // Texts are read at show time; a null or empty text falls back to the default label
            // because TextUtils.isEmpty is true for both.
            builder.setCancelable(cancelable)
                    .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, (dialog, which) -> callback.onConfirm())
                    .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (dialog, which) -> callback.onCancel())
                    .show();
        }
    }
}
