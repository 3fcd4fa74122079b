/*
 * Dialog for the outcome of a ticket exchange, built on BaseDialog. The message text closes it and
 * calls OnTicketSeeListener.onSee, and the close icon only closes it. showMessage shows the dialog
 * and, on success, puts in the caller's message and hides the close icon.
 */
package com.velrarel.mpapp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class TicketExchangeDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private OnTicketSeeListener listener;
    private Context context;
    private TextView tvMessage;
    private ImageView ivClose;

    public TicketExchangeDialog(Context context, OnTicketSeeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_tickt, null);
        tvMessage = (TextView) view.findViewById(R.id.tv_exchange_dialog_see);

        tvMessage.setOnClickListener(v -> {
            // Dismisses before notifying the listener.
            dismiss();
            listener.onSee();
        });
        ivClose = (ImageView) view.findViewById(R.id.iv_exchange_dialog_colse);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);

    }


    public interface OnTicketSeeListener {
        void onSee();
    }

    /**
     * Shows the dialog first. Only when isOk is true does it replace the message text and hide the
     * close icon. Otherwise the layout's own text stays and the message argument is not displayed.
     */
    public void showMessage(boolean isOk, String message) {
        show();
        if (isOk == true) {
            tvMessage.setText(message);
            ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
