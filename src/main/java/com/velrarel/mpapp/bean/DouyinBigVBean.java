package com.velrarel.mpapp.bean;

/**
 * Earning row of a Douyin big-V account. settleMoney comes as text.
 */
public class DouyinBigVBean {

    private String headUrl;
    private String nickName;
    private int num;
    private String settleMoney;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSettleMoney() {
        return settleMoney;
    }

    public void setSettleMoney(String settleMoney) {
        this.settleMoney = settleMoney;
    }
}
