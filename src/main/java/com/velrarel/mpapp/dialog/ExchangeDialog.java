/*
 * Dialog with a close icon and an invite button. Both dismiss it, and the invite button also
 * shares an invite link through ShareHelper. The invite code must be stored with setInviteCode
 * before the tap, because onClick reads it at that moment. The view and listeners are set up once
 * in the constructor.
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
import com.velrarel.mpapp.share.ShareHelper;

public class ExchangeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private Context context;
    /**
     * Read when the invite button is tapped. Each setInviteCode call replaces the previous value.
     */
    private String inviteCode;

    public ExchangeDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange, null);
        ((ImageView) view.findViewById(R.id.iv_close_exchange)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_invite_dialog_exchange)).setOnClickListener(this);
        setContentView(view);
        setCancelable(true);
        setOnDismissListener(this);

    }

    public ExchangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void showDialog() {
        show();
    }

    /**
     * Only dismisses the dialog. Both click cases call it.
     */
    public void getInstance() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        // The dialog dispatches on the id of whichever registered view was clicked, and any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.iv_close_exchange:
                getInstance();
                break;
            case R.id.tv_invite_dialog_exchange:
                // Dismisses before sharing, so the dialog is already closing when ShareHelper runs
                // with the stored inviteCode.
                getInstance();
                ShareHelper.getInstance().shareInviteLink(context, inviteCode);
                break;
            default:
                break;
        }
    }
}
