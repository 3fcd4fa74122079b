/*
 * Offers ways to invite others. It can hand a share request back to the caller, share an invite
 * link built from a token passed in the extras, open a separate activity, or call a fixed phone
 * number. The call path starts at a confirm dialog and goes through checkCallPermission. That
 * method either calls at once, asks for the CALL_PHONE permission, or points the user to the app
 * settings, and onRequestPermissionsResult completes the path. callPhone is reached only once the
 * permission is granted.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.dialog.HintDialog;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 类描述：邀请用户界面
 */
public class InviteUserActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the phone permission
     * request.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.iv_inviteuser1)  //分享好友
    ImageView ivInvite1;
    @BindView(R.id.iv_inviteuser2)  //分享邀请
    ImageView ivInvite2;
    @BindView(R.id.iv_inviteuser_douyin)  //邀请抖音活动
    ImageView ivInviteDouyin;
    @BindView(R.id.iv_inviteuser_kylm)  //发送打电话指令
    ImageView ivInviteKylm;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    /**
     * Used both as the dialog text and as the number dialed.
     */
    private String phoneNumber = "12300000000";
    /**
     * Null when the screen opens without extras or without the "inviteToken" key; it is passed on
     * to the share helper unchanged.
     */
    private String inviteToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        ivInvite1.setOnClickListener(this);
        ivInvite2.setOnClickListener(this);
        ivInviteDouyin.setOnClickListener(this);
        ivInviteKylm.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText("赚钱好方法");
        textView_content.setVisibility(View.INVISIBLE);

        readInviteToken();
    }

    //从Extras里面获取邀请Token
    private void readInviteToken() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) inviteToken = bundle.getString("inviteToken");
    }

    //检测打电话权限
    public void checkCallPermission() {
        // If the user has already refused once, the rationale check is true and a settings dialog
        // is shown instead of asking again. On a first request it is false and the system prompt
        // opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限").build().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
            }
        } else {
            callPhone();
        }
    }

    //拨打电话（直接拨打电话）
    private void callPhone() {
        // An empty or null number only shows a toast and dials nothing.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(InviteUserActivity.this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            //设置拨打电话的动作
            intent.setAction(Intent.ACTION_CALL);
            //设置拨打电话的号码
            intent.setData(Uri.parse("tel:" + phoneNumber));
            //开启打电话的意图
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.iv_inviteuser1:
                // Hands the share request back to the caller as result code 1 with share_type 0,
                // then closes this screen.
                Intent intent = new Intent();
                intent.putExtra("share_type", 0);
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_inviteuser2:
                ShareHelper.getInstance().shareInviteLink(InviteUserActivity.this, inviteToken);
                break;
            case R.id.iv_inviteuser_douyin:
                openActivity(DouyinActiveActivity.class);
                break;
            case R.id.iv_inviteuser_kylm:
                // Only the second button, labelled for calling, continues to the permission check;
                // the first callback does nothing.
                HintDialog hintDialog = new HintDialog(InviteUserActivity.this, new HintDialog.OnHintClickListener() {
                    @Override
                    public void onSecondClick() {
                        checkCallPermission();
                    }

                    @Override
                    public void onFirstClick() {

                    }
                });
                hintDialog.showWithOptions(phoneNumber, "取消", "呼叫", true);
                hintDialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PERMISSION_REQUEST_CODE) {
            // An empty result array, as returned when the request is interrupted, counts as a
            // refusal and leads to the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                new AppSettingsDialog.Builder(this, "请开启您的拨打电话权限").build().show();
            }
        }
    }
}
