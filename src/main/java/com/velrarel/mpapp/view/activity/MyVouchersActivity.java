/*
 * Lists the user's vouchers and, when opened for an order, lets the user pick vouchers to apply.
 * The intent extra type selects the mode: 0 only browses and hides the confirm button, and 1 also
 * brings an order number, a price and preselected coupons. Each change of selection sends the
 * chosen coupon numbers to the presenter. Its check result replaces the checked coupons and the
 * price, and may freeze further selection. Leaving by the back icon, the back key or confirm hands
 * the price and coupons back to the caller as the activity result.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckBean;
import com.velrarel.mpapp.bean.VoucherCheckInfo;
import com.velrarel.mpapp.bean.VoucherListBean;
import com.velrarel.mpapp.contract.MyVouchersContract;
import com.velrarel.mpapp.presenter.MyVouchersPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.VoucherAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyVouchersActivity extends BaseMvpActivity<MyVouchersPresenter> implements MyVouchersContract.View2, VoucherAdapter.OnItemSelectListener {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_bind_vouchers)
    TextView mTvBind;
    @BindView(R.id.edt_exchange_code_myvouchers_activity)
    EditText edt_codeExchange;
    @BindView(R.id.lv_my_vouchers_activity)
    ListView mLvMyVouchers;
    @BindView(R.id.btn_confirm_my_vouchers_activity)
    Button mBtnConfirm;

    private VoucherAdapter adapter;
    private String userId;
    private String orderNo;
    /**
     * List rows, each wrapping a VoucherBean with a selected flag; rebuilt on every showVouchers
     * call.
     */
    private List<VoucherListBean> vouchers = new ArrayList<VoucherListBean>();
    private List<VoucherCheckInfo> checkedCoupons = new ArrayList<VoucherCheckInfo>(); //返回优惠券消息
    /**
     * Null when the screen is opened in order mode without that extra, hence the null checks
     * wherever it is read.
     */
    private List<VoucherCheckInfo> initialCoupons = new ArrayList<VoucherCheckInfo>(); //初始优惠券
    /**
     * Price reported back to the caller: the value passed in at first, then moneyToPay from each
     * successful check.
     */
    private double vouchersPrice;
    private int voucherType; //入口标识 0--我的优惠券，1--下单


    @Override
    public void initData() {
        mTvBind.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new MyVouchersPresenter();
        presenter.attachView(this);

        textView_title.setText(R.string.my_vouchers);
        textView_content.setVisibility(View.INVISIBLE);

        // Must run before the branch below, since it sets voucherType from the extras.
        loadInitialData();

        if (voucherType == 0) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            if (null != initialCoupons && initialCoupons.size() > 0) {
                mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_round_ec2d2d_change));
                // Preselected coupons count as checked, so confirm works without any new check.
                checkedCoupons.addAll(initialCoupons);
            }
        }
    }


    private void bindVoucherCode() {
        String code = edt_codeExchange.getText().toString().trim();
        // A blank or all-space code only shows a toast. A valid code is sent, and a true bind
        // result reloads the list.
        if (TextUtils.isEmpty(code)) {
            showToast(this, "请输入有效的兑换码");
            return;
        }
        presenter.bindVoucher(code, userId);
    }

    private void loadInitialData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras voucherType stays 0 and the screen only browses.
            voucherType = bundle.getInt("type", 0);
            if (voucherType == 1) {
                orderNo = bundle.getString("order_no");
                vouchersPrice = bundle.getDouble("vouchers_price", 0.0d);
                initialCoupons = bundle.getParcelableArrayList("vouchers_coupons");
            }
        }
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadVouchers(userId);
    }

    /**
     * The first call creates the adapter with voucherType; later calls hand it the rebuilt list.
     */
    private void updateAdapter() {
        if (null == adapter) {
            adapter = new VoucherAdapter(this, vouchers, voucherType);
            adapter.setOnItemSelectListener(this);
            mLvMyVouchers.setAdapter(adapter);
        } else {
            adapter.setItems(vouchers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUseClick(int position) {

    }

    @Override
    public void onSelectionChanged(List<String> ids) {
        // ids are list positions given as strings. Example: with rows A, B and C, the ids "0" and
        // "2" give A's and C's coupon numbers joined by a comma, and that string goes to
        // checkVouchers.
        if (ids.size() > 0) {
            mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_round_ec2d2d_change));
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                String id = null;
                for (int j = 0; j < vouchers.size(); j++) {
                    if (j == Integer.parseInt(ids.get(i))) {
                        id = vouchers.get(j).getVoucherBean().getCouponNo();
                    }
                }

                temp.append(id);
                if (i < ids.size() - 1) {
                    temp.append(",");
                }
            }
            presenter.checkVouchers(orderNo, temp.toString(), userId);
        } else {
            mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_round_gay_change));
            checkedCoupons.clear();
            adapter.setSelectable(true);
        }
    }

    @Override
    public void showCheckResult(VoucherCheckBean checkBean, String msg) {
        checkedCoupons = checkBean.getCoupons();
        vouchersPrice = checkBean.getMoneyToPay();
        // Example: moneyToPay 0 freezes selection and keeps the last pick, -5 freezes it and
        // removes the last pick, and 12.5 keeps selection open. The coupons and price of this
        // response are stored in every case.
        if (vouchersPrice <= 0.0) {
            adapter.setSelectable(false);
        } else {
            adapter.setSelectable(true);
        }
        if (vouchersPrice < 0.0) {
            adapter.removeLastSelection();
        }
    }

    @Override
    public void showVouchers(List<VoucherBean> vouchers) {
        this.vouchers.clear();
        // Each row starts selected when its coupon number equals that of any coupon passed in on
        // entry.
        for (int i = 0; i < vouchers.size(); i++) {
            VoucherListBean temp = new VoucherListBean();
            temp.setVoucherBean(vouchers.get(i));

            if (initialCoupons != null) {
                for (int j = 0; j < initialCoupons.size(); j++) {
                    if (vouchers.get(i).getCouponNo().equals(initialCoupons.get(j).getCouponNo())) {
                        temp.setSelect(true);
                    }
                }
            }
            this.vouchers.add(temp);
        }

        updateAdapter();
    }

    @Override
    public void showBindResult(Boolean result) {
        if (result) presenter.loadVouchers(userId);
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
    public void onError(MyVouchersContract.Type type, int status_code, String message) {
        // List and bind errors only show a toast, except status -99, which clears the stored login
        // and opens the login screen.
        switch (type) {
            case VouchersList:
            case BindVouchers:
                showToast(this, message);
                if (status_code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                }
                break;
            case CheckVouchers:
                showToast(this, message);
                if (status_code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    // A failed check undoes the pick that caused it. checkedCoupons still holds
                    // the last successful result, and the button is greyed when that list is
                    // empty.
                    adapter.removeLastSelection();
                    if (checkedCoupons.size() <= 0) {
                        mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_button_round_gay_change));
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vouchers;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_vouchers:
                bindVoucherCode();
                break;
            case R.id.iv_back_title_layout:
                // The back icon returns RESULT_OK with the current price and coupons in either
                // mode. The result key vouchers_coupon differs from the vouchers_coupons extra
                // read on entry.
                Intent backIntent = new Intent();
                backIntent.putExtra("vouchers_price", vouchersPrice);
                // The cast needs checkedCoupons to be an ArrayList at runtime.
                backIntent.putParcelableArrayListExtra("vouchers_coupon", (ArrayList<? extends Parcelable>) checkedCoupons);
                setResult(RESULT_OK, backIntent);
                finish();
                break;
            case R.id.btn_confirm_my_vouchers_activity:
                // Confirm needs at least one checked coupon, either preselected or from a
                // successful check.
                if (checkedCoupons.size() > 0) {
                    Intent confirmIntent = new Intent();
                    confirmIntent.putExtra("vouchers_price", vouchersPrice);
                    confirmIntent.putParcelableArrayListExtra("vouchers_coupon", (ArrayList<? extends Parcelable>) checkedCoupons);
                    setResult(RESULT_OK, confirmIntent);
                    finish();
                } else {
                    showToast(this, "请先选择优惠券");
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors the back icon and returns true, so the default back handling in super.onKeyUp is
        // skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("vouchers_price", vouchersPrice);
            intent.putParcelableArrayListExtra("vouchers_coupon", (ArrayList<? extends Parcelable>) checkedCoupons);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
