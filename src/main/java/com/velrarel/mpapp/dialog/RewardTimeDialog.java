/*
 * Undimmed dialog that shows a time string. The view is built in the constructor, and showTime
 * sets the text and then shows the dialog.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class RewardTimeDialog extends Dialog {
    private TextView tvContent;
    private Context context;

    public RewardTimeDialog(Context context) {
        this(context, R.style.my_progress_dialog);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward_time, null);
        // Kept as a field so that each showTime call can replace the text.
        tvContent = view.findViewById(R.id.tv_time_dialog_reward_time);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind undarkened.
        window.setDimAmount(0f);

    }

    public RewardTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void showTime(String time) {
        tvContent.setText(time);
        show();
    }
}
