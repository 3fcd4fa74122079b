/*
 * Dialog offering a red packet, with a get button and a close icon. Every dismissal stores
 * "Old_User" as true through SpUtils, whichever way the dialog closes. Only the get button calls
 * the OnRedMoneyClickListener.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.SpUtils;

public class RedMoneyDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Set only by the constructor that takes a listener. The get button calls it directly.
     */
    private OnRedMoneyClickListener listener;
    private Context context;

    public RedMoneyDialog(Context context, OnRedMoneyClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_money, null);
        ((ImageView) view.findViewById(R.id.iv_get_red_money)).setOnClickListener(v -> {
            // Dismisses before calling the listener, so the flag write in onDismiss also happens
            // on this path.
            dismiss();
            listener.onClick();
        });
        ((ImageView) view.findViewById(R.id.iv_close_red)).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);

    }

    public RedMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SpUtils.put(context, "Old_User", true);
    }

    public interface OnRedMoneyClickListener {
        void onClick();
    }

    public void showDialog() {
        show();

    }

    public void dismissDialog() {
        dismiss();
    }
}
