/*
 * Represents a group-buying topic tied to a movie, with its cover, tag, two status flags, a Movie
 * and a list of CityList entries, and makes it Parcelable. Scalars and the Movie go through the
 * Parcel directly. The city list is written and read by hand, because CityList itself is not
 * Parcelable, as a count followed by seven values per city. writeToParcel ends by calling
 * writeCityList, and the Parcel constructor reads the cities last, so the two must stay aligned
 * field for field.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupTopicBean implements Parcelable {

    private long id;
    private long movieId;
    private String topicName;
    private String topicCoverPicture;
    private String topicTag;
    private boolean groupStatus;
    private boolean topicStatus;
    private String createTime;
    private String updateTime;
    private Movie movie;
    /**
     * Null and empty are distinct states that survive a round trip: null is sent as count -1 and
     * an empty list as count 0.
     */
    private List<CityList> cityList;

    protected GroupTopicBean(Parcel in) {
        id = in.readLong();
        movieId = in.readLong();
        topicName = in.readString();
        topicCoverPicture = in.readString();
        topicTag = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        groupStatus = in.readByte() != 0;
        topicStatus = in.readByte() != 0;
        createTime = in.readString();
        updateTime = in.readString();
        movie = in.readParcelable(Movie.class.getClassLoader());
        // A count of -1 means the list was null when written; any negative count leaves cityList
        // null.
        int citySize = in.readInt();
        if (citySize >= 0) {
            cityList = new ArrayList<>(citySize);
            for (int k = 0; k < citySize; k++) {
                // CityList is an inner non-static class, so this creates it bound to the bean
                // being built; its private fields are set directly because the outer class can
                // reach them.
                CityList city = new CityList();
                // Per-city read order is hot, name, pinyin, id, parentId, level, grade, matching
                // writeCityList.
                city.hot = in.readByte() != 0;
                city.name = in.readString();
                city.pinyin = in.readString();
                city.id = in.readLong();
                city.parentId = in.readInt();
                city.level = in.readInt();
                city.grade = in.readInt();
                cityList.add(city);
            }
        }
    }

    /**
     * Serializes the city list as a length prefix plus fields. For example, two cities produce the
     * int 2, then for each city a byte, two strings, a long and three ints.
     */
    private void writeCityList(Parcel parcel) {
        if (cityList == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(cityList.size());
        for (CityList city : cityList) {
            parcel.writeByte((byte) (city.hot ? 1 : 0));
            parcel.writeString(city.name);
            parcel.writeString(city.pinyin);
            parcel.writeLong(city.id);
            parcel.writeInt(city.parentId);
            parcel.writeInt(city.level);
            parcel.writeInt(city.grade);
        }
    }

    public static final Creator<GroupTopicBean> CREATOR = new Creator<GroupTopicBean>() {
        @Override
        public GroupTopicBean createFromParcel(Parcel in) {
            return new GroupTopicBean(in);
        }

        @Override
        public GroupTopicBean[] newArray(int size) {
            return new GroupTopicBean[size];
        }
    };

    public List<CityList> getCityList() {
        return cityList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public Movie getMovie() {
        return movie;
    }

    public long getMovieId() {
        return movieId;
    }

    public String getTopicCoverPicture() {
        return topicCoverPicture;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isGroupStatus() {
        return groupStatus;
    }

    public boolean isTopicStatus() {
        return topicStatus;
    }

    public void setCityList(List<CityList> cityList) {
        this.cityList = cityList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupStatus(boolean groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void setTopicCoverPicture(String topicCoverPicture) {
        this.topicCoverPicture = topicCoverPicture;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicStatus(boolean topicStatus) {
        this.topicStatus = topicStatus;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(movieId);
        parcel.writeString(topicName);
        parcel.writeString(topicCoverPicture);
        parcel.writeString(topicTag);
        parcel.writeByte((byte) (groupStatus ? 1 : 0));
        parcel.writeByte((byte) (topicStatus ? 1 : 0));
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        parcel.writeParcelable(movie,i);
        // Must stay after the Movie, because the Parcel constructor reads the city block last.
        writeCityList(parcel);
    }

    /**
     * Returns 0 because no field, including the hand-written cities, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain holder with no serialization of its own; the enclosing bean writes and reads its seven
     * fields. Being non-static, every instance keeps a reference to a GroupTopicBean and needs one
     * to be created.
     */
    public class CityList{
        private boolean hot;
        private String name;
        private String pinyin;
        private long id;
        private int parentId;
        private int level;
        private int grade;

        public int getGrade() {
            return grade;
        }

        public boolean getHot() {
            return hot;
        }

        public long getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
