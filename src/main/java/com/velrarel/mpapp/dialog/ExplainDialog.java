/*
 * Dialog that shows caller-supplied explanation text. Unlike the other dialogs here, it builds its
 * view on each showText call rather than in the constructor. Until showText runs, the dialog has
 * no content view.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class ExplainDialog extends Dialog {
    private Context context;
    public ExplainDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    /**
     * Inflates a fresh layout each time, and setContentView replaces any view from an earlier
     * call.
     */
    private void initContent(String content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_explain, null);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        tvContent.setText(content);
        ((ImageView) view.findViewById(R.id.iv_close_explain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        setContentView(view);
    }

    public void showText(String content) {
        // Both cancel settings are applied before show, so tapping outside or pressing back closes
        // the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initContent(content);
        show();
    }

    public ExplainDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
