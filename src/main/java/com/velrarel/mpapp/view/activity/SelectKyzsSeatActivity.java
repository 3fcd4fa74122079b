/*
 * Lets the user pick seats for one showing and turn them into an order. initView2 reads the
 * launching Bundle, fills the header and asks the presenter for the seat layout. showSeats
 * converts each MpwSeat into a SeatData, marking sold and lover seats, and loads them into the
 * SeatView. The seat view and grid callbacks rebuild selectedSeats, which drives the grid and the
 * confirm button. Confirm needs a logged-in user and exactly maxSelectCount seats, and sends a
 * comma-joined seat id list to the presenter. Once showOrder runs, leaving asks for confirmation
 * and cancels the seats through the presenter, and showOrderCancelled closes the screen.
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
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectKyzsSeatContract;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.presenter.SelectKyzsSeatPresenter;
import com.velrarel.mpapp.utils.DateFormatUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.SeatAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SelectKyzsSeatActivity extends BaseMvpActivity<SelectKyzsSeatPresenter> implements SelectKyzsSeatContract.SelectKyzsSeatView,
        SeatViewListener, SeatAdapter2.SeatClickListener {
    @BindView(R.id.tv_title_title_layout)
    TextView mTvTitle;
    @BindView(R.id.tv_name_select_seat)
    TextView mTvMovieName;
    @BindView(R.id.tv_info_select_seat)
    TextView mTvMovieInfo;
    @BindView(R.id.rl_lover_tag_seat_select_activity)
    RelativeLayout mRlLoverTag;
    @BindView(R.id.g_view_select_seat)
    GridView gview;
    @BindView(R.id.tv_confirm_select_seat)
    TextView mTvConfirm;
    @BindView(R.id.seat_view)
    SeatView seatView;
    @BindView(R.id.thumbnail_view)
    SeatThumbnailView thumbnailView;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;

    /**
     * Both ids come from the launching Bundle and default to 0 when absent; planId picks the seat
     * layout and both are sent with selectSeat.
     */
    private long activityId;
    private long planId;
    private String cinemaName;
    private String movieName;
    private String hallName;
    private MoviePlansBean plan;
    /**
     * Set to true when any seat has type 1 and never reset; it only controls the lover-seat
     * legend.
     */
    private boolean hasLoverSeat;
    private double price;
    /**
     * Taken from the plan's lock count; it caps the SeatView selection and is also the exact
     * number of seats that confirm requires.
     */
    private int maxSelectCount;
    /**
     * One SeatData per MpwSeat, appended by showSeatMap without clearing; onSeatsChanged resolves
     * the view's reported seats against these instances.
     */
    private List<SeatData> allSeats = new ArrayList<>();
    /**
     * The same list instance is handed to SeatAdapter2 and to SeatView.setSelectedData, so it is
     * edited in place rather than replaced.
     */
    private List<SeatData> selectedSeats = new ArrayList<>();
    private SeatAdapter2 seatAdapter;
    /**
     * Empty string when no user is stored; confirm then opens the login screen instead of
     * submitting.
     */
    private String userId;
    /**
     * Set by showOrder and passed to cancelSeat when the user leaves after ordering.
     */
    private String orderNo;
    private boolean orderCreated; //是否已创建订单

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Once an order exists, the hardware back key shows the leave dialog and returning true
        // consumes the event; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderCreated) {
            showLeaveConfirm();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reread on every start, so a login completed on another screen is seen when the user
        // returns here.
        userId= (String) SpUtils.get(this,"userId","");
    }

    private void showSeatMap(List<MpwSeat> seats) {
        // A null or empty layout is treated as the showing being offline; the dialog's button
        // closes the screen.
        if (seats == null || seats.size() <= 0) {
            showErrorAndFinish("该场次已下线");
            return;
        }
        List<SeatData> soldSeats = new ArrayList<>();
        for (MpwSeat mseat : seats) {
            SeatData seat = new SeatData();
            // state is 1 for a sold seat and 0 for a free one.
            seat.state = mseat.getState() ? 1 : 0;
            // The Point holds graph row as x and graph column as y; onSeatsChanged matches
            // selections on this pair.
            seat.position = new Point(mseat.getGraphRow(), mseat.getGraphCol());
            seat.row = mseat.getRow();
            seat.col = mseat.getCol();
            seat.graphCol = mseat.getGraphCol();
            seat.graphRow = mseat.getGraphRow();
            seat.foreignSeatId = mseat.getForeignSeatId();

            // Type 1 marks half of a lover pair: loverType 1 is the left half, 2 the right half,
            // and 0 an ordinary seat.
            if (mseat.getType() == 1) {
                hasLoverSeat = true;
                seat.loverType = mseat.isLoverLeft() ? 1 : 2;
            } else {
                seat.loverType = 0;
            }
            allSeats.add(seat);
            //已售的座位
            if (mseat.getState()) {
                soldSeats.add(seat);
            }
        }

        //有情侣座时显示情侣座标识
        if (hasLoverSeat) mRlLoverTag.setVisibility(View.VISIBLE);

        // The sold list holds the same SeatData instances as allSeats, only filtered by state.
        seatView.setmMaxSelectedCount(maxSelectCount);
        seatView.setHallName(hallName);
        seatView.setSeatData(allSeats);
        seatView.setSoldData(soldSeats);
    }

    @Override
    public void onSeatClicked(int seatCount) {
        // seatCount is not used; the message is fixed.
        Toast.makeText(this, "情侣座超出座位数量限制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeatLongClicked(int seatCount) {
        Toast.makeText(this, "最多选择" + seatCount + "个座位", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSeatsChanged(List<SeatData> seats) {
        if (seats == null) return;
        selectedSeats.clear();
        for (SeatData seatData : seats) {
            // Maps each seat reported by the view to the instance in allSeats, so selectedSeats
            // keeps the foreignSeatId and loverType set in showSeatMap. Every entry at the same point is
            // added.
            for (int i = 0; i < allSeats.size(); i++) {
                // For example, if the view reports a seat at (3, 5), every allSeats entry whose
                // position is (3, 5) is added, so a duplicate point yields duplicate selections.
                int x = seatData.position.x;
                int y = seatData.position.y;
                int x1 = allSeats.get(i).position.x;
                int y1 = allSeats.get(i).position.y;
                if (x == x1 && y == y1) {
                    selectedSeats.add(allSeats.get(i));
                }
            }
        }
        //统一刷新被选座位
        refreshSelectedSeats();
    }

    @Override
    public void onCloseClick(int mSeats) {
        if (selectedSeats.get(mSeats).isCouple()) {
            // 情侣座需同时移除相邻的另一半
            int loverX = selectedSeats.get(mSeats).isCoupleLeft() ? selectedSeats.get(mSeats).graphCol + 1 : selectedSeats.get(mSeats).graphCol - 1;
            int loverY = selectedSeats.get(mSeats).graphRow;
            List<SeatData> seats = new ArrayList<>();
            for (int i = 0; i < selectedSeats.size(); i++) {
                if (!(selectedSeats.get(i).graphCol == loverX && selectedSeats.get(i).graphRow == loverY)&&!(selectedSeats.get(i).graphCol==selectedSeats.get(mSeats).graphCol&&selectedSeats.get(i).graphRow==selectedSeats.get(mSeats).graphRow)) {
                    seats.add(selectedSeats.get(i));
                }
            }
            selectedSeats.clear();
            selectedSeats.addAll(seats);
        } else {
            // remove(int) removes by position, not by value.
            selectedSeats.remove(mSeats);
        }

        // Pushes the edited list back so the map's highlighted seats match the grid.
        seatView.setSelectedData(selectedSeats);
        //统一刷新被选座位
        refreshSelectedSeats();
    }

    @Override
    public void onSeatsReset() {
        Toast.makeText(this, "不能留空座", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectionCleared() {
        Toast.makeText(this, "选择的座位已被售出", Toast.LENGTH_SHORT).show();
    }


    /**
     * Creates the adapter lazily on the first non-empty selection and reuses it afterwards; an
     * empty selection hides the grid and switches the confirm button to its prompt state.
     */
    private void refreshSelectedSeats() {
        if (selectedSeats.size() > 0) {
            if (gview.getVisibility() != View.VISIBLE) {
                gview.setVisibility(View.VISIBLE);
            }
            if (seatAdapter == null) {
                seatAdapter = new SeatAdapter2(this, selectedSeats, price,false,this);
                gview.setAdapter(seatAdapter);
            } else {
                seatAdapter.setItems(selectedSeats);
                seatAdapter.notifyDataSetChanged();
            }
            mTvConfirm.setText("立即领票");
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_ff9e18_change));
        } else {
            gview.setVisibility(View.GONE);
            mTvConfirm.setText("请先选座");
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.color_ffe4a4));
        }
    }

    @Override
    public void initData() {
        // Both clicks go to this activity's onClick; seat map events come back through the
        // SeatViewListener methods.
        mTvConfirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        seatView.setOnChooseSeatListener(this);
    }


    @Override
    public void initView2() {
        // The presenter must be attached before bindPlanInfo calls loadSeats, and readIntent must
        // run first because bindPlanInfo reads plan.
        presenter = new SelectKyzsSeatPresenter();
        presenter.attachView(this);
        seatView.attachThumbnailView(thumbnailView);
        seatView.setSeatState(1);
        readIntent();

        bindPlanInfo();
    }

    private void readIntent() {
        // With no extras, ids stay 0 and strings null; hallName, price and maxSelectCount are set
        // only when plan_info is present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getLong("activity_id", 0);
            planId = bundle.getLong("plan_id", 0);
            cinemaName = bundle.getString("cinema_name");
            movieName = bundle.getString("movie_name");
            plan = bundle.getParcelable("plan_info");
            if (plan != null) {
                hallName = plan.getHallName();
                price = plan.getPrice();
                maxSelectCount = plan.getLockCount();
            }
        }
    }

    private void bindPlanInfo() {
        mTvTitle.setText(cinemaName);
        mTvMovieName.setText(movieName);
        // planTime is expected as a date and a time separated by one space; index 0 is formatted
        // as the date and index 1 as the time.
        String[] times = plan.getPlanTime().split(" ");
        String planTime = DateFormatUtils.formatDate(times[0]) + " " + com.velrarel.mpapp.utils.TimeUtils.formatTime(times[1]);
        // Language and screen type are joined with no separator between them.
        String info = planTime + " " + plan.getLanguage() + plan.getScreenType();
        mTvMovieInfo.setText(info);

        // Loading is started last; the layout arrives later through showSeats.
        presenter.loadSeats(planId);
    }

    @Override
    public void showSeats(List<MpwSeat> seats) {
        showSeatMap(seats);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_select_seat:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Requires an exact match, not just at most: with maxSelectCount 2 and one seat
                // chosen, only the toast is shown.
                if (maxSelectCount!=selectedSeats.size()){
                    showToast(SelectKyzsSeatActivity.this,"本场次需要选择"+maxSelectCount+"个座位");
                    return;
                }
                // Seat ids a, b, c become "a,b,c", with a comma only between items.
                StringBuilder seatIds = new StringBuilder();
                for (int i = 0; i < selectedSeats.size(); i++) {
                    seatIds.append(selectedSeats.get(i).foreignSeatId);
                    if (i < selectedSeats.size() - 1) {
                        seatIds.append(",");
                    }
                }
                presenter.selectSeat(planId, seatIds + "",activityId,userId);
                break;
            case R.id.iv_back_title_layout:
                // Same rule as the hardware back key: confirmation only after an order exists.
                if (orderCreated) {
                    showLeaveConfirm();
                } else finish();
                break;
        }
    }

    @Override
    public void showOrder(OrderInfoBean order) {
        // Marked before opening the order screen, so coming back here routes both back paths
        // through the leave dialog.
        orderCreated = true;
        orderNo = order.getOrderNo();
        Bundle b = new Bundle();
        b.putString("order_no", order.getOrderNo());
        b.putInt("order_type", order.getType());
        openActivity(BuyKyzsTicketsOrderActivity.class, b);
    }

    private void showLeaveConfirm() {
        String title = "返回后，您选中的座位不再保留";
        String left = "继续选座";
        String right = "离开";
        // The first button does nothing and keeps the user on this screen; the second cancels the
        // seats.
        HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {
                //nothing
            }

            // "Leave" cancels the seats. The screen closes only when showOrderCancelled arrives.
            @Override
            public void onSecondClick() {
                presenter.cancelSeat(orderNo, userId);
            }
        });
        dialog.showWithOptions(title, left, right, true);
        dialog.show();
    }

    @Override
    public void showOrderCancelled(Boolean result) {
        // Closes regardless of the result value.
        finish();
    }

    private void showErrorAndFinish(String msg) {
        // Only the second button closes the screen; the first does nothing.
        HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {
                //nothing
            }

            @Override
            public void onSecondClick() {
                finish();
            }
        });
        dialog.showWithCancelable(msg, "确定", false);
        dialog.show();
    }

    @Override
    public void showStatus(SelectKyzsSeatContract.Type type, int code, String msg) {
        switch (type) {
            case Add: case Delete:
                // A code of -99 clears stored login data and opens the login screen, returning
                // before the loading dialog is hidden below.
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    return;
                } else {
                    showToast(this, msg);
                }
                break;

            case Seat:
                // For seat results, code 114 shows the blocking error dialog, code 0 closes the
                // screen and still shows the message, and any other code only shows the message.
                if (code == 114) {
                    showErrorAndFinish(msg);
                } else {
                    if (code == 0) {
                        finish();
                    }
                    showToast(this, msg);
                }
                break;
        }
        hideLoadingDialog();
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
    public int getLayoutId() {
        return R.layout.activity_select_seat;
    }

}
