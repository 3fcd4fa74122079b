/*
 * Drives the sign-up and edit form for a group film event, using the group parcel passed in the
 * intent extras and a presenter for every network call. loadGroupInfo copies the group's
 * requirement flags through showGroupInfo and chooses between a join button and a
 * save/cancel/check-in row, using the group and order status numbers. For a user who has already
 * joined, presenter.loadApplyInfo leads to showApplyInfo, which fills the form. The flags,
 * maxJoinNum, joinCount, isMale and marriedStatus are shared between onClick, fillUserData and
 * submitJoin. submitJoin validates the fields in order and then calls presenter.applyGroup or
 * updateApplyInfo, whose results come back through showApplied or showApplyUpdated.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupJoinContract;
import com.velrarel.mpapp.presenter.FilmGroupJoinPresenter;
import com.velrarel.mpapp.utils.EmailValidator;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.dialog.GroupCancelDialog;
import com.velrarel.mpapp.popup.SexPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * 报名
 */
public class FilmGroupJoinActivity extends BaseMvpActivity<FilmGroupJoinPresenter> implements FilmGroupJoinContract.JoinView, SexPopup.SexSelectListener {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;

    @BindView(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @BindView(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R.id.ll_sex_join)
    LinearLayout mLlSex;
    @BindView(R.id.ll_wechat_join)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_idcar_join)
    LinearLayout mLlIdCard;
    @BindView(R.id.ll_email_join)
    LinearLayout mLlEmail;
    @BindView(R.id.ll_age_join)
    LinearLayout mLlAge;
    @BindView(R.id.ll_marry_join)
    LinearLayout mLlMerry;
    @BindView(R.id.ll_signup_num_join)
    LinearLayout mLlJoinNum;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    @BindView(R.id.btn_save_join)
    Button mBtnSave;
    @BindView(R.id.btn_check_card_join)
    Button mBtnCheck;
    @BindView(R.id.btn_cancel_join)
    Button mBtnCancel;
    @BindView(R.id.ll_fix_join)
    LinearLayout mLlThreeBtn;
    @BindView(R.id.edt_name_join)
    EditText mEdtName;
    @BindView(R.id.edt_phone_join)
    EditText mEdtPhone;
    @BindView(R.id.edt_wechat_join)
    EditText mEdtWechat;
    @BindView(R.id.edt_idcar_join)
    EditText mEdtIdCard;
    @BindView(R.id.edt_emil_join)
    EditText mEdtEmail;
    @BindView(R.id.edt_age_join)
    EditText mEdtAge;
    @BindView(R.id.ll_man_join)
    LinearLayout mLlMan;
    @BindView(R.id.ll_woman_join)
    LinearLayout mLlWoman;
    @BindView(R.id.iv_man_join)
    ImageView mIvMan;
    @BindView(R.id.iv_woman_join)
    ImageView mIvWoman;

    @BindView(R.id.tv_max_num_join)
    TextView mTvMaxJoin;
    @BindView(R.id.iv_add_num_join)
    ImageView mIvAdd;
    @BindView(R.id.iv_release_join)
    ImageView mIvRelease;
    @BindView(R.id.tv_num_join)
    TextView mTvJoinNum;
    @BindView(R.id.tv_marry_state_join)
    TextView mTvMerryState;
    @BindView(R.id.ll_select_marry_join)
    LinearLayout mLlMerryState;

