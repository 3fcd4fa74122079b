/*
 * Displays rule text passed to showRule and closes through its single acknowledge button or back
 * press.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class InviteRuleDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;

    private TextView ruleContent;

    public InviteRuleDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    public InviteRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_rule, null);
        // Kept as a field so that showRule can replace the text on each call.
        ruleContent = contentView.findViewById(R.id.tv_rule_content);
        TextView isee = contentView.findViewById(R.id.tv_isee);
        isee.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setCancelable(true);
        // A self-registered dismiss listener that does nothing; a later setOnDismissListener call
        // from a caller replaces it.
        setOnDismissListener(this);
    }

    public void showRule(String content) {
        // The text is set before show, so the dialog never appears with content left over from an
        // earlier call.
        ruleContent.setText(content);
        show();
    }


    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
