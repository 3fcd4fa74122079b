/*
 * Startup ad screen: it shows an image with a skip countdown, then moves on to HomeActivity.
 * initView2 first reads the ad settings from the "banner_starup" hint entry as JSON, then sets the
 * image and starts the timer. There are three exits: the timer finishing, a tap on the skip label,
 * or a tap on the image, which also opens AdActivity. Each exit cancels the timer first, so it
 * cannot open HomeActivity a second time.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.AppStartAdBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.utils.LogUtils;

/**
 * 启动广告界面
 */
public class AppAdActivity extends BaseActivity {

    @BindView(R.id.image_app_ad)
    SimpleDraweeView mIvAd;

    @BindView(R.id.tv_app_ad_time)
    TextView mTvTime;

    /**
     * Kept so that every exit path can cancel it; cancelCountDown sets it back to null.
     */
    private CountDownTimer countDownTimer;

    private String photoUrl, linkUrl, title;

    private int showTime;

    private void startCountDown() {
        // One extra second is added, so with showTime 3 the timer runs 4000 ms and ticks once a
        // second, showing the label counting down from about 3 before onFinish fires.
        countDownTimer = new CountDownTimer((showTime + 1) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTime.setText("跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                cancelCountDown();
                openActivity(HomeActivity.class);
                finish();

            }
        };
        countDownTimer.start();
    }

    private void loadAdData() {
        HintInfoBean hintInfoBean = MPApplication.getInstance().getHintInfos().get("banner_starup");

        String adDataStr = hintInfoBean == null ? null : hintInfoBean.getDictValue();

        Gson gson = new Gson();
        // Gson returns null for null input, so a missing hint entry gives a null bean and the
        // defaults below.
        AppStartAdBean appStartAdBean = gson.fromJson(adDataStr, AppStartAdBean.class);
        photoUrl = appStartAdBean == null ? null : appStartAdBean.getPhotoUrl();
        linkUrl = appStartAdBean == null ? null : appStartAdBean.getLinkUrl();
        // The defaults apply only when the whole bean is null; a parsed bean passes its own title
        // and showTime through unchanged.
        title = appStartAdBean == null ? "APP广告" : appStartAdBean.getTitle();
        showTime = appStartAdBean == null ? 3 : appStartAdBean.getShowTime();
        LogUtils.log("--banner_starup--AppAd-->" + photoUrl);
        LogUtils.log("--showTime--AppAd-->" + showTime);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_ad;
    }

    @Override
    public void initData() {
        mIvAd.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        loadAdData();

        // Without a photo URL the image view keeps its layout default, and only the countdown
        // runs.
        Uri uri = photoUrl != null ? Uri.parse(photoUrl) : null;
        if (uri != null) {
            mIvAd.setImageURI(uri);
        }

        startCountDown();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_app_ad:
                // 跳转
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                cancelCountDown();
                // HomeActivity is started before AdActivity so that it sits underneath; closing
                // the ad page then lands on home.
                openActivity(HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ad_url", linkUrl);
                bundle.putString("ad_name", title);
                openActivity(AdActivity.class, bundle);
                finish();
                break;
            case R.id.tv_app_ad_time:
                // 跳过
                cancelCountDown();
                openActivity(HomeActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling before the default back handling keeps the timer from opening HomeActivity
        // after the user has left.
        cancelCountDown();
        super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling this again after an earlier exit does nothing, because cancelCountDown nulls the
        // field.
        cancelCountDown();
    }
}
