/*
 * Holds one dictionary-style hint entry (numeric id, key, value, intro, creation time and a
 * deletion flag) and makes it Parcelable. writeToParcel and the Parcel constructor, reached via
 * CREATOR, must keep the same sequence: an int, three strings, a byte for the flag, then one
 * string.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HintInfoBean implements Parcelable {
    private int id;
    private String dictKey;
    private String intro;
    private String createTime;
    private boolean del;
    private String dictValue;

    /**
     * Reads in the exact write order; dictValue comes last, after the flag byte, not next to
     * dictKey.
     */
    protected HintInfoBean(Parcel in) {
        id = in.readInt();
        dictKey = in.readString();
        intro = in.readString();
        createTime = in.readString();
        // The flag is carried as a byte, 1 for true and 0 for false, and any nonzero value reads
        // as true.
        del = in.readByte() != 0;
        dictValue = in.readString();
    }

    public static final Creator<HintInfoBean> CREATOR = new Creator<HintInfoBean>() {
        @Override
        public HintInfoBean createFromParcel(Parcel in) {
            return new HintInfoBean(in);
        }

        @Override
        public HintInfoBean[] newArray(int size) {
            return new HintInfoBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isDel() {
        return del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(dictKey);
        parcel.writeString(intro);
        parcel.writeString(createTime);
        parcel.writeByte((byte) (del ? 1 : 0));
        parcel.writeString(dictValue);
    }
}
