/*
 * Plain mutable holder for the int signNum and the boolean isTodaySigned, with a getter and setter
 * for each and no Parcelable support.
 */
package com.velrarel.mpapp.bean;

public class SignBean {


    private int signNum;

    private boolean isTodaySigned;

    public int getSignNum() {
        return signNum;
    }

    public boolean isTodaySigned() {
        return isTodaySigned;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setTodaySigned(boolean todaySigned) {
        isTodaySigned = todaySigned;
    }
}
