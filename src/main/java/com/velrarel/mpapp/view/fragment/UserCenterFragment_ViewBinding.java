/*
 * Binds UserCenterFragment's view fields to views found by id in its inflated layout, and clears
 * them again. The constructor looks up each required view, checks its type and assigns it. mListLl
 * and mListRl are built in the fixed order the fragment indexes. unbind drops the fragment
 * reference before nulling the fields, so a second call fails.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already cleared.
     */
    private UserCenterFragment fragment;

    /**
     * Each findRequiredViewAsType call fails if the id is missing from v or the view has another
     * type, so the layout must contain all seventeen ids.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment fragment, View v) {
        this.fragment = fragment;

        this.fragment.mIv_header = Utils.findRequiredViewAsType(v, R.id.iv_header_user_center_fragment, "field 'mIv_header'", SimpleDraweeView.class);
        this.fragment.mTv_nickname = Utils.findRequiredViewAsType(v, R.id.tv_nickname_usercenter, "field 'mTv_nickname'", TextView.class);
        this.fragment.mLl_tologin = Utils.findRequiredViewAsType(v, R.id.ll_tologin_usercenter, "field 'mLl_tologin'", LinearLayout.class);
        this.fragment.mIv_setting = Utils.findRequiredViewAsType(v, R.id.iv_setting_usercenter_fragment, "field 'mIv_setting'", ImageView.class);
        this.fragment.mRlManagerWatchFilmGroup = Utils.findRequiredViewAsType(v, R.id.rl_manager_watch_film_group,
                "field 'mRlManagerWatchFilmGroup'", RelativeLayout.class);
        // Element order defines indices 0 to 3 that the fragment uses and must match its
        // @BindViews id order.
        this.fragment.mListLl = Utils.listOf(new LinearLayout[]{
                Utils.findRequiredViewAsType(v, R.id.ll_my_info, "field 'mListLl'", LinearLayout.class),
                Utils.findRequiredViewAsType(v, R.id.ll_cash_user_center_fragment, "field 'mListLl'", LinearLayout.class),
                Utils.findRequiredViewAsType(v, R.id.ll_integral_user_center_fragment, "field 'mListLl'", LinearLayout.class),
                Utils.findRequiredViewAsType(v, R.id.ll_voting_user_center_fragment, "field 'mListLl'", LinearLayout.class)});
        // Indices 0 to 7 here follow the fragment's @BindViews order for mListRl.
        this.fragment.mListRl = Utils.listOf(new RelativeLayout[]{
                Utils.findRequiredViewAsType(v, R.id.rl_task_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_comment_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_ticket_comment_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_share_list_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_exchange_code_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_buy_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_activity_usercenter_fragment, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(v, R.id.rl_coupon_usercenter_fragment, "field 'mListRl'", RelativeLayout.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment fragment = this.fragment;
        // A second unbind throws, because the first call set this.fragment to null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulls the same seven fields the constructor assigned, so the fragment holds no views
        // after unbind.
        fragment.mIv_header = null;
        fragment.mTv_nickname = null;
        fragment.mLl_tologin = null;
        fragment.mIv_setting = null;
        fragment.mRlManagerWatchFilmGroup = null;
        fragment.mListLl = null;
        fragment.mListRl = null;
    }
}
