/*
 * Supplies the shared setup that concrete screens inherit. onCreate inflates the layout id the
 * subclass returns, binds views with ButterKnife and runs the four init hooks in a fixed order. It
 * then styles the status bar, registers itself as the static network listener, probes the network,
 * starts the push and file helpers and pushes itself onto the activity stack. Two lazily built
 * dialogs are shown and hidden through paired methods, and networkType is the shared cache that
 * checkNetwork and onNetStateChanged write and isNetworkAvailable reads.
 */
package com.velrarel.mpapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.dialog.LoadingDialog;
import com.velrarel.mpapp.dialog.UploadingDialog;
import com.velrarel.mpapp.receiver.NetBroadcastReceiver;
import com.velrarel.mpapp.utils.FileUtils;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.NetworkUtils;
import com.velrarel.mpapp.view.viewutils.StatusBarUtils;
import com.velrarel.mpapp.view.viewutils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener, NetBroadcastReceiver.NetChangeListener {
    /**
     * 网络事件监听类
     */
    public static NetBroadcastReceiver.NetChangeListener netListener;
    /**
     * App类
     */
    protected MPApplication app;
    /**
     * Built on the first showLoadingDialog call and reused afterwards; it stays null until then,
     * which the hide method checks for.
     */
    private LoadingDialog loadingDialog;
    private UploadingDialog waitDialog;
    /**
     * Last known network kind: 1 and 0 count as connected (the log lines name wifi and mobile
     * data), and -1 or any other value counts as none.
     */
    private int networkType;
    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having reached
     * the bind call.
     */
    private Unbinder unbinder;

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismissLoading();
        }
    }

    /**
     * 检测网络状态
     */
    public boolean checkNetwork() {
        // Refreshes the cache so that isNetworkAvailable sees the current state; a value other
        // than 1, 0 or -1 is not logged.
        networkType = NetworkUtils.getNetworkType();
        if (networkType == 1) {
            LogUtils.log("inspectNet：连接wifi");
        } else if (networkType == 0) {
            LogUtils.log("inspectNet:连接移动数据");
        } else if (networkType == -1) {
            LogUtils.log("inspectNet:当前没有网络");
        }
        return isNetworkAvailable();
    }

    /**
     * 判断网络是否有效
     */
    public boolean isNetworkAvailable() {
        // Reads only the cached value, so the result reflects the last checkNetwork or
        // onNetStateChanged call, not a fresh query; for example, after a change to -1 it returns
        // false.
        if (networkType == 1) {
            return true;
        } else return networkType == 0;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading();
    }

    /**
     * 无数据打开activity
     */
    public void openActivity(Class<?> c) {
        openActivity(c, null);
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new UploadingDialog(this);
        }
        waitDialog.showLoading();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(boolean cancelable) {
        // The cancelable flag is applied only when the dialog is first built here; if an earlier
        // call already created the dialog, the argument has no effect.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(cancelable);
        }
        loadingDialog.showLoading();
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog(boolean cancelable) {
        if (waitDialog == null) {
            waitDialog = new UploadingDialog(this);
            waitDialog.setCancelable(cancelable);
        }
        waitDialog.showLoading();
    }

    @Override
    public void onNetStateChanged(int netWorkState) {
        // Reached through the receiver's listener interface, and only the cache is updated.
        networkType = netWorkState;
        isNetworkAvailable();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because binding looks views up in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The hooks run after binding, in the order initView, initView2, initData, initListener,
        // so subclasses can use bound fields in all of them.
        initView();
        initView2();
        initData();
        initListener();
        // The light status bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //浅色状态栏，布局延伸到状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils.setStatusBarColor(this, R.color.color_ffffff);
        }
        // The field is static, so each newly created activity replaces the previous one as the
        // listener.
        netListener = this;
        checkNetwork();
        PushAgent.getInstance(this).onAppStart();
        FileUtils.init(this, 1);
        // Added to the activity stack here and removed again in onDestroy.
        ActivityStackManager.getInstance().pushActivity(this);
        app = MPApplication.getInstance();
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * 界面初始化
     */
    public void initView() {}

    /**
     * 界面初始化
     */
    public void initView2() {}

    /**
     * 数据初始化
     */
    public void initData() {}

    /**
     * 监听初始化
     */
    public void initListener() {}

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view references before the activity leaves the stack and the
        // framework tears it down.
        unbinder.unbind();
        ActivityStackManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 有数据打开activity
     */
    public void openActivity(Class<?> c, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        // With a null bundle the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 无数据打开activity
     */
    public void openActivityForResult(Class<?> c, int requestCode) {
        openActivityForResult(c, null, requestCode);
    }

    /**
     * 有数据打开activity
     */
    public void openActivityForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The requestCode comes back to onActivityResult along with the result.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示Toast
     */
    public void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }
}
