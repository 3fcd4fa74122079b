/*
 * Asks whether to go on without Wi-Fi: the back view only dismisses, and the continue view
 * dismisses and then calls ContinueListener.onContinue. The back key also closes it without any
 * callback.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class NoWifiDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ContinueListener listener;

    public NoWifiDialog(Context context, ContinueListener listener) {
        this(context, R.style.exchangeDialogTheme);
        // Set after the chained constructor has built the views; onClick reads the field only when
        // tapped, so this listener is the one called.
        this.listener = listener;
    }

    public NoWifiDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_wifi, null);
        TextView tvContinue = v.findViewById(R.id.tv_nowifi_continue);
        tvContinue.setOnClickListener(this);
        TextView tvBack = v.findViewById(R.id.tv_nowifi_back);
        tvBack.setOnClickListener(this);

        setContentView(v);
        setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_nowifi_back:
                dismiss();
                break;
            case R.id.tv_nowifi_continue:
                // Dismiss comes first, so the dialog is already closing when the caller reacts.
                dismiss();
                listener.onContinue();
                break;
        }
    }

    public interface ContinueListener {
        void onContinue();
    }
}
