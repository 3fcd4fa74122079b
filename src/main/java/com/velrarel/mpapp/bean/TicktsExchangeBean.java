/*
 * Holds eight strings (qrCodeName, seat, qrPath, qrCodeContent, orderId, orderCode, smsContent,
 * vcode) and three ints (score, ticketRights, seatNum) and moves them through a Parcel. Ints and
 * strings are interleaved, so writeToParcel and the Parcel constructor must agree on both position
 * and type of every slot. Reading an int where a string was written would shift all later fields.
 * TicktsInfoBean carries a list of these, parcelled with writeTypedList and rebuilt through this
 * class's CREATOR.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TicktsExchangeBean implements Parcelable {

    private String qrCodeName;
    private String seat;
    /**
     * score, ticketRights and seatNum are the only int fields; each is parcelled with writeInt and
     * readInt between string slots.
     */
    private int score;
    private String qrPath;
    private String qrCodeContent;
    private String orderId;
    private int ticketRights;
    private int seatNum;
    private String orderCode;
    private String smsContent;
    private String vcode;

    /**
     * No-argument constructor for setter-based filling; strings start null and ints 0.
     */
    public TicktsExchangeBean() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public String getQrCodeName() {
        return qrCodeName;
    }

    public String getQrPath() {
        return qrPath;
    }

    public int getScore() {
        return score;
    }

    public String getSeat() {
        return seat;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public int getTicketRights() {
        return ticketRights;
    }

    public String getVcode() {
        return vcode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public void setQrCodeName(String qrCodeName) {
        this.qrCodeName = qrCodeName;
    }

    public void setQrPath(String qrPath) {
        this.qrPath = qrPath;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public void setTicketRights(int ticketRights) {
        this.ticketRights = ticketRights;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, int, string, string, string, int, int, string, string,
        // string, and the Parcel constructor repeats it exactly.
        dest.writeString(this.qrCodeName);
        dest.writeString(this.seat);
        dest.writeInt(this.score);
        dest.writeString(this.qrPath);
        dest.writeString(this.qrCodeContent);
        dest.writeString(this.orderId);
        dest.writeInt(this.ticketRights);
        dest.writeInt(this.seatNum);
        dest.writeString(this.orderCode);
        dest.writeString(this.smsContent);
        dest.writeString(this.vcode);
    }

    /**
     * Reached through CREATOR, either directly or via createTypedArrayList in TicktsInfoBean,
     * which calls createFromParcel once per list element.
     */
    protected TicktsExchangeBean(Parcel in) {
        this.qrCodeName = in.readString();
        this.seat = in.readString();
        this.score = in.readInt();
        this.qrPath = in.readString();
        this.qrCodeContent = in.readString();
        this.orderId = in.readString();
        this.ticketRights = in.readInt();
        this.seatNum = in.readInt();
        this.orderCode = in.readString();
        this.smsContent = in.readString();
        this.vcode = in.readString();
    }

    /**
     * Found by name by the framework; TicktsInfoBean also passes it directly to
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<TicktsExchangeBean> CREATOR = new Parcelable.Creator<TicktsExchangeBean>() {
        @Override
        public TicktsExchangeBean createFromParcel(Parcel source) {
            return new TicktsExchangeBean(source);
        }

        @Override
        public TicktsExchangeBean[] newArray(int size) {
            return new TicktsExchangeBean[size];
        }
    };
}
