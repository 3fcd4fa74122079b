/*
 * Shows a notice layout with a close icon and a task link. The link dismisses the dialog and then
 * calls TaskListener.onGoToTask, while the close icon, the back key and close() only dismiss it.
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

public class LessMoneyDialog extends Dialog implements DialogInterface.OnDismissListener {

    private TaskListener listener;
    private Context context;
    private TextView titleView;

    public LessMoneyDialog(Context context, TaskListener listener) {
        this(context, R.style.exchangeDialogTheme);
        // Assigned after the other constructor has run setupViews; the tvTask lambda reads
        // listener at tap time, so this value is the one used.
        this.listener = listener;
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_money_less, null);

        titleView= v.findViewById(R.id.tv_title_rule_less);

        TextView tvTask = v.findViewById(R.id.tv_to_task_less);
        tvTask.setOnClickListener(view -> {
            dismiss();
            listener.onGoToTask();
        });

        ImageView imgClose = v.findViewById(R.id.iv_close_less);
        imgClose.setOnClickListener(view -> dismiss());

        setContentView(v);
        setCancelable(true);
        // onDismiss has an empty body, so dismissal by any route triggers no callback of its own.
        setOnDismissListener(this);
    }

    public LessMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    public void display() {
        show();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    public interface TaskListener {
        void onGoToTask();
    }
}
