/*
 * Shows one film group's details and runs the user's actions on it. initView attaches the
 * presenter, registers on the EventBus, reads the group id from the intent extras and the user id
 * from SpUtils, and asks the presenter to load the group. The presenter answers through the view
 * callbacks, and showGroupInfo stores the bean and redraws the screen through bindGroupInfo.
 * bindGroupInfo uses the group status and the user's order status to choose which buttons appear,
 * and stores action strings that onClick later switches on. Screenshot uploads form a chain:
 * onActivityResult collects the picked files, showUploadedImage uploads them one at a time and
 * then submits them, and a cancel, a submit or a bus refresh reloads the group.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupInfoContaract;
import com.velrarel.mpapp.presenter.WatchFilmGroupInfoPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.image.UriPathUtils;
import com.velrarel.mpapp.view.viewutils.GlideImageEngine;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.MapNavigator;
import com.velrarel.mpapp.dialog.GroupCancelDialog;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.MapSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 看影团详情
 */
public class WatchFilmGroupInfoActivity extends BaseMvpActivity<WatchFilmGroupInfoPresenter> implements WatchFilmGroupInfoContaract.WatchFilmGroupInfoView {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.iv_poster_film_group_activity)
    ImageView mIvPoster;

    @BindView(R.id.tv_title_film_group_activity)
    TextView mTvTitle;

    @BindView(R.id.tv_cinema_name_film_group_activity)
    TextView mTvCinemaName;

    @BindView(R.id.tv_manager_name_film_group_activity)
    TextView mTvLeader;

    @BindView(R.id.tv_manager_phone_film_group_activity)
    TextView mTvLeaderPhone;

    @BindView(R.id.tv_apply_time_film_group_activity)
    TextView mTvApplyTime;

    @BindView(R.id.tv_film_time_film_group_activity)
    TextView mTvActivityTiem;

    @BindView(R.id.tv_apply_num_film_group_activity)
    TextView mTvApplyNum;

    @BindView(R.id.tv_allow_num_film_group_activity)
    TextView mTvAllowNum;

    @BindView(R.id.tv_money_film_group_activity)
    TextView mTvNeedMoney;

    @BindView(R.id.web_introduction)
    WebView webIntroduction;

    @BindView(R.id.btn_single_film_group)
    Button mBtnSingle;

    @BindView(R.id.ll_two_btn)
    LinearLayout mLlTwoBtn;

    @BindView(R.id.btn_left_info_cativity)
    Button mBtnLeft;

    @BindView(R.id.btn_right_info_cativity)
    Button mBtnRight;

    @BindView(R.id.ll_money_film_group)
    LinearLayout mLlNeedMoney;

    @BindView(R.id.ll_check_num)
    LinearLayout mLlAllowNum;

    @BindView(R.id.iv_location_film_group)
    ImageView mIvLocation;

    @BindView(R.id.ll_location_film_group)
    LinearLayout mRlLocation;

    @BindView(R.id.ll_tel_film_group)
    LinearLayout mRlTel;

    @BindView(R.id.ll_apply_time)
    LinearLayout mLlApplyTime;

    @BindView(R.id.iv_status_baoming)
    ImageView mIvStatusBaoming;

    @BindView(R.id.iv_tel_film_group)
    ImageView mIvTel;

    @BindView(R.id.iv_content_title_layout)
    ImageView iv_icon;

    /**
     * Read from SpUtils in initIntentData and again in every onStart, defaulting to an empty
     * string; showStatus sets it to null when it handles error code -99.
     */
    private String userId;
    /**
     * Taken from the "groupId" extra; Bundle.getLong returns 0 when the key is absent, and the
     * value stays 0 when there are no extras at all.
     */
    private long groupId;
    /**
     * Service phone from the latest bean; callPhone dials it and shows a toast instead when it is
     * empty.
     */
    private String phone;
    private String address;
    /**
     * Kept between reloads. A value of 0 counts as "no coordinate", both for showing the location
     * icon and for guarding navigation in onClick.
     */
    private double latitude;
    private double longitude;
    /**
     * When true, leaving through the back icon or the back key reports RESULT_OK with an empty
     * Intent to the caller.
     */
    private boolean dataChanged;
    /**
     * Holds the Chinese label of the action the single button runs; onClick compares it with
     * string case labels, so any text written here must match those labels exactly.
     */
    private String singleButtonAction;
    /**
     * Left and right counterparts of singleButtonAction, written by bindGroupInfo and read in
     * onClick; an empty value makes the click return at once.
     */
    private String leftButtonAction;
    private String rightButtonAction;
    /**
     * Null until the first showGroupInfo arrives, and replaced on every reload.
     */
    private WatchfilmGroupInfoBean groupInfo;
    /**
     * True while a screenshot batch is being uploaded. It makes showLoading use the wait dialog,
     * and it makes showStatus throw the partial batch away.
     */
    private boolean uploading;
    /**
     * Image URLs returned by the presenter, in upload order; showUploadedImage compares its size
     * with the required picture count before submitting.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    /**
     * Local file paths resolved from the picker's Uris, in selection order.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Index in selectedPaths of the file that is currently uploading; it starts at 0 for each
     * batch.
     */
    private int uploadIndex = 0;

    /**
     * Separates the call-permission callback from the image picker result, since both come back to
     * this activity.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;
    private static final int REQUEST_PICK_IMAGE = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_film_group_info;
    }

    /**
     * Neither argument is read. The toast confirms the cancel, and the reload redraws the buttons
     * for the new order status.
     */
    @Override
    public void showCancelResult(Boolean data, long timestamp) {
        showToast(this, "订单已取消");
        presenter.loadGroupInfo(groupId, userId);
    }

    /**
     * hideLoading closes both dialogs, so it works whichever one this method opened.
     */
    @Override
    public void showLoading() {
        if (uploading){
            showWaitDialog();
        }else {
            showLoadingDialog(true);
        }
    }

    /**
     * Each returned URL either starts the next upload or ends the chain. With 3 selected files:
     * the first call stores url0 and, since index 0 < 2, uploads file 1; the second stores url1
     * and uploads file 2; the third stores url2, finds 2 is not < 2, and clears uploading.
     */
    @Override
    public void showUploadedImage(String imgUrl) {
        uploadedPaths.add(imgUrl);
        if (uploadIndex < selectedPaths.size() - 1) {
            uploadIndex++;
            presenter.uploadImage(selectedPaths.get(uploadIndex), userId);
        } else {
            uploading = false;
            // The batch is sent only when every required screenshot came back; for a count of 3,
            // three returned URLs are needed before submitPictures is called.
            if (uploadedPaths.size() == groupInfo.getCheckPictureNum()) {
                // The URLs go to submitPictures in the same order the files were picked.
                String[] paths = uploadedPaths.toArray(new String[uploadedPaths.size()]);
                presenter.submitPictures(paths, groupInfo.getId(), userId);
            }
        }
    }

    /**
     * Reloading changes the order status, so bindGroupInfo redraws the buttons to match.
     */
    @Override
    public void showSubmitted() {
        showToast(this, "提交成功");
        presenter.loadGroupInfo(groupId, userId);
    }

    @Override
    public void showGroupInfo(WatchfilmGroupInfoBean data, long timestamp) {
        // The bean is stored before binding because bindGroupInfo and the click handlers read
        // groupInfo rather than a parameter.
        this.groupInfo = data;
        bindGroupInfo();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
        hideLoadingDialog();
    }

    /**
     * Called for presenter errors, including a failed upload in the middle of a batch.
     */
    @Override
    public void showStatus(WatchFilmGroupInfoContaract.Type type, int errorCode, String msg) {
        // Clearing the whole batch means the next pick starts again at index 0, and no mix of URLs
        // from old and new picks can be submitted.
        if (uploading) {
            uploadedPaths.clear();
            selectedPaths.clear();
            uploadIndex = 0;
            uploading = false;
        }
        // For code -99 the stored login is cleared, the login screen opens, userId is set to null,
        // and ActivityStackManager is asked to finish the activities above HomeActivity. Any other
        // code only shows the message.
        if (errorCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        } else {
            showToast(this, msg);
            hideLoadingDialog();
        }
    }

    @Override
    public void initView() {
        // The presenter has to exist and be attached before initIntentData runs, because that
        // method calls loadGroupInfo straight away.
        presenter = new WatchFilmGroupInfoPresenter();
        presenter.attachView(this);
        // Registration here is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        textView_title.setText(R.string.title_watch_film_group);
        initIntentData();
    }

    /**
     * The location and phone rows get their listeners later, in bindGroupInfo, and only when the
     * loaded data has a location or a phone number.
     */
    @Override
    public void initListener() {
        iv_icon.setOnClickListener(this);
        imageView.setOnClickListener(this);
        mBtnSingle.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    /**
     * Runs on the main thread for every String posted on the default bus; only the refresh string
     * reloads the group, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilmGruopList(String type) {
        if ("watch_group_film_refresh".equals(type)) {//刷新数据
            presenter.loadGroupInfo(groupId, userId);
        }
    }

    /**
     * Without extras groupId keeps its default of 0, and the load still goes ahead with that id.
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId");
        }
        userId = (String) SpUtils.get(this, "userId", "");
        presenter.loadGroupInfo(groupId, userId);
    }

    /**
     * Runs on every load and reload, so it first hides the single button, the two-button row and
     * the status image. Each branch then shows only what its status needs.
     */
    @SuppressLint("SetTextI18n")
    private void bindGroupInfo() {

        mBtnSingle.setVisibility(View.GONE);
        mLlTwoBtn.setVisibility(View.GONE);
        mIvStatusBaoming.setVisibility(View.GONE);

        // The drawable is the placeholder the circle loader is given for the poster.
        ImageLoader.getInstance().loadCircle(this, groupInfo.getPicture(), mIvPoster, R.drawable.banner_news);
        // Coordinates are parsed only when present; a missing value keeps whatever was parsed on
        // an earlier load, and text that is not a number is ignored.
        try {
            if (groupInfo.getAddressLatitude() != null) {
                latitude = Double.valueOf(groupInfo.getAddressLatitude());
            }
            if (groupInfo.getAddressLongitude() != null) {
                longitude = Double.valueOf(groupInfo.getAddressLongitude());
            }
        } catch (NumberFormatException ignore) {
        }

        // Both coordinates must be non-zero. For example, latitude 31.2 with longitude 0 leaves
        // the icon hidden and the row not clickable.
        if (longitude != 0 && latitude != 0) {
            mIvLocation.setVisibility(View.VISIBLE);
            mRlLocation.setOnClickListener(this);
        }
        address = groupInfo.getAddress();

        //标题
        mTvTitle.setText("观 影 团 | " + groupInfo.getGroupName());
        mTvCinemaName.setText(groupInfo.getCinemaName());
        mTvLeader.setText(groupInfo.getGroupLeader());
        phone = groupInfo.getServiceMobile();
        mTvLeaderPhone.setText(phone);
        // With an empty phone the tel icon stays hidden and the row gets no click listener.
        if (!TextUtils.isEmpty(phone)) {
            mIvTel.setVisibility(View.VISIBLE);
            mRlTel.setOnClickListener(this);
        }
        String startApplyTime;
        String endApplyTime;
        // The application window is shown only when the bean says one applies; otherwise its row
        // is hidden.
        if (groupInfo.isApplyTimeStatus()) {//是否需要报名时间
            startApplyTime = TimeUtils.formatTime(groupInfo.getApplyStartTime());
            endApplyTime = TimeUtils.formatTime(groupInfo.getApplyEndTime());
            mTvApplyTime.setText(startApplyTime + "—" + endApplyTime);
            mLlApplyTime.setVisibility(View.VISIBLE);
        } else {
            mLlApplyTime.setVisibility(View.GONE);
        }
        // The same two variables are reused for the activity's start and end times.
        startApplyTime = TimeUtils.formatTime(groupInfo.getActivityStartTime());
        endApplyTime = TimeUtils.formatTime(groupInfo.getActivityEndTime());
        mTvActivityTiem.setText(startApplyTime + "—" + endApplyTime);

        // Locked places are added to applicants. For example, 5 applied plus 2 locked with a
        // maximum of 10 shows "7/10人".
        mTvApplyNum.setText((groupInfo.getCurrentApplyNum() + groupInfo.getLockNum()) + "/" + groupInfo.getMaxApplyNum() + "人");
        if (groupInfo.isApplyCheckStatus()) {
            mLlAllowNum.setVisibility(View.VISIBLE);
            // The approved count is passed as a double through MoneyUtils.format before the 人
            // suffix is added.
            mTvAllowNum.setText(String.format("%s人", MoneyUtils.format((double) groupInfo.getCheckSuccessNum())));
        }
        //是否需要交纳保证金
        if (groupInfo.isDepositStatus()) {
            mLlNeedMoney.setVisibility(View.VISIBLE);
            // The deposit amount is shown with a ¥ prefix, using MoneyUtils.format.
            mTvNeedMoney.setText(String.format("¥%s", MoneyUtils.format(groupInfo.getApplyDeposit())));
        } else {
            mLlNeedMoney.setVisibility(View.GONE);
        }

        //影团介绍
        String html = groupInfo.getGroupDesc();
        // The description is wrapped so images scale to the screen width before the WebView gets
        // it.
        html = wrapHtml(html);
        // With a null base URL the HTML is loaded with no page origin.
        webIntroduction.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        int orderStatus = groupInfo.getUserOrderStatus();
        boolean isJoin = groupInfo.isUserJoinStatus();//用户是否参与
        int groupStatus = groupInfo.getGroupStatus();//团状态
        // Group statuses other than 1 to 5 match no case and leave every button hidden.
        switch (groupStatus) {
            case 1://未开始
                mBtnSingle.setText("报名未开始");
                mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                mBtnSingle.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (isJoin) {//如果已参与
                    switch (orderStatus) {
                        case 3://审核中
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_wait_check));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            mBtnLeft.setText("编辑");
                            mBtnRight.setText("取消");
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "编辑";
                            rightButtonAction = "取消";
                            break;
                        case 4://失败
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_failed));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            break;
                        case 5://报名成功
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_success));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            mBtnLeft.setText("编辑");
                            mBtnRight.setText("取消");
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "编辑";
                            rightButtonAction = "取消";
                            break;
                        case 7:
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_success));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {//未参与
                    // Locked places count as taken, as in the count shown above.
                    if (groupInfo.getMaxApplyNum() - groupInfo.getLockNum() - groupInfo.getCurrentApplyNum() > 0) {//还有名额
                        //是否需要交纳保证金
                        if (groupInfo.isDepositStatus()&&groupInfo.getApplyDeposit()>0) {
                            // The deposit wording appears only when a deposit is required and its
                            // amount is above 0; a required deposit of 0 gets the plain wording.
                            mBtnSingle.setText("确认报名，并支付押金");
                        } else {
                            mBtnSingle.setText("确认报名");
                        }
                        mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                        mBtnSingle.setVisibility(View.VISIBLE);
                        // The action is the deposit label whichever text the button shows, so
                        // onClick opens FilmGroupJoinActivity in both cases.
                        singleButtonAction = "确认报名，并支付押金";
                    } else {
                        // Example of the full case: maximum 10, locked 2, applied 8 leaves 0
                        // places, so the full icon is shown and no button appears.
                        mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_num_full));
                        mIvStatusBaoming.setVisibility(View.VISIBLE);
                    }

                }

                break;
            case 3:
                if (isJoin) {//如果已参与
                    switch (orderStatus) {
                        case 3://审核中
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_wait_check));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            mBtnLeft.setText("编辑");
                            mBtnRight.setText("取消");
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "编辑";
                            rightButtonAction = "取消";
                            break;
                        case 4://失败
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_failed));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            break;
                        case 5://报名成功
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_success));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            mBtnLeft.setText("编辑");
                            mBtnRight.setText("取消");
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "编辑";
                            rightButtonAction = "取消";
                            break;
                    }
                }
                break;
            case 4:
                if (isJoin) {//如果已参与
                    switch (orderStatus) {
                        case 5://报名成功
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_success));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            mBtnLeft.setText("编辑");
                            mBtnRight.setText("取消");
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "编辑";
                            rightButtonAction = "取消";
                            break;
                        case 4://失败
                            mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_failed));
                            mIvStatusBaoming.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            // The ended icon is always shown for this status; the buttons below depend on whether
            // the user joined and on the order status.
            case 5://活动已结束
                mIvStatusBaoming.setImageDrawable(getResources().getDrawable(R.drawable.icon_activity_end));
                mIvStatusBaoming.setVisibility(View.VISIBLE);
                if (isJoin) {//如果已参与
                    switch (orderStatus) {
                        case 5:
                            mBtnSingle.setText("进入讨论");
                            mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mBtnSingle.setVisibility(View.VISIBLE);
                            singleButtonAction = "进入讨论";
                            break;
                        case 7:
                            mBtnSingle.setText("进入讨论");
                            singleButtonAction = "进入讨论";
                            mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mBtnSingle.setVisibility(View.VISIBLE);
                            break;
                        // The left button's action is "审核中", and onClick handles that action by
                        // doing nothing.
                        case 9://截图审核中
                            mBtnLeft.setText("截图审核中");
                            mBtnLeft.setBackground(getResources().getDrawable(R.drawable.shape_button_hui_change));
                            mBtnRight.setText("进入讨论");
                            mBtnRight.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "审核中";
                            rightButtonAction = "进入讨论";
                            break;
                        // This left action opens the image picker, and onActivityResult accepts
                        // the result only when its count equals getCheckPictureNum.
                        case 8://待上传好评截图
                            mBtnLeft.setText("上传好评截图（" + groupInfo.getCheckPictureNum() + "张）");
                            mBtnRight.setText("进入讨论");
                            mBtnRight.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "上传好评截图";
                            rightButtonAction = "进入讨论";
                            break;
                        // This left action opens FilmGroupPictureFixActivity instead of the
                        // picker.
                        case 10://可重新提交
                            mBtnLeft.setText("重新提交（" + groupInfo.getCheckPictureNum() + "张）");
                            mBtnLeft.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mBtnRight.setText("进入讨论");
                            mBtnRight.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mLlTwoBtn.setVisibility(View.VISIBLE);
                            leftButtonAction = "重新提交";
                            rightButtonAction = "进入讨论";
                            break;
                        case 11://已退款
                            mBtnSingle.setText("已退款,进入讨论");
                            mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mBtnSingle.setVisibility(View.VISIBLE);
                            singleButtonAction = "已退款,进入讨论";
                            break;
                        // Any other order status of a joined user falls back to the discussion
                        // button.
                        default:
                            mBtnSingle.setText("进入讨论");
                            mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                            mBtnSingle.setVisibility(View.VISIBLE);
                            singleButtonAction = "进入讨论";
                            break;
                    }
                } else {//未参与
                    mBtnSingle.setText("进入讨论");
                    mBtnSingle.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow_change));
                    mBtnSingle.setVisibility(View.VISIBLE);
                    singleButtonAction = "进入讨论";
                }
                break;
        }
    }

    private void openMapMarket() {
        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 包装HTML为WebView容器
     */
    private String wrapHtml(String html) {
        // The viewport meta sets the page to device width and disables zooming, and the style
        // keeps images within that width. A null description is concatenated as the text "null".
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                "<body>" +
                html +
                "</body></html>";
    }

    /**
     * There are three paths: if permission is already granted it dials; if the system reports a
     * rationale is needed it shows the settings dialog; otherwise it asks for permission and
     * continues in onRequestPermissionsResult.
     */
    public void checkCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限").build().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }
        } else {
            callPhone();
        }
    }

    /**
     * ACTION_CALL dials without further confirmation, so it is reached only after the CALL_PHONE
     * check in checkCallPermission or a grant in onRequestPermissionsResult.
     */
    private void callPhone() {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    /**
     * Both a denial and an empty result array, as when the request is interrupted, lead to the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限").build().show();
            }
        }
    }

    /**
     * The three button cases switch on the stored action strings rather than on the button text,
     * so the label and the action can differ.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                // Reports RESULT_OK the same way onBackPressed does, so both ways of leaving
                // behave alike.
                if (dataChanged) {
                    setResult(Activity.RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.ll_location_film_group:
                final MapNavigator navigator = new MapNavigator(this);
                List<String> mapApp = navigator.getInstalledMapApps();
                // With no map app the store link opens; with one app navigation starts straight
                // away; with two the user chooses. Any other count does nothing.
                switch (mapApp.size()) {
                    case 0:
                        openMapMarket();
                        break;
                    case 1:
                        if (longitude != 0 && latitude != 0) {
                            // Only the "amap" entry uses navigateAmap; every other value goes to
                            // navigateBaidu. Both need non-zero coordinates.
                            if ("amap".equals(mapApp.get(0))) {
                                navigator.navigateAmap(latitude, longitude, address);
                            } else {
                                navigator.navigateBaidu(latitude, longitude, address);
                            }
                        }
                        break;
                    case 2:
                        MapSelectDialog dialog = new MapSelectDialog(this);
                        dialog.setListener(item -> {
                            if (longitude != 0 && latitude != 0) {
                                if ("amap".equals(item)) {
                                    navigator.navigateAmap(latitude, longitude, address);
                                } else {
                                    navigator.navigateBaidu(latitude, longitude, address);
                                }
                            }
                        });
                        if (!dialog.isShowing()) {
                            dialog.showDialog();
                        }
                        break;
                }
                break;
            case R.id.ll_tel_film_group:
                // The first button only closes the dialog, and the second starts the permission
                // check before dialing.
                HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
                    @Override
                    public void onFirstClick() {
                    }

                    @Override
                    public void onSecondClick() {
                        checkCallPermission();
                    }
                });
                // The dialog text is the phone number, with the button labels for cancel and call.
                dialog.showWithOptions(phone, "取消", "呼叫", true);
                dialog.show();
                break;
            case R.id.iv_content_title_layout://分享
                // Sharing needs the loaded bean, so it is refused until the first load has
                // returned.
                if (groupInfo != null) {
                    ShareHelper.getInstance().shareWatchFilmGroup(this, groupId, groupInfo);
                } else {
                    showToast(this, "获取数据异常");
                }
                break;
            case R.id.btn_single_film_group://单个按钮
                // Returns when bindGroupInfo has never set an action for this button.
                if (TextUtils.isEmpty(singleButtonAction)) return;
                switch (singleButtonAction) {
                    case "确认报名，并支付押金":
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupJoinActivity.class, bundle);
                        break;
                    case "已退款,进入讨论":
                    case "进入讨论":
                        bundle = new Bundle();
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupCommentListActivity.class, bundle);
                        break;
                }

                break;
            case R.id.btn_left_info_cativity://左边按钮
                // The bundle declared here is the one reused further down by the right button's
                // discussion case.
                if (TextUtils.isEmpty(leftButtonAction)) return;
                Bundle bundle = null;
                switch (leftButtonAction) {
                    case "编辑":
                        bundle = new Bundle();
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupJoinActivity.class, bundle);
                        break;
                    case "审核中":
                        break;
                    case "上传好评截图":
                        // The picker allows up to 9 images, but onActivityResult accepts only
                        // exactly getCheckPictureNum of them. Capture is turned off, so images
                        // come only from the gallery.
                        Matisse.from(WatchFilmGroupInfoActivity.this)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .capture(false)
                                .captureStrategy(new CaptureStrategy(true, "com.velrarel.mpapp.provider"))
                                .countable(true)
                                .maxSelectable(9)
                                .restrictOrientation(1)
                                .thumbnailScale(0.8f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(new GlideImageEngine())
                                .forResult(REQUEST_PICK_IMAGE);
                        break;
                    case "重新提交":
                        bundle = new Bundle();
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupPictureFixActivity.class, bundle);
                        break;

                }
                break;
            case R.id.btn_right_info_cativity:
                if (TextUtils.isEmpty(rightButtonAction)) return;
                switch (rightButtonAction) {
                    case "取消":
                        // Cancelling is allowed only for group status 3 or lower; for example,
                        // status 4 or 5 shows the "activity has started" toast instead of the
                        // dialog.
                        if (groupInfo.getGroupStatus() <= 3) {
                            int refundTimes = groupInfo.getRefundTimes();
                            boolean isRefund = groupInfo.isRefundTip();
                            GroupCancelDialog cancelDialog = new GroupCancelDialog(this, new GroupCancelDialog.OnGroupConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.cancelGroup(groupInfo.getId(), userId);
                                }
                            });
                            // The dialog is given the refund flag and the refund count, and
                            // confirming it sends cancelGroup, whose result arrives in
                            // showCancelResult.
                            cancelDialog.showCancelMessage(isRefund, refundTimes);
                        } else {
                            showToast(this, "活动已开始，不允许取消");
                        }
                        break;
                    case "进入讨论":
                        bundle = new Bundle();
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupCommentListActivity.class, bundle);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (webIntroduction != null) {
            webIntroduction.stopLoading();
            // The WebView is stopped, loaded with empty content, cleared of history, taken out of
            // its parent and destroyed, in that order; setting the field to null stops a second
            // call from touching it.
            webIntroduction.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webIntroduction.clearHistory();
            ((ViewGroup) webIntroduction.getParent()).removeView(webIntroduction);
            webIntroduction.destroy();
            webIntroduction = null;
        }
    }
    /**
     * 点击back将数据传递到上一个activity
     */
    @Override
    public void onBackPressed() {
        // Same result handling as the back icon in onClick.
        if (dataChanged) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The id is read again every time the activity starts, so a login finished on another
        // screen is used by later loads, uploads and cancels.
        userId = (String) SpUtils.get(this, "userId", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data starts a batch; a cancelled pick leaves the
        // earlier state alone.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // The count must match exactly. For example, if 3 are required, picking 2 or 4 shows
            // the toast, and picking 3 resets the batch and starts uploading.
            if (uris.size() == groupInfo.getCheckPictureNum()) {
                uploadedPaths.clear();
                selectedPaths.clear();
                uploadIndex = 0;
                uploading = true;
                for (int i = 0; i < uris.size(); i++) {
                    String path;
                    // On SDK 19 and above the KitKat resolver turns each Uri into a file path;
                    // older versions use the plain resolver.
                    if (Build.VERSION.SDK_INT >= 19) {
                        path = UriPathUtils.getPathFromUriKitKat(this, uris.get(i));
                    } else {
                        path = UriPathUtils.getPathFromUri(this, uris.get(i));
                    }
                    selectedPaths.add(path);

                }
                // Only the first image is sent here; showUploadedImage sends the rest in order.
                presenter.uploadImage(selectedPaths.get(uploadIndex), userId);
            } else {
                // Shown for any count other than the required one, too many as well as too few.
                showToast(this, "至少选择" + groupInfo.getCheckPictureNum() + "张图片");
            }
        }
    }
}
