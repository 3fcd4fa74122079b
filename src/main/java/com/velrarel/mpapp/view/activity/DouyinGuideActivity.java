/*
 * Displays a server-supplied HTML guide in a WebView under the shared title bar. initData wires
 * the back arrow, initView2 fills the title and loads the HTML from the application's hint map,
 * and onDestroy tears down the WebView before the base class finishes.
 */
package com.velrarel.mpapp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.HintInfoBean;

/**
 * 抖音活动参与指南
 * Shows the guide page, which the server sends as HTML among the hint texts under
 * "tik_tok_guide".
 */
public class DouyinGuideActivity extends BaseActivity {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageViewBack;

    @BindView(R.id.webView_guide)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_douyin_guide;
    }

    @Override
    public void initData() {
        // The activity itself is the click listener, so onClick tells views apart by id.
        imageViewBack.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.title_douyin_guide);
        // INVISIBLE hides the right-hand title slot but keeps its space in the title bar.
        textView_content.setVisibility(View.INVISIBLE);
        // Without the hint the page stays blank.
        HintInfoBean guide = MPApplication.getInstance().getHintInfos().get("tik_tok_guide");
        String html = guide == null ? "" : guide.getDictValue();
        // A null base URL gives the page no origin to resolve relative links or images against, so
        // the HTML needs absolute addresses.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Loading empty data and clearing history drops the page content before destroy; the
            // WebView must not be used after destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
