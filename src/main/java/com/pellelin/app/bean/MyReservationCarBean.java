/*
 * Holds one reserved car as a CarBaseBean subtype persisted under table name myReservationCarBean,
 * adding booking id, status, time and a tocItemId. Its itemNo and vehicleLocationName accessors
 * override the parent's and read and write this class's own fields, so calls through a CarBaseBean
 * reference reach these values.
 */
package com.pellelin.app.bean;

import com.pingan.base.db.annotation.Table;

/**
 * <我的预定车Bean>
 */
@Table(name = "myReservationCarBean")
public class MyReservationCarBean extends CarBaseBean {

    private static final long serialVersionUID = 1L;
    /** 预定Id */
    private String bookingId;
    /** 预定状态 */
    private String bookingStatus;
    /** 预定时间 */
    private Long bookingTime;
    /** tocItemId */
    private String tocItemId;
    /** 库存Id */
    private String itemNo;
    /** 车辆所在城市 */
    private String vehicleLocationName;

    @Override
    public String getItemNo() {
        return itemNo;
    }

    @Override
    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getTocItemId() {
        return tocItemId;
    }

    public void setTocItemId(String tocItemId) {
        this.tocItemId = tocItemId;
    }

    /**
     * Boxed Long, so an unset booking time comes back as null rather than 0; unboxing it into a
     * long without a null check throws.
     */
    public Long getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(Long bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    @Override
    public String getVehicleLocationName() {
        return vehicleLocationName;
    }

    @Override
    public void setVehicleLocationName(String vehicleLocationName) {
        this.vehicleLocationName = vehicleLocationName;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

}
