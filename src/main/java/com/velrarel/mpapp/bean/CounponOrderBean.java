/*
 * Holds one coupon order as read from the server, with the bought voucher type nested as a
 * VoucherInfoBean. Only status has a setter, so a screen can change an order's state locally
 * without reloading the order. All other fields stay as parsed.
 */
package com.velrarel.mpapp.bean;

/**
 * Coupon (voucher) order. status 1 is waiting for payment; createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class CounponOrderBean {

    private String orderNo;
    private int status;
    private int count;
    private double unitPrice;
    private double totalMoney;
    private String createTime;
    private String mobile;
    private VoucherInfoBean couponInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public VoucherInfoBean getCouponInfo() {
        return couponInfo;
    }
}
