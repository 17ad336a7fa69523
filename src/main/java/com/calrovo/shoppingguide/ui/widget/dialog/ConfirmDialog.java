/*
 * An AlertDialog made only through its nested builder, which wraps one dialog created up front:
 * each setter applies a message or a positive or negative button to it and returns the builder for
 * chaining.
 */
package com.calrovo.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: 一段文字和两个按钮
 */
public class ConfirmDialog extends AlertDialog {
    private ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final ConfirmDialog dialog;

        public ConfirmDialogBuilder(Context context) {
            dialog = new ConfirmDialog(context);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * No new dialog is made here; calling create twice returns the same instance.
         */
        public ConfirmDialog create() {
            return dialog;
        }
    }
}
