/*
 * Holds one member's earning in a Douyin activity: the count date, the check and clear status
 * codes, a refuse reason, the like count and the total. All fields are read-only after parsing.
 * The status codes are plain ints, and this class fixes no meaning for them.
 */
package com.velrarel.mpapp.bean;

/**
 * Earning of one member in a Douyin activity. userBo may be null.
 */
public class DouyinEarningBean {

    private UserBo userBo;
    private String earningCountDate;
    private int checkStatus;
    private int clearStatus;
    private String clearRefuseReason;
    private int likeNum;
    private double totalEarning;

    public UserBo getUserBo() {
        return userBo;
    }

    public String getEarningCountDate() {
        return earningCountDate;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getClearStatus() {
        return clearStatus;
    }

    public String getClearRefuseReason() {
        return clearRefuseReason;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public double getTotalEarning() {
        return totalEarning;
    }
}
