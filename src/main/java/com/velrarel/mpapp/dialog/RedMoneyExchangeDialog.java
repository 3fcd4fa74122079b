/*
 * Dialog that reports the user's choice about a red packet exchange through
 * OnRedMoneyChoiceListener. The exchange text reports 1. The close icon and any other dismissal
 * report 0. The choiceReported flag is shared between the click handlers and onDismiss so that
 * each close reports exactly once.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class RedMoneyExchangeDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Context context;
    private OnRedMoneyChoiceListener listener;
    /**
     * True from a button tap until the following onDismiss clears it.
     */
    private boolean choiceReported;

    public RedMoneyExchangeDialog(Context context, OnRedMoneyChoiceListener redMoneyChoiceListener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = redMoneyChoiceListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_money_get, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_red_money_exchange);
        tv.setOnClickListener(v -> {
            // dismiss() also fires onDismiss, which skips its report once a choice is reported here.
            choiceReported = true;
            // Reports 1 before closing. The onDismiss that follows sees the flag and skips its own
            // report, and the listener gets a single 1.
            listener.onChoice(1);
            dismiss();
        });
        ((ImageView) view.findViewById(R.id.iv_close_red_money_exchange)).setOnClickListener(v -> {
            // Sets the flag so that the close icon reports 0 just once, here, rather than a second
            // time from onDismiss.
            choiceReported = true;
            listener.onChoice(0);
            dismiss();
        });
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);

    }

    public RedMoneyExchangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissals without a reported choice report 0, including back and outside taps.
        if (!choiceReported) {
            listener.onChoice(0);
        }
        // Cleared after each dismissal so that the next showing starts without a reported choice.
        choiceReported = false;
    }

    public void dismissDialog() {
        dismiss();
    }

    public void showDialog() {
        show();
    }

    public interface OnRedMoneyChoiceListener {
        void onChoice(int choice);
    }
}
