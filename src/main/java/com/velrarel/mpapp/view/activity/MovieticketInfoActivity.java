/*
 * Shows the details of one paid movie-ticket order: cinema, film, showtime, seats, payment data, a
 * QR code for the ticket and a map shortcut to the cinema. initView2 attaches an
 * OrderInfoPresenter and starts the request from the intent's order number and the stored user id.
 * The presenter answers through showOrderInfo with the loaded bean or through showOrderMessage
 * with an error code, and showLoading and hideLoading wrap the request. Rendering copies the
 * cinema coordinates and address into fields so a later tap on the location icon can hand them to
 * MapNavigator. The full content layout and the no-network panel are swapped so that one of them
 * is visible at a time.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.OrderInfoContract;
import com.velrarel.mpapp.presenter.OrderInfoPresenter;
import com.velrarel.mpapp.dialog.TicketSuccessDialog;
import com.velrarel.mpapp.dialog.MapSelectDialog;
import com.velrarel.mpapp.utils.EmailValidator;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.ScreenUtils2;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.QrCodeUtils;
import com.velrarel.mpapp.view.viewutils.PartColorTextView;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.MapNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 功    能：订单详情 电影票码
 */

public class MovieticketInfoActivity extends BaseMvpActivity<OrderInfoPresenter> implements OrderInfoContract.View2 {

    /**
     * Top text views in binding order. showOrderInfo uses indexes 0 to 7 for cinema name, address,
     * phone, movie name, ticket count, showtime, cinema name again, and hall with seats.
     */
    @BindViews({R.id.tv_cinema_name_movieticket_info_activity, R.id.tv_cinema_addr_movieticket_info_activity,
            R.id.tv_cinema_phone_movieticket_info_activity, R.id.tv_movie_name_order_activity,
            R.id.tv_ticket_num_order_activity, R.id.tv_movie_time_order_activity,
            R.id.tv_cinema_name_order_activity, R.id.tv_tickets_info_order_activity})
    List<TextView> mTvTopList;
    /**
     * Order detail text views, used by index 0 to 5 in showOrderInfo: amount paid, ticket rights
     * used, order number, order time, pay time and purchase phone.
     */
    @BindViews({R.id.tv_pay_money_movieticket_info_activity,R.id.tv_ticket_right_num_order_activity, R.id.tv_order_code_movieticket_info_activity,
            R.id.tv_order_time_movieticket_info_activity, R.id.tv_pay_time_movieticket_info_activity,
            R.id.tv_order_phone_movieticket_info_activity})
    List<TextView> mTvOrderList;
    @BindView(R.id.tv_order_tip_tickets_info)
    TextView mTvOrderTip;
    @BindView(R.id.iv_poster_order_activity)
    ImageView mIv_poster;
    @BindView(R.id.iv_blur_order_activity)
    ImageView mIv_posterBackground;
    @BindView(R.id.iv_qr_code_order_activity)
    ImageView mIv_ticketQrCode;
    @BindView(R.id.tv_hint_info_movieticket_info_activity)
    TextView mTv_hintInfo;
    @BindView(R.id.tv_ticket_info_order_activity)
    PartColorTextView mTv_ticketContent;

