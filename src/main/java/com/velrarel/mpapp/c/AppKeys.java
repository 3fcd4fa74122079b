/*
 * Collects the app ids, keys and secrets of the outside SDKs as compile-time String constants, one
 * or more per service: WeChat, Bugly, Xiaomi, Meizu, OPPO and Umeng push, and Weibo and QQ
 * sharing. As static final literals, they are inlined into the classes that use them, so changing
 * a value means recompiling those classes.
 */
package com.velrarel.mpapp.c;

/**
 * Ids and keys of the outside SDKs. The real values are not kept in the repository; these are
 * placeholders to be replaced when the app is built for release.
 */
public class AppKeys {

    /** 微信开放平台 AppID, used for WeChat Pay and for WeChat sharing. */
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    /** The same WeChat AppID under the name the group order screen uses. */
    public static final String WX_APP_ID = wechatAppId;
    /**
     * AppSecret of the same WeChat app as wechatAppId.
     */
    public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    /** Bugly app id for crash reports. */
    public static final String analyticsAppId = "YOUR_BUGLY_APP_ID";

    /** 小米推送 */
    public static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
    /**
     * Xiaomi push takes both this key and xiaomiAppId, and the two must belong to the same
     * registered app.
     */
    public static final String xiaomiAppKey = "YOUR_XIAOMI_APP_KEY";

    /** 魅族推送 */
    public static final String pushAppId = "YOUR_MEIZU_APP_ID";
    public static final String pushAppKey = "YOUR_MEIZU_APP_KEY";

    /** OPPO 推送: the key and the secret handed to OppoRegister. */
    public static final String shareAppKey = "YOUR_OPPO_APP_KEY";
    public static final String mapAppKey = "YOUR_OPPO_APP_SECRET";

    /** 友盟推送 message secret, the third argument of UMConfigure.init. */
    public static final String umengAppSecret = "YOUR_UMENG_MESSAGE_SECRET";

    /** 新浪微博分享: app key, secret and redirect url. */
    public static final String tencentAppId = "YOUR_WEIBO_APP_KEY";
    public static final String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";
    public static final String weiboRedirectUrl = "YOUR_WEIBO_REDIRECT_URL";

    /** QQ 分享 */
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String qqAppKey = "YOUR_QQ_APP_KEY";
}
