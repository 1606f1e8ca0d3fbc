/*
 * Shows the user's sell-car orders as a paged list with pull-to-refresh. onCreate creates the
 * requester and sends the first request through loadPage(0) before any views are bound. It then
 * wires the refresh header, scroll and click listeners, each built with this activity. Those
 * listeners reach back through the static helpers, which change pageNumber and isFirstLoad, the
 * same fields loadPage reads. loadPage hands its load type to the request call together with
 * responseCallback.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.SellCarOrdersAdapter;
import com.pellelin.app.bean.MySellCarOrdersBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.PullToRefreshViewWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卖车订单
 */
public class MySellCarOrdersActivity extends AppActivity {

	// 下拉刷新组件
	PullToRefreshViewWidget pullToRefreshView;
	// 订单列表视图
	ListView listView;
	// 该订单列表适配器
	SellCarOrdersAdapter adapter;
	// 我的订单列表
	List<MySellCarOrdersBean> orders = new ArrayList<MySellCarOrdersBean>();
	// 网络请求器
	private HttpClient requester;
	// 页码
	int pageNumber = 1;
	// 页面大小
	int pageSize = 10;
	// 总共数目
	int totalCount;
	// 正在加载?
	boolean isLoading = false;
	// 是否第一次加载？
	boolean isFirstLoad = true;
	// 无数据视图
	LinearLayout emptyView;
	// 我要卖车按钮
	private TextView sellCarButton;
	
	/**
	 * Built when the field is initialised, before onCreate runs, so the listener only stores the
	 * activity reference at that point.
	 */
	View.OnClickListener sellCarClickListener = new MySellCarOrdersClickListener(this) ;
	
	// 数据请求结果回调
	private ResultCallback responseCallback =new MySellCarOrdersResponseHandler(this);

	// 供列表监听器调用：按加载类型请求数据
	static void requestPage(MySellCarOrdersActivity activity, int loadType) {
		// Static so the listener classes can reach the private loadPage; 0 refreshes from the
		// first page and 1 loads the next page.
		activity.loadPage(loadType);
	}

	// 供列表监听器调用：标记已不是第一次加载
	static boolean clearFirstLoad(MySellCarOrdersActivity activity) {
		activity.isFirstLoad = false;
		// Returns false, the value just stored, so a caller can set and test the flag in one
		// expression.
		return false;
	}

	// 供列表监听器调用：页码重置为第一页
	static int resetPageNumber(MySellCarOrdersActivity activity) {
		activity.pageNumber = 1;
		// Returns 1, the page number just stored.
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_car_orders);
		requester=new HttpClient(this);
		// Must follow the requester assignment above, because loadPage sends through requester and
		// would fail while it is still null.
		loadPage(0);
		applyTitleStyle(getString(R.string.my_selling_orders_title), getResources().getColor(R.color.black), 
				-1, false, "", Gravity.CENTER, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		phoneIcon.setVisibility(View.VISIBLE);
		phoneIcon.setOnClickListener(new MySellCarOrdersCallListener(this));
		// The adapter is built over this activity's orders list, so the list view shows whatever
		// that list holds once the adapter is notified.
		adapter=new SellCarOrdersAdapter(this, orders);

		pullToRefreshView = (PullToRefreshViewWidget) findViewById(R.id.ptrsv_my_selling_order);
		pullToRefreshView.setEnablePullTorefresh(true);
		pullToRefreshView.setOnHeaderRefreshListener(new MySellCarOrdersReloadListener(this));
		listView=(ListView)findViewById(R.id.lv_my_selling_order);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MySellCarOrdersScrollListener(this));
		emptyView=(LinearLayout)findViewById(R.id.ll_no_data);

		// 我要卖车按钮响应
		sellCarButton=(TextView) findViewById(R.id.tv_i_wanna_sell_car);
		sellCarButton.setOnClickListener(sellCarClickListener);
	}

	View.OnClickListener emptyClickListener=new MySellCarOrdersRetryListener(this);

	/**
	 * 分页加载数据
	 * @param LoadType 加载类型  0.标识刷新，1.标识加载更多
	 */
	private void loadPage(int LoadType) {
		// 0 resets to page 1 and 1 advances one page; any other value leaves pageNumber as it is,
		// so the current page is requested again. Example: after two load-more calls pageNumber is
		// 3, and a refresh sets it back to 1.
		switch(LoadType) {
			case 0 : 
				pageNumber = 1;
				break;
			case 1 : 
				pageNumber += 1;
		}
		// The URL takes the page number first, then the page size of 10, then the phone number
		// stored by AppUtil.
		String url = ApiUrls.getSellerOrdersUrl(String.valueOf(pageNumber), String.valueOf(pageSize), AppUtil.getPhoneNumber(this));
		requester.sendRequestWithOptions(url, responseCallback, LoadType, true, true);
	}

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
