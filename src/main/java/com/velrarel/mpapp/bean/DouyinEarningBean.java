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

    public void setUserBo(UserBo userBo) {
        this.userBo = userBo;
    }

    public String getEarningCountDate() {
        return earningCountDate;
    }

    public void setEarningCountDate(String earningCountDate) {
        this.earningCountDate = earningCountDate;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getClearStatus() {
        return clearStatus;
    }

    public void setClearStatus(int clearStatus) {
        this.clearStatus = clearStatus;
    }

    public String getClearRefuseReason() {
        return clearRefuseReason;
    }

    public void setClearRefuseReason(String clearRefuseReason) {
        this.clearRefuseReason = clearRefuseReason;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(double totalEarning) {
        this.totalEarning = totalEarning;
    }
}
