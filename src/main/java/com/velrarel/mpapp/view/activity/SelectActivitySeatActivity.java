/*
 * Shows a movie's details for a ticket offer, loads the seats of one screening plan through the
 * presenter, lets the user pick one, and sends the pick back to the presenter. The presenter calls
 * back into the view methods: showSeats fills the grid, showOrder opens the order screen,
 * showOrderCancelled closes this one, and showStatus reports errors. The flag orderPlaced is set
 * once an order exists. From then on, leaving by the title back icon or the device back key first
 * asks for confirmation and cancels the held seat through the presenter.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.velrarel.mpapp.contract.SelectSeatKyzsContract;
import com.velrarel.mpapp.presenter.SelectSeatKyzsPresenter;
import com.velrarel.mpapp.dialog.ExplainDialog;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.view.adapter.SeatAdapter;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectActivitySeatActivity extends BaseMvpActivity<SelectSeatKyzsPresenter> implements SelectSeatKyzsContract.SelectSeatKyzsView, SeatAdapter.SeatAdapterListener {

    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.iv_poster_create_order_activity)
    ImageView mIv_poster;
    @BindView(R.id.iv_blur_create_order_activity)
    ImageView mIv_posterBackground;
    @BindView(R.id.tv_movie_name_create_order_activity)
    TextView mTv_movieName;
    @BindView(R.id.tv_movie_actor_create_order_activity)
    TextView mTv_movieActor;
    @BindView(R.id.tv_movie_type_create_order_activity)
    TextView mTv_movieType;
    @BindView(R.id.tv_movie_time_create_order_activity)
    TextView mTv_movieTime;
    @BindView(R.id.g_view_select_active_seat)
    GridView gview;
    @BindView(R.id.tv_confirm_select_seat)
    TextView mTvConfirm;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.ll_select_explain)
    LinearLayout mLlSelectExplain;

    private List<SeatInfoBean> seats = new ArrayList<>();
    private int activityType;
    private long activityId;
    private long planId;
    private double price;
    /**
     * Created on the first non-empty seat load and reused afterwards; it stays null while no seats
     * have arrived.
     */
    private SeatAdapter seatAdapter;//座位gridView的适配器
    private String  userId;
    private boolean seatSelected;
    /**
     * Position in seats of the last tapped cell; it is only read while seatSelected is true.
     */
    private int selectedIndex;
    private MovieInfoListBean movieInfo;
    private MoviePlansBean moviePlan;
    /**
     * Becomes true in showOrder and is never reset here, so every later back press goes through
     * showLeaveDialog.
     */
    private boolean orderPlaced;
    private String orderNo;
    private int consumeTicketCount;
    private String intro;

    /**
     * 弹出dialog，对返回进行拦截，调用取消座位的接口
     */
    private void showLeaveDialog() {
        HintDialog hintDialog = new HintDialog(SelectActivitySeatActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
                // Releases the held seat. The screen closes in showOrderCancelled, after the
                // presenter answers, not here.
                presenter.cancelKyzsSeat(orderNo, userId);
            }

            @Override
            public void onFirstClick() {

            }
        });
        hintDialog.showWithOptions("返回后，您选中的座位不再保留", "继续选座", "离开", true);
        hintDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_active_seat;
    }

    @Override
    public void initView() {
        // The presenter must be attached before readExtras, because readExtras starts the seat
        // request. showMovieInfo runs last because it reads movieInfo, intro and activityType,
        // which readExtras fills in.
        presenter = new SelectSeatKyzsPresenter();
        presenter.attachView(this);
        readExtras();
        showMovieInfo();

    }

    /**
     * 获取传递过来的信息
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to 0. The seat request is still sent, with planId 0, if
            // there is no bundle at all.
            activityId = bundle.getLong("activity_id", 0);
            activityType = bundle.getInt("activity_type", 0);
            planId = bundle.getLong("plan_id", 0);
            movieInfo = bundle.getParcelable("movie");
            moviePlan = bundle.getParcelable("plan_info");
            intro = bundle.getString("intro");
            // price and consumeTicketCount keep their default of 0 when no plan was passed.
            if (moviePlan != null) {
                price = moviePlan.getPrice();
                consumeTicketCount = moviePlan.getConsumeTicketRightsCount();
            }
        }
        presenter.loadKyzsSeats(planId);
    }

    /**
     * 展示影片信息
     */
    private void showMovieInfo() {
        ImageLoader.getInstance().loadCenterCrop(this, movieInfo.getPosters(), mIv_poster, R.drawable.film_review_poster);
        ImageLoader.getInstance().loadBlurred(this, movieInfo.getPosters(), mIv_posterBackground);
        mTv_movieName.setText(movieInfo.getName());
        mTv_movieActor.setText(movieInfo.getActor());
        mTv_movieType.setText(movieInfo.getType());
        mTv_movieTime.setText(movieInfo.getPublishTime() + "全国上映");
        // With no intro text, the explain row is hidden and its click handler also ignores taps.
        if (TextUtils.isEmpty(intro)){
            mLlSelectExplain.setVisibility(View.GONE);
        }

        // Type 1 lays seats out in two columns and type 2 in one. Any other value keeps the title
        // and column count from the layout.
        if (activityType == 1) {
            mTvTitle.setText("免费领票");
            gview.setNumColumns(2);
        } else if (activityType == 2) {
            mTvTitle.setText("领一免一");
            gview.setNumColumns(1);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is read in onStart rather than initView, so the value is refreshed after returning
        // from LoginActivity. An empty string means no user is logged in.
        userId = (String) SpUtils.get(this, "userId","");
    }

    @Override
    public void initListener() {
        mTvConfirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mLlSelectExplain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                // Before an order exists, back just closes the screen. After one exists, the user
                // is asked first.
                if (orderPlaced) {
                    showLeaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_confirm_select_seat:
                // Tapping confirm without a stored user id sends the user to log in instead of
                // submitting.
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (seatSelected) {
                        // This is the chosen seat's own order number. It shadows the field
                        // orderNo, which is set only in showOrder.
                        String orderNo = seats.get(selectedIndex).getOrderNo();
                        presenter.selectKyzsSeat(planId, orderNo, activityId, userId);
                    } else {
                        showToast(this, "请先选择座位");
                    }
                }
                break;
            case R.id.ll_select_explain:
                if (!TextUtils.isEmpty(intro)) {
                    new ExplainDialog(this).showText(intro);
                }

                break;
        }
    }


    private void refreshSeats() {
        //判断座位信息集合是否为空
        if (seats.size() > 0) {
            if (seatAdapter == null) {
                // Later loads only notify this same adapter, which was given the seats list
                // itself; seats must therefore be modified in place, not replaced.
                seatAdapter = new SeatAdapter(this, seats, activityType, this);
                gview.setAdapter(seatAdapter);
            } else {
                seatAdapter.notifyDataSetChanged();
            }
        } else {//座位信息集合为空时提示获取失败
            showToast(this, "获取座位信息失败");
        }
    }

    private void showFinishDialog(String content) {

        HintDialog hintDialog = new HintDialog(SelectActivitySeatActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
                finish();
            }

            @Override
            public void onFirstClick() {

            }
        });
        // The dialog is not cancelable, so its single button, which finishes the activity, is the
        // only way out.
        hintDialog.showWithCancelable(content, "确定", false);
        hintDialog.show();
    }

    @Override
    public void showSeats(List<SeatInfoBean> list) {
        // New seats are appended. Anything already in the list is kept, so a second load adds
        // after the first.
        seats.addAll(list);
        refreshSeats();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showOrder(OrderInfoBean bean) {
        // The order number is stored so that a later cancel from showLeaveDialog can refer to this
        // order.
        orderPlaced = true;
        orderNo = bean.getOrderNo();
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);
        bundle.putInt("order_type", bean.getType());
        openActivity(BuyKyzsTicketsOrderActivity.class, bundle);
    }

    @Override
    public void showOrderCancelled(Boolean isSuccess) {
        // The screen closes whatever the result flag says.
        finish();
    }

    @Override
    public void showStatus(SelectSeatKyzsContract.Type type, int statusCode, String msg) {
        switch (type) {
            case Seat:
                // For seat loading, code 114 shows a blocking dialog that ends the screen; any
                // other code shows a toast only.
                if (statusCode == 114) {
                    showFinishDialog(msg);
                } else {
                    showToast(this, msg);
                }
                break;
            case Add:
            case Delete:
                // For the Add and Delete requests, code -99 clears the saved login and opens
                // LoginActivity; other codes show the message.
                if (statusCode == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                } else {
                    showToast(this, msg);
                }
                break;
        }
    }

    @Override
    public void onSeatClick(int position) {
        // The index is stored even in the empty-list branch, but there seatSelected stays false,
        // so confirm still refuses to submit.
        this.selectedIndex = position;
        if (seats.size() > 0) {
            seatSelected = true;
            // The plan's price, read from plan_info in readExtras, is handed to MoneyUtils when a
            // seat is picked.
            MoneyUtils.setPrice(price);
            mTvConfirm.setText("立即领取");
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_ff9e18_change));
            seatAdapter.highlightSeat(position);
        } else {
            mTvConfirm.setText("请先选座");
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.color_ffe4a4));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //下单后点击手机返回键，提示座位不再保留
        if (keyCode == KeyEvent.KEYCODE_BACK && orderPlaced) {
            showLeaveDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
