/*
 * Shows the signed-in user's avatar and nickname on a user center screen and sends taps on its
 * rows to other activities, routing users without a stored id to login. The user id is read
 * through SpUtils under the key userId each time the fragment is started or becomes visible. The
 * presenter's two callbacks then fill userNormalInfo and userAssetInfo before the view is redrawn.
 * Click handlers reuse those cached beans, so some rows need a finished load and otherwise clear
 * the login and ask for it again. Three launched screens report back through REQUEST_CODE, which
 * can switch HomeActivity to its task page.
 */
package com.velrarel.mpapp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInfoContract;
import com.velrarel.mpapp.presenter.UserAssetPresenter;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.BuyTicketsActivity;
import com.velrarel.mpapp.view.activity.CinemaActivity;
import com.velrarel.mpapp.view.activity.GetCashActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.IntegralActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MovieCinemaActivity;
import com.velrarel.mpapp.view.activity.MyCollectionActivity;
import com.velrarel.mpapp.view.activity.MyCommentActivity;
import com.velrarel.mpapp.view.activity.MyCouponActivity;
import com.velrarel.mpapp.view.activity.MySharedActivity;
import com.velrarel.mpapp.view.activity.SettingActivity;
import com.velrarel.mpapp.view.activity.TicktRightCenterActivity;
import com.velrarel.mpapp.view.activity.UserInformationActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupPublishListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

/**
 * User center tab. A non-empty stored "userId" counts as logged in. A refresh runs
 * presenter.loadUserInfo, then showUserInfo, then presenter.loadAssetInfo, then
 * showAssetInfo, and only then updateUserView.
 */
public class UserCenterFragment extends BaseMvpFragment<UserAssetPresenter> implements UserInfoContract.View2 {

    /**
     * Shared by the launches of GetCashActivity, IntegralActivity and TicktRightCenterActivity;
     * onActivityResult reacts only when this code comes back with result code 1.
     */
    private static final int REQUEST_CODE = 176;

    @BindView(R.id.iv_header_user_center_fragment)
    SimpleDraweeView mIv_header;
    @BindView(R.id.tv_nickname_usercenter)
    TextView mTv_nickname;
    @BindView(R.id.ll_tologin_usercenter)
    LinearLayout mLl_tologin;
    @BindView(R.id.iv_setting_usercenter_fragment)
    ImageView mIv_setting;
    /**
     * List indices follow this id order: 0 is my info, 1 cash, 2 integral and 3 voting, which is
     * how initData reaches each view.
     */
    @BindViews({R.id.ll_my_info, R.id.ll_cash_user_center_fragment, R.id.ll_integral_user_center_fragment, R.id.ll_voting_user_center_fragment})
    List<LinearLayout> mListLl;
    /**
     * Indices 0 to 7 follow this id order: task, comment, ticket comment, share list, exchange
     * code, buy, activity and coupon.
     */
    @BindViews({R.id.rl_task_usercenter_fragment, R.id.rl_comment_usercenter_fragment, R.id.rl_ticket_comment_usercenter_fragment,
            R.id.rl_share_list_usercenter_fragment, R.id.rl_exchange_code_usercenter_fragment, R.id.rl_buy_usercenter_fragment,
            R.id.rl_activity_usercenter_fragment, R.id.rl_coupon_usercenter_fragment})
    List<RelativeLayout> mListRl;
    /**
     * Made visible only by updateUserView when the loaded user role is 1, and hidden whenever no
     * user id is stored.
     */
    @BindView(R.id.rl_manager_watch_film_group)
    RelativeLayout mRlManagerWatchFilmGroup;

    /**
     * Cached id; empty or null counts as logged out for every TextUtils.isEmpty check in onClick.
     * It is reloaded in initView, onStart and onHiddenChanged, and showStatus sets it to null on
     * code -99.
     */
    private String userId;
    /**
     * Starts true, so onStart does no refresh until onHiddenChanged(false) has run at least once.
     */
    private boolean hidden = true;

