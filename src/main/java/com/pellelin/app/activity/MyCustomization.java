package com.pellelin.app.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.SecondHandAdapter;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的定制:列出符合定制条件的车辆,可进入高级定制
 */
public class MyCustomization extends AppActivity implements ResultCallback {

	TextView moreMeetText;
	ScrollView scrollView;
	Resources resources;
	List<VehicleInfoBean> vehicleList = new ArrayList<VehicleInfoBean>();
	SecondHandAdapter vehicleAdapter;
	// 网络请求器
	HttpClient requester;
	private TextView noMatchView;
	private MyListView vehicleListView;
	private final ResultCallback listCallback = new CustomizationListCallback(this);

	/**
	 * 没有符合条件的车辆
	 */
	static void noVehicleMatch(MyCustomization activity) {
		activity.noMatchView.setVisibility(View.VISIBLE);
		activity.vehicleListView.setVisibility(View.GONE);
	}

	/**
	 * 有符合条件的车辆
	 */
	static void hasVehicleMatch(MyCustomization activity) {
		activity.vehicleListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏"没有符合条件"的提示
	 */
	static void noMatchText(MyCustomization activity) {
		activity.noMatchView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_customization);
		resources = getResources();
		setTitleWithBack(getString(R.string.my_customization));
		setLeftButtonVisible(true);
		scrollView = (ScrollView) findViewById(R.id.customization_scroll_view);
		noMatchView = (TextView) findViewById(R.id.tv_no_match);
		moreMeetText = (TextView) findViewById(R.id.tv_more_meet);
		vehicleListView = (MyListView) findViewById(R.id.customization_car_list);
		vehicleAdapter = new SecondHandAdapter(vehicleList, this);
		vehicleListView.setAdapter(vehicleAdapter);
		vehicleListView.setOnItemClickListener(new MyCustomizationItemClickListener(this));
		findViewById(R.id.tv_senior_customization).setOnClickListener(new OpenSeniorCustomizationListener(this));
		findViewById(R.id.tv_refresh_customization).setOnClickListener(new CustomizationRefreshListener(this));
		requester = new HttpClient(this);
		resetViews();
		loadMatchedCars();
		// 定制提交后(事件22)重新匹配
		AppUtil.saveToApp(this, this, "onEvent");
	}

	public void onEvent(EventMessage event) {
		if (event.getType() == 22) {
			loadMatchedCars();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtil.addToApp(this, this);
	}

	/**
	 * 请求符合定制条件的车辆
	 */
	final void loadMatchedCars() {
		requester.sendRequestWithOptions(ApiUrls.getStatusUrl(), listCallback, 1, true, true);
	}

	/**
	 * 匹配结果显示前隐藏提示和列表
	 */
	final void resetViews() {
		noMatchView.setVisibility(View.GONE);
		vehicleListView.setVisibility(View.GONE);
	}

	@Override
	public void onResult(int requestCode, String code, Object data) {
		// 刷新的结果与首次加载的结果处理相同
		listCallback.onResult(requestCode, code, data);
	}
}
