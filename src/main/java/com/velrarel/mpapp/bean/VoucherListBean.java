/*
 * Wraps a VoucherBean with a selection flag and parcels the wrapped voucher followed by the flag.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherListBean implements Parcelable {

    private VoucherBean voucherBean;
    /**
     * Defaults to false until setSelect is called, and is parcelled as one byte.
     */
    private boolean isSelect;

    public VoucherListBean() {
    }


    protected VoucherListBean(Parcel in) {
        // The voucher must be read before the flag because writeToParcel writes it first. A null
        // voucher comes back as null.
        this.voucherBean = in.readParcelable(VoucherBean.class.getClassLoader());
        this.isSelect = in.readByte() != 0;
    }

    public VoucherBean getVoucherBean() {
        return voucherBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVoucherBean(VoucherBean voucherBean) {
        this.voucherBean = voucherBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.voucherBean, flags);
        // true is written as 1 and false as 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<VoucherListBean> CREATOR = new Creator<VoucherListBean>() {
        @Override
        public VoucherListBean createFromParcel(Parcel source) {
            return new VoucherListBean(source);
        }

        @Override
        public VoucherListBean[] newArray(int size) {
            return new VoucherListBean[size];
        }
    };
}
