/*
 * Holds one page of share records plus four paging counters and moves them between Android
 * components as a Parcelable. Callers fill it through the no-argument constructor and setters.
 * Otherwise the framework rebuilds it through CREATOR, which hands the Parcel to the protected
 * constructor. That constructor must consume values in the same sequence writeToParcel produced
 * them.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SharRecordsBean  implements Parcelable {

    private int totalRows;
    private int totalPage;
    private int currentPage;
    private int pageSize;
    /**
     * Stays null after the no-argument constructor until setList is called. After unparcelling it
     * is never null, because the Parcel constructor creates an ArrayList before filling it.
     */
    private List<SharRecordBean> list;

    public SharRecordsBean() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<SharRecordBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setList(List<SharRecordBean> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes the four paging ints and then the list in a fixed order. A Parcel stores no field names, so the Parcel
     * constructor must read them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalRows);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
        dest.writeList(this.list);
    }

    /**
     * Mirrors writeToParcel: totalRows, totalPage, currentPage, pageSize, list.
     */
    protected SharRecordsBean(Parcel in) {
        this.totalRows = in.readInt();
        this.totalPage = in.readInt();
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
        // readList appends into the list it is given rather than returning one, so an empty
        // ArrayList must exist first. The SharRecordBean class loader lets each element's class be
        // resolved while reading.
        this.list = new ArrayList<SharRecordBean>();
        in.readList(this.list, SharRecordBean.class.getClassLoader());
    }

    /**
     * The framework looks up this public static field by name to rebuild instances; newArray lets
     * it allocate typed arrays.
     */
    public static final Parcelable.Creator<SharRecordsBean> CREATOR = new Parcelable.Creator<SharRecordsBean>() {
        @Override
        public SharRecordsBean createFromParcel(Parcel source) {
            return new SharRecordsBean(source);
        }

        @Override
        public SharRecordsBean[] newArray(int size) {
            return new SharRecordsBean[size];
        }
    };
}
