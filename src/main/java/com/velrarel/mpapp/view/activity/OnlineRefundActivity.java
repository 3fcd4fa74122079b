/*
 * Lists the users of one group whose deposit is still unrefunded and lets the user refund one of
 * them or all of them at once. The group arrives as the "groupInfo" parcelable extra and the user
 * id comes from SpUtils. With both, the activity asks OnlineCheckPicPresenter for page 1, and the
 * presenter answers through the view callbacks below. Those callbacks refill dataList and adjust
 * needRefundNum, the count shown in the header. Leaving by either back route reports RESULT_OK.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.OnlineCheckPicContract;
import com.velrarel.mpapp.presenter.OnlineCheckPicPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.ManagerRefundAdapter;
import com.velrarel.mpapp.dialog.ImageHintDialog;

import java.util.ArrayList;
import java.util.List;

public class OnlineRefundActivity extends BaseMvpActivity<OnlineCheckPicPresenter> implements OnlineCheckPicContract
        .OnlineCheckPicView {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.rv_online_refund)
    RecyclerView mRvData;
    @BindView(R.id.edt_name_user_data)
    EditText mEdtName;
    @BindView(R.id.edt_phone_user_data)
    EditText mEdtPhone;
    @BindView(R.id.iv_search_data)
    ImageView mIvSearch;
    @BindView(R.id.rl_no_content)
    RelativeLayout mRlNoContent;
    @BindView(R.id.tv_all_pass)
    TextView mTvPassAll;
    @BindView(R.id.tv_need_refund_num)
    TextView mTvNeedRefund;

    /**
     * The adapter is built on dataList itself, so every callback changes the RecyclerView by
     * clearing or refilling this list and then notifying the adapter.
     */
    private ManagerRefundAdapter refundAdapter;
    private List<UserDataTableBean> dataList = new ArrayList<>();

    private String userId;
    /**
     * Stays 0 when no group bean arrives, which loadIntentData treats as bad data.
     */
    private long groupId;
    /**
     * Users still awaiting a refund. It is set once from the group bean, then kept only locally:
     * zeroed in showPassed and lowered by one in showEmptyState.
     */
    private int needRefundNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_refund;
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mTvPassAll.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must exist and be attached before loadIntentData runs at the end of this
        // method, because that method may call loadPictureList straight away.
        presenter = new OnlineCheckPicPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("押金退还");
        refundAdapter = new ManagerRefundAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(layoutManager);
        mRvData.setAdapter(refundAdapter);
        // Only taps on a row's tv_user_wechat child act. After the user confirms, that row's
        // record id goes to submitPictureChecks with a null second argument.
        mRvData.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_user_wechat:
                        if (dataList.size() > 0) {
                            ImageHintDialog hintDialog = new ImageHintDialog(OnlineRefundActivity.this, new
                                    ImageHintDialog.OnImageHintClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            presenter.submitPictureChecks(dataList.get(position).getId(), null,
                                                    userId);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                            hintDialog.showWithOptions("确认退押金吗？", "确认", "取消", true);
                            hintDialog.show();
                        }
                        break;
                }
            }
        });
        loadIntentData();
    }

    private void loadIntentData() {
        userId = (String) SpUtils.get(this, "userId", "");
        // If the activity starts without extras, neither the list load nor the bad-data exit
        // happens, and the screen stays empty.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            WatchfilmGroupInfoBean infoBean = bundle.getParcelable("groupInfo");
            if (infoBean != null) {
                groupId = infoBean.getId();
                // Pending refunds are uploads minus successful checks: 10 uploaded with 7 passed
                // gives 3, shown as "押金未退还：3人".
                needRefundNum = infoBean.getUploadPictureNum() - infoBean.getUploadPictureCheckSuccessNum();
                mTvNeedRefund.setText(String.format("押金未退还：%s人", needRefundNum));
            }
            // groupId is still 0 when the bean was missing or carried id 0, so the user gets a
            // toast and the activity closes instead of loading.
            if (groupId != 0) {
                presenter.loadPictureList(groupId, null, null, 1, userId);
            } else {
                showToast(this, "数据异常，请退出重试");
                finish();
            }
        }
    }

    @Override
    public void showPassed() {
        // After the batch refund the count goes to 0 and the list empties without a reload. The
        // button gets the shape_button_hui_change background; it keeps its listener, but the empty
        // list stops it from opening the dialog again.
        needRefundNum = 0;
        mTvNeedRefund.setText(String.format("押金未退还：%s人", needRefundNum));
        dataList.clear();
        refundAdapter.notifyDataSetChanged();
        mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
    }

    @Override
    public void onBackPressed() {
        // Gives the same result as the title-bar back button, so the caller gets RESULT_OK however
        // the user leaves.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.iv_search_data:
                // Search trims both fields and restarts at page 1. Blank fields are sent as empty
                // strings, whereas the initial load passes null.
                String name = mEdtName.getText().toString().trim();
                String phone = mEdtPhone.getText().toString().trim();
                presenter.loadPictureList(groupId, name, phone, 1, userId);
                break;
            case R.id.tv_all_pass:
                // The batch prompt is offered only while rows are shown, and it quotes
                // needRefundNum, e.g. "现有押金未退还3人…" for a count of 3.
                if (dataList.size() > 0) {
                    ImageHintDialog hintDialog = new ImageHintDialog(this, new ImageHintDialog
                            .OnImageHintClickListener() {
                        @Override
                        public void onConfirm() {
                            presenter.passAllPictures(groupId, userId);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    hintDialog
                            .showWithOptions(String.format("现有押金未退还%s人，是否进行批量退款?", needRefundNum), "确认", "取消", true);
                    hintDialog.show();
                }
                break;
        }
    }

    @Override
    public void showPictureList(List<UserDataTableBean> list) {
        dataList.clear();
        dataList.addAll(list);
        if (dataList.size() > 0) {
            // Visibility is swapped only when the other view is currently showing, so repeated
            // results of the same kind leave the layout as it is.
            if (mRvData.getVisibility() != View.VISIBLE) {
                mRvData.setVisibility(View.VISIBLE);
                mRlNoContent.setVisibility(View.GONE);
            }
            refundAdapter.setNewData(dataList);
            refundAdapter.notifyDataSetChanged();
        } else {
            if (mRlNoContent.getVisibility() != View.VISIBLE) {
                mRlNoContent.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // Each call lowers the count by one. From 3 it becomes 2 and page 1 is fetched again. From
        // 1 it becomes 0: the list is cleared locally, the button gets the shape_button_hui_change
        // background, and no further request is made.
        needRefundNum--;
        if (needRefundNum == 0) {
            dataList.clear();
            refundAdapter.notifyDataSetChanged();
            mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
        } else {
            presenter.loadPictureList(groupId, null, null, 1, userId);
        }
        mTvNeedRefund.setText(String.format("押金未退还：%s人", needRefundNum));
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
    public void showStatus(OnlineCheckPicContract.Type type, int status, String message) {
        // -99: login token no longer valid
        if (status == -99) {
            // Stored login info is cleared before the login screen opens, and this activity
            // finishes so it is not left behind it.
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            // Any other status closes the loading dialog and shows the message as a toast.
            hideLoadingDialog();
            showToast(this, message);
        }
    }
}
