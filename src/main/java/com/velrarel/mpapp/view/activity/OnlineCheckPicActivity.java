/*
 * Shows a viewing group's uploaded screenshots for review, one member at a time. initView reads
 * the group from the launching intent in loadGroupInfo, fills the summary counts and, if some
 * uploads are still unchecked, asks the presenter for the pending members. showPictureList then
 * puts the first member's pictures in a three-column grid. Tapping a picture toggles its reject
 * mark, and the pass button submits the current member's marks. showEmptyState then drops that
 * member and moves to the next, while batch pass goes through a confirm dialog and showPassed
 * marks every uploader as passed.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.OnlineCheckPicContract;
import com.velrarel.mpapp.dialog.ImageHintDialog;
import com.velrarel.mpapp.presenter.OnlineCheckPicPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.CheckImageAdapter;
import com.velrarel.mpapp.view.viewutils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线审核截图
 */
public class OnlineCheckPicActivity extends BaseMvpActivity<OnlineCheckPicPresenter> implements
        OnlineCheckPicContract.OnlineCheckPicView {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.tv_all_num)
    TextView mTvInfoAll;
    @BindView(R.id.tv_check_num)
    TextView mTvInfoCheck;
    @BindView(R.id.tv_all_pass)
    TextView mTvPassAll;
    @BindView(R.id.recycler_check)
    RecyclerView mRvCheck;
    @BindView(R.id.ll_show_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_no_check_data)
    LinearLayout mLlNoCheckData;
    @BindView(R.id.ll_all_pass)
    LinearLayout mLlAllPassCheck;
    @BindView(R.id.tv_send_push)
    TextView mTvSendPush;
    @BindView(R.id.btn_pass)
    Button mBtnPass;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Id of the logged-in user read from shared preferences, defaulting to an empty string, and
     * passed to all three presenter requests.
     */
    private String userId;
    private CheckImageAdapter pictureAdapter;
    /**
     * Members still awaiting manual review; index 0 is the member on screen, whose pictures are
     * submitted.
     */
    private List<UserDataTableBean> userDataList = new ArrayList<>();
    /**
     * Pictures of the member at index 0 of userDataList, shared with the adapter; each starts at
     * check status 1 and switches to 2 when marked rejected.
     */
    private List<WatchFilmGroupOrderPictureBean> pictureList = new ArrayList<>();
    /**
     * Stays 0 when the intent carried no group bean, which makes loadGroupInfo close the screen.
     */
    private long groupId;
    private int currentApplyNum;
    private int uploadPictureNum;
    /**
     * Pass and fail counters shown in mTvInfoCheck and updated locally after each submission.
     */
    private int checkPassNum;
    private int checkFailNum;
    /**
     * How many pictures of the current member are marked rejected; while above zero the pass
     * button reads as a rejection, and it returns to zero after each submission.
     */
    private int rejectNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_check_pic;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // The presenter must be attached before loadGroupInfo, which may call it straight away.
        presenter = new OnlineCheckPicPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("截图审核");

        loadGroupInfo();

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRvCheck.setLayoutManager(manager);
        // Registered on the RecyclerView itself; only taps on the view with id fiv toggle a
        // picture between status 1 and 2.
        mRvCheck.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fiv:
                        // Example: marking two pictures and then unmarking one leaves rejectNum at
                        // 1, so the button still reads as a rejection; unmarking the second
                        // restores the pass label.
                        if (pictureList.get(position).getCheckStatus() == 2) {
                            // 取消拒绝标记
                            rejectNum--;
                            if (rejectNum == 0) {
                                mBtnPass.setText("通过");
                            }
                            pictureList.get(position).setCheckStatus(1);
                        } else {
                            // 标记为拒绝
                            rejectNum++;
                            mBtnPass.setText("拒绝通过");
                            pictureList.get(position).setCheckStatus(2);
                        }
                        // Redraws only the tapped cell so it shows its new mark.
                        pictureAdapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void initData() {
        // The activity handles these clicks itself and onClick dispatches by view id.
        ivBack.setOnClickListener(this);
        mBtnPass.setOnClickListener(this);
        mTvPassAll.setOnClickListener(this);
        mTvSendPush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_pass:
                // Sends every picture of the member at index 0 with its status 1 or 2; does
                // nothing while no member or picture is loaded.
                if (userDataList.size() > 0 && pictureList.size() > 0) {
                    // 人工审核信息的提交
                    WatchFilmGroupOrderPictureBean[] picture = new WatchFilmGroupOrderPictureBean[pictureList.size()];
                    picture = pictureList.toArray(picture);
                    presenter.submitPictureChecks(userDataList.get(0).getId(), picture, userId);
                }
                break;
            case R.id.tv_all_pass:
                // 批量通过前弹框确认
                if (userDataList.size() > 0) {
                    ImageHintDialog dialog = new ImageHintDialog(this, new ImageHintDialog.OnImageHintClickListener() {
                        @Override
                        public void onConfirm() {
                            presenter.passAllPictures(groupId, userId);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.showWithOptions("确认批量通过审核吗？", "确认", "取消", true);
                    dialog.show();
                }
                break;
            case R.id.tv_send_push:
                // 发送团推送消息
                Bundle bundle = new Bundle();
                // SendGroupPushActivity receives the group under the key groupId.
                bundle.putLong("groupId", groupId);
                openActivity(SendGroupPushActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void loadGroupInfo() {
        userId = (String) SpUtils.get(this, "userId", "");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Expects the group as a parcelable under the key groupInfo; with no extras bundle at
            // all, nothing is loaded and the screen stays open.
            WatchfilmGroupInfoBean groupInfoBean = b.getParcelable("groupInfo");
            if (groupInfoBean != null) {
                groupId = groupInfoBean.getId();
                currentApplyNum = groupInfoBean.getCurrentApplyNum();
                uploadPictureNum = groupInfoBean.getUploadPictureNum();
                checkPassNum = groupInfoBean.getUploadPictureCheckSuccessNum();
                // Everything uploaded but not passed counts as failed, e.g. 10 uploaded and 7
                // passed gives 3.
                checkFailNum = uploadPictureNum - checkPassNum;

                String totalInfo = String.format("该团总计：%s人，已上传截图：%s人", currentApplyNum, uploadPictureNum);
                mTvInfoAll.setText(totalInfo);
                String checkInfo = String.format("审核已通过：%s人，审核未通过：%s人", checkPassNum, checkFailNum);
                mTvInfoCheck.setText(checkInfo);
                // With nothing uploaded or everything passed, the matching panel is shown, batch
                // pass is greyed and no pictures are requested.
                if (uploadPictureNum == 0) {
                    mLlNoCheckData.setVisibility(View.VISIBLE);
                    mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                    return;
                } else if (uploadPictureNum == checkPassNum) {
                    mLlAllPassCheck.setVisibility(View.VISIBLE);
                    mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                    return;
                } else {
                    mLlData.setVisibility(View.VISIBLE);
                }
            }
            // Reached when uploads are pending or when no group bean was found; in the second case
            // groupId is still 0 and the screen closes.
            if (groupId != 0) {
                // 获取截图信息
                presenter.loadPictureList(groupId, null, null, 1, userId);
            } else {
                showToast(this, "数据异常，请退出重试");
                finish();
            }
        }
    }


    @Override
    public void showStatus(OnlineCheckPicContract.Type type, int code, String message) {
        // Code -99 makes the screen clear the saved login and open LoginActivity; any other code
        // hides the loading dialog and toasts the message.
        if (code == -99) {
            // 清除登录信息并跳转登录页
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            hideLoadingDialog();
            showToast(this, message);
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
    public void showEmptyState() {
        // A submission with no rejected pictures counts the member as passed, e.g. 4 passed and 2
        // failed become 5 and 1; with rejections the counts stay as they were.
        if (rejectNum == 0) {
            checkPassNum += 1;
            checkFailNum -= 1;
            String checkInfo = String.format("审核已通过：%s人，审核未通过：%s人", checkPassNum, checkFailNum);
            mTvInfoCheck.setText(checkInfo);
        }
        // Reset before the next member is shown so old marks do not carry over.
        rejectNum = 0;
        mBtnPass.setText("通过");
        if (userDataList.size() > 0) {
            // 单个用户人工审核提交后，移除该用户
            userDataList.remove(0);
            if (userDataList.size() > 0) {
                pictureList.clear();
                // Copies the next member's pictures and sets each to status 1, so the new member
                // starts unmarked.
                for (int i = 0; i < userDataList.get(0).getPictureList().size(); i++) {
                    WatchFilmGroupOrderPictureBean bean = userDataList.get(0).getPictureList().get(i);
                    bean.setCheckStatus(1);
                    pictureList.add(bean);
                }

                // updateUserAndPictures runs only when the new member has pictures.
                if (pictureList.size() > 0) {
                    updateUserAndPictures();
                }
            } else {
                // The last pending member was submitted, so the review panel gives way to the
                // all-passed panel and batch pass is greyed.
                mLlData.setVisibility(View.GONE);
                mLlAllPassCheck.setVisibility(View.VISIBLE);
                mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                userDataList.clear();
                pictureList.clear();
            }
        }
    }

    @Override
    public void showPictureList(List<UserDataTableBean> data) {
        // Replaces any earlier list with the presenter's result; only the first member's pictures
        // go into the grid.
        userDataList.clear();
        userDataList.addAll(data);

        if (userDataList.size() > 0) {
            pictureList.clear();
            for (int i = 0; i < userDataList.get(0).getPictureList().size(); i++) {
                WatchFilmGroupOrderPictureBean bean = userDataList.get(0).getPictureList().get(i);
                bean.setCheckStatus(1);
                pictureList.add(bean);
            }

            // The yellow background marks batch pass as usable, the grey one elsewhere as not.
            mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
        } else {
            mLlData.setVisibility(View.GONE);

            // With nothing pending, the fail count from the group info chooses the panel:
            // all-passed when zero, otherwise the no-data panel.
            if (checkFailNum == 0) {
                mLlAllPassCheck.setVisibility(View.VISIBLE);
            } else {
                mLlNoCheckData.setVisibility(View.VISIBLE);
            }

            mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
        }

        if (pictureList.size() > 0) {
            updateUserAndPictures();
        }
    }

    /**
     * Shows the name and phone of the member at index 0; the adapter is created once over the
     * shared pictureList and refreshed through setNewData after that.
     */
    private void updateUserAndPictures() {
        mTvName.setText("姓名：" + userDataList.get(0).getUserName());
        mTvPhone.setText("电话：" + userDataList.get(0).getMobile());

        if (pictureAdapter == null) {
            pictureAdapter = new CheckImageAdapter(this, pictureList);
            mRvCheck.setAdapter(pictureAdapter);
        } else {
            pictureAdapter.setNewData(pictureList);
        }
    }

    @Override
    public void showPassed() {
        // Batch pass counts every uploader as passed, e.g. 10 uploaded gives 10 passed and 0
        // failed.
        checkPassNum = uploadPictureNum;
        checkFailNum = 0;
        String checkInfo = String.format("审核已通过：%s人，审核未通过：%s人", checkPassNum, checkFailNum);
        mTvInfoCheck.setText(checkInfo);

        mLlData.setVisibility(View.GONE);
        mLlAllPassCheck.setVisibility(View.VISIBLE);
        mTvPassAll.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
        // Emptying both lists makes the pass and batch-pass clicks do nothing afterwards.
        userDataList.clear();
        pictureList.clear();
        rejectNum = 0;
    }
}
