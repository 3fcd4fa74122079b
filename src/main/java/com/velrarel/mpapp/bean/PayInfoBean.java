/*
 * Holds four payment strings and parcels them in the fixed order url, sign, key, urlForm, which
 * the Parcel constructor reads back in the same order. Unlike PayBean it has a public no-argument
 * constructor, so it can be created empty and filled with setters.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:<支付信息事体类><br>
 */
public class PayInfoBean implements Parcelable {
  private String url;
  private String sign;
  private String key;
  private String urlForm;

  public String getKey() {
    return key;
  }

  public String getSign() {
    return sign;
  }

  public String getUrl() {
    return url;
  }

  public String getUrlForm() {
    return urlForm;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUrlForm(String urlForm) {
    this.urlForm = urlForm;
  }

  public PayInfoBean() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeString keeps null as null, so any of the four values may be absent and still round-trip
    // unchanged.
    dest.writeString(this.url);
    dest.writeString(this.sign);
    dest.writeString(this.key);
    dest.writeString(this.urlForm);
  }

  protected PayInfoBean(Parcel in) {
    this.url = in.readString();
    this.sign = in.readString();
    this.key = in.readString();
    this.urlForm = in.readString();
  }

  public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
    @Override public PayInfoBean createFromParcel(Parcel source) {
      return new PayInfoBean(source);
    }

    @Override public PayInfoBean[] newArray(int size) {
      return new PayInfoBean[size];
    }
  };
}
