/*
 * Shows the details of one cash history entry passed in through the starting intent. initView2
 * sets the title, hides the right-hand title text, then reads the entry from the extras and fills
 * five text views. initData wires the back icon to onClick, which closes the screen.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.CashHistoryDetialBean;

import java.util.List;

public class CashHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    /**
     * Order matters: showInfo reads index 0 as money, 1 as type, 2 as time, 3 as order id and 4 as
     * rest money, matching the id order listed here.
     */
    @BindViews({R.id.tv_money, R.id.tv_type, R.id.tv_time, R.id.tv_order, R.id.tv_restmoney})
    List<TextView> mTvInfos;

    private CashHistoryDetialBean cashBean;

    /**
     * Precondition: the starting intent must carry extras holding a parcelable under "cashBean",
     * because getExtras is dereferenced without a check.
     */
    private void loadBean(){
        Bundle bundle = getIntent().getExtras();
        cashBean = bundle.getParcelable("cashBean");
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(){
        // Type 0 is treated as income and every other value as an expense; for example money 12.5
        // with type 1 shows "- 12.5元" and the expense label.
        if (cashBean.getType() == 0) {
            mTvInfos.get(0).setText("+ " + cashBean.getMoney() + "元");
            mTvInfos.get(1).setText("收入");
        }else {
            mTvInfos.get(0).setText("- " + cashBean.getMoney() + "元");
            mTvInfos.get(1).setText("支出");
        }

        mTvInfos.get(2).setText(cashBean.getCreateTime());
        mTvInfos.get(3).setText(cashBean.getOrderId());
        mTvInfos.get(4).setText(cashBean.getRestMoney() + "元");
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.cash_history_detail);
        textView_content.setVisibility(View.INVISIBLE);

        // loadBean must run before showInfo, since showInfo reads cashBean fields directly.
        loadBean();
        showInfo();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_history_detail;
    }
}
