/*
 * 我的车 account screen: it shows whether the user is logged in, counts of favourite, reserved and
 * browsed cars kept in the local database, and rows that open order, loan, warranty and other
 * screens. onCreateView binds every view, sends each row's clicks to onClick and picks the
 * logged-in or logged-out look. onEvent switches that look when an EventMessage arrives, and
 * onResume either sends a network request or recounts the local tables. Rows that need a login
 * start the login screen for a result under a request code. onActivityResult then opens the
 * matching screen only when the result is RESULT_OK.
 */
package com.pellelin.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppFragment;
import com.pellelin.app.R;
import com.pellelin.app.activity.FeedbackActivity;
import com.pellelin.app.activity.LoginActivity;
import com.pellelin.app.activity.LoginByPhoneActivity;
import com.pellelin.app.activity.MyBrowseHistoryActivity;
import com.pellelin.app.activity.MyBuyCarOrdersActivity;
import com.pellelin.app.activity.MyCarMoreActivity;
import com.pellelin.app.activity.MyCustomization;
import com.pellelin.app.activity.MyFavouriteCarsActivity;
import com.pellelin.app.activity.MyHaocheLoanActivity;
import com.pellelin.app.activity.MyReservationActivity;
import com.pellelin.app.activity.MySellCarOrdersActivity;
import com.pellelin.app.activity.MyWarrantyActivity;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;

import java.util.List;

/**
 * 我的车
 */
@SuppressLint("NewApi")
public class MyCarFragment extends AppFragment implements View.OnClickListener {
	/**
	 * Set in onCreateView from getActivity() and later passed to AppUtil.showCenterToast together
	 * with loginHintToast.
	 */
	private Context activityContext;
	View rootView;
	private ImageView headIcon;
	private RelativeLayout favouriteCarsLayout, reservationLayout,
			browseHistoryLayout, buyingOrdersLayout, sellingOrdersLayout, customLayout, haocheLoanLayout,
			warrantyLayout, moreLayout;
	private TextView userPhone, loginTips;
	private DbUtils dbUtils;
	TextView favouriteCarsNum, reservationCarsNum, browseCarsNum;
	private HttpClient apiRequest;
	/**
	 * Sent as the page argument of the request in onResume; nothing in this class changes it from
	 * 1.
	 */
	int page = 1;