    /**
     * Set only in loadGroupInfo from the "groupInfo" extra. The click handlers, submitJoin and
     * showApplied read it.
     */
    private WatchfilmGroupInfoBean groupInfo;
    /**
     * Read from SpUtils under the key "userId", with an empty string as the fallback. It is set to
     * null when onError sees a login-expiry code.
     */
    private String userId;
    /**
     * Stays null until showApplyInfo delivers the stored entry. Check-in is blocked until then.
     */
    private UserDataTableBean userData;
    /** 用户是否可保存修改信息 */
    private boolean canSave;
    /** 用户是否可取消活动 */
    private boolean canCancel;
    /** 活动是否需要年龄 */
    private boolean ageRequired;
    /** 活动是否需要邮箱 */
    private boolean emailRequired;
    /** 活动是否需要微信号 */
    private boolean wechatRequired;
    /** 活动是否需要身份证 */
    private boolean idCardRequired;
    /** 活动是否需要婚姻状态 */
    private boolean maritalRequired;
    /** 活动是否需要性别 */
    private boolean sexRequired;
    /** 用户是否可进行签到 */
    private boolean canCheckCard;
    /** 单单最大报名人数 */
    private int maxJoinNum;
    /** 报名人数 */
    private int joinCount = 1;
    /** 是否是男性 */
    private boolean isMale = true;
    /** 是否已婚 */
    private boolean marriedStatus;

