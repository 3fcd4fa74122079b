/*
 * Shows a confirmation layout; tapping tv_isee dismisses the dialog and then calls
 * ConfirmListener.onConfirm. Closing with the back key or through close() skips the callback.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class CommentSuccessDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;
    private ConfirmListener listener;

    public CommentSuccessDialog(Context context, ConfirmListener listener) {
        this(context, R.style.exchangeDialogTheme);
        // listener is assigned after the chained constructor has already built the views; the
        // click lambda reads the field only when tapped, so it sees this value.
        this.listener = listener;
    }

    public CommentSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_success, null);
        TextView tvIsee = v.findViewById(R.id.tv_isee);
        tvIsee.setOnClickListener(view -> {
            dismiss();
            listener.onConfirm();
        });

        setContentView(v);
        setCancelable(true);
        setOnDismissListener(this);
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

    public interface ConfirmListener {
        void onConfirm();
    }
}
