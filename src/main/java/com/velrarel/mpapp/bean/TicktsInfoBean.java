/*
 * Bundles one TicktsCinameInfoBean with a list of TicktsExchangeBean entries and parcels both,
 * relying on each child's own Parcelable code.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicktsInfoBean  implements Parcelable {

    private TicktsCinameInfoBean qrCodesObj;
    private List<TicktsExchangeBean> mpwSeatinfos;

    public TicktsInfoBean() {
    }

    public List<TicktsExchangeBean> getMpwSeatinfos() {
        return mpwSeatinfos;
    }

    public TicktsCinameInfoBean getQrCodesObj() {
        return qrCodesObj;
    }

    public void setMpwSeatinfos(List<TicktsExchangeBean> mpwSeatinfos) {
        this.mpwSeatinfos = mpwSeatinfos;
    }

    public void setQrCodesObj(TicktsCinameInfoBean qrCodesObj) {
        this.qrCodesObj = qrCodesObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so the reader must supply a class loader. A
        // null qrCodesObj is written as null and reads back as null.
        dest.writeParcelable(this.qrCodesObj, flags);
        // writeTypedList writes a count and each element's fields without class names, so the
        // reader must use TicktsExchangeBean.CREATOR. A null list round-trips as null.
        dest.writeTypedList(this.mpwSeatinfos);
    }

    protected TicktsInfoBean(Parcel in) {
        this.qrCodesObj = in.readParcelable(TicktsCinameInfoBean.class.getClassLoader());
        this.mpwSeatinfos = in.createTypedArrayList(TicktsExchangeBean.CREATOR);
    }

    public static final Parcelable.Creator<TicktsInfoBean> CREATOR = new Parcelable.Creator<TicktsInfoBean>() {
        @Override
        public TicktsInfoBean createFromParcel(Parcel source) {
            return new TicktsInfoBean(source);
        }

        @Override
        public TicktsInfoBean[] newArray(int size) {
            return new TicktsInfoBean[size];
        }
    };
}
