/*
 * Provides the screen for creating a watch-film group, or for editing one when the intent carries
 * type 1 and a group bean. initView2 reads the extras, builds the sign-up info chips and the time
 * picker, then prefills the form from the passed group. Taps, the shared time picker and child
 * screens all write into the fields that mirror each form value. Images go through the system
 * picker, then the system crop tool, then the presenter's upload; the upload result comes back
 * through showUploadedImage and sets the poster or share-logo URL. On confirm, submitGroup checks
 * the values in a fixed order and hands one filled WatchfilmGroupInfoBean to the presenter to
 * create or update, and showCreated closes the screen with RESULT_OK.
 */
package com.velrarel.mpapp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupPublishContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupPublishPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.adapter.LabelAdapter;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.popup.GroupThemesPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view and as the theme popup's listener. The private fields below
 * mirror the form and are what submitGroup packs into the bean it sends.
 */
public class WatchFilmGroupPublishActivity extends BaseMvpActivity<WatchFilmGroupPublishPresenter> implements WatchFilmGroupPublishContract.WatchFilmGroupPublishView, GroupThemesPopup.ThemeListener {

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so each value
     * must stay distinct.
     */
    private static final int REQUEST_PICK_IMAGE = 160;
    private static final int REQUEST_SELECT_CITY = 161;
    private static final int REQUEST_CROP_IMAGE = 162;
    private static final int REQUEST_SELECT_LOCATION = 163;
    private static final int REQUEST_EDIT_HTML = 164;

    /**
     * Not referenced anywhere in this class; crops are written to a separate fixed file name
     * instead.
     */
    private static final String TEMP_HEAD_IMAGE_NAME = "temp_head_image.jpg";

    /**
     * Records which image the current pick-and-crop round is for. It is set just before the picker
     * opens and read again in cropImage for the crop shape and in uploadPhoto for the upload tag.
     */
    private enum PickTarget {
        Poster, Wechat
    }
    /**
     * Names the form field that the single shared time picker writes to; onClick sets it right
     * before showing the picker.
     */
    private enum TimeField {
        ActivityStart, ActivityEnd, SignUpStart, SignUpEnd
    }

    /**
     * App folder on external storage, built when the activity object is created. cropImage creates
     * it if it is missing and writes the crop output there.
     */
    File appDir = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp");
    /**
     * Crop output file used for both poster and share-logo crops; its path is what gets uploaded
     * when the crop returns.
     */
    File posterFile;
    /**
     * File URI of the same path as posterFile, passed to the crop tool as its output target.
     */
    Uri cropOutputUri;

    private PickTarget pickTarget;
    private String userId;
    private GroupThemesPopup groupThemePopup;
    /**
     * Theme names shown in the popup. They are index-aligned with themeBeans, so a position chosen
     * in the popup maps straight to a topic id.
     */
    private List<String> themeNames  = new ArrayList<>();
    /**
     * Every chip label from the signupInfo array. Chip positions and the fixed indexes in
     * fillFromGroupInfo both index into this list.
     */
    private List<String> allLabels = new ArrayList<>();
    /**
     * Labels currently marked as required. It is shared with labelAdapter through
     * setSelectedLabels so the chips can be drawn as selected.
     */
    private List<String> selectedLabels = new ArrayList<>();
    private List<WatchFilmGroupThemeBean> themeBeans = new ArrayList<>();
    private TimePickerView timePicker;
    private CityBean city;
    private LabelAdapter labelAdapter;
    private TimeField timeField;
    /**
     * Count shown in the refund section. The minus and plus buttons keep it between 1 and 9; it
     * starts at 1 and is overwritten only when the group being edited has refund check turned on.
     */
    private int checkPictureNum = 1;

    /**
     * A value of 0 means no theme has been chosen yet, and submitGroup rejects it.
     */
    private long topicId;
    /**
     * Fields from here on hold the values sent on submit. The EditText-backed ones are read only
     * inside submitGroup. The others are set as the user taps switches, picks times or returns
     * from a child screen.
     */
    private String groupName;
    private String groupDesc;
    private String activityStartTime;
    private String activityEndTime;
    private int maxApplyNum;
    private boolean depositEnabled;
    private double applyDeposit;
    private boolean applyTimeEnabled;
    private String applyStartTime;
    private String applyEndTime;
    /**
     * A value of 0 means no city is chosen, which blocks submit.
     */
    private int cityId;
    private String address;
    /**
     * Coordinates are stored as text, whether they come from the location picker or from the
     * edited group.
     */
    private String addressLongitude;
    private String addressLatitude;
    private boolean sexRequired;
    private boolean wechatRequired;
    private boolean idCardRequired;
    private boolean emailRequired;
    private boolean ageRequired;
    private boolean maritalRequired;
    private boolean applyCheckEnabled;
    private boolean refundCheckEnabled;
    private int orderApplyNum;
    private String groupLeader;
    private String serviceMobile;
    private int lockNum;
    private String shareLogo;
    private String shareTitle;
    private String shareContent;

