/*
 * Dialog that shows a block of rule text supplied by the caller, with a close icon and normal
 * cancel behaviour. The view is built in the constructor, so showContent can be called at any time
 * afterwards.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class EarningRuleDialog extends Dialog {
    private TextView tvContent;
    private Context context;

    public EarningRuleDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_earning_rule, null);
        // Kept as a field so that showContent can replace the text on every call.
        tvContent = (TextView) view.findViewById(R.id.tv_rule_content_earning);
        ((ImageView) view.findViewById(R.id.iv_close_rule_earning)).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(true);

    }

    public EarningRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 显示内容
     */
    public void showContent(String content) {
        tvContent.setText(content);
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
