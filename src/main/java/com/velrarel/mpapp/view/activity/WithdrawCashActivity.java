/*
 * Lets the user confirm a cash withdrawal, of an amount chosen on the previous screen, to an
 * account name and real name. initView2 attaches the presenter and reads the amount and pay type
 * from the intent extras, and these drive the title and hint texts. Each onStart reloads the
 * user's asset info and prefills both fields when an account is on record. Submitting checks both
 * fields, asks for confirmation in a HintDialog and then calls withdrawCash; on success the detail
 * screen opens after 500 ms and this one finishes.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.WithdrawCashContract;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.presenter.WithdrawCashPresenter;
import com.velrarel.mpapp.utils.SpUtils;

public class WithdrawCashActivity extends BaseMvpActivity<WithdrawCashPresenter> implements
    WithdrawCashContract.WithdrawCashView{

    /**
     * 0 selects one payment platform's title and labels, and any other value selects the other's;
     * it stays 0 when the extra is missing.
     */
    private int payType;
    private String alipayAccount;
    private String realName;
    /**
     * Amount from the previous screen, shown in the label and sent unchanged to the presenter.
     */
    private double selectMoney;
    private String userId;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.edt_count)
    EditText editCount;

    @BindView(R.id.edt_name)
    EditText editName;

    @BindView(R.id.tv_money_draw)
    TextView mTv_drawMoney;

    @BindView(R.id.tv_money_cash_hint)
    TextView mTv_drawHint;

    @BindView(R.id.tv_cash_platform)
    TextView mTv_drawPlatform;

    @BindView(R.id.tv_getcash_withdrawcash_activity)
    TextView mTv_commit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        mTv_commit.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new WithdrawCashPresenter();
        presenter.attachView(this);

        // Must run before the title and hint are set, since both read payType and selectMoney.
        readArguments();

        if (payType == 0) {
            textView_title.setText(R.string.get_cash_wechat);
        } else {
            textView_title.setText(R.string.get_cash_alipay);
        }

        // INVISIBLE hides the secondary title text but keeps its space in the layout.
        textView_content.setVisibility(View.INVISIBLE);
        updateHintText();
    }

    private void updateHintText() {
        String hint1 = getResources().getString(R.string.cash_hint1);
        String hint2 = getResources().getString(R.string.cash_hint2);
        String payWay;
        if (payType == 0) {
            mTv_drawPlatform.setText("微信账户名：");
            payWay = "微信";
        } else {
            mTv_drawPlatform.setText("支付宝账户名：");
            payWay = "支付宝";
        }

        // The platform name is inserted between two resource strings to form one hint.
        mTv_drawHint.setText(hint1 + payWay + hint2);
        // The double is printed as Java formats it, so an amount of 50 shows as 50.0.
        mTv_drawMoney.setText("¥" + selectMoney + "元");
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showWithdrawResult() {
        // Waits 500 ms, opens the detail screen with the same type and amount, then finishes so
        // this screen is not left on the back stack.
        new Handler().postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", payType);
            bundle.putDouble("select_money", selectMoney);
            openActivity(WithdrawCashActivityDetialActivity.class, bundle);
            finish();
        }, 500);
    }

    @Override
    public void showStatus(WithdrawCashContract.Type type, int code, String msg) {
        switch (type) {
            // Both request types are handled alike: -99 clears the login and moves to the login
            // screen, and any other code shows msg as a toast.
            case GetCash:
            case GetUserAsset:
                if (code == -99) {
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    showToast(WithdrawCashActivity.this, msg);
                }
                break;
        }
    }

    @Override
    public void showUserAsset(UserAssetInfoBean userAsset) {
        alipayAccount = userAsset.getAlipayAccount();
        realName = userAsset.getRealName();
        // A null account leaves the fields as they are, so the real name is filled only together
        // with an account.
        if(alipayAccount != null) {
            fillAccountInfo();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave selectMoney at 0.0 and payType at 0.
            selectMoney = bundle.getDouble("select_money", 0d);
            payType = bundle.getInt("type", 0);
        }
    }

    private void fillAccountInfo() {
        editCount.setText(alipayAccount);
        editName.setText(realName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen refills the fields from the latest
        // asset info, overwriting edits whenever an account is on record.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadUserAsset(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_getcash_withdrawcash_activity:
                // Checks the account first and then the name, so only one missing-field toast
                // shows at a time.
                if(editCount.getText().toString().trim().length() > 0) {
                    if (editName.getText().toString().trim().length() > 0) {
                        showConfirmDialog("确定提现吗？", "取消", "确定", true);
                    } else {
                        showToast(WithdrawCashActivity.this, "请输入您的真实姓名");
                    }
                } else {
                    showToast(WithdrawCashActivity.this, "请输入有效的账户名");
                }
                break;
        }
    }

    private void submitWithdraw() {
        String name = editName.getText().toString().trim();
        String account = editCount.getText().toString().trim();
        // Checks again after confirmation because the fields can be edited while the dialog is
        // open.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            showToast(this, "请输入有效的账户信息");
        } else {
            presenter.withdrawCash(userId, account, name, selectMoney);
        }
    }

    private void showConfirmDialog(String msg, String cancelLabel, String okLabel, boolean success) {
        final HintDialog hintDialog = new HintDialog(WithdrawCashActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
                // Only the second button submits, and only when success was passed as true; the
                // first button's handler does nothing.
                if (success) {
                    submitWithdraw();
                }
            }

            @Override
            public void onFirstClick() {

            }
        });
        hintDialog.showWithOptions(msg, cancelLabel, okLabel, true);
        hintDialog.show();
    }

}
