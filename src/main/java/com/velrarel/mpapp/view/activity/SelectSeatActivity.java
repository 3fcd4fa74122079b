/*
 * Shows a screening's seat map, lets the user pick seats, and locks them to start an order.
 * initView2 attaches the presenter, reads the plan from the Intent, shows the movie line and
 * requests seats, and showSeats turns the server seats into SeatData for SeatView. Picks made on
 * the map arrive in onSeatsChanged, which maps them back onto allSeats and refreshes the
 * selected-seat grid and total; closing a seat in the grid pushes the new selection back into
 * SeatView. Confirming sends the comma-joined seat ids to the presenter, and once showOrder runs,
 * leaving asks first and then releases the lock.
 */
package com.velrarel.mpapp.view.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brivezo.widget.seatview.SeatData;
import com.brivezo.widget.seatview.SeatThumbnailView;
import com.brivezo.widget.seatview.SeatView;
import com.brivezo.widget.seatview.SeatViewListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectSeatContract;
import com.velrarel.mpapp.presenter.SelectSeatPresenter;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.utils.DateFormatUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.adapter.SeatAdapter2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectSeatActivity extends BaseMvpActivity<SelectSeatPresenter> implements SelectSeatContract.SelectSeatView,
        SeatViewListener, SeatAdapter2.SeatClickListener {

    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.seat_view)
    SeatView seatView;
    @BindView(R.id.g_view_select_seat)
    GridView gview;
    @BindView(R.id.tv_confirm_select_seat)
    TextView mTvConfirm;
    @BindView(R.id.tv_info_select_seat)
    TextView mTvMovieInfo;
    @BindView(R.id.tv_name_select_seat)
    TextView mTvMovieName;
    @BindView(R.id.rl_lover_tag_seat_select_activity)
    RelativeLayout mRlLoverTag;
    @BindView(R.id.thumbnail_view)
    SeatThumbnailView thumbnailView;

    private SeatAdapter2 seatAdapter;
    /**
     * Comes from the "plan_info" extra; showMovieInfo reads it without a null check, so the extra
     * must be present.
     */
    private MoviePlanBean moviePlan;


    private long planId;
    private String userId;
    private String hallName;
    private String cinemaName;
    private String movieName;

    /**
     * Price of one seat; the total is this times the number of selected seats.
     */
    private double price;
    /**
     * Above zero only while refreshSeatGrid has seen at least one selected seat and a positive
     * price; confirm does nothing at zero.
     */
    private double totalPrice;

    private boolean hasLoverSeat; //是否情侣座标识
    /**
     * Set by showOrder; from then on both the hardware back key and the title back button open the
     * exit dialog instead of closing.
     */
    private boolean pendingOrder; //携带状态退出
    private String orderNo;

    // 所有座位
    private List<SeatData> allSeats = new ArrayList<>();
    // 选择的座位
    private List<SeatData> selectedSeats = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_seat;
    }

    @Override
    public void initData() {
        mTvConfirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        seatView.setOnChooseSeatListener(this);
    }

    @Override
    public void initView2() {
        presenter = new SelectSeatPresenter();
        presenter.attachView(this);

        seatView.attachThumbnailView(thumbnailView);
        seatView.setSeatState(1);

        readIntentExtras();
        showMovieInfo();

    }

    /**
     * Turns each server seat into a SeatData keyed by its graph row and column, then gives
     * SeatView the hall name, all seats and the sold subset. Null or empty input is shown as an
     * error dialog whose button closes the screen.
     */
    private void buildSeatData(List<MpwSeat> seats) {
        if (seats != null && seats.size() > 0) {

            List<SeatData> sold = new ArrayList<>();

            for (MpwSeat seat : seats) {
                SeatData s = new SeatData();

                // 1: 已售, 0: 可选
                s.state = seat.getState() ? 1 : 0;
                // x holds the graph row and y the graph column; onSeatsChanged matches seats by
                // this pair.
                s.position = new Point(seat.getGraphRow(), seat.getGraphCol());

                s.row = seat.getRow();
                s.col = seat.getCol();
                s.graphCol = seat.getGraphCol();
                s.graphRow = seat.getGraphRow();
                s.foreignSeatId = seat.getForeignSeatId();

                // 情侣座: 1 左座, 2 右座; 普通座: 0
                if (seat.getType() == 1) {
                    hasLoverSeat = true;
                    // Type 1 marks a couple seat: the left half gets 1 and the right half 2, and
                    // any couple seat also shows the couple legend.
                    s.loverType = seat.isLoverLeft() ? 1 : 2;
                } else {
                    s.loverType = 0;
                }

                allSeats.add(s);

                if (seat.getState()) {
                    sold.add(s);
                }
            }

            if (hasLoverSeat) {
                mRlLoverTag.setVisibility(View.VISIBLE);
            }

            seatView.setHallName(hallName);
            seatView.setSeatData(allSeats);
            seatView.setSoldData(sold);

        } else {
            showErrorDialog("该场次已下线");
        }

    }


    /**
     * The first option's handler is empty, so choosing it only keeps the user on the seat screen.
     */
    private void showExitDialog() {
        final HintDialog hintDialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {

            }

            @Override
            public void onSecondClick() {
                //取消锁座
                presenter.cancelSeat(orderNo, userId);

            }
        });
        // Choosing "离开" releases the lock; showOrderCancelled then finishes the screen.
        hintDialog.showWithOptions("返回后，您选中的座位不再保留", "继续选座", "离开", true);
        hintDialog.show();
    }

    /**
     * Without extras, planId stays 0 and the names and plan stay null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            planId = bundle.getLong("plan_id", 0);
            cinemaName = bundle.getString("cinema_name");
            movieName = bundle.getString("movie_name");

            moviePlan = bundle.getParcelable("plan_info");
            if (moviePlan != null) {
                hallName = moviePlan.getHallName();
                price = moviePlan.getPrice();
            }
        }
    }

    private void showMovieInfo() {
        //显示电影信息
        mTvTitle.setText(cinemaName);

        mTvMovieName.setText(movieName);

        // Expects planTime to be a date and a time separated by a space; the time part at index 1
        // must exist.
        String[] timeFormat = moviePlan.getPlanTime().split(" ");
        String time = DateFormatUtils.formatDate(timeFormat[0]) + " " + TimeUtils.formatTime(timeFormat[1]) + " " + moviePlan.getLanguage() + moviePlan.getScreenType();
        mTvMovieInfo.setText(time);

        // Seat loading starts only after the info is shown, and the reply arrives in showSeats.
        presenter.loadSeats(planId);
    }

    /**
     * Example: 3 seats at 35.5 give a total of 106.5, which "#.##" prints as "106.5"; at most two
     * decimals are kept and trailing zeros are dropped.
     */
    private void refreshSeatGrid() {
        if (selectedSeats.size() > 0) {
            if (gview.getVisibility() != View.VISIBLE) {
                gview.setVisibility(View.VISIBLE);
            }

            if (seatAdapter == null) {
                // The adapter is created on the first selection and afterwards reused with the
                // same list.
                seatAdapter = new SeatAdapter2(this, selectedSeats, price, true, this);
                gview.setAdapter(seatAdapter);
            } else {
                seatAdapter.setItems(selectedSeats);
                seatAdapter.notifyDataSetChanged();
            }

            totalPrice = selectedSeats.size() * price;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String str = decimalFormat.format(totalPrice);
            mTvConfirm.setText(String.format("%s元 确认选座", str));
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_ff9e18_change));
        } else {
            gview.setVisibility(View.GONE);
            mTvConfirm.setText("请先选座");
            totalPrice = 0;
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.color_ffe4a4));
        }

    }

    /**
     * Not cancelable, so the only way out is its button, which closes the activity.
     */
    private void showErrorDialog(String message) {
        final HintDialog hintDialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {

            }

            @Override
            public void onSecondClick() {
                finish();
            }
        });
        hintDialog.showWithCancelable(message, "确定", false);
        hintDialog.show();
    }

    @Override
    public void showSeats(List<MpwSeat> seatList) {
        buildSeatData(seatList);
    }

    @Override
    public void showOrderCancelled(Boolean success) { //取消锁座
        finish();
    }

    @Override
    public void showOrder(OrderInfoBean orderInfo) {
        pendingOrder = true; //跳转携带状态
        orderNo = orderInfo.getOrderNo();

        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderInfo.getOrderNo());
        bundle.putInt("order_type", orderInfo.getType());
        openActivity(BuyTicketsOrderActivity.class, bundle);
    }

    @Override
    public void showStatus(SelectSeatContract.Type type, int code, String errorMsg) {
        switch (type) {
            case Add:
            case Delete:
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                } else {
                    showToast(this, errorMsg);
                }
                break;
            case Seat:
                if (code == 114) {
                    showErrorDialog(errorMsg);
                } else {
                    showToast(this, errorMsg);
                }
                break;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_select_seat:  //确认购买
                // Uses totalPrice as the selection check, so confirming needs both a selected seat
                // and a positive price.
                if (totalPrice > 0) {
                    if (TextUtils.isEmpty(userId)) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Example: seat ids A1, A2, A3 are joined as "A1,A2,A3" with no trailing
                        // comma.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectedSeats.size(); i++) {
                            sb.append(selectedSeats.get(i).foreignSeatId);
                            if (i < selectedSeats.size() - 1) {
                                sb.append(",");
                            }
                        }

                        presenter.selectSeat(planId, sb.toString(), userId);
                    }

                }
                break;
            case R.id.iv_back_title_layout:
                if (pendingOrder) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Intercepts back only while an order is pending; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingOrder) {
            showExitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reread on every start, so after signing in on the login screen the new userId is used
        // when this screen comes back.
        userId = (String) SpUtils.get(this, "userId", "");
    }

    @Override
    public void onSeatsChanged(List<SeatData> seats) {
        if (seats == null) {
            return;
        }

        // Rebuilds the selection from scratch with the allSeats objects rather than SeatView's, so
        // foreignSeatId and couple data come from the server seats. Example: a reported position
        // of (4,7) selects the allSeats entry at graph row 4, column 7.
        selectedSeats.clear();

        for (SeatData newData : seats) {
            for (int i = 0; i < allSeats.size(); i++) {
                int curRow = newData.position.x;
                int curCol = newData.position.y;
                int seatRow = allSeats.get(i).position.x;
                int seatCol = allSeats.get(i).position.y;
                if (curRow == seatRow && curCol == seatCol) {
                    selectedSeats.add(allSeats.get(i));
                }
            }
        }

        refreshSeatGrid();
    }

    @Override
    public void onSeatClicked(int maxSelectable) {
        Toast.makeText(this, "情侣座超出座位数量限制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeatLongClicked(int maxSelectable) {
        Toast.makeText(this, "最多选择" + maxSelectable + "个座位", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectionCleared() {
        Toast.makeText(this, "选择的座位已被售出", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeatsReset() {
        Toast.makeText(this, "不能留空座", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCloseClick(int position) {
        // Closing a couple seat drops both halves: the partner is one graph column right of a left
        // half, or one left of a right half, in the same row. Example: a right half at row 3,
        // column 8 removes the seats at columns 7 and 8 and keeps the rest in order.
        if (selectedSeats.get(position).isCouple()) {
            int loverCol = -1;
            if (selectedSeats.get(position).isCoupleLeft()) loverCol = selectedSeats.get(position).graphCol + 1;
            else loverCol = selectedSeats.get(position).graphCol - 1;

            int seatRow = selectedSeats.get(position).graphRow;

            List<SeatData> clipList = new ArrayList<>();
            for (int j = 0; j < selectedSeats.size(); j++) {
                if ((selectedSeats.get(j).graphCol == loverCol && selectedSeats.get(j).graphRow == seatRow)
                        || (selectedSeats.get(j).graphCol == selectedSeats.get(position).graphCol && selectedSeats.get(j).graphRow == selectedSeats.get(position).graphRow)) {
                    continue;
                }
                clipList.add(selectedSeats.get(j));
            }
            selectedSeats.clear();
            selectedSeats.addAll(clipList);
        } else {
            selectedSeats.remove(position);
        }

        // Pushes the trimmed selection back into SeatView so the map matches the grid, then
        // recomputes the grid and total.
        seatView.setSelectedData(selectedSeats);
        refreshSeatGrid();
    }


}
