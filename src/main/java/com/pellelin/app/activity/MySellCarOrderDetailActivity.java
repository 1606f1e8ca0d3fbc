/*
 * Shows the detail of one of the user's car-selling orders, in one of two layouts chosen by
 * whether a transNo extra is present. onCreate picks the layout, fills statusCodes, sends one
 * detail request through HttpClient to one of two URLs with orderDetailHandler as the callback,
 * and then binds the views of the layout in use. The static bindOrderDetail and
 * bindTransactionDetail write a response into those views. Both begin with fillOrderDetail for the
 * shared upper section, then fill the part only their layout has. The progress display needs
 * statusCodes, lineViews, stepNumberViews, stepLabelViews and extraActionViews to be filled in the
 * same step order.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySellCarOrderDetailActivity extends AppActivity {

	private HttpClient requestHelper;
	private String transNo;
	private String tocOrderId;
	private RelativeLayout bidRuleLayout;
	private RelativeLayout detailUpperLayout;
	private RelativeLayout upperLayout;
	private TextView vehicleNoText;
	private ImageView carPicView;
	private TextView carInfoText;
	private TextView carMileageText;
	private TextView carLocationText;
	private RelativeLayout sellerLayout;
	private TextView totalAmountText;
	private TextView serviceChargeText;
	private TextView orderStatusText;
	private TextView orderAmountText;
	private TextView transferStatusText;
	private TextView earnestStatusText;
	private TextView orderNoText;
	TextView orderTimeText;
	TextView contractNoText;
	private TextView noticeText;
	private TextView shareText;
	TextView sellerNameText;
	private RelativeLayout sellerNameLayout;
	TextView traderText;
	TextView traderBranchText;
	ScrollView detailScrollView;
	private View dividerView;
	private View lineDivider1;
	private View lineDivider2;
	private View lineDivider3;
	private View lineDivider4;
	private View lineDivider5;
	private View lineDivider6;
	List<View> lineViews = new ArrayList<>();
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView step5Text;
	private TextView step6Text;
	private TextView step7Text;
	List<TextView> stepNumberViews = new ArrayList<>();
	private TextView makeAppointmentText;
	TextView checkCarText;
	TextView putOnSalesText;
	TextView reserveAlreadyText;
	TextView doubleCheckCarText;
	TextView payConfirmText;
	private TextView dealCompleteText;
	List<TextView> stepLabelViews = new ArrayList<>();
	TextView contactPersonText;
	private TextView checkTimeText;
	private TextView reserveAlreadyHintText;
	private TextView transferFinishTimeText;
	/**
	 * Maps a status code to the view that shows that status's time. It is filled only for the
	 * transNo layout and read at the end of bindTransactionDetail.
	 */
	Map<String, TextView> contactViewsByStatus = new HashMap<>();
	/**
	 * Matches stepNumberViews by index. A null slot means that step has no extra action text, so
	 * the colouring loop skips it.
	 */
	List<TextView> extraActionViews = new ArrayList<>();
	/**
	 * Set once in onCreate. It selects the layout, the request URL, the request type and the
	 * branches taken in fillOrderDetail. Views that belong only to the other layout stay null.
	 */
	boolean hasTransNo = false;
	/**
	 * Ordered status codes. A code's position here is its progress step index, so "33" at index 3
	 * marks the fourth step.
	 */
	List<String> statusCodes = new ArrayList<>();
	/**
	 * Index in statusCodes of the order's current maximum status. It stays -1 when nothing
	 * matches, which draws every step as pending.
	 */
	int currentStatusIndex = -1;
	private final String statusCode01 = "01";
	private final String statusCode21 = "21";
	private final String statusCode31 = "31";
	private final String statusCode33 = "33";
	private final String statusCode23 = "23";
	private final String statusCode55 = "55";
	private final String statusCode56 = "56";
	/**
	 * Sent with the order-detail URL, used only for orders without a transNo.
	 */
	private final String bizCode = "10046";
	private final String bizType = "2";
	/**
	 * Request types passed to sendRequestWithOptions: defaultType for the transaction URL, altType
	 * for the order-detail URL.
	 */
	private final int defaultType = 0;
	private final int altType = 1;

	/**
	 * One callback serves both request kinds.
	 */
	private ResultCallback orderDetailHandler = new MySellCarOrderDetailResponseHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		this.transNo = intent.getStringExtra("transNo");
		this.tocOrderId = intent.getStringExtra("tocOrderId");

		// A non-empty transNo selects the "2b" layout with the progress steps. Otherwise the "2c"
		// layout with seller and trader rows is used, and tocOrderId identifies the order.
		if (!TextUtils.isEmpty(this.transNo)) {
			this.setContentView(R.layout.activity_sell_car_order_detail_2b);
			this.hasTransNo = true;
		} else {
			this.setContentView(R.layout.activity_sell_car_order_detail_2c);
		}

		// statusCodes must be filled before any response reaches bindTransactionDetail, because
		// that method looks up currMaxStatus in this list.
		initStatusCodesByOrder();
		this.requestHelper = new HttpClient(this);
		loadOrderDetail();
		applyTitleStyle(getString(R.string.sell_order_detail_title),
				getResources().getColor(R.color.black), -1, false, "", 17, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		phoneIcon.setVisibility(View.VISIBLE);
		phoneIcon.setOnClickListener(new MySellCarOrderDetailCallListener(this));

		// These views exist in both layouts. fillOrderDetail dereferences them without null
		// checks, so they must be bound before a response is written into them.
		detailScrollView = (ScrollView) this.findViewById(R.id.sv_sell_car_detail);
		// 上半部分RelativeLayout
		detailUpperLayout = (RelativeLayout) this.findViewById(R.id.rl_detail_upper);
		sellerLayout = (RelativeLayout) this.findViewById(R.id.rl_seller);
		dividerView = (View) this.findViewById(R.id.view_divider);
		vehicleNoText = (TextView) this.findViewById(R.id.tv_vehicle_no);
		transferStatusText = (TextView) this.findViewById(R.id.tv_transfer_status);
		totalAmountText = (TextView) this.findViewById(R.id.tv_total_amount);
		orderStatusText = (TextView) this.findViewById(R.id.tv_order_status);
		serviceChargeText = (TextView) this.findViewById(R.id.tv_include_service_charge);
		carPicView = (ImageView) this.findViewById(R.id.iv_sell_car_item_car_pic);
		carInfoText = (TextView) this.findViewById(R.id.tv_sell_car_item_car_info);
		carMileageText = (TextView) this.findViewById(R.id.tv_sell_car_item_car_mileage);
		carLocationText = (TextView) this.findViewById(R.id.tv_sell_car_item_car_location);
		orderAmountText = (TextView) this.findViewById(R.id.tv_order_amount);
		earnestStatusText = (TextView) this.findViewById(R.id.tv_earnest_status);
		// 上半部分结束
		orderNoText = (TextView) this.findViewById(R.id.tv_order_no);
		upperLayout = (RelativeLayout) this.findViewById(R.id.rl_upper);

		// The lookups below exist only in the transNo layout. Code that touches these fields is
		// guarded by hasTransNo.
		if (this.hasTransNo) {
			bidRuleLayout = (RelativeLayout) this.findViewById(R.id.rl_bid_rule);
			bidRuleLayout.setOnClickListener(bidRuleClickListener);
			lineDivider1 = (View) this.findViewById(R.id.view_line1);
			lineDivider2 = (View) this.findViewById(R.id.view_line2);
			lineDivider3 = (View) this.findViewById(R.id.view_line3);
			lineDivider4 = (View) this.findViewById(R.id.view_line4);
			lineDivider5 = (View) this.findViewById(R.id.view_line5);
			lineDivider6 = (View) this.findViewById(R.id.view_line6);
			// The add order is the step order: line i sits after step i and is coloured green when
			// i <= currentStatusIndex.
			lineViews.add(lineDivider1);
			lineViews.add(lineDivider2);
			lineViews.add(lineDivider3);
			lineViews.add(lineDivider4);
			lineViews.add(lineDivider5);
			lineViews.add(lineDivider6);
			step1Text = (TextView) this.findViewById(R.id.tv_step1);
			step2Text = (TextView) this.findViewById(R.id.tv_step2);
			step3Text = (TextView) this.findViewById(R.id.tv_step3);
			step4Text = (TextView) this.findViewById(R.id.tv_step4);
			step5Text = (TextView) this.findViewById(R.id.tv_step5);
			step6Text = (TextView) this.findViewById(R.id.tv_step6);
			step7Text = (TextView) this.findViewById(R.id.tv_step7);
			stepNumberViews.add(step1Text);
			stepNumberViews.add(step2Text);
			stepNumberViews.add(step3Text);
			stepNumberViews.add(step4Text);
			stepNumberViews.add(step5Text);
			stepNumberViews.add(step6Text);
			stepNumberViews.add(step7Text);
			makeAppointmentText = (TextView) this.findViewById(R.id.tv_make_appointment_to_sell);
			checkCarText = (TextView) this.findViewById(R.id.tv_check_car);
			putOnSalesText = (TextView) this.findViewById(R.id.tv_put_on_sales);
			reserveAlreadyText = (TextView) this.findViewById(R.id.tv_reserve_already);
			doubleCheckCarText = (TextView) this.findViewById(R.id.tv_double_check_car);
			payConfirmText = (TextView) this.findViewById(R.id.tv_pay_confirm);
			dealCompleteText = (TextView) this.findViewById(R.id.tv_deal_complete);
			stepLabelViews.add(makeAppointmentText);
			stepLabelViews.add(checkCarText);
			stepLabelViews.add(putOnSalesText);
			stepLabelViews.add(reserveAlreadyText);
			stepLabelViews.add(doubleCheckCarText);
			stepLabelViews.add(payConfirmText);
			stepLabelViews.add(dealCompleteText);
			contactPersonText = (TextView) this.findViewById(R.id.tv_contact_person);
			checkTimeText = (TextView) this.findViewById(R.id.tv_check_time);
			reserveAlreadyHintText = (TextView) this.findViewById(R.id.tv_reserve_already_hint);
			transferFinishTimeText = (TextView) this.findViewById(R.id.tv_transfer_finish_time);
			// contactPersonText is registered under "01", so it can first receive the "01" status
			// time and then be overwritten with the seller name in bindTransactionDetail.
			contactViewsByStatus.put(statusCode01, contactPersonText);
			contactViewsByStatus.put(statusCode21, checkTimeText);
			contactViewsByStatus.put(statusCode33, reserveAlreadyHintText);
			contactViewsByStatus.put(statusCode56, transferFinishTimeText);
			noticeText = (TextView) this.findViewById(R.id.tv_notice);
			shareText = (TextView) this.findViewById(R.id.tv_share);
			// Five null slots pad the list so that notice and share land at indices 5 and 6,
			// aligned with the sixth and seventh step views.
			extraActionViews.add((TextView) null);
			extraActionViews.add((TextView) null);
			extraActionViews.add((TextView) null);
			extraActionViews.add((TextView) null);
			extraActionViews.add((TextView) null);
			extraActionViews.add(noticeText);
			extraActionViews.add(shareText);

		} else {
			// Fields that only the "2c" layout has. They stay null when hasTransNo is true.
			sellerNameLayout = (RelativeLayout) this.findViewById(R.id.rl_seller_name);
			sellerNameText = (TextView) this.findViewById(R.id.tv_seller_name);
			orderTimeText = (TextView) this.findViewById(R.id.tv_order_time);
			contractNoText = (TextView) this.findViewById(R.id.tv_contract_no);
			traderText = (TextView) this.findViewById(R.id.tv_trader);
			traderBranchText = (TextView) this.findViewById(R.id.tv_trader_branch);
		}

	}

	/**
	 * 初始化状态码
	 */
	private void initStatusCodesByOrder() {
		// The insertion order defines each code's step index, and the progress views are indexed
		// the same way.
		this.statusCodes.add(this.statusCode01);
		this.statusCodes.add(this.statusCode21);
		this.statusCodes.add(this.statusCode31);
		this.statusCodes.add(this.statusCode33);
		this.statusCodes.add(this.statusCode23);
		this.statusCodes.add(this.statusCode55);
		this.statusCodes.add(this.statusCode56);
	}

	/**
	 * 获取订单详情
	 */
	final void loadOrderDetail() {
		// Both branches deliver to the same handler. The type argument and URL differ: transaction
		// by transNo, or order detail by bizCode, bizType and tocOrderId.
		if (this.hasTransNo) {
			String url = ApiUrls.getTransactionUrl(this.transNo);
			this.requestHelper.sendRequestWithOptions(url, orderDetailHandler,
					defaultType, true, true);
		} else {
			String url = ApiUrls.getOrderDetailUrl(bizCode, bizType,
					this.tocOrderId);
			this.requestHelper.sendRequestWithOptions(url, orderDetailHandler,
					altType, true, true);
		}
	}

	/**
	 * 填充无交易号订单的详情（卖家、经纪人、合同号、下单时间）
	 */
	static void bindOrderDetail(MySellCarOrderDetailActivity activity,
			JSONObject orderObject) {
		// transObject is passed as null. fillOrderDetail only reads it inside its hasTransNo
		// branch, which is not taken for this layout.
		activity.fillOrderDetail(orderObject, null);
		String sellerContractNo = orderObject.getString("sellerContractNo");
		String buyerName = orderObject.getString("buyerName");
		String dealUser = orderObject.getString("dealUser");
		String dealShop = orderObject.getString("dealShop");
		// Trader and branch are always written as label plus value. Buyer name and contract number
		// overwrite the layout's text only when non-empty.
		activity.traderBranchText.setText(activity
				.getString(R.string.trader_branch) + dealShop);
		activity.traderText.setText(activity.getString(R.string.trader)
				+ dealUser);
		if (!TextUtils.isEmpty(buyerName)) {
			activity.sellerNameText.setText(buyerName);
		}
		if (!TextUtils.isEmpty(sellerContractNo)) {
			activity.contractNoText.setText(activity
					.getString(R.string.contract_no) + sellerContractNo);
		}
		String createDate = orderObject.getString("createDate");
		if (!TextUtils.isEmpty(createDate)) {
			TextView orderTimeView = activity.orderTimeText;
			String orderTimeLabel = activity.getString(R.string.order_time);
			// createDate is epoch milliseconds. Long.valueOf throws NumberFormatException on
			// non-numeric text.
			long createTime = Long.valueOf(createDate);
			Date date = new Date(createTime);
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			// Formats createDate in the device's default time zone as year-month-day hour:minute,
			// prefixed by the order-time label.
			orderTimeView.setText(orderTimeLabel
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar
							.getTime()));
		}
	}

	/**
	 * 填充有交易号订单的进度（步骤颜色、状态时间、联系人）
	 */
	static void bindTransactionDetail(MySellCarOrderDetailActivity activity,
			JSONObject orderObject, JSONObject transObject) {
		// The shared upper section is filled first. Everything after this depends only on
		// transObject and the step view lists.
		activity.fillOrderDetail(orderObject, transObject);
		Map<String, String> statusTimes = new HashMap<>();
		if (transObject != null) {
			// Scans every code. With "33" as currMaxStatus, currentStatusIndex becomes 3. An
			// unknown or empty status leaves the index unchanged.
			String currMaxStatus = transObject.getString("currMaxStatus");
			if (!TextUtils.isEmpty(currMaxStatus)) {
				for (int i = 0; i < activity.statusCodes.size(); i++) {
					if (currMaxStatus.equals(activity.statusCodes.get(i))) {
						activity.currentStatusIndex = i;
					}
				}
			}
			// Starts at 1 because the first step's label keeps its layout text. Index 6 falls to
			// default. For index 3, the check-car, on-sale and reserved labels switch to their
			// completed wording.
			for (int i = 1; i <= activity.currentStatusIndex; i++) {
				switch (i) {
				case 1:
					activity.checkCarText.setText(activity
							.getString(R.string.car_checked));
					break;
				case 2:
					activity.putOnSalesText.setText(activity
							.getString(R.string.car_on_shelf));
					break;
				case 3:
					activity.reserveAlreadyText.setText(activity
							.getString(R.string.car_reserved));
					break;
				case 4:
					activity.doubleCheckCarText.setText(activity
							.getString(R.string.double_check_already));
					break;
				case 5:
					activity.payConfirmText.setText(activity
							.getString(R.string.transfer_finish));
					break;
				default:
					break;
				}
			}
			// Each status maps to its time string. If a status repeats, the later entry's time
			// replaces the earlier one.
			JSONArray statusDetail = transObject.getJSONArray("statusDetail");
			if (statusDetail != null) {
				for (int i = 0; i < statusDetail.size(); i++) {
					JSONObject statusObject = statusDetail.getJSONObject(i);
					if (statusObject != null) {
						statusTimes.put(statusObject.getString("status"),
								statusObject.getString("time"));
					}
				}
			}
		}
		for (int i = 0; i < activity.lineViews.size(); i++) {
			if (i <= activity.currentStatusIndex) {
				activity.lineViews.get(i).setBackgroundColor(
						activity.getResources().getColor(
								R.color.my_selling_order_detail_green));
			} else {
				activity.lineViews.get(i).setBackgroundColor(
						activity.getResources().getColor(
								R.color.my_selling_order_detail_green_dark));
			}
		}
		// Reached steps get the completed drawable. With index 3, steps 4 to 6 get the dark shape
		// and show the numbers 5, 6 and 7.
		for (int i = 0; i < activity.stepNumberViews.size(); i++) {
			if (i <= activity.currentStatusIndex) {
				activity.stepNumberViews.get(i).setBackgroundDrawable(
						activity.getResources().getDrawable(
								R.drawable.selling_order_complete));
			} else {
				activity.stepNumberViews.get(i).setBackgroundDrawable(
						activity.getResources().getDrawable(
								R.drawable.bg_sell_car_order_detail_step_num_dark_shape));
				activity.stepNumberViews.get(i).setText(String.valueOf(i + 1));
			}
		}
		for (int i = 0; i < activity.stepLabelViews.size(); i++) {
			if (i <= activity.currentStatusIndex) {
				activity.stepLabelViews.get(i).setTextColor(
						activity.getResources().getColor(
								R.color.my_selling_order_detail_green));
			} else {
				activity.stepLabelViews.get(i).setTextColor(
						activity.getResources().getColor(R.color.text_color_9));
			}
		}
		// Unlike the loops above, this uses a strict comparison. Notice (index 5) turns green only
		// when the current index is 6, and share (index 6) never does.
		for (int i = 0; i < activity.extraActionViews.size(); i++) {
			if (i < activity.currentStatusIndex) {
				if (activity.extraActionViews.get(i) != null) {
					activity.extraActionViews.get(i).setTextColor(
							activity.getResources().getColor(
									R.color.my_selling_order_detail_green));
				}
			} else if (activity.extraActionViews.get(i) != null) {
				activity.extraActionViews.get(i).setTextColor(
						activity.getResources().getColor(R.color.text_color_9));
			}
		}
		// For each mapped status code, writes the matching time from statusDetail into its view.
		// Codes with no time entry keep the layout's text.
		for (Map.Entry<String, TextView> entry : activity.contactViewsByStatus
				.entrySet()) {
			String status = entry.getKey();
			for (Map.Entry<String, String> timeEntry : statusTimes.entrySet()) {
				String timeStatus = timeEntry.getKey();
				if (timeStatus.equals(status)) {
					activity.contactViewsByStatus.get(status).setText(
							statusTimes.get(timeStatus));
				}
			}
		}
		// Runs after the time loop, so a non-empty seller name replaces any "01" time written into
		// contactPersonText.
		String sellerName = transObject != null ? transObject.getString("sellerName") : null;
		if (!TextUtils.isEmpty(sellerName)) {
			activity.contactPersonText.setText(activity
					.getString(R.string.contact_person) + sellerName);
		}
	}

	View.OnClickListener bidRuleClickListener = new MySellCarOrderDetailBackListener(
			this);

	/**
	 * Fills the upper section shared by both layouts: price, transfer date, vehicle number, model
	 * text, mileage and register month, location, order number, picture and earnest. Money and
	 * mileage arrive in base units and are shown divided by 10000.
	 */
	private void fillOrderDetail(JSONObject orderObject, JSONObject transObject) {
		String orderServiceCharge = orderObject.getString("orderServiceCharge");
		String orderNo = orderObject.getString("orderNo");
		String orderStatus = orderObject.getString("orderStatus");
		String orderAmount = orderObject.getString("orderAmount");
		Double baseAmount = 0.0;
		Double vehicleUpdateAmount = 0.0;
		Double serviceCharge = 0.0;
		// Missing amounts count as "0", so parseDouble below does not see an empty string.
		orderAmount = (TextUtils.isEmpty(orderAmount)) ? "0" : orderAmount;
		orderServiceCharge = (TextUtils.isEmpty(orderServiceCharge)) ? "0"
				: orderServiceCharge;
		// Example: orderAmount "125000" and service charge "5000" give amount 0.5, actualAmount
		// 12.0 and totalAmount 12.5, which display as "12.00" and "12.50" with the ten-thousand
		// unit.
		Double amount = Double.parseDouble(orderServiceCharge) / 10000;
		Double actualAmount = Double.parseDouble(orderAmount) / 10000
				- amount;
		Double totalAmount = actualAmount + amount;
		String amountStr = String.format("%.2f", actualAmount)
				+ getString(R.string.ten_thousands);
		String totalAmountStr = String.format("%.2f", totalAmount)
				+ getString(R.string.ten_thousands);
		String yearStyle = orderObject.getString("yearStyle");
		String currentMileage = orderObject.getString("currentMileage");
		Double vehicleMileage = 0.0;
		String vehicleMileageStr = "";
		// Example: a currentMileage of "35000" shows as "3.5" followed by the
		// ten-thousand-kilometre unit. An empty value leaves the string empty.
		if (!TextUtils.isEmpty(currentMileage)) {
			vehicleMileage = Double.parseDouble(currentMileage) / 10000;
			vehicleMileageStr = String.format("%.1f", vehicleMileage)
					+ getString(R.string.ten_thousand_kilometers);
		}
		String vehicleLocation = orderObject.getString("vehicleLocation");
		String registerDate = orderObject.getString("registerDate");
		String itemNo = orderObject.getString("itemNo");
		String picUrl = orderObject.getString("picUrl");
		boolean isTransfer = false;
		String biddingPriceStr;
		if (!this.hasTransNo) {
			isTransfer = orderObject.getBooleanValue("transfer");
		}

		// The literal compared here switches the header to gray with text_bg colours. Any other
		// non-empty status uses the normal colours. An empty status shows the placeholder texts.
		if (!TextUtils.isEmpty(orderStatus)) {
			if (orderStatus.equals("交易取消")) {
				upperLayout.setBackgroundColor(Color.GRAY);
				transferStatusText.setTextColor(getResources().getColor(
						R.color.text_bg));
				serviceChargeText.setTextColor(getResources().getColor(
						R.color.text_bg));
			} else {
				upperLayout.setBackgroundColor(getResources().getColor(
						R.color.text_color_5dd));
				transferStatusText
						.setTextColor(getResources()
								.getColor(
										R.color.my_buying_order_detail_price_hint_color));
				serviceChargeText
						.setTextColor(getResources()
								.getColor(
										R.color.my_buying_order_detail_price_hint_color));
			}
			orderStatusText.setText(orderStatus);
		} else {
			transferStatusText
					.setText(getString(R.string.not_have_yet));
			orderStatusText
					.setText(getString(R.string.order_status_not_have_yet));
			serviceChargeText
					.setTextColor(getResources()
							.getColor(
									R.color.my_buying_order_detail_price_hint_color));
		}
		// The transNo layout shows vehiclePrice instead of the computed amounts. Example: "88000"
		// becomes "8.80" with the unit, used for both total and order amount.
		if (this.hasTransNo) {
			String vehiclePrice = orderObject.getString("vehiclePrice");
			String commission = null;
			if (transObject != null)
				commission = transObject.getString("commission");
			if (!TextUtils.isEmpty(vehiclePrice)) {
				if (!TextUtils.isEmpty(commission)) {
					double commissionValue = Double.valueOf(commission);
				}
				double vehiclePriceValue = Double.parseDouble(vehiclePrice) / 10000;
				String vehiclePriceStr = String.format("%.2f",
						vehiclePriceValue);
				totalAmountText.setText(getString(R.string.total_amount) + " "
						+ vehiclePriceStr + getString(R.string.ten_thousands));
				orderAmountText.setText(vehiclePriceStr
						+ getString(R.string.ten_thousands));
			} else {
				// Without a vehicle price, the total shows the bidding text. INVISIBLE hides the
				// service-charge text but keeps its space in the layout.
				totalAmountText.setText(getString(R.string.due_to_bid));
				totalAmountText.setText(getString(R.string.due_to_bid));
				serviceChargeText.setVisibility(View.INVISIBLE);
			}
		} else {
			totalAmountText.setText(getString(R.string.total_amount) + " "
					+ amountStr);
			orderAmountText.setText(amountStr);
			// When the two formatted strings are equal, the service charge rounded to zero at two
			// decimals, so its text is removed along with its space.
			if (totalAmountStr.equals(amountStr))
				serviceChargeText.setVisibility(View.GONE);
		}

		String transferDate = "";
		if (!this.hasTransNo) {
			if (isTransfer) {
				String transferStartDate = orderObject
						.getString("transferStartDate");
				String transferEndDate = orderObject
						.getString("transferEndDate");
				transferDate = "";
				// The end date is preferred over the start date. If both are empty, only the label
				// is shown.
				if (!TextUtils.isEmpty(transferEndDate)) {
					transferDate = AppUtil.formatDate(Long
							.valueOf(transferEndDate));
				} else if (!TextUtils.isEmpty(transferStartDate)) {
					transferDate = AppUtil.formatDate(Long
							.valueOf(transferStartDate));
				}
				transferStatusText.setText(getString(R.string.transfer_date)
						+ transferDate);
			} else {
				transferDate = getString(R.string.not_transfer_yet);
				transferStatusText.setText(getString(R.string.transfer_date)
						+ transferDate);
			}
		} else {
			transferDate = getString(R.string.not_have_yet);
			transferStatusText.setText(getString(R.string.transfer_date)
					+ transferDate);
		}

		if (!TextUtils.isEmpty(itemNo)) {
			vehicleNoText.setText(getString(R.string.vehicle_no) + itemNo);
		} else {
			vehicleNoText.setText(getString(R.string.vehicle_no)
					+ getString(R.string.not_have_yet));
		}
		String vehicleModelAll = orderObject.getString("vehicleModelAll");
		// Splits the model name onto two lines where possible. If both parts are empty, it shows
		// the empty model. If only yearStyle is present, the empty model is shown.
		if (TextUtils.isEmpty(yearStyle) && TextUtils.isEmpty(vehicleModelAll)) {
			carInfoText.setText(vehicleModelAll);
		} else if (!TextUtils.isEmpty(yearStyle)
				&& !TextUtils.isEmpty(vehicleModelAll)) {
			int subIndex = AppUtil.indexOfSafe(vehicleModelAll, yearStyle);
			String vehicleModelSub = AppUtil.substringFrom(vehicleModelAll,
					yearStyle);
			// Falls back to a split four characters before the "款" marker when the helper result
			// is empty, is not shorter than the full name, or the index is -1.
			if (TextUtils.isEmpty(vehicleModelSub)
					|| vehicleModelSub.length() >= vehicleModelAll.length()
					|| subIndex == -1) {
				if (!TextUtils.isEmpty(vehicleModelAll)
						&& vehicleModelAll.contains("款")) {
					subIndex = vehicleModelAll.indexOf("款");
					// Example: with "款" at index 9, the split is at 5. Math.max keeps the split at
					// 0 when the marker is within the first four characters, which leaves an empty
					// first line.
					subIndex = Math.max(0, subIndex - 4);
					String prefix = vehicleModelAll.substring(0, subIndex);
					String subfix = vehicleModelAll.substring(subIndex,
							vehicleModelAll.length());
					carInfoText.setText(prefix + "\n" + subfix);
				} else {
					carInfoText.setText(vehicleModelAll);
				}
			} else {
				carInfoText.setText(vehicleModelAll.substring(0, subIndex)
						+ "\n" + vehicleModelSub);
			}
		} else if (TextUtils.isEmpty(yearStyle)
				&& !TextUtils.isEmpty(vehicleModelAll)) {
			// Without the marker, carInfoText is not set here and keeps its current text.
			if (vehicleModelAll.contains("款")) {
				int subIndex = vehicleModelAll.indexOf("款");
				subIndex = Math.max(0, subIndex - 4);
				String prefix = vehicleModelAll.substring(0, subIndex);
				String substring = vehicleModelAll.substring(subIndex);
				carInfoText.setText(prefix + '\n' + substring);
			}
		} else {
			carInfoText.setText(vehicleModelAll);
		}
		// The mileage and register line is written only when registerDate is present. If mileage
		// is empty, the text starts with "/".
		if (!TextUtils.isEmpty(registerDate))
			carMileageText.setText(vehicleMileageStr
					+ "/"
					+ AppUtil.formatYearMonth(Long
							.valueOf(registerDate)));
		carLocationText.setText(vehicleLocation);
		if (!TextUtils.isEmpty(orderNo))
			orderNoText.setText(getString(R.string.order_no) + orderNo);
		// With no picture URL, a toast is shown and the image view keeps its current content.
		if (!TextUtils.isEmpty(picUrl)) {
			ImageLoaderUtils.display(picUrl, carPicView);
		} else {
			AppUtil.showToast((Context) this, "图片Url为空");
		}
		// Without a transNo, the earnest is orderDeposit shown in ten-thousands, so "2000" shows
		// as "0.20". The transNo layout always shows the not-paid text.
		if (!this.hasTransNo) {
			String biddingPrice = orderObject.getString("orderDeposit");
			biddingPriceStr = "";
			Double biddingPriceVal = 0.0;
			if (!TextUtils.isEmpty(biddingPrice)) {
				biddingPriceVal = Double.parseDouble(biddingPrice) / 10000;
				biddingPriceStr = String.format("%.2f", biddingPriceVal)
						+ getString(R.string.ten_thousands);
			}
			earnestStatusText.setText(biddingPriceStr);
		} else {
			earnestStatusText.setText(getString(R.string.not_paid_yet));
		}
	}

	View.OnClickListener detailClickListener = new MySellCarOrderDetailRetryListener(
			this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
