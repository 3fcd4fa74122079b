/*
 * A plain holder for a launch-screen ad's title, image and link fields and its int display time.
 * It has only getters and setters and, unlike AppAdBean, does not implement Parcelable.
 */
package com.velrarel.mpapp.bean;

/**
 * App启动广告
 */
public class AppStartAdBean {

    private String title;
    private int linkType;
    private String linkUrl;
    private String photoUrl;
    private int showTime;

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
