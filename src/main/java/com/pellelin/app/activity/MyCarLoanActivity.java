/*
 * Shows a list of cars with pull-to-refresh on the loan screen. onCreate creates LoanCarsAdapter
 * over the shared vehicles list and sends the first-page request through sendCarListRequest. It
 * then attaches an item-click listener, a scroll listener and a refresh listener, each built with
 * this activity. The paging fields (pageNo, pageSize, totalCount, loadingMore) and the vehicles
 * list are state that these helper objects and listCallback read and change through the activity.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.LoanCarsAdapter;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.SortOrder;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCarLoanActivity extends AppActivity {

	private final String typeCode = "10040";
	private final String sourceCode = "1";
	private final String statusCode = "2";

	int totalCount;
	/**
	 * Paging starts at 1, and sendCarListRequest resets pageNo to 1, so a refresh always begins
	 * again from the first page.
	 */
	int pageNo = 1;
	int pageSize = 10;
	boolean loadingMore = false;
	String sortOrder = SortOrder.putonDateDescEncoded;

	ListView carListView;
	PullToRefreshScrollView refreshScrollView;

	HttpClient httpClient;

	/**
	 * The adapter holds this same list instance, so updates must change its contents rather than
	 * replace the field, or the adapter keeps showing the old list.
	 */
	List<VehicleInfoBean> vehicles = new ArrayList<VehicleInfoBean>();
	LoanCarsAdapter loanCarsAdapter;

	private boolean hasLoaded = false;

	LinearLayout noDataLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car_loan);
		loanCarsAdapter = new LoanCarsAdapter(vehicles, this);
		httpClient = new HttpClient(this);
		// The request is sent before carListView exists; listCallback is still non-null here
		// because field initializers run before onCreate.
		sendCarListRequest();

		carListView = (ListView)findViewById(R.id.lv_my_loan_cars);
		carListView.setAdapter(loanCarsAdapter);

		carListView.setOnItemClickListener(new CarLoanItemClickListener(MyCarLoanActivity.this));
		carListView.setOnScrollListener(new CarLoanScrollListener(MyCarLoanActivity.this));

		// 进入页面时手动设置listView高度
		loanCarsAdapter.notifyDataSetChanged();
		// At this point vehicles is still empty, so the height set here is the height of an empty
		// list.
		AppUtil.setListViewHeight(carListView);
		setTitleText(getResources().getString(R.string.my_text_loan));
		setLeftButtonVisible(true);
		setTitleBackgroundColor(getResources().getColor(R.color.white));

		// 下拉刷新处理
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.ptrsv_my_loan_cars);
		// PULL_FROM_START turns on only pull-down refresh at the top; there is no pull-up gesture,
		// and the scroll listener is attached separately.
		refreshScrollView.setMode(Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new CarLoanRefreshListener(MyCarLoanActivity.this));

		// 没有数据时显示的布局
		noDataLayout = (LinearLayout)findViewById(R.id.ll_no_data);

	}

	// 从第一页重新请求列表
	void sendCarListRequest() {
		pageNo = 1;
		// The URL is built from sortOrder, which defaults to putonDateDescEncoded, and the literal
		// passed as the second argument.
		String apiUrl = ApiUrls.getSortedCarListUrl(sortOrder,"838");
		httpClient.sendRequestWithOptions(apiUrl, listCallback, 0, true, true);
	}

	/**
	 * Even though it is declared below the methods, this initializer runs at construction, so
	 * sendCarListRequest always has a callback.
	 */
	ResultCallback listCallback = new CarLoanListCallback(MyCarLoanActivity.this);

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
