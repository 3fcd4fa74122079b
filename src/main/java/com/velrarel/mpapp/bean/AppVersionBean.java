/*
 * A plain holder for latest-version data: a download URL, a version string, explanation text and
 * two int tags. No code here interprets updateTag or forceTag, so both are stored exactly as set.
 */
package com.velrarel.mpapp.bean;

/**
 * App最新版本信息
 */
public class AppVersionBean {

    private String downUrl;
    private int updateTag;
    private String version;
    private String versionExplain;
    private int forceTag;

    public String getDownUrl() {
        return downUrl;
    }

    public int getForceTag() {
        return forceTag;
    }

    public int getUpdateTag() {
        return updateTag;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionExplain() {
        return versionExplain;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setForceTag(int forceTag) {
        this.forceTag = forceTag;
    }

    public void setUpdateTag(int updateTag) {
        this.updateTag = updateTag;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionExplain(String versionExplain) {
        this.versionExplain = versionExplain;
    }
}
