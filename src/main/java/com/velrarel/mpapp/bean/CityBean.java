/*
 * Models one node of a region tree and carries it, with all its children, through Parcels.
 * writeToParcel and the Parcel constructor move the fields in the same order. The child list goes
 * through writeTypedList, so each child is written by this class's own writeToParcel, recursively
 * down the tree. The no-argument constructor and the setters let a parser or a caller fill the
 * bean field by field.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One region of the city tree: grade 0 is a province, 1 a city, 2 a district, linked by parentId.
 * The field names id, name and childAreaList are shared with RegionBean, which is parsed from this
 * bean's JSON.
 */
public class CityBean implements Parcelable {

    private int id;
    private String name;
    private String pinyin;
    private int grade;
    private boolean hot;
    private int parentId;
    private List<CityBean> childAreaList;

    public CityBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected CityBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.grade = in.readInt();
        // The boolean travels as one byte: writeToParcel puts 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.hot = in.readByte() != 0;
        this.parentId = in.readInt();
        // createTypedArrayList rebuilds each child with CityBean.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        this.childAreaList = in.createTypedArrayList(CityBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean getHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<CityBean> getChildAreaList() {
        return childAreaList;
    }

    public void setChildAreaList(List<CityBean> childAreaList) {
        this.childAreaList = childAreaList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeInt(this.grade);
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.parentId);
        // Each child is written in full, so the parcel size grows with the whole subtree. A
        // province goes into the same Parcel together with all its cities and districts.
        dest.writeTypedList(this.childAreaList);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
