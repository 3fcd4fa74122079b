/*
 * Shows one watch-film group order and lets the user pay for it by WeChat or Alipay. On start it
 * reads the order id from the intent and the user id from preferences, then asks the presenter for
 * the order. showOrderInfo fills the screen and, for an unpaid order under fifteen minutes old,
 * starts a one-second countdown that ends in a timeout dialog. Tapping pay asks the presenter to
 * create a payment, and showPay hands the payload to the chosen SDK. Alipay results come back
 * through payHandler and WeChat success through an EventBus event; both lead to showPaidState,
 * which stops the countdown and switches to the paid layout.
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
import butterknife.BindViews;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.BaseEvent;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.PayInfo;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderContract;
import com.velrarel.mpapp.dialog.PayErrorDialog;
import com.velrarel.mpapp.presenter.WatchFilmGroupOrderPresenter;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.PayResult;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFilmGroupOrderActivity extends BaseMvpActivity<WatchFilmGroupOrderPresenter> implements WatchFilmGroupOrderContract.WatchFilmGroupOrderView {

    //申请参数
    private UserDataTableBean userData;
    /**
     * Read from preferences with an empty default, and set to null when showStatus handles retCode
     * -99.
     */
    private String userId;
    /**
     * Stays 0 when the intent has no extras or no groupOrderId.
     */
    private long groupOrderId;
    /**
     * The payment method chosen with the two icons. It is read again in showPay when the payment
     * payload arrives, not at tap time.
     */
    private boolean payByWechat = true;
    /**
     * The what code that marks an Alipay result message for payHandler.
     */
    private static final int PAY_MSG = 1;
    /**
     * Hint text from the app hint dictionary, shown in the hint view while the order is unpaid or
     * cancelled.
     */
    private String orderTip; //未支付
    /**
     * Hint text that showPaidState puts in place of orderTip once the order is in a paid state.
     */
    private String noticeText;

    //基础布局
    //底色
    @BindView(R.id.iv_poster_film_group_order_activity)ImageView mIvPoster;
    @BindView(R.id.iv_blur_film_group_order_activity)ImageView mIvPosterBackground;
    //观影信息
    @BindViews({R.id.tv_movie_name_film_group_order_activity,R.id.tv_movie_time_film_group_order_activity,
            R.id.tv_cinema_name_film_group_order_activity,R.id.tv_tickets_phone_film_group_order_activity,
            R.id.tv_timer_info_film_group_order_activity,R.id.tv_total_price_film_group_order_activity,
            R.id.tv_order_num_film_group_order_activity,R.id.tv_time_num_film_group_order_activity,
            R.id.tv_order_price_film_group_order_activity,R.id.tv_order_phone_film_group_order_activity,
            R.id.tv_order_user_name_film_group_order_activity, R.id.tv_order_user_num_film_group_order_activity,
            R.id.tv_order_status_film_group_order_activity, R.id.tv_hint_order_activity})
    List<TextView> mTvOrder;

    @BindView(R.id.ll_pay_info_order)LinearLayout mLlPayOrder;
    @BindView(R.id.ll_timer_film_group_order_activity)LinearLayout mLlTime;
    @BindView(R.id.tv_hint_title) TextView mTvHintTitle;
    @BindView(R.id.iv_pay_wx_film_group_order_activity)ImageView mIvSelectWeixin;
    @BindView(R.id.iv_pay_zfb_film_group_order_activity)ImageView mIvSelectZfb;

    @BindView(R.id.btn_start_pay_film_group_order_activity) Button btnConfirm;
    @BindView(R.id.btn_detail_film_group_order_activity) Button btnDetail;

    @BindView(R.id.tv_title_title_layout)
    TextView mTv_title;

    @BindView(R.id.v_title)
    View v_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_film_group_order;
    }

    /**
     * Routes taps on both pay icons, both buttons and the back icon to onClick, which dispatches
     * by view id.
     */
    @Override
    public void initData() {

        mIvSelectWeixin.setOnClickListener(this);
        mIvSelectZfb.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        imageView.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        // The presenter must be attached before readExtrasAndLoad, which calls it straight away.
        presenter=new WatchFilmGroupOrderPresenter();
        presenter.attachView(this);
        // Paired with the unregister in onDestroy; both subscriber methods below depend on this
        // registration.
        EventBus.getDefault().register(this);

        //标题栏
        mTv_title.setText(R.string.title_order_info);
        v_title.setVisibility(View.GONE);
        textView_content.setVisibility(View.INVISIBLE);

        readExtrasAndLoad();
    }

    private void readExtrasAndLoad() {
        // When the stored user id or the groupOrderId extra is missing, the defaults (0 for the
        // order id) are still passed to loadOrderInfo.
        userId = (String)SpUtils.get(this,"userId","");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            groupOrderId = bundle.getLong("groupOrderId",0);
        }
        // requireNonNull makes a missing hint key throw a NullPointerException here, before the
        // order is requested.
        orderTip = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("watch_film_group_order_tip")).getDictValue();
        noticeText = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("notice_for_use")).getDictValue();
        presenter.loadOrderInfo(groupOrderId, userId);
    }

    /**
     * Receives every String posted on the default bus, including the refresh string this activity
     * posts itself from showPaidState. Only the repay string changes anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilmGroup(String str) {
        if ("watch_group_film_repay".equals(str) ) {
            // Index 12 is the status text. Both buttons are hidden so a refunded order can neither
            // be paid nor opened.
            mTvOrder.get(12).setText("已退款");
            btnConfirm.setVisibility(View.GONE);
            btnDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_pay_film_group_order_activity:
                // userData is set only by showOrderInfo; until it has arrived the tap does nothing.
                // The detail button shows only once it has.
                if (userData == null) break;
                // The WeChat branch passes 8 and the other branch passes 6 as the last argument;
                // the order number comes from the loaded order.
                if (payByWechat) { //微信支付
                    presenter.createGroupOrder(userData.getOrderNo(), userId, 8);
                } else {
                    presenter.createGroupOrder(userData.getOrderNo(), userId, 6);
                }
                break;
            case R.id.btn_detail_film_group_order_activity:
                Bundle bundle = new Bundle();
                bundle.putLong("groupId",userData.getGroupId());
                openActivity(WatchFilmGroupInfoActivity.class,bundle);
                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
            // The two icons act as a radio pair: the flag and both images change only when the
            // other method was selected, so repeated taps do nothing.
            case R.id.iv_pay_wx_film_group_order_activity:
                if (!payByWechat) {
                    payByWechat = true;
                    mIvSelectWeixin.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIvSelectZfb.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.iv_pay_zfb_film_group_order_activity:
                if (payByWechat) {
                    payByWechat = false;
                    mIvSelectZfb.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIvSelectWeixin.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick updates views or opens the timeout dialog after the
        // activity is gone.
        timerHandler.removeCallbacks(countdownRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess event) {
        // Only a WeChat success event reaches showPaidState here; Alipay results arrive through
        // payHandler instead.
        String type = MoneyUtils.toPayType(event.getType());
        if (!TextUtils.isEmpty(type) && "wxPay".equals(type)) {
            showPaidState(true);
        }
    }

    //支付宝支付
    private void goAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread, and the result
        // map is handed back to the main thread through payHandler.
        final Runnable payRunnable = () -> {
            PayTask alipay =new PayTask(WatchFilmGroupOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            LogUtils.log("----goAlipay---->"+result.toString());
            Message msg = new Message();
            msg.what = PAY_MSG;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    //微信支付
    private void goWechatPay(String message) {
        // message is the JSON payload of the pay response; it is parsed into PayInfo and copied
        // field by field into the request.
        PayInfo payInfo = JSON.parseObject(message,PayInfo.class);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppKeys.WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = payInfo.getAppid();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepayid();
        // The package value is a fixed string, not taken from the payload.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfo.getNoncestr();
        request.timeStamp = payInfo.getTimestamp();
        request.sign = payInfo.getSign();
        // sendReq returns without the payment result; this screen learns of success only through
        // paySuccess.
        wxApi.sendReq(request);
    }

    /**
     * Switches to the paid layout: the timer and payment sections are hidden, the hint area shows
     * noticeText under a usage heading, and only the detail button stays. With showToast true it
     * posts the string watch_group_film_refresh on EventBus. Calls from fillOrderInfo pass false,
     * so loading an order that is already paid posts nothing.
     */
    private void showPaidState(boolean showToast) {
        // Removing pending ticks first keeps a running countdown from later reaching 0 and opening
        // the timeout dialog.
        timerHandler.removeCallbacks(countdownRunnable);
        mLlTime.setVisibility(View.INVISIBLE);
        mLlPayOrder.setVisibility(View.GONE);
        mTvHintTitle.setText("使用须知：");
        mTvOrder.get(13).setText(noticeText);
        btnConfirm.setVisibility(View.GONE);
        btnDetail.setVisibility(View.VISIBLE);
        if (showToast){
            String str = new String("watch_group_film_refresh");
            EventBus.getDefault().post(str);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Seconds left before the unpaid order times out. It is set in fillOrderInfo and decremented
     * once per tick by countdownRunnable.
     */
    private int countdown;


    /**
     * Created on the main thread. msg.what carries the remaining seconds, and 0 or less means time
     * is up.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = msg.what;
            if (time <= 0) { //倒计时结束
                // Index 4 is the countdown text. The dialog's callback finishes the activity
                // whatever error type it reports.
                mTvOrder.get(4).setText("订单超时");
                //对话框取消
                PayErrorDialog errorDialog = new PayErrorDialog(WatchFilmGroupOrderActivity.this,errorType -> finish());
                errorDialog.showError(1);
            }else {
                String timeTip = TimeUtils.formatCountdown(time);
                mTvOrder.get(4).setText(timeTip);
            }

        }
    };


    /**
     * Each run first decrements countdown, then sends the new value and reposts itself one second
     * later until the value reaches 0. Example: from countdown 3 it sends 2, 1 and 0 at one-second
     * steps, and the 0 message opens the timeout dialog.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            Message message = new Message();
            message.what = countdown;
            timerHandler.sendMessage(message);
            if (countdown<=0) {
                timerHandler.removeCallbacks(this);
            }else {
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Writes the order into the fourteen text views by index: 0 to 3 hold the group name, time,
     * address and leader, 4 the countdown, 5 and 8 the amount, 6 the order number, 7 the create
     * time, 9 the mobile, 10 the user name, 11 the applicant count, 12 the status and 13 the hint.
     * userData must already be set.
     */
    @SuppressLint("SetTextI18n")
    private void fillOrderInfo(long currentTime) {
        mTvOrder.get(0).setText(userData.getWatchFilmGroup().getGroupName());
        mTvOrder.get(1).setText("活动时间："+userData.getWatchFilmGroup().getActivityStartTime());
        mTvOrder.get(2).setText("观影地点："+userData.getWatchFilmGroup().getAddress());
        mTvOrder.get(3).setText("团长："+userData.getWatchFilmGroup().getGroupLeader());

        mTvOrder.get(5).setText(String.format("%s元", MoneyUtils.format(userData.getOrderMoney())));
        mTvOrder.get(6).setText(userData.getOrderNo());
        mTvOrder.get(7).setText(userData.getCreateTime());
        mTvOrder.get(8).setText(String.format("%s元", MoneyUtils.format(userData.getOrderMoney())));
        mTvOrder.get(9).setText(userData.getMobile());
        mTvOrder.get(11).setText(String.format("%s人", userData.getApplyNum()));
        mTvOrder.get(10).setText(userData.getUserName());

        // Stays null for a status code outside 1 to 12, and that null is then set on the status
        // view.
        String statusStr = null;
        //订单状态（1待支付，2已取消，3待审核，4审核不通过，5报名成功，6已退款，7已签到核销）
        switch (userData.getOrderStatus()) {
            case 1:
                statusStr = "待支付";
                // Seconds from the order's create time to the currentTime passed to showOrderInfo,
                // checked against the fifteen-minute payment window of 900 seconds.
                long seconds = TimeUtils.secondsBetween(userData.getCreateTime(), TimeUtils.formatDate(currentTime));
                if (seconds < 15 * 60){ //小于15分钟
                    // Example: 330 seconds elapsed gives 900 - 330 = 570 seconds left. At 900 or
                    // more no countdown starts and the timer text is left as it is.
                    countdown = (int) (15 * 60 - seconds); //剩余倒计时
                    String timeTip = TimeUtils.formatCountdown(countdown);
                    mTvOrder.get(4).setText(timeTip);
                    // The first tick comes one second later; until then the text set just above
                    // shows the full remaining time.
                    timerHandler.postDelayed(countdownRunnable, 1000);
                }
                mTvOrder.get(13).setText(orderTip);
                break;
            case 2:
                statusStr = "已取消";
                mTvOrder.get(13).setText(orderTip);
                // Sending 0 runs the timeout branch of timerHandler at once, so a cancelled order
                // shows the timeout text and a dialog that closes the screen.
                timerHandler.sendEmptyMessage(0);
                break;
            case 3:
                statusStr = "待审核";
                // Every status from 3 on switches to the paid layout without posting the refresh
                // event.
                showPaidState(false);
                break;
            case 4:
                statusStr = "审核不通过";
                showPaidState(false);
                break;
            case 5:
                statusStr = "报名成功";
                showPaidState(false);
                break;
            case 6:
                statusStr = "已退款";
                showPaidState(false);
                // Must come after showPaidState, which would otherwise leave the detail button
                // visible.
                btnConfirm.setVisibility(View.GONE);
                btnDetail.setVisibility(View.GONE);
                break;
            case 7:
                statusStr = "已签到核销";
                showPaidState(false);
                break;
            case 8:
                statusStr = "截图待上传";
                showPaidState(false);
                break;
            case 9:
                statusStr = "截图待审核";
                showPaidState(false);
                break;
            case 10:
                statusStr = "截图审核失败";
                showPaidState(false);
                break;
            case 11:
                statusStr = "已退款";
                showPaidState(false);
                break;
            case 12:
                statusStr = "截图未提交";
                showPaidState(false);
                break;
        }
        mTvOrder.get(12).setText(statusStr);
    }

    /**
     * userData is stored before fillOrderInfo because that method reads the order only through the
     * field.
     */
    @Override
    public void showOrderInfo(UserDataTableBean data, long currentTime) {
        userData = data;
        fillOrderInfo(currentTime);
    }

    /**
     * The payload field used depends on payByWechat at this moment: getSign for WeChat and
     * getUrlForm for Alipay.
     */
    @Override
    public void showPay(PayBean payBean, long currentTime) {
        if (payByWechat) {
            goWechatPay(payBean.getPay().getSign());
        }else {
            goAlipay(payBean.getPay().getUrlForm());
        }
    }

    /**
     * type is not used. retCode -99 clears the stored login, opens LoginActivity and finishes the
     * activities above HomeActivity; any other code only shows resultMessage as a toast.
     */
    @Override public void showStatus(WatchFilmGroupOrderContract.Type type, int retCode, String resultMessage) {
        if (retCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this, resultMessage);
        }
    }

    /**
     * Created on the main thread, so Alipay results sent from the worker thread in goAlipay are
     * handled there and may touch views.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_MSG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as success and leads to the paid layout plus the
                    // refresh event. Every other status, including a null one, shows a failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(WatchFilmGroupOrderActivity.this, "支付成功");
                        showPaidState(true);
                    }else {
                        showToast(WatchFilmGroupOrderActivity.this, "支付失败");
                    }
                    break;
            }
        }
    };

}
