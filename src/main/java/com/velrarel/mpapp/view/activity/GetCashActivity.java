/*
 * Shows the signed-in user's cash balance and lets them pick one of six fixed withdrawal amounts.
 * A withdraw tap then opens the withdrawal screen, or a low-balance dialog when the balance is too
 * low; other taps open the cash-exchange dialog or the withdrawal history. initView2 creates and
 * attaches the UserAssetPresenter and builds the amount grid, and every onStart asks the presenter
 * for user and asset info again. The presenter answers through showUserInfo and showAssetInfo,
 * which fill nickName, headImg, balance and score for later clicks. Error code -99 from either
 * failure callback clears the login and sends the user to LoginActivity.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInfoContract;
import com.velrarel.mpapp.dialog.CashExchangeDialog;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.LessMoneyDialog;
import com.velrarel.mpapp.dialog.TicketExchangeDialog;
import com.velrarel.mpapp.presenter.UserAssetPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.CashSelectAdapter;
import com.velrarel.mpapp.view.viewutils.GridViewForScrollView;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, the amount grid's selection listener and the listener for both the
 * low-balance and cash-exchange dialogs, so all of their callbacks land in this one instance.
 */
public class GetCashActivity extends BaseMvpActivity<UserAssetPresenter>
        implements UserInfoContract.View2, CashSelectAdapter.OnCashSelectListener, LessMoneyDialog.TaskListener, CashExchangeDialog.CashExchangeListener {

    @BindView(R.id.tv_money_cash_activity)
    TextView mTv_money;
    @BindView(R.id.rl_getcash_wechat_getcash_activity)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_getcash_alipay_getcash_activity)
    RelativeLayout rl_alipay;
    @BindView(R.id.gv_cash_select)
    GridViewForScrollView mGridView;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_history_getcash_activity)
    TextView tv_history;
    @BindView(R.id.tv_get_cash)
    TextView tv_getCash;
    @BindView(R.id.rl_exchange_money)
    RelativeLayout rl_exchange;
    @BindViews({R.id.tv_hint1, R.id.tv_hint2, R.id.tv_hint3})
    List<PartColorTextView> mTvHint;

    /**
     * Amount chosen in the grid, copied from moneyOptions; compared against balance on each
     * withdraw tap.
     */
    private double selectedMoney;
    /**
     * Stays 0 until the first showAssetInfo arrives, so a withdraw tap before then shows the
     * low-balance dialog for any amount.
     */
    private double balance = 0;
    private CashSelectAdapter moneyAdapter;
    private String[] moneyArray;
    /**
     * Decides the type value sent to WithdrawCashActivity: nonzero sends 1, zero sends 0.
     */
    private int withdrawType = 1; //提现方式
    /**
     * Indexed by grid position, so its entries must line up one to one with the R.array.money
     * labels shown in the grid.
     */
    private double[] moneyOptions = {10, 20, 30, 50, 100, 200};//提现固定面额
    private String userId;
    private int score;
    private String nickName;
    private String headImg;
    /**
     * Created on the first shortfall and then reused, and checked with isShowing, so repeated taps
     * never stack a second low-balance dialog.
     */
    private LessMoneyDialog balanceDialog;

    private void showConfirmDialog(String content, String confirmText, String cancelText) {
        HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {

            }
            @Override
            public void onFirstClick() {

            }
        });
        dialog.showWithOptions(content, confirmText, cancelText, true);
        dialog.show();
    }

    private void showKnowDialog() {
        TicketExchangeDialog dialog = new TicketExchangeDialog(this, new TicketExchangeDialog.OnTicketSeeListener() {
            @Override
            public void onSee() {

            }
        });
        dialog.showMessage(true, "我知道了");
    }

    private void loadUserId() {
        // Re-read on every onStart; the two requests answer through showUserInfo and
        // showAssetInfo, and showUserInfo then requests asset info a second time.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadUserInfo(userId);
        presenter.loadAssetInfo(userId);
    }


    private void showBalance() {
        // String.valueOf on the double always shows a decimal part, e.g. a balance of 10 displays
        // as 10.0.
        mTv_money.setText(String.valueOf(balance));
    }

    /**
     * @title: 初始化提现可选面额
     */
    private void initMoneyGrid() {
        // Starts at 10, the first option, so a withdraw tap before any grid selection still
        // compares against a real amount.
        selectedMoney = moneyOptions[0];
        moneyArray = getResources().getStringArray(R.array.money);
        moneyAdapter = new CashSelectAdapter(this, this, moneyArray);
        mGridView.setAdapter(moneyAdapter);
    }

    /**
     * 接口错误时弹窗
     */
    private void showErrorDialog(String hint) {
        HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
            }

            @Override
            public void onFirstClick() {
            }
        });
        // The server's error text becomes the dialog body, with the two button labels passed after
        // it.
        dialog.showWithOptions(hint, "取消", "重试", true);
        dialog.show();
    }

    @Override
    public void onRedirect() {
        // Reloading asset info refreshes balance and score on screen after the dialog's action.
        showKnowDialog();
        presenter.loadAssetInfo(userId);
    }

    @Override
    public void onRetry() {
        showLoadingDialog();
    }

    @Override
    public void onGoToTask() {
        // Result code 1 with an empty Intent is all the caller receives before this screen closes.
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onLogin() {
        hideLoadingDialog();
    }


    @Override
    public void initData() {
        // Each listener routes to onClick below, which switches on the view id.
        tv_history.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        tv_getCash.setOnClickListener(this);
        rl_exchange.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }


    @Override
    public void initView2() {
        // loadUserId in onStart calls presenter, so the presenter must be created and attached
        // here before onStart runs.
        presenter = new UserAssetPresenter();
        presenter.attachView(this);

        //设置提现需知
        String hint1 = getResources().getString(R.string.get_cash_content1);
        // Each hint gets a map from phrases inside its string resource to color_ffbc35, plus
        // color_333333, handed to setPartText; mTvHint.get(0) to get(2) follow the tv_hint1 to
        // tv_hint3 binding order.
        HashMap<String, Integer> map1 = new HashMap<>();
        map1.put("每周三或周五", getResources().getColor(R.color.color_ffbc35));
        mTvHint.get(0).setPartText(hint1, map1, getResources().getColor(R.color.color_333333));
        String hint2 = getResources().getString(R.string.get_cash_content2);
        HashMap<String, Integer> map2 = new HashMap<>();
        map2.put("我的 >现金 >现金记录", getResources().getColor(R.color.color_ffbc35));
        mTvHint.get(1).setPartText(hint2, map2, getResources().getColor(R.color.color_333333));
        String hint3 = getResources().getString(R.string.get_cash_content3);
        HashMap<String, Integer> map3 = new HashMap<>();
        map3.put("支付宝 >打开支付宝 >我的 >余额 >明细", getResources().getColor(R.color.color_ffbc35));
        map3.put("免票网提现成功", getResources().getColor(R.color.color_ffbc35));
        mTvHint.get(2).setPartText(hint3, map3, getResources().getColor(R.color.color_333333));

        textView_title.setText(R.string.cash);
        textView_content.setVisibility(View.INVISIBLE);

        initMoneyGrid(); //面额可选
    }

    @Override
    public void showStatus(int errorCode, String error) {
        // -99 triggers the logout path: stored login info is cleared, LoginActivity opens and this
        // screen finishes so back does not return here.
        if (errorCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            showToast(this, "获取个人信息失败");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onFailed(int errorCode, String error) {
        // The loading dialog is hidden first so it does not stay up over the login screen or the
        // error dialog.
        hideLoadingDialog();
        if (errorCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        }else {
            showErrorDialog(error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提现头部标题，返回上一个页面
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_exchange_money: //兑换现金
                // Concatenating the double gives text such as 12.5 or 10.0 after the label;
                // nickName, headImg and score are whatever the last showUserInfo and showAssetInfo
                // set, null or 0 if they have not arrived.
                String sureText = "余额：" + balance + "元";
                final CashExchangeDialog cashDialog = new CashExchangeDialog(this, userId, this);
                cashDialog.showExchangeInfo(headImg, score, sureText, nickName);
                break;
            case R.id.tv_get_cash: //提现
                // Both branches run the same balance check and differ only in the type value put
                // in the Bundle.
                if (withdrawType != 0) {
                    // Example: balance 15.0 with 20 selected opens the low-balance dialog; with 10
                    // selected it opens WithdrawCashActivity with select_money 10.0.
                    if (balance < selectedMoney) {
                        if (balanceDialog == null) {
                            balanceDialog = new LessMoneyDialog(this, this);
                        }
                        if (!balanceDialog.isShowing()) {
                            balanceDialog.show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putDouble("select_money", selectedMoney);
                        openActivity(WithdrawCashActivity.class, bundle);
                    }
                } else {
                    if (balance < selectedMoney) {
                        if (balanceDialog == null) {
                            balanceDialog = new LessMoneyDialog(this, this);
                        }
                        if (!balanceDialog.isShowing()) {
                            balanceDialog.show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putDouble("select_money", selectedMoney);
                        openActivity(WithdrawCashActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_history_getcash_activity: //查看历史
                openActivity(CashHistoryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time the screen becomes visible, so balance and user info are re-requested on
     * every return here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //刷新数据
        loadUserId();
    }

    @Override
    public void onCashSelected(int position) {
        // position is a grid index into moneyOptions; a grid with more than six cells would throw
        // ArrayIndexOutOfBoundsException here.
        selectedMoney = moneyOptions[position];
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showUserInfo(UserNormalInfoBean bean) {
        nickName = bean.getNickName();
        headImg = bean.getHeadimg();
        presenter.loadAssetInfo(userId);
    }

    @Override
    public void showAssetInfo(UserAssetInfoBean bean) {
        // score is kept only for the exchange dialog; balance drives both the label and the
        // withdraw check.
        balance = bean.getBalance();
        score = bean.getScore();
        showBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_cash;
    }
}
