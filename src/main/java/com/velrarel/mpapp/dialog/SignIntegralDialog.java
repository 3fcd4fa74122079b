/*
 * Dialog that announces the integral earned by signing in. The view is built in the constructor.
 * showPoints writes the title and shows the dialog, and the acknowledge text and close icon both
 * dismiss it.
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

public class SignIntegralDialog extends Dialog implements DialogInterface.OnDismissListener {
    private TextView tvTitle;
    private Context context;

    public SignIntegralDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_integral, null);
        // Kept as a field so that showPoints can rewrite the title on each call.
        tvTitle = (TextView) view.findViewById(R.id.tv_title_rule_integral);
        ((TextView) view.findViewById(R.id.tv_isee_sign_integral)).setOnClickListener(v -> dismiss());
        ((ImageView) view.findViewById(R.id.iv_close_sign_integral)).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);
    }

    public SignIntegralDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 显示奖励积分
     */
    public void showPoints(int integral) {
        // A "0" is appended after the number, so an integral of 5 is shown as "恭喜获得50积分".
        tvTitle.setText("恭喜获得" + integral + "0积分");
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public void dismissDialog() {
        dismiss();
    }
}
