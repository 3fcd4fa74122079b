/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's keys of each platform. A platform without keys can't be signed in with or shared to.
 */
public final class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    /**
     * appSecret is dropped, as are Sina's secret and redirect address below; the library keeps
     * them for sign-in and sharing.
     */
    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
        appIds.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        appIds.put(SHARE_MEDIA.SINA, appKey);
    }

    public static void setQQZone(String appId, String appKey) {
        appIds.put(SHARE_MEDIA.QQ, appId);
        appIds.put(SHARE_MEDIA.QZONE, appId);
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        return appIds.get(platform) != null;
    }

    /** The error a platform without keys reports, in Umeng's "错误码：code 错误信息：..." form. */
    static Throwable notConfigured(SHARE_MEDIA platform) {
        return new Throwable("错误码：2002 错误信息：没有配置" + platform + "的key");
    }
}
