/*
 * Carries one ticket order and flattens it to a Parcel field by field. It holds the showing, hall,
 * seats, prices, payment details, and ticket and validation codes, plus the related movie and
 * cinema objects. The parcel sequence starts with orderNo instead of following the field
 * declarations, and the Parcel constructor mirrors writeToParcel exactly, so both must change
 * together. Instances can also be created empty through the public constructor and filled with the
 * setters, none of which validate or derive anything.
 */
package com.velrarel.mpapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: <OrderInfo><br>
 */
public class OrderInfoBean implements Parcelable {
  private long planId;
  private String planTime;
  private String screenType;
  private String language;
  /**
   * Unlike the numeric ids in this class, the hall id is a String and travels through writeString
   * and readString.
   */
  private String hallId;
  private String hallName;
  /**
   * The three amounts are independent doubles; nothing in this class computes one from another, so
   * callers must keep them consistent themselves.
   */
  private double unitPrice;
  private double totalMoney;
  private double payMoney;
  /**
   * count is a separate int from the seat strings, and this class never checks it against seatNo
   * or seatInfo.
   */
  private int count;
  private String seatNo;
  private String seatInfo;
  private String ticketNo;
  private String validCode;
  private String validInfo;
  /**
   * status and type are bare ints with no constants or checks here; whatever value is set is
   * stored and parceled as is.
   */
  private int status;
  private long userId;
  private String mobile;
  private String payMethod;
  private String payTime;
  private String createTime;
  private String message;
  /**
   * The cinema and movie id and name fields sit beside the full movie and cinema objects. Each is
   * set and parceled separately, so they can disagree, or one can be null while the other is
   * filled.
   */
  private long cinemaId;
  private long movieId;
  private String cinemaName;
  private String movieName;
  private Movie movie;
  private CinemaListBean cinema;
  private String qrCode;
  private int type;
  private int ticketRightsCount;
  private int totalVoucherCount;
  private double voucherUnitPrice;
  private String orderNo;

  /**
   * Public no-argument constructor for building an order with setters, since the Parcel
   * constructor is protected.
   */
  public OrderInfoBean() {}


  public CinemaListBean getCinema() {
    return cinema;
  }

  public long getCinemaId() {
    return cinemaId;
  }

  public String getCinemaName() {
    return cinemaName;
  }

