package com.velrarel.mpapp.bean;

/**
 * Douyin activity. endTime is "yyyy-MM-dd HH:mm:ss"; activityStatus 1 means ended.
 */
public class DouyinActiveInfoBean {

    private long id;
    private String name;
    private String coverPicture;
    private String video;
    private String earningRules;
    private String endTime;
    private int activityStatus;
    private int maxApplyNum;
    private int currentApplyNum;
    private double maxEarning;
    private boolean currentUserJoinStatus;
    private int currentUserClearStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getEarningRules() {
        return earningRules;
    }

    public void setEarningRules(String earningRules) {
        this.earningRules = earningRules;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getMaxApplyNum() {
        return maxApplyNum;
    }

    public void setMaxApplyNum(int maxApplyNum) {
        this.maxApplyNum = maxApplyNum;
    }

    public int getCurrentApplyNum() {
        return currentApplyNum;
    }

    public void setCurrentApplyNum(int currentApplyNum) {
        this.currentApplyNum = currentApplyNum;
    }

    public double getMaxEarning() {
        return maxEarning;
    }

    public void setMaxEarning(double maxEarning) {
        this.maxEarning = maxEarning;
    }

    public boolean isCurrentUserJoinStatus() {
        return currentUserJoinStatus;
    }

    public void setCurrentUserJoinStatus(boolean currentUserJoinStatus) {
        this.currentUserJoinStatus = currentUserJoinStatus;
    }

    public int getCurrentUserClearStatus() {
        return currentUserClearStatus;
    }

    public void setCurrentUserClearStatus(int currentUserClearStatus) {
        this.currentUserClearStatus = currentUserClearStatus;
    }
}
