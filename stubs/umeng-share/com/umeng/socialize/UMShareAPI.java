/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with a platform. The stand-in signs in the local account named by the system property
 * "mpapp.social.account" (default "local-user") on every platform with keys.
 */
public final class UMShareAPI {

    static final String ACCOUNT_PROPERTY = "mpapp.social.account";
    static final String DEFAULT_ACCOUNT = "local-user";

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Reports onStart at once, then, on the main thread, onComplete with the local account's
     * profile: uid (the account id), name (the same), gender and iconurl
     * (empty: the local account has neither). A platform without keys reports onError instead.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        if (!PlatformConfig.isConfigured(platform)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, PlatformConfig.notConfigured(platform));
                }
            });
            return;
        }
        // The library gets the profile from the platform after the user signs in there; here it
        // comes from a system property, with gender and icon left empty.
        String account = System.getProperty(ACCOUNT_PROPERTY, DEFAULT_ACCOUNT);
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", account);
        profile.put("name", account);
        profile.put("gender", "");
        profile.put("iconurl", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * Hands a platform app's answer on to the waiting listener. The stand-in starts no platform
     * app and answers by itself, so no answer ever waits here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
