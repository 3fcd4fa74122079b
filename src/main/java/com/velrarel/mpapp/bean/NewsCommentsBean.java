/*
 * Holds one comment record, with its author, counters and a nested list of reply comments, and
 * moves it between Android components as a Parcel. writeToParcel and the Parcel constructor handle
 * the same twelve fields in the same sequence. Any field that is added, removed or reordered must
 * be changed in both places together, or every later value is read at the wrong offset. CREATOR is
 * how the framework rebuilds instances, and it is also passed back in to rebuild each entry of the
 * nested list.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor declared is the protected Parcel one, so Java supplies no no-argument
 * constructor and code outside the package or its subclasses cannot build an empty instance with
 * new.
 */
public class NewsCommentsBean implements Parcelable {

  private long id;
  private int serviceType;
  private long serviceId;
  private long userId;
  private String content;
  private int likeNum;
  private int commentNum;
  private boolean useStatus;
  private String createTime;
  private UserNormalInfoBean user;
  /**
   * Each entry is another NewsCommentsBean, so replies can nest to any depth and parceling walks
   * the whole tree recursively.
   */
  private List<NewsCommentsBean> commentList;
  private boolean likeStatus;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getServiceType() {
    return serviceType;
  }

  public void setServiceType(int serviceType) {
    this.serviceType = serviceType;
  }

  public long getServiceId() {
    return serviceId;
  }

  public void setServiceId(long serviceId) {
    this.serviceId = serviceId;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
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

  public boolean isUseStatus() {
    return useStatus;
  }

  public void setUseStatus(boolean useStatus) {
    this.useStatus = useStatus;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public UserNormalInfoBean getUser() {
    return user;
  }

  public void setUser(UserNormalInfoBean user) {
    this.user = user;
  }

  public List<NewsCommentsBean> getCommentList() {
    return commentList;
  }

  public void setCommentList(List<NewsCommentsBean> commentList) {
    this.commentList = commentList;
  }

  public boolean isLikeStatus() {
    return likeStatus;
  }

  public void setLikeStatus(boolean likeStatus) {
    this.likeStatus = likeStatus;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeInt(this.serviceType);
    dest.writeLong(this.serviceId);
    dest.writeLong(this.userId);
    dest.writeString(this.content);
    dest.writeInt(this.likeNum);
    dest.writeInt(this.commentNum);
    // The flag is sent as a single byte, 1 for true and 0 for false, and decoded by the matching
    // readByte in the constructor.
    dest.writeByte(this.useStatus ? (byte) 1 : (byte) 0);
    dest.writeString(this.createTime);
    dest.writeParcelable(this.user, flags);
    // writeTypedList writes the entry count and then flattens each entry in place without a class
    // name; a null list is written as a count of -1.
    dest.writeTypedList(this.commentList);
    dest.writeByte(this.likeStatus ? (byte) 1 : (byte) 0);
  }

  protected NewsCommentsBean(Parcel in) {
    this.id = in.readLong();
    this.serviceType = in.readInt();
    this.serviceId = in.readLong();
    this.userId = in.readLong();
    this.content = in.readString();
    this.likeNum = in.readInt();
    this.commentNum = in.readInt();
    // Any non-zero byte reads back as true, which matches the 1/0 encoding used in writeToParcel.
    this.useStatus = in.readByte() != 0;
    this.createTime = in.readString();
    // The class loader lets the framework resolve the class name that writeParcelable stored; a
    // user written as null reads back as null.
    this.user = in.readParcelable(UserNormalInfoBean.class.getClassLoader());
    // Rebuilds each reply with this class's own CREATOR; a stored count of -1 gives back null
    // rather than an empty list.
    this.commentList = in.createTypedArrayList(NewsCommentsBean.CREATOR);
    this.likeStatus = in.readByte() != 0;
  }

  public static final Creator<NewsCommentsBean> CREATOR = new Creator<NewsCommentsBean>() {
    @Override public NewsCommentsBean createFromParcel(Parcel source) {
      return new NewsCommentsBean(source);
    }

    @Override public NewsCommentsBean[] newArray(int size) {
      return new NewsCommentsBean[size];
    }
  };
}