    /**
     * Upload result URL, or the edited group's picture. While it is empty, submitGroup stops at
     * its first check.
     */
    private String posterUrl;

    @BindView(R.id.iv_back_title_layout) ImageView mIvBack;
    @BindView(R.id.tv_title_title_layout) TextView mTvTitle;
    @BindView(R.id.tv_content_title_layout) TextView mTvTitleContent;
    @BindView(R.id.rv_user_info) RecyclerView mRvUserInfo;
    @BindView(R.id.edt_activity_title) EditText mEdtActivityTitle;
    @BindView(R.id.edt_max_signup_num) EditText mEdtMaxSignUpNum;
    @BindView(R.id.edt_money_desc) EditText mEdtMoney;
    @BindView(R.id.edt_cinema_name) EditText mEdtCinemaName;
    @BindView(R.id.edt_every_order_max_num) EditText mEdtEveryOrderNum;
    @BindView(R.id.edt_manager_name) EditText mEdtManagerName;
    @BindView(R.id.edt_manager_phone) EditText mEdtManagerPhone;
    @BindView(R.id.edt_reserve_num) EditText mEdtReserveNum;
    @BindView(R.id.edt_wechat_title) EditText mEdtWechatTitle;
    @BindView(R.id.edt_wechat_desc) EditText mEdtWechatDesc;
    @BindView(R.id.btn_confirm_group) Button mBtnConfirm;
    @BindView(R.id.tv_group_theme_name) TextView mTvGroupTheme;
    @BindView(R.id.tv_html) TextView mTvHtmlInfo;
    @BindView(R.id.iv_signup_time_control) ImageView mIvSignUpControl;
    @BindView(R.id.iv_singup_shenhe_control) ImageView mIvSignUpShenheControl;
    @BindView(R.id.iv_money_control) ImageView mIvMoneyControl;
    @BindView(R.id.iv_refund_shenhe_control) ImageView mIvRefundShenheControl;
    @BindView(R.id.iv_release_num) ImageView mIvReleaseNum;
    @BindView(R.id.tv_wechat_pic) ImageView mIvWechatPic;
    @BindView(R.id.add_release_num) ImageView mIvAddNum;
    @BindView(R.id.tv_activity_start_time) TextView mTvActivityStartTime;
    @BindView(R.id.ll_activity_start_time) LinearLayout mLlActivityStartTime;
    @BindView(R.id.ll_activity_end_time) LinearLayout mLlActivityEndTime;
    @BindView(R.id.tv_activity_end_time) TextView mTvActivityEndTime;
    @BindView(R.id.ll_money_desc) LinearLayout mLlMoneyDesc;
    @BindView(R.id.ll_signup_time_control) LinearLayout mLlSignUpControl;
    @BindView(R.id.tv_singup_end_time) TextView mTvSignUpEndTime;
    @BindView(R.id.tv_singup_start_time) TextView mTvSignUpStartTime;
    @BindView(R.id.ll_refund_desc) LinearLayout mLlRefundDesc;
    @BindView(R.id.iv_poster_group_activity) ImageView mIvPoster;
    @BindView(R.id.iv_poster_hint_group_activity) TextView mTvPosterHint;
    @BindView(R.id.iv_add_poster_group_activity) ImageView mIvSelectPoster;
    @BindView(R.id.rl_webview_edit) RelativeLayout mRlWebview;
    @BindView(R.id.tv_activity_city) TextView mTvActivityCity;
    @BindView(R.id.tv_activity_addr) TextView mTvActivityAddr;
    @BindView(R.id.tv_pic_num_shenhe) TextView mTvPicNum;

