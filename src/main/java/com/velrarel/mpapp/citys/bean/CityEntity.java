/*
 * ObjectBox entity for one recently chosen city. It copies CityBean's fields except the child
 * list, and stores the region id in cityId because id is taken by the ObjectBox key. The implicit
 * no-argument constructor and the setters let ObjectBox build and fill instances when it reads
 * them.
 */
package com.velrarel.mpapp.citys.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A recently chosen city, kept in ObjectBox for the "最近" row of the city picker. The fields are
 * those of bean.CityBean; id is ObjectBox's own key, assigned on put.
 */
@Entity
public class CityEntity {

    /**
     * An id of 0 tells ObjectBox the object is new, so put assigns the next id and writes it back
     * into this field. A nonzero id makes put overwrite the row with that id.
     */
    @Id
    private long id;
    private int cityId;
    private int grade;
    private boolean hot;
    private String name;
    private int parentId;
    private String pinyin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
