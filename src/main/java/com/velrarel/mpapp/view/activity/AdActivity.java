/*
 * Shows a web page handed in by intent extras inside a WebView, under a title bar whose back icon
 * closes the screen and whose share icon shares the page. initView2 reads the "ad_url" and
 * "ad_name" extras and sets the title. It then calls initWebView, which configures the WebView,
 * attaches the chrome and page clients, and loads the URL. The page client shows a loading dialog
 * for each page and decides where each clicked link goes. The hardware back key walks the WebView
 * history before leaving, and onDestroy tears the WebView down.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.LogUtils;

/**
 * 显示广告网页界面
 */
public class AdActivity extends BaseActivity {

    @BindView(R.id.webview_ad)
    WebView webView;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.iv_share_ad_activity)
    ImageView iv_content;

    /**
     * Both stay null when the intent carries no extras; adUrl is also the share fallback until the
     * WebView reports a URL of its own.
     */
    private String adUrl,adName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initData() {
        // Both icons route to the single onClick below, which switches on the view id.
        iv_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        Bundle bundle = getIntent().getExtras();
        // The extras must be read before initWebView, because the load at its end uses adUrl.
        if (bundle != null){
            adUrl = bundle.getString("ad_url");
            adName = bundle.getString("ad_name");
        }
        textView_title.setText(adName);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //init WebView Settings
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE fetches every page from the network, so a changed page is never served
        // from an old cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Compatibility mode lets an HTTPS page pull some HTTP resources; the setting only exists
        // from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0的需要添加下这个
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //open javascript
        webSettings.setJavaScriptEnabled(true);
        //enable network
        webSettings.setBlockNetworkLoads(false);
        //enable scale
        webSettings.setUseWideViewPort(true);
        // Wide viewport together with overview mode makes pages laid out for desktop width fit the
        // screen when first shown.
        webSettings.setLoadWithOverviewMode(true);
        //enable geolocation
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // Location data is kept in the app-private "database" directory; each origin's request
        // still goes through the prompt in the chrome client below.
        webSettings.setGeolocationEnabled(true);
        //enable localStorage
        webSettings.setDomStorageEnabled(true);

        //WebView touch focus
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient() {
            // 询问用户是否允许网页定位
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog cannot be cancelled, so the user must pick one button; the third
                // invoke argument, false, means the answer is not retained and the origin will ask
                // again next time.
                new AlertDialog.Builder(AdActivity.this)
                        .setMessage(origin + " 请求获取您的位置，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with onPageStarted below: every page start, redirects included, shows the
                // loading dialog and every finish hides it.
                hideLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which leaves the WebView to handle the navigation
                // itself.
                if (url == null)
                    return false;
                LogUtils.log("--------AD---url--------->" + url);
                try {
                    // Links starting with this host prefix, over either scheme, go to the system
                    // through ACTION_VIEW instead of loading here.
                    if (url.startsWith("http://a.app.qq.com") || url.startsWith("https://a.app.qq.com")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Any other http or https link loads in this same WebView, so it joins the
                        // history that the back key walks.
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {// 打开失败时改用系统浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    startActivity(intent);
                    return true;
                }
                // Any other scheme also returns true, so the WebView neither loads it nor hands it
                // to another app.
                return true;
            }
        });

        //load webUrl
        webView.loadUrl(adUrl);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_back_title_layout:
                finish();
                break;

            case R.id.iv_share_ad_activity:
                // Shares the page now shown, which after navigation can differ from adUrl; adUrl
                // is used only while getUrl is still null.
                String shareUrl = webView.getUrl() != null ? webView.getUrl() : adUrl;
                if (shareUrl != null) {
                    ShareHelper.getInstance().shareAppInvite(this,shareUrl);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled at the end, so this check also makes a second pass do nothing.
        if (webView != null) {
            webView.stopLoading();

            // Loading empty HTML replaces the current page, which stops its scripts and media
            // before the view is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // History is cleared and the view is taken out of its parent before destroy, because a
            // WebView must be out of the view tree when it is destroyed.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Back first steps through the WebView history and consumes the key; only when there
            // is no history does the default handling run, which closes the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
