/*
 * Builds web-link and video share content for the Umeng social SDK. It then either opens a chooser
 * for WeChat, WeChat Moments, QZone and Sina, or shares straight to one given platform. The single
 * instance is the listener for every share, so `callback` holds whichever ShareCallback the latest
 * share call set. Calls that take no callback clear it, so an earlier caller is not notified of a
 * later share. Link bases are read from MPApplication's hint infos by key, and requireNonNull
 * throws if a key is missing. Every `context` is cast to Activity, so callers must pass one.
 */
package com.velrarel.mpapp.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.util.Objects;

public class ShareHelper implements UMShareListener {

    /**
     * Holder-class idiom: the instance is created on first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static ShareHelper instance = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return ShareHelper.SingletonHolder.instance;
    }

    /**
     * The link is the "h5_friend" base plus "?inviteToken=" plus the token. For example, base B
     * and token "t1" give "B?inviteToken=t1". The thumbnail is the bundled share logo.
     */
    public void shareInviteLink(Context context, String token) {
        this.callback = null;
        String url = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("h5_friend")).getDictValue() + "?inviteToken=" + token;
        UMWeb web = new UMWeb(url);
        web.setTitle("影友汇邀您免费得电影票");
        web.setThumb(new UMImage(context, R.drawable.share_logo));
        web.setDescription("影友汇背靠影视行业强大资源，旨在为广大影迷提供更多电影福利，免费电影票、明星首映礼、最全最新的电影资讯，让大众更影迷");
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    public void shareWeb(Context context, String title, String description, String webUrl, String thumbUrl, ShareCallback callback, String token) {
        this.callback = callback;
        // The token is appended with "&", so webUrl is expected to carry a query string already.
        // For example, "B?x=1" with token "t1" gives "B?x=1&inviteToken=t1".
        String url = webUrl + "&inviteToken=" + token;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);  //标题
        web.setThumb(new UMImage(context, thumbUrl));  //缩略图
        web.setDescription(description); //描述
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    /**
     * ---------------------------指定平台分享网址--------------------------------------------
     */
    public void shareWebToPlatform(Context context, SHARE_MEDIA media, String title, String description, String webUrl, String thumbUrl, ShareCallback callback, String token) {
        // Builds the same content as shareWeb. Using setPlatform with share() instead of
        // setDisplayList with open() sends it straight to the given platform without showing a
        // chooser.
        this.callback = callback;
        String url = webUrl + "&inviteToken=" + token;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);  //标题
        web.setThumb(new UMImage(context, thumbUrl));  //缩略图
        web.setDescription(description); //描述
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(web)
                .setPlatform(media)
                .setCallback(this)
                .share();

    }

    /**
     * ---------------------------指定平台分享视频--------------------------------------------
     */
    public void shareVideoToPlatform(Context context, SHARE_MEDIA media, String title, String description, ShareCallback callback, String thumbUrl, long videoId, String token) {
        this.callback = callback;
        // The link is the "h5_video" base with the video id and token. For example, base B,
        // videoId 42 and token "t1" give "B?id=42&inviteToken=t1".
        String url = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("h5_video")).getDictValue() + "?id=" + videoId + "&inviteToken=" + token;
        UMVideo video = new UMVideo(url);
        video.setTitle(title);//视频的标题
        video.setThumb(new UMImage(context, thumbUrl));//视频的缩略图
        video.setDescription(description);//视频的描述
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(video)
                .setPlatform(media)
                .setCallback(this)
                .share();
    }

    /**
     * ---------------------------分享视频--------------------------------------------
     */
    public void shareVideo(Context context, String title, String description, ShareCallback callback, String thumbUrl, long videoId, String token) {
        // Chooser variant of shareVideoToPlatform, with the same URL building and the same four
        // platforms as the other chooser methods.
        this.callback = callback;
        String url = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("h5_video")).getDictValue() + "?id=" + videoId + "&inviteToken=" + token;
        UMVideo video = new UMVideo(url);
        video.setTitle(title);//视频的标题
        video.setThumb(new UMImage(context, thumbUrl));//视频的缩略图
        video.setDescription(description);//视频的描述
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(video)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    /**
     * Shared by every share call and read by the listener methods. Each new share overwrites it,
     * so only the most recent caller is notified.
     */
    private ShareCallback callback;

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.log("onStart share_media " + share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtils.log("onResult share_media " + share_media);
        // Only success and error reach the callback. A cancelled share is logged but notifies
        // nobody.
        if (callback != null)
            callback.onShareSucceeded();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.log("onError share_media " + share_media + " throwable.getMessage " + throwable.getMessage());
        if (callback != null)
            callback.onShareFailed();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LogUtils.log("onCancel share_media " + share_media);
    }

    /**
     * Links by groupId and carries no invite token. The title falls back from the bean's share
     * title to a movie-named title, then to a generic one. When the share title is empty,
     * getWatchFilmGroupTopic must be non-null.
     */
    public void shareWatchFilmGroup(Context mContext, long id, WatchfilmGroupInfoBean bean) {
        this.callback = null;
        String url = Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("h5_watch_film_group")).getDictValue() + "?groupId=" + id;
        UMWeb web = new UMWeb(url);//链接
        if (!TextUtils.isEmpty(bean.getShareTitle())) {
            web.setTitle(bean.getShareTitle());  //标题
        } else if (bean.getWatchFilmGroupTopic().getMovie() != null) {
            web.setTitle("影友汇观影团邀你为《" + bean.getWatchFilmGroupTopic().getMovie().getName() + "》助力！");  //标题
        } else {
            web.setTitle("影友汇邀你为影友汇观影团活动助力！");  //标题
        }
        // Only a null share logo falls back to the group picture; an empty logo string is used as
        // it is.
        if (bean.getShareLogo() != null)
            web.setThumb(new UMImage(mContext, bean.getShareLogo()));  //缩略图
        else
            web.setThumb(new UMImage(mContext, bean.getPicture()));  //缩略图
        // An empty or null share content falls back to the fixed description.
        if (!TextUtils.isEmpty(bean.getShareContent())) {
            web.setDescription(bean.getShareContent()); //描述
        } else {
            web.setDescription("报名免费观影团 一起看大片"); //描述
        }
        new ShareAction((Activity) mContext).withText("说点什么吧").withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    /**
     * webUrl is shared unchanged. Any URL containing "assist" anywhere selects the
     * help-me-grab-a-ticket title, and all others get the general invite title.
     */
    public void shareAppInvite(Context context, String webUrl) {
        this.callback = null;
        UMWeb web = new UMWeb(webUrl);
        if (webUrl.contains("assist")) {
            web.setTitle("兄dei，帮我抢张免费电影票");  //标题
        } else {
            web.setTitle("影友汇邀您免费观影");  //标题
        }
        web.setThumb(new UMImage(context, R.drawable.share_logo));  //缩略图
        web.setDescription("想获得更多免费影票，请关注影友汇，更多优惠等你来！"); //描述
        new ShareAction((Activity) context).withText("说点什么吧").withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    /**
     * Implemented by callers of shareWeb, shareWebToPlatform, shareVideo and shareVideoToPlatform.
     * Exactly one method fires per finished share, and none fires on cancel.
     */
    public interface ShareCallback {
        void onShareSucceeded();

        void onShareFailed();
    }

}
