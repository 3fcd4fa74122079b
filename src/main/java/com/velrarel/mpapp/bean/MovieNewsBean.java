/*
 * Holds one news article: ids and type, text and cover, reward points, several counters, recommend
 * and use flags, the current user's read, share, collect and like flags, and three time strings.
 * It is Parcelable: writeToParcel writes the 23 fields in one fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. That sequence is not
 * the declaration order, so the two methods, not the field list, define the format.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieNewsBean implements Parcelable {
    private long id;//资讯`ID
    private int newsType;//资讯分类`序号
    private String title;//标题
    private String describes;//描述
    private String coverPicture;//封面`图片
    private int readScore;//阅读`可得积分
    private int shareScore;//分享`可得积分
    private int readNum;//阅读`次数
    private int validReadNum;//有效`阅读`次数
    private int shareNum;//分享`次数
    private int collectNum;//收藏`次数
    private int likeNum;//点赞`次数
    private int commentNum;//评论`数
    private boolean recommendStatus;//推荐`状态
    private boolean useStatus;//使用`状态
    private String content;//资讯`内容
    private boolean readStatus;//是否已对该资讯阅读过
    private boolean shareStatus;//是否已对该资讯分享过
    private boolean collectStatus;//是否已对该资讯收藏过
    private boolean likeStatus;//是否已对该资讯点赞过
    private String createTime;
    private String updateTime;
    /**
     * A second creation-time string kept next to createTime; it is written and read last.
     */
    private String createTimeStr;


    /**
     * Reads a long, an int, three strings, eight ints, two flag bytes, createTime and updateTime,
     * content, four flag bytes and finally createTimeStr, mirroring writeToParcel one call for one
     * call.
     */
    protected MovieNewsBean(Parcel in) {
        id = in.readLong();
        newsType = in.readInt();
        title = in.readString();
        describes = in.readString();
        coverPicture = in.readString();
        readScore = in.readInt();
        shareScore = in.readInt();
        readNum = in.readInt();
        validReadNum = in.readInt();
        shareNum = in.readInt();
        collectNum = in.readInt();
        likeNum = in.readInt();
        commentNum = in.readInt();
        // Each boolean is one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        recommendStatus = in.readByte() != 0;
        useStatus = in.readByte() != 0;
        // Although content is declared before createTime and updateTime, it travels after them;
        // moving it on only one side shifts every later read.
        createTime = in.readString();
        updateTime = in.readString();
        content = in.readString();
        readStatus = in.readByte() != 0;
        shareStatus = in.readByte() != 0;
        collectStatus = in.readByte() != 0;
        likeStatus = in.readByte() != 0;
        createTimeStr = in.readString();
    }

    /**
     * Used by the platform to recreate instances from a Parcel and to size typed arrays.
     */
    public static final Creator<MovieNewsBean> CREATOR = new Creator<MovieNewsBean>() {
        @Override
        public MovieNewsBean createFromParcel(Parcel in) {
            return new MovieNewsBean(in);
        }

        @Override
        public MovieNewsBean[] newArray(int size) {
            return new MovieNewsBean[size];
        }
    };

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getDescribes() {
        return describes;
    }

    public long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getReadScore() {
        return readScore;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShareScore() {
        return shareScore;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValidReadNum() {
        return validReadNum;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public boolean isRecommendStatus() {
        return recommendStatus;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Counts and their matching flags are separate fields: setLikeNum does not touch likeStatus
     * and setLikeStatus does not touch likeNum, so a local like or collect change has to update
     * both.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setReadScore(int readScore) {
        this.readScore = readScore;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public void setRecommendStatus(boolean recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public void setValidReadNum(int validReadNum) {
        this.validReadNum = validReadNum;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the write side of the format; any field added here must be read at the same position
     * in the Parcel constructor, or every value after it is misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeInt(newsType);
        parcel.writeString(title);
        parcel.writeString(describes);
        parcel.writeString(coverPicture);
        // The eight ints run from readScore through commentNum; no range check is made, so
        // negative counts pass through unchanged.
        parcel.writeInt(readScore);
        parcel.writeInt(shareScore);
        parcel.writeInt(readNum);
        parcel.writeInt(validReadNum);
        parcel.writeInt(shareNum);
        parcel.writeInt(collectNum);
        parcel.writeInt(likeNum);
        parcel.writeInt(commentNum);
        parcel.writeByte((byte) (recommendStatus ? 1 : 0));
        parcel.writeByte((byte) (useStatus ? 1 : 0));
        // createTime and updateTime come before content here too, matching the constructor.
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeString(content);
        // The four per-user flags follow content as consecutive bytes, in read, share, collect,
        // like order.
        parcel.writeByte((byte) (readStatus ? 1 : 0));
        parcel.writeByte((byte) (shareStatus ? 1 : 0));
        parcel.writeByte((byte) (collectStatus ? 1 : 0));
        parcel.writeByte((byte) (likeStatus ? 1 : 0));
        parcel.writeString(createTimeStr);
    }
}
