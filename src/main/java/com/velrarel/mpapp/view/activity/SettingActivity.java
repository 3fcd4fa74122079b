/*
 * Settings screen that shows the cache size and app version and offers profile, feedback,
 * agreement, cache-clearing, update and logout entries. initView reads the download url and remote
 * version from the extras, then measures the cache directory and compares the remote version code
 * with the local one. onClick dispatches on the tapped view's id, and cache clearing, updating and
 * logout each go through a confirm dialog. Starting the download service is guarded by the
 * downloading flag in LoadingUtil.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.dialog.BaseConfirmDialog;
import com.velrarel.mpapp.service.MyIntentService;
import com.velrarel.mpapp.utils.AppInfoUtils;
import com.velrarel.mpapp.utils.CacheUtils;
import com.velrarel.mpapp.utils.LoadingUtil;

import java.io.File;

/**
 * description:个人中心设置
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_exit_account_setting_activity) TextView mTv_exit;
    /**
     * Its text doubles as state: empty means there is no cache to clear, either from the start or
     * after clearing.
     */
    @BindView(R.id.tv_cachesize_setting_activity) TextView mTv_cacheSize;
    @BindView(R.id.tv_version_name) TextView mTv_versionName;
    @BindView(R.id.tv_title_title_layout) TextView textView_title;
    @BindView(R.id.tv_content_title_layout) TextView textView_content;
    @BindView(R.id.iv_back_title_layout) ImageView imageView;
    @BindView(R.id.rl_user_info_setting_activity) RelativeLayout mRl_userInfo; //个人信息入口
    @BindView(R.id.rl_clean_cache_setting_activity) RelativeLayout mRl_cleanCache;  //清除缓存
    @BindView(R.id.rl_feedback_setting_activity) RelativeLayout mRl_feedback; //意见反馈
    @BindView(R.id.rl_update_setting_activity) RelativeLayout mRl_update; //版本更新
    @BindView(R.id.rl_user_agreement_setting_activity) RelativeLayout mRl_userAgreement; //用户协议
    @BindView(R.id.rl_privacy_policy_setting_activity) RelativeLayout mRl_privacyPolicy; //隐私政策

    // 下载地址和远程版本名
    private String downloadUrl;
    private String remoteVersionName;
    /**
     * Set only by checkUpdate. It decides whether tapping the update row offers a download or says
     * the app is current.
     */
    private boolean hasNewVersion ;
    /**
     * 0 when the extras lack the version key.
     */
    private int remoteVersionCode;
    /**
     * Set while measuring the cache size, and reused by the clear dialog to know which folder to
     * delete.
     */
    private File cacheDir;
    private int localVersionCode;

    /**
     * Each dialog is created on its first tap and reused afterwards.
     */
    private BaseConfirmDialog clearCacheDialog;
    private BaseConfirmDialog updateDialog;
    private BaseConfirmDialog logoutDialog;

    /**
     * 初始化传递过来的数据
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // 下载地址，和远程版本名
            downloadUrl = bundle.getString("appDownloadUrl");
            remoteVersionName = bundle.getString("appRemoteVersionName");
            // 远程版本号
            remoteVersionCode = bundle.getInt("appRemoteVersion",0);
        }

    }

    /**
     * 初始化页面
     */
    private void initCacheAndVersion() {
        // Any failure while measuring or formatting the cache size is swallowed, leaving the size
        // label as laid out.
        try {
            // 初始化缓存目录
            cacheDir = this.getCacheDir();
            // 计算出缓存大小
            Long cacheSize = CacheUtils.getFolderSize(cacheDir);
            mTv_cacheSize.setText(CacheUtils.formatSize(cacheSize));
        }catch (Exception e){

        }
        // 初始化版本号
        String localVersion = AppInfoUtils.getVersionName(this);
        // The local code must be read before checkUpdate compares it.
        localVersionCode = AppInfoUtils.getVersionCode(this);
        mTv_versionName.setText("v"+localVersion);
        checkUpdate();
    }

    /**
     * 检测是否需要更新
     */
    private void checkUpdate() {
        // For example, remote 12 against local 11 replaces "v" plus the local name with the
        // new-version text in red. Equal codes keep the local label.
        if(remoteVersionCode>localVersionCode){
            hasNewVersion = true;
            mTv_versionName.setText("最新版本"+remoteVersionName);
            mTv_versionName.setTextColor(getResources().getColor(R.color.color_dd5040));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_user_info_setting_activity:
                openActivity(UserInformationActivity.class);
                break;
            case R.id.rl_clean_cache_setting_activity: //清除缓存
                if(!TextUtils.isEmpty(mTv_cacheSize.getText().toString())){
                    if(clearCacheDialog==null){
                        clearCacheDialog = new BaseConfirmDialog() {
                            @Override
                            public void onPositive() {
                                // Emptying the label afterwards makes the next tap show the
                                // no-cache toast instead of the dialog.
                                CacheUtils.deleteFolder(cacheDir.getAbsolutePath(),true);
                                mTv_cacheSize.setText("");
                            }

                            @Override
                            public void onNegative() {

                            }
                        };
                    }
                    clearCacheDialog.showDialog(this, "清除缓存", "确认清除缓存的数据吗?", "稍后再说", "确认");
                }else{
                    showToast(SettingActivity.this,"无缓存内容");
                    return;
                }
                break;
            case R.id.rl_feedback_setting_activity:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.rl_update_setting_activity: //版本更新
                if(hasNewVersion){
                    if(updateDialog==null){
                        updateDialog = new BaseConfirmDialog() {
                            @Override
                            public void onPositive() {
                                // 判断是否在下载
                                if(!LoadingUtil.isDownloading()){
                                    MyIntentService.startDownload(SettingActivity.this,downloadUrl);
                                    LoadingUtil.setDownloading(true);
                                }else{
                                    showToast(SettingActivity.this,"正在努力更新，请稍候...");
                                }
                            }

                            @Override
                            public void onNegative() {

                            }
                        };
                    }
                    updateDialog.showDialog(this,"版本更新","检测到新版本，请更新获取最新版本","稍后再说","立即更新");
                }else{
                    showToast(SettingActivity.this, "当前已是最新版本");
                }
                break;
            case R.id.rl_user_agreement_setting_activity: // 用户协议
                Bundle bundleAgreement = new Bundle();
                // AgreementActivity gets type 0 here and type 1 for the privacy policy.
                bundleAgreement.putInt("type", 0);
                openActivity(AgreementActivity.class, bundleAgreement);
                break;
            case R.id.rl_privacy_policy_setting_activity: // 隐私政策
                Bundle bundlePrivacyPolicy = new Bundle();
                bundlePrivacyPolicy.putInt("type", 1);
                openActivity(AgreementActivity.class, bundlePrivacyPolicy);
                break;
            case R.id.tv_exit_account_setting_activity: //退出账号
                if(logoutDialog == null){
                    logoutDialog = new BaseConfirmDialog() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                            // Logout is done in onNegative. This dialog is given the exit label as
                            // its fourth showDialog argument, the same position the cache dialog
                            // uses for its cancel label.
                            mTv_exit.setVisibility(View.GONE);
                            // 退出登录
                            MPApplication.getInstance().clearLoginInfo();
                            SettingActivity.this.finish();
                        }
                    };
                }
                logoutDialog.showDialog(this, "退出账号", "确定要退出登录的账号吗?", "退出", "我点错了");
                break;
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initData() {
        // All eight clickable views share this activity's onClick, which dispatches on the view
        // id.
        imageView.setOnClickListener(this);
        mRl_userInfo.setOnClickListener(this);
        mRl_cleanCache.setOnClickListener(this);
        mRl_feedback.setOnClickListener(this);
        mRl_update.setOnClickListener(this);
        mRl_userAgreement.setOnClickListener(this);
        mRl_privacyPolicy.setOnClickListener(this);
        mTv_exit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        textView_title.setText(R.string.setting);
        textView_content.setVisibility(View.INVISIBLE);
        readIntentExtras();
        // Extras are read first so that checkUpdate, run inside initCacheAndVersion, compares
        // against the passed remote version.
        initCacheAndVersion();
    }

}
