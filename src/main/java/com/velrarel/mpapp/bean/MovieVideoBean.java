/*
 * Holds one video entry, with its counters, scores, timestamps and six per-item boolean flags, and
 * moves it between Android components as a Parcelable. The only declared constructor reads from a
 * Parcel, and CREATOR uses it to rebuild instances. writeToParcel writes the twenty-seven fields
 * in exactly the order the constructor reads them. Longs, ints, doubles and Strings use their
 * matching Parcel calls, and each boolean is packed into one byte. The getters and setters,
 * including the is-prefixed boolean getters, only read and replace single fields.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieVideoBean implements Parcelable {
    /**
     * id and movieId are both 64-bit and lead the parcel, in that order.
     */
    private long id;
    private long movieId;
    private String title;
    private String coverPicture;
    private String videoUrl;
    private String showCountry;
    private int showMinute;
    private String showDate;
    /**
     * showScore is a double, while readScore and shareScore are ints; each one's write and read
     * calls must keep its own width.
     */
    private double showScore;
    private int readScore;
    private int shareScore;
    private int readNum;
    private int validReadNum;
    private int shareNum;
    private int collectNum;
    private int likeNum;
    private int commentNum;
    /**
     * Parcel has no boolean call here, so recommendStatus and useStatus each travel as a single
     * byte placed after commentNum.
     */
    private boolean recommendStatus;
    private boolean useStatus;
    /**
     * createTime and createTimeStr are separate Strings, written at different places in the
     * parcel: createTime before describes, createTimeStr last of all.
     */
    private String createTime;
    private String updateTime;
    private String describes;
    /**
     * These four flags are written as bytes after describes, in the order read, share, collect,
     * like.
     */
    private boolean readStatus;
    private boolean shareStatus;
    private boolean collectStatus;
    private boolean likeStatus;
    private String createTimeStr;

    /**
     * Reads in exactly the order writeToParcel writes. Because the only constructor takes a
     * Parcel, an instance built in code starts from a Parcel, from a subclass or from this
     * package, and its fields are then set through the setters.
     */
    protected MovieVideoBean(Parcel in) {
        id = in.readLong();
        movieId = in.readLong();
        title = in.readString();
        coverPicture = in.readString();
        videoUrl = in.readString();
        showCountry = in.readString();
        showMinute = in.readInt();
        showDate = in.readString();
        showScore = in.readDouble();
        readScore = in.readInt();
        shareScore = in.readInt();
        readNum = in.readInt();
        validReadNum = in.readInt();
        shareNum = in.readInt();
        collectNum = in.readInt();
        likeNum = in.readInt();
        commentNum = in.readInt();
        // Any nonzero byte reads as true and only 0 reads as false; writeToParcel itself writes
        // only 1 or 0.
        recommendStatus = in.readByte() != 0;
        useStatus = in.readByte() != 0;
        createTime = in.readString();
        updateTime = in.readString();
        describes = in.readString();
        readStatus = in.readByte() != 0;
        shareStatus = in.readByte() != 0;
        collectStatus = in.readByte() != 0;
        likeStatus = in.readByte() != 0;
        createTimeStr = in.readString();
    }

    /**
     * Android requires this public static field to be named CREATOR; newArray returns an array of
     * the given size with every slot null.
     */
    public static final Creator<MovieVideoBean> CREATOR = new Creator<MovieVideoBean>() {
        @Override
        public MovieVideoBean createFromParcel(Parcel in) {
            return new MovieVideoBean(in);
        }

        @Override
        public MovieVideoBean[] newArray(int size) {
            return new MovieVideoBean[size];
        }
    };

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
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

    public long getMovieId() {
        return movieId;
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

    public String getShowCountry() {
        return showCountry;
    }

    public String getShowDate() {
        return showDate;
    }

    public int getShowMinute() {
        return showMinute;
    }

    public double getShowScore() {
        return showScore;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Boolean getters use the is prefix while setters keep set, so collectStatus is read with
     * isCollectStatus and written with setCollectStatus.
     */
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

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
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

    public void setShowCountry(String showCountry) {
        this.showCountry = showCountry;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setShowMinute(int showMinute) {
        this.showMinute = showMinute;
    }

    public void setShowScore(double showScore) {
        this.showScore = showScore;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is id, movieId, four Strings, showMinute, showDate, showScore, eight
        // ints, two flag bytes, three Strings, four flag bytes, then createTimeStr. Inserting a
        // field anywhere shifts every later read unless the constructor changes at the same
        // position.
        dest.writeLong(id);
        dest.writeLong(movieId);
        dest.writeString(title);
        dest.writeString(coverPicture);
        dest.writeString(videoUrl);
        dest.writeString(showCountry);
        dest.writeInt(showMinute);
        dest.writeString(showDate);
        dest.writeDouble(showScore);
        dest.writeInt(readScore);
        dest.writeInt(shareScore);
        dest.writeInt(readNum);
        dest.writeInt(validReadNum);
        dest.writeInt(shareNum);
        dest.writeInt(collectNum);
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        // true becomes byte 1 and false becomes byte 0; for example, recommendStatus true writes
        // 1, and the constructor's 1 != 0 check gives back true.
        dest.writeByte((byte) (recommendStatus ? 1 : 0));
        dest.writeByte((byte) (useStatus ? 1 : 0));
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(describes);
        dest.writeByte((byte) (readStatus ? 1 : 0));
        dest.writeByte((byte) (shareStatus ? 1 : 0));
        dest.writeByte((byte) (collectStatus ? 1 : 0));
        dest.writeByte((byte) (likeStatus ? 1 : 0));
        dest.writeString(createTimeStr);
    }
}