	private RelativeLayout titleBar;
	/** 顶部Title */
	private TextView titleView;
	private int status = 0;
	/**
	 * Inflated once in onCreateView and reused by every login-hint toast in onClick, so repeated
	 * toasts share one view.
	 */
	private View loginHintToast;
	/**
	 * Built at field initialisation with this fragment, so the same listener instance serves every
	 * request sent from onResume.
	 */
	private ResultCallback requestCallback = new MyCarResponseListener(this);
	private BroadcastReceiver receiver;
	private boolean initialized = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_cars, null);
		activityContext = getActivity();
		// The cast assumes the fragment is attached to an Activity; the hint view comes from its
		// inflater with no parent.
		loginHintToast = ((Activity) activityContext)
				.getLayoutInflater()
				.inflate(R.layout.view_login_hint_toast, null);
		apiRequest = new HttpClient(getActivity());
		// The local tables counted by refreshCounts are read through this DbUtils instance.
		dbUtils = DbUtils.create(getActivity(), "pinganapp");
		headIcon = (ImageView) rootView.findViewById(R.id.iv_my_headicon);
		headIcon.setOnClickListener(this);

		favouriteCarsLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_favourite_cars);
		reservationLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_reservation);
		browseHistoryLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_browser_history);
		reservationLayout.setOnClickListener(this);
		favouriteCarsLayout.setOnClickListener(this);
		browseHistoryLayout.setOnClickListener(this);
		buyingOrdersLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_buying_orders);
		buyingOrdersLayout.setOnClickListener(this);
		sellingOrdersLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_selling_orders);
		sellingOrdersLayout.setOnClickListener(this);

		customLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_my_custom);
		customLayout.setOnClickListener(this);

		loginTips = (TextView) rootView.findViewById(R.id.logintips);
		loginTips.setOnClickListener(this);
		userPhone = (TextView) rootView.findViewById(R.id.user_phone);
		favouriteCarsNum = (TextView) rootView
				.findViewById(R.id.tv_my_favourite_car_num);
		reservationCarsNum = (TextView) rootView
				.findViewById(R.id.tv_my_reservation_cars_num);
		browseCarsNum = (TextView) rootView
				.findViewById(R.id.tv_my_browser_cars_num);
		haocheLoanLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_haoche_loan);
		haocheLoanLayout.setOnClickListener(this);
		warrantyLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_warranty);
		warrantyLayout.setOnClickListener(this);
		moreLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_more);
		moreLayout.setOnClickListener(this);

		titleBar = (RelativeLayout) rootView.findViewById(R.id.rl_top);
		LinearLayout.LayoutParams lp_top = (LinearLayout.LayoutParams) titleBar
				.getLayoutParams();
		// The title bar height is 7% of PagingState.pageIndex, truncated to int; for example 1280
		// * 0.07 = 89.6 gives 89 pixels.
		lp_top.height = (int) (PagingState.pageIndex * 0.07);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		// Replacing the title's layout params with wrap-content plus CENTER_IN_PARENT centres it
		// inside the RelativeLayout bar.
		RelativeLayout.LayoutParams  Layout_params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		Layout_params.addRule(RelativeLayout.CENTER_IN_PARENT); 
		titleView.setLayoutParams(Layout_params);

		// Every view is bound by this point, which the show methods need because they change
		// loginTips, userPhone and headIcon.
		if (!AppUtil.isLoggedIn(getActivity())) {
			showLoggedOut();
		} else {
			showLoggedIn();
		}
		// Passes this fragment and the method name "onEvent"; onEvent is public so it can be
		// reached by that name.
		AppUtil.saveToApp(this, this, "onEvent");
		
		return rootView;
	}
	
	//消息通知
	public void onEvent(Object event){
		// Other event objects are ignored; for types 4 and 8 the message obj is cast straight to
		// String, so it must be one.
		if(event instanceof EventMessage) {
			EventMessage eventMsg = (EventMessage) event;
			switch(eventMsg.getType()){
			case 4:
				// Type 4 only changes the view when the text is exactly "loginsuccess"; counts are
				// not refreshed here.
				if(((String)eventMsg.getMessage().obj).equals("loginsuccess")){
					showLoggedIn();
				}
				break;
			case 8:
				// On "logintimeout" the stored login is cleared and LoginActivity is opened, not
				// the phone login screen that onClick uses.
				if(((String)eventMsg.getMessage().obj).equals("logintimeout")){
					showLoggedOut();
					AppUtil.clearLoginInfo(getActivity());
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;	
			case 9:
				// Type 9 clears the login without checking the message, then recounts so the
				// labels match the local tables.
				AppUtil.clearLoginInfo(getActivity());
				showLoggedOut();
				refreshCounts();
				break;					
			}
		}
	}

	@Override
	public void onResume() {
		// Nothing is refreshed unless RegionConfig.defaultIndex is 3; a logged-in user gets a
		// request to the read-list URL handled by requestCallback, while a logged-out user gets a
		// local recount.
		if (RegionConfig.defaultIndex == 3) {
			if (AppUtil.isLoggedIn(getActivity())) {
				String url = ApiUrls.getReadListUrl();
				apiRequest.sendRequestWithOptions(url, requestCallback, page,
						false, true);
			} else {
				refreshCounts();
			}
		}
		super.onResume();
	}

	/**
	 * Each count is the size of the whole table read with findAll, shown as text, for example
	 * three favourite rows gives "3".
	 */
	final void refreshCounts() {
		try {
			List<MyFavouriteCarBean> favouriteCars = dbUtils.findAll(Selector
					.from(MyFavouriteCarBean.class));
			List<MyReservationCarBean> reservationCars = dbUtils.findAll(Selector
					.from(MyReservationCarBean.class));
			List<MyBrowseCarBean> browseCars = dbUtils.findAll(Selector
					.from(MyBrowseCarBean.class));
			// A null list from findAll is shown as "0", the same as an empty table.
			if (favouriteCars != null)
				favouriteCarsNum.setText(favouriteCars.size() + "");
			else
				favouriteCarsNum.setText("0");
			if (reservationCars != null)
				reservationCarsNum.setText(reservationCars.size() + "");
			else
				reservationCarsNum.setText("0");
			if (browseCars != null)
				browseCarsNum.setText(browseCars.size() + "");
			else
				browseCarsNum.setText("0");
		} catch (Exception e) {
			// Any failure is only printed, so labels already set keep their text and the rest are
			// left as they were.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Rows with no login check open their screen directly; head icon and login tips share one
		// case.
		switch (view.getId()) {
		case R.id.iv_my_headicon:
		case R.id.logintips:
			// A logged-in user tapping the head icon or tips gets no action.
			if (!AppUtil.isLoggedIn(getActivity())) {
				intent = new Intent(getActivity(), LoginByPhoneActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.rl_my_favourite_cars:// 我的收藏
			intent = new Intent(getActivity(), MyFavouriteCarsActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rl_my_reservation:// 我的预约
			intent = new Intent(getActivity(), MyReservationActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rl_my_browser_history:// 浏览历史
			intent = new Intent(getActivity(), MyBrowseHistoryActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rl_my_buying_orders: //购车订单
			// The next four rows need a login: each starts LoginByPhoneActivity for a result with
			// its own code (10000 buy orders, 10001 sell orders, 10003 haoche loan, 10002
			// warranty) and shows that row's hint toast.
			if (!AppUtil.isLoggedIn(getActivity())) {
				// Calling the fragment's own startActivityForResult sends the result back to this
				// fragment's onActivityResult.
				startActivityForResult(new Intent(getActivity(),
						LoginByPhoneActivity.class),
						10000);
				AppUtil.showCenterToast(loginHintToast,
						activityContext, R.string.buy_car_orders_login_hint);
			} else {
				intent = new Intent(getActivity(), MyBuyCarOrdersActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.rl_my_selling_orders: //卖车订单
			if (!AppUtil.isLoggedIn(getActivity())) {
				startActivityForResult(new Intent(getActivity(),
						LoginByPhoneActivity.class),
						10001);
				AppUtil.showCenterToast(loginHintToast,
						activityContext, R.string.sell_car_orders_login_hint);
			}  else {
				intent = new Intent(getActivity(), MySellCarOrdersActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.rl_my_custom:
			intent = new Intent(getActivity(), MyCustomization.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rl_my_haoche_loan:// 颢车贷
			if (!AppUtil.isLoggedIn(getActivity())) {
				startActivityForResult(new Intent(getActivity(),
						LoginByPhoneActivity.class),
						10003);
				AppUtil.showCenterToast(loginHintToast,
						activityContext, R.string.car_loan_login_hint);
			} else {
				intent = new Intent(getActivity(), MyHaocheLoanActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.rl_my_warranty://维保卡
			if (!AppUtil.isLoggedIn(getActivity())) {
				startActivityForResult(new Intent(getActivity(),
						LoginByPhoneActivity.class),
						10002);
				AppUtil.showCenterToast(loginHintToast,
						activityContext, R.string.car_warranty_login_hint);
			} else {
				intent = new Intent(getActivity(), MyWarrantyActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.rl_my_more://更多
			intent = new Intent(getActivity(), MyCarMoreActivity.class);
			getActivity().startActivity(intent);
			break;			 
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy with this fragment, the counterpart call to the saveToApp
		// made in onCreateView.
		AppUtil.addToApp(this, this);
		// The receiver is only unregistered when one has been assigned.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	final void showLoggedIn() {
		loginTips.setVisibility(View.GONE);
		userPhone.setVisibility(View.VISIBLE);
		// The number is read from preferences under "phone_number" each time, so a new login shows
		// the latest value.
		String phone = PrefsHelper.getString(getActivity(), "phone_number");
		// Mask the middle digits of an 11-digit phone number
		if (AppUtil.isNumeric(phone) && 11 == phone.length()) { 
			// For "13812345678" this keeps "138", puts the stars string in place of the five
			// digits at indexes 3 to 7, and keeps "678".
			String tPhone = phone.substring(0, 3) + getString(R.string.stars) + phone.substring(8, 11);
			userPhone.setText(tPhone);
		}else{
			// Values that are not numeric or not 11 characters long are shown unmasked.
			userPhone.setText(phone);
		}
		headIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.my_headicon_login));		
	}

	/**
	 * Only swaps visibility and the head icon; the phone text and the counts are left as they are.
	 */
	final void showLoggedOut() {
		userPhone.setVisibility(View.GONE);
		loginTips.setVisibility(View.VISIBLE);
		headIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.my_headicon_not_login));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each code reopens the screen the user first tapped, but only on RESULT_OK; a cancelled
		// login, or any other code, does nothing.
		switch (requestCode) {
		case 10000: {
			if (Activity.RESULT_OK == resultCode) {
				startActivity(new Intent(getActivity(),
						MyBuyCarOrdersActivity.class));
			}
			break;
		}
		case 10001: {
			if (Activity.RESULT_OK == resultCode) {
				startActivity(new Intent(getActivity(),
						MySellCarOrdersActivity.class));
			}
			break;
		}
		case 10002: {
			if (Activity.RESULT_OK == resultCode) {
				startActivity(new Intent(getActivity(),
						MyWarrantyActivity.class));
			}
			break;
		}
		case 10003: {
			if (Activity.RESULT_OK == resultCode) {
				startActivity(new Intent(getActivity(),
						MyHaocheLoanActivity.class));
			}
			break;
		}
		// Code 10004 opens FeedbackActivity on RESULT_OK.
		case 10004: {
			if (Activity.RESULT_OK == resultCode) {
				startActivity(new Intent(getActivity(),
						FeedbackActivity.class));
			}
			break;
		}
	}
	}
}
