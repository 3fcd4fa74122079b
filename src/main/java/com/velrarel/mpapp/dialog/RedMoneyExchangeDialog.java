package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

/**
 * Reports the user's choice to the listener: 1 for the exchange text, 0 for the close icon or any
 * other dismissal.
 */
public class RedMoneyExchangeDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Context context;
    private OnRedMoneyChoiceListener listener;

    public RedMoneyExchangeDialog(Context context, OnRedMoneyChoiceListener redMoneyChoiceListener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = redMoneyChoiceListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_money_get, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_red_money_exchange);
        tv.setOnClickListener(v -> {
            // dismiss() also fires onDismiss, so after the exchange tap the listener receives both
            // 1 and 0.
            dismiss();
            listener.onChoice(1);
        });
        ((ImageView) view.findViewById(R.id.iv_close_red_money_exchange)).setOnClickListener(v -> {
            dismiss();
            listener.onChoice(0);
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
        // Every dismissal reports 0, including back, outside taps and the dismiss calls in both
        // click handlers.
        listener.onChoice(0);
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
