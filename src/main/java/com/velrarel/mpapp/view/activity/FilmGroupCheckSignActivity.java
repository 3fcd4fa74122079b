/*
 * Screen on which a film-group sign-up is confirmed, either by a manager or by a user. initView2
 * attaches a ServiceActionPresenter, then loadIntentData reads the role, ids and group details
 * from the intent and fills the event card. The check button sends the confirmation through the
 * presenter method that matches the role. The presenter replies through showSignConfirmed, which
 * hides the button and swaps the poster, or through showStatus, which treats -99 as a lost login.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FollowContract;
import com.velrarel.mpapp.presenter.ServiceActionPresenter;
import com.velrarel.mpapp.utils.SpUtils;

//观影团，审核报名页面
public class FilmGroupCheckSignActivity extends BaseMvpActivity<ServiceActionPresenter> implements FollowContract.View2 {
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.btn_sign_check)
    Button mBtnCheck;
    @BindView(R.id.iv_poster_sign_check)
    ImageView mIvPoster;
    @BindView(R.id.tv_activity_title_sign_check)
    TextView mTvActivityTitle;
    @BindView(R.id.tv_activity_time_sign_check)
    TextView mTvActivityTime;
    @BindView(R.id.tv_user_name_sign_check)
    TextView mTvUserName;
    @BindView(R.id.tv_apply_time_sign_check)
    TextView mTvApplyTime;

    /**
     * Chooses which presenter call the check button makes.
     */
    private boolean isManager = false;
    /**
     * Read only when isManager is false, and used only by confirmUserSign; for managers it stays
     * 0.
     */
    private long managerId;
    private long groupOrderId;
    private String userName;
    private String createTime;
    private WatchfilmGroupInfoBean groupInfo;
    private String userId;

    /**
     * Writes into bound views, so it must run after view binding; initView2 calls it.
     */
    private void loadIntentData(){
        userId = (String) SpUtils.get(this, "userId", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isManager = extras.getBoolean("isManager",false);
            if(!isManager){
                managerId = extras.getLong("managerId",0L);
            }
            groupOrderId = extras.getLong("groupOrderId",0L);
            userName = extras.getString("userName");
            createTime = extras.getString("createTime");
            // With no groupInfo, none of the card's texts or the poster are set, but the ids are
            // still read and the button still works.
            groupInfo = extras.getParcelable("groupInfo");
            if(groupInfo != null){
                mTvActivityTitle.setText("观 影 团 | "+groupInfo.getGroupName());
                mTvActivityTime.setText("活动开始时间："+groupInfo.getActivityStartTime());
                mTvUserName.setText("参与者："+userName);
                mTvApplyTime.setText("报名时间："+createTime);

                // Loads the group picture with a circle crop into the poster view.
                Glide.with(this).load(groupInfo.getPicture())
                        .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(mIvPoster);

            }
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mBtnCheck.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        presenter = new ServiceActionPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("报名进群");
        loadIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_groupcheck_sign;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();

    }

    @Override
    public void showLoading() {
      showLoadingDialog();

    }

    @Override
    public void showStatus(int status, String message) {
        if(status == -99){
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            // Clearing the id makes any later check click take the login path as well.
            userId = null;
            this.finish();
        }else {
            showToast(this,message);
        }
    }

    @Override
    public void showSignConfirmed() {
        showToast(this,"核销成功，点击顶部按钮返回");
        // Hiding the button prevents a second confirmation of the same order from this screen.
        mBtnCheck.setVisibility(View.GONE);
        // Replaces the loaded poster with a fixed image to mark success.
        mIvPoster.setImageDrawable(getResources().getDrawable(R.drawable.icon_happy));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                this.finish();
                break;
            case R.id.btn_sign_check:
              // An empty id means no login, so the user is sent to LoginActivity and this screen
              // closes.
              if(TextUtils.isEmpty(userId)){
                  MPApplication.getInstance().clearLoginInfo();
                  openActivity(LoginActivity.class);
                  userId = null;
                  this.finish();
              }else {
                  // Managers confirm with only the order id; users also pass the managerId taken
                  // from the intent.
                  if(isManager){
                      presenter.confirmManagerSign(groupOrderId,userId);
                  }else {
                      presenter.confirmUserSign(groupOrderId,managerId,userId);
                  }
              }

                break;
        }
    }
}
