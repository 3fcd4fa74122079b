/*
 * Shows a QR code built from the group creator's id and lets the manager scan a member's code to
 * open the check-in verification screen. initView2 reads the group parcel from the intent extras,
 * builds the payload and draws it at half the screen width. The bitmap is kept in qrBitmap so the
 * download button can write it to external storage and onDestroy can recycle it. Scanning runs
 * through ZXing's IntentIntegrator with QrCodeActivity as the capture screen. The scan comes back
 * in onActivityResult, where a four-field payload tagged as a group-user code is forwarded with
 * the group info to FilmGroupCheckSignActivity.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.utils.QrCodeUtils;
import com.velrarel.mpapp.utils.ScreenUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 观影团管理员签到
 */
public class FilmGroupManagerSignActivity extends BaseActivity {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.tv_to_scan)
    TextView mTvScan;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_to_download)
    TextView mTvDownLoad;
    /**
     * Read from the "groupInfo" parcel extra and passed on unchanged to the check screen after a
     * scan; it stays null when the extra is absent.
     */
    private WatchfilmGroupInfoBean groupInfo;
    /**
     * Shared by showQrCode (creates it), saveQrCodeToGallery (writes it) and onDestroy (recycles
     * it); it stays null when there is no payload, and then the download button does nothing.
     */
    private Bitmap qrBitmap;
    /**
     * Set to "mpw_watch_film_group_manager,<creator id>" only when group info was found; otherwise
     * it stays null and no QR code is drawn.
     */
    private String qrContent;


    @Override
    public int getLayoutId () {
        return R.layout.activity_film_group_manager_sign;
    }

    @Override
    public void initData () {
        ivBack.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
        mTvDownLoad.setOnClickListener(this);
    }

    @Override
    public void initView2 () {
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("核销选择");

        // Order matters: readGroupInfo must set qrContent before showQrCode checks it.
        readGroupInfo();
        showQrCode();
    }

    private void readGroupInfo () {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            groupInfo = b.getParcelable("groupInfo");
            if (groupInfo != null)
                qrContent = "mpw_watch_film_group_manager," + groupInfo.getCreateUser().getId();
        }
    }

    private void showQrCode () {
        if (!TextUtils.isEmpty(qrContent)) {
            // The code is square with a side of half the screen width, e.g. a 1080 px wide screen
            // gives a 540 x 540 bitmap.
            int width = ScreenUtils2.getScreenWidth(getApplicationContext());
            qrBitmap = QrCodeUtils.createQrCodeBitmap(qrContent, width / 2, width / 2);
            mIvQrCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * 保存二维码到相册
     */
    public void saveQrCodeToGallery () {
        // mkdir creates only this last directory level under the external storage root, and its
        // result is not checked.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp", "qrCode.jpg");
        // Removes any earlier save so each save writes a fresh file under the fixed name
        // qrCode.jpg.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 here.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            showToast(this, "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // results pass through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // Expects "mpw_watch_film_group_user,<order id>,<user name>,<create time>"; a name
            // containing a comma gives more than four fields, and the code is rejected as invalid.
            String[] contents = result.getContents().split(",");
            if (contents.length == 4) {
                if (contents[0].equals("mpw_watch_film_group_user")) {
                    Bundle b = new Bundle();
                    // The second field is parsed as the long order id, and the name, time, a true
                    // isManager flag and the group parcel travel with it.
                    b.putLong("groupOrderId", Long.parseLong(contents[1]));
                    b.putString("userName", contents[2]);
                    b.putString("createTime", contents[3]);
                    b.putBoolean("isManager", true);
                    b.putParcelable("groupInfo", groupInfo);
                    openActivity(FilmGroupCheckSignActivity.class, b);
                } else {
                    showToast(this, "二维码无效");
                }
            } else {
                showToast(this, "二维码无效");
            }
        }
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_to_scan:
                // Starts a scan with the back camera (id 0), every barcode format and a beep,
                // using QrCodeActivity as the capture screen.
                IntentIntegrator integrator = new IntentIntegrator(FilmGroupManagerSignActivity.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(QrCodeActivity.class)
                        .initiateScan();
                break;
            case R.id.tv_to_download:
                // Saving is offered only once a bitmap exists, which needs a non-empty payload.
                if (qrBitmap != null)
                    saveQrCodeToGallery();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle releases the bitmap's pixel memory, and the field is then nulled so nothing
        // touches the recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        qrBitmap = null;
    }
}
