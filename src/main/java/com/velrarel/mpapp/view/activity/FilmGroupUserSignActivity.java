/*
 * Shows a participant's sign-in voucher for a watch-film group as text plus a QR code, and lets
 * the participant save that code or scan a manager's code. The group and user records come from
 * the launch extras; loadIntentData fills four text views and builds a comma-separated payload,
 * and showQrCode turns that payload into a square bitmap half the screen width. initView2 must
 * call loadIntentData before showQrCode, because the QR step does nothing while qrContent is still
 * empty. A scan that returns a manager tag and an id opens FilmGroupCheckSignActivity with this
 * participant's data, and onDestroy recycles the bitmap.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.utils.QrCodeUtils;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.ScreenUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FilmGroupUserSignActivity extends BaseActivity {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.btn_scan_code)
    Button mBtnScan;
    @BindView(R.id.btn_download_code)
    Button mBtnDownLoad;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @BindView(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;

    /**
     * These stay null when the extras or the user record are missing; qrBitmap is then never
     * built, and the download button checks for that.
     */
    private UserDataTableBean userData;
    private WatchfilmGroupInfoBean groupInfo;
    private String qrContent;
    private Bitmap qrBitmap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_user_sign;
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupInfo = bundle.getParcelable("groupData");
            userData = bundle.getParcelable("userData");
            if (userData != null) {
                mTvActivityTitle.setText("观 影 团 | " + userData.getWatchFilmGroup().getGroupName());
                mTvActivityTime.setText("活动开始时间：" + userData.getWatchFilmGroup().getActivityStartTime());
                mTvUserName.setText("参与者：" + userData.getUserName());
                mTvApplyTime.setText("报名时间：" + userData.getCreateTime());
                // Four comma-separated fields, e.g. id 12 gives
                // "mpw_watch_film_group_user,12,<userName>,<createTime>"; a comma inside the name
                // or time adds more fields.
                qrContent = "mpw_watch_film_group_user," + userData.getId() + "," + userData.getUserName() + "," + userData.getCreateTime();
            }
        }
    }

    private void showQrCode() {
        if (!TextUtils.isEmpty(qrContent)) {
            int screenWidth = ScreenUtils2.getScreenWidth(getApplicationContext());
            // The code is square at half the screen width: a 1080-pixel-wide screen gives a
            // 540×540 bitmap, which the download button later saves.
            qrBitmap = QrCodeUtils.createQrCode(qrContent, screenWidth / 2, screenWidth / 2);
            mIvQrCode.setImageBitmap(qrBitmap);
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mBtnScan.setOnClickListener(this);
        mBtnDownLoad.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("凭证详情");
        loadIntentData();
        showQrCode();
    }

    public void saveQrCode() {
        // Only this one directory level under the external storage root is created.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File mediaFile = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp", "qrCode.jpg");
        // Any earlier copy is removed so each save leaves a single qrCode.jpg holding the current
        // code.
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
            // The bitmap is encoded as PNG, which is lossless, so Android ignores the quality
            // value of 90.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile)));
            showToast(FilmGroupUserSignActivity.this, "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the ZXing integrator, so
        // other results fall through; null contents means the scan was cancelled, and no toast is
        // shown.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String content = result.getContents();
                LogUtils.i("扫一扫：" + content);
                String[] contents = content.split(",");
                // Only a two-field code whose first field is the manager tag is accepted; e.g.
                // "mpw_watch_film_group_manager,7" passes managerId 7, and anything else shows the
                // invalid-code toast.
                if (contents.length == 2) {
                    if (contents[0].equals("mpw_watch_film_group_manager")) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("managerId", Long.parseLong(contents[1]));
                        // The participant's own id, name and sign-up time go along with isManager
                        // false, so the next screen knows a participant opened it.
                        bundle.putLong("groupOrderId", userData.getId());
                        bundle.putString("userName", userData.getUserName());
                        bundle.putString("createTime", userData.getCreateTime());
                        bundle.putBoolean("isManager", false);
                        bundle.putParcelable("groupInfo", groupInfo);
                        openActivity(FilmGroupCheckSignActivity.class, bundle);
                    } else {
                        showToast(FilmGroupUserSignActivity.this, "二维码无效");
                    }
                } else {
                    showToast(FilmGroupUserSignActivity.this, "二维码无效");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.btn_scan_code:
                // Uses camera 0 and accepts every barcode type, scanning in QrCodeActivity; the
                // result returns through onActivityResult.
                new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES).setCameraId(0).setBeepEnabled(true).setCaptureActivity(QrCodeActivity.class).initiateScan();
                break;
            case R.id.btn_download_code:
                // qrBitmap is null when no payload was built, so there is nothing to save.
                if (qrBitmap != null) {
                    saveQrCode();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle frees the bitmap's pixel memory, and clearing the field stops any later use of
        // the recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        qrBitmap = null;
    }
}
