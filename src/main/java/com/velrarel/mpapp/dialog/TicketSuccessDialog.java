/*
 * Success dialog for a ticket. Its close icon and its get button both only dismiss it, through one
 * shared onClick. The view is built once in the constructor, and onDismiss does nothing extra.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class TicketSuccessDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private Context context;

    public TicketSuccessDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tickets_success, null);
        ((ImageView) view.findViewById(R.id.iv_close_exchange)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.btn_get_ticket_dialog_ticket_success)).setOnClickListener(this);
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);

    }

    public TicketSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    @Override
    public void onClick(View v) {
        // Both registered ids lead to dismiss, and any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_close_exchange:
                dismiss();
                break;
            case R.id.btn_get_ticket_dialog_ticket_success:
                dismiss();
                break;
            default:
                break;
        }
    }
}
