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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public void setCount(int count) {
        this.count = count;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public VoucherInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(VoucherInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }
}
