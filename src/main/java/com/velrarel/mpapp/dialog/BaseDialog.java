/*
 * The one constructor fixes the theme, so every subclass gets exchangeDialogTheme without passing
 * a style.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;

import com.velrarel.mpapp.R;

/**
 * Base of the exchange dialogs: a Dialog in exchangeDialogTheme, like ExchangeDialog and
 * TicketSuccessDialog.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.exchangeDialogTheme);
    }
}
