/*
 * Holds one Douyin activity as read from the server: its media, rules, end time, apply counts, and
 * the current user's own join and clear state. Every field has only a getter, so the bean is
 * filled by a parser and then only read.
 */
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
    /**
     * Nothing in this class keeps currentApplyNum at or below maxApplyNum, so callers get both
     * counts exactly as sent.
     */
    private int maxApplyNum;
    private int currentApplyNum;
    private double maxEarning;
    /**
     * The boolean getter is named by putting "is" before the whole field name, which gives
     * isCurrentUserJoinStatus.
     */
    private boolean currentUserJoinStatus;
    private int currentUserClearStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getVideo() {
        return video;
    }

    public String getEarningRules() {
        return earningRules;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getMaxApplyNum() {
        return maxApplyNum;
    }

    public int getCurrentApplyNum() {
        return currentApplyNum;
    }

    public double getMaxEarning() {
        return maxEarning;
    }

    public boolean isCurrentUserJoinStatus() {
        return currentUserJoinStatus;
    }

    public int getCurrentUserClearStatus() {
        return currentUserClearStatus;
    }
}
