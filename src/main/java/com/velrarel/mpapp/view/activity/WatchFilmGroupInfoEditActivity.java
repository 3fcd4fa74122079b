/*
 * Lets the user edit an HTML text in a RichEditor and hands the result back to the calling
 * activity. The starting HTML arrives as the "html" extra. The toolbar rows open popups whose
 * entries share one click listener that applies colour, style or size, and tapping confirm returns
 * editor.getHtml() under the same "html" key with RESULT_OK. Inserting an image follows a fixed
 * chain: a storage permission request, then the system picker, then onActivityResult turns the
 * chosen URI into a path and hands it to PhotoUploader. The uploader's callbacks show and hide the
 * loading dialog and put the uploaded path into the editor as an image.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.dialog.LoadingDialog;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.viewutils.PhotoUploader;
import com.velrarel.mpapp.view.viewutils.StatusBarUtils;
import com.velrarel.mpapp.view.viewutils.TipPopupHelper;
import com.velrarel.mpapp.view.viewutils.ToastUtil;
import com.velrarel.mpapp.view.viewutils.UriPathUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import jp.wasabeef.richeditor.RichEditor;

public class WatchFilmGroupInfoEditActivity extends AutoLayoutActivity implements View.OnClickListener,PhotoUploader.UploadCallback{
    private RichEditor editor;
    private LoadingDialog loadingDialog;

    private ImageView backView;
    private TextView confirmView;
    private TextView previewView;
    private LinearLayout insetLayout;


    /**
     * Read from SpUtils with "" as default and passed with each upload. It is set to null when
     * onError gets code -99.
     */
    private String userId;
    /**
     * Initial HTML from the launching intent, read by initViews, so onCreate must fill it before
     * calling initViews.
     */
    private String html;
    private PhotoUploader imageUploader;
    private LinearLayout headingLayout;
    private LinearLayout styleLayout;

    private LinearLayout colorLayout;
    private LinearLayout quoteLayout;
    public static final int REQUEST_PICK_IMAGE = 11101;

    /**
     * Only reached from onRequestPermissionsResult once both storage permissions are granted. The
     * two branches differ in intent action and request code.
     */
    private void openImagePicker() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 10);
        }
    }


    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the write result and
     * grantResults[1] as the read result.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void initViews(){
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.iv_back_title_layout_edit);
        backView.setOnClickListener(this);
        editor = (RichEditor) findViewById(R.id.editor);
        insetLayout = (LinearLayout) findViewById(R.id.ly_inset);
        headingLayout = (LinearLayout) findViewById(R.id.ly_h);
        styleLayout = (LinearLayout) findViewById(R.id.ly_a);
        quoteLayout = (LinearLayout) findViewById(R.id.ly_mark);
        colorLayout = (LinearLayout) findViewById(R.id.ly_palette);
        // Each popup layout is inflated once here and reused for every showing. All three route
        // taps to formatClickListener, so ids in the three layouts must not collide.
        View v1 = View.inflate(this, R.layout.item_popup_style, null);
        View v2 = View.inflate(this, R.layout.item_popup_typeface, null);
        View v3 = View.inflate(this, R.layout.item_popup_color, null);
        styleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TipPopupHelper.showPopup(WatchFilmGroupInfoEditActivity.this, v1, v, 1, formatClickListener);
            }
        });

        insetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The editor gets focus before the permission prompt; the picker only opens later,
                // from onRequestPermissionsResult with request code 100.
                editor.focusEditor();
                ActivityCompat.requestPermissions(WatchFilmGroupInfoEditActivity.this, permissions, 100);
            }
        });

        headingLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TipPopupHelper.showPopup(WatchFilmGroupInfoEditActivity.this, v2, v, 1, formatClickListener);
            }
        });

        colorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TipPopupHelper.showPopup(WatchFilmGroupInfoEditActivity.this, v3, v, 1, formatClickListener);
            }
        });

        quoteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 添加引用
                editor.setBlockquote();
            }
        });

        // Size 4 matches both the placeholder font tag below and the img_h1 choice in
        // formatClickListener.
        editor.setPadding(10, 10, 10, 10);
        editor.setInputEnabled(true);
        editor.setFontSize(4);
        editor.setTextColor(getResources().getColor(R.color.black));
        // With no html extra, or an empty one, the editor gets an empty font tag of size 4 rather
        // than blank content.
        if(TextUtils.isEmpty(html)){
            editor.setHtml("<font size=\"4\"></font>");
        }else {
            editor.setHtml(html);
        }



        previewView = (TextView) findViewById(R.id.preview);

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The preview view mirrors the string passed with each text change, so it always
                // shows the editor's latest content.
                previewView.setText(text);
            }
        });

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                editor.undo();
            }
        });

        userId = (String) SpUtils.get(this, "userId", "");
        // The uploader reports back through this activity's UploadCallback methods. It must exist
        // before any picker result reaches onActivityResult.
        imageUploader = new PhotoUploader(this, this);

    }

    @Override
    public void onUploadStart() {
        // Shows the loading dialog as not cancelable while the upload runs; onFinish hides it
        // again.
        showLoadingDialog(false);
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }


    @Override
    public void onError(int code, String msg) {
        dismissLoadingDialog();
        // Code -99 clears the stored login via MPApplication, drops userId and closes the editor
        // without a result. Every other code just shows msg as a toast.
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            userId = null;
            finish();
        } else {
            ToastUtil.showToast(this, msg);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 (the ACTION_PICK branch of openImagePicker) and REQUEST_PICK_IMAGE (the
        // ACTION_GET_CONTENT branch) are handled here. A null intent shows a toast and uploads nothing.
        if ((requestCode == 10 || requestCode == REQUEST_PICK_IMAGE) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The URI is turned into a file path by UriPathUtils, then uploaded together with
                // the userId read in initViews.
                String path = UriPathUtils.getPath(this, data.getData());
                imageUploader.upload(userId, path);
            } else {
                Toast.makeText(this,"图片损坏，请重新选择",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout_edit:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no html,
                // so edits made here are not returned.
                finish();
                break;
            case R.id.tv_confirm:
                // This local shadows the html field: the field still holds the starting text,
                // while the current editor content is what gets returned.
                String html = editor.getHtml();
                LogUtils.log("html--->" + html);
                Intent data = new Intent();
                data.putExtra("html", html);
                setResult(Activity.RESULT_OK,data);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Handles taps from the style, heading and colour popups alike. Every matched case ends by
     * dismissing the shared static TipPopupHelper.popupWindow, while an unmatched id leaves it
     * open.
     */
    private View.OnClickListener formatClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_red:
                    editor.setTextColor(Color.RED);
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_yellow:
                    editor.setTextColor(getResources().getColor(R.color.yellow));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_blue:
                    editor.setTextColor(getResources().getColor(R.color.blue));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_black:
                    editor.setTextColor(getResources().getColor(R.color.black));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_white:
                    editor.setTextColor(getResources().getColor(R.color.white));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_violet:
                    editor.setTextColor(getResources().getColor(R.color.violet));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_orange:
                    editor.setTextColor(getResources().getColor(R.color.orange));
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                // Style toggles focus the editor first; the colour and size cases apply without
                // focusing.
                case R.id.tv_b:
                    editor.focusEditor();
                    editor.setBold();
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.img_t:
                    editor.focusEditor();
                    editor.setItalic();
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.img_u:
                    editor.focusEditor();
                    editor.setUnderline();
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.tv_l:
                    editor.focusEditor();
                    editor.setStrikeThrough();
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                // The four size entries map to font sizes 4, 5, 6 and 7 in that order.
                case R.id.img_h1:
                    editor.setFontSize(4);
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.img_h2:
                    editor.setFontSize(5);
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.img_h3:
                    editor.setFontSize(6);
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.img_zw:
                    editor.setFontSize(7);
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                case R.id.ly_point:
                    editor.setBullets();
                    TipPopupHelper.popupWindow.dismiss();
                    break;
                default:break;

            }
        }
    };



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, R.color.color_999999);
        setContentView(R.layout.activity_watch_film_group_info_edit);
        // Extras may be absent, in which case html stays null and initViews shows the placeholder.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            html = bundle.getString("html");
        }
        initViews();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Each flag checks the array length first, so a result with fewer than two entries
            // counts as denied. For example, grantResults of length 1 with write granted still
            // leads to the toast, since readGranted is false.
            boolean writeGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readGranted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (grantResults.length > 0 && writeGranted == true && readGranted == true) {
                openImagePicker();
            } else {
                Toast.makeText(WatchFilmGroupInfoEditActivity.this, "请设置必要权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup is held in a static field of TipPopupHelper rather than by this activity, so
        // it is dismissed here whenever the activity stops.
        if(TipPopupHelper.popupWindow!=null&&TipPopupHelper.popupWindow.isShowing()){
            TipPopupHelper.popupWindow.dismiss();
        }
    }

    @Override
    public void onSuccess(String path) {
        // The alt argument is the path followed by a closing quote and a style attribute; for path
        // p it becomes p\" style=\"max-width:100%. When the editor wraps alt in double quotes,
        // this puts max-width:100% on the inserted image tag.
        editor.insertImage(path, path + "\" style=\"max-width:100%");
    }

    public void showLoadingDialog(boolean cancel) {
        // The dialog is created once and reused. The cancel flag is set only on creation, so later
        // calls with a different value do not change it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(cancel);
        }
        loadingDialog.showLoading();
    }
}
