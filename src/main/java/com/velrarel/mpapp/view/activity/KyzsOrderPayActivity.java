/*
 * Collects payment for the ticket vouchers an order still lacks, then shows a short waiting screen
 * and finishes with a result. The launch extras give the order and the user's held voucher count,
 * from which initTicketInfo builds the explanation text and the price on the pay button. Tapping
 * pay sends the order number, a pay-type code chosen by the WeChat/Alipay toggle and the stored
 * user id to the presenter. Its showPayBean callback then starts a WeChat request, runs Alipay on
 * a worker thread, or goes straight to the waiting screen when no pay data comes back. Alipay
 * results return through aliPayHandler and WeChat results through an EventBus event; both success
 * paths meet in showWaitingResult, whose countdown ends by returning RESULT_OK with payStatus
 * true.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.BaseEvent;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.PayInfo;
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.contract.PayContract;
import com.velrarel.mpapp.presenter.PayPresenter;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.PayResult;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KyzsOrderPayActivity extends BaseMvpActivity<PayPresenter> implements PayContract.View2 {

    @BindView(R.id.v_title)
    View v_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.iv_pay_wx_order_activity)
    ImageView mIv_wxPay;
    @BindView(R.id.iv_pay_zfb_order_activity)
    ImageView mIv_alyPay;
    @BindView(R.id.btn_pay_order_activity)
    Button mBtnPay;
    @BindView(R.id.tv_ticket_infos_order_activity)
    PartColorTextView mTv_ticketContent;
    /**
     * Selected payment method, where true means WeChat; the screen starts with WeChat selected,
     * and both onClick and showPayBean branch on this flag.
     */
    private boolean useWxPay = true;
    private boolean paySucceeded;
    private OrderInfoBean orderInfo;
    /**
     * Vouchers the user already holds, taken from the launch extras and 0 when the extra is
     * absent.
     */
    private int couponNum;
    /**
     * Total vouchers required minus couponNum; set in initTicketInfo and reused later in the
     * waiting message.
     */
    private int remainingVoucherCount;

    private String userId;

    @BindView(R.id.rl_content_order_pay)
    RelativeLayout mRlContent;
    @BindView(R.id.rl_waite_layout)
    RelativeLayout mRlWait;

    @BindView(R.id.tv_show_wait_content)
    TextView mTvWaitContent;
    @BindView(R.id.tv_time)
    TextView mTvWaitTime;
    @BindView(R.id.iv_pg_wait)
    ImageView mIvWaitPg;

    private AnimationDrawable waitAnimation;
    /**
     * Message code for Alipay results posted from the payment thread to aliPayHandler.
     */
    private static final int PAY_TYPE_REQUEST = 1;

    /**
     * Seconds left on the waiting screen; countdownRunnable decrements it on the main thread and
     * stops once it reaches zero.
     */
    private int waitSeconds;

    /**
     * Created on the main thread, so this Handler's default looper is the main one and
     * handleMessage runs there, letting the Alipay worker thread hand its result to UI code.
     */
    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_TYPE_REQUEST:

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(KyzsOrderPayActivity.this, "支付成功");
                        // Only a success status leads to the waiting screen; any other status
                        // leaves the pay form shown.
                        showWaitingResult();

                    } else {
                        showToast(KyzsOrderPayActivity.this, "支付失败");
                    }
                    break;

                default:
                    break;
            }
        };
    };

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            // A count of zero or below ends the countdown: the caller receives RESULT_OK with
            // payStatus true and this screen closes. Positive counts only update the seconds
            // label.
            if (what <= 0) {
                Intent intent = new Intent();
                intent.putExtra("payStatus", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                mTvWaitTime.setText(String.valueOf(what));
            }
        }

    };

    /**
     * Trace from showWaitingResult setting waitSeconds to 5: each run, one second apart,
     * decrements and posts the new value, so the label shows 4, 3, 2, 1, and the fifth run posts 0
     * and does not reschedule, about five seconds in total.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            waitSeconds--;
            Message msg = new Message();
            msg.what = waitSeconds;
            countdownHandler.sendMessage(msg);
            if (waitSeconds <= 0) {
                countdownHandler.removeCallbacks(this);
            } else {
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyzs_order_pay;
    }

    /*
        初始化票务信息
     */
    private void initTicketInfo() {
        // Reads the order and held voucher count from the launch extras; orderInfo must be
        // present, because the lines below call it directly.
        Bundle infoBundle = getIntent().getExtras();
        if (infoBundle != null) {
            orderInfo = infoBundle.getParcelable("orderInfoBean");
            couponNum = infoBundle.getInt("couponNum", 0);
        }

        int totalVoucherCount = orderInfo.getTotalVoucherCount();
        // Example: 5 required and 2 held gives remaining 3, and the text then names 5张, 2张 and 3张.
        remainingVoucherCount = totalVoucherCount - couponNum;

        String text = "该活动电影票需要您拥有" + totalVoucherCount + "张票券才能领取，当前您账户内有" + couponNum + "张，还需补充" + remainingVoucherCount + "张票券~ ";
        // Each key is a count followed by 张, mapped to the highlight colour and handed to
        // setPartText along with the base text colour; equal counts produce equal keys, so the map
        // then holds fewer entries.
        HashMap<String, Integer> colors = new HashMap<>();
        colors.put(totalVoucherCount + "张", getResources().getColor(R.color.color_dd5040));
        colors.put(couponNum + "张", getResources().getColor(R.color.color_dd5040));
        colors.put(remainingVoucherCount + "张", getResources().getColor(R.color.color_dd5040));
        mTv_ticketContent.setPartText(text, colors, getResources().getColor(R.color.color_333333));

        double unitPrice = orderInfo.getVoucherUnitPrice();
        int totalCount = orderInfo.getTotalVoucherCount();
        // Price is the unit price times the vouchers still needed; for example, unit price 2.0
        // with 5 required and 2 held gives 6.0, shown as "6.0元  确认支付", since concatenation prints
        // the double as it is.
        double payMoney = unitPrice * (totalCount - couponNum);
        mBtnPay.setText(payMoney + "元  确认支付");
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        mIv_alyPay.setOnClickListener(this);
        mIv_wxPay.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must be attached before any click can reach confirmOrder, and this
        // EventBus registration pairs with the unregister in onDestroy so the WeChat success event
        // can be received.
        presenter = new PayPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("领取说明");

        // Runs after the title bar is set up; it fills the voucher explanation and the pay button
        // price.
        initTicketInfo();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Any status report from the presenter only dismisses the loading dialog; the code and message
     * are not shown.
     */
    @Override
    public void showStatus(int code, String message) {
        hideLoadingDialog();
    }

    @Override
    public void showPayBean(PayBean payBean) {
        // With no pay data the flow skips payment and opens the waiting screen; otherwise the
        // WeChat path uses the signed JSON from getSign and the Alipay path the order string from
        // getUrlForm.
        if (payBean.getPay() != null) {
            if (useWxPay) {
                payWithWeChat(payBean.getPay().getSign());
            } else {
                payWithAlipay(payBean.getPay().getUrlForm());
            }
        }else{
            showWaitingResult();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_pay_wx_order_activity:
                // Tapping the method that is already selected does nothing; otherwise the flag
                // flips and the two icons swap.
                if (useWxPay) {

                } else {
                    useWxPay = true;
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.iv_pay_zfb_order_activity:
                if (useWxPay) {
                    useWxPay = false;
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                } else {

                }
                break;
            case R.id.btn_pay_order_activity:
                // The branches differ only in the pay-type code sent to the presenter; when the
                // reply arrives, showPayBean reads useWxPay again to pick the SDK.
                if (useWxPay) {
                    presenter.confirmOrder(orderInfo.getOrderNo(), 8,userId);
                } else {
                    presenter.confirmOrder(orderInfo.getOrderNo(), 6,userId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Removing the pending countdown tick keeps setResult and finish from running on a
        // destroyed activity; the looping animation is stopped as well.
        countdownHandler.removeCallbacks(countdownRunnable);
        if (waitAnimation != null) {
            waitAnimation.stop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read each time the screen starts, so confirmOrder sends the currently stored user id,
        // or an empty string when none is stored.
        userId = (String) SpUtils.get(this,"userId","");
    }

    private void showWaitingResult() {
        // Switches from the pay form to the waiting layout; remainingVoucherCount supplies the
        // number of vouchers named in the message.
        paySucceeded = true;

        mRlContent.setVisibility(View.GONE);
        mRlWait.setVisibility(View.VISIBLE);
        mTvWaitContent.setText("成功获取" + remainingVoucherCount + "张票券，马上前往领取影票");

        // The wait image's drawable is cast to AnimationDrawable, so the layout must give it one;
        // it is cached so onDestroy can stop it.
        if (waitAnimation == null) {
            waitAnimation = (AnimationDrawable) mIvWaitPg.getDrawable();
        }
        waitAnimation.start();

        waitSeconds = 5;
        // First tick comes after one second; countdownRunnable carries the rest of the sequence.
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }

    /*
        阿里支付
     */
    private void payWithAlipay(final String payUrl) {

        // payV2 blocks until the Alipay flow ends, so it runs here off the main thread, and its
        // result map goes back through aliPayHandler with what set to PAY_TYPE_REQUEST.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(KyzsOrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payUrl, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = PAY_TYPE_REQUEST;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payWithWeChat(String json) {

        // The signed JSON is parsed into PayInfo and copied field by field into a WeChat PayReq;
        // sendReq returns no outcome, and completion is handled in paySuccess.
        PayInfo payInfo = JSON.parseObject(json, PayInfo.class);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);

        PayReq req = new PayReq();

        req.appId= payInfo.getAppid();
        req.partnerId= payInfo.getPartnerid();
        req.prepayId= payInfo.getPrepayid();
        req.packageValue = "Sign=WXPay";

        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();

        req.sign = payInfo.getSign();

        wxapi.sendReq(req);
    }

    /**
     * EventBus delivers this on the main thread; only an event whose type maps to the name wxPay
     * opens the waiting screen, while Alipay results go through aliPayHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess paySuccess) {
        String payType = MoneyUtils.getPayTypeName(paySuccess.getType());
        LogUtils.log("----paySuccess----type---->" + payType);
        if (!TextUtils.isEmpty(payType)) {
            if ("wxPay".equals(payType)) {
                showWaitingResult();
            }
        }
    }
}
