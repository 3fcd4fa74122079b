/*
 * Runs a four-tab home screen over one frame layout: all four page fragments stay added, and a tab
 * switch hides the visible one and shows the chosen one. A tab can be picked by a tap on the bar,
 * by a String posted on the default EventBus, or by an "event" intent extra read once in onResume.
 * Each path compares the target with currentTag, then calls showFragment and updateTabStyles. At
 * start-up initView2 asks VersionPresenter for a version check; the reply arrives in showVersion,
 * which stores the update fields, may open an update dialog, and later feeds getVersionExtras.
 */
package com.velrarel.mpapp.view.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.AppVersionBean;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.contract.AppVersionContract;
import com.velrarel.mpapp.presenter.LocationHelper;
import com.velrarel.mpapp.presenter.VersionPresenter;
import com.velrarel.mpapp.service.MyIntentService;
import com.velrarel.mpapp.utils.AppInfoUtils;
import com.velrarel.mpapp.utils.CityCache;
import com.velrarel.mpapp.utils.LoadingUtil;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.fragment.HomeFragment;
import com.velrarel.mpapp.view.fragment.OrderFragment;
import com.velrarel.mpapp.view.fragment.TaskCenterFragment;
import com.velrarel.mpapp.view.fragment.UserCenterFragment;
import com.velrarel.mpapp.dialog.BaseConfirmDialog;
import com.velrarel.mpapp.dialog.ForceUpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.InAppMessageManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The loading and status callbacks from the view contract are left empty, so only showVersion
 * reacts to the presenter.
 */
public class HomeActivity extends BaseMvpActivity<VersionPresenter> implements AppVersionContract.View2 {

    private HomeFragment homeFragment;
    private TaskCenterFragment taskFragment;
    private OrderFragment orderFragment;
    private UserCenterFragment userCenterFragment;

    /**
     * Fragment that showFragment last switched to; it starts null, so the first switch to any
     * fragment that is found always runs a transaction.
     */
    private Fragment currentFragment;

    private static final String HOME_TAG = "home";
    private static final String TASK_TAG = "task";
    private static final String ORDER_TAG = "order";
    private static final String CENTER_TAG = "center";
    /**
     * Tag of the visible page; initFragments sets it to HOME_TAG, and every tab path compares
     * against it so tapping the current tab does nothing.
     */
    private String currentTag;

    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long lastBackPressTime;

    /**
     * Update tag from the version check; only the value 1 opens a dialog or fills
     * getVersionExtras, and it stays 0 until showVersion runs.
     */
    private int updateType;
    private String downloadUrl;
    private String remoteVersionName;
    private boolean forceUpdate;

    private FragmentManager fragmentManager;

    /**
     * The list order is home, news, task, center, and initData indexes it 0 to 3 in that order.
     */
    @BindViews({R.id.ll_home_home_activity, R.id.ll_news_home_activity, R.id.ll_task_home_activity, R.id.ll_center_home_activity})
    List<LinearLayout> layoutList;

    @BindView(R.id.tv_home_home_activity)
    TextView mTv_home;

    @BindView(R.id.iv_home_home_activity)
    ImageView mIv_home;

    @BindView(R.id.tv_news_home_activity)
    TextView mTv_news;

    @BindView(R.id.iv_news_home_activity)
    ImageView mIv_news;

    @BindView(R.id.tv_task_home_activity)
    TextView mTv_task;

    @BindView(R.id.iv_task_home_activity)
    ImageView mIv_task;

    @BindView(R.id.tv_center_home_activity)
    TextView mTv_center;

    @BindView(R.id.iv_center_home_activity)
    ImageView mIv_center;

