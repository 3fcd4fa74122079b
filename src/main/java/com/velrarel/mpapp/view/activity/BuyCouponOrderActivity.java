/*
 * Shows one coupon order loaded by its order number, lets the user pick WeChat Pay or Alipay, and
 * updates the screen once payment succeeds. initView2 creates the presenter, registers with
 * EventBus and requests the order. showCouponOrder stores the order together with the server time
 * and fills the views, and for an unpaid order it starts a countdown of up to 15 minutes. The pay
 * button asks the presenter to confirm the order, and showPayResult hands the returned data to the
 * selected payment SDK. An Alipay result arrives through alipayHandler, and a WeChat success
 * arrives as a paySuccess event; both lead to showPaySuccessState.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.BaseEvent;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.PayInfo;
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.contract.PayCouponOrderContract;
import com.velrarel.mpapp.presenter.OrderPayPresenter;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.PayResult;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.dialog.PayErrorDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 券订单支付页面
 */
public class BuyCouponOrderActivity extends BaseMvpActivity<OrderPayPresenter> implements PayCouponOrderContract.View2 {
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title_layout)
    TextView mTvContent;
    @BindView(R.id.tv_timer_info_coupon_order_activity)
    TextView mTvTime;
    @BindView(R.id.ll_timer_coupon_order_activity)
    LinearLayout mLlTime;
    @BindView(R.id.tv_hint_top_coupon_order_activity)
    TextView mTvHintInfo;
    @BindView(R.id.tv_tickets_price_coupon_order_activity)
    TextView mTvPrice;
    @BindView(R.id.tv_vouchers_price_coupon_order_activity)
    TextView mTvCount;
    @BindView(R.id.tv_total_price_coupon_order_activity)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_pay_coupon_order_activity)
    LinearLayout mLlPay;
    @BindView(R.id.iv_pay_zfb_coupon_order_activity)
    ImageView mIvAlyPay;
    @BindView(R.id.iv_pay_wx_coupon_order_activity)
    ImageView mIvWxPay;
    @BindView(R.id.tv_order_no_ticket_coupon_order_activity)
    TextView mTvOrderNo;
    @BindView(R.id.tv_time_ticket_coupon_order_activity)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_price_coupon_order_activity)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_user_phone_coupon_order_activity)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_status_coupon_order_activity)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_hint_info_coupon_order_activity)
    LinearLayout mLlHintInfo;
    @BindView(R.id.tv_hint_info_coupon_order_activity)
    TextView mTvHint;
    @BindView(R.id.btn_start_pay_coupon_order_activity)
    Button mBtnConfirm;
    /**
     * Tag for messages that carry an Alipay result map from the payment thread to alipayHandler.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private String orderNo;
    private String userId;
    /**
     * The selected channel, starting on WeChat Pay; both the confirm request and showPayResult
     * read it.
     */
    private boolean useWechatPay = true;
    /**
     * Null until showCouponOrder runs.
     */
    private CounponOrderBean order;
    /**
     * The server's current time, from the same response as the order; the countdown uses it as
     * "now", so the device clock plays no part.
     */
    private long serverTime;
    /**
     * Seconds left before the unpaid order times out; countdownTask decrements it.
     */
    private int remainingSeconds;
    /**
     * Text of the "coupon_desc" hint entry, shown in the top hint for unpaid orders and in the
     * lower hint block for cancelled or paid ones.
     */
    private String couponDesc;
    /**
     * Created on the main thread along with the activity, so its messages are handled there and
     * may touch views even though the payment itself runs on another thread.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult;
            if (msg.what == PAY_RESULT_WHAT) {
                payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parseResult();
                // Only a result status of "9000" counts as success; any other status just shows
                // the failure toast and leaves the order screen unchanged.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    showToast(BuyCouponOrderActivity.this, "支付成功");
                    showPaySuccessState();
                } else {
                    showToast(BuyCouponOrderActivity.this, "支付失败");
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int seconds = msg.what;
            // Zero or less means the 15-minute window has passed; the error dialog's retry only
            // closes this screen.
            if (seconds <= 0) {
                mTvTime.setText("订单超时");
                new PayErrorDialog(BuyCouponOrderActivity.this, new PayErrorDialog.RetryListener() {
                    @Override
                    public void onRetry(int errorType) {
                        finish();
                    }
                }).showError(1);
                return;
            }
            String time = TimeUtils.formatCountdown(seconds);
            mTvTime.setText(time);
        }
    };

    /**
     * Each run decrements the count, reports it and schedules itself again one second later until
     * the count reaches zero. With remainingSeconds at 3, three runs send 2, 1 and 0, and the run
     * that sends 0 does not post again.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            Message msg = new Message();
            msg.what = remainingSeconds;
            countdownHandler.sendMessage(msg);
            if (remainingSeconds <= 0) {
                countdownHandler.removeCallbacks(this);
            } else {
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Must run after the presenter exists, because it ends with the load request.
     */
    private void readExtrasAndLoad() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, orderNo stays null and is still sent to loadCouponOrder.
            orderNo = bundle.getString("order_no");
        }
        // requireNonNull throws a NullPointerException when the hint map has no "coupon_desc"
        // entry.
        couponDesc = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("coupon_desc")).getDictValue();
        // The stored user id, or an empty string when none is saved.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadCouponOrder(orderNo, userId);
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mIvAlyPay.setOnClickListener(this);
        mIvWxPay.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new OrderPayPresenter();
        presenter.attachView(this);
        // Paired with unregister in onDestroy, so paySuccess receives events only while this
        // activity exists.
        EventBus.getDefault().register(this);
        mTvContent.setVisibility(View.INVISIBLE);
        mTvTitle.setText("订单支付");
        readExtrasAndLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_pay_wx_coupon_order_activity:
                // Tapping the channel that is already selected changes nothing; otherwise the flag
                // flips and the two icons swap.
                if (!useWechatPay) {
                    useWechatPay = true;
                    mIvWxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIvAlyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.iv_pay_zfb_coupon_order_activity:
                if (useWechatPay) {
                    useWechatPay = false;
                    mIvAlyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIvWxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.btn_start_pay_coupon_order_activity:
                // order is set by showCouponOrder; until it has arrived the tap does nothing. 8 is
                // passed when WeChat Pay is selected, 6 otherwise, and showPayResult picks the SDK
                // from the same flag.
                if (order == null) break;
                if (useWechatPay) {
                    presenter.confirmCouponOrder(order.getOrderNo(), 8, userId);
                } else {
                    presenter.confirmCouponOrder(order.getOrderNo(), 6, userId);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_coupon_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep posting ticks for a destroyed screen.
        countdownHandler.removeCallbacks(countdownTask);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess success) {
        // The event's type is mapped to a channel name; only "wxPay" changes the screen, and an
        // empty name is ignored.
        String type = MoneyUtils.getPayChannel(success.getType());
        if (TextUtils.isEmpty(type)) return;
        if ("wxPay".equals(type)) {
            showPaySuccessState();
        }
    }

    /**
     * Shared end state for an Alipay success, a WeChat success event and an order that loads with
     * status 4. It stops the countdown and replaces the timer, the pay controls and the button
     * with the lower hint block.
     */
    private void showPaySuccessState() {
        countdownHandler.removeCallbacks(countdownTask);
        mLlTime.setVisibility(View.INVISIBLE);
        mTvHintInfo.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);
        mLlPay.setVisibility(View.GONE);
        mTvHint.setText(couponDesc);
        mLlHintInfo.setVisibility(View.VISIBLE);
        mTvOrderStatus.setText("报名成功");
    }

    private void bindOrderDetail() {
        mTvPrice.setText(String.format("¥%s", MoneyUtils.formatMoney(order.getUnitPrice())));
        mTvCount.setText(String.format("%s张", MoneyUtils.formatMoney((double) order.getCount())));
        mTvTotalPrice.setText(String.format("¥%s", MoneyUtils.formatMoney(order.getTotalMoney())));
        mTvOrderNo.setText(order.getOrderNo());
        mTvOrderTime.setText(order.getCreateTime());
        mTvOrderPrice.setText(String.format("%s元", MoneyUtils.formatMoney(order.getTotalMoney())));
        mTvOrderPhone.setText(order.getMobile());
        String str = null;
        switch (order.getStatus()) {
            case 1:
                str = "待支付";
                // Seconds elapsed from the order's creation time to the formatted server time.
                // With 300 seconds elapsed, remainingSeconds becomes 900 - 300 = 600; that is
                // shown at once, and the first tick a second later shows 599.
                long seconds = TimeUtils.getElapsedSeconds(order.getCreateTime(), TimeUtils.formatTime(serverTime));
                // When 15 minutes or more have passed, no countdown starts and the timer text is
                // not set here.
                if (seconds < 15 * 60) {
                    remainingSeconds = (int) (15 * 60 - seconds);
                    String time = TimeUtils.formatCountdown(remainingSeconds);
                    mTvTime.setText(time);
                    countdownHandler.postDelayed(countdownTask, 1000);
                }
                mTvHintInfo.setVisibility(View.VISIBLE);
                mTvHintInfo.setText(couponDesc);
                mLlHintInfo.setVisibility(View.GONE);
                break;
            case 2:
                str = "已取消";
                mTvHint.setText(couponDesc);
                mTvHintInfo.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.GONE);
                mLlPay.setVisibility(View.GONE);
                break;
            // Status 4 shows the paid state; any status other than 1, 2 or 4 leaves str null for
            // the status text.
            case 4:
                showPaySuccessState();
                str = "已支付";
        }
        mTvOrderStatus.setText(str);
    }

    @Override
    public void showCouponOrder(CounponOrderBean order, long curTime) {
        // Both values must be stored before bindOrderDetail, which reads them.
        this.order = order;
        this.serverTime = curTime;
        bindOrderDetail();
    }

    @Override
    public void showPayResult(PayBean payResult) {
        // The flag decides which field of the pay data is used: the sign string is parsed as
        // WeChat parameters, while the url form goes to Alipay.
        if (useWechatPay) {
            payByWechat(payResult.getPay().getSign());
        } else {
            payByAlipay(payResult.getPay().getUrlForm());
        }
    }

    private void payByAlipay(final String payForm) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and passes the
        // result map back through alipayHandler instead of touching views.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyCouponOrderActivity.this);
                Map<String, String> result = alipay.payV2(payForm, true);
                LogUtils.debug("----goAlipay---->" + result.toString());
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payByWechat(String payForm) {
        // The pay data is a JSON object whose fields fill the WeChat PayReq one by one.
        PayInfo payInfo = JSON.parseObject(payForm, PayInfo.class);
        IWXAPI api2 = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        // Fixed package value that the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // The outcome does not come back from this call; this screen reacts to it only through
        // paySuccess.
        api2.sendReq(req);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showStatus(int code, String msg) {
        // Code -99 logs the user out: the stored login is cleared, the login screen opens, userId
        // is dropped, and the activities above HomeActivity are finished. Any other code just
        // shows msg.
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this, msg);
        }
    }
}
