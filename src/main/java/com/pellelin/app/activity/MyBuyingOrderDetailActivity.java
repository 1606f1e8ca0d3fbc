/*
 * Shows the detail screen for one purchase order. onCreate reads the order id and order number
 * from the launching Intent and sends the order-detail request through HttpClient with
 * detailResponseHandler. It then sets up the title bar and phone icon and looks up the views and
 * buttons. The response handler, the click listeners and the VIN callback are all built with this
 * activity, so they share its fields, such as tocOrderId, vin and the looked-up views.
 * requestOrderDetail sends the same request again, and the static formatDate turns millisecond
 * times into display strings.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class MyBuyingOrderDetailActivity extends AppActivity {

	/**
	 * Only tocOrderId goes into the detail URL; orderNo is read from the Intent here, but the
	 * requests never use it.
	 */
	String tocOrderId;
	String orderNo;
	String orderNo2;
	/** 车架号，详情返回后写入，激活质保时使用 */
	String vin;
	
	HttpClient httpClient;
	
	/**
	 * These fixed type and status codes are passed, together with tocOrderId, to
	 * ApiUrls.getOrderDetailUrl on every detail request, both in onCreate and in
	 * requestOrderDetail.
	 */
	private final String orderTypeCode = "10046";
	private final String orderStatusCode = "2";
	
	TextView orderStatusText;
	TextView totalPriceText;
	TextView totalPriceHintText;
	TextView tradeCompleteDateText;
	TextView carNumText;
	
	ImageView thumbImage;
	TextView introText;
	TextView priceText;
	TextView mileageDateText;
	TextView locationText;
	
	TextView sellerNameText;
	TextView orderNumText;
	TextView orderDateText;
	
	Button operationButton;
	private Button customerCommentButton;
	private Button activateServiceButton;
	
	RelativeLayout orderInfoLayout;
	RelativeLayout upperLayout;
	RelativeLayout buyCarDetailLayout;
	
	/**
	 * Field initializers like this run when the activity is constructed, before onCreate, so the
	 * handler exists and holds this activity before the first request is sent.
	 */
	ResultCallback detailResponseHandler = new BuyingOrderDetailResponseHandler(this);
	
	
	View.OnClickListener clickListener = new BuyingOrderDetailClickListener(this);
	
	// 将毫秒时间按给定格式转换为字符串
	static String formatDate(long time, String pattern) {
		Date date = new Date(time);
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}
	
	// 重新请求订单详情
	void requestOrderDetail() {
		// This builds the same URL as onCreate, so it may only be called after onCreate has set
		// tocOrderId and httpClient; before that, httpClient is null and the call throws.
		String apiUrl = ApiUrls.getOrderDetailUrl(orderTypeCode, orderStatusCode, tocOrderId);
		httpClient.sendRequestWithOptions(apiUrl, detailResponseHandler, 0, true, true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_buying_order_detail);
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is missing, and that null then goes into the
		// detail URL.
		tocOrderId = intent.getStringExtra("tocOrderId");
		orderNo = intent.getStringExtra("orderNo");

		//网络请求订单详情信息
		httpClient = new HttpClient(this);
		String apiUrl = ApiUrls.getOrderDetailUrl(orderTypeCode,orderStatusCode, tocOrderId);
		// The request is sent before any view is looked up, with the same options (0, true, true)
		// that requestOrderDetail uses.
		httpClient.sendRequestWithOptions(apiUrl, detailResponseHandler, 0, true, true);
		
		applyTitleStyle(getString(R.string.order_detail_title), getResources()
				.getColor(R.color.black), Gravity.CENTER, false, null, -1, -1);
		setTitleBackgroundColor(getResources()
				.getColor(R.color.white));
		// phoneIcon is inherited from AppActivity; here it is made visible and given a listener
		// built with this activity.
		phoneIcon.setVisibility(View.VISIBLE);
		phoneIcon.setOnClickListener(new BuyingOrderDetailCallClickListener(this));

		orderStatusText = (TextView)findViewById(R.id.tv_my_buying_order_status);
		totalPriceText = (TextView)findViewById(R.id.tv_my_buying_order_total_price);
		totalPriceHintText = (TextView)findViewById(R.id.tv_my_buying_order_total_price_hint);
		
		tradeCompleteDateText = (TextView)findViewById(R.id.tv_trade_complete_date);
		carNumText = (TextView)findViewById(R.id.tv_car_num);
		
		thumbImage = (ImageView)findViewById(R.id.iv_buy_car_order_thumb);
		introText = (TextView)findViewById(R.id.tv_buy_car_order_intro);
		priceText = (TextView)findViewById(R.id.tv_buy_car_order_price);
		mileageDateText = (TextView)findViewById(R.id.tv_buy_car_order_mileage_and_date);
		locationText = (TextView)findViewById(R.id.tv_car_location);
		
		sellerNameText = (TextView)findViewById(R.id.tv_seller_name);
		orderNumText = (TextView)findViewById(R.id.tv_order_num);
		orderDateText = (TextView)findViewById(R.id.tv_order_date);
		
		operationButton = (Button)findViewById(R.id.btn_operation);
		// All three buttons share one listener instance, so that listener has to tell them apart
		// by the view it receives.
		operationButton.setOnClickListener(clickListener);
		
		customerCommentButton = (Button)findViewById(R.id.btn_customer_comment);
		customerCommentButton.setOnClickListener(clickListener);
		
		activateServiceButton = (Button)findViewById(R.id.btn_activate_customer_service);
		activateServiceButton.setOnClickListener(clickListener);
		
		
		orderInfoLayout = (RelativeLayout)findViewById(R.id.rl_order_info);
		upperLayout = (RelativeLayout)findViewById(R.id.rl_upper);
		buyCarDetailLayout = (RelativeLayout)findViewById(R.id.rl_buy_car_detail);
		
		
		
	}

	/**
	 * Like the other callback fields, these two are created at construction time, even though they
	 * are declared after onCreate.
	 */
	ResultCallback vinQueryCallback = new VinQueryCallback(this);
	
	View.OnClickListener reloadClickListener = new BuyingOrderDetailReloadClickListener(this);
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