    /**
     * Adds all four fragments in one transaction, or reuses the ones restored from saved state, and
     * hides every one except home. commit() runs
     * later on the main thread, so findFragmentByTag may return null until that transaction
     * executes.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The home tag decides between reuse and a fresh start: after recreation the manager
        // already holds the tagged fragments, and adding new ones would stack duplicates in the
        // container. Finding home is taken to mean all four exist.
        Fragment restoredHome = fragmentManager.findFragmentByTag(HOME_TAG);
        if (restoredHome != null) {
            homeFragment = (HomeFragment) restoredHome;
            taskFragment = (TaskCenterFragment) fragmentManager.findFragmentByTag(TASK_TAG);
            orderFragment = (OrderFragment) fragmentManager.findFragmentByTag(ORDER_TAG);
            userCenterFragment = (UserCenterFragment) fragmentManager.findFragmentByTag(CENTER_TAG);
            // The restored path always returns to home, whichever tab was visible before, which
            // matches the home styling that initView2 applies.
            ft.show(homeFragment)
                    .hide(taskFragment)
                    .hide(orderFragment)
                    .hide(userCenterFragment)
                    .commit();
            currentTag = HOME_TAG;
            return;
        }

        homeFragment = new HomeFragment();
        orderFragment = new OrderFragment();
        taskFragment = new TaskCenterFragment();
        userCenterFragment = new UserCenterFragment();

        // Each add carries its tag so findFragmentByTag can locate it later; only home is added
        // without a hide, so it alone is visible.
        ft.add(R.id.fl_home_activity, homeFragment, HOME_TAG)
                .add(R.id.fl_home_activity, taskFragment, TASK_TAG)
                .hide(taskFragment)
                .add(R.id.fl_home_activity, orderFragment, ORDER_TAG)
                .hide(orderFragment)
                .add(R.id.fl_home_activity, userCenterFragment, CENTER_TAG)
                .hide(userCenterFragment)
                .commit();
        currentTag = HOME_TAG;
    }

    /**
     * Copies the application's province list into CityCache; a null list leaves the cache
     * untouched.
     */
    private void initCityCache() {
        List<CityBean> provinces = MPApplication.getInstance().getProvinces();
        if (provinces != null) {
            CityCache.save(provinces);
        }
    }

    private void showCardMessage2() {
        // The close callback only logs, so closing the card changes no state here.
        InAppMessageManager.getInstance(this).showCardMessage(this,
                "HomeActivity",
                () -> LogUtils.log("Umeng card message close"));
    }

