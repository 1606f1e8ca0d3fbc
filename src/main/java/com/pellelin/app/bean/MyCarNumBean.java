package com.pellelin.app.bean;

/**
 * 我的车：收藏、预约、浏览历史的数量（服务端 10049 的 result）
 */
public class MyCarNumBean {

	private String collectCount;

	private String bookingCount;

	private String readCount;

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public String getBookingCount() {
		return bookingCount;
	}

	public void setBookingCount(String bookingCount) {
		this.bookingCount = bookingCount;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
}
