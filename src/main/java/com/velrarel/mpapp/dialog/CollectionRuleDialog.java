/*
 * Shows a static rules layout whose tv_isee view just dismisses it; display and close are thin
 * wrappers over show and dismiss, and the back key can also cancel it.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class CollectionRuleDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;

    public CollectionRuleDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    public CollectionRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_collection_rule, null);
        ImageView imgClose = v.findViewById(R.id.tv_isee);
        imgClose.setOnClickListener(view -> dismiss());

        setContentView(v);
        setCancelable(true);
        // The dialog registers itself as its own dismiss listener, but onDismiss has an empty
        // body, so closing has no side effect.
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
}
