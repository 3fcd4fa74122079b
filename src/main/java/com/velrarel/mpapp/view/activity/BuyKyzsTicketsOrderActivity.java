/*
 * Shows one cinema ticket order, takes payment through WeChat Pay or Alipay, then polls the order
 * until tickets are issued or issuing fails. On start, initView2 builds the presenter and reads
 * the order number, and each loaded order comes back through showOrder into renderOrderDetail,
 * which picks the screen state from the order status. Tapping pay calls confirmOrder, whose answer
 * reaches showPay; a WeChat success returns as an EventBus event and an Alipay result through
 * payResultHandler, and both lead to showTicketWaiting. Two handler-and-runnable pairs use the
 * countdown fields: one counts down the 900-second payment window, the other counts down ticket
 * issuing while reloading the order every second.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.contract.TicktKyzsOrderContract;
import com.velrarel.mpapp.dialog.PayErrorDialog;
import com.velrarel.mpapp.presenter.KyzsOrderPresenter;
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

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyKyzsTicketsOrderActivity extends BaseMvpActivity<KyzsOrderPresenter> implements TicktKyzsOrderContract.TicktKyzsOrderView {
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.v_title)
    View v_title;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;//返回按钮
    /**
     * Index order follows the ids: 0 title, 1 movie name, 2 show time, 3 cinema name, 4 hall and
     * seats, 5 phone, 6 timer; renderOrderDetail and both countdown handlers write by these
     * indexes, so reordering the ids shifts every text.
     */
    @BindViews({R.id.tv_title_title_layout, R.id.tv_movie_name_order_activity, R.id.tv_movie_time_order_activity,
            R.id.tv_cinema_name_order_activity, R.id.tv_tickets_info_order_activity,
            R.id.tv_tickets_phone_order_activity, R.id.tv_timer_info_order_activity})
    List<TextView> mTvTopList;//需要设置的顶部信息
    /**
     * Indexes: 0 order number, 1 creation time, 2 price, 3 status text, 4 phone, 5 hint text taken
     * from the application's hint map.
     */
    @BindViews({R.id.tv_order_no_ticket_order_activity, R.id.tv_time_ticket_order_activity, R.id.tv_order_price_ticket_order_activity,
            R.id.tv_order_status_ticket_order_activity, R.id.tv_order_user_phone_ticket_order_activity, R.id.tv_hint_info_ticket_order_buy_activity})
    List<TextView> mTvCenterList;//需要设置的中间信息
    /**
     * Index 0 gets the amount and 1 the ticket rights count, filled only while the order is
     * unpaid.
     */
    @BindViews({R.id.tv_tickets_money_order_activity, R.id.tv_tickets_right_order_activity})
    List<TextView> mTvCenterListTop;//需要设置的电影权益信息
    @BindView(R.id.iv_blur_order_activity)
    ImageView mIv_background;//背景图

    @BindView(R.id.iv_poster_order_activity)
    ImageView mIv_poster;//海报图

    @BindView(R.id.tv_pay_prices_order_activity)
    TextView mTvNeedPay;//需要支付的提示信息
    @BindView(R.id.iv_pay_wx_order_activity)
    ImageView mIv_wxPay;//微信支付按钮
    @BindView(R.id.iv_pay_zfb_order_activity)
    ImageView mIv_alyPay;//支付宝支付按钮
    @BindView(R.id.btn_start_pay_order_activity)
    Button btn_startPay;//开始支付

    @BindView(R.id.btn_call_customer_service)
    Button mBtn_call;//呼叫客服

    @BindView(R.id.ll_waite_tickets)
    LinearLayout mLl_waite;//出票等待
    @BindView(R.id.ll_waite_tickets_error)
    LinearLayout mLl_error;//出票失败

    @BindView(R.id.iv_waite_gif)
    ImageView mIv_waiteGif;//出票等待动图

    @BindView(R.id.rl_waite_pay_order_activity)
    RelativeLayout mRlNormal;//普通状态显示


    /**
     * True while WeChat is picked; onClick reads it to choose the pay code, and showPay reads it
     * again when the answer arrives to choose which payment app to open.
     */
    private boolean payByWeChat = true;

    //未支付倒计时
    private int unpayCountdown;
    //出票等待 倒计时
    private int ticketWaitCountdown;


    private String orderNo;
    /**
     * A value of 1 or 2 decides which seat-selection screens are removed from the stack after
     * tickets are issued; it stays 0 when the extra is absent, and then none are removed.
     */
    private int orderType;//订单类型
    /**
     * Replaced on every reload, so rendering and the pay request use the latest order the
     * presenter returned.
     */
    private OrderInfoBean orderInfo;


    /**
     * Copied from the order on each render; zero or less turns the pay button into its claim
     * label.
     */
    private double totalMoney;

    private int seatCount;
    private String userId;
    /**
     * Hint shown in every handled state except issued.
     */
    private String ticketOrderTip;
    /**
     * Hint shown once tickets are issued.
     */
    private String ticketUseNotice;
    private static final int DEFAULT_SIZE = 160;
    private static final int DEFAULT_PAY_TYPE = 1;

    /**
     * Routes taps of the back, customer service, pay and two pay-choice views to onClick.
     */
    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        mBtn_call.setOnClickListener(this);
        btn_startPay.setOnClickListener(this);
        mIv_alyPay.setOnClickListener(this);
        mIv_wxPay.setOnClickListener(this);
    }

    /**
     * Takes order_no and order_type from the intent extras, the user id from shared preferences
     * and both hint texts from the application's hint map, then asks the presenter for the order.
     * requireNonNull throws if either hint key is missing, so the hints must be loaded before this
     * screen opens. With no extras, orderNo stays null and is passed to loadOrder as is.
     */
    private void readExtrasAndLoad() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("order_no");
            orderType = bundle.getInt("order_type", 0);
        }

        // Falls back to an empty id when none is saved.
        userId = (String) SpUtils.get(this, "userId", "");
        ticketOrderTip = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("tiket_order_tip")).getDictValue();
        ticketUseNotice = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("tiket_order_notice_for_use")).getDictValue();
        presenter.loadOrder(orderNo, userId);
    }


    /**
     * Switches from the pay panel to the waiting panel and stops the payment countdown, then
     * reloads the order after one second. Each reload that still finds status 1 with this panel
     * visible comes back here, so this repeats once a second until the server reports another
     * status; status 3 then hands polling to ticketQueryTask.
     */
    private void showTicketWaiting() {
        timeoutHandler.removeCallbacks(unpayCountdownTask);
        mRlNormal.setVisibility(View.GONE);
        mLl_waite.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().loadResource(this, mIv_waiteGif, R.drawable.icon_waite_gif);

        new Handler().postDelayed(() ->
                        presenter.loadOrder(orderNo, userId)
                , 1000);
    }

    /**
     * Registers for EventBus here; onDestroy unregisters, and paySuccess receives the WeChat
     * result only while registered.
     */
    @Override
    public void initView2() {
        // The presenter must exist before readExtrasAndLoad, which calls loadOrder on it.
        presenter = new KyzsOrderPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        v_title.setVisibility(View.GONE);
        textView_content.setVisibility(View.INVISIBLE);
        readExtrasAndLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.btn_start_pay_order_activity:
                // Until showOrder has brought the order, the tap does nothing.
                if (orderInfo == null) break;
                // Codes 8 and 6 name the pay channel for the server and must match payByWeChat,
                // which showPay checks again when choosing the payment app.
                if (payByWeChat) {
                    presenter.confirmOrder(orderInfo.getOrderNo(), 8, userId);
                } else {
                    presenter.confirmOrder(orderInfo.getOrderNo(), 6, userId);
                }
                break;
            case R.id.iv_pay_wx_order_activity:
                // Only a change of choice swaps the two icons, so tapping the selected one again
                // does nothing.
                if (!payByWeChat) {
                    payByWeChat = true;
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.iv_pay_zfb_order_activity:
                if (payByWeChat) {
                    payByWeChat = false;
                    mIv_alyPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_pay));
                    mIv_wxPay.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kyzs_tickets_order;
    }



    /**
     * With pay data present, WeChat reads a JSON request from getSign and Alipay reads the order
     * string from getUrlForm. When pay is null, no payment app is opened and the screen moves
     * straight to waiting for tickets.
     */
    @Override
    public void showPay(PayBean pay) {
        if (pay.getPay() != null) {
            if (payByWeChat) {
                String prePayId = pay.getPay().getSign();
                startWeChatPay(prePayId);
            } else {
                String urlForm = pay.getPay().getUrlForm();
                startAliPay(urlForm);
            }
        } else {
            showTicketWaiting();
        }
    }

    /**
     * Code -99 on either request logs the user out: login data is cleared, the login screen opens,
     * userId is nulled and every activity above HomeActivity is closed. Other OrderBuy failures
     * show the pay error dialog in mode 0 with a retry that does nothing, and other OrderQuery
     * failures show the server message as a toast.
     */
    @Override
    public void showStatus(TicktKyzsOrderContract.Type requestType, int code, String msg) {
        switch (requestType) {
            case OrderBuy:
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    this.userId = null;
                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                } else {
                    new PayErrorDialog(this, new PayErrorDialog.RetryListener() {
                        @Override
                        public void onRetry(int type) {
                        }
                    }).showError(0);
                }
                break;
            case OrderQuery:
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    this.userId = null;
                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                } else {
                    showToast(this, msg);
                }
                break;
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

    /**
     * The date value is the moment both countdowns measure elapsed time up to.
     */
    @Override
    public void showOrder(OrderInfoBean order, long date) {
        // An answer without an order leaves the one shown as it was.
        if (order == null) return;
        //渲染
        this.orderInfo = order;
        renderOrderDetail(date);

    }

    /**
     * Fills the header and order texts, then picks the state by status: 1 unpaid or still waiting
     * after payment, 3 paid and waiting for tickets, 2 cancelled, 5 issuing failed, 4 issued. Any
     * other status sets the status text to null.
     */
    private void renderOrderDetail(long date) {
        if (orderInfo != null) {


            mTvTopList.get(0).setText(orderInfo.getCinemaName());
            mTvTopList.get(1).setText(orderInfo.getMovieName());
            totalMoney = orderInfo.getTotalMoney();
            // planTime must be a date part and a time part separated by a space; with no space the
            // time lookup throws.
            String[] planTime = orderInfo.getPlanTime().split(" ");
            // The show line reads date, then time, then language and screen type inside full-width
            // brackets.
            String countTime = DateFormatUtils.formatDate(planTime[0]) + " " + TimeUtils.formatTime(planTime[1]) + " （" + orderInfo.getLanguage() + orderInfo.getScreenType() + "）";
            mTvTopList.get(2).setText(countTime);
            mTvTopList.get(3).setText(orderInfo.getCinemaName());
            StringBuilder seatNames = new StringBuilder();
            // seatInfo is a comma list of row_column pairs: "5_7,5_8" becomes "5排7座,5排8座". An
            // entry without an underscore throws on the column lookup.
            String[] seats = orderInfo.getSeatInfo().split(",");
            for (int i = 0; i < seats.length; i++) {
                String[] line = seats[i].split("_");
                seatNames.append(line[0]).append("排").append(line[1]).append("座");
                if (i < seats.length - 1) {
                    seatNames.append(",");
                }
            }
            mTvTopList.get(4).setText(orderInfo.getHallName() + " " + seatNames.toString());
            mTvTopList.get(5).setText("购买手机号：" + orderInfo.getMobile());

            // The same poster feeds two views: center-cropped with a placeholder into the poster,
            // blurred into the background.
            ImageLoader.getInstance().loadCenterCrop(this,
                    orderInfo.getMovie().getPosters(), mIv_poster, R.drawable.film_review_poster);
            ImageLoader.getInstance().loadBlurred(this, orderInfo.getMovie().getPosters(), mIv_background);


            mTvCenterList.get(0).setText(orderInfo.getOrderNo());
            mTvCenterList.get(1).setText(orderInfo.getCreateTime());
            mTvCenterList.get(2).setText(String.format("%s元", MoneyUtils.formatMoney(totalMoney)));
            mTvCenterList.get(4).setText(orderInfo.getMobile());
            String status = null;
            switch (orderInfo.getStatus()) {
                case 1:
                    status = "待支付";
                    // Paid here, but the server has no notice of it yet: wait and ask again.
                    if (mLl_waite.getVisibility() == View.VISIBLE) {
                        showTicketWaiting();
                        break;
                    }
                    showUnpaidState(orderInfo.getStatus(), date);
                    mTvCenterList.get(5).setText(ticketOrderTip);
                    break;
                // Paid: showUnpaidState takes its other branch and starts the issuing countdown
                // from the pay time, which also polls the order.
                case 3:
                    status = "已支付";
                    showUnpaidState(orderInfo.getStatus(), date);
                    mTvCenterList.get(5).setText(ticketOrderTip);
                    break;
                // A cancelled order is shown as timed out: message 0 makes timeoutHandler write
                // the timeout text and open the error dialog that closes this screen on retry.
                case 2:
                    status = "已取消";
                    timeoutHandler.sendEmptyMessage(0);
                    mTvCenterList.get(5).setText(ticketOrderTip);
                    break;
                // Stops ticketQueryTask before posting 0, so the failure panel is shown and no
                // further timed reload from that task runs.
                case 5:
                    status = "出票失败";
                    ticketErrorHandler.removeCallbacks(ticketQueryTask);
                    ticketErrorHandler.sendEmptyMessage(0);
                    mTvCenterList.get(5).setText(ticketOrderTip);
                    break;
                // After one second, opens the ticket details with is_first_show set, removes the
                // seat-selection screens matching orderType, and finishes this screen; until then
                // the issued texts stay visible.
                case 4:
                    status = "出票成功";
                    ticketErrorHandler.removeCallbacks(ticketQueryTask);
                    mTvTopList.get(6).setText("已出票");
                    mTvCenterList.get(5).setText(ticketUseNotice);
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no",orderInfo.getOrderNo());
                        bundle.putBoolean("is_first_show",true);
                        openActivity(MovieticketInfoActivity.class,bundle);
                        if (orderType == 1) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectKyzsSeatActivity.class);
                        } else if (orderType == 2) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectActivitySeatActivity.class);
                        }
                        finish();
                    }, 1000);
                    break;
            }
            mTvCenterList.get(3).setText(status);
        } else {
            switch (orderInfo.getStatus()) {
                case 3:
                    mTvCenterList.get(5).setText(ticketOrderTip);
                    break;
                case 5:
                    //出票失败
                    ticketErrorHandler.removeCallbacks(ticketQueryTask);

                    ticketErrorHandler.sendEmptyMessage(0);

                    mTvCenterList.get(3).setText("出票失败");
                    mTvCenterList.get(5).setText(ticketOrderTip);

                    break;
                case 4:
                    //出票成功
                    ticketErrorHandler.removeCallbacks(ticketQueryTask);

                    mTvTopList.get(6).setText("已出票");
                    mTvCenterList.get(3).setText("出票成功");
                    mTvCenterList.get(5).setText(ticketUseNotice);
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no",orderInfo.getOrderNo());
                        bundle.putBoolean("is_first_show",true);
                        openActivity(MovieticketInfoActivity.class,bundle);
                        if (orderType == 1) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectKyzsSeatActivity.class);
                        } else if (orderType == 2) {
                            ActivityStackManager.getInstance().removeActivitiesOfClass(SelectActivitySeatActivity.class);
                        }
                        finish();
                    }, 1000);
                    break;

            }
        }
    }

    @Override
    public void showCouponCount(Integer count) {

    }

    /**
     * For status 1 it fills the amount texts and the pay button and starts the 900-second payment
     * countdown from the creation time. For any other status it starts the issuing countdown from
     * the pay time, but only while ticketWaitCountdown is 0, so reloads during polling do not
     * start a second task.
     */
    private void showUnpaidState(int orderStatus, long date) {
        if (orderStatus == 1) {
            mTvCenterListTop.get(0).setText(String.format("%s元", MoneyUtils.formatMoney(totalMoney)));
            mTvCenterListTop.get(1).setText(String.format("%s张", orderInfo.getTicketRightsCount()));

            // Only the amount gets the style_text look: the span starts at index 2, just past 应付,
            // and runs for the amount's length; if formatMoney gives "35.00", the text is 应付35.00元
            // and the span covers 2 to 7.
            SpannableStringBuilder pay = new SpannableStringBuilder("应付" + MoneyUtils.formatMoney(totalMoney) + "元");
            pay.setSpan(new TextAppearanceSpan(this, R.style.style_text),
                    2, 2 + MoneyUtils.formatMoney(totalMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNeedPay.setText(pay);
            if (totalMoney > 0) {
                btn_startPay.setText("确认支付");
            } else {
                btn_startPay.setText("立即领取");
            }

            // Seconds since creation, measured up to date: an order created 300 seconds earlier
            // starts its countdown at 600. At 900 or more no countdown starts and the timer text
            // is left as it was.
            long limit = TimeUtils.getSecondsBetween(orderInfo.getCreateTime(), TimeUtils.formatTimestamp(date));
            if (limit < 900) {
                unpayCountdown = (int) (900 - limit);
                String msg = TimeUtils.formatCountdown(unpayCountdown);
                mTvTopList.get(6).setText(msg);
                timeoutHandler.postDelayed(unpayCountdownTask, 1000);
            }
        } else {
            if (ticketWaitCountdown == 0) {
                // Same window measured from the pay time: paid 60 seconds earlier, the issuing
                // countdown starts at 840.
                long limit = TimeUtils.getSecondsBetween(orderInfo.getPayTime(), TimeUtils.formatTimestamp(date));
                if (limit < 900) {
                    ticketWaitCountdown = (int) (900 - limit);
                    String msg = TimeUtils.formatCountdown(ticketWaitCountdown);
                    mTvTopList.get(6).setText(msg);
                    ticketErrorHandler.postDelayed(ticketQueryTask, 1000);
                }
            }
        }
    }


    /**
     * Displays the payment countdown. A positive what is the seconds left; 0 or below means time
     * is up, so the timer shows 订单超时 and the error dialog in mode 1 finishes this screen on retry.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                String countTime = TimeUtils.formatCountdown(msg.what);
                mTvTopList.get(6).setText(countTime);
            } else {
                mTvTopList.get(6).setText("订单超时");
                new PayErrorDialog(BuyKyzsTicketsOrderActivity.this, new PayErrorDialog.RetryListener() {
                    @Override
                    public void onRetry(int type) {
                        finish();
                    }
                }).showError(1);
            }
        }

    };
    /**
     * Runs once a second: decrements, reports the new value and reschedules itself until it
     * reaches 0. From 2 it sends 1, then 0, which triggers the timeout, then stops.
     */
    private Runnable unpayCountdownTask = new Runnable() {
        @Override
        public void run() {
            unpayCountdown = unpayCountdown - 1;
            Message msg = new Message();
            msg.what = unpayCountdown;
            timeoutHandler.sendMessage(msg);
            if (unpayCountdown <= 0) {
                timeoutHandler.removeCallbacks(this);
            } else {
                timeoutHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Displays the issuing countdown; a positive what is the seconds left, and 0 or below shows
     * the failure text and swaps the waiting panel for the error panel.
     */
    @SuppressLint("HandlerLeak")
    private Handler ticketErrorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                String countTime = TimeUtils.formatCountdown(msg.what);
                mTvTopList.get(6).setText(countTime);
            } else {
                mTvTopList.get(6).setText("出票失败");
                mLl_waite.setVisibility(View.GONE);
                mLl_error.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Each second counts ticketWaitCountdown down and, while time remains, reloads the order so a
     * status 4 or 5 answer can end the wait; renderOrderDetail removes this task on those
     * statuses. When the count reaches 0 it reports 0 instead, which shows the failure panel.
     */
    private Runnable ticketQueryTask = new Runnable() {
        @Override
        public void run() {
            ticketWaitCountdown = ticketWaitCountdown - 1;
            Message msg = new Message();
            msg.what = ticketWaitCountdown;
            ticketErrorHandler.sendMessage(msg);
            if (ticketWaitCountdown <= 0) {
                ticketErrorHandler.removeCallbacks(this);
            } else {
                ticketErrorHandler.postDelayed(this, 1000);
                presenter.loadOrder(orderNo, userId);
            }
        }
    };

    /**
     * Rereads userId each time the screen becomes visible, so an id saved by a later login
     * replaces the null that showStatus left.
     */
    @Override
    protected void onStart() {
        super.onStart();
        userId = (String) SpUtils.get(this, "userId", "");

    }

    /**
     * Stops both countdown tasks so they no longer post to the handlers or reload the order after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timeoutHandler.removeCallbacks(unpayCountdownTask);
        ticketErrorHandler.removeCallbacks(ticketQueryTask);
    }

    /**
     * payInfo is the JSON string from getSign; its fields fill the PayReq sent to the WeChat app,
     * with packageValue fixed to Sign=WXPay as WeChat app payment expects. The result does not
     * return here; a WeChat success reaches paySuccess through EventBus.
     */
    private void startWeChatPay(String payInfo) {
        PayInfo payBean = JSON.parseObject(payInfo, PayInfo.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);

        PayReq request = new PayReq();
        request.appId = payBean.getAppid();
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        request.sign = payBean.getSign();
        api.sendReq(request);

    }

    /**
     * Receives Alipay results on the main thread; what 1 carries the result map. Status 9000 is
     * Alipay's success code and leads to the waiting panel; any other status only shows a failure
     * toast and leaves the pay panel as it was.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(BuyKyzsTicketsOrderActivity.this, "支付成功");

                        showTicketWaiting();
                    } else {
                        showToast(BuyKyzsTicketsOrderActivity.this, "支付失败");
                    }


                    break;
                default:

                    break;
            }
        }

    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands the result
     * map to payResultHandler instead of touching views. The parameter shadows the orderInfo field
     * and holds the order string from getUrlForm.
     */
    private void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(BuyKyzsTicketsOrderActivity.this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);

            }
        };
        Thread payThread;
        payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Called on the main thread for every PaySuccess event; only type wxPay moves to waiting,
     * since Alipay results arrive through payResultHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess paySuccess) {
        String payType = MoneyUtils.asString(paySuccess.getType());
        LogUtils.debug("----paySuccess----type---->" + payType);
        if (!TextUtils.isEmpty(payType)) {
            if ("wxPay".equals(payType)) {
                showTicketWaiting();
            }
        }

    }

}
