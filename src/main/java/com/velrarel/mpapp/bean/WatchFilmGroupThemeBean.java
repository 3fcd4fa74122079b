/*
 * Holds a watch-film theme with its cover picture, movie link, status flags and list of cities,
 * and serves as an item for an XBanner carousel by extending SimpleBannerInfo. getXBannerUrl hands
 * the banner the cover picture string as the item's image. Unlike the group beans it is not
 * Parcelable, and its getters and setters just store and return values.
 */
package com.velrarel.mpapp.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class WatchFilmGroupThemeBean extends SimpleBannerInfo
{
    private long id;
    private long movieId;
    private String topicTag;
    private String topicName;
    private String topicCoverPicture;
    private boolean groupStatus;
    private boolean topicStatus;
    private String createTime;
    private String updateTime;
    /**
     * movie and cityList are plain references set through setters; the getters return the same
     * objects, not copies, so changes a caller makes to the returned list show up in this bean.
     */
    private Movie movie;
    private List<CityList> cityList;









    public List<CityList> getCityList()
    {
        return cityList;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public long getId()
    {
        return id;
    }

    public Movie getMovie()
    {
        return movie;
    }

    public long getMovieId()
    {
        return movieId;
    }

    public String getTopicCoverPicture()
    {
        return topicCoverPicture;
    }

    public String getTopicName()
    {
        return topicName;
    }

    public String getTopicTag()
    {
        return topicTag;
    }

    public String getUpdateTime()
    {
        return updateTime;
    }

    /**
     * Returns topicCoverPicture as the banner item's image source; a null cover is passed through
     * as null.
     */
    @Override
    public Object getXBannerUrl()
    {
        return this.topicCoverPicture;
    }

    public boolean isGroupStatus()
    {
        return groupStatus;
    }

    public boolean isTopicStatus()
    {
        return topicStatus;
    }

    public void setCityList(List<CityList> cityList)
    {
        this.cityList = cityList;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setGroupStatus(boolean groupStatus)
    {
        this.groupStatus = groupStatus;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setMovie(Movie movie)
    {
        this.movie = movie;
    }

    public void setMovieId(long movieId)
    {
        this.movieId = movieId;
    }

    public void setTopicCoverPicture(String topicCoverPicture)
    {
        this.topicCoverPicture = topicCoverPicture;
    }

    public void setTopicName(String topicName)
    {
        this.topicName = topicName;
    }

    public void setTopicStatus(boolean topicStatus)
    {
        this.topicStatus = topicStatus;
    }

    public void setTopicTag(String topicTag)
    {
        this.topicTag = topicTag;
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    /**
     * CityList is an inner class, not static, so each instance is bound to an enclosing
     * WatchFilmGroupThemeBean; code outside this class must create one as theme.new CityList(),
     * and the instance keeps a reference to that theme.
     */
    public class CityList {
        private int grade;
        private boolean hot;
        private long id;
        private int level;
        private String name;
        private int parentId;
        private String pinyin;


        /**
         * Although it takes no declared parameters, this constructor still receives the enclosing
         * theme as a hidden argument because CityList is an inner class.
         */
        public CityList()
        {
        }

        public int getGrade()
        {
            return grade;
        }

        public boolean getHot()
        {
            return hot;
        }

        public long getId()
        {
            return id;
        }

        public int getLevel()
        {
            return level;
        }

        public String getName()
        {
            return name;
        }

        public int getParentId()
        {
            return parentId;
        }

        public String getPinyin()
        {
            return pinyin;
        }

        public void setGrade(int grade)
        {
            this.grade = grade;
        }

        public void setHot(boolean hot)
        {
            this.hot = hot;
        }

        public void setId(long id)
        {
            this.id = id;
        }

        public void setLevel(int level)
        {
            this.level = level;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setParentId(int parentId)
        {
            this.parentId = parentId;
        }

        public void setPinyin(String pinyin)
        {
            this.pinyin = pinyin;
        }
    }
}
