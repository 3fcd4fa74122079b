/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Hears how a sign-in goes: it starts, then completes with the user's profile, fails or is
 * cancelled.
 */
public interface UMAuthListener {

    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
