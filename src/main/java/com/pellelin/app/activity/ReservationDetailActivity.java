/*
 * Shows the details of one car reservation. For a logged-in user, bookingId comes from the intent,
 * the detail is fetched from the server, and onResult parses the reply into a MyReservationCarBean
 * for fillDetails. For a logged-out user, reservations stored locally are read sorted on
 * bookingTime, and the one at the intent's position is rendered directly. A failed reply shows a
 * reload button whose listener repeats the same request. The cancel button opens the scan screen
 * with the vin that fillDetails last stored.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约详情页
 */
public class ReservationDetailActivity extends AppActivity implements View.OnClickListener, ResultCallback {

	private RelativeLayout contactLayout;
	private RelativeLayout reservationLayout;
	private LinearLayout bottomLayout;
	private PopupWindow popupWindow;
	HttpClient requester;
	private TextView cancelView;
	private TextView payDepositView;
	private TextView vehicleNoView;
	private TextView titleView2;
	private TextView descView;
	private TextView priceView;
	private TextView distanceView;
	private TextView yearView;
	private TextView locationView;
	private TextView reservationTimeView;
	private TextView reservationLocationView;
	private ImageView imageView;
	// 登录用户在我的预约里面携带的id
	String bookingId;
	/**
	 * Placed between brand and model in the heading.
	 */
	private String separator = " ";
	// 业务代码
	private final String bizCode = "10051";
	// 业务类型
	private final String bizType = "2";
	// 从本地取出的预约详情
	private MyReservationCarBean reservation;
	// 数据库工具类的对象实例
	private DbUtils dbUtils;
	// 接收item项的position
	private int position = -1;

	private String vin;

	android.view.View.OnClickListener clickListener = new ReservationCancelClickListener(this);
	private Resources resources;

	// 供监听器调用：重新请求预约详情
	static void requestDetail(ReservationDetailActivity activity) {
		// requester is only created in the logged-in branch of onCreate, so this helper depends on
		// that branch having run.
		String url = ApiUrls.getBookingIdUrl("10051", "2", activity.bookingId);
		activity.requester.sendRequestWithOptions(url, activity, 1, true, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_detail);
		resources = getResources();
		// 获得传递过来的数据
		if (!AppUtil.isLoggedIn(this)) { //未登录
			// -1 means no position was passed; the lookup below is then skipped, reservation stays
			// null and no details are filled.
			position = getIntent().getIntExtra("position", -1);
			List<MyReservationCarBean> reservations = new ArrayList<MyReservationCarBean>();
			dbUtils = DbUtils.create(this, "pinganapp");
			try {
				reservations = dbUtils.findAll(Selector.from(MyReservationCarBean.class).orderBy("bookingTime", true));
				// The record is chosen by index into the sorted list, so the caller's position
				// must match that same bookingTime order.
				if ((-1 != position) && (reservations != null) && (reservations.size() > 0)) {
					reservation = reservations.get(position);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			bookingId = getIntent().getStringExtra("bookingId");
		}
		setTitleText(getResources().getString(R.string.reservation));
		setLeftButtonVisible(true);
		reservationLayout = (RelativeLayout) findViewById(R.id.reservation);
		cancelView = (TextView) findViewById(R.id.cancel_reservation);
		payDepositView = (TextView) findViewById(R.id.pay_deposit);
		vehicleNoView = (TextView) findViewById(R.id.tv_tocitemid);
		imageView = (ImageView) findViewById(R.id.iv_reservation);
		titleView2 = (TextView) findViewById(R.id.title);
		contactLayout = (RelativeLayout) findViewById(R.id.contact_custom);
		contactLayout.setOnClickListener(this);
		titleView2 = (TextView) findViewById(R.id.title);
		descView = (TextView) findViewById(R.id.des);
		priceView = (TextView) findViewById(R.id.price);
		yearView = (TextView) findViewById(R.id.year);
		locationView = (TextView) findViewById(R.id.location);
		distanceView = (TextView) findViewById(R.id.distance);
		reservationTimeView = (TextView) findViewById(R.id.reservation_time);
		reservationLocationView = (TextView) findViewById(R.id.reservation_location);
		// Only here is requester created; the logged-out path never builds a network client.
		if (AppUtil.isLoggedIn(this)) {
			requester = new HttpClient(this);
			String url = ApiUrls.getBookingIdUrl(bizCode, bizType, bookingId) ;
			requester.sendRequestWithOptions(url, this, 1, true, true);
		} else {
			if (reservation != null) {
				fillDetails(reservation);
			}
		}
		cancelView.setOnClickListener(this);
		payDepositView.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_reservation_detail_bottom);
		// The bottom bar is 8% of screen height, e.g. 1920 px gives 153.6, cut to 153 by the int
		// cast.
		int height = AppUtil.getScreenHeight(this);
		double bottom = height * 0.08;
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) bottom);
		mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setGravity(Gravity.BOTTOM);

