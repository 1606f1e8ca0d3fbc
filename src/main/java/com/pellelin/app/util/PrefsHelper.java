/*
 * Stores and reads app values in one SharedPreferences file opened by name in each method, writing
 * synchronously with commit. Missing strings read as empty and missing flags read as true, so a
 * flag stays on until clearFlag stores false. The static key fields name the entries callers pass
 * in.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pellelin.app.config.ApiConfig;

/**
 * 本地数据保存
 * 
 */

public final class PrefsHelper extends ApiConfig {

	public static String DIRECT = "direct";
	public static String DIRECT2 = "direct2";
	public static String TICKET = "ticket";
	public static String IS_PUSH = "isPush";
	public static String IS_SHAKE = "isshake";
	public static String IS_NOTIFY = "isnotify";
	// 刷新时间
	public static String HALL_REFRESH_UPDATE_TIME = "hall_refresh_update_time";
	public static String HOME_REFRESH_UPDATE_TIME = "home_refresh_update_time";
	public static String BUY_CAR_PRICE_REFRESH_UPDATE_TIME = "buy_car_buy_price_refresh_update_time";
	// 个人信息
	public static String LOGIN_PHONE = "login_phone";
	public static String LOGIN_ADDRESS = "login_address";
	public static String LOGIN_EMAIL = "login_email";
	public static String LOGIN_COMPANY = "login_company";
	public static String LOGIN_NAME = "login_name";
	public static String LOGIN_DEPOSIT_BALANCE = "login_deposit_balance";
	public static String LOGIN_USER_NAME = "login_user_name";
	public static String LOGIN_USER_PHOTO = "login_user_photo";
	// 登陆信息
	public static String INPUT_LOGIN_NAME = "input_login_name";
	public static String INPUT_LOGIN_PWD = "input_login_pwd";
	/**
	 * Same key string as TICKET, so both constants read and write one entry.
	 */
	public static String TICKET_ALT = "ticket";

	public static String INPUT_LOGIN_CAR_LOAN = "input_login_carLoan";
	public static String INPUT_LOGIN_CONCERN_COUNT = "input_login_concernCount";
	public static String INPUT_LOGIN_MEMBER_CLASS_NAME = "input_login_memberClassName";
	public static String INPUT_LOGIN_DEPOSIT = "input_login_deopsit";
	// 品牌选择数量
	public static String SELECT_COUNT_BRAND = "selectCount_Brand";
	// 搜索记录车款
	public static String SEARCH_HISTORY_CAR_LIST = "search_history_carList";

	public static void saveString(Context context, String key, String value) {
		// Mode 0 is Context.MODE_PRIVATE; commit writes to disk before returning, blocking the
		// calling thread.
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);
		SharedPreferences.Editor edit = helper.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static String getString(Context context, String key) {
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);
		// A missing key yields an empty string, so an absent entry and a stored empty value look
		// the same to the caller.
		return helper.getString(key, "");
	}

	public static void clearFlag(Context context, String key) {
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);
		Editor editor = helper.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}

	public static boolean getFlag(Context context, String key) {
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);
		// Returns true when the key is absent, so a flag counts as set until clearFlag writes
		// false.
		return helper.getBoolean(key, true);
	}

	public static void remove(Context context, String key) {
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);
		Editor edit = helper.edit();
		edit.remove(key);
		edit.commit();
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences helper = context.getSharedPreferences("compahaocheapp", 0);

		// True for a value of any type under the key, including a flag that clearFlag set to
		// false.
		return helper.contains(key);

	}

}
