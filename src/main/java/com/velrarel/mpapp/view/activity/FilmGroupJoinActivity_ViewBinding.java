/*
 * Binds each annotated field of the film group join activity to its view, looking up the ids in a
 * root view and casting each view to the field's type. The constructors run all lookups at once.
 * unbind sets every field back to null and drops the target. A second unbind throws, because the
 * cleared target field marks the bindings as already released.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

/**
 * Assigns the activity's fields directly, so those fields must stay non-private in the activity.
 */
public class FilmGroupJoinActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared.
     */
    private FilmGroupJoinActivity target;

    @UiThread
    public FilmGroupJoinActivity_ViewBinding(FilmGroupJoinActivity target) {
        // The window's decor view serves as the root, so the lookup covers the whole window,
        // including the title bar views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilmGroupJoinActivity_ViewBinding(FilmGroupJoinActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException, with the description string in
        // its message, when an id is absent from the root or is not of the expected class. A
        // missing view therefore fails at bind time and not at first use.
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
        target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'ivBack'", ImageView.class);
        target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTvActivityTitle'", TextView.class);
        target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", TextView.class);
        target.mLlSex = Utils.findRequiredViewAsType(source, R.id.ll_sex_join, "field 'mLlSex'", LinearLayout.class);
        target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat_join, "field 'mLlWechat'", LinearLayout.class);
        target.mLlIdCard = Utils.findRequiredViewAsType(source, R.id.ll_idcar_join, "field 'mLlIdCard'", LinearLayout.class);
        target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_email_join, "field 'mLlEmail'", LinearLayout.class);
        target.mLlAge = Utils.findRequiredViewAsType(source, R.id.ll_age_join, "field 'mLlAge'", LinearLayout.class);
        target.mLlMerry = Utils.findRequiredViewAsType(source, R.id.ll_marry_join, "field 'mLlMerry'", LinearLayout.class);
        target.mLlJoinNum = Utils.findRequiredViewAsType(source, R.id.ll_signup_num_join, "field 'mLlJoinNum'", LinearLayout.class);
        target.mBtnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnJoin'", Button.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_join, "field 'mBtnSave'", Button.class);
        target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check_card_join, "field 'mBtnCheck'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_join, "field 'mBtnCancel'", Button.class);
        target.mLlThreeBtn = Utils.findRequiredViewAsType(source, R.id.ll_fix_join, "field 'mLlThreeBtn'", LinearLayout.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name_join, "field 'mEdtName'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_join, "field 'mEdtPhone'", EditText.class);
        target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat_join, "field 'mEdtWechat'", EditText.class);
        target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_idcar_join, "field 'mEdtIdCard'", EditText.class);
        target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_emil_join, "field 'mEdtEmail'", EditText.class);
        target.mEdtAge = Utils.findRequiredViewAsType(source, R.id.edt_age_join, "field 'mEdtAge'", EditText.class);
        target.mLlMan = Utils.findRequiredViewAsType(source, R.id.ll_man_join, "field 'mLlMan'", LinearLayout.class);
        target.mLlWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman_join, "field 'mLlWoman'", LinearLayout.class);
        target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man_join, "field 'mIvMan'", ImageView.class);
        target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman_join, "field 'mIvWoman'", ImageView.class);
        target.mTvMaxJoin = Utils.findRequiredViewAsType(source, R.id.tv_max_num_join, "field 'mTvMaxJoin'", TextView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add_num_join, "field 'mIvAdd'", ImageView.class);
        target.mIvRelease = Utils.findRequiredViewAsType(source, R.id.iv_release_join, "field 'mIvRelease'", ImageView.class);
        target.mTvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_num_join, "field 'mTvJoinNum'", TextView.class);
        target.mTvMerryState = Utils.findRequiredViewAsType(source, R.id.tv_marry_state_join, "field 'mTvMerryState'", TextView.class);
        target.mLlMerryState = Utils.findRequiredViewAsType(source, R.id.ll_select_marry_join, "field 'mLlMerryState'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so calling unbind a second
        // time reaches the exception above.
        FilmGroupJoinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view reference is released from the activity. Touching a bound view after unbind
        // therefore meets null.
        target.textView_title = null;
        target.textView_content = null;
        target.ivBack = null;
        target.mTvActivityTitle = null;
        target.mTvActivityTime = null;
        target.mLlSex = null;
        target.mLlWechat = null;
        target.mLlIdCard = null;
        target.mLlEmail = null;
        target.mLlAge = null;
        target.mLlMerry = null;
        target.mLlJoinNum = null;
        target.mBtnJoin = null;
        target.mBtnSave = null;
        target.mBtnCheck = null;
        target.mBtnCancel = null;
        target.mLlThreeBtn = null;
        target.mEdtName = null;
        target.mEdtPhone = null;
        target.mEdtWechat = null;
        target.mEdtIdCard = null;
        target.mEdtEmail = null;
        target.mEdtAge = null;
        target.mLlMan = null;
        target.mLlWoman = null;
        target.mIvMan = null;
        target.mIvWoman = null;
        target.mTvMaxJoin = null;
        target.mIvAdd = null;
        target.mIvRelease = null;
        target.mTvJoinNum = null;
        target.mTvMerryState = null;
        target.mLlMerryState = null;
    }
}