		bottomLayout.setLayoutParams(mParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_reservation :
				// 跳转至扫描界面
				Intent error = new Intent();
				// vin is null until fillDetails has run, so the scan screen may get no vin.
				error.putExtra("is_auth_compare", true);
				error.putExtra("vin", vin);
				error.setClass(this, ErcodeScanActivity.class);
				startActivity(error);
				break;
			case R.id.contact_custom:
				AppUtil.callPhone(this);
				break;
			case 627258163 :
				AppUtil.showToast(this, "shanchu !");
				break;
		}
	}

	/**
	 * Returns true only when a popup existed, was showing and has now been dismissed, so a caller
	 * can tell whether anything was closed.
	 */
	public final boolean dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public final void onResult(int requestType, String url, Object responseObject) {
		// The second argument carries the status compared with FilterOptions.successCode; on a
		// match the content is shown and the reload view is hidden.
		if (FilterOptions.successCode.equals(url)) {
			ErrorViews.showContentHidingReload(reservationLayout);
			// A reply without a "result" object skips rendering and shows no message.
			JSONObject resultJson = JSON.parseObject(responseObject.toString()).getJSONObject("result");
			if (resultJson != null) {
				resultJson.getJSONArray("resultList");
				// 使用json工具将得到的json数据封装为一个对象
				MyReservationCarBean reservation = JSON.toJavaObject(resultJson, MyReservationCarBean.class);
				if (reservation != null) {
					fillDetails(reservation);
				} else {
					AppUtil.showToast(this, "数据为空");
				}
			}
		} else {
			ErrorViews.showReloadButton(this, reservationLayout, retryListener);
		}
	}

	/**
	 * Repeats the logged-in request with the same bookingId from the intent, reporting back to
	 * this activity as request type 1.
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			requester.sendRequestWithOptions(ApiUrls.getBookingIdUrl(bizCode, bizType, bookingId), 
					ReservationDetailActivity.this, 1, true, true);
			
		}
	};

	private void fillDetails(MyReservationCarBean reservation) {
		if (reservation != null) {
			// Stored for the cancel click, which passes it to the scan screen.
			vin = reservation.getVin();
			// 车源编号
			vehicleNoView.setText(getString(R.string.vehicle_no) + reservation.getItemNo());
			// 最上面的标题：汽车品牌+型号
			titleView2.setText(reservation.getBrandName() + separator + reservation.getModelName());
			// 车型描述：完整车型名去掉品牌和车系
			String des = reservation.getVehicleModelAll().trim().substring(reservation.getBrandName().trim().length())
					.trim().substring(reservation.getModelName().trim().length()).trim();
			descView.setText(des);
			locationView.setText(reservation.getVehicleLocationName());

			// 价格范围,单位：万
			String price = reservation.getSalePrice();
			// Only a non-empty price containing a dot is shown, e.g. "125000.00" / 10000 = 12.50
			// plus the ten-thousands label; otherwise priceView keeps its previous text.
			if (!TextUtils.isEmpty(price) && price.contains(".")) {
				double priceInWan = Double.parseDouble(price) / 10000;
				priceView.setText(String.format("%.2f", priceInWan) + getString(R.string.ten_thousands));
			}

			// 驾驶里程：万公里
			String mileage = reservation.getCurrentMileage();
			double mil = 0.00;
			String km = "";
			// e.g. "35000.0" becomes 3.5 plus the ten-thousand-kilometre label; a mileage without
			// a dot clears the view to empty.
			if (!TextUtils.isEmpty(mileage) && mileage.contains(".")) {
				mil = Double.parseDouble(mileage) / 10000;
				km = String.format("%.1f", mil) + getString(R.string.ten_thousand_kilometers);
			}
			distanceView.setText(km);

			// 使用工具类将时间戳转换为年-月
			if (reservation.getMakeDate() != null) {
				// makeDate must be a numeric timestamp string; other text makes Long.valueOf throw
				// NumberFormatException.
				Long time = Long.valueOf(reservation.getMakeDate());
				yearView.setText("/" + AppUtil.formatYearMonth(time));
			}

			// 显示标准图
			String picUrl = reservation.getStandardPicUrl();
			// An empty URL shows a toast and leaves the image view as it was.
			if (!TextUtils.isEmpty(picUrl)) {
				ImageLoaderUtils.display(picUrl, imageView);
			} else {
				AppUtil.showToast(this, "图片url为空");
			}
			
			// 显示预约时间与地点
			String bookingTime = "";
			if (reservation.getBookingTime() != null) {
				// A null booking time leaves only the label text in the time view.
				bookingTime = AppUtil.formatDateTime(Long.valueOf(reservation.getBookingTime()));
			}
			reservationTimeView.setText(getString(R.string.reservation_time) + bookingTime);
			reservationLocationView.setText(reservation.getVehicleLocationName());
		}
	}
}
