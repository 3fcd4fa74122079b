/*
 * One read-only row of a Douyin big-V earning list: avatar, nickname, a count, and the settled
 * money as text. Any sum of settleMoney values needs parsing first.
 */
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

    public String getNickName() {
        return nickName;
    }

    public int getNum() {
        return num;
    }

    public String getSettleMoney() {
        return settleMoney;
    }
}
