/*
 * Shows content text with one confirm button and a close icon from the
 * dialog_image_single_button_hint layout. Confirm dismisses and calls
 * OnSingleButtonClickListener.onConfirm, while the close icon only dismisses. showWithCancelable
 * builds the content but does not call show(), so the caller displays it.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class ImageSingleButtonHintDialog extends Dialog implements View.OnClickListener {

    private OnSingleButtonClickListener listener;
    private Context context;

    public ImageSingleButtonHintDialog(Context context, OnSingleButtonClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public ImageSingleButtonHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only outside-touch cancelling follows cancelable; back press is always enabled by the later
     * setCancelable(true).
     */
    public void showWithCancelable(String content, String buttonText, boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        buildView(content, buttonText);
        setCancelable(true);
    }

    private void buildView(String content, String buttonText) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_single_button_hint, null);
        ((TextView) contentView.findViewById(R.id.tv_info_hint_dialog_image)).setText(content);
        ImageView close = contentView.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        TextView confirm = contentView.findViewById(R.id.tv_confirm_image_hint_dialog);
        confirm.setText(buttonText);
        confirm.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_image_hint_dialog:
                this.dismiss();
                listener.onConfirm();
                dismiss();
                break;
            case R.id.iv_close:
                // The close icon ends the dialog without any callback, so callers are not told of
                // this choice.
                dismiss();
                break;
        }
    }

    public interface OnSingleButtonClickListener {
        void onConfirm();
    }
}
