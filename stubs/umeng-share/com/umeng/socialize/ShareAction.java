/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * One share: text and a web page or video, to one platform (share()) or to one the user picks
 * from a board of the display list (open()). The stand-in logs what is shared and reports
 * onStart, then, on the main thread, onResult; a platform without keys reports onError instead.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shows the share board ("分享到" with the display list); the platform picked is shared to.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = showName(displayList[i]);
        }
        // A plain system list dialog takes the place of the library's share board.
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]);
                        share();
                    }
                })
                .show();
    }

    /**
     * Shares to the platform set with setPlatform.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        if (callback != null) {
            callback.onStart(target);
        }
        final boolean configured = PlatformConfig.isConfigured(target);
        if (configured) {
            Log.i(TAG, "share to " + target + ": " + text + (media == null ? "" : " | " + media));
        }
        // Success is reported without opening any platform app, and onCancel is never called; the
        // library hands the share to the platform and reports its answer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (configured) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, PlatformConfig.notConfigured(target));
                }
            }
        });
    }

    private static String showName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "新浪微博";
            default:
                return "QQ";
        }
    }
}
