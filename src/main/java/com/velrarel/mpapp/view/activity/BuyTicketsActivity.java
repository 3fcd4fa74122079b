/*
 * Shows the ticket-buying web pages as a stack of WebViews layered inside one FrameLayout.
 * initView loads the starting URL. After that, each http or https link not seen before is opened
 * by loadPage in a fresh WebView added on top, and its URL is appended to urlHistory. Links with
 * other schemes are handed to an outside app. Back removes the top layer together with the last
 * history entry, and every WebView created is kept in webViews so that onDestroy can tear down the
 * ones still alive.
 */
package com.velrarel.mpapp.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.c.BaseUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions: 购票页，加载h5
 */

public class BuyTicketsActivity extends BaseActivity {

    @BindView(R.id.pb_buytickets)
    ProgressBar progressBar;
    @BindView(R.id.framelayout_main)
    FrameLayout contentPanel;
    private WebView webView;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    /**
     * The starting address. initView loads it, but it is never added to urlHistory, so a link back
     * to it opens a new layer.
     */
    private String url = BaseUrls.mobileUrl;
    /**
     * URLs opened as new layers, in stacking order. onBackPressed drops the last entry each time
     * it removes a layer.
     */
    private List<String> urlHistory = new ArrayList<>();
    /**
     * Every WebView still owned by this screen, including the top one, so onDestroy can release
     * them all.
     */
    private List<WebView> webViews = new ArrayList<>();

    private void loadPage(String url) {
        // Each call builds a new view, so the page beneath stays loaded and reappears when this
        // layer is removed.
        webView = new WebView(this);
        webViews.add(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Geolocation data is stored under the app-private "database" directory.
        String loc = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(loc);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkLoads(false);
        // 请求定位权限并显示加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog cannot be dismissed without a choice. The choice goes to callback
                // with retain set to false, so it is not kept for later requests.
                new AlertDialog.Builder(BuyTicketsActivity.this)
                        .setMessage(origin + " 请求获取您的位置，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows the bar at that value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        webView.setWebViewClient(new UrlRedirectClient());
        webView.loadUrl(url);
        // Added last, so it covers the earlier layers in the FrameLayout. Match-parent params make
        // it fill the panel.
        contentPanel.addView(webView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
    }

    private class UrlRedirectClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself.
            if (url == null) {
                return false;
            }
            try {
                // Non-web schemes go to any app that can browse them. Clearing the component and
                // selector keeps the intent from targeting a fixed component.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                }else if (!urlHistory.contains(url)){
                    loadPage(url);
                    urlHistory.add(url);
                    return true;
                }else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        int count = contentPanel.getChildCount();
        // A layer is popped only when the panel has more than two children. With three, the third
        // is removed and its history entry dropped; with two or fewer, back falls through to the
        // default behaviour.
        if (count > 2) {
            View removed = contentPanel.getChildAt(count - 1);
            contentPanel.removeViewAt(count - 1);
            urlHistory.remove(urlHistory.size() - 1);
            if (removed instanceof WebView) {
                // Removed from webViews first, so onDestroy never touches a view that is already
                // destroyed.
                webViews.remove(removed);
                ((WebView) removed).destroy();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For each view: stop loading, swap in an empty HTML page, clear history, then destroy.
        for (WebView view : webViews) {
            view.stopLoading();
            view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            view.clearHistory();
            view.destroy();
        }
        webViews.clear();
        webView = null;
    }

    @Override
    public void initListener() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        textView_title.setText(R.string.buy_tickets);
        textView_content.setVisibility(View.INVISIBLE);
        // Builds the first layer, and only after the title bar is set up.
        loadPage(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_tickets;
    }
}
