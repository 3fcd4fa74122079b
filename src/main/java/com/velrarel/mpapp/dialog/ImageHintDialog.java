/*
 * Shows a content text with confirm and cancel buttons from the dialog_image_hint layout. Each
 * button dismisses first and then calls onConfirm or onCancel on the OnImageHintClickListener.
 * Content is built on each show call, and neither show method calls show(), so the caller displays
 * the dialog afterwards.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class ImageHintDialog extends Dialog implements View.OnClickListener {

    private OnImageHintClickListener listener;
    private Context context;

    public ImageHintDialog(Context context, OnImageHintClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public ImageHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Hides the confirm button by passing null for its label; cancelable controls back press and
     * outside touch alike.
     */
    public void showWithCancelable(String content, String secondText, boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        buildView(content, null, secondText);
    }

    public void showWithOptions(String content, String firstText, String secondText, boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Back press is always allowed here; only outside touch follows the argument.
        buildView(content, firstText, secondText);
        setCancelable(true);
    }

    private void buildView(String content, String firstText, String secondText) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_hint, null);
        ((TextView) contentView.findViewById(R.id.tv_info_hint_dialog_image)).setText(content);
        TextView confirm = contentView.findViewById(R.id.tv_confirm_image_hint_dialog);
        // With no confirm label, the button and view_hint_dialog are both hidden, leaving cancel
        // as the only visible choice.
        if (TextUtils.isEmpty(firstText)) {
            confirm.setVisibility(View.GONE);
            contentView.findViewById(R.id.view_hint_dialog).setVisibility(View.GONE);
        } else {
            confirm.setText(firstText);
        }
        confirm.setOnClickListener(this);
        TextView cancel = contentView.findViewById(R.id.tv_cancel_image_hint_dialog);
        cancel.setText(secondText);
        cancel.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_image_hint_dialog:
                // Dismiss runs before the callback, so a callback that opens another dialog does
                // so while this one is closing.
                this.dismiss();
                listener.onConfirm();
                break;
            case R.id.tv_cancel_image_hint_dialog:
                this.dismiss();
                listener.onCancel();
                break;
        }
    }

    public interface OnImageHintClickListener {
        void onConfirm();

        void onCancel();
    }
}
