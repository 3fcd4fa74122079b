/*
 * Lists the user's coupons in a RecyclerView with pull-to-refresh, and lets the user buy more
 * through a dialog. initView2 attaches the presenter, sets up the swipe layout and list, then
 * requests page 1 of vouchers and the unit price. onStart and a refresh also request page 1 again.
 * showCoupons shows the results: a page-1 response replaces the list, and any other response is
 * appended. Buying runs in steps: the dialog gives a quantity, createCouponOrder is sent, and
 * showCouponOrder opens the order page with the returned order number. showStatus handles errors.
 */
package com.velrarel.mpapp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.contract.VoucherContract;
import com.velrarel.mpapp.dialog.BuyCouponDialog;
import com.velrarel.mpapp.presenter.CouponPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.MyCouponAdapter;
import com.velrarel.mpapp.view.viewutils.CustomSwipeToRefresh;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back through the VoucherContract.View2 callbacks that this class
 * implements.
 */
public class MyCouponActivity extends BaseMvpActivity<CouponPresenter> implements VoucherContract.View2, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_content_title_layout)
    TextView mTvBuy;
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.swipe_coupon_list_activity)
    CustomSwipeToRefresh mSwipeLayout;
    @BindView(R.id.rv_coupon_list_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_order)
    RelativeLayout mRlNoContent;
    @BindView(R.id.tv_content_no_content_layout)
    TextView mNoContent;


    /**
     * 用户ID
     */
    private String userId;

    /**
     * 页码
     */

    private int page = 1;

    /**
     * 加载状态
     */
    private LoadState loadState = LoadState.NORMAL;

    /**
     * 优惠券列表适配器
     */
    private MyCouponAdapter adapter;

    /**
     * 优惠劵单价
     */
    private CounponPriceBean priceBean;


    /**
     * 优惠券集合
     */
    private List<VoucherBean> coupons=new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }


    @Override
    public void initData() {
        mTvBuy.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        presenter = new CouponPresenter();
        presenter.attachView(this);
        mNoContent.setText("暂无票券~");
        setupSwipeLayout();
        setupRecyclerView();
        loadCoupons();


    }

    /**
     * The footer holder can be absent before the adapter has bound its footer. The null checks
     * then skip the update, and the stored loadState is applied by nothing else here.
     */
    protected void refreshFooter() {
        if (adapter != null) {
            if (adapter.footerHolder != null) {
                adapter.footerHolder.setLoadState(loadState);
            }
        }
    }

    @Override
    public void showLoading() {

        showLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back_title_layout: {
                finish();
                break;
            }
            case R.id.tv_content_title_layout: {
                if (priceBean != null) {
                    new BuyCouponDialog(this, priceBean, new BuyCouponDialog.BuyListener() {
                        @Override
                        public void onBuy(int quantity) {
                            // The quantity comes from the dialog. The order result arrives later
                            // in showCouponOrder.
                            presenter.createCouponOrder(quantity, userId);
                        }
                    }).show();
                } else {
                    showToast(MyCouponActivity.this, "获取购买单价失败");
                }
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Acts only while the spinner is actually showing. After one second, page goes back to 1
        // so the response replaces the list.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            new Handler().postDelayed(() -> {
                page = 1;
                presenter.loadVouchers(page, userId);
            }, 1000);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Resetting page to 1 makes showCoupons clear and refill coupons, so returning to this
        // screen never duplicates items.
        page = 1;
        presenter.loadVouchers(page, userId);
    }

    /**
     * 读取优惠券
     */
    private void loadCoupons() {
        // The default is an empty string when no id is stored.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadVouchers(page, userId);
        presenter.loadCouponPrice();
    }

    /**
     * 初始化swipeRefreshLayout
     */
    private void setupSwipeLayout() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setDistanceToTriggerSync(200);
        mSwipeLayout.setSize(16777216);
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化recyclerView
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {}));
    }

    @Override
    public void showVouchers(List<VoucherBean> list) {
        showCoupons(list);
    }

    /**
     * 显示优惠券
     *
     * @param list
     */
    private void showCoupons(List<VoucherBean> list) {
        // The spinner stops on every response, empty or not.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // A null or empty result on page 1 shows the no-content view. On a later page it only
        // marks the footer END.
        if (list == null || list.size() <= 0) {
            if(page==1){
                mRlNoContent.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                setLoadState(LoadState.END);
            }

        } else {
            if (page == 1) {
                mRlNoContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Clearing only on page 1 means a refresh that returns 5 items leaves exactly
                // those 5 in coupons.
                coupons.clear();
            }
            coupons.addAll(list);
            // Every non-empty response also sets the footer to END.
            setLoadState(LoadState.END);
            if (adapter == null) {
                // The adapter keeps a reference to coupons, so notifyDataSetChanged later shows
                // the refilled list.
                adapter = new MyCouponAdapter(this, coupons);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void setLoadState(LoadState state) {
        loadState = state;
        // Posting to the UI thread lets setLoadState be called from any thread, because the footer
        // view is only touched there.
        runOnUiThread(() -> refreshFooter());
    }

    @Override
    public void showCouponPrice(CounponPriceBean dataBean) {
        this.priceBean = dataBean;
    }

    @Override
    public void showCouponOrder(CounponOrderBean bean) {
        Bundle bundle = new Bundle();
        // The next screen reads the order number under the key "order_no".
        bundle.putString("order_no", bean.getOrderNo());
        openActivity(BuyCouponOrderActivity.class, bundle);
    }

    @Override
    public void showStatus(int status, String msg) {
        // For status -99, the stored login is cleared and the activity stack is closed above
        // HomeActivity. Any other status shows msg as a toast.
        if (status == -99) {
            MPApplication.getInstance().clearLoginInfo();
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this, msg);
        }

    }

    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }
}
