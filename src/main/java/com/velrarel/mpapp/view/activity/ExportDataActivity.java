/*
 * Shows the data-export link for one group and lets the user copy it or open an online check
 * screen. initView2 attaches a GroupDetailPresenter, highlights two phrases in a hint text taken
 * from the application's hint map, reads the group id from the intent and asks the presenter to
 * export that group. The presenter answers through one of two callbacks. showExportUrl stores and
 * shows the link. showStatus either sends the user to login on status -99 or marks the link as
 * failed. The back, copy and online-check clicks all arrive in onClick, which initData registers
 * for the three views.
 */
package com.velrarel.mpapp.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.contract.StringStatusContract;
import com.velrarel.mpapp.presenter.GroupDetailPresenter;
import com.velrarel.mpapp.utils.SpUtils;

import java.util.Map;

public class ExportDataActivity extends BaseMvpActivity<GroupDetailPresenter> implements StringStatusContract.View2 {
    @BindView(R.id.tv_hint_info_export_data)
    TextView mTvHintInfo;
    @BindView(R.id.tv_url_info_export_data)
    TextView mTvUrl;
    @BindView(R.id.btn_copy_url_export_data)
    Button mButtonCopy;
    @BindView(R.id.btn_online_check_export_data)
    Button mButtonOnLine;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;

    /**
     * Null until showExportUrl runs; the copy button checks it for emptiness, so copying before
     * the presenter answers shows an error toast instead.
     */
    private String exportUrl;
    private String userId;
    /**
     * Stays 0 when the intent carries no extras; it is passed on unchanged to
     * OnlineCheckDataActivity.
     */
    private long groupId;

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mButtonCopy.setOnClickListener(this);
        mButtonOnLine.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        presenter = new GroupDetailPresenter();
        presenter.attachView(this);
        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("导出数据");
        Map<String, HintInfoBean> hintInfoBeanMap = MPApplication.getInstance().getHintInfos();
        // The hint map can be null, and the "group_export_desc" entry can be missing; in both
        // cases the hint view keeps its layout text.
        if (hintInfoBeanMap != null) {
            HintInfoBean hintInfoBean = hintInfoBeanMap.get("group_export_desc");
            if (hintInfoBean != null) {
                String desc = hintInfoBean.getDictValue();
                // indexOf returns -1 when the phrase is absent, which the start >= 0 check skips,
                // so an edited hint text never throws here.
                int start = desc.indexOf("30分钟");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
                if (start >= 0) {
                    TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.style_price_text);
                    // The offset 4 is the character length of "30分钟"; if it starts at index 5, the
                    // span covers indexes 5 to 9. EXCLUSIVE_EXCLUSIVE keeps text inserted at
                    // either edge unstyled.
                    spannableStringBuilder.setSpan(span, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int start1 = desc.indexOf("联系客服");
                if (start1 >= 0) {
                    TextAppearanceSpan span1 = new TextAppearanceSpan(this, R.style.style_price_bule_text);
                    // Same rule for "联系客服", which is also four characters, but with the blue
                    // style.
                    spannableStringBuilder.setSpan(span1, start1, start1 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvHintInfo.setText(spannableStringBuilder);
            }
        }
        // Falls back to an empty string when no user id is stored, and that empty value is passed
        // to exportGroup as-is.
        userId = (String) SpUtils.get(this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId", 0);
            // 0 is the getLong default, so a missing or zero groupId is treated as bad data and
            // the screen closes before any request.
            if (groupId == 0) {
                showToast(this, "数据异常");
                finish();
            } else {
                presenter.exportGroup(userId, groupId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export_data;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();

    }

    @Override
    public void showLoading() {
        showLoadingDialog(false);

    }

    @Override
    public void showStatus(int status, String message) {
        // -99 drops the stored login and replaces this screen with LoginActivity.
        if(status == -99){
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            ExportDataActivity.this.finish();
        }else {
            // Any other status overwrites the link area and shows the server message as a toast.
            mTvUrl.setText("数据异常");
            showToast(this,message);
        }

    }

    @Override
    public void showExportUrl(String content) {
        // The value is stored even when empty, so a failed export leaves the copy button refusing
        // to copy.
        exportUrl = content;
        if(!TextUtils.isEmpty(content)){
            mTvUrl.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.btn_copy_url_export_data:
                if(!TextUtils.isEmpty(exportUrl)){
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the link on the clipboard as a plain-text clip under the label
                    // "MpwExportDataUrl".
                    ClipData mClipData = ClipData.newPlainText("MpwExportDataUrl", exportUrl);
                    cm.setPrimaryClip(mClipData);
                    showToast(this,"复制成功");
                }else {
                    showToast(this,"数据异常，请退出重试");
                }
                break;
            case R.id.btn_online_check_export_data:
                Bundle bundle = new Bundle();
                // Forwards the same group id the export was requested for.
                bundle.putLong("groupId",groupId);
                openActivity(OnlineCheckDataActivity.class,bundle);
                break;
        }
    }

}