    /**
     * Set by showUserInfo and showAssetInfo and null until the first load chain reaches them;
     * onClick checks these before building bundles for comment, integral and voting.
     */
    private UserNormalInfoBean userNormalInfo;
    private UserAssetInfoBean userAssetInfo;

    /**
     * Redraws the header, nickname, login row and manager row from userId and userNormalInfo. The
     * logged-in path reads userNormalInfo, so it runs from showAssetInfo after both beans have
     * arrived, or directly only when no id is stored.
     */
    private void updateUserView() {

        Uri uri;
        String nickname;
        if (TextUtils.isEmpty(userId)) {
            // The logged-out path always yields a non-null uri, so setImageURI below runs on this
            // path too.
            uri = Uri.parse("");
            mLl_tologin.setVisibility(View.VISIBLE);
            mRlManagerWatchFilmGroup.setVisibility(View.GONE);
            nickname = "未登录";
        } else {
            String imgUrl = userNormalInfo.getHeadimg();
            // A missing head image gives a null uri, which skips setImageURI and keeps whatever
            // image the view already shows.
            uri = imgUrl != null ? Uri.parse(imgUrl) : null;
            nickname = userNormalInfo.getNickName();
            mLl_tologin.setVisibility(View.GONE);
            // Any role other than 1 leaves the manager row's visibility as it was before this
            // call.
            if (userNormalInfo.getUserRole() == 1) {
                mRlManagerWatchFilmGroup.setVisibility(View.VISIBLE);
            }
        }

        if (uri != null) {
            mIv_header.setImageURI(uri);
        }

        mTv_nickname.setText(nickname);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    /**
     * Registers this fragment as click listener on all four mListLl views, all eight mListRl views
     * and the three single views; onClick then dispatches by view id.
     */
    @Override
    public void initData() {
        mIv_setting.setOnClickListener(this);
        mListLl.get(0).setOnClickListener(this);
        mLl_tologin.setOnClickListener(this);
        mListLl.get(1).setOnClickListener(this);
        mListLl.get(2).setOnClickListener(this);
        mListLl.get(3).setOnClickListener(this);
        mListRl.get(0).setOnClickListener(this);
        mListRl.get(1).setOnClickListener(this);
        mListRl.get(2).setOnClickListener(this);
        mListRl.get(3).setOnClickListener(this);
        mListRl.get(4).setOnClickListener(this);
        mListRl.get(5).setOnClickListener(this);
        mListRl.get(6).setOnClickListener(this);
        mListRl.get(7).setOnClickListener(this);
        mRlManagerWatchFilmGroup.setOnClickListener(this);
    }

    /**
     * Creates and attaches the presenter before any refresh can call loadUserInfo, and reads an
     * initial userId so clicks can decide on login before the first refresh.
     */
    @Override
    public void initView(View view) {
        presenter = new UserAssetPresenter();
        presenter.attachView(this);

        // requireNonNull throws if the fragment has no context at this point.
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");

    }

    /**
     * Only status code -99 is handled: stored login info is cleared, the cached id is dropped so
     * later clicks go to login, and LoginActivity opens. Other codes and the message are ignored.
     */
    @Override
    public void showStatus(int i, String s) {
        if (i == -99) {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Result code 1 from any screen started with REQUEST_CODE switches the host HomeActivity to
     * its task page; the cast requires that the fragment is hosted by HomeActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            ((HomeActivity) Objects.requireNonNull(getActivity())).goTask();
        }
    }

    /**
     * Every item except the task row and the login row first checks userId and opens LoginActivity
     * when it is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Settings receives its extras from the host HomeActivity's getVersionExtras.
                    openActivity(SettingActivity.class, ((HomeActivity) Objects.requireNonNull(getActivity())).getVersionExtras());
                }
                break;
            case R.id.ll_tologin_usercenter:
                openActivity(LoginActivity.class);
                break;
            case R.id.rl_task_usercenter_fragment:
                ((HomeActivity) Objects.requireNonNull(getActivity())).goTask();
                break;
            case R.id.ll_my_info:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(UserInformationActivity.class);
                }
                break;
            case R.id.rl_comment_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // A stored id without a loaded profile is treated as a stale login: login info
                    // is cleared and LoginActivity opens.
                    if (userNormalInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("token", userId);
                        bundle.putString("name", userNormalInfo.getNickName());
                        bundle.putString("header_url", userNormalInfo.getHeadimg());
                        openActivity(MyCommentActivity.class, bundle);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.rl_ticket_comment_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MyCollectionActivity.class);
                }
                break;
            case R.id.rl_share_list_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MySharedActivity.class);
                }
                break;
            case R.id.ll_cash_user_center_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivityForResult(GetCashActivity.class, REQUEST_CODE);
                }
                break;
            case R.id.ll_integral_user_center_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Integral and voting need both beans for name, score, ticket rights and
                    // avatar, and clear the login like the comment row if either is still null.
                    // The two branches differ only in the integral_fragment value, 0 here and 3
                    // below, and the target activity.
                    if (userNormalInfo != null && userAssetInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("integral_fragment", 0);
                        bundle.putString("user_name", userNormalInfo.getNickName());
                        bundle.putString("token", userId);
                        bundle.putInt("score", userAssetInfo.getScore());
                        bundle.putLong("tickets_right", userAssetInfo.getTicketRights());
                        bundle.putString("head_url", userNormalInfo.getHeadimg());
                        openActivityForResult(IntegralActivity.class, bundle, REQUEST_CODE);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_voting_user_center_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (userNormalInfo != null && userAssetInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("integral_fragment", 3);
                        bundle.putString("user_name", userNormalInfo.getNickName());
                        bundle.putString("token", userId);
                        bundle.putInt("score", userAssetInfo.getScore());
                        bundle.putLong("tickets_right", userAssetInfo.getTicketRights());
                        bundle.putString("head_url", userNormalInfo.getHeadimg());
                        openActivityForResult(TicktRightCenterActivity.class, bundle, REQUEST_CODE);
                    } else {
                        MPApplication.getInstance().clearLoginInfo();
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.rl_exchange_code_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(BuyTicketsActivity.class);
                }
                break;
            case R.id.rl_buy_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(CinemaActivity.class);
                }
                break;
            case R.id.rl_activity_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // Stored with putLong, so the receiving screen has to read it as a long.
                    bundle.putLong("movie_id", 210);
                    openActivity(MovieCinemaActivity.class, bundle);
                }
                break;
            case R.id.rl_coupon_usercenter_fragment:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MyCouponActivity.class);
                }
                break;
            case R.id.rl_manager_watch_film_group:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(WatchFilmGroupPublishListActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Becoming visible rereads userId and starts the load chain, or redraws the logged-out view at
     * once when no id is stored. Becoming hidden only records the flag that onStart checks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
        LogUtils.log("User:onHiddenChanged" + hidden);
        if (!this.hidden) {
            userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
            if (userId.length() > 0) {
                presenter.loadUserInfo(userId);
            } else {
                updateUserView();
            }
        }
    }

    /**
     * onPageEnd here and onPageStart in onResume bracket the page under the same simple class
     * name, so both must change together.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UserCenterFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UserCenterFragment.class.getSimpleName());
    }

    /**
     * Runs the same refresh as onHiddenChanged, so a visible fragment picks up a login or logout
     * made in another activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Refresh only while the fragment is shown
        if (!hidden) {
            LogUtils.log("User:onStart");
            userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
            if (userId.length() > 0) {
                presenter.loadUserInfo(userId);
            } else {
                updateUserView();
            }
        }
    }

    /**
     * Second step of the chain: keeps the profile and requests assets for the same userId, and the
     * view is not redrawn until showAssetInfo.
     */
    @Override
    public void showUserInfo(UserNormalInfoBean bean) {
        userNormalInfo = bean;
        presenter.loadAssetInfo(userId);
    }

    /**
     * Final step: both beans are now set, so updateUserView can read userNormalInfo on its
     * logged-in path.
     */
    @Override
    public void showAssetInfo(UserAssetInfoBean bean) {
        userAssetInfo = bean;
        updateUserView();
    }

    /**
     * This screen shows no loading indicator, so both loading callbacks do nothing.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