    /**
     * Group being edited and the mode read from the intent. Type 1 means edit; any other value,
     * including the default 0, means create.
     */
    private WatchfilmGroupInfoBean groupInfo;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_film_group_publish;
    }

    @Override
    public void initData() {
        // Outside edit mode, the time rows, switches and counter buttons get click listeners. In
        // edit mode they get none, so the matching onClick cases are never reached.
        if (type != 1) {
            mLlActivityStartTime.setOnClickListener(this);
            mLlActivityEndTime.setOnClickListener(this);
            mIvMoneyControl.setOnClickListener(this);
            mIvSignUpControl.setOnClickListener(this);
            mTvSignUpStartTime.setOnClickListener(this);
            mTvSignUpEndTime.setOnClickListener(this);
            mIvSignUpShenheControl.setOnClickListener(this);
            mIvRefundShenheControl.setOnClickListener(this);
            mIvReleaseNum.setOnClickListener(this);
            mIvAddNum.setOnClickListener(this);
        }
        // In edit mode the deposit and per-order count fields become read-only through
        // setEditable.
        if (type == 1) {
            setEditable(mEdtMoney, false);
            setEditable(mEdtEveryOrderNum, false);
        }
        // These controls respond in both modes.
        mIvBack.setOnClickListener(this);
        mIvSelectPoster.setOnClickListener(this);
        mTvGroupTheme.setOnClickListener(this);
        mRlWebview.setOnClickListener(this);
        mTvActivityCity.setOnClickListener(this);
        mTvActivityAddr.setOnClickListener(this);
        mIvWechatPic.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // ADJUST_PAN keeps the layout size when the keyboard opens and shifts the window so the
        // focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter is attached before loadThemes, so its results can reach showThemes.
        presenter = new WatchFilmGroupPublishPresenter();
        presenter.attachView(this);
        // Falls back to an empty string when no user id is stored.
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadThemes(userId);
        mTvTitle.setText("观影团发布");
        mTvTitleContent.setVisibility(View.INVISIBLE);
        // The order matters. The extras set type and groupInfo first. fillFromGroupInfo must run
        // after initUserInfoList, because it indexes allLabels and refreshes labelAdapter.
        readIntentExtras();
        initUserInfoList();
        initTimePicker();
        fillFromGroupInfo();
    }

    private void initUserInfoList() {
        // The resource array order fixes each chip's position, and the chip tap listener and
        // fillFromGroupInfo both depend on that position.
        String[] arr = getResources().getStringArray(R.array.signupInfo);
        allLabels.addAll(Arrays.asList(arr));
        // A flexbox manager lays the chips out in rows, wrapping to a new row and starting each
        // row at the left.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRvUserInfo.setHasFixedSize(true);
        mRvUserInfo.setLayoutManager(manager);
        mRvUserInfo.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // In edit mode chip taps are ignored, so the required-info flags cannot change.
                if (type == 1) {
                    return;
                }
                if (id == R.id.tv_info_user) {
                    // A tap toggles the label. If the label is already selected, it is removed and
                    // its flag cleared; otherwise it is added and its flag set. For example, a
                    // first tap on the chip matching the first case sets sexRequired true, and a
                    // second tap clears it. A label outside the six cases changes only
                    // selectedLabels.
                    if (selectedLabels.contains(allLabels.get(position))) {
                        selectedLabels.remove(allLabels.get(position));
                        switch (allLabels.get(position)) {
                            case "性别":
                                sexRequired = false;
                                break;
                            case "微信号":
                                wechatRequired = false;
                                break;
                            case "身份证号":
                                idCardRequired = false;
                                break;
                            case "邮箱":
                                emailRequired = false;
                                break;
                            case "年龄":
                                ageRequired = false;
                                break;
                            case "婚姻状况":
                                maritalRequired = false;
                                break;
                            default:
                                break;
                        }
                    } else {
                        selectedLabels.add(allLabels.get(position));
                        switch (allLabels.get(position)) {
                            case "性别":
                                sexRequired = true;
                                break;
                            case "微信号":
                                wechatRequired = true;
                                break;
                            case "身份证号":
                                idCardRequired = true;
                                break;
                            case "邮箱":
                                emailRequired = true;
                                break;
                            case "年龄":
                                ageRequired = true;
                                break;
                            case "婚姻状况":
                                maritalRequired = true;
                                break;
                            default:
                                break;
                        }
                    }
                    // Pushes the selection to the adapter and redraws every chip so the selected
                    // look follows the list.
                    labelAdapter.setSelectedLabels(selectedLabels);
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter is built on the same allLabels list that the listener above reads by
        // position.
        labelAdapter = new LabelAdapter(R.layout.item_signup_user_info, this, allLabels);
        mRvUserInfo.setAdapter(labelAdapter);
    }

    private void initTimePicker() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31, 0, 0);
        timePicker = new TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // One callback serves all four time fields. The timeField set by onClick decides
                // which field and which TextView receive the formatted text; for example, after a
                // tap on the sign-up end row, the picked time goes to applyEndTime and
                // mTvSignUpEndTime.
                String dateText = formatDate(date);
                switch (timeField) {
                    case ActivityStart:
                        activityStartTime = dateText;
                        mTvActivityStartTime.setText(activityStartTime);
                        break;
                    case ActivityEnd:
                        activityEndTime = dateText;
                        mTvActivityEndTime.setText(activityEndTime);
                        break;
                    case SignUpStart:
                        applyStartTime = dateText;
                        mTvSignUpStartTime.setText(applyStartTime);
                        break;
                    case SignUpEnd:
                        applyEndTime = dateText;
                        mTvSignUpEndTime.setText(applyEndTime);
                        break;
                    default:
                        break;
                }
            }
        }) .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {//选中时间改变监听，只打印日志
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setTitleText("选择时间")
                .setSubmitColor(getResources().getColor(R.color.color_ffac20))
                .setCancelColor(getResources().getColor(R.color.color_666666))
                .setItemVisibleCount(7)
                .setRangDate(startDate,endDate)
                .setLineSpacingMultiplier(2F)
                .isAlphaGradient(true)
                .build();

        // When the picker runs as a dialog, its container is stretched to full width with no side
        // margins and pinned to the bottom.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            // The dialog window slides in from the bottom and dims the screen behind it at 0.3.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void readIntentExtras() {
        // With no extras, type stays 0, which means create, and groupInfo stays null, so nothing
        // is prefilled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            groupInfo = bundle.getParcelable("filmGroupInfo");
        }
    }

    private void fillFromGroupInfo() {
        if (groupInfo != null) {
            // 填充数据
            posterUrl = groupInfo.getPicture();
            ImageLoader.getInstance().loadCenterCrop(this, posterUrl, mIvPoster, 0);
            mTvPosterHint.setVisibility(View.GONE);
            // The bean must carry a topic object and a city object, because their names are read
            // from them directly.
            mTvGroupTheme.setText(groupInfo.getWatchFilmGroupTopic().getTopicName());
            topicId = groupInfo.getTopicId();
            mEdtActivityTitle.setText(groupInfo.getGroupName());
            groupDesc = groupInfo.getGroupDesc();
            mTvHtmlInfo.setText(groupDesc);
            // Stored times are turned into text with TimeUtils.formatTime and kept in the same
            // fields that the picker fills and submitGroup sends.
            activityStartTime = TimeUtils.formatTime(groupInfo.getActivityStartTime());
            mTvActivityStartTime.setText(activityStartTime);
            activityEndTime = TimeUtils.formatTime(groupInfo.getActivityEndTime());
            mTvActivityEndTime.setText(activityEndTime);
            mEdtMaxSignUpNum.setText(String.valueOf(groupInfo.getMaxApplyNum()));

            // The deposit amount is filled only when the deposit is on; otherwise its row stays
            // hidden and its text empty.
            depositEnabled = groupInfo.isDepositStatus();
            if (depositEnabled) {
                mIvMoneyControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                mLlMoneyDesc.setVisibility(View.VISIBLE);
                mEdtMoney.setText(String.valueOf(groupInfo.getApplyDeposit()));
            }
            applyTimeEnabled = groupInfo.isApplyTimeStatus();
            if (applyTimeEnabled) {
                mIvSignUpControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                mLlSignUpControl.setVisibility(View.VISIBLE);
                applyStartTime = TimeUtils.formatTime(groupInfo.getApplyStartTime());
                mTvSignUpStartTime.setText(applyStartTime);
                applyEndTime = TimeUtils.formatTime(groupInfo.getApplyEndTime());
                mTvSignUpEndTime.setText(applyEndTime);
            }
            mTvActivityCity.setText(groupInfo.getCity().getName());
            cityId = groupInfo.getCityId();
            mEdtCinemaName.setText(groupInfo.getCinemaName());
            address = groupInfo.getAddress();
            addressLatitude = String.valueOf(groupInfo.getAddressLatitude());
            addressLongitude = String.valueOf(groupInfo.getAddressLongitude());
            mTvActivityAddr.setText(address);

            // Indexes 0 to 5 are taken as the six required-info labels, in the same order as the
            // cases in the chip listener. This order lets the prefilled chips and the flags agree,
            // and later taps toggle them consistently.
            if (groupInfo.isSexStatus()) {
                selectedLabels.add(allLabels.get(0));
                sexRequired = true;
            }
            if (groupInfo.isWechatStatus()) {
                selectedLabels.add(allLabels.get(1));
                wechatRequired = true;
            }
            if (groupInfo.isIdCardStatus()) {
                selectedLabels.add(allLabels.get(2));
                idCardRequired = true;
            }
            if (groupInfo.isEmailStatus()) {
                selectedLabels.add(allLabels.get(3));
                emailRequired = true;
            }
            if (groupInfo.isAgeStatus()) {
                selectedLabels.add(allLabels.get(4));
                ageRequired = true;
            }
            if (groupInfo.isMaritalStatus()) {
                selectedLabels.add(allLabels.get(5));
                maritalRequired = true;
            }
            // Redraws the chips so the prefilled selection shows.
            labelAdapter.setSelectedLabels(selectedLabels);
            labelAdapter.notifyDataSetChanged();

            applyCheckEnabled = groupInfo.isApplyCheckStatus();
            if (applyCheckEnabled) {
                mIvSignUpShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
            }
            refundCheckEnabled = groupInfo.isRefundCheckStatus();
            if (refundCheckEnabled) {
                mIvRefundShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                mLlRefundDesc.setVisibility(View.VISIBLE);
                // The picture count is loaded only when refund check is on; otherwise it stays at
                // 1.
                checkPictureNum = groupInfo.getCheckPictureNum();
                mTvPicNum.setText(String.valueOf(checkPictureNum));
            }
            mEdtEveryOrderNum.setText(String.valueOf(groupInfo.getOrderApplyNum()));
            mEdtManagerName.setText(groupInfo.getGroupLeader());
            mEdtManagerPhone.setText(groupInfo.getServiceMobile());
            mEdtReserveNum.setText(String.valueOf(groupInfo.getLockNum()));

            shareLogo = groupInfo.getShareLogo();
            // Each share field is applied only when it is non-empty, which leaves the default view
            // content in place.
            if (!TextUtils.isEmpty(shareLogo)) {
                ImageLoader.getInstance().loadCenterCrop(this, shareLogo, mIvWechatPic, 0);
            }

            shareTitle = groupInfo.getShareTitle();
            if (!TextUtils.isEmpty(shareTitle)) {
                mEdtWechatTitle.setText(shareTitle);
            }

            shareContent = groupInfo.getShareContent();
            if (!TextUtils.isEmpty(shareContent)) {
                mEdtWechatDesc.setText(shareContent);
            }
        }
    }

    @Override
    public void onThemeSelected(int position) {
        // The same position indexes both themeNames and themeBeans, so the two lists must stay
        // aligned.
        String topicName = themeNames.get(position);
        mTvGroupTheme.setText(topicName);
        // 设置选中的主题id
        topicId = themeBeans.get(position).getId();
    }

    /**
     * Opens the gallery for any image type; the result comes back as REQUEST_PICK_IMAGE.
     */
    private void launchImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void showCreated() {
        // The toast wording depends on the mode; the screen then returns RESULT_OK with an empty
        // intent and closes.
        if (type == 1) {
            showToast(this, "修改成功");
        } else {
            showToast(this, "创建成功");
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any cancelled result returns before the dispatch, and the super call is skipped as well.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:    // 从相册选取图
                if (data != null) {
                    // The picked image goes straight into the crop step; pickTarget still holds
                    // the target chosen before the picker opened.
                    cropImage(data.getData());
                }
                break;
            case REQUEST_CROP_IMAGE:  // 上传裁剪后的图片
                // The cropped image is read from posterFile, which cropImage set; the returned
                // intent is not used here.
                uploadPhoto(posterFile.getPath());
                break;
            case REQUEST_SELECT_CITY:
                if (data != null) {
                    // The chosen city supplies both the shown name and the cityId that submitGroup
                    // requires to be non-zero.
                    city = data.getParcelableExtra("city_bean");
                    String cityName = city.getName();
                    mTvActivityCity.setText(cityName);
                    // 选出的城市对象id
                    cityId = city.getId();
                }
                break;
            case REQUEST_SELECT_LOCATION:
                if (data != null) {
                    address = data.getStringExtra("activity_addr");
                    // The map picker returns an address and a point; the latitude and longitude
                    // are kept as text for the bean.
                    LatLonPoint point = data.getParcelableExtra("lat_lon_point");
                    addressLatitude = String.valueOf(point.getLatitude());
                    addressLongitude = String.valueOf(point.getLongitude());
                    mTvActivityAddr.setText(address);
                }
                break;
            case REQUEST_EDIT_HTML:
                if (data != null) {
                    // groupDesc takes whatever comes back, while the label changes only for a
                    // non-empty value.
                    groupDesc = data.getStringExtra("html");
                    if (!TextUtils.isEmpty(groupDesc)) {
                        mTvHtmlInfo.setText(groupDesc);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_theme_name:
                // 选择观影团主题
                if (groupThemePopup == null) {
                    groupThemePopup = new GroupThemesPopup(this, themeNames, this);
                }
                groupThemePopup.showAtLocation((View) findViewById(R.id.ll_publish_group), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);
                break;
            case R.id.ll_activity_start_time:
                // Each time row sets timeField before showing the shared picker, so the pick lands
                // in the right field.
                timeField = TimeField.ActivityStart;
                timePicker.show(view);
                break;
            case R.id.ll_activity_end_time:
                timeField = TimeField.ActivityEnd;
                timePicker.show(view);
                break;
            case R.id.iv_signup_time_control:
                // Each switch flips its flag and icon and, where it has one, shows or hides its
                // detail row. Values already typed in a hidden row are kept.
                if (applyTimeEnabled) {
                    applyTimeEnabled = false;
                    mIvSignUpControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                    mLlSignUpControl.setVisibility(View.GONE);
                } else {
                    applyTimeEnabled = true;
                    mIvSignUpControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                    mLlSignUpControl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_money_control:
                if (depositEnabled) {
                    depositEnabled = false;
                    mIvMoneyControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                    mLlMoneyDesc.setVisibility(View.GONE);
                } else {
                    depositEnabled = true;
                    mIvMoneyControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                    mLlMoneyDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_singup_shenhe_control:
                if (applyCheckEnabled) {
                    applyCheckEnabled = false;
                    mIvSignUpShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                } else {
                    applyCheckEnabled = true;
                    mIvSignUpShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                }
                break;
            case R.id.iv_refund_shenhe_control:
                if (refundCheckEnabled) {
                    refundCheckEnabled = false;
                    mIvRefundShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                    mLlRefundDesc.setVisibility(View.GONE);
                } else {
                    refundCheckEnabled = true;
                    mIvRefundShenheControl.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                    mLlRefundDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_release_num:
                // The count never goes below 1 or above 9. At 1 a minus tap only redraws the same
                // 1, and at 9 a plus tap does nothing.
                if (checkPictureNum > 1) {
                    checkPictureNum -= 1;
                }
                mTvPicNum.setText(String.valueOf(checkPictureNum));
                break;
            case R.id.add_release_num:
                if (checkPictureNum < 9) {
                    checkPictureNum += 1;
                    mTvPicNum.setText(String.valueOf(checkPictureNum));
                }
                break;
            case R.id.tv_wechat_pic:
                // The share-logo image takes the same pick, crop and upload path as the poster,
                // but with a different target.
                pickTarget = PickTarget.Wechat;
                launchImagePicker();
                break;
            case R.id.tv_activity_city:
                // The app's current city is passed to the city selector as its starting value.
                CityBean currentCity = MPApplication.getInstance().getCurrentCity();
                Bundle b = new Bundle();
                b.putParcelable("city", currentCity);
                openActivityForResult(SelectAddrActivity.class, b, REQUEST_SELECT_CITY);
                break;
            case R.id.tv_activity_addr:
                openActivityForResult(SelectLocationForMapActivity.class, REQUEST_SELECT_LOCATION);
                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_add_poster_group_activity:
                pickTarget = PickTarget.Poster;
                launchImagePicker();
                break;
            case R.id.rl_webview_edit:
                // The existing description, if any, is passed so the editor opens with it.
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(groupDesc)) {
                    bundle.putString("html", groupDesc);
                }
                openActivityForResult(WatchFilmGroupInfoEditActivity.class, bundle, REQUEST_EDIT_HTML);
                break;
            case R.id.btn_confirm_group:
                submitGroup();
                break;
            case R.id.tv_singup_start_time:
                timeField = TimeField.SignUpStart;
                timePicker.show(view);
                break;
            case R.id.tv_singup_end_time:
                timeField = TimeField.SignUpEnd;
                timePicker.show(view);
                break;
        }
    }

    private void submitGroup() {
        // Numeric fields parse to 0 when empty. For example, an empty max sign-up field gives 0,
        // which the check further down rejects.
        groupName = mEdtActivityTitle.getText().toString().trim();
        String applyNum = mEdtMaxSignUpNum.getText().toString().trim();
        maxApplyNum = applyNum.length() > 0 ? Integer.parseInt(applyNum) : 0;
        String money = mEdtMoney.getText().toString().trim();
        applyDeposit = money.length() > 0 ? Double.parseDouble(money) : 0;

        String cinemaName = mEdtCinemaName.getText().toString().trim();
        groupLeader = mEdtManagerName.getText().toString().trim();
        serviceMobile = mEdtManagerPhone.getText().toString().trim();
        String reserveNum = mEdtReserveNum.getText().toString().trim();
        lockNum = reserveNum.length() > 0 ? Integer.parseInt(reserveNum) : 0;
        String orderNum = mEdtEveryOrderNum.getText().toString().trim();
        orderApplyNum = orderNum.length() > 0 ? Integer.parseInt(orderNum) : 0;

        shareContent = mEdtWechatDesc.getText().toString().trim();
        shareTitle = mEdtWechatTitle.getText().toString().trim();

        // Checks run in a fixed order. The first one that fails shows its toast and returns, so
        // nothing is sent.
        if (TextUtils.isEmpty(posterUrl)) {
            showToast(this, "请上传海报图");
            return;
        }
        if (topicId == 0) {
            showToast(this, "请选择观影团专题");
            return;
        }
        if (TextUtils.isEmpty(groupName)) {
            showToast(this, "请填写活动标题");
            return;
        }
        if (TextUtils.isEmpty(groupDesc)) {
            showToast(this, "请编辑活动说明");
            return;
        }
        if (TextUtils.isEmpty(activityStartTime)) {
            showToast(this, "请选择活动开始时间");
            return;
        }
        if (TextUtils.isEmpty(activityEndTime)) {
            showToast(this, "请选择活动截止时间");
            return;
        }
        if (maxApplyNum <= 0) {
            showToast(this, "最大报名人数必须大于0人");
            return;
        }
        // The deposit amount must be positive only when the deposit switch is on.
        if (depositEnabled && applyDeposit <= 0) {
            showToast(this, "押金设置必须大于0元");
            return;
        }
        // Sign-up start and end times are required only when the sign-up time switch is on.
        if (applyTimeEnabled) {
            if (TextUtils.isEmpty(applyStartTime)) {
                showToast(this, "请选择报名开始时间");
                return;
            }
            if (TextUtils.isEmpty(applyEndTime)) {
                showToast(this, "请选择报名截止时间");
                return;
            }
        }
        if (cityId == 0) {
            showToast(this, "请选择活动城市");
            return;
        }
        if (TextUtils.isEmpty(cinemaName)) {
            showToast(this, "请填写影院名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(this, "请选择活动地址");
            return;
        }
        if (orderApplyNum <= 0) {
            showToast(this, "每单可报名人数必须大于0人");
            return;
        }
        if (TextUtils.isEmpty(groupLeader)) {
            showToast(this, "请填写团长姓名");
            return;
        }
        // The service phone needs at least 11 characters; for example, "12345" is rejected.
        if (TextUtils.isEmpty(serviceMobile) || serviceMobile.length() < 11) {
            showToast(this, "请填写完整的客服电话");
            return;
        }
        // Only negative values are refused here, so a locked count of 0 passes.
        if (lockNum < 0) {
            showToast(this, "请填写有效的锁定名额");
            return;
        }
        // The bean also carries the deposit and sign-up times when their switches are off, with
        // whatever values those fields hold.
        WatchfilmGroupInfoBean groupInfoBean = new WatchfilmGroupInfoBean();
        groupInfoBean.setPicture(posterUrl);
        groupInfoBean.setTopicId(topicId);
        groupInfoBean.setGroupName(groupName);
        groupInfoBean.setGroupDesc(groupDesc);
        groupInfoBean.setActivityStartTime(activityStartTime);
        groupInfoBean.setActivityEndTime(activityEndTime);
        groupInfoBean.setMaxApplyNum(maxApplyNum);
        groupInfoBean.setDepositStatus(depositEnabled);
        groupInfoBean.setApplyDeposit(applyDeposit);
        groupInfoBean.setApplyTimeStatus(applyTimeEnabled);
        groupInfoBean.setApplyStartTime(applyStartTime);
        groupInfoBean.setApplyEndTime(applyEndTime);
        groupInfoBean.setCityId(cityId);
        groupInfoBean.setCinemaName(cinemaName);
        groupInfoBean.setAddress(address);
        groupInfoBean.setAddressLongitude(addressLongitude);
        groupInfoBean.setAddressLatitude(addressLatitude);
        groupInfoBean.setSexStatus(sexRequired);
        groupInfoBean.setWechatStatus(wechatRequired);
        groupInfoBean.setIdCardStatus(idCardRequired);
        groupInfoBean.setEmailStatus(emailRequired);
        groupInfoBean.setAgeStatus(ageRequired);
        groupInfoBean.setMaritalStatus(maritalRequired);
        groupInfoBean.setApplyCheckStatus(applyCheckEnabled);
        groupInfoBean.setRefundCheckStatus(refundCheckEnabled);
        groupInfoBean.setCheckPictureNum(checkPictureNum);
        groupInfoBean.setOrderApplyNum(orderApplyNum);
        groupInfoBean.setGroupLeader(groupLeader);
        groupInfoBean.setServiceMobile(serviceMobile);
        groupInfoBean.setLockNum(lockNum);
        groupInfoBean.setShareLogo(shareLogo);
        groupInfoBean.setShareTitle(shareTitle);
        groupInfoBean.setShareContent(shareContent);

        // Editing reuses the original group's id and calls update; any other type creates a new
        // group.
        if (type == 1) {
            // EDIT
            groupInfoBean.setId(groupInfo.getId());
            presenter.updateGroup(groupInfoBean, userId);
        } else {
            // CREATE
            presenter.createGroup(groupInfoBean, userId);
        }
    }

    private void uploadPhoto(String path) {
        // The upload tag is 1 for the share logo and 0 for the poster; showUploadedImage reads 0
        // as the poster and any other value as the share logo.
        if (path != null) {
            if (pickTarget == PickTarget.Wechat) {
                presenter.uploadImage(path, userId, 1);
            } else {
                presenter.uploadImage(path, userId, 0);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showThemes(List<WatchFilmGroupThemeBean> themes) {
        // themeBeans is replaced on each call, while names are appended to themeNames.
        themeBeans.clear();
        themeBeans.addAll(themes);
        for (int i = 0; i < themeBeans.size(); i++) {
            themeNames.add(themeBeans.get(i).getTopicName());
        }
    }

    public void cropImage(Uri uri) {
        // mkdir creates only the last folder, under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // Poster and share-logo crops both write to this one file name, so each crop overwrites
        // the previous one.
        posterFile = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp",
                "film_group_poster.jpg");

        // 调用系统裁剪工具
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 允许放大或缩小
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded",true);
        // aspectX 代表x的比例，aspectY代表y的比例，即裁剪框的宽高比例
        if (pickTarget == PickTarget.Wechat) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 设置裁剪的宽高
            intent.putExtra("outputX", 102);
            intent.putExtra("outputY", 102);
        } else {
            intent.putExtra("aspectX", 720);
            intent.putExtra("aspectY", 409);
            // 设置裁剪的宽高
            intent.putExtra("outputX", 720);
            intent.putExtra("outputY", 409);
        }
        // 是否无人脸检测
        intent.putExtra("noFaceDetection",true);
        // 裁剪结果输出到对应目录下的固定文件名图片
        cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory() +
                "/com.velrarel.mpapp/" + "film_group_poster.jpg");

        intent.putExtra("output", cropOutputUri);
        // 返回格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    private String formatDate(Date date) {
        // Each call formats to year-month-day and hour:minute with zero padding, the text stored
        // in the time fields and sent on submit.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return format.format(date);
    }

    /**
     * An alpha of 0.5 makes this window half transparent, and FLAG_DIM_BEHIND dims whatever lies
     * behind it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha; // 0.0 完全透明, 1.0 完全不透明
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void showUploadedImage(String url, int type) {
        // Inside this method the type parameter hides the mode field and holds the upload tag: 0
        // sets the poster, and any other value sets the share logo.
        if (type == 0) {
            // 海报
            posterUrl = url;
            ImageLoader.getInstance().loadCenterCrop(this, url, mIvPoster, 0);
            mTvPosterHint.setVisibility(View.GONE);
        } else {
            // 分享到微信
            shareLogo = url;
            ImageLoader.getInstance().loadCenterCrop(this, url, mIvWechatPic, 0);
        }
    }

    @Override
    public void showStatus(WatchFilmGroupPublishContract.Type type, int code, String msg) {
        // Code -99 clears the stored login, opens the login screen and closes this one. Any other
        // code just shows the message.
        if (code == -99) {
            // 清除本地登录数据，跳转到登录页面
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            showToast(this, msg);
        }
    }

    /**
     * Input type 1 is InputType.TYPE_CLASS_TEXT and 0 is TYPE_NULL. With focus and long-click also
     * turned off, a field set to false cannot be edited through the keyboard.
     */
    private void setEditable(EditText t, boolean editable) {
        t.setFocusable(editable);
        t.setFocusableInTouchMode(editable);
        t.setLongClickable(editable);
        t.setInputType(editable ? 1 : 0);
    }

}
