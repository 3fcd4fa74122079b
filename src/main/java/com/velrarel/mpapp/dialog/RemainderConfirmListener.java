/*
 * Confirm listener for a prompt where the input is not a whole hundred. It exchanges only the
 * whole-hundred part. The remainder is captured when the prompt is built, and enteredIntegral is
 * read from the dialog at click time.
 */
package com.velrarel.mpapp.dialog;

class RemainderConfirmListener implements HintDialog.OnHintClickListener {
    final CashExchangeDialog dialog;
    final int remainder;

    RemainderConfirmListener(CashExchangeDialog cashExchangeDialog, int remainder) {
        this.dialog = cashExchangeDialog;
        this.remainder = remainder;
    }

    @Override
    public void onFirstClick() {
    }

    @Override
    public void onSecondClick() {
        // With an input of 1250 and a remainder of 50, 1200 is sent.
        int integral = dialog.enteredIntegral - remainder;
        dialog.pendingAmount = 0;
        dialog.exchangeRequester.exchangeScore(dialog.openId, integral, 2);
    }
}
