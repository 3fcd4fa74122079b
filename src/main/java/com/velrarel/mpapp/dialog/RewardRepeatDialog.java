/*
 * Static notice dialog with a fixed layout and an undimmed background. It is built in the
 * constructor and can be cancelled by back or by tapping outside, as the theme allows.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.velrarel.mpapp.R;

public class RewardRepeatDialog extends Dialog {
    private Context context;

    public RewardRepeatDialog(Context context) {
        this(context, R.style.my_progress_dialog);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward_repeat, null);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        // Setting the dim amount to 0 leaves the screen behind at full brightness.
        window.setDimAmount(0f);

    }

    public RewardRepeatDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }
}
