/*
 * Shows the cars the user has browsed, from one of two sources chosen by login state. When logged
 * in, loadPage fetches pages from the server, BrowseHistoryResponseHandler handles the replies,
 * and pull-to-refresh is enabled. When logged out, the list is read once from the local
 * "pinganapp" database ordered by id, refresh is disabled, and an empty-state layout replaces the
 * list if nothing is stored. The clear button, the go-browse text and the buttons of the clear
 * popup all share one click listener. The listener classes receive the activity and work on its
 * package-private fields.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.BrowseHistoryAdapter;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.DialogUtils;
import com.pellelin.app.widget.PullToRefreshViewWidget;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: MyBrowseHistoryActivity.java
 * @Package com.pellelin.app.activity
 * @Description: 我的浏览历史界面Activity
 */
public class MyBrowseHistoryActivity extends AppActivity {
	
    /**
     * Fixed request parameters placed in every list URL: type 10040, channel 2, version 2.
     */
    private final String requestType = "10040";
    private final String requestChannel = "2";
    private final String requestVersion = "2";
	/**
	 * One-based page number; loadPage resets or advances it before each request.
	 */
	int pageIndex = 1;
    int pageCount;
    int pageSize = 10;
	boolean hasMore = false;
	
    HttpClient requestHelper;
    List<MyBrowseCarBean> browseList = new ArrayList<MyBrowseCarBean>();
    private ListView listView;
    boolean firstLoad = true;
    BrowseHistoryAdapter browseAdapter;
    
    DbUtils dbUtils;

    PullToRefreshViewWidget pullRefreshView;
    
    LinearLayout emptyLayout;
    private TextView goBrowseView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_my_browse_history);
        
        //向Application注册回调
        Application app = this.getApplication();
        if (app instanceof HaocheApplication) {
        	((HaocheApplication) app).startCallbackTask(this.cityDataListener);
        }
        
        browseAdapter = new BrowseHistoryAdapter(this, browseList);
        
        // The adapter keeps the list it was constructed with, and browseList is reassigned here,
        // so logged-out rows reach the adapter only through setItems below.
        browseList = new ArrayList<MyBrowseCarBean>();
        if (AppUtil.isLoggedIn(this)) {
			requestHelper = new HttpClient(this);
			loadPage(0);
		}
        else {
        	// If the query throws, the error is printed and browseList keeps the empty list, so
        	// the empty state is shown.
        	dbUtils = DbUtils.create(this, "pinganapp");
        	try {
				this.browseList = dbUtils.findAll(Selector.from(MyBrowseCarBean.class).orderBy("id", true));
			} catch (DbException e) {
				e.printStackTrace();
			}
        	// The logged-out branch binds the list here; the logged-in branch binds it only after
        	// the pull-to-refresh view is set up.
        	this.bindListView();
        	
        	browseAdapter.setItems(this.browseList);
        	browseAdapter.notifyDataSetChanged();
        }
        
        applyTitleStyle(this.getString(R.string.my_browse_history_title), this.getResources().getColor(R.color.text_color_3),
        		20, true, this.getString(R.string.clear), 16, this.getResources().getColor(R.color.logout_color));
        this.setTitleBackgroundColor(this.getResources().getColor(R.color.white));
		
        pullRefreshView = (PullToRefreshViewWidget) this.findViewById(R.id.ptrsv_my_browse_history);
        if (AppUtil.isLoggedIn(this)) {
			this.pullRefreshView.setEnablePullTorefresh(true);
		}
        else{
        	pullRefreshView.setEnablePullTorefresh(false);
        }
        pullRefreshView.setOnHeaderRefreshListener(new BrowseHistoryEditListener(this));
		
		if (AppUtil.isLoggedIn(this)) {
			bindListView();
		}
		
        goBrowseView = (TextView) findViewById(R.id.tv_go_and_browse);
        goBrowseView.setOnClickListener(this.clearClickListener);
        // The title's right button and the go-browse text share one listener, which has to tell
        // them apart by the clicked view.
        this.rightButton.setOnClickListener(this.clearClickListener);
        
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		// The empty layout is decided here only for logged-out users.
		if (!AppUtil.isLoggedIn(this) && (browseList == null || browseList.size() == 0)) {
			emptyLayout.setVisibility(View.VISIBLE);
			this.pullRefreshView.setVisibility(View.GONE);
		}
    }
    
    /**
     * @Title: loadPage
     * @Description: 请求列表数据，mode为0时刷新第一页，为1时加载下一页
     */
	void loadPage(int mode) {
		// Mode 0 sets the page to 1 and mode 1 advances it; any other value leaves it unchanged.
		// For example, after three pages mode 0 requests page 1 and mode 1 requests page 4. The
		// mode is also passed as the request type so the handler knows whether to replace or
		// append.
		switch (mode) {
		case 0://refresh
			this.pageIndex = 1;
			break;

		case 1://add
			this.pageIndex ++;
			break;
		}
		
		String url = ApiUrls.getListUrlWithParams(this.requestType, this.requestChannel, this.requestVersion,
				pageIndex + "", pageSize + "", PrefsHelper.getString(this, "gps_longitude"), PrefsHelper.getString(this, "gps_latitude"));
		
		// requestHelper is created only when the user is logged in, so this must only be called in
		// that state.
		this.requestHelper.sendRequestWithOptions(url, requestCallback, mode, true, true);
	}

	/**
	 * 请求回调
	 */
	ResultCallback requestCallback = new BrowseHistoryResponseHandler(this);
    
    View.OnClickListener itemClickListener = new BrowseHistoryRefreshClickListener(this);
    
    View.OnClickListener clearClickListener = new BrowseHistoryClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        
    }
    
    PopupWindow clearPopup;
    
    // 弹出清空浏览历史的确认窗口
    void showClearPopup() {
    	View view = this.inflater.inflate(R.layout.view_clear_car_browse_history, null);
    	((TextView) view.findViewById(R.id.tv_sure_2_clear_browse_history)).setOnClickListener(this.clearClickListener);
    	((TextView) view.findViewById(R.id.tv_cancel_clear_browse_history)).setOnClickListener(this.clearClickListener);
    	// The popup is anchored to the clear button and kept in clearPopup. Both of its buttons go
    	// through clearClickListener.
    	this.clearPopup = DialogUtils.showPopupWindow(this, this.rightButton, view, true);
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    /**
     * @Title: bindListView
     * @Description: 绑定ListView数据适配器
     */
    void bindListView() {
		// Attaches the shared adapter and the item-click and scroll listeners; it runs in both
		// login states.
		listView = (ListView)findViewById(R.id.lv_my_browser_history);  
		listView.setAdapter(browseAdapter); 
		listView.setOnItemClickListener(new BrowseHistoryItemClickListener(this));
		listView.setOnScrollListener(new BrowseHistoryScrollListener(this));
    }
	
	private LocationCallback cityDataListener = new BrowseHistoryLocationListener(this);
	
}
