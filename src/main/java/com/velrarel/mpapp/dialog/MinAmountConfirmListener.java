/*
 * Listener for the below-minimum prompt. Both callbacks are empty, so neither choice sends an
 * exchange request.
 */
package com.velrarel.mpapp.dialog;

class MinAmountConfirmListener implements HintDialog.OnHintClickListener {
    final CashExchangeDialog dialog;

    MinAmountConfirmListener(CashExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFirstClick() {
    }

    @Override
    public void onSecondClick() {
    }
}
