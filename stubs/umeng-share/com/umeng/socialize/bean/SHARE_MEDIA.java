/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize.bean;

/**
 * The platforms to sign in with or share to.
 */
public enum SHARE_MEDIA {
    /**
     * The library's enum lists many more platforms.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE,
    SINA,
    QQ
}
