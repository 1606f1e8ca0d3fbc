/*
 * Shared static helpers for the app's screens: screen metrics and unit conversion, sizing list and
 * grid views to their content, login state kept in PrefsHelper, dialing, formatting of dates and
 * numbers, toasts, and splitting a car model name across two TextViews. loadHostConfig parses
 * HostConfig.xml from assets with EnvironmentXmlHandler, copies the matching environment's URLs
 * into ApiConfig, then calls ApiConfig.refreshUrls. The traffic-violation methods keep one JSON
 * list under the preference "illegal_save_data", and each of them reads, changes and rewrites the
 * whole list. lastClickTime is process-wide state for isFastDoubleClick. recordClickCount and
 * checkClickCount share a per-key "{count,time}" record.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.activity.AdsActivity;
import com.pellelin.app.activity.BuyCarbyPriceOrLevelActivity;
import com.pellelin.app.bean.EnvironmentBean;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalJsonToStringBean;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.SourceTypes;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.widget.SwipeListView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

@TargetApi(11)
public final class AppUtil {
	/**
	 * Time in ms of the last click that isFastDoubleClick accepted; it starts at 0, so the first
	 * call in the process is never rejected.
	 */
	private static long lastClickTime;
	/**
	 * One shared HintFocusListener instance, created with the class, that many views can attach.
	 */
	public static View.OnFocusChangeListener focusChangeListener = new HintFocusListener();
	/**
	 * Passes the event to HaocheApplication.postEvent; under any other Application class the call
	 * does nothing.
	 */
	public static void registerBean(Activity context, EventMessage e) {
		if (context.getApplication() instanceof HaocheApplication) {
			HaocheApplication.postEvent(e);
		}
	}

	/**
	 * Registers bean with HaocheApplication under activityName; it does nothing when the
	 * Application is another type.
	 */
	public static void saveToApp(Activity context, Object bean, String activityName) {
		if (context.getApplication() instanceof HaocheApplication) {
			HaocheApplication.registerEvent(bean, activityName);
		}
	}

	/**
	 * The fragment must be attached, because getActivity() returns null before attach and the
	 * chained call would throw.
	 */
	public static void saveToApp(Fragment context, Object bean, String activityName) {
		if (context.getActivity().getApplication() instanceof HaocheApplication) {
			HaocheApplication.registerEvent(bean, activityName);
		}
	}
	/**
	 * Calls unregisterEvent for bean, which undoes a saveToApp made with the same object.
	 */
	public static void addToApp(Activity context, Object bean) {
		if (context.getApplication() instanceof HaocheApplication) {
			HaocheApplication.unregisterEvent(bean);
		}
	}

	public static void addToApp(Fragment context, Object bean) {
		if (context.getActivity().getApplication() instanceof HaocheApplication) {
			HaocheApplication.unregisterEvent(bean);
		}
	}

	/**
	 * 获得屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Activity context) {
		// Display.getWidth is deprecated and gives the current width in pixels, so the value swaps
		// with the height on rotation.
		return context.getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * 获得屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Activity context) {
		return context.getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * 获得屏幕宽高
	 * 
	 * @param context
	 * @return
	 */
	public static int[] getScreenSize(Activity context) {
		// Index 0 holds the width and index 1 the height, both in pixels.
		return new int[] { context.getWindowManager().getDefaultDisplay().getWidth(),
				context.getWindowManager().getDefaultDisplay().getHeight() };
	}

	@SuppressWarnings("deprecation")
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter the height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is inflated fresh (convertView null) and measured with measure(0, 0), i.e.
		// UNSPECIFIED in both directions, so rows that wrap text by width may measure shorter than
		// they draw.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem != null) {
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider goes between each pair of rows: 3 rows of 100px with 2px dividers give 300 +
		// 2*2 = 304. An empty adapter gives 0 + dividerHeight * -1.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Adding 0.5 before truncation rounds positive values: 16dp at density 2.0 gives 32.5, stored
	 * as 32; at density 1.5, 15dp gives 23.0 → 23.
	 */
	public static int dp2px(Context ctx, float dpValue) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Divides by scaledDensity, which includes the user's font scale: 30px at 1.5 gives 20.5 → 20.
	 */
	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 屏幕分辨率每寸数量
	 * 
	 * @param context
	 * @return
	 */
	public static int getDensityDpi(Context context) {
		// The context is cast to Activity, so passing an application or service context throws
		// ClassCastException.
		final DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}

	/**
	 * 快速双击处理
	 * 
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A tap less than 800 ms after the last accepted one counts as a double click. A rejected
		// tap doesn't move lastClickTime: with an accepted tap at 1000, a tap at 1500 is rejected
		// and a tap at 1900 (900 ms) is accepted. If the clock goes back, timeD ≤ 0 and the tap is
		// accepted.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 判断用户是否登录
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isLoggedIn(Context ctx) {
		// Logged in means both the stored ticket and the stored user id are non-empty.
		// clearLoginInfo removes both keys.
		String ticket = PrefsHelper.getString(ctx, "app_ticket");
		String userid = PrefsHelper.getString(ctx, "app_userid");
		LogUtil.debug("user", "ticket=" + ticket + ",userid=" + userid);
		if (ticket.equals("") || userid.equals("") || ticket == null || userid == null) {
			return false;
		}
		return true;
	}

	/**
	 * 获取用户ID
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getUserId(Context ctx) {
		return PrefsHelper.getString(ctx, "app_userid");
	}

	/**
	 * 清除用户登录信息
	 * 
	 * @param ctx
	 */
	public static void clearLoginInfo(Context ctx) {
		// Removes the ticket and user id that isLoggedIn checks, plus the phone number and
		// password that requestWithCredentials sends again.
		PrefsHelper.remove(ctx, "phone_number");
		PrefsHelper.remove(ctx, "app_ticket");
		PrefsHelper.remove(ctx, "app_userid");
		PrefsHelper.remove(ctx, "password");
	}

	/**
	 * 拨打客服热线
	 * 
	 * @param ctx
	 */
	public static void callPhone(Context ctx) {
		try {
			// ACTION_DIAL only opens the dialer with the number filled in and places no call. When
			// no app handles it, startActivity throws ActivityNotFoundException, which becomes the
			// toast below.
			Intent it = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ctx.getString(R.string.phonenum)));
			ctx.startActivity(it);
		} catch (Exception e) {
			AppUtil.showToast(ctx, "没有可用的拨打电话程序");
		}
	}
	/**
	 * 拨打保险热线
	 * 
	 * @param ctx
	 */
	public static void callCarInsurancePhone(Context ctx) {
		try {
			// Works as callPhone does, but takes the number from the insurance-line string
			// resource.
			Intent it = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ctx.getString(R.string.phonenum_for_car_insurance)));
			ctx.startActivity(it);
		} catch (Exception e) {
			AppUtil.showToast(ctx, "没有可用的拨打电话程序");
		}
	}

	/**
	 * 获取用户绑定的手机号码
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getPhoneNumber(Context ctx) {
		String phoneNum = PrefsHelper.getString(ctx, "phone_number");
		// An empty stored value becomes null, so callers only test for null.
		if (phoneNum.equals("") || phoneNum == null) {
			return null;
		}
		return phoneNum;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 保留一位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String formatOneDecimal(double d) {
		// Uses the default locale and rounds half-up: 2.46 gives "2.5". Some locales print a comma
		// as the decimal separator.
		return String.format("%.1f", d);
	}

	/**
	 * 从毫秒格式化获取时间yyyy年MM月
	 * 
	 * @param date
	 * @return
	 */
	public static String formatYearMonth(long date) {
		Date dat = new Date(date);
		// Formats in the device's default time zone. A new SimpleDateFormat is built on each call,
		// so calls share no formatter state.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		return sdf.format(dat);
	}

	/**
	 * 从毫秒格式化获取时间 yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDate(long date) {
		Date dat = new Date(date);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(dat);
	}

	/**
	 * 格式化字符万
	 * 
	 * @param value
	 * @return
	 */
	public static String formatTenThousand(String value) {
		String ret = "";
		// value must not be null. An empty string gives "", and a non-numeric one throws
		// NumberFormatException. The value is parsed as a float and then divided: "1234567" gives
		// 123.4567 → "123.46万".
		if (!value.equals("")) {
			double f = Float.parseFloat(value);
			ret = String.format("%.2f", f / 10000) + "万";
		}
		return ret;
	}

	/**
	 * 从毫秒格式化获取时间 yyyy-MM-dd kk:mm
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDateTime(long date) {
		Date dat = new Date(date);
		// The kk pattern is the hour from 1 to 24, so midnight prints as 24, not 00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");
		return sdf.format(dat);
	}

	/**
	 * 判断字符串是否为数字字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// An empty string returns true because the loop never runs. Only Character.isDigit is
		// tested, so "-1" and "1.5" are false, while digits from other scripts count as true.
		boolean isNumeric = true;
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			isNumeric = Character.isDigit(chars[i]);
			if (!isNumeric) {
				break;
			}
		}
		return isNumeric;
	}

	public static void showToast(Context ctx, String msg) {
		// Inflates the custom toast layout with no parent and shows it centred with the Toast
		// default duration. R.layout.view_toast must contain R.id.toast_tv.
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View toastView = inflater.inflate(R.layout.view_toast, null);

		Toast mToast = new Toast(ctx);
		mToast.setView(toastView);

		TextView tv = (TextView) toastView.findViewById(R.id.toast_tv);
		tv.setText(msg);

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	/**
	 * Below 10000 the plain integer is returned. From 10000 up to 1e8 it is divided by 10000 with
	 * "#.#" (one optional decimal, half-even rounding): 12345 → "1.2万", 20000 → "2万". From 1e8 up
	 * the unit is 亿: 150000000 → "1.5亿". Negative counts stay plain.
	 */
	public static String formatCount(int count) {
		Double dCount = (double) count;
		String result = count + "";
		if (dCount >= 10000 && dCount < 100000000) {
			DecimalFormat df = new DecimalFormat("#.#");
			result = df.format(dCount / 10000) + "万";
		} else if (dCount >= 100000000) {
			DecimalFormat df = new DecimalFormat("#.#");
			result = df.format(dCount / 100000000) + "亿";
		}
		return result;
	}

	/**
	 * 请求ticket操作
	 * 
	 * @param ctx
	 * @param phoneNum
	 */
	public static void launchTask(Context ctx, String phoneNum, String password) {
		CasAuth.requestTicket(ctx, phoneNum, password);
	}

	public static void requestWithCredentials(Context ctx, String tgt, int mode) {
		// The login mode is set before login runs. The stored phone number and password are sent
		// with the given tgt to the app base URL.
		CasAuth.setLoginMode(mode);
		CasAuth.login(ctx, ApiUrls.getAppBaseUrl(), PrefsHelper.getString(
				ctx, "phone_number"), PrefsHelper.getString(ctx,
				"password"), tgt);
	}

	/**
	 * Returns value from the first occurrence of begin onward, begin included, so ("A 2015款 B",
	 * "2015") gives "2015款 B". An empty or null begin, or one not found, returns value unchanged.
	 * value must not be null.
	 */
	public static String substringFrom(String value, String begin) {

		if (TextUtils.isEmpty(begin)) {
			return value;
		}

		if (value.contains(begin)) {

			int beginIndex = value.indexOf(begin);

			return value.substring(beginIndex);
		} else {
			return value;
		}

	}
	/**
	 * 将车型名称拆分为两段分别显示，返回第一段
	 */
	public static String setPriceText(TextView down,
			TextView other, String text, String key, String key1, String value) {

		// The result is the first part, the one shown in down. Branch one runs when text contains
		// key followed by 款. down gets the text before the first occurrence of key, untrimmed, and
		// other gets everything from that occurrence on: "ABC 2015款 1.8T" with key "2015" gives
		// "ABC " and "2015款 1.8T".
		String downPrice = "";
		String otherPrice = "";
		if (text != null && key != null
				&& text.contains(key + "款")) {
			int index = text.indexOf(key);
			try {
				downPrice = text.substring(0, index);
				if (down != null) {
					down.setText(downPrice);
				}
				if (!TextUtils.isEmpty(key)) {
					if (text.contains(key)) {
						text = text.substring(text.indexOf(key));
					}
				}
				if (other != null) {
					other.setText(text);
				}
			} catch (Exception e) {
				downPrice = "";
			}
		} else if (text != null
				&& (text == null ? false : Pattern
						.compile(".*\\d+款.*").matcher(text).matches())) {

			// The index is taken on the trimmed text, so both substrings must also use the trimmed
			// text. Up to four characters before the first 款 are kept together with 款 in the second
			// part.
			int index = text.trim().indexOf("款");
			downPrice = text.trim().substring(0, Math.max(0, index - 4)).trim();
			otherPrice = text.trim().substring(Math.max(0, index - 4)).trim();
			// When 款 falls within the first four characters, the first part is empty, and key1 and
			// value are shown instead.
			if (downPrice.equals("")) {
				downPrice = key1 + " " + value;
			}
			if (down != null) {
				down.setText(downPrice);
			}
			if (other != null) {
				other.setText(otherPrice);
			}
		} else {
			// Branch three needs non-null text, key1 and value. The first part is built from key1
			// and value. The second part is text with them removed: when value doesn't contain
			// key1, every occurrence of each is replaced away. Otherwise the lengths of key1 and
			// value are cut from the front, which assumes text starts with them.
			downPrice =  key1 + " " + value;
			if (down != null) {
				down.setText(downPrice);
			}
			if (!value.contains(key1)) {
				otherPrice = text.trim().replace(key1.trim(), "").trim()
						.replace(value, "").trim();
			} else {
				otherPrice = text.trim().substring(key1.trim().length()).trim()
						.substring(value.trim().length()).trim();
			}
			if (key != null) {
				// When key is present, the year marker is put back in front: key "2015" and
				// remainder "1.8T" give "2015款 1.8T".
				otherPrice = key + "款 " + otherPrice;
			}
			if (other != null) {
				other.setText(otherPrice);
			}
		}
		return downPrice;
	}
	/**
	 * Like String.indexOf, but a null or empty needle gives -1 instead of 0. value must not be
	 * null.
	 */
	public static int indexOfSafe(String value, String index) {
		if (!TextUtils.isEmpty(index)) {
			if (value.contains(index)) {
				return  value.indexOf(index);
			}
		}
		return -1;
	}
	public static void queryCarInfo(Context ctx, HttpClient client, int carId,
			String submitType, String referFrom) {

		// The response goes to a new ContactCallback bound to ctx. The third and fourth URL
		// arguments are submitType and referFrom.
		client.sendRequestWithOptions(ApiUrls.getMessageUrl(String.valueOf(carId), submitType,
				referFrom, ""), new ContactCallback(ctx), 1, false, false);
	}
	
	public static void queryCarInfo(Context ctx, HttpClient client, int carId,
			String submitType) {

		// This overload puts an empty string in the submitType position and passes submitType
		// where the other overload passes referFrom.
		client.sendRequestWithOptions(ApiUrls.getMessageUrl(String.valueOf(carId), "",
				submitType, ""), new ContactCallback(ctx), 1, false, false);
	}
	
	public static void openAdsPage(String url, Context ctx, String title) {

		// The page URL and title travel as the "url" and "title" extras to AdsActivity.
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.setClass(ctx, AdsActivity.class);
		ctx.startActivity(intent);
	}
	/**
	 * 读取配置文件 HostConfig.xml，并把结果写入ApiConfig
	 */
	public static void loadHostConfig(Context ctx) {

		List<EnvironmentBean> environments = null;

		// Parse failures are only printed. Whatever environments the handler collected before the
		// failure are still used below.
		EnvironmentXmlHandler handler = new EnvironmentXmlHandler();

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// the handler matches elements by their local name, which only a namespace-aware parser fills
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(handler);

			InputStream is = ctx.getAssets().open("HostConfig.xml");

			parser.parse(is, handler);

		} catch (Exception e) {
			e.printStackTrace();
		}

		environments = handler.getEnvironments();

		int selectedIndex = 0;

		if (environments != null && environments.size() > 0) {

			// The last entry whose code equals ApiConfig.appCode wins, and index 0 is the
			// fallback: codes [dev, test, prod] with appCode "prod" select index 2, and no match
			// selects dev. With an empty list, ApiConfig is left untouched.
			for (int i = 0; i < environments.size(); i++) {
				if (ApiConfig.appCode.equals(environments.get(i).getCode())) {
					selectedIndex = i;
				}
			}

			ApiConfig.baseUrl = environments.get(selectedIndex).getBaseUrl();
			ApiConfig.mpptBaseUrl = environments.get(selectedIndex).getMpptBaseUrl();
			ApiConfig.ticketUrl = environments.get(selectedIndex).getTicketUrl();
			ApiConfig.financeLoanUrl = environments.get(selectedIndex).getFinanceLoanUrl();
			ApiConfig.loanScheduleUrl = environments.get(selectedIndex).getLoanScheduleUrl();
			// licenseUploadUrl is replaced only when the environment defines one, so otherwise its
			// current value stays.
			if (environments.get(selectedIndex).getLicenseUploadUrl() != null) {
				ApiConfig.licenseUploadUrl = environments.get(selectedIndex).getLicenseUploadUrl();
			}

			// Runs after all the assignments, so refreshUrls sees the new base values.
			ApiConfig.refreshUrls();
		}

	}
	public static void setViewHeightRatio(Activity activity, View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// 7% of the display height, truncated: 1920px gives 134.4 → 134.
		params.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.07);
		view.setLayoutParams(params);
	}
	/*
	 * 判断是否存在底部navigationbar
	 */
	public static boolean hasSmartBar() {

		boolean hasSmartBar = false;
		try {
			// Build.hasSmartBar is looked up by reflection because it exists only on some vendor
			// builds. Elsewhere getMethod throws NoSuchMethodException and the result is false.
			Class<?> c = Class.forName("android.os.Build");
			Method method = c.getMethod("hasSmartBar");
			hasSmartBar = (Boolean) method.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return hasSmartBar;
	}
	public static String getUmengChannel(Context ctx) {
		String channel = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			// Reads the channel meta-data from the manifest. With no meta-data bundle the
			// NullPointerException is caught and null is returned. If the bundle exists but lacks
			// the key, String.valueOf(Object) turns the null into the string "null".
			Object value = applicationInfo.metaData.get("UMENG_CHANNEL");
			channel = String.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}
	public static String getVersionName(Context ctx) {
		// Returns "" when the package lookup fails; getVersionCode returns -1 in that case.
		String versionName = "";
		try {
			// ---get the package info---
			String pkName = ctx.getPackageName();
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkName,
					0);
			versionName = pi.versionName;

		} catch (Exception e) {

		}
		return versionName;
	}

	public static int getVersionCode(Context ctx) {
		int versioncode = -1;
		try {
			String pkName = ctx.getPackageName();
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkName,
					0);
			versioncode = pi.versionCode;

		} catch (Exception e) {
		}
		return versioncode;
	}
	/**
	 * 渠道名转换为渠道编号
	 */
	public static String getChannelCode(String channelName) {
		// Fixed table with exact, case-sensitive matching. Null, empty and unknown names,
		// including the "null" string that getUmengChannel can return, all give "".
		if (channelName == null || channelName.equals("")) {
			return "";
		}
		if (channelName.equals("pellelin")) {
			return "70";
		}
		if (channelName.equals("ms")) {
			return "71";
		}
		if (channelName.equals("wc")) {
			return "72";
		}
		if (channelName.equals("qr")) {
			return "73";
		}
		if (channelName.equals("qqcampaign")) {
			return "95";
		}
		if (channelName.equals("lenovo")) {
			return "86";
		}
		if (channelName.equals("tencent")) {
			return "75";
		}
		if (channelName.equals("360")) {
			return "76";
		}
		if (channelName.equals("androidMarket")) {
			return "78";
		}
		if (channelName.equals("anzhi")) {
			return "77";
		}
		if (channelName.equals("wandoujia")) {
			return "82";
		}
		if (channelName.equals("xiaomi")) {
			return "88";
		}
		if (channelName.equals("huawei")) {
			return "85";
		}
		if (channelName.equals("baidu")) {
			return "79";
		}
		if (channelName.equals("91")) {
			return "80";
		}
		if (channelName.equals("yingyonghui")) {
			return "87";
		}
		if (channelName.equals("mumayi")) {
			return "81";
		}
		if (channelName.equals("meizu")) {
			return "83";
		}
		return "";

	}
	public static String getCityAreaId(Context mContext, String cityName) {
		// The cached city list is read from result.result of the stored JSON. The areaId of the
		// first entry whose name equals cityName exactly is returned, and "" when the cache is
		// empty or nothing matches.
		String cityStr = PrefsHelper.getString(mContext, "cityJson");
		String areaId="";
		if (!cityStr.isEmpty()) {
			JSONArray city=JSON.parseObject(cityStr).getJSONObject("result").getJSONArray("result");
			
			if (city!=null) {
				for (int i = 0; i < city.size(); i++) {
					if (city.getJSONObject(i).getString("name").equals(cityName)) {
						areaId= city.getJSONObject(i).getString("areaId");
						break;
					}
				}
			}
		}
		return areaId;
	}
	public static void highlightText(TextView text, String origin, int start, int end, int size) {
		// Splits origin into [0,start), [start,end) and [end,length) and colours only the middle
		// part. The indices must satisfy 0 ≤ start ≤ end ≤ length. origin is not HTML-escaped, so
		// a '<' in it is read as markup. Example: "共12辆" with start 1 and end 3 highlights "12".
		String origin1 = origin.substring(0, start);
		String origin2 = origin.substring(start, end);
		String origin3 = origin.substring(end, origin.length());
		text.setText(Html.fromHtml(
			      "<font color='#666666' size='"+size+"'>" +origin1+ "</font>"
			    + "<font color='#ff6600'" + "  size='"+size+"'>" + origin2 + "</font><font color='#666666' size='"+size+"'>"+origin3+"</font>"));

	}
	/*
	 * 保存违章查询的条件及查询结果
	 */
	public static void saveIllegalResult(Context context, String resultStr, List<IllegalConditionResultBean> list) {
		String str = null;
		// The new entry is always put at index 0, so the newest result comes first. Keys are not
		// checked, so saving the same resultStr twice keeps two entries.
		if (TextUtils.isEmpty(PrefsHelper.getString(context, "illegal_save_data"))) {
			List<IllegalJsonToStringBean> listIllegal = new ArrayList<IllegalJsonToStringBean>();
			listIllegal.add(0, new IllegalJsonToStringBean(resultStr, list));
			str = JSON.toJSONString(listIllegal);
		} else {
			List<IllegalJsonToStringBean> listIllegal = JSON.parseArray(PrefsHelper.getString(context, "illegal_save_data"),
					IllegalJsonToStringBean.class);
			listIllegal.add(0, new IllegalJsonToStringBean(resultStr, list));
			str = JSON.toJSONString(listIllegal);
		}
		PrefsHelper.saveString(context, "illegal_save_data", str);
	}

	/*
	 * 当进行下拉刷新时如果查询结果没有错误信息则删除之前保存的信息
	 */
	public static void removeIllegalResult(Context context, String resultStr) {

		List<IllegalJsonToStringBean> listIllegal = JSON.parseArray(PrefsHelper.getString(context, "illegal_save_data"),
				IllegalJsonToStringBean.class);
		int i = 0;
		// i advances only when nothing was removed, so adjacent matches are all removed, not every
		// second one.
		while (i < listIllegal.size()) {
			if (listIllegal.get(i).getKey().equals(resultStr)) {
				listIllegal.remove(i);
			} else {
				i++;
			}
		}
		PrefsHelper.saveString(context, "illegal_save_data", JSON.toJSONString(listIllegal));

	}

	public static void updateIllegalResult(Context context, String resultStr, List<IllegalConditionResultBean> list) {

		List<IllegalJsonToStringBean> listIllegal = JSON.parseArray(PrefsHelper.getString(context, "illegal_save_data"),
				IllegalJsonToStringBean.class);
		// Each entry keyed resultStr is replaced in place by a new bean with the same key and the
		// given list, so order is kept.
		for (int i = 0; i < listIllegal.size(); i++) {
			if (listIllegal.get(i).getKey().equals(resultStr)) {
				listIllegal.remove(i);
				listIllegal.add(i, new IllegalJsonToStringBean(resultStr, list));
			}
		}
		PrefsHelper.saveString(context, "illegal_save_data", JSON.toJSONString(listIllegal));

	}

	public static void replaceIllegalResult(Context context, String resultStr, String oldResultStr,
			List<IllegalConditionResultBean> list) {

		List<IllegalJsonToStringBean> listIllegal = JSON.parseArray(PrefsHelper.getString(context, "illegal_save_data"),
				IllegalJsonToStringBean.class);
		// Entries keyed resultStr are replaced at the same position by a bean keyed oldResultStr
		// with the given list, which changes the entry's key.
		for (int i = 0; i < listIllegal.size(); i++) {
			if (listIllegal.get(i).getKey().equals(resultStr)) {
				listIllegal.remove(i);
				listIllegal.add(i, new IllegalJsonToStringBean(oldResultStr, list));
			}
		}
		PrefsHelper.saveString(context, "illegal_save_data", JSON.toJSONString(listIllegal));

	}

	/*
	 * 进行刷新时更新list
	 */
	public static void updateIllegalList(Context context, List<IllegalJsonToStringBean> jsonBean) {

		List<IllegalJsonToStringBean> listIllegal = JSON.parseArray(PrefsHelper.getString(context, "illegal_save_data"),
				IllegalJsonToStringBean.class);
		// Copies the list from every bean in jsonBean whose key matches a stored entry. If several
		// match, the last one wins. Stored entries without a match stay as they are, and beans
		// with no stored entry are not added.
		for (int i = 0; i < listIllegal.size(); i++) {
			for (IllegalJsonToStringBean bean : jsonBean) {
				if (bean.getKey().equals(listIllegal.get(i).getKey())) {
					listIllegal.get(i).setList(bean.getList());
				}
			}
		}
		PrefsHelper.saveString(context, "illegal_save_data", JSON.toJSONString(listIllegal));
	}

	public static List<IllegalJsonToStringBean> getIllegalList(Context context) {

		// Returns null when nothing is stored. Otherwise it gives a newly parsed list, so changing
		// it doesn't change the stored data.
		return TextUtils.isEmpty(PrefsHelper.getString(context, "illegal_save_data")) ? null : JSON.parseArray(
				PrefsHelper.getString(context, "illegal_save_data"), IllegalJsonToStringBean.class);
	}
	@SuppressWarnings("deprecation")
	public static void setSwipeListHeight(Context mContext, SwipeListView rulesList) {
		int i = 0;
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = rulesList.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Rows are summed as in setListViewHeight, but no null check is made here, so the adapter
		// must return a view for every position.
		for (i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, rulesList);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = rulesList.getLayoutParams();
		int a = totalHeight + (rulesList.getDividerHeight() * (listAdapter.getCount() - 1));
		int winNumbers = 0;
		
		Resources resources = mContext.getResources();
	    // The system bool config_showNavigationBar decides whether the navigation bar height is
	    // subtracted. Without that resource, the full heightPixels is used.
	    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
	    boolean hasNavigationBar =  false;
	    if (id > 0) {
	        hasNavigationBar = resources.getBoolean(id);
	    } else {
	        hasNavigationBar = false;
	    }
	    if(hasNavigationBar){
	    	int winSize=mContext.getResources().getDisplayMetrics().heightPixels;
	    	Resources rs  = mContext.getResources();
	        int rid = rs.getIdentifier("navigation_bar_height","dimen", "android");
	        
	        int navigationBarHeight = rid > 0 ? rs.getDimensionPixelSize(rid) : 0;
	        winNumbers = winSize-navigationBarHeight;
	    }else{
	    	winNumbers = mContext.getResources().getDisplayMetrics().heightPixels;
	    }
		
		// Worked case: heightPixels 1920 minus a 144px bar gives 1776. A 150px list_title_height
		// leaves 1626, and a 40px list_margin_bottom caps the list at 1586. Content of 2000px is
		// clipped to 1586, while 800px stays 800. getDimension gives float pixels, and the cast
		// truncates.
		int maxA = (int) (winNumbers - mContext.getResources().getDimension(R.dimen.list_title_height));
		if (a > (maxA - mContext.getResources().getDimension(R.dimen.list_margin_bottom))) {
			params.height = (int) (maxA - mContext
					.getResources().getDimension(R.dimen.list_margin_bottom));
		} else {
			params.height = totalHeight
					+ (rulesList.getDividerHeight() * (listAdapter.getCount() - 1));
		}
		rulesList.setLayoutParams(params);
	}

	/**
	 * 记录点击次数
	 * 
	 * @param mContext
	 * @param key
	 * @param type
	 */
	public static void recordClickCount(Context mContext, String key, String type) {

		// Stores "{count:N,time:T}" with unquoted keys, which JSONObject.parseObject accepts. T is
		// the time in ms when the current window began.
		String json = PrefsHelper.getString(mContext, key + type);
		Date d = new Date();
		if (TextUtils.isEmpty(json)) {
			PrefsHelper.saveString(mContext, key + type, "{count:1,time:" + d.getTime() + "}");
		} else {
			String count = JSONObject.parseObject(json).getString("count");
			String time = JSONObject.parseObject(json).getString("time");
			// Within one hour of T, the count rises while it is below 2. A record at count 2
			// starts a new window. Trace: first call {1,T0}, second {2,T0}, third {1,T2}. Outside
			// the hour the count also restarts at 1.
			if (TimeUtil.isWithinOneHour(time)) {
				if (Integer.parseInt(count) < 2) {
					PrefsHelper.saveString(mContext, key + type, "{count:" + (Integer.parseInt(count) + 1)
							+ ",time:" + time + "}");
				} else {
					PrefsHelper.saveString(mContext, key + type, "{count:1,time:" + d.getTime() + "}");
				}
			} else {
				PrefsHelper.saveString(mContext, key + type, "{count:1,time:" + d.getTime() + "}");
			}
		}
	}

	/**
	 * Returns false only when the record is within an hour and its count is 2 or more. A missing
	 * record gives true. An expired one is cleared to "" and gives true. Call it before
	 * recordClickCount to allow two actions per window.
	 */
	public static boolean checkClickCount(Context mContext, String key, String type) {
		boolean result = true;
		String json = PrefsHelper.getString(mContext, key + type);
		if (!TextUtils.isEmpty(json)) {
			String count = JSONObject.parseObject(json).getString("count");
			String time = JSONObject.parseObject(json).getString("time");
			if (TimeUtil.isWithinOneHour(time)) {
				if (Integer.parseInt(count) < 2) {
					result = true;
				} else {
					result = false;
				}
			} else {
				PrefsHelper.saveString(mContext, key + type, "");
			}
		}
		return result;
	}
	private static String encodeUtf8(String encodeStr){
        StringBuffer temp = new StringBuffer();
        temp.append(encodeStr);
        String encodedStr = "";
        try {
            // The UTF-8 bytes are turned back into a String with the platform default charset
            // before form-encoding, so spaces become "+" and reserved characters become %XX. It
            // returns "" if the charset is unsupported.
            encodedStr = URLEncoder.encode(new String(temp.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedStr;
    }
	public static String doubleEncode(String encodeStr){
        // Encoding twice escapes the '%' and '+' made by the first pass: "a b" → "a+b" → "a%2Bb",
        // and "/" → "%2F" → "%252F".
        return encodeUtf8(encodeUtf8(encodeStr));
    }
	/**
	 * 显示居中toast
	 * @param view 所需要显示的view
	 * @param mContext 上下文本
	 * @param resId 要显示的内容的id
	 */
	public static void showCenterToast(View view,Context mContext,int resId){
		// view must contain R.id.tv_toast_content. The toast is centred and shifted 50px down, and
		// shows for LENGTH_SHORT.
		TextView textView = (TextView) view.findViewById(R.id.tv_toast_content);
		textView.setText(resId);
		Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
	}
	@SuppressLint("NewApi")
	public static void setGridViewHeight(android.widget.GridView gridView) { 
        // 获取GridView对应的Adapter 
        android.widget.ListAdapter listAdapter = gridView.getAdapter(); 
        if (listAdapter == null) { 
            return; 
        } 
        
         // The column count is fixed at 4 and not read from the GridView. Only the first item of
         // each row is measured (0, 4, 8, …), so 10 items give 3 rows. Vertical spacing is not
         // added.
         int columns=4; 
         
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i+=columns) { 
                View listItem = listAdapter.getView(i, null, gridView); 
                listItem.measure(0, 0); // 计算子项View 的宽高
                // 统计所有行的总高度 
                totalHeight += listItem.getMeasuredHeight() ; 
        } 

        android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams(); 
        params.height = totalHeight; 
        gridView.setLayoutParams(params); 
	} 	
	public static boolean isCurrentCity(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return false;
		}
		// Removes every 市 before comparing, so "北京市" matches a defaultArea of "北京". Null or empty
		// names are never the current city.
		return cityName.replace("市", "").equals(RegionConfig.defaultArea);
	}

	/** 
	 * @param v 一个输入框View 
	* 隐藏软键盘
	 */ 
	public static void hideKeyboard(View v){ 
	        InputMethodManager  imm = (InputMethodManager)(v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
	        // isActive() with no arguments tells whether the input method is active for any view.
	        // The keyboard is then hidden for v's window token.
	        if(imm.isActive()){
	            imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0); 
	        } 
	         
	}
	
	private static String getActivityClassName(Context context, String title) {
		
		// jump_title and jump_activity are parallel arrays. The title at index i maps to the
		// activity class name at the same index, the first match wins, and "" is returned when
		// none matches.
		String[] titleList = context.getResources().getStringArray(R.array.jump_title);
		String[] pageNameList = context.getResources().getStringArray(R.array.jump_activity);
		
		for(int i = 0; i < titleList.length; i++) {
			
			if(titleList[i].equals(title)) {
				
				return pageNameList[i];
			}
		}
		
		return "";
	}
	
	public static Intent createJumpIntent(Context context, String title) {
		
		String PACKAGE_NAME = "com.pellelin.app.activity";
		
		// These two titles never get an intent, and the method returns null for them.
		if (title.equals(context.getString(R.string.buy_car_first))
				|| title.equals(context.getString(R.string.sellcar))) {
			
			return null;
		}
		
		String className = getActivityClassName(context, title);
		
		Class<?> targetActivityName = null;
		
		try {
			// An empty class name becomes "com.pellelin.app.activity.", which is not found, and
			// the method returns null.
			targetActivityName = Class.forName(PACKAGE_NAME + "." + className);
			
		} catch (ClassNotFoundException e) {
			
			e.printStackTrace();
		}
		
		if (targetActivityName != null) {

			Intent intent = new Intent();
			intent.setClass(context, targetActivityName);

			String[] title_value = context.getResources().getStringArray(R.array.jump_title);

			// Extras depend on the title's position in jump_title, so reordering that array
			// changes which extras are sent. Titles are compared in order, so one that matches no
			// entry reads up to index 23. Matching entries with empty branches get an intent with
			// no extras.
			if (title_value[2].equals(title)) {

			} else if (title_value[3].equals(title)) {

				// Index 3 opens the screen in price mode, and index 4 in level mode.
				intent.putExtra("activity_type", BuyCarbyPriceOrLevelActivity.TYPE_PRICE);

			} else if (title_value[4].equals(title)) {

				intent.putExtra("activity_type", BuyCarbyPriceOrLevelActivity.TYPE_LEVEL);

			} else if (title_value[5].equals(title)) {

			} else if (title_value[6].equals(title)) {

				// Indices 6 to 10 pass the title together with a source type from SourceTypes.
				intent.putExtra("selected_title_name", title);
				intent.putExtra("selected_theme_type", SourceTypes.sourceType8);

			} else if (title_value[7].equals(title)) {

				intent.putExtra("selected_title_name", title);
				intent.putExtra("selected_theme_type", SourceTypes.sourceType5);

			} else if (title_value[8].equals(title)) {

				intent.putExtra("selected_title_name", title);
				intent.putExtra("selected_theme_type", SourceTypes.sourceType4);

			} else if (title_value[9].equals(title)) {

				intent.putExtra("selected_title_name", title);
				intent.putExtra("selected_theme_type", SourceTypes.sourceType3);

			} else if (title_value[10].equals(title)) {

				intent.putExtra("selected_title_name", title);
				intent.putExtra("selected_theme_type", SourceTypes.sourceType7);

			} else if (title_value[11].equals(title)) {

			} else if (title_value[12].equals(title)) {

			} else if (title_value[13].equals(title)) {

			} else if (title_value[14].equals(title)) {

			} else if (title_value[15].equals(title)) {

				// Indices 15 and 16 share a target and tell it apart by the value 1 or 2.
				intent.putExtra("type_authenticate_qualitygurantee", 1);

			} else if (title_value[16].equals(title)) {

				intent.putExtra("type_authenticate_qualitygurantee", 2);

			} else if (title_value[17].equals(title)) {

			} else if (title_value[18].equals(title)) {

			} else if (title_value[19].equals(title)) {

			} else if (title_value[20].equals(title)) {

			} else if (title_value[21].equals(title)) {

			} else if (title_value[22].equals(title)) {

			} else if (title_value[23].equals(title)) {

			}

			return intent;
		}
		
		return null;
	}
	public static void sendAppRequest(Context ctx, int carId, String submitType, String appHelpKey, String extraAppBar) {
        String cityName = RegionConfig.defaultCityName;
        // The nationwide name 全国 maps to area "0". Other cities use the cached lookup, which may
        // give "". The ticket parameter carries only the login flag, "1" or "0", not the stored
        // ticket.
        String areaId = "全国".equals(cityName) ? "0" : AppUtil.getCityAreaId(ctx, cityName);
        String ticket = AppUtil.isLoggedIn(ctx) ? "1" : "0";
        HttpClient client = new HttpClient(ctx);
        // extraAppBar is appended to the URL as-is, and no callback is given. A new HttpClient is
        // made on each call.
        client.sendRequest(
                ApiUrls.getClueUrl(String.valueOf(carId), areaId,
                        cityName, ticket, submitType, appHelpKey) + extraAppBar, null , 0);

    }

	/**
	 * 首付金额(元)显示为"x.xx万",为空时显示"--万"
	 */
	public static String formatDownPayment(String amount) {
		// Null or empty gives "--万". Otherwise the amount is divided by 10000 and shown with two
		// decimals: "156000" → "15.60万". A non-numeric amount throws NumberFormatException.
		if (TextUtils.isEmpty(amount)) {
			return "--万";
		}
		return String.format("%.2f", Float.parseFloat(amount) / 10000.0) + "万";
	}
}