    @BindView(R.id.ll_movie_ticket_all_info_activity)
    RelativeLayout layoutAll;
    @BindView(R.id.ll_qr_code_ticket_info)
    LinearLayout mLl_qrCodeInfo;
    @BindView(R.id.ll_no_net_retry_news)
    LinearLayout layoutNoNet;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.iv_location_movieticket_info_activity)
    ImageView ivLocation;

    /**
     * Read from the "is_first_show" extra. While true, the success dialog opens each time the
     * order is rendered.
     */
    private boolean isFirstShow;
    private OrderInfoBean orderInfo;
    private String orderTip;
    /**
     * latitude, longitude and cinemaAddress are filled by showOrderInfo. Until an order has been
     * shown they hold 0.0, 0.0 and null.
     */
    private double latitude;
    private double longitude;
    private String cinemaAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_movieticket_info;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must be attached before loadIntentData, because that method may call
        // presenter.loadOrderInfo at once.
        presenter = new OrderInfoPresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.movietickets);
        textView_content.setVisibility(View.INVISIBLE);

        loadIntentData();
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfo, long timestamp) {
        this.orderInfo = orderInfo;
        showOrderInfo();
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
    public void showOrderMessage(int code, String error) {
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            // The swap happens only while the panel is hidden, so repeated errors leave the
            // layouts as they are.
            if (layoutNoNet.getVisibility() == View.GONE) {
                layoutAll.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
            }
            showToast(this, error);
        }
    }

    /**
     * Without an extras bundle no request is made. With a bundle, an empty stored userId clears
     * login data and finishes the activity. An empty order number shows the error panel with a
     * toast; otherwise the order is requested from the presenter.
     */
    private void loadIntentData() {
        String userId = (String) SpUtils.get(this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String orderNo = bundle.getString("order_no");
            isFirstShow = bundle.getBoolean("is_first_show", false);
            if (!TextUtils.isEmpty(userId)) {
                if (!TextUtils.isEmpty(orderNo)) {
                    presenter.loadOrderInfo(orderNo, userId);
                } else {
                    if (layoutNoNet.getVisibility() == View.GONE) {
                        layoutAll.setVisibility(View.GONE);
                        layoutNoNet.setVisibility(View.VISIBLE);
                    }
                    showToast(this, "您的订单信息异常");
                }
            }else{
                MPApplication.getInstance().clearLoginInfo();
                finish();
            }
        }
        // Runs whichever branch was taken. requireNonNull throws NullPointerException if the
        // application's hint map has no "order_tip" entry. showOrderInfo prints this value, so it
        // relies on the load result arriving after this line.
        orderTip = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("order_tip")).getDictValue();
    }

    @SuppressLint("SetTextI18n")
    private void showOrderInfo() {
        // Turns a previous error state back into visible content.
        if (layoutAll.getVisibility() == View.GONE) {
            layoutAll.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
        }
        latitude = Double.valueOf(orderInfo.getCinema().getLatitude());
        longitude = Double.valueOf(orderInfo.getCinema().getLongitude());
        cinemaAddress = orderInfo.getCinema().getAddress();
        ImageLoader.getInstance().loadCenterCrop(this, orderInfo.getMovie().getPosters(), mIv_poster, R.drawable.home_movieposter_recycler_hor);
        ImageLoader.getInstance().loadBlurred(this, orderInfo.getMovie().getPosters(), mIv_posterBackground);
        mTvTopList.get(0).setText(orderInfo.getCinemaName());
        mTvTopList.get(1).setText(orderInfo.getCinema().getAddress());
        mTvTopList.get(2).setText("影院电话：" + orderInfo.getCinema().getTel());
        mTvTopList.get(3).setText(orderInfo.getMovieName());
        String format;
        // Type 2 labels the count as an activity ticket. Type 1 and any other value keep the plain
        // movie-ticket label.
        int tickType = orderInfo.getType();
        String type = "电影票";
        if (tickType == 1) {
            type = "电影票";
        } else if (tickType == 2) {
            type = "活动电影票";
        }
        format = type + "%s张";
        // The count fills %s, so a count of 2 gives the label followed by "2张".
        mTvTopList.get(4).setText(String.format(format, orderInfo.getCount()));

        // Expects "yyyy-MM-dd HH:mm...". The date part split on "-" gives month and day, and the
        // first five characters of the time part give HH:mm, so "yyyy-MM-dd HH:mm:ss" shows as
        // "MM月dd日HH:mm" followed by language and screen type in brackets. A value without the
        // space or with fewer date parts throws ArrayIndexOutOfBoundsException.
        String planTime = orderInfo.getPlanTime();
        String[] timeTotal = planTime.split(" ");
        String[] timeDay = timeTotal[0].split("-");
        String showDay = timeDay[1] + "月" + timeDay[2] + "日";
        String showTime = timeTotal[1].substring(0,5);
        mTvTopList.get(5).setText(showDay + showTime + " （"+ orderInfo.getLanguage() + orderInfo.getScreenType() + "）");

        mTvTopList.get(6).setText(orderInfo.getCinemaName());
        // Seats arrive as comma-separated row_column pairs. "3_5,3_6" becomes "3排5座,3排6座", with
        // commas only between entries. A pair without "_" throws ArrayIndexOutOfBoundsException.
        String seat = orderInfo.getSeatInfo();
        String[] arraySeat = seat.split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arraySeat.length; i++) {
            String[] splitSeat = arraySeat[i].split("_");
            sb.append(splitSeat[0] + "排" + splitSeat[1] + "座");
            if (i < arraySeat.length - 1){
                sb.append(",");
            }
        }
        mTvTopList.get(7).setText(orderInfo.getHallName() + "  " + sb.toString());

        // Each substring returned by EmailValidator.findMatches is mapped to color_dd5040, and
        // PartColorTextView draws the rest of the message in color_171717. Duplicate matches
        // collapse into one map key.
        String orderInfoTip = orderInfo.getMessage();
        List<String> listStr = EmailValidator.findMatches(orderInfoTip);
        HashMap<String,Integer> specialMap = new HashMap<>();
        for (int i = 0; i < listStr.size(); i++){
            specialMap.put(listStr.get(i), getResources().getColor(R.color.color_dd5040));
        }
        mTv_ticketContent.setPartText(orderInfoTip,specialMap,getResources().getColor(R.color.color_171717));
        mTvOrderTip.setVisibility(View.VISIBLE);
        mTvOrderTip.setText("注：" + orderTip);
        String qrCode = orderInfo.getQrCode();
        // The QR block is made visible only for a non-empty code. The bitmap is square and half
        // the screen width on each side, so a 1080 px wide screen gives 540 x 540 px.
        if (!TextUtils.isEmpty(qrCode)) {
            int imageSize = ScreenUtils2.getScreenWidth(getApplicationContext()) / 2;
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(qrCode, imageSize, imageSize);
            mIv_ticketQrCode.setImageBitmap(qrCodeBitmap);
            mLl_qrCodeInfo.setVisibility(View.VISIBLE);
        }
        double totalMoney = orderInfo.getTotalMoney();
        mTvOrderList.get(0).setText(String.format("实付金额：%s元", MoneyUtils.formatMoney(totalMoney)));
        int ticketRightsCount = orderInfo.getTicketRightsCount();
        // The ticket-rights line is made visible only for a positive count. With zero or less, it
        // keeps the visibility set by the layout.
        if(ticketRightsCount > 0){
            mTvOrderList.get(1).setVisibility(View.VISIBLE);
            mTvOrderList.get(1).setText(String.format("消耗票权：%s张", ticketRightsCount));
        }
        mTvOrderList.get(2).setText("订单号：" + orderInfo.getOrderNo());
        mTvOrderList.get(3).setText("下单时间：" + orderInfo.getCreateTime());
        mTvOrderList.get(4).setText("支付时间：" + orderInfo.getPayTime());
        mTvOrderList.get(5).setText("购买手机号：" + orderInfo.getMobile());
        // Same rule as order_tip: a missing "notice_for_watch" entry throws NullPointerException.
        String hint = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("notice_for_watch")).getDictValue();
        mTv_hintInfo.setText(hint);

        if (isFirstShow) {
            new TicketSuccessDialog(this).show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_location_movieticket_info_activity:
                // MapNavigator lists the installed map apps. With none, the store page for a map
                // app opens; with one, navigation starts in that app; with two, the user picks one
                // in MapSelectDialog. Each path uses the coordinates and address saved by
                // showOrderInfo.
                MapNavigator mapNavigator = new MapNavigator(MovieticketInfoActivity.this);
                List<String> mapAppList = mapNavigator.getInstalledMapApps();
                switch (mapAppList.size()) {
                    case 0:
                        openMarket("com.autonavi.minimap");
                        break;
                    case 1:
                        String mapName = mapAppList.get(0);
                        // Any single entry other than "amap" goes to navigateBaidu.
                        if ("amap".equals(mapName)) {
                            mapNavigator.navigateAmap(latitude, longitude, cinemaAddress);
                        } else {
                            mapNavigator.navigateBaidu(latitude, longitude, cinemaAddress);
                        }
                        break;
                    case 2:
                        MapSelectDialog selectDialog = new MapSelectDialog(MovieticketInfoActivity.this);
                        selectDialog.setListener(selectedMapAppName -> {
                            if ("amap".equals(selectedMapAppName)) {
                                mapNavigator.navigateAmap(latitude, longitude, cinemaAddress);
                            } else {
                                mapNavigator.navigateBaidu(latitude, longitude, cinemaAddress);
                            }
                        });
                        if (!selectDialog.isShowing()) {
                            selectDialog.showDialog();
                        }
                        break;
                }

                break;
        }
    }

    /**
     * Opens a market details URI for the package through ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app handles that scheme, and the exception is caught here.
     */
    private void openMarket(String packetName) {
        Uri uri = Uri.parse("market://details?id=" + packetName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // no app store available; ignored
        }
    }
}