  public int getCount() {
    return count;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getHallId() {
    return hallId;
  }

  public String getHallName() {
    return hallName;
  }

  public String getLanguage() {
    return language;
  }

  public String getMessage() {
    return message;
  }

  public String getMobile() {
    return mobile;
  }

  public Movie getMovie() {
    return movie;
  }

  public long getMovieId() {
    return movieId;
  }

  public String getMovieName() {
    return movieName;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public String getPayMethod() {
    return payMethod;
  }

  public double getPayMoney() {
    return payMoney;
  }

  public String getPayTime() {
    return payTime;
  }

  public long getPlanId() {
    return planId;
  }

  public String getPlanTime() {
    return planTime;
  }

  public String getQrCode() {
    return qrCode;
  }

  public String getScreenType() {
    return screenType;
  }

  public String getSeatInfo() {
    return seatInfo;
  }

  public String getSeatNo() {
    return seatNo;
  }

  public int getStatus() {
    return status;
  }

  public String getTicketNo() {
    return ticketNo;
  }

  public int getTicketRightsCount() {
    return ticketRightsCount;
  }

  public double getTotalMoney() {
    return totalMoney;
  }

  public int getTotalVoucherCount() {
    return totalVoucherCount;
  }

  public int getType() {
    return type;
  }

  public double getUnitPrice() {
    return unitPrice;
  }

  public long getUserId() {
    return userId;
  }

  public String getValidCode() {
    return validCode;
  }

  public String getValidInfo() {
    return validInfo;
  }

  public double getVoucherUnitPrice() {
    return voucherUnitPrice;
  }

  public void setCinema(CinemaListBean cinema) {
    this.cinema = cinema;
  }

  public void setCinemaId(long cinemaId) {
    this.cinemaId = cinemaId;
  }

  public void setCinemaName(String cinemaName) {
    this.cinemaName = cinemaName;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setHallId(String hallId) {
    this.hallId = hallId;
  }

  public void setHallName(String hallName) {
    this.hallName = hallName;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMovie(Movie movie) {
    this.movie = movie;
  }

  public void setMovieId(long movieId) {
    this.movieId = movieId;
  }

  public void setMovieName(String movieName) {
    this.movieName = movieName;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setPayMethod(String payMethod) {
    this.payMethod = payMethod;
  }

  public void setPayMoney(double payMoney) {
    this.payMoney = payMoney;
  }

  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  public void setPlanId(long planId) {
    this.planId = planId;
  }

  public void setPlanTime(String planTime) {
    this.planTime = planTime;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }

  public void setScreenType(String screenType) {
    this.screenType = screenType;
  }

  public void setSeatInfo(String seatInfo) {
    this.seatInfo = seatInfo;
  }

  public void setSeatNo(String seatNo) {
    this.seatNo = seatNo;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTicketNo(String ticketNo) {
    this.ticketNo = ticketNo;
  }

  public void setTicketRightsCount(int ticketRightsCount) {
    this.ticketRightsCount = ticketRightsCount;
  }

  public void setTotalMoney(double totalMoney) {
    this.totalMoney = totalMoney;
  }

  public void setTotalVoucherCount(int totalVoucherCount) {
    this.totalVoucherCount = totalVoucherCount;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUnitPrice(double unitPrice) {
    this.unitPrice = unitPrice;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setValidCode(String validCode) {
    this.validCode = validCode;
  }

  public void setValidInfo(String validInfo) {
    this.validInfo = validInfo;
  }

  public void setVoucherUnitPrice(double voucherUnitPrice) {
    this.voucherUnitPrice = voucherUnitPrice;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // orderNo is written first and read first in the Parcel constructor; the remaining fields
    // follow declaration order from planId through voucherUnitPrice.
    dest.writeString(this.orderNo);
    dest.writeLong(this.planId);
    dest.writeString(this.planTime);
    dest.writeString(this.screenType);
    dest.writeString(this.language);
    dest.writeString(this.hallId);
    dest.writeString(this.hallName);
    // Amounts travel as raw doubles, with no rounding or formatting applied here.
    dest.writeDouble(this.unitPrice);
    dest.writeDouble(this.totalMoney);
    dest.writeDouble(this.payMoney);
    dest.writeInt(this.count);
    dest.writeString(this.seatNo);
    dest.writeString(this.seatInfo);
    dest.writeString(this.ticketNo);
    dest.writeString(this.validCode);
    dest.writeString(this.validInfo);
    dest.writeInt(this.status);
    dest.writeLong(this.userId);
    dest.writeString(this.mobile);
    dest.writeString(this.payMethod);
    dest.writeString(this.payTime);
    dest.writeString(this.createTime);
    dest.writeString(this.message);
    dest.writeLong(this.cinemaId);
    dest.writeLong(this.movieId);
    dest.writeString(this.cinemaName);
    dest.writeString(this.movieName);
    // Each nested object is written together with its class name so it can be rebuilt later; null
    // is allowed and reads back as null.
    dest.writeParcelable(this.movie, flags);
    dest.writeParcelable(this.cinema, flags);
    dest.writeString(this.qrCode);
    dest.writeInt(this.type);
    dest.writeInt(this.ticketRightsCount);
    dest.writeInt(this.totalVoucherCount);
    dest.writeDouble(this.voucherUnitPrice);
  }

  /**
   * Reads strictly in the order writeToParcel wrote. For example, moving the qrCode write after
   * type without moving the matching read here would misalign qrCode, type and every field read
   * after them.
   */
  protected OrderInfoBean(Parcel in) {
    this.orderNo = in.readString();
    this.planId = in.readLong();
    this.planTime = in.readString();
    this.screenType = in.readString();
    this.language = in.readString();
    this.hallId = in.readString();
    this.hallName = in.readString();
    this.unitPrice = in.readDouble();
    this.totalMoney = in.readDouble();
    this.payMoney = in.readDouble();
    this.count = in.readInt();
    this.seatNo = in.readString();
    this.seatInfo = in.readString();
    this.ticketNo = in.readString();
    this.validCode = in.readString();
    this.validInfo = in.readString();
    this.status = in.readInt();
    this.userId = in.readLong();
    this.mobile = in.readString();
    this.payMethod = in.readString();
    this.payTime = in.readString();
    this.createTime = in.readString();
    this.message = in.readString();
    this.cinemaId = in.readLong();
    this.movieId = in.readLong();
    this.cinemaName = in.readString();
    this.movieName = in.readString();
    // Each class loader resolves the class name that writeParcelable stored for that nested
    // object.
    this.movie = in.readParcelable(Movie.class.getClassLoader());
    this.cinema = in.readParcelable(CinemaListBean.class.getClassLoader());
    this.qrCode = in.readString();
    this.type = in.readInt();
    this.ticketRightsCount = in.readInt();
    this.totalVoucherCount = in.readInt();
    this.voucherUnitPrice = in.readDouble();
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The framework looks this field up by the exact name CREATOR. createFromParcel delegates to the
   * protected constructor, and newArray supplies typed arrays when orders are parceled as an
   * array.
   */
  public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
    @Override public OrderInfoBean createFromParcel(Parcel source) {
      return new OrderInfoBean(source);
    }

    @Override public OrderInfoBean[] newArray(int size) {
      return new OrderInfoBean[size];
    }
  };
}
