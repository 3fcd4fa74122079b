/*
 * Shows an invite image plus a close icon. Tapping the image dismisses the dialog and then calls
 * OnInviteClickListener.onInviteClick, while the close icon only dismisses. The view is built in
 * the themed constructor, and the listener is read only at tap time.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class InviteDialog extends Dialog implements DialogInterface.OnDismissListener {

    private OnInviteClickListener listener;

    private Context context;

    public InviteDialog(Context context, OnInviteClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public InviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite, null);
        ImageView avatar = contentView.findViewById(R.id.iv_invite_dialog);
        avatar.setOnClickListener(v -> {
            dismiss();
            listener.onInviteClick();
        });
        ImageView close = contentView.findViewById(R.id.iv_close_invite_dialog);
        close.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setCancelable(true);
        // Registers the dialog as its own dismiss listener, and its onDismiss does nothing. Dialog
        // keeps a single dismiss listener, so a caller that sets its own replaces this one.
        setOnDismissListener(this);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    public interface OnInviteClickListener {
        void onInviteClick();
    }
}
