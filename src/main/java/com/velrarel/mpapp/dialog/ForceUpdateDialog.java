/*
 * Shows a non-cancelable update prompt whose single button notifies an OnUpdateClickListener and
 * then turns into a greyed in-progress label. The view is built once in the themed constructor.
 * The listener is only read on click, so assigning it after initView has run is fine.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class ForceUpdateDialog extends Dialog implements View.OnClickListener{

    private OnUpdateClickListener listener;
    private Context context;
    private TextView updateButton;

    public ForceUpdateDialog(Context context,OnUpdateClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public ForceUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_force_update, null);
        updateButton = contentView.findViewById(R.id.update);
        updateButton.setOnClickListener(this);
        setContentView(contentView);
        // Back press cannot dismiss this dialog, and the update button does not dismiss it either.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                listener.onUpdate();
                // The button stays enabled; only its text and colour change after the listener has
                // run.
                updateButton.setText("正在更新...");
                updateButton.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
        }

    }

    public interface OnUpdateClickListener {
        void onUpdate();
    }
}
