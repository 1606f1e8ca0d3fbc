/*
 * Shows the user's warranty records as a paged list with pull-to-refresh, using the same paging
 * fields and static helpers as the sell-order screen. onCreate sends the first request before
 * binding views and gives every listener this activity. The listeners call back through
 * requestPage, clearFirstLoad and resetPageNumber, and through openActivity when they need to
 * launch another screen. Unlike the sell-order list, each request is keyed by user id rather than
 * phone number.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.MyWarrantyAdapter;
import com.pellelin.app.bean.MyWarrantyBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.PullToRefreshViewWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的保修
 */
public class MyWarrantyActivity extends AppActivity {

	// 下拉刷新组件
	PullToRefreshViewWidget pullToRefreshView;
	// 对应的保修列表
	ListView listView;
	// 我的保修适配器
	MyWarrantyAdapter adapter;
	// 我的保修列表
	List<MyWarrantyBean> orders = new ArrayList<MyWarrantyBean>();
	// 网络请求器
	HttpClient requester;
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
	// 去逛逛按钮
	private TextView browseButton;

	// 数据请求结果回调
	ResultCallback responseCallback =new MyWarrantyResponseHandler(this);
	View.OnClickListener extraClickListener =new MyWarrantyTabClickListener(this);
	// 去逛逛按钮响应
	View.OnClickListener browseClickListener=new MyWarrantyHelpClickListener(this);

	// 供列表监听器调用：按加载类型请求数据
	static void requestPage(MyWarrantyActivity activity, int loadType) {
		activity.loadPage(loadType);
	}

	// 供列表监听器调用：跳转到指定页面，可带参数
	static void openActivity(MyWarrantyActivity activity, Class c, Bundle bundle) {
		// Builds an explicit intent for class c; a null bundle means the new screen starts with no
		// extras.
		Intent intent = new Intent();
		intent.setClass(activity, c);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	// 供列表监听器调用：标记已不是第一次加载
	static boolean clearFirstLoad(MyWarrantyActivity activity) {
		activity.isFirstLoad = false;
		return false;
	}

	// 供列表监听器调用：页码重置为第一页
	static int resetPageNumber(MyWarrantyActivity activity) {
		activity.pageNumber = 1;
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_warranty);
		requester=new HttpClient(this);
		// Needs requester from the line above; the request is under way before the list and
		// adapter exist.
		loadPage(0);
		applyTitleStyle(getString(R.string.my_warranty_title), getResources().getColor(R.color.black), 
				-1, false, "", Gravity.CENTER, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));

		pullToRefreshView = (PullToRefreshViewWidget) findViewById(R.id.ptrsv_my_warranty);
		pullToRefreshView.setEnablePullTorefresh(true);
		pullToRefreshView.setOnHeaderRefreshListener(new MyWarrantyReloadListener(this));

		listView=(ListView)findViewById(R.id.lv_my_warranty);
		// Wraps this activity's orders list, so filling that list and notifying the adapter
		// updates the view.
		adapter=new MyWarrantyAdapter(this, orders);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MyWarrantyScrollListener(this));
		listView.setOnItemClickListener(new MyWarrantyItemClickListener(this));
		emptyView=(LinearLayout)findViewById(R.id.ll_no_data);
		browseButton=(TextView) findViewById(R.id.tv_go_and_browse);
		browseButton.setOnClickListener(browseClickListener);
	}

	/**
	 * 分页加载数据
	 * @param LoadType 加载类型  0.标识刷新，1.标识加载更多
	 */
	private void loadPage(int LoadType) {
		// 0 means refresh and sets page 1; 1 means load more and adds one. Example: pageNumber 2
		// becomes 3 on load-more, and any refresh puts it back to 1.
		switch(LoadType) {
			case 0 : 
				pageNumber = 1;

				break;
			case 1 : 
				pageNumber += 1;

		}
		// Argument order here is user id, page size, then page number, unlike the seller-orders
		// URL, which takes the page number first.
		String url = ApiUrls.getBuyerSearchUrl(AppUtil.getUserId(this), 
				String.valueOf(pageSize), String.valueOf(pageNumber)) ;

		requester.sendRequestWithOptions(url, responseCallback, LoadType, true, true);
	}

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
