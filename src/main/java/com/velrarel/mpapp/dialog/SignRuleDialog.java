/*
 * Fixed sign-in rule dialog. It is built in the constructor and closed by its single acknowledge
 * text or by the usual back and cancel. onDismiss does nothing extra.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class SignRuleDialog extends Dialog implements DialogInterface.OnDismissListener {
    private Context context;

    public SignRuleDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_rule, null);

        ((TextView) view.findViewById(R.id.tv_isee)).setOnClickListener(v -> {
            dismiss();
        });
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);
    }

    public void showDialog() {
        show();
    }

    public SignRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void dismissDialog() {
        dismiss();
    }
}
