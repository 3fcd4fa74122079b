/*
 * Drives a WebView for the hosting screen. It shows the supplied progress dialog while a page
 * loads and hides it when loading finishes. It keeps link navigation inside the same WebView and
 * watches outgoing resource requests to report user actions. Requests whose URL contains "maoyan"
 * are mapped by HTTP method and path keywords onto MaoyanActionListener callbacks, and requests on
 * m.douban.com are mapped onto DoubanActionListener callbacks. Interception only observes requests
 * and then defers to the default behavior, so no request is altered.
 */
package com.velrarel.mpapp.view.viewutils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrarel.mpapp.utils.LogUtils;

public class CustomWebViewClient extends WebViewClient {

    private Context context;
    private MaoyanActionListener bridgeListener;

    private DoubanActionListener doubanListener;

    private ProgressDialog progressDialog;

    /**
     * Callers must pass non-null listeners and a non-null dialog, because the callbacks below call
     * them directly.
     */
    public CustomWebViewClient(Context context, MaoyanActionListener bridgeListener, DoubanActionListener doubanListener, ProgressDialog progressDialog) {
        this.context = context;
        this.bridgeListener = bridgeListener;
        this.doubanListener = doubanListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(url);
        // Third-party cookie acceptance and flush exist only from API 21 (LOLLIPOP), so older
        // devices skip both. flush writes the in-memory cookie store to persistent storage.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptThirdPartyCookies(view, true);
            cookieManager.flush();
        }
        progressDialog.hide();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try{
            // Showing a dialog can throw, for example when its window token is no longer valid.
            // Any such failure is only logged and page loading continues.
            progressDialog.show();
        }catch (Exception e){
            LogUtils.log("onPageStarted Exception:"+e.getMessage());
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);

    }


    /**
     * The WebView calls this on a background thread for every resource request, not only for page
     * navigations. Listener implementations therefore run off the main thread, and one user action
     * fires a listener once for each matching request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String method = request.getMethod();
        String url = request.getUrl().toString();
        LogUtils.log("webview request getMethod:"+method);
        LogUtils.log("webview getUrl:"+url);

        // Match order matters: a URL containing both "wish" and "comment" reports only onWish, and
        // a POST or PUT URL with neither keyword reports nothing. Example: a PUT to a URL
        // containing maoyan and comment calls onComment.
        if (url.contains("maoyan")){
            if ("POST".equals(method) || "PUT".equals(method)){
                if (url.contains("wish")){
                    LogUtils.log("想看");
                    bridgeListener.onWish();
                } else if (url.contains("comment")) {
                    LogUtils.log("评论");
                    bridgeListener.onComment();
                }

            } else if ("DELETE".equals(method)){
                bridgeListener.onDelete();
            }
        } else if (url.contains("m.douban.com")){
            // The keywords are checked in this order, so a URL containing both "remove_interest"
            // and "mark" calls only onRemoveInterest. Unlike the branch above, this branch does
            // not look at the HTTP method, so GET requests also trigger callbacks.
            if (url.contains("remove_interest")){
                doubanListener.onRemoveInterest();
            } else if (url.contains("mark")) {
                doubanListener.onMark();
            } else if (url.contains("done")){
                doubanListener.onDone();
            }
        }
        // Returning the superclass result (null) lets the WebView load the resource normally.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Loads each requested URL in this same WebView and returns true to mark it handled, so the
     * system does not hand the link to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.log("shouldOverrideUrlLoading url:"+url);
        view.loadUrl(url);
        return true;
    }

    /**
     * Callbacks for requests on URLs containing "maoyan": onWish or onComment for POST or PUT, and
     * onDelete for DELETE.
     */
    public interface MaoyanActionListener{
        void onDelete();

        void onComment();

        void onWish();
    }

    /**
     * Callbacks for m.douban.com requests, chosen by the keywords remove_interest, mark and done,
     * checked in that order.
     */
    public interface DoubanActionListener{
        void onDone();

        void onRemoveInterest();

        void onMark();
    }
}
