/*
 * Shows a user's points screen. The caller passes the starting tab, user name, avatar address,
 * points and ticket rights as intent extras; these fill the header, and a four-page pager shows
 * the all, profit, consumption and exchange lists. Setup runs through the base-class hooks
 * getLayoutId, initData and initView2, and initView2 must read the extras before showInfo and
 * initViewPager use them. The selected tab is kept in currentTab and drawn by updateTabs, whether
 * it changes by a tap on a tab row in onClick or by a swipe reported to onPageSelected. Other code
 * can push new totals into the header through setScore and addTickets.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.PagerFragmentAdapter;
import com.velrarel.mpapp.view.fragment.IntegralAllFragment;
import com.velrarel.mpapp.view.fragment.IntegralConsumptionFragment;
import com.velrarel.mpapp.view.fragment.IntegralExchangeFragment;
import com.velrarel.mpapp.view.fragment.IntegralProfitFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_header_integral)//头像
    SimpleDraweeView mIv_header;
    @BindView(R.id.tv_all_integral_activity)//共计
    TextView mTv_all;
    @BindView(R.id.tv_profit_integral_activity)//收益
    TextView mTv_profit;
    @BindView(R.id.tv_consumption_integral_activity)//消费
    TextView mTv_consumption;
    @BindView(R.id.tv_exchange_integral_activity)//兑换
    TextView mTv_exchange;
    @BindView(R.id.v_all_integral_activity)//共计状态
    View mv_all;
    @BindView(R.id.v_profit_integral_activity)//收益状态
    View mv_profit;
    @BindView(R.id.v_consumption_integral_activity)//消费状态
    View mv_consumption;
    @BindView(R.id.v_exchange_integral_activity)//兑换状态
    View mv_exchange;

    @BindView(R.id.fl_integral_activity)//底部显示内容
    ViewPager viewPager;

    /**
     * Page list handed to the adapter. Its order fixes the index used by currentTab, updateTabs
     * and the tab rows in onClick: 0 all, 1 profit, 2 consumption, 3 exchange.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;
    private PagerFragmentAdapter   pagerAdapter ;

    @BindView(R.id.tv_score_all)//剩余积分
    TextView mTv_IntegralScore;
    @BindView(R.id.tv_right_all)//剩余票权
    TextView mTv_ticketsRight;
    @BindView(R.id.tv_name_all)//用户名
    TextView mTv_IntegralName;
    @BindView(R.id.ll_all_integral_activity)
    LinearLayout layout_all;
    @BindView(R.id.ll_profit_integral_activity)
    LinearLayout layout_profit;
    @BindView(R.id.ll_consumption_integral_activity)
    LinearLayout layout_consumption;
    @BindView(R.id.ll_exchange_integral_activity)
    LinearLayout layout_exchange;
    @BindView(R.id.iv_getintegral_integral_activity)
    TextView iv_getIntegral;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.v_title)
    View views;
    /**
     * Set from the extras before the pager is built, so the pager opens on that page. Later it is
     * kept in step with the visible page.
     */
    private int currentTab; //当前Tab页面索引
    private String userId;
    private String userName;
    private int score;
    private long ticketsRight;
    /**
     * Starts as an empty string, so showInfo still has something to parse when no extras arrive. A
     * bundle without "head_url" sets it to null, which showInfo skips.
     */
    private String headUrl = "";



    /**
     * Reads the stored user id and the launch extras. With no extras, every field keeps its
     * default, e.g. currentTab 0 and headUrl empty. With extras but a missing key, the numbers
     * become 0 and the strings null.
     */
    private void loadExtras() {
        userId = (String) SpUtils.get(this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentTab = bundle.getInt("integral_fragment", 0);
            userName = bundle.getString("user_name");
            headUrl = bundle.getString("head_url");
            score = bundle.getInt("score");
            ticketsRight = bundle.getLong("tickets_right");
        }
    }

    //显示界面信息
    @SuppressLint("SetTextI18n")
    private void showInfo() {
        // Null only comes from a bundle lacking "head_url"; skipping it leaves the avatar unset
        // instead of parsing null.
        if (headUrl != null) {
            Uri uri = Uri.parse(headUrl);
            mIv_header.setImageURI(uri);
        }
        // The number is appended after a fixed label, e.g. a score of 120 shows the label followed
        // by 120.
        mTv_IntegralScore.setText("剩余积分：" + score);
        mTv_ticketsRight.setText("剩余票权：" + ticketsRight);
        mTv_IntegralName.setText(userName);
    }

    /**
     * Builds the four pages in tab order and gives them, with the support fragment manager, to the
     * adapter. setCurrentItem comes last because the pager needs its adapter before it can move to
     * currentTab.
     */
    private void initViewPager() {
        fragmentManager = getSupportFragmentManager() ;

        IntegralAllFragment integral_allFragment = new IntegralAllFragment() ;
        IntegralProfitFragment integral_profitFragment = new IntegralProfitFragment() ;
        IntegralConsumptionFragment integral_consumptionFragment = new IntegralConsumptionFragment() ;
        IntegralExchangeFragment integral_exchangeFragment = new IntegralExchangeFragment() ;

        fragments.add(integral_allFragment) ;
        fragments.add(integral_profitFragment) ;
        fragments.add(integral_consumptionFragment) ;
        fragments.add(integral_exchangeFragment) ;

        pagerAdapter = new PagerFragmentAdapter( fragmentManager ,fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * A value outside 0 to 3 matches no case and leaves the indicators and text colors as they
     * were.
     */
    private void updateTabs(int tab) {
        //只显示选中Tab的指示条并高亮其文字
        switch (tab) {
            case 0://共计
                mv_all.setVisibility(View.VISIBLE);
                mv_profit.setVisibility(View.INVISIBLE);
                mv_consumption.setVisibility(View.INVISIBLE);
                mv_exchange.setVisibility(View.INVISIBLE);

                mTv_all.setTextColor(getResources().getColor(R.color.color_f2b147));
                mTv_profit.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_consumption.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_exchange.setTextColor(getResources().getColor(R.color.color_999999));

                break;
            case 1://收益
                mv_all.setVisibility(View.INVISIBLE);
                mv_profit.setVisibility(View.VISIBLE);
                mv_consumption.setVisibility(View.INVISIBLE);
                mv_exchange.setVisibility(View.INVISIBLE);

                mTv_all.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_profit.setTextColor(getResources().getColor(R.color.color_f2b147));
                mTv_consumption.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_exchange.setTextColor(getResources().getColor(R.color.color_999999));

                break;
            case 2://消费
                mv_all.setVisibility(View.INVISIBLE);
                mv_profit.setVisibility(View.INVISIBLE);
                mv_consumption.setVisibility(View.VISIBLE);
                mv_exchange.setVisibility(View.INVISIBLE);

                mTv_all.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_profit.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_consumption.setTextColor(getResources().getColor(R.color.color_f2b147));
                mTv_exchange.setTextColor(getResources().getColor(R.color.color_999999));

                break;
            case 3://兑换
                mv_all.setVisibility(View.INVISIBLE);
                mv_profit.setVisibility(View.INVISIBLE);
                mv_consumption.setVisibility(View.INVISIBLE);
                mv_exchange.setVisibility(View.VISIBLE);

                mTv_all.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_profit.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_consumption.setTextColor(getResources().getColor(R.color.color_999999));
                mTv_exchange.setTextColor(getResources().getColor(R.color.color_f2b147));

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initData() {
        // Routes the back icon, the four tab rows and the get-points view to this activity's
        // onClick.
        imageView.setOnClickListener(this);
        layout_all.setOnClickListener(this);
        layout_profit.setOnClickListener(this);
        layout_consumption.setOnClickListener(this);
        layout_exchange.setOnClickListener(this);
        iv_getIntegral.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.integral);
        textView_content.setVisibility(View.INVISIBLE);
        views.setVisibility(View.GONE);
        // The listener is set before initViewPager, so a page change caused by its setCurrentItem
        // call is reported to onPageSelected.
        viewPager.setOnPageChangeListener(this);
        // loadExtras must run before showInfo and initViewPager, because both read the fields it
        // sets.
        loadExtras();
        showInfo();
        initViewPager();
    }

    /**
     * 关闭页面
     */
    public void close() {
        finish();
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Ends the screen with result code 1 and an empty intent. The back icon instead finishes
     * without setting a result, so the caller can tell the two exits apart.
     */
    public void returnResult() {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    public int getScore() {
        return score;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_getintegral_integral_activity://退出当前activity
                returnResult();
                break;
            case R.id.ll_all_integral_activity:
                // The guard skips the page move and redraw when the tapped row is already current.
                // The three rows below follow the same pattern with their own index.
                if (currentTab != 0) {
                    viewPager.setCurrentItem(0);
                    currentTab = 0;
                    updateTabs(0);
                }
                break;
            case R.id.ll_profit_integral_activity:
                if (currentTab != 1) {
                    viewPager.setCurrentItem(1);
                    currentTab = 1;
                    updateTabs(1);
                }
                break;
            case R.id.ll_consumption_integral_activity:
                if (currentTab != 2) {
                    viewPager.setCurrentItem(2);
                    currentTab = 2;
                    updateTabs(2);
                }
                break;
            case R.id.ll_exchange_integral_activity:
                if (currentTab != 3) {
                    viewPager.setCurrentItem(3);
                    currentTab = 3;
                    updateTabs(3);
                }
                break;
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps currentTab in step with swipes, so a later tap on the same row is seen as already
     * current.
     */
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs(currentTab);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Rereads the stored user id each time the screen starts, so userId follows an account switch
     * made while this screen was hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        String currentUserId = (String) SpUtils.get(this, "userId", "");
        if (!userId.equals(currentUserId)) {//账户已经切换
            userId = currentUserId;
        }
    }

    /**
     * Adds num to the ticket rights and redraws the label; a negative num lowers the total. The
     * sum is taken in long, so e.g. 2,000,000,000 plus 500,000,000 gives 2,500,000,000 instead of
     * wrapping.
     */
    public void addTickets(int num) {
        ticketsRight += (long) num;
        mTv_ticketsRight.setText("剩余票权：" + ticketsRight);
    }


    /**
     * Replaces the score rather than adding to it. The parameter shadows the field, hence
     * this.score.
     */
    public void setScore(int score) {
        this.score = score;
        mTv_IntegralScore.setText("剩余积分：" + score);
    }
}
