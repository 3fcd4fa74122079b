/*
 * Runs the startup splash: it loads city data at two levels, then hint data, then checks privacy
 * consent before routing to the next screen. Each presenter callback starts the next load, so the
 * order is loadCities(1), loadCities(-1), loadHints, then checkPrivacyPolicy, with failures
 * skipping ahead as onLoadFailed handles them. Routing waits 1.5 seconds, then opens the guide, an
 * ad page or home, or home plus a screen named by the launch intent's type extra.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.contract.LoadingContract;
import com.velrarel.mpapp.dialog.PrivacyPolicyDialog;
import com.velrarel.mpapp.presenter.LoadingPresenter;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;

import java.util.List;

public class LoadingActivity extends BaseMvpActivity<LoadingPresenter> implements LoadingContract.View2 {

    /**
     * Launch extras "event" and "type", read in readIntentExtras; a null type means a plain launch
     * with no target screen.
     */
    private String eventName;
    private String eventType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView2() {
        presenter = new LoadingPresenter();
        presenter.attachView(this);
        // Reading the extras also starts the first city load, which drives the rest of the startup
        // chain.
        readIntentExtras();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showHints(List<HintInfoBean> values) {
        // Arriving hints end the load chain; the consent check comes next.
        checkPrivacyPolicy();
    }

    private void readIntentExtras() {
        eventName = getIntent().getStringExtra("event");
        eventType = getIntent().getStringExtra("type");

        presenter.loadCities(1);
    }

    @Override
    public void showCities(List<CityBean> cities, int level) {
        // A level 1 result triggers the load with level -1; any other level ends city loading and
        // moves on to hints.
        if (level == 1) {
            presenter.loadCities(-1);
        } else {
            presenter.loadHints();
        }
    }

    @Override
    public void onLoadFailed(LoadingContract.Type type) {
        // A city failure moves on to the hint load. Any other failure still moves on to
        // consent, so startup is not blocked.
        if (LoadingContract.Type.City == type) {
            presenter.loadHints();
        } else {
            checkPrivacyPolicy();
        }
    }

    private void checkPrivacyPolicy() {
        // The stored consent flag is false when never saved; without it the dialog decides, with
        // agreement continuing to routing and refusal finishing the splash.
        Boolean read = (Boolean) SpUtils.get(LoadingActivity.this, "Privacy_Policy", false);
        if (!read) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.ResultListener() {
                @Override
                public void onResult(boolean isAgree) {
                    if (isAgree) {
                        navigateNextPage();
                    } else {
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            navigateNextPage();
        }
    }

    private void navigateNextPage() {
        // Defaults to true when never stored, so a fresh install goes to the guide screen; it is
        // read before the delay and captured by the runnable.
        final boolean isFirst = (Boolean) SpUtils.get(LoadingActivity.this, "isFirst", true);
        // Routing runs on the main thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFirst) {
                    openActivity(GuiDeActivity.class);
                    finish();
                } else {
                    // With no type extra, a non-empty startup banner hint opens the ad screen,
                    // otherwise home opens; a missing hint entry counts as empty.
                    if (eventType == null) {
                        HintInfoBean hintInfoBean = MPApplication.getInstance().getHintInfos().get("banner_starup");
                        String hintInfo = hintInfoBean == null ? null : hintInfoBean.getDictValue();
                        LogUtils.log("--banner_starup--Loading-->" + hintInfo);
                        if (!TextUtils.isEmpty(hintInfo)) {
                            openActivity(AppAdActivity.class);
                        } else {
                            openActivity(HomeActivity.class);
                        }

                    } else {
                        // With a type extra, home always opens first, carrying the event extra
                        // when present, and the switch below may open one more screen over it;
                        // "controller" and unknown types open nothing more.
                        Intent intent2 = new Intent(getApplicationContext(), HomeActivity.class);
                        if (eventName != null) {
                            intent2.putExtra("event", eventName);
                        }
                        startActivity(intent2);

                        switch (eventType) {
                            case "h5":
                                // The ad link and name pass through from the launch intent under
                                // the same keys.
                                String mUrl = getIntent().getStringExtra("ad_url");
                                String linksName = getIntent().getStringExtra("ad_name");
                                intent2 = new Intent(getApplicationContext(), AdActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                bundle.putString("ad_url", mUrl);
                                bundle.putString("ad_name", linksName);
                                intent2.putExtras(bundle);
                                startActivity(intent2);

                                break;
                            case "msg":
                                String uId = (String) SpUtils.get(LoadingActivity.this, "userId", "");
                                // An empty stored user id leads to the login screen instead of the
                                // message list.
                                if (TextUtils.isEmpty(uId)) {
                                    intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                                } else {
                                    intent2 = new Intent(getApplicationContext(), MyNewsActivity.class);
                                }
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent2);
                                break;
                            case "news":
                                String newsId = getIntent().getStringExtra("news_id");
                                intent2 = new Intent(getApplicationContext(), NewsDetailsActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle3 = new Bundle();
                                // news_id must be a decimal integer string, since parseInt throws
                                // otherwise; video_id below follows the same rule.
                                bundle3.putInt("news_id", Integer.parseInt(newsId));
                                intent2.putExtras(bundle3);
                                startActivity(intent2);
                                break;

                            case "video":
                                String videoId = getIntent().getStringExtra("video_id");
                                intent2 = new Intent(getApplicationContext(), TrailerPlayingActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle4 = new Bundle();
                                bundle4.putInt("video_id", Integer.parseInt(videoId));
                                intent2.putExtras(bundle4);
                                startActivity(intent2);
                                break;
                            case "controller":

                                break;

                        }
                    }

                    // Every non-first route finishes the splash after starting its screens; the
                    // guide branch finishes on its own above.
                    finish();
                }
            }
        }, 1500);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
