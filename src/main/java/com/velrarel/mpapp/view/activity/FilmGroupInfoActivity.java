/*
 * Shows the details of one film group activity and offers sharing, phone calls, map navigation and
 * management screens. initView creates and attaches the presenter, then reads groupId from the
 * intent extras and userId from SpUtils and asks the presenter for the group. The presenter
 * replies through showGroupInfo, which stores the bean and fills the views in showGroupDetail;
 * that method also copies out the phone, address and coordinates used by the click handlers.
 * Actions picked in GroupManagePopup come back through onItemSelected, and results of the screens
 * opened for result either reload the group, set resultChanged, or both. When the user leaves by
 * the back key or the back icon, resultChanged is returned to the caller as RESULT_OK.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.velrarel.mpapp.contract.FilmGroupInfoContaract;
import com.velrarel.mpapp.presenter.FilmGroupInfoPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.utils.TimeUtils;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.velrarel.mpapp.view.viewutils.MapNavigator;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.MapSelectDialog;
import com.velrarel.mpapp.popup.GroupManagePopup;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 观影团活动详情
 */
public class FilmGroupInfoActivity extends BaseMvpActivity<FilmGroupInfoPresenter> implements
    FilmGroupInfoContaract.View, GroupManagePopup.GroupManageListener {

  /**
   * Request code sent with the CALL_PHONE request; onRequestPermissionsResult acts only on this
   * code.
   */
  private static final int REQUEST_CALL_PERMISSION = 0x1;

  /**
   * Request codes for screens opened from the management popup; onActivityResult switches on them
   * to decide whether to reload, flag a change, or both.
   */
  private static final int REQUEST_PUBLISH_GROUP = 0xa0;
  private static final int REQUEST_EDIT_GROUP = 0xa1;
  private static final int REQUEST_ONLINE_CHECK = 0xa2;

  /**
   * These views are assigned by FilmGroupInfoActivity_ViewBinding and set to null by its unbind,
   * so they stay package-visible rather than private.
   */
  @BindView(R.id.iv_poster_film_group_activity)
  ImageView mIvPoster;
  @BindView(R.id.tv_title_film_group_activity)
  TextView mTvTitle;
  @BindView(R.id.tv_cinema_name_film_group_activity)
  TextView mTvCinemaName;
  @BindView(R.id.iv_location_film_group)
  ImageView mIvLocation;
  @BindView(R.id.ll_location_film_group)
  LinearLayout mRlLocation;
  @BindView(R.id.tv_manager_name_film_group_activity)
  TextView mTvLeader;
  @BindView(R.id.tv_manager_phone_film_group_activity)
  TextView mTvLeaderPhone;
  @BindView(R.id.tv_apply_time_film_group_activity)
  TextView mTvApplyTime;
  @BindView(R.id.ll_apply_time)
  LinearLayout mLlApplyTime;
  @BindView(R.id.tv_film_time_film_group_activity)
  TextView mTvActivityTiem;
  @BindView(R.id.tv_apply_num_film_group_activity)
  TextView mTvApplyNum;
  @BindView(R.id.ll_check_num)
  LinearLayout mLlAllowNum;
  @BindView(R.id.tv_allow_num_film_group_activity)
  TextView mTvAllowNum;
  @BindView(R.id.ll_money_film_group)
  LinearLayout mLlNeedMoney;
  @BindView(R.id.tv_money_film_group_activity)
  TextView mTvNeedMoney;
  /**
   * Renders the group description as HTML; onDestroy tears it down and sets the field to null.
   */
  @BindView(R.id.web_introduction)
  WebView vb;
  @BindView(R.id.btn_add_film_group)
  Button mBtnConfirm;
  @BindView(R.id.iv_tel_film_group)
  ImageView mIvTel;
  @BindView(R.id.ll_tel_film_group)
  LinearLayout mRlTel;
  @BindView(R.id.iv_status_baoming)
  ImageView mIvStatusBaoming;
  @BindView(R.id.tv_title_title_layout)
  TextView textView_title;
  @BindView(R.id.iv_content_title_layout)
  ImageView iv_icon;
  @BindView(R.id.iv_back_title_layout)
  ImageView imageView;

  /**
   * Taken from the "groupId" extra; stays 0 when the intent has no extras.
   */
  private long groupId;
  /**
   * Read from SpUtils with "" as default, in both loadIntentData and onStart.
   */
  private String userId;
  private WatchfilmGroupInfoBean groupInfo;
  /**
   * Phone, address and coordinates are copied from groupInfo in showGroupDetail; coordinates of 0
   * count as missing and block navigation.
   */
  private String phone;
  private String address;
  private double latitude;
  private double longitude;
  /**
   * 信息有变更时，返回时回传结果
   */
  private boolean resultChanged;
  /**
   * 观影团管理弹窗
   */
  private GroupManagePopup menuPopup;

  @Override
  public int getLayoutId() {
    return R.layout.activity_film_group_info;
  }

  /**
   * ACTION_CALL dials straight away without a dialer confirmation, so it needs CALL_PHONE; it is
   * reached only after requestCallPermission finds the permission granted or the grant arrives in
   * onRequestPermissionsResult.
   */
  private void callPhone() {
    if (TextUtils.isEmpty(phone)) {
      Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
    } else {
      // 直接打电话
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_CALL);
      intent.setData(Uri.parse("tel:" + phone));
      startActivity(intent);
    }
  }

  /**
   * Opens a map app's store listing through a market: URI; if no installed app handles that URI,
   * the exception is swallowed and nothing happens.
   */
  private void openMapMarket() {
    String url = "market://details?id=com.autonavi.minimap";
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException ignore) {
    }
  }

  /**
   * Only the share icon, back icon and manage button get listeners here; the location and phone
   * rows are wired in showGroupDetail once their data is usable.
   */
  @Override
  public void initData() {
    iv_icon.setOnClickListener(this);
    imageView.setOnClickListener(this);
    mBtnConfirm.setOnClickListener(this);

  }

  /**
   * Without extras groupId keeps its current value, 0 on first load, and the load still runs with
   * it.
   */
  private void loadIntentData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      groupId = bundle.getLong("groupId");
    }
    userId = (String) SpUtils.get(this, "userId", "");
    presenter.loadGroupInfo(groupId, userId);
  }

  /**
   * Wraps the description fragment in a full page whose viewport matches the device width and
   * whose CSS caps images at 100% width, so wide images scale down instead of forcing a horizontal
   * scroll.
   */
  private String buildHtml(String html) {
    return "<html><head><meta name=\"viewport\" content=\"width=device-width, "
        +
        "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
        + html +
        "</body></html>";
  }

  @Override
  public void initView() {
    // The presenter must be created and attached before loadIntentData, which calls
    // presenter.loadGroupInfo.
    presenter = new FilmGroupInfoPresenter();
    presenter.attachView(this);
    textView_title.setText(R.string.title_watch_film_group);
    loadIntentData();
  }

  @Override
  public void showGroupInfo(WatchfilmGroupInfoBean bean, long timestamp) {
    groupInfo = bean;
    showGroupDetail(timestamp);
  }

  /**
   * Three paths: with the permission granted it dials at once; after an earlier denial with a
   * rationale due it shows the settings dialog and asks nothing; otherwise it asks the system and
   * the answer arrives in onRequestPermissionsResult.
   */
  public void requestCallPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        != PackageManager.PERMISSION_GRANTED) {
      //判断是否需要 向用户解释，为什么要申请该权限
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.CALL_PHONE)) {
        new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限")
            .build().show();
      } else {
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.CALL_PHONE},
            REQUEST_CALL_PERMISSION);
      }
    } else {
      callPhone();
    }
  }

  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void onItemSelected(int position) {
    // Position is the index of the chosen popup entry. Entry 0 opens the publish screen with type
    // 1 unless groupStatus is 5, which shows the "activity has ended" toast instead; entry 1 opens
    // the same screen with type 2.
    switch (position) {
      case 0:
        if (groupInfo.getGroupStatus() == 5) {
          showToast(this, "活动已结束");
        } else {
          Bundle bundle = new Bundle();
          bundle.putInt("type", 1);
          bundle.putParcelable("filmGroupInfo", groupInfo);
          openActivityForResult(WatchFilmGroupPublishActivity.class, bundle, REQUEST_PUBLISH_GROUP);
        }
        break;
      case 1:
        // Declared inside case 1 but scoped to the whole switch, so the later cases reuse this
        // variable by assigning a new Bundle before use.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putParcelable("filmGroupInfo", groupInfo);
        openActivityForResult(WatchFilmGroupPublishActivity.class, bundle, REQUEST_EDIT_GROUP);
        break;
      case 2:
        // Export Data
        bundle = new Bundle();
        bundle.putLong("groupId", groupInfo.getId());
        openActivity(ExportDataActivity.class, bundle);
        break;
      case 3:
        // Message Send
        bundle = new Bundle();
        bundle.putLong("groupId", groupInfo.getId());
        openActivity(SendGroupPushActivity.class, bundle);
        break;
      case 4:
        // Day Sign In
        bundle = new Bundle();
        bundle.putParcelable("groupInfo", groupInfo);
        openActivity(FilmGroupManagerSignActivity.class, bundle);
        break;
      case 5:
        // Online Check
        bundle = new Bundle();
        bundle.putLong("groupId", groupInfo.getId());
        openActivity(OnlineCheckUserActivity.class, bundle);
        break;
      case 6:
        // Online Check Pic
        bundle = new Bundle();
        bundle.putParcelable("groupInfo", groupInfo);

        // The picture check flag picks the refund screen or the picture check screen; both use
        // REQUEST_ONLINE_CHECK, so returning OK from either reloads the group.
        if (groupInfo.isPictureCheckStatus()) {
          openActivityForResult(OnlineRefundActivity.class, bundle, REQUEST_ONLINE_CHECK);
        } else {
          openActivityForResult(OnlineCheckPicActivity.class, bundle, REQUEST_ONLINE_CHECK);
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Only RESULT_OK acts. Publish reloads and flags a change, edit only flags a change, and
    // online check only reloads.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_PUBLISH_GROUP:
          resultChanged = true;
          presenter.loadGroupInfo(groupId, userId);
          break;
        case REQUEST_EDIT_GROUP:
          resultChanged = true;
          break;
        case REQUEST_ONLINE_CHECK:
          presenter.loadGroupInfo(groupId, userId);
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // setResult must come before super, which finishes the activity and delivers the result.
    if (resultChanged) {
      setResult(RESULT_OK, new Intent());
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_add_film_group:
        // Created on first use and reused on later taps.
        if (menuPopup == null) {
          menuPopup = new GroupManagePopup(this, this);
        }
        menuPopup.showAtLocation((View) findViewById(R.id.ll_group_info_detail),
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims this window to half opacity while the popup shows, through setWindowAlpha.
        setWindowAlpha(0.5f);
        break;
      case R.id.iv_back_title_layout:
        // Repeats the onBackPressed logic because calling finish() directly does not go through
        // onBackPressed.
        if (resultChanged) {
          setResult(RESULT_OK, new Intent());
        }
        finish();
        break;
      case R.id.iv_content_title_layout:
        // Sharing needs the loaded bean; before the first load returns, a toast saying the data
        // could not be read is shown instead.
        if (groupInfo != null) {
          ShareHelper.getInstance().shareWatchFilmGroup(this, groupId, groupInfo);
        } else {
          showToast(this, "获取数据异常");
        }
        break;
      case R.id.ll_location_film_group:
        MapNavigator navigator = new MapNavigator(this);
        List<String> mapApps = navigator.getInstalledMapApps();
        // Branches on how many map apps are installed: 0 opens the store listing, 1 navigates with
        // that app, 2 lets the user choose in a dialog. With a list of ["amap"], navigateAmap is
        // used; any other single entry uses navigateBaidu. Any other count does nothing.
        switch (mapApps.size()) {
          case 0:
            openMapMarket();
            break;
          case 1:
            // A coordinate of exactly 0 is treated as missing, so no navigation starts.
            if (longitude != 0 && latitude != 0) {
              if ("amap".equals(mapApps.get(0))) {
                navigator.navigateAmap(latitude, longitude, address);
              } else {
                navigator.navigateBaidu(latitude, longitude, address);
              }
            }
            break;
          case 2:
            MapSelectDialog dialog = new MapSelectDialog(this);
            dialog.setListener(mapApp -> {
              // Checked again inside the listener because it runs later, when the user makes a
              // choice in the dialog.
              if (longitude == 0 || latitude == 0) {
                return;
              }
              if ("amap".equals(mapApp)) {
                navigator.navigateAmap(latitude, longitude, address);
              } else {
                navigator.navigateBaidu(latitude, longitude, address);
              }
            });
            if (!dialog.isShowing()) {
              dialog.showDialog();
            }
            break;
        }
        break;
      case R.id.ll_tel_film_group:
        // The second button, labelled "call", goes through the permission check; the first,
        // "cancel", does nothing.
        HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
          @Override
          public void onSecondClick() {
            requestCallPermission();
          }

          @Override
          public void onFirstClick() {

          }
        });
        dialog.showWithOptions(phone,
            "取消", "呼叫", true);
        dialog.show();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (vb != null) {
      // Stops loading and swaps in an empty page before clearing history, so no page keeps running
      // while the view is torn down.
      vb.stopLoading();
      vb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      vb.clearHistory();
      ((ViewGroup) vb.getParent()).removeView(vb);

      vb.destroy();
      // Nulling the field makes the null check above skip this teardown if it runs again.
      vb = null;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_CALL_PERMISSION) {
      // grantResults can be empty when the request is interrupted; that case is handled like a
      // denial and opens the settings dialog.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        callPhone();
      } else {
        new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限")
            .build().show();
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private void showGroupDetail(long applyId) {
    ImageLoader.getInstance()
        .loadCenterCrop(this, groupInfo.getPicture(), mIvPoster, R.drawable.banner_news);
    // Coordinates arrive as strings; text that is not a number is ignored. A null
    // keeps the previous value, 0 on first load.
    try {
      if (groupInfo.getAddressLatitude() != null) {
        latitude = Double.valueOf(groupInfo.getAddressLatitude());
      }
      if (groupInfo.getAddressLongitude() != null) {
        longitude = Double.valueOf(groupInfo.getAddressLongitude());
      }
    } catch (NumberFormatException ignore) {
    }
    // The listener is added only when both coordinates are nonzero; a later reload does not remove
    // it, but the click handler checks the coordinates again.
    if (longitude != 0 && latitude != 0) {
      mIvLocation.setVisibility(View.VISIBLE);
      mRlLocation.setOnClickListener(this);
    }
    address = groupInfo.getAddress();
    mTvTitle.setText("观 影 团 | " + groupInfo.getGroupName());
    mTvCinemaName.setText(groupInfo.getCinemaName());
    mTvLeader.setText(groupInfo.getGroupLeader());
    phone = groupInfo.getServiceMobile();
    mTvLeaderPhone.setText(phone);
    // The phone row becomes clickable only when a service number exists; callPhone still shows a
    // toast for an empty number.
    if (!TextUtils.isEmpty(phone)) {
      mIvTel.setVisibility(View.VISIBLE);
      mRlTel.setOnClickListener(this);
    }
    if (groupInfo.isApplyTimeStatus()) {
      String applyStart = TimeUtils.formatDateTime(groupInfo.getApplyStartTime());
      String applyEnd = TimeUtils.formatDateTime(groupInfo.getApplyEndTime());
      mTvApplyTime.setText(applyStart + "—" + applyEnd);
      mLlApplyTime.setVisibility(View.VISIBLE);
    } else {
      mLlApplyTime.setVisibility(View.GONE);
    }
    String activityStart = TimeUtils.formatDateTime(groupInfo.getActivityStartTime());
    String activityEnd = TimeUtils.formatDateTime(groupInfo.getActivityEndTime());
    mTvActivityTiem.setText(activityStart + "—" + activityEnd);
    // If both getters return numbers, Java adds them before joining "/" from left to right, so 3
    // applied plus 2 locked with a maximum of 10 shows "5/10人".
    mTvApplyNum.setText(groupInfo.getCurrentApplyNum() + groupInfo.getLockNum() + "/"
        + groupInfo.getMaxApplyNum() + "人");
    // This branch has no else, so when the check flag is off the row keeps the visibility set by
    // the layout or by an earlier load.
    if (groupInfo.isApplyCheckStatus()) {
      mLlAllowNum.setVisibility(View.VISIBLE);
      mTvAllowNum.setText(
          String.format("%s人", MoneyUtils.formatAmount((double) groupInfo.getCheckSuccessNum())));
    }
    if (groupInfo.isDepositStatus()) {
      mLlNeedMoney.setVisibility(View.VISIBLE);
      mTvNeedMoney
          .setText(String.format("¥%s", MoneyUtils.formatAmount(groupInfo.getApplyDeposit())));
    } else {
      mLlNeedMoney.setVisibility(View.GONE);
    }

    String html = buildHtml(groupInfo.getGroupDesc());
    // A null base URL means relative links in the description have no base to resolve against.
    vb.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
  }

  @Override
  public void onError(FilmGroupInfoContaract.Type errType, int errCode, String errMsg) {
    // Error code -99 clears the stored login, opens LoginActivity, drops userId and removes
    // HomeActivity instances from the activity stack; any other code shows the message and hides
    // the loading dialog.
    if (errCode == -99) {
      MPApplication.getInstance().clearLoginInfo();
      openActivity(LoginActivity.class);
      userId = null;

      ActivityStackManager.getInstance().removeActivitiesOfClass(HomeActivity.class);
    } else {
      showToast(this, errMsg);
      hideLoadingDialog();
    }
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reread every time the activity becomes visible, so a login or logout made on another screen
    // is seen on return.
    userId = (String) SpUtils.get(this, "userId", "");
  }

  /**
   * Changes the alpha of the whole activity window, in the range 0 to 1, and sets FLAG_DIM_BEHIND;
   * 0.5f is passed while the manage popup is shown.
   */
  private void setWindowAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha;
    getWindow().setAttributes(lp);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }
}
