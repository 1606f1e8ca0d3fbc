/*
 * Lists the logged-in buyer's car orders from the server, one page at a time, using the phone
 * number stored in preferences. onCreate sends the first-page request and then builds the list,
 * adapter, pull-to-refresh view and empty-state views. BuyCarOrdersResponseHandler receives each
 * page. Pull-to-refresh, scrolling and clicks are handled by separate listener classes that reach
 * the activity's package-private fields and the two static helpers.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.OrderListAdapter;
import com.pellelin.app.bean.MyBuyCarOrdersBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.PullToRefreshViewWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: MyBuyCarOrdersActivity.java
 * @Package com.pellelin.app.activity
 * @Description: 我的处于买车状态订单Activity
 */
public class MyBuyCarOrdersActivity extends AppActivity {
	
	/**
	 * Preference key whose value is sent as the buyer's phone number in every orders request.
	 */
	private final String phoneNumberKey = "phone_number";
	
    /**
     * Fixed request parameters: type 10041, version 2.
     */
    private final String requestType = "10041";
    private final String requestVersion = "2";
	/**
	 * One-based page number; loadPage resets or advances it before each request.
	 */
	int pageIndex = 1;
    int pageCount;
    int pageSize = 10;
	boolean hasMore = false;
	
    List<MyBuyCarOrdersBean> ordersList = null;
    boolean firstLoad = true;
    OrderListAdapter ordersAdapter;
    
    PullToRefreshViewWidget pullRefreshView;
    private HttpClient requestHelper;
    LinearLayout emptyLayout;
    private TextView goBrowseView;
    private ListView listView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_buy_car_orders);
        
        // This same list instance is handed to the adapter below, so the response handler and the
        // adapter share it.
        this.ordersList = new ArrayList<MyBuyCarOrdersBean>();
        
        this.requestHelper = new HttpClient(this);
        // The first-page request goes out before the list view and adapter are created further
        // down.
        this.loadPage(0);
        
        applyTitleStyle(this.getString(R.string.my_buying_orders_title), this.getResources().getColor(R.color.black),
        		-1, false, "", 17, -1);
        this.setTitleBackgroundColor(this.getResources().getColor(R.color.white));
		// The title bar's phone icon is made visible only here and gets its own click listener.
		this.phoneIcon.setVisibility(View.VISIBLE);
		this.phoneIcon.setOnClickListener(new BuyCarOrdersCallClickListener(this));
		
		pullRefreshView = (PullToRefreshViewWidget) this.findViewById(R.id.ptrsv_my_buy_car_orders);
		pullRefreshView.setEnablePullTorefresh(true);
        pullRefreshView.setOnHeaderRefreshListener(new BuyCarOrdersRefreshListener(this));
		
		listView = (ListView)findViewById(R.id.lv_my_buy_car_orders);
        ordersAdapter = new OrderListAdapter(this,this.ordersList);
        listView.setAdapter(ordersAdapter);
        listView.setOnScrollListener(new BuyCarOrdersScrollListener(this));
        
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        goBrowseView = (TextView) findViewById(R.id.tv_go_and_browse);
        goBrowseView.setOnClickListener(this.goBrowseClickListener);
    }
    
    View.OnClickListener goBrowseClickListener = new BuyCarOrdersClickListener(this);
    
    /**
     * @Title: loadPage
     * @Description: 请求订单数据，mode为0时刷新第一页，为1时加载下一页
     */
	void loadPage(int mode) {
		// Mode 0 restarts at page 1 and mode 1 asks for the next page; for example, after page 2,
		// mode 1 requests page 3. The mode doubles as the request type passed to the callback.
		switch (mode) {
		case 0://refresh
			this.pageIndex = 1;
			break;

		case 1://add
			this.pageIndex ++;
			break;
		}
		
		String url = ApiUrls.getBuyerOrdersUrl(this.requestType, this.requestVersion,pageIndex + "", pageSize + "", PrefsHelper.getString(this, this.phoneNumberKey));
		
		
		this.requestHelper.sendRequestWithOptions(url, requestCallback, mode, true, true);
	}

	/**
	 * 下拉刷新后重新绑定列表，列表回到顶部
	 */
	static void bindListView(MyBuyCarOrdersActivity activity) {
		// Static so the listener classes can call it with the activity. Re-setting the same
		// adapter is what moves the list back to the top.
		activity.listView.setAdapter(activity.ordersAdapter);
	}

	/**
	 * 滚动到底时调用：首次加载结束，此后滚动到底才请求下一页
	 */
	static void loadMore(MyBuyCarOrdersActivity activity) {
		// Sends no request itself; it only clears firstLoad, which starts as true.
		activity.firstLoad = false;
	}

	/**
	 * 请求回调
	 */
	private ResultCallback requestCallback = new BuyCarOrdersResponseHandler(this);
	
    View.OnClickListener itemClickListener = new BuyCarOrdersRetryClickListener(this);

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
