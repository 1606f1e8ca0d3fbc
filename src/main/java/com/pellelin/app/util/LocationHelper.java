/*
 * Sets up a Baidu LocationClient with GPS on, high-accuracy mode, bd09ll coordinates, address
 * lookup and a 2000 ms scan interval. It registers a LocationReceiver that reads this object's
 * callback and client fields. startLocation begins scanning, and the receiver stops the client
 * after its first usable fix, so each start yields at most one callback. setCallback changes the
 * target for the next delivery.
 */
package com.pellelin.app.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationHelper {
	LocationClient locationClient = null;
	LocationCallback callback;
	BDLocationListener listener = new LocationReceiver(this);

	public LocationHelper(Context context, LocationCallback callback){
		this.callback = callback;
		LocationClientOption opetion = new LocationClientOption();
		opetion.setOpenGps(true);// 打开gps
		opetion.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		opetion.setCoorType("bd09ll"); // 设置坐标类型
        opetion.setScanSpan(2000); // 设置扫描间隔
        opetion.setProdName(context.getPackageName()); // 设置产品线名称
        opetion.setIsNeedAddress(true); // 定位时是否需要位置信息，默认不需要
		locationClient = new LocationClient(context, opetion);
		locationClient.registerLocationListener(listener);
	}
	
	public final void startLocation() {
		locationClient.start();
		LocationCallback current = this.callback;
	}
	
	public final boolean isLocating() {
		return locationClient.isStarted();
	}

	public final void setCallback(LocationCallback mCallback) {
		this.callback = mCallback;
	}
	
}
