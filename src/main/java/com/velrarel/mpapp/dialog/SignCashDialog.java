/*
 * Fixed notice dialog about the sign-in cash reward. The view is built once in the constructor.
 * The acknowledge text, the close icon, back and cancel all close it, and onDismiss does nothing
 * extra.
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

public class SignCashDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Context context;

    public SignCashDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_cash, null);
        ((TextView) view.findViewById(R.id.tv_isee_sign_cash)).setOnClickListener(v -> dismiss());
        ((ImageView) view.findViewById(R.id.iv_close_sign_cash)).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);
    }

    public SignCashDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
