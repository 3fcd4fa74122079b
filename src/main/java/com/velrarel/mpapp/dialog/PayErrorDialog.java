/*
 * Reports a payment problem whose kind is chosen by showError, which fills the message and button
 * text and then shows the dialog. The chosen type is kept in errorType and passed back through
 * RetryListener.onRetry when the retry button is tapped. For type 1 the close icon also triggers
 * that callback.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class PayErrorDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private RetryListener listener;
    private Context context;
    private TextView errorText;
    private Button retryButton;
    /**
     * Last value given to showError; onClick reads it to decide whether the close icon also
     * reports back.
     */
    private int errorType;

    public PayErrorDialog(Context context, RetryListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public PayErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_error, null);

        errorText = v.findViewById(R.id.tv_error_info_pay_error_dialog);

        ImageView imgClose = v.findViewById(R.id.iv_close_exchange);
        imgClose.setOnClickListener(this);

        retryButton = v.findViewById(R.id.btn_retry_pay_dialog_pay_error);
        retryButton.setOnClickListener(this);

        setContentView(v);
        setCancelable(true);
        setOnDismissListener(this);
    }

    // type 0: payment failed, type 1: payment timed out and a new choice is needed
    public void showError(int type) {

        errorType = type;
        // Any other type leaves the texts from the layout or from the previous call, and the
        // dialog is still shown.
        switch (type) {
            case 0:
                errorText.setText("支付失败");
                retryButton.setText("重新支付");
                break;
            case 1:
                errorText.setText("支付超时，请重新选择");
                retryButton.setText("重新选择");
                // Type 1 turns off cancelling by the back key and by outside touch, so the dialog
                // can then close only through its two views, and both of them call onRetry(1).
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                break;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_exchange:
                dismiss();
                // For type 0 the close icon just dismisses, with no callback.
                if (errorType == 1) {
                    if (listener != null)
                        listener.onRetry(errorType);
                }
                break;
            case R.id.btn_retry_pay_dialog_pay_error:
                dismiss();
                // The listener is null-checked, so a dialog built with only the themeResId
                // constructor still closes without a callback.
                if (listener != null)
                    listener.onRetry(errorType);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    public interface RetryListener {
        void onRetry(int type);
    }
}
