/*
 * Shows one cinema ticket order, lets the user pick vouchers and a pay channel, pays through the
 * WeChat or Alipay SDK, then polls the order until its tickets are issued or fail. The order
 * number and order type come from the launch intent. initIntentData asks the presenter for the
 * order, and each answer lands in showOrder, which fills the screen and, by order status, starts a
 * 900-second pay countdown or ticket-wait countdown, or moves on to the ticket details screen. The
 * pay button asks the presenter to create the order with a channel code, and showPay hands the
 * returned data to the matching SDK. Alipay results come through aliPayHandler and WeChat results
 * through an EventBus event; both lead to showWaitAndQuery, which hides the pay panel and queries
 * the order again. Money fields, the chosen vouchers, the countdown seconds and isWxPaySelected
 * are shared by several of these callbacks.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.PayInfo;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckInfo;
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.contract.TicktOrderContract;
import com.velrarel.mpapp.dialog.PayErrorDialog;
import com.velrarel.mpapp.presenter.OrderPresenter;
import com.velrarel.mpapp.utils.DateFormatUtils;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.PayResult;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyTicketsOrderActivity extends BaseMvpActivity<OrderPresenter> implements TicktOrderContract.TicktOrderView {

    /**
     * Index order follows the id order: 0 is the title (filled with the cinema name), 1 movie
     * name, 2 show time, 3 cinema name, 4 hall and seats, 5 buyer phone, 6 the countdown or ticket
     * status line that both countdown handlers write.
     */
    @BindViews({R.id.tv_title_title_layout, R.id.tv_movie_name_order_activity, R.id.tv_movie_time_order_activity, R.id.tv_cinema_name_order_activity, R.id.tv_tickets_info_order_activity
            , R.id.tv_tickets_phone_order_activity, R.id.tv_timer_info_order_activity})
    List<TextView> mTvTopList;

    /**
     * Index order follows the id order: 0 voucher entry label, 1 ticket price, 2 voucher amount, 3
     * ticket rights count, 4 order number, 5 create time, 6 order price, 7 status text, 8 phone, 9
     * amount to pay, 10 and 11 hint title and hint text.
     */
    @BindViews({R.id.tv_user_exchange_code_order_activity, R.id.tv_tickets_price_order_activity, R.id.tv_vouchers_price, R.id.tv_need_ticket_rights, R.id.tv_order_no_ticket_order_activity, R.id.tv_time_ticket_order_activity, R.id.tv_order_price_ticket_order_activity,
            R.id.tv_order_status_ticket_order_activity, R.id.tv_order_user_phone_ticket_order_activity, R.id.tv_pay_price_order_activity, R.id.tv_hint_title_ticket_order_buy_activity, R.id.tv_hint_info_ticket_order_buy_activity})
    List<TextView> mTvCenterList;

    @BindView(R.id.iv_poster_order_activity)
    ImageView mIv_poster;

    @BindView(R.id.iv_blur_order_activity)
    ImageView mIv_background;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.btn_start_pay_order_activity)
    Button btn_startPay;

    @BindView(R.id.ll_select_vouchers_all)
    LinearLayout mLlSelectVouchers;

    @BindView(R.id.ll_consum_ticket_rights)
    LinearLayout mLlTicketsRights;

    @BindView(R.id.ll_vouchers_price)
    LinearLayout mLlVouchersPrice;

    @BindView(R.id.iv_pay_wx_order_activity)
    ImageView mIv_wxPay;

    @BindView(R.id.iv_pay_zfb_order_activity)
    ImageView mIv_alyPay;

    @BindView(R.id.iv_waite_gif)
    ImageView mIv_waiteGif;

    @BindView(R.id.ll_waite_tickets)
    LinearLayout mLl_waite;

    @BindView(R.id.ll_waite_tickets_error)
    LinearLayout mLl_error;

    @BindView(R.id.rl_waite_pay_order_activity)
    RelativeLayout mRlNormal;

    @BindView(R.id.btn_call_customer_service)
    Button mBtn_call;

    //选择影片通兑券
    @BindView(R.id.ll_select_vouchers)
    LinearLayout llSelectVouchers;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.v_title)
    View v_title;

    /**
     * Picks both the channel code sent to the presenter (8 when true, 6 when false) and which SDK
     * showPay launches, so the two channel icons and this flag are changed together in onClick.
     */
    private boolean isWxPaySelected = true;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Request code for MyVouchersActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_VOUCHERS = 209;
    /**
     * Comes from the intent extra order_type: 1 takes the voucher path, 2 the ticket-rights path,
     * and the default 0 makes the pay button do nothing.
     */
    private int orderType;
    private String orderNo;
    private OrderInfoBean orderInfo;
    private String userId;
    /**
     * Server order total, kept so updateVoucherPrice can restore the full price when the voucher
     * selection is dropped.
     */
    private double originalMoney;
    /**
     * Amount returned by the voucher picker; updateVoucherPrice counts totalMoney minus this as
     * the voucher value and leaves this amount to pay.
     */
    private double vouchersPrice;

    private double payMoney;
    private double totalMoney;
    private String orderTip, orderNotice;
    /**
     * Starts empty so the size checks in onClick and updateVoucherPrice work before any pick; it
     * is replaced by the list the picker returns.
     */
    private List<VoucherCheckInfo> selectedVouchers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_tickets_order;
    }

    //支付宝支付结果的Handler
    private Handler aliPayHandler = new Handler() {

        // The handler is created with the activity, so this runs on the main thread. Only result
        // status 9000 counts as success and starts waiting for the server; any other status shows
        // the failure toast and leaves the pay panel as it was.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(BuyTicketsOrderActivity.this, "支付成功");
                        showWaitAndQuery();
                    } else {
                        showToast(BuyTicketsOrderActivity.this, "支付失败");
                    }
                }

                break;
                default:
                    break;
            }
        }
    };

    //候票倒计时
    private int ticketSeconds;
    /**
     * Gets the remaining ticket-wait seconds as msg.what, either from ticketCountdownTask or as 0
     * sent directly for a failed order. Zero or less swaps the waiting panel for the error panel;
     * anything above shows the formatted time.
     */
    @SuppressLint("HandlerLeak")
    private Handler ticketCountdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i <= 0) {
                mTvTopList.get(6).setText("出票失败");
                mLl_waite.setVisibility(View.GONE);
                mLl_error.setVisibility(View.VISIBLE);
            } else {
                //展示倒计时
                mTvTopList.get(6).setText(TimeUtils.formatCountdown(i));
            }
        }
    };
    /**
     * Ticks once a second: counts ticketSeconds down, reports it to the handler, and while time is
     * left reschedules itself and queries the order again, so showOrder sees the issue result
     * within about a second. With 2 seconds left, the next tick shows 1 and queries; the one after
     * sends 0, shows the failure panel and stops without querying.
     */
    private Runnable ticketCountdownTask = new Runnable() {
        @Override
        public void run() {
            ticketSeconds--;
            Message payMessage = new Message();
            payMessage.what = ticketSeconds;
            ticketCountdownHandler.sendMessage(payMessage);
            if (ticketSeconds <= 0) {
                ticketCountdownHandler.removeCallbacks(this);
            } else {
                ticketCountdownHandler.postDelayed(this, 1000);
                presenter.loadOrder(orderNo, userId);
            }
        }
    };

    //待付款倒计时
    private int unpaidSeconds;

    /**
     * At zero or less the order is shown as timed out, with an error dialog whose retry only
     * closes this screen. bindOrderInfo also sends 0 here directly for a cancelled order.
     */
    @SuppressLint("HandlerLeak")
    private Handler payCountdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i <= 0) {
                mTvTopList.get(6).setText("订单超时");
                new PayErrorDialog(BuyTicketsOrderActivity.this, new PayErrorDialog.RetryListener() {
                    @Override
                    public void onRetry(int i) {
                        finish();
                    }
                }).showError(1);

            } else {
                //展示倒计时
                mTvTopList.get(6).setText(TimeUtils.formatCountdown(i));
            }
        }
    };

    /**
     * Same one-second tick as ticketCountdownTask, but over unpaidSeconds and without querying the
     * order; showWaitAndQuery and onDestroy remove it.
     */
    private Runnable payCountdownTask = new Runnable() {
        @Override
        public void run() {
            unpaidSeconds--;
            Message payMessage = new Message();
            payMessage.what = unpaidSeconds;
            payCountdownHandler.sendMessage(payMessage);
            if (unpaidSeconds <= 0) {
                payCountdownHandler.removeCallbacks(this);
            } else {
                payCountdownHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void initData() {
        // Every tap goes to onClick, which dispatches on the view id.
        imageView.setOnClickListener(this);
        mBtn_call.setOnClickListener(this);
        btn_startPay.setOnClickListener(this);

        llSelectVouchers.setOnClickListener(this);

        mIv_alyPay.setOnClickListener(this);
        mIv_wxPay.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        // The presenter must exist and be attached before initIntentData sends the first
        // loadOrder. Registering with EventBus here is what lets paySuccess receive WeChat
        // results, and onDestroy undoes it.
        presenter = new OrderPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);

        v_title.setVisibility(View.GONE);
        textView_content.setVisibility(View.INVISIBLE);

        initIntentData();


    }

    //requestCode，允许启动然后返回的activityresultCode，已经启动的activity标识，返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection and prices unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_VOUCHERS:
                if (data != null) {
                    // A missing vouchers_price extra falls back to 0.
                    vouchersPrice = data.getDoubleExtra("vouchers_price", 0);
                    selectedVouchers = data.getParcelableArrayListExtra("vouchers_coupon");
                    updateVoucherPrice();
                }
                break;
        }
    }

    /**
     * 更新优惠券
     */
    private void updateVoucherPrice() {
        // With totalMoney 80 and a returned vouchersPrice of 30, currentPrice is 50. The entry
        // then shows 50 yuan of vouchers and payMoney becomes 80 - 50 = 30. If currentPrice is
        // zero or less, or no voucher came back, the else branch clears the selection and restores
        // the original full price.
        double currentPrice = totalMoney - vouchersPrice;
        if (currentPrice > 0 && selectedVouchers.size() > 0) {
            mTvCenterList.get(0).setText("已选择" + MoneyUtils.format(currentPrice) + "元影片通兑券");
            mLlVouchersPrice.setVisibility(View.VISIBLE);

            payMoney = totalMoney - currentPrice;
            mTvCenterList.get(2).setText(String.format("%s元", MoneyUtils.format(currentPrice)));

            String format = MoneyUtils.format(payMoney);
            SpannableStringBuilder style = new SpannableStringBuilder("应付" + format + "元");
            // The span starts at 2 to skip the two-character prefix 应付 and covers only the
            // formatted amount, so only the figure takes R.style.style_text; for an amount
            // formatted as "30.00" it spans indices 2 to 7.
            style.setSpan(new TextAppearanceSpan(this, R.style.style_text), 2, 2 + format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCenterList.get(9).setText(style);
        } else {
            selectedVouchers.clear();
            mTvCenterList.get(0).setText("立即使用");
            mLlVouchersPrice.setVisibility(View.GONE);

            totalMoney = originalMoney;
            payMoney = totalMoney;
            String format = MoneyUtils.format(payMoney);
            SpannableStringBuilder style = new SpannableStringBuilder("应付" + format + "元");
            style.setSpan(new TextAppearanceSpan(this, R.style.style_text), 2, 2 + format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCenterList.get(9).setText(style);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;

//选择影片通兑券
            case R.id.ll_select_vouchers:
                // The picker gets the current amount and selection so it can show what was already
                // chosen.
                Bundle vouchersBundle = new Bundle();
                vouchersBundle.putInt("type", 1);
                vouchersBundle.putDouble("vouchers_price", vouchersPrice);
                vouchersBundle.putString("order_no", orderInfo.getOrderNo());
                if (selectedVouchers.size() > 0) {
                    vouchersBundle.putParcelableArrayList("vouchers_coupons", (ArrayList<? extends Parcelable>) selectedVouchers);
                }
                openActivityForResult(MyVouchersActivity.class, vouchersBundle, REQUEST_VOUCHERS);
                break;
//支付
            case R.id.btn_start_pay_order_activity:
                // Until showOrder has brought the order, the tap does nothing.
                if (orderInfo == null) break;
                if (orderType == 1) {
                    // The vouchers chosen go with the order; what they leave to pay goes to the
                    // chosen pay channel (showPay).
                        StringBuilder builder = new StringBuilder();
                        // Coupon numbers are joined with commas and no trailing comma, so coupons
                        // A and B give "A,B"; with none, the presenter gets an empty string.
                        if (selectedVouchers.size() > 0) {
                            for (int i = 0; i < selectedVouchers.size(); i++) {
                                builder.append(selectedVouchers.get(i).getCouponNo());
                                if (i < (selectedVouchers.size() - 1)) {
                                    builder.append(",");
                                }
                            }
                        }
                        // The channel code follows isWxPaySelected, and showPay reads the same
                        // flag later to choose the SDK.
                        if (isWxPaySelected) {
                            presenter.createVoucherOrder(orderInfo.getOrderNo(), 8, builder.toString(), userId);
                        } else {
                            presenter.createVoucherOrder(orderInfo.getOrderNo(), 6, builder.toString(), userId);
                        }
                } else if (orderType == 2) {
                    // Ticket-rights orders send no voucher list, only the channel.
                    if (isWxPaySelected) {
                        presenter.createOrder(orderInfo.getOrderNo(), 8, userId);
                    } else {
                        presenter.createOrder(orderInfo.getOrderNo(), 6, userId);
                    }
                }

                break;
//支付方式
            case R.id.iv_pay_wx_order_activity:
                // Only a change of choice swaps the icons; tapping the channel that is already
                // selected does nothing.
                if (!isWxPaySelected) {
                    isWxPaySelected = true;
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;

            case R.id.iv_pay_zfb_order_activity:
                if (isWxPaySelected) {
                    isWxPaySelected = false;
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both countdown tasks stops them from ticking, or querying the order, after the
        // screen is gone.
        payCountdownHandler.removeCallbacks(payCountdownTask);
        ticketCountdownHandler.removeCallbacks(ticketCountdownTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start, so a login made on another screen after showStatus cleared
        // userId is used by later queries.
        userId = (String) SpUtils.get(this, "userId", "");
    }

    //微信支付结果返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess payResult) {
        // MoneyUtils maps the event type to a channel name. Only "wxPay" starts waiting; other or
        // empty types are ignored here, and Alipay results arrive through aliPayHandler instead.
        String payType = MoneyUtils.getPayType(payResult.getType());
        LogUtils.d("----paySuccess----type---->" + payType);
        if (!TextUtils.isEmpty(payType)) {
            if ("wxPay".equals(payType)) {
                showWaitAndQuery();
            }
        }
    }

    //调微信
    private void startWxPay(String sign) {
        // sign is a JSON string parsed into PayInfo, whose fields fill the PayReq; packageValue is
        // the fixed "Sign=WXPay" value. This method returns after sending, and the outcome is
        // handled in paySuccess.
        PayInfo payInfoBean = JSON.parseObject(sign, PayInfo.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);
        PayReq request = new PayReq();
        request.appId = payInfoBean.getAppid();
        request.partnerId = payInfoBean.getPartnerid();
        request.prepayId = payInfoBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfoBean.getNoncestr();
        request.timeStamp = payInfoBean.getTimestamp();
        request.sign = payInfoBean.getSign();
        api.sendReq(request);
    }

    /**
     * 调起支付宝
     *
     * @param payInfo 支付宝订单信息
     */
    private void startAliPay(final String payInfo) {
        //新建任务
        Runnable payRunnable = new Runnable() {
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result
            // map reaches the main thread only through aliPayHandler.
            @Override
            public void run() {
                //组装支付宝需要的支付参数
                PayTask alipay = new PayTask(BuyTicketsOrderActivity.this);
                //调用支付方法 获得返回结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                //结果交给Handler处理
                Message msg = new Message();
                // This what value routes the map to the SDK_PAY_FLAG case; the handler ignores any
                // other value.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        //创建线程 启动
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each payment, and no reference to it is kept.
        payThread.start();
    }

    @Override
    public void showStatus(TicktOrderContract.Type type, int status, String message) {
        switch (type) {
            case OrderQuery:
                // Status -99 clears the stored login, opens the login screen, drops userId and
                // asks the stack manager to finish the activities above HomeActivity. Any other
                // status only shows the message.
                if (status == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    userId = null;
                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                } else {
                    showToast(this, message);
                }
                break;
            case OrderBuy:
                if (status == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    userId = null;
                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                } else {
                    // Any other failure of the buy call shows the error dialog with an empty
                    // retry, leaving the pay panel up so pay can be tapped again.
                    new PayErrorDialog(BuyTicketsOrderActivity.this, new PayErrorDialog.RetryListener() {
                        @Override
                        public void onRetry(int i) {

                        }
                    }).showError(0);
                }
                break;
            case Vouchers:
                if (status == -99) {
                    showToast(this, message);
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    userId = null;
                }
                // The entry falls back to 无可用兑换码 whatever the status. A -99 status here also
                // clears the login, but unlike the other cases it finishes no screens.
                mTvCenterList.get(0).setText("无可用兑换码");
                mTvCenterList.get(0).setTextColor(getResources().getColor(R.color.color_363636));
                break;
        }
    }

    @Override
    public void showVouchers(List<VoucherBean> vouchers) {
        // The colour of the entry shows whether vouchers exist: highlighted when there are any,
        // dark grey otherwise.
        if (vouchers.size() > 0) {
            mTvCenterList.get(0).setText("立即使用");
            mTvCenterList.get(0).setTextColor(getResources().getColor(R.color.color_ffbc35));
        } else {
            mTvCenterList.get(0).setText("无可用兑换码");
            mTvCenterList.get(0).setTextColor(getResources().getColor(R.color.color_363636));
        }
    }

    @Override
    public void showOrder(OrderInfoBean orderInfoBean, long serverTime) {
        // An answer without an order leaves the one shown as it was.
        if (orderInfoBean == null) return;
        // Every answer, including each poll, replaces orderInfo, so later taps and the delayed
        // lambdas use the newest order.
        orderInfo = orderInfoBean;
        bindOrderInfo(serverTime);
    }

    private void bindOrderInfo(long serverTime) {
        if (orderInfo != null) {

            mTvTopList.get(0).setText(orderInfo.getCinemaName());
            mTvTopList.get(1).setText(orderInfo.getMovieName());

            // PlanTime must hold a date part and a clock part separated by a space. The two are
            // formatted separately and followed by language and screen type in full-width
            // brackets.
            String[] time = orderInfo.getPlanTime().split(" ");
            String fetchStringTime = DateFormatUtils.formatDate(time[0]) + " " + TimeUtils.formatClock(time[1]) + " （" + orderInfo.getLanguage() + orderInfo.getScreenType() + "）";
            mTvTopList.get(2).setText(fetchStringTime);
            mTvTopList.get(3).setText(orderInfo.getCinemaName());
            // Seats arrive as row_column pairs joined by commas, so "3_5,3_6" becomes 3排5座,3排6座
            // after the hall name.
            String[] seatInfArray = orderInfo.getSeatInfo().split(",");

            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < seatInfArray.length; i++) {
                String[] seatInfoTemp = seatInfArray[i].split("_");
                buffer.append(seatInfoTemp[0] + "排" + seatInfoTemp[1] + "座");
                if (i < seatInfArray.length - 1) {
                    buffer.append(",");
                }
            }
            mTvTopList.get(4).setText(orderInfo.getHallName() + " " + buffer.toString());
            mTvTopList.get(5).setText("购买手机号：" + orderInfo.getMobile());

            ImageLoader.getInstance().loadCenterCrop(this, orderInfo.getMovie().getPosters(), mIv_poster, R.drawable.film_review_poster);
            ImageLoader.getInstance().loadBlurred(this, orderInfo.getMovie().getPosters(), mIv_background);

            // Type 1 shows the voucher row and type 2 the ticket-rights count; other types show
            // neither.
            if (orderType == 1) {
                mLlSelectVouchers.setVisibility(View.VISIBLE);
            } else if (orderType == 2) {
                mLlTicketsRights.setVisibility(View.VISIBLE);
                mTvCenterList.get(3).setText(String.format("%s张", orderInfo.getTicketRightsCount()));
            }
            mTvCenterList.get(4).setText(orderInfo.getOrderNo());
            mTvCenterList.get(5).setText(orderInfo.getCreateTime());
            mTvCenterList.get(6).setText(String.format("%s元", MoneyUtils.format(orderInfo.getTotalMoney())));
            mTvCenterList.get(8).setText(orderInfo.getMobile());

            String status = null;

            // The status text set in each case names the state: 1 awaiting payment, 2 cancelled, 3
            // paid, 4 issued, 5 issue failed. Any other value leaves status null, and the status
            // line becomes empty.
            switch (orderInfo.getStatus()) {
                case 1:
                    status = "待支付";
                    // Paid here, but the server has no notice of it yet: wait and ask again.
                    if (mLl_waite.getVisibility() == View.VISIBLE) {
                        showWaitAndQuery();
                        break;
                    }
                    initPayCountdown(orderInfo.getStatus(), serverTime);
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);
                    break;
                case 2:
                    status = "已取消";
                    //订单超时 直接展示超时状态
                    payCountdownHandler.sendEmptyMessage(0);

                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);
                    break;
                case 3:
                    status = "已支付";
                    // The order is paid but its tickets are not issued yet: initPayCountdown
                    // starts the ticket-wait countdown from payTime.
                    initPayCountdown(orderInfo.getStatus(), serverTime);
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);
                    break;
                case 4:

                    status = "出票成功";
                    //关闭倒计时执行handler
                    ticketCountdownHandler.removeCallbacks(ticketCountdownTask);

                    mTvTopList.get(6).setText("已出票");
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderNotice);

                    // After one second, opens the ticket details with is_first_show set, removes
                    // the seat-selection screens whose class matches orderType through the stack
                    // manager, and closes this screen.
                    new Handler().postDelayed(() -> {
                        Bundle orderBundle = new Bundle();
                        orderBundle.putString("order_no", orderInfo.getOrderNo());
                        orderBundle.putBoolean("is_first_show", true);
                        openActivity(MovieticketInfoActivity.class, orderBundle);
                        if (orderType == 1) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectSeatActivity.class);
                        } else if (orderType == 2) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectActivitySeatActivity.class);
                        }
                        finish();
                    }, 1000);
                    break;
                case 5:
                    status = "出票失败";

                    //关闭倒计时执行handler
                    ticketCountdownHandler.removeCallbacks(ticketCountdownTask);
                    // Sending 0 straight to the handler shows the failure panel at once instead of
                    // waiting for the countdown to run out.
                    ticketCountdownHandler.sendEmptyMessage(0);

                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);

                    break;
            }
            mTvCenterList.get(7).setText(status);
        } else {

            switch (orderInfo.getStatus()) {

                case 3:
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);
                    break;
                case 4:

                    //关闭倒计时执行handler
                    ticketCountdownHandler.removeCallbacks(ticketCountdownTask);
                    mTvTopList.get(6).setText("已出票");
                    mTvCenterList.get(7).setText("出票成功");
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderNotice);

                    new Handler().postDelayed(() -> {
                        Bundle orderBundle = new Bundle();
                        orderBundle.putString("order_no", orderInfo.getOrderNo());
                        orderBundle.putBoolean("is_first_show", true);
                        openActivity(MovieticketInfoActivity.class, orderBundle);
                        if (orderType == 1) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectSeatActivity.class);
                        } else if (orderType == 2) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectActivitySeatActivity.class);
                        }
                        finish();
                    }, 1000);
                    break;
                case 5:

                    //关闭倒计时执行handler
                    ticketCountdownHandler.removeCallbacks(ticketCountdownTask);
                    ticketCountdownHandler.sendEmptyMessage(0);
                    mTvCenterList.get(7).setText("出票失败");
                    mTvCenterList.get(10).setText("温馨提示：");
                    mTvCenterList.get(11).setText(orderTip);

                    break;
            }
        }


    }

    @Override
    public void showPay(PayBean payBean) {
        // When the answer carries no pay data, no SDK is launched and the order is polled right
        // away.
        if (payBean.getPay() != null) {
            if (isWxPaySelected) {
                startWxPay(payBean.getPay().getSign());
            } else {
                startAliPay(payBean.getPay().getUrlForm());
            }
        } else {
            showWaitAndQuery();
        }
    }

    /**
     * For status 1, sets the prices and the pay countdown from createTime; for any other status,
     * sets the ticket-wait countdown from payTime. Both windows are 900 seconds measured against
     * server time: an order created 250 seconds before serverTime gets 650 seconds. At 900 or more
     * no countdown starts, and the timer line keeps its previous text.
     */
    private void initPayCountdown(int orderStatus, long serverTime) {
        if (orderStatus == 1) {
            originalMoney = orderInfo.getTotalMoney();
            totalMoney = originalMoney;
            payMoney = totalMoney;

            mTvCenterList.get(1).setText(String.format("%s元", MoneyUtils.format(totalMoney)));


            //金额显示
            String format = MoneyUtils.format(payMoney);
            SpannableStringBuilder style = new SpannableStringBuilder("应付" + format + "元");
            style.setSpan(new TextAppearanceSpan(this, R.style.style_text), 2, 2 + format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCenterList.get(9).setText(style);

            String diff = orderInfo.getCreateTime();
            String nowTime = TimeUtils.parseTimestamp(serverTime);
            long seconds = TimeUtils.diffSeconds(diff, nowTime);
            if (seconds < 900L) {
                unpaidSeconds = (int) (900L - seconds);
                mTvTopList.get(6).setText(TimeUtils.formatCountdown(unpaidSeconds));
                payCountdownHandler.postDelayed(payCountdownTask, 1000);
            }

            // Voucher orders load the available vouchers; until showVouchers answers, the entry
            // reads 无可用兑换码.
            if (orderType == 1) {
                mTvCenterList.get(0).setText("无可用兑换码");

                presenter.loadVouchers(userId);
            }
        } else {

            // Guards against restarting: ticketCountdownTask queries the order every second, and
            // each status-3 answer comes back here while ticketSeconds is still above zero.
            if (ticketSeconds == 0) {
                String diff = orderInfo.getPayTime();
                String nowTime = TimeUtils.parseTimestamp(serverTime);
                long secondsTime = TimeUtils.diffSeconds(diff, nowTime);
                if (secondsTime < 900L) {
                    ticketSeconds = (int) (900L - secondsTime);
                    mTvTopList.get(6).setText(TimeUtils.formatCountdown(ticketSeconds));
                    ticketCountdownHandler.postDelayed(ticketCountdownTask, 1000);
                }

            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void initIntentData() {
        // Without extras, orderNo stays null and orderType stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("order_no");
            orderType = bundle.getInt("order_type", 0);
        }
        userId = (String) SpUtils.get(this, "userId", "");
        // The hint dictionary must hold both keys here; otherwise requireNonNull throws
        // NullPointerException before the order is loaded.
        orderTip = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("tiket_order_tip")).getDictValue();
        orderNotice =Objects.requireNonNull( MPApplication.getInstance().getHintInfos().get("tiket_order_notice_for_use")).getDictValue();

        presenter.loadOrder(orderNo, userId);
    }

    /**
     * Reached after a pay result, or when showPay has nothing to pay. It stops the pay countdown,
     * swaps the pay panel for the waiting animation and queries the order again after one second.
     * While the order stays at status 1, bindOrderInfo sees the waiting panel visible and calls
     * back here, so queries repeat about once a second until the status changes.
     */
    private void showWaitAndQuery() {
        payCountdownHandler.removeCallbacks(payCountdownTask);

        mRlNormal.setVisibility(View.GONE);
        mLl_waite.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadResource(this, mIv_waiteGif, R.drawable.icon_waite_gif);

        new Handler().postDelayed(() -> presenter.loadOrder(orderNo, userId), 1000);
    }
}
