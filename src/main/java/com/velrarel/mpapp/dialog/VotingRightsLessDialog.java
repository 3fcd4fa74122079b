/*
 * Shows a cancelable notice with a go-exchange button and a close icon. The exchange button calls
 * OnExchangeListener.onExchange and then dismisses. The close icon and back press dismiss without
 * a callback.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class VotingRightsLessDialog extends Dialog implements View.OnClickListener {

    private OnExchangeListener listener;
    private Context context;

    public VotingRightsLessDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    /**
     * The listener is not a constructor argument, so it must be set before the exchange button is
     * tapped.
     */
    public void setListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    public VotingRightsLessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_votingrightsless, null);
        TextView goExchange = contentView.findViewById(R.id.tv_go_exchange_votingless_dialog);
        goExchange.setOnClickListener(this);
        ImageView close = contentView.findViewById(R.id.iv_close_exchange_votingless_dialog);
        close.setOnClickListener(this);
        setContentView(contentView);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_exchange_votingless_dialog:
                dismiss();
                break;
            case R.id.tv_go_exchange_votingless_dialog:
                // The callback runs before dismiss, so the handler acts while the dialog is still
                // showing.
                listener.onExchange();
                dismiss();
                break;
        }
    }

    public interface OnExchangeListener {
        void onExchange();
    }
}
