/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share or to show as a thumbnail: at an address, or an app drawable.
 */
public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        // Builds an android.resource address, where the library instead loads the drawable by id.
        super("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