    /**
     * Maps a tab name to an index, and a name outside the four leaves -1, which matches no case
     * and is ignored. For example, "order" becomes 2, which shows ORDER_TAG and styles index 2.
     * Unlike a tap on the order tab, this path makes no login check.
     */
    private void selectTabByName(String event) {
        int eventItem = -1;
        switch (event) {
            case "home":
                eventItem = 0;
                break;
            case "task":
                eventItem = 1;
                break;
            case "order":
                eventItem = 2;
                break;
            case "center":
                eventItem = 3;
                break;
        }
        switch (eventItem) {
            case 0:
                if (!HOME_TAG.equals(currentTag)) {
                    showFragment(HOME_TAG);
                    updateTabStyles(0);
                }
                break;
            case 1:
                if (!TASK_TAG.equals(currentTag)) {
                    showFragment(TASK_TAG);
                    updateTabStyles(1);
                }
                break;
            case 2:
                if (!ORDER_TAG.equals(currentTag)) {
                    showFragment(ORDER_TAG);
                    updateTabStyles(2);
                }
                break;
            case 3:
                if (!CENTER_TAG.equals(currentTag)) {
                    showFragment(CENTER_TAG);
                    updateTabStyles(3);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only updateType 1 acts; 0 and any other value do nothing. A forced update shows
     * ForceUpdateDialog. An optional update shows a confirm dialog, but only when it has not been
     * put off earlier and no download is running.
     */
    private void checkAppUpdate() {
        switch (updateType) {
            case 0:
                break;
            case 1:
                if (forceUpdate) {
                    new ForceUpdateDialog(this, () -> {
                        // The updating flag keeps repeated taps from starting a second download;
                        // while one runs, only a toast appears.
                        if (LoadingUtil.isUpdating()) {
                            showToast(this, "正在努力更新，请稍候...");
                        } else {
                            MyIntentService.startDownload(this, downloadUrl);
                            LoadingUtil.setUpdating(true);
                        }
                    }).show();
                } else {
                    if (!LoadingUtil.isDialogShown() && !LoadingUtil.isUpdating()) {
                        BaseConfirmDialog baseConfirmDialog = new BaseConfirmDialog() {
                            @Override
                            public void onPositive() {
                                MyIntentService.startDownload(HomeActivity.this, downloadUrl);
                                LoadingUtil.setUpdating(true);
                            }

                            @Override
                            public void onNegative() {
                                // "Later" sets the dialog-shown flag, so this optional prompt is
                                // skipped on later checks for as long as LoadingUtil keeps the
                                // flag.
                                LoadingUtil.setDialogShown(true);
                            }
                        };
                        // With cancel disabled, the dialog closes only through one of its two
                        // buttons, so one of the two flags is always set.
                        baseConfirmDialog.setCancelable(false);
                        baseConfirmDialog.showDialog(this, "版本更新", "检测到新版本，请更新获取最新版本", "稍后再说", "立即更新");
                    }
                }
                break;
        }
    }


    /**
     * Every String posted on the default EventBus arrives here on the main thread, and only the
     * four tab names change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushSwitch(String event) {
        selectTabByName(event);
    }

    /**
     * The selected position gets 333333 text and its "sel" icon, and the rest get 666666 text and
     * "nor" icons. Position 1 highlights the task views, and position 2 highlights the news views
     * with the order icon. Values outside 0 to 3 change nothing.
     */
    private void updateTabStyles(int position) {
        switch (position) {
            case 0:
                mTv_news.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_task.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_center.setTextColor(getResources().getColor(R.color.color_666666));

                mIv_home.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_sel_home));
                mTv_home.setTextColor(getResources().getColor(R.color.color_333333));

                mIv_news.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_nor_home));
                mIv_task.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_nor_home));
                mIv_center.setImageDrawable(getResources().getDrawable(R.drawable.icon_personal_nor_home));
                break;
            case 1:
                mTv_home.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_news.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_center.setTextColor(getResources().getColor(R.color.color_666666));

                mIv_home.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_nor_home));
                mIv_news.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_nor_home));
                mIv_task.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_sel_home));
                mTv_task.setTextColor(getResources().getColor(R.color.color_333333));
                mIv_center.setImageDrawable(getResources().getDrawable(R.drawable.icon_personal_nor_home));
                break;
            case 2:
                mTv_home.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_task.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_center.setTextColor(getResources().getColor(R.color.color_666666));

                mIv_home.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_nor_home));
                mIv_news.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_sel_home));
                mTv_news.setTextColor(getResources().getColor(R.color.color_333333));
                mIv_task.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_nor_home));
                mIv_center.setImageDrawable(getResources().getDrawable(R.drawable.icon_personal_nor_home));
                break;
            case 3:
                mTv_home.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_news.setTextColor(getResources().getColor(R.color.color_666666));
                mTv_task.setTextColor(getResources().getColor(R.color.color_666666));

                mIv_home.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_nor_home));
                mIv_news.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_nor_home));
                mIv_task.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_nor_home));
                mIv_center.setImageDrawable(getResources().getDrawable(R.drawable.icon_personal_sel_home));
                mTv_center.setTextColor(getResources().getColor(R.color.color_333333));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        // All four tab rows route to onClick, which tells them apart by view id.
        layoutList.get(0).setOnClickListener(this);
        layoutList.get(1).setOnClickListener(this);
        layoutList.get(2).setOnClickListener(this);
        layoutList.get(3).setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter is attached before checkVersion so its reply can reach showVersion.
        presenter = new VersionPresenter();
        presenter.attachView(this);
        // The installed version name is what is passed as the channel argument.
        String channel = AppInfoUtils.getVersionName(getApplicationContext());
        presenter.checkVersion(channel);
        // Home styling is set here to match the HOME_TAG that initFragments is about to store in
        // currentTag.
        updateTabStyles(0);
        initCityCache();
        // initFragments sets fragmentManager, so showFragment cannot run before this point.
        initFragments();
    }

    /**
     * Follows the same check-then-switch steps as the home tap in onClick.
     */
    public void goHome() {
        if (!HOME_TAG.equals(currentTag)) {
            showFragment(HOME_TAG);
            updateTabStyles(0);
        }
    }

    /**
     * Follows the same steps as a tap on the news row, which also shows the task page.
     */
    public void goTask() {
        if (!TASK_TAG.equals(currentTag)) {
            showFragment(TASK_TAG);
            updateTabStyles(1);
        }
    }


    /**
     * lastFragment is looked up before currentTag changes. If either lookup returns null, no
     * transaction runs, yet currentTag has already moved to tag.
     */
    public void showFragment(String tag) {
        Fragment lastFragment = fragmentManager.findFragmentByTag(currentTag);
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        currentTag = tag;
        // The field is compared, not currentTag; the local variable of the same name shadows the
        // field within this method.
        if (this.currentFragment != currentFragment) {
            this.currentFragment = currentFragment;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentFragment != null && lastFragment != null) {
                // A fragment found by tag but not added is added untagged; otherwise the previous
                // page is hidden and this one shown.
                if (!currentFragment.isAdded()) {
                    ft.hide(lastFragment).add(R.id.fl_home_activity, currentFragment).commit();
                } else {
                    ft.hide(lastFragment).show(currentFragment).commit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The news row opens the task page at style 1, and the task row opens the order page at
        // style 2.
        switch (v.getId()) {
            case R.id.ll_home_home_activity:
                if (!HOME_TAG.equals(currentTag)) {
                    showFragment(HOME_TAG);
                    updateTabStyles(0);
                }
                break;
            case R.id.ll_news_home_activity:
                if (!TASK_TAG.equals(currentTag)) {
                    showFragment(TASK_TAG);
                    updateTabStyles(1);
                }
                break;
            case R.id.ll_task_home_activity:    // requires a logged-in user
                // The userId is read with "" as the default, so a missing or empty id opens
                // LoginActivity and leaves the current tab unchanged.
                String userId = (String) SpUtils.get(this, "userId", "");
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (!ORDER_TAG.equals(currentTag)) {
                        showFragment(ORDER_TAG);
                        updateTabStyles(2);
                    }
                }
                break;
            case R.id.ll_center_home_activity:
                if (!CENTER_TAG.equals(currentTag)) {
                    showFragment(CENTER_TAG);
                    updateTabStyles(3);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so pushSwitch receives events for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        // The card message shows only on a fresh creation, not when the activity is rebuilt from
        // saved state.
        if (null == savedInstanceState) {
            showCardMessage2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location through the LocationHelper singleton and tells MobclickAgent the process
        // is ending, before EventBus is released.
        LocationHelper.getInstance(this).stopLocation();
        MobclickAgent.onKillProcess(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: lastBackPressTime 0 and a press at 10000 gives a gap of 10000, which is
            // more than 2000, so a toast shows and 10000 is stored. A press at 11500 gives a gap
            // of 1500 and finishes. A press at 12500 instead would give 2500 and show the toast
            // again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so super never acts on it.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Set on the first resume that finds an event extra, so later resumes do not pull the user
     * back to that tab; getIntent keeps returning the same extra.
     */
    private boolean eventHandled;

    @Override
    protected void onResume() {
        super.onResume();
        String event = getIntent().getStringExtra("event");
        if (event != null && !eventHandled) {
            eventHandled = true;
            selectTabByName(event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds a 1000 ms animator that is not started. Scale dips to 0.9 by 10 to 20 percent, holds
     * 1.1 from 30 to 90 percent, and ends at 1. Rotation swings between plus and minus three times
     * scaleAmount. For example, scaleAmount 1 swings between -3 and 3 degrees, with keyframes 100
     * ms apart.
     */
    public ObjectAnimator createShakeAnimator(View view, float scaleAmount) {

        final float ANGLE_MARGIN = scaleAmount * 3;

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(.1f, 0.9f),
                Keyframe.ofFloat(.2f, 0.9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1, 1f));

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(.1f, 0.9f),
                Keyframe.ofFloat(.2f, 0.9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1, 1f));

        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(.1f, -ANGLE_MARGIN),
                Keyframe.ofFloat(.2f, -ANGLE_MARGIN),
                Keyframe.ofFloat(.3f, ANGLE_MARGIN),
                Keyframe.ofFloat(.4f, -ANGLE_MARGIN),
                Keyframe.ofFloat(.5f, ANGLE_MARGIN),
                Keyframe.ofFloat(.6f, -ANGLE_MARGIN),
                Keyframe.ofFloat(.7f, ANGLE_MARGIN),
                Keyframe.ofFloat(.8f, -ANGLE_MARGIN),
                Keyframe.ofFloat(.9f, ANGLE_MARGIN),
                Keyframe.ofFloat(1, 0));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhRotate);
        animator.setDuration(1000);
        return animator;
    }

    /**
     * Returns the shake animator with scaleAmount 1, so the rotation swings to plus or minus 3
     * degrees; the caller must start it.
     */
    public ObjectAnimator createBounceAnimator(View view) {
        float scale = 1;
        ObjectAnimator objectAnimator = createShakeAnimator(view, scale);

        return objectAnimator;
    }

    @Override
    public void showVersion(AppVersionBean versionBean) {
        updateType = versionBean.getUpdateTag();
        downloadUrl = versionBean.getDownUrl();
        remoteVersionName = versionBean.getVersion();
        // Any nonzero force tag counts as a forced update.
        if (versionBean.getForceTag() == 0) {
            forceUpdate = false;
        } else {
            forceUpdate = true;
        }
        // The dialog decision is made right away from the fields just stored.
        checkAppUpdate();
    }

    /**
     * The update the version check found, under the keys SettingActivity reads; its version code
     * is the version name's digits, as the manifest numbers versions (2.3.5 is 235).
     */
    public Bundle getVersionExtras() {
        Bundle bundle = new Bundle();
        // When no update was found the bundle is empty. remoteVersionName must hold only digits
        // and dots, or parseInt throws NumberFormatException.
        if (updateType == 1) {
            bundle.putString("appDownloadUrl", downloadUrl);
            bundle.putString("appRemoteVersionName", remoteVersionName);
            bundle.putInt("appRemoteVersion", Integer.parseInt(remoteVersionName.replace(".", "")));
        }
        return bundle;
    }

    @Override
    public void hideLoading() {}

    @Override
    public void showStatus(int code, String msg) {}

    @Override
    public void showLoading() {}
}
