/*
 * A plain mutable holder with one private field and one getter/setter pair for each value. Nothing
 * here checks or links the values, so keeping them consistent is up to whoever fills the object.
 */
package com.velrarel.mpapp.bean;

public class ActivityTypeBean {

    private int id;
    /**
     * Both times are kept as raw strings; no parsing or ordering check happens, so endTime is not
     * verified to come after startTime.
     */
    private String startTime;
    private String endTime;
    private String name;
    private String intro;
    private int consumeTicketRights;
    private double price;
    /**
     * count, remainCount, perUserCount and lockCount are independent ints; the setters neither
     * keep remainCount within count nor reject negative values.
     */
    private int count;
    private int remainCount;
    private int perUserCount;
    private int lockCount;
    /**
     * Stored exactly as set, with no mapping applied here.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getConsumeTicketRights() {
        return consumeTicketRights;
    }

    public void setConsumeTicketRights(int consumeTicketRights) {
        this.consumeTicketRights = consumeTicketRights;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getPerUserCount() {
        return perUserCount;
    }

    public void setPerUserCount(int perUserCount) {
        this.perUserCount = perUserCount;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
