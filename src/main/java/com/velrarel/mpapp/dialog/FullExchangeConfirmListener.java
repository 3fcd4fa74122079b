/*
 * Confirm listener for the plain exchange prompt. The second callback sends the dialog's whole
 * enteredIntegral, for example 2000, together with openId, and the first callback does nothing.
 */
package com.velrarel.mpapp.dialog;

class FullExchangeConfirmListener implements HintDialog.OnHintClickListener {
    final CashExchangeDialog dialog;

    FullExchangeConfirmListener(CashExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFirstClick() {
    }

    @Override
    public void onSecondClick() {
        dialog.pendingAmount = 0;
        dialog.exchangeRequester.exchangeScore(dialog.openId, dialog.enteredIntegral, 2);
    }
}
