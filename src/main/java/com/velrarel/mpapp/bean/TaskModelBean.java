/*
 * Carries one task's fields: reward amounts (score, money, ticketRights), a status flag and two
 * timestamp strings. It can be passed between Android components as a Parcelable. writeToParcel
 * flattens the fourteen fields into a Parcel in a fixed sequence. The protected Parcel
 * constructor, invoked through CREATOR, reads them back in that same sequence. A Parcel records no
 * field names or types, so adding, removing or retyping a field means editing both methods in
 * step.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskModelBean implements Parcelable {

    private int id;
    private int taskType;
    private String taskName;
    private String taskAwardName;
    private String taskDesc;
    private String taskAwardDesc;
    private String operateName;
    private String linkUrl;
    private int score;
    /**
     * Stored as a double, so it is parcelled with writeDouble and readDouble. Reading it as an int
     * would misalign every later field.
     */
    private double money;
    private int ticketRights;
    private boolean taskStatus;
    /**
     * Timestamps are kept as strings exactly as set; nothing here parses or validates them.
     */
    private String createTime;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public double getMoney() {
        return money;
    }

    public String getOperateName() {
        return operateName;
    }

    public int getScore() {
        return score;
    }

    public String getTaskAwardDesc() {
        return taskAwardDesc;
    }

    public String getTaskAwardName() {
        return taskAwardName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getTicketRights() {
        return ticketRights;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isTaskStatus() {
        return taskStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTaskAwardDesc(String taskAwardDesc) {
        this.taskAwardDesc = taskAwardDesc;
    }

    public void setTaskAwardName(String taskAwardName) {
        this.taskAwardName = taskAwardName;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(boolean taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTicketRights(int ticketRights) {
        this.ticketRights = ticketRights;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.taskType);
        dest.writeString(this.taskName);
        dest.writeString(this.taskAwardName);
        dest.writeString(this.taskDesc);
        dest.writeString(this.taskAwardDesc);
        dest.writeString(this.operateName);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.score);
        dest.writeDouble(this.money);
        dest.writeInt(this.ticketRights);
        // The flag travels as one byte, 1 for true and 0 for false, matched by the byte read in
        // the Parcel constructor.
        dest.writeByte(this.taskStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * No-argument constructor for callers that fill the bean through setters; all fields start at
     * 0, false or null.
     */
    public TaskModelBean() {
    }

    /**
     * Reads in writeToParcel's order: two ints, six strings, an int, a double, an int, a byte,
     * then two strings.
     */
    protected TaskModelBean(Parcel in) {
        this.id = in.readInt();
        this.taskType = in.readInt();
        this.taskName = in.readString();
        this.taskAwardName = in.readString();
        this.taskDesc = in.readString();
        this.taskAwardDesc = in.readString();
        this.operateName = in.readString();
        this.linkUrl = in.readString();
        this.score = in.readInt();
        this.money = in.readDouble();
        this.ticketRights = in.readInt();
        // Any non-zero byte is taken as true, so only the 0 written for false yields false.
        this.taskStatus = in.readByte() != 0;
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Public static field the framework finds by the name CREATOR; newArray lets it allocate typed
     * arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<TaskModelBean> CREATOR = new Parcelable.Creator<TaskModelBean>() {
        @Override
        public TaskModelBean createFromParcel(Parcel source) {
            return new TaskModelBean(source);
        }

        @Override
        public TaskModelBean[] newArray(int size) {
            return new TaskModelBean[size];
        }
    };
}
