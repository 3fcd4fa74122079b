/*
 * Carries one film group comment between screens through a Parcel, including the nested author and
 * the picture list. The Parcel constructor reads the nine fields in exactly the order
 * writeToParcel writes them. likeNum and commentNum have setters, so the counters can be changed
 * in place without rebuilding the object.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Comment (subject) posted in a film group, with its author, pictures and counts.
 */
public class FilmGroupCommentBean implements Parcelable {

    private long id;
    private UserBo user;
    private String content;
    private List<String> pictureList;
    private String createTimeStr;
    private boolean choiceStatus;
    private String choicePrize;
    private int likeNum;
    private int commentNum;

    /**
     * Read order must match writeToParcel.
     */
    protected FilmGroupCommentBean(Parcel in) {
        this.id = in.readLong();
        // UserBo is written as a nested Parcelable together with its class name, and its class
        // loader is needed to find UserBo's CREATOR on read. A null user reads back as null.
        this.user = in.readParcelable(UserBo.class.getClassLoader());
        this.content = in.readString();
        // writeStringList pairs with createStringArrayList. A null picture list returns null, and
        // an empty one returns an empty ArrayList.
        this.pictureList = in.createStringArrayList();
        this.createTimeStr = in.readString();
        // choiceStatus is packed into one byte, 1 for true and 0 for false, so any nonzero byte
        // reads as true.
        this.choiceStatus = in.readByte() != 0;
        this.choicePrize = in.readString();
        this.likeNum = in.readInt();
        this.commentNum = in.readInt();
    }

    public long getId() {
        return id;
    }

    public UserBo getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public boolean isChoiceStatus() {
        return choiceStatus;
    }

    public String getChoicePrize() {
        return choicePrize;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.content);
        dest.writeStringList(this.pictureList);
        dest.writeString(this.createTimeStr);
        dest.writeByte(this.choiceStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.choicePrize);
        // The counters are written last with their current values, so changes made through the
        // setters travel with the bean.
        dest.writeInt(this.likeNum);
        dest.writeInt(this.commentNum);
    }

    public static final Creator<FilmGroupCommentBean> CREATOR = new Creator<FilmGroupCommentBean>() {
        @Override
        public FilmGroupCommentBean createFromParcel(Parcel source) {
            return new FilmGroupCommentBean(source);
        }

        @Override
        public FilmGroupCommentBean[] newArray(int size) {
            return new FilmGroupCommentBean[size];
        }
    };
}