    /** 婚姻状态选择器 */
    private SexPopup marriageSelectPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_join;
    }

    @Override
    public void initView() {
        // The presenter is attached before loadGroupInfo runs, because that method may already
        // call loadApplyInfo for a user who has joined.
        presenter  = new FilmGroupJoinPresenter();
        presenter.attachView(this);
        // 初始化标题栏
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("编辑");

        loadGroupInfo();
    }

    /**
     * Registers this activity as the click listener for ten views, so every tap goes through the
     * single switch in onClick.
     */
    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvRelease.setOnClickListener(this);
        mLlMan.setOnClickListener(this);
        mLlWoman.setOnClickListener(this);
        mBtnJoin.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnCheck.setOnClickListener(this);
        mLlMerryState.setOnClickListener(this);
    }

    /**
     * 收到页面传递数据
     */
    private void loadGroupInfo() {
        // The user id is read first so that the presenter calls below and later clicks all use the
        // same value.
        userId =  (String)SpUtils.get(this, "userId", "");
        // With no extras, or no "groupInfo" parcel, nothing is filled in and every permission flag
        // keeps its default false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupInfo = extras.getParcelable("groupInfo");
            if (groupInfo != null) {
                // This must run before the joined-user branch, because it sets the required flags
                // and maxJoinNum that fillUserData reads when the query returns.
                showGroupInfo();
                if (groupInfo.isUserJoinStatus()) {
                    // 此活动用户已经报名过 需要查询用户信息
                    int groupStatus = groupInfo.getGroupStatus();
                    int userOrderStatus = groupInfo.getUserOrderStatus();
                    // Saving needs groupStatus below 4 and an order status that depends on the
                    // check flag: 3 when the flag is on, 5 when it is off. For example,
                    // groupStatus 2 with order status 5 allows saving only when the check flag is
                    // off.
                    if (groupInfo.isApplyCheckStatus()) {
                        if (groupStatus < 4 && userOrderStatus == 3) {
                            canSave = true;
                        } else {
                            // The grey background is only visual. onClick still checks canSave
                            // before it submits.
                            mBtnSave.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                        }
                    } else {
                        if (groupStatus < 4 && userOrderStatus == 5) {
                            canSave = true;
                        } else {
                            mBtnSave.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                        }
                    }

                    // 取消按钮是否可点击
                    if (groupStatus > 3) {
                        canCancel = false;
                        mBtnCancel.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                    } else {
                        canCancel = true;
                    }

                    // 签到按钮是否可点击
                    if (userOrderStatus == 5) {
                        canCheckCard = true;
                    } else {
                        canCheckCard = false;
                        mBtnCheck.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                    }
                    mLlThreeBtn.setVisibility(View.VISIBLE);
                    // The form is filled in later, when showApplyInfo delivers the stored entry.
                    presenter.loadApplyInfo(userId, groupInfo.getId());
                } else {
                    // The deposit wording needs both the deposit flag and a positive deposit
                    // amount. A flagged group with a deposit of 0 gets the plain label.
                    if (groupInfo.isDepositStatus() && groupInfo.getApplyDeposit() > 0) {
                        mBtnJoin.setText("确认报名，并支付押金");
                    } else {
                        mBtnJoin.setText("确认报名");
                    }
                    mBtnJoin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示活动信息
     */
    @SuppressLint("SetTextI18n")
    private void showGroupInfo() {
        // Rows are only made visible here and never hidden, so a field whose flag is false keeps
        // its layout default.
        mTvActivityTitle.setText("观 影 团 | " + groupInfo.getGroupName());
        mTvActivityTime.setText("活动开始时间：" + groupInfo.getActivityStartTime());
        ageRequired = groupInfo.isAgeStatus();
        emailRequired = groupInfo.isEmailStatus();
        wechatRequired = groupInfo.isWechatStatus();
        idCardRequired = groupInfo.isIdCardStatus();
        maritalRequired = groupInfo.isMaritalStatus();
        sexRequired = groupInfo.isSexStatus();
        // orderApplyNum is the per-order ceiling used by the add button in onClick.
        maxJoinNum = groupInfo.getOrderApplyNum();
        if (ageRequired) {
            mLlAge.setVisibility(View.VISIBLE);
        }
        if (emailRequired) {
            mLlEmail.setVisibility(View.VISIBLE);
        }
        if (wechatRequired) {
            mLlWechat.setVisibility(View.VISIBLE);
        }
        if (idCardRequired) {
            mLlIdCard.setVisibility(View.VISIBLE);
        }
        if (maritalRequired) {
            mLlMerry.setVisibility(View.VISIBLE);
        }
        if (sexRequired) {
            mLlSex.setVisibility(View.VISIBLE);
        }
        // With a ceiling of 1 or less the count row is not shown, so joinCount stays at its
        // starting value of 1.
        if (maxJoinNum > 1) {
            mLlJoinNum.setVisibility(View.VISIBLE);
            mTvMaxJoin.setText(String.format("该场活动每单最大可报名%s人", maxJoinNum));
        }
    }

    @Override
    public void onError(FilmGroupJoinContract.Type type, int errorCode, String errorMessage) {
        // Code -99 means the login has expired. The stored login is cleared, the login screen is
        // opened, userId is dropped and every activity above HomeActivity is finished. Any other
        // code only shows the server message.
        if (errorCode == -99) {
            // 登录过期
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this, errorMessage);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void onBackPressed() {
        String eventName = new String("watch_group_film_refresh");
        // Every way out of this page hands the same event name to the default EventBus before
        // leaving. Keep the string identical in onBackPressed, the back icon, showApplyCancelled,
        // showApplyUpdated and showApplied.
        EventBus.getDefault().post(eventName);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                String eventName = new String("watch_group_film_refresh");
                EventBus.getDefault().post(eventName);
                finish();
                break;
            case R.id.iv_add_num_join:
                // 增加报名人数
                if (joinCount < maxJoinNum) {
                    joinCount++;
                    mTvJoinNum.setText(String.valueOf(joinCount));
                }
                break;
            case R.id.iv_release_join:
                // 减少报名人数
                if (joinCount > 1) {
                    joinCount--;
                    mTvJoinNum.setText(String.valueOf(joinCount));
                }
                break;
            case R.id.ll_man_join:
                // 选择男
                if (!isMale) {
                    isMale = true;
                    mIvMan.setImageDrawable(getResources().getDrawable(R.drawable.piont_blue));
                    mIvWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                }
                break;
            case R.id.ll_woman_join:
                // 选择女
                if (isMale) {
                    isMale = false;
                    mIvMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                    mIvWoman.setImageDrawable(getResources().getDrawable(R.drawable.piont_red));
                }
                break;
            case R.id.btn_join:
                // 点击报名按钮
                submitJoin(true);
                break;
            case R.id.btn_save_join:
                // 点击保存按钮
                if (canSave) {
                    submitJoin(false);
                }
                break;
            case R.id.btn_cancel_join:
                // 点击取消活动
                if (canCancel) {
                    // The refund tip flag and refund times are only passed to the dialog for
                    // display. cancelApply runs only when the user confirms, and its result
                    // arrives through showApplyCancelled.
                    boolean isRefund = groupInfo.isRefundTip();
                    int refundPercent = groupInfo.getRefundTimes();
                    GroupCancelDialog cancelDialog = new GroupCancelDialog(FilmGroupJoinActivity.this, new GroupCancelDialog.OnGroupConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.cancelApply(userId, groupInfo.getId());
                        }
                    });
                    cancelDialog.showCancelMessage(isRefund, refundPercent);
                } else {
                    // This message is shown whenever canCancel is false, which for a joined user
                    // means groupStatus is above 3.
                    showToast(this, "活动已开始，不允许取消");
                }
                break;
            case R.id.btn_check_card_join:
                // 点击签到按钮
                if (canCheckCard) {
                    // Check-in also waits for userData from showApplyInfo, so a tap before the
                    // query returns does nothing.
                    if (userData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("userData", userData);
                        bundle.putParcelable("groupData", groupInfo);
                        openActivity(FilmGroupUserSignActivity.class, bundle);
                    }
                }
                break;
            case R.id.ll_select_marry_join:
                // The popup is created once and reused. Its choice comes back through
                // onMaritalStatusSelected, which here carries the married status.
                if (marriageSelectPopup == null) {
                    marriageSelectPopup = new SexPopup(this, this);
                }
                // The popup is anchored to the root layout at the bottom centre, and the window
                // behind it is dimmed to half opacity.
                marriageSelectPopup.showAtLocation((View) findViewById(R.id.activity_film_group_join), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setWindowAlpha(0.5f);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the whole window's alpha through its layout params and adds the dim-behind flag. A
     * value of 1.0 makes it fully opaque again.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The entry is stored before fillUserData because that method reads the field, and the
     * check-in click needs it too.
     */
    @Override
    public void showApplyInfo(UserDataTableBean data, long timestamp) {
        // 用户已报名成功显示用户信息查询结果
        userData = data;
        fillUserData();
    }

    @Override
    public void showApplyCancelled() {
        String eventName = new String("watch_group_film_refresh");
        EventBus.getDefault().post(eventName);
        finish();
    }

    /**
     * 显示用户数据
     */
    private void fillUserData() {
        // This assumes userData is already set. Name and phone are always filled, and every other
        // field only when its flag from showGroupInfo is on.
        mEdtName.setText(userData.getUserName());
        mEdtPhone.setText(userData.getMobile());
        if (ageRequired) {
            mEdtAge.setText(String.valueOf(userData.getAge()));
        }
        if (emailRequired) {
            mEdtEmail.setText(userData.getEmail());
        }
        if (wechatRequired) {
            mEdtWechat.setText(userData.getWechatNum());
        }
        if (idCardRequired) {
            mEdtIdCard.setText(userData.getIdCard());
        }
        if (maritalRequired) {
            // Copying the stored value means a later save resends it unless the user picks a new
            // one in the popup.
            marriedStatus = userData.isMaritalStatus();
            if (userData.isMaritalStatus()) {
                mTvMerryState.setText("已婚");
            } else {
                mTvMerryState.setText("未婚");
            }
        }
        if (sexRequired) {
            // Only the value 1 selects male. Any other value, including 0, falls into the female
            // branch.
            if (userData.getSex() == 1) {
                // 1 男 2 女
                isMale = true;
                mIvMan.setImageDrawable(getResources().getDrawable(R.drawable.piont_blue));
                mIvWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
            } else {
                isMale = false;
                mIvMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselect_pay));
                mIvWoman.setImageDrawable(getResources().getDrawable(R.drawable.piont_red));
            }
        }
        // For an existing entry the count shows the stored applyNum and the stepper icons are
        // removed. joinCount is not updated, and updateApplyInfo does not send a count anyway.
        if (maxJoinNum > 1) {
            // 已报名的人数不可修改
            mTvJoinNum.setText(String.valueOf(userData.getApplyNum()));
            mTvJoinNum.setBackground(null);
            mIvRelease.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.GONE);

            mTvMaxJoin.setText(String.format("该场活动每单最大可报名%s人", maxJoinNum));
        }
    }

    @Override
    public void showApplyUpdated(WatchfilmGroupInfoBean data, long timestamp) {
        String eventName = new String("watch_group_film_refresh");
        EventBus.getDefault().post(eventName);
        finish();
    }

    /**
     * Runs after applyGroup succeeds. When the group takes a deposit and the returned order money
     * is positive, the order page opens with the order id. Otherwise the refresh event is posted
     * and a success toast is shown. The activity finishes in both cases.
     */
    @Override
    public void showApplied(UserDataTableBean data, long timestamp) {
        // 用户报名成功显示用户信息修改结果
        if (groupInfo.isDepositStatus() && data.getOrderMoney() > 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("groupOrderId", data.getId());
            openActivity(WatchFilmGroupOrderActivity.class, bundle);
        } else {
            String eventName = new String("watch_group_film_refresh");
            EventBus.getDefault().post(eventName);
            showToast(this, "报名成功");
        }
        finish();
    }

    /**
     * 提交报名
     */
    private void submitJoin(boolean join) {
        // The checks run in a fixed order, and the first failure shows a toast and returns before
        // any presenter call.
        String userName = mEdtName.getText().toString().trim();
        String mobile = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast(this, "姓名不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast(this, "电话号码不能为空哦");
            return;
        }

        // Only the length is checked, after trimming: exactly 11 characters. A 10-character number
        // is rejected and the characters themselves are not inspected.
        if (mobile.length() != 11) {
            showToast(this, "请输入正确的电话号码");
            return;
        }

        int age = 0;
        if (ageRequired) {
            String ageText = mEdtAge.getText().toString().trim();
            // An empty field counts as 0, and 0 is rejected, so a required age must be entered and
            // non-zero.
            age = TextUtils.isEmpty(ageText) ? 0 : Integer.parseInt(ageText);
            if (age == 0) {
                showToast(this, "年龄不能为0");
                return;
            }
        }

        // Optional text fields stay null, and age stays 0, when the group does not require them.
        String email = null;
        if (emailRequired) {
            email = mEdtEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showToast(this, "邮箱不能为空");
                return;
            }
            if (!EmailValidator.isEmail(email)) {
                showToast(this, "请输入正确的邮箱");
                return;
            }
        }

        String weChatNum = null;
        if (wechatRequired) {
            weChatNum = mEdtWechat.getText().toString().trim();
            if (TextUtils.isEmpty(weChatNum)) {
                showToast(this, "微信号不能为空");
                return;
            }
        }

        String idCard = null;
        if (idCardRequired) {
            idCard = mEdtIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                showToast(this, "身份证号不能为空");
                return;
            }
        }

        // Sex is sent as 1 for male, 2 for female, or 0 when the group does not ask for it.
        int sex = 0;
        if (sexRequired) {
            if (isMale) {
                sex = 1;
            } else {
                sex = 2;
            }
        }

        // A new entry goes to applyGroup together with joinCount, while saving edits uses
        // updateApplyInfo, which takes no count. marriedStatus is sent in both cases, even when
        // marital status is not required, and it is false unless picked in the popup.
        if (join) {
            presenter.applyGroup(userId, groupInfo.getId(), userName, mobile, sex, weChatNum, idCard, email, age, marriedStatus, joinCount);
        } else {
            presenter.updateApplyInfo(userId, groupInfo.getId(), userName, mobile, sex, weChatNum, idCard, email, age, marriedStatus);
        }
    }

    /**
     * Callback from the popup. It stores the choice for submitJoin and shows 已婚 for true or 未婚 for
     * false.
     */
    @Override
    public void onMaritalStatusSelected(boolean marriedStatus) {
        this.marriedStatus = marriedStatus;
        if (marriedStatus) {
            mTvMerryState.setText("已婚");
        } else {
            mTvMerryState.setText("未婚");
        }
    }
}
