/*
 * Shows a two-button confirmation built through UnifiedDialog.Builder and hands each press to the
 * subclass through onPositive or onNegative. Each show call replaces the stored builder and
 * dialog. Both buttons dismiss the current dialog and clear the reference after their callback.
 * The value given to setCancelable applies to every dialog created afterwards.
 */
package com.velrarel.mpapp.dialog;

import android.content.Context;

public abstract class BaseConfirmDialog {
    private UnifiedDialog dialog;
    private UnifiedDialog.Builder builder;
    /**
     * Passed to the builder as its cancelable flag; nothing in this class changes it from false.
     */
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = true;
    /**
     * Applied to the dialog right after create, so setCancelable must be called before a show
     * method to take effect.
     */
    private boolean dialogCancelable = true;

    public void showDialog(Context context, String title, String message, String onclickMessage, String best) {
        builder = new UnifiedDialog.Builder(context, cancelable, canceledOnTouchOutside);
        //设置标题
        builder.setTitle(title);
        //设置内容
        builder.setMessage(message);
        //设置按钮1的点击事件
        builder.setNegativeButton(best, (dialog, which) -> {
            // The button labelled with best triggers onPositive, and the callback runs before the
            // dialog is dismissed.
            onPositive();
            this.dialog.dismiss();
            this.dialog = null;

        });
        //设置按钮2的点击事件
        builder.setPositiveButton(onclickMessage, (dialog, which) -> {
            onNegative();
            this.dialog.dismiss();
            this.dialog = null;

        });
        dialog = builder.create();
        dialog.setCancelable(dialogCancelable);
        dialog.show();
    }

    public void showDialogWithCancelable(Context context,boolean cancelable, String title, String message, String onclickMessage, String best) {
        // Passes the caller's cancelable argument together with this class's own two flags to a
        // different builder constructor.
        builder = new UnifiedDialog.Builder(context, cancelable, this.cancelable, this.canceledOnTouchOutside);
        //设置标题
        builder.setTitle(title);
        //设置内容
        builder.setMessage(message);
        //设置按钮1的点击事件
        builder.setNegativeButton(best, (dialog, which) -> {
            onPositive();
            this.dialog.dismiss();
            this.dialog = null;

        });
        //设置按钮2的点击事件
        builder.setPositiveButton(onclickMessage, (dialog, which) -> {
            onNegative();
            this.dialog.dismiss();
            this.dialog = null;

        });
        dialog = builder.create();
        dialog.setCancelable(dialogCancelable);
        dialog.show();
    }

    public void updateMessage(String msg) {
        // Writes through the stored builder, so a show method must have run first, since builder
        // is only assigned there.
        builder.setContent(msg);
    }

    public void setCancelable(boolean cancelable) {
        this.dialogCancelable = cancelable;
    }

    public abstract void onNegative();

    public abstract void onPositive();
}
