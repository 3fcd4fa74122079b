/*
 * Transparent-background dialog showing a reward title and number, optionally followed by a 元
 * unit. setRewardData stores the values and builds the view, so it has to run before show; the
 * constructors alone set no content view.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class RewardDialog extends Dialog {
    private String title;
    private String number;
    /**
     * When true, the unit view is set to 元. When false, it keeps whatever text the layout gives
     * it.
     */
    private boolean withCurrency;
    private Context context;

    public RewardDialog(Context context) {
        this(context, R.style.my_progress_dialog);
    }

    public void setRewardData(String title, String number, boolean withCurrency) {
        this.title = title;
        this.number = number;
        this.withCurrency = withCurrency;
        // Each call inflates a new view with the given values and replaces any earlier one.
        initView();
    }

    public RewardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward, null);
        TextView tvCurrency = (TextView) view.findViewById(R.id.tv_content_rewards);
        if (withCurrency) {
            tvCurrency.setText("元");
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.reward_title);
        tvTitle.setText(title);
        TextView tvReward = (TextView) view.findViewById(R.id.reward_num);
        tvReward.setText(number);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        // A dim amount of 0 keeps the screen behind the dialog from darkening.
        window.setDimAmount(0f);

    }
}
