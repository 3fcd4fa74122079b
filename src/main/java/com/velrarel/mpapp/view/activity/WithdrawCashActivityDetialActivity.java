/*
 * Shows the result screen after a cash withdrawal, with the amount and payout platform read from
 * the launching intent's extras. initView2 sets the title, hides the title bar's right-hand text
 * and fills in the amount and platform. initData points both the back icon and the confirm button
 * at onClick, and either one closes the screen.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;

public class WithdrawCashActivityDetialActivity extends BaseActivity{
    @BindView(R.id.tv_cash_num)
    TextView mTv_num;
    @BindView(R.id.tv_cash_platform)
    TextView mTv_platform;
    @BindView(R.id.btn_isee)
    Button mBtn_see;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash_detial;
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.get_cash_success);
        // INVISIBLE rather than GONE keeps the view's space in the title bar layout.
        textView_content.setVisibility(View.INVISIBLE);
        showWithdrawInfo();
    }

    @Override
    public void initData() {
        // Passing this works because the activity overrides onClick, so it acts as the
        // View.OnClickListener for both views.
        mBtn_see.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.btn_isee:
                finish();
                break;
        }
    }


    private void showWithdrawInfo() {
        // getExtras returns null when the intent carries no extras, so the launcher must attach a
        // bundle. A missing key falls back to 0, which shows "¥0.0" and the first platform.
        Bundle bundle = getIntent().getExtras();
        double money = bundle.getDouble("select_money", 0);
        int type = bundle.getInt("type", 0);//微信0 支付宝 1

        // The double is printed through string concatenation, so 50 becomes "¥50.0".
        mTv_num.setText("¥"+money);
        // Only 0 selects 微信. Any other value, not just 1, shows 支付宝.
        if (type == 0){
            mTv_platform.setText("微信");
        }else {
            mTv_platform.setText("支付宝");
        }
    }

}
