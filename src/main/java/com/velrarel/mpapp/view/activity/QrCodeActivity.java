/*
 * Full-screen barcode scanner built on the ZXing Android Embedded CaptureManager and
 * DecoratedBarcodeView. onCreate wires the back icon to finish, lets CaptureManager read its
 * settings from the launching intent and any saved state, and starts decoding. The lifecycle
 * methods then forward resume, pause, destroy and state saving to that same manager. Key presses
 * go to the scanner view first.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velrarel.mpapp.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class QrCodeActivity extends AutoLayoutActivity implements DecoratedBarcodeView.TorchListener {
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ((ImageView) findViewById(R.id.iv_back_title_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeActivity.this.finish();
            }
        });
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.decoratedBarcodeView);
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        barcodeView.setTorchListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    /**
     * 监听键盘事件 传递数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and only keys it does not consume reach the default
        // activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the manager pauses the scanner view while the activity is hidden, and onResume
        // resumes it.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    /**
     * 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Hands the manager's state to outState, so initializeFromIntent can pick it up from
        // savedInstanceState when the activity is recreated.
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * Torch state changes are ignored.
     */
    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }
}
