/*
 * Loads the user's loan orders from the server page by page, using the phone number saved in
 * preferences. onCreate sends the first request before the views are found, then sets up
 * pull-to-refresh, the list, the scroll and item listeners, and the empty layout with its browse
 * link. The response handler and the listeners each hold this activity and work on its fields
 * (loans, pageIndex, isFirstLoad, isLoading), and they call loadPage, scrollListToTop and
 * showFooterView.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.MyVehicleLoanAdapter;
import com.pellelin.app.bean.MyVehicleLoanBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.PullToRefreshViewWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好车贷主界面,分页展示我的好车贷订单列表
 * @see AppActivity
 * @see PullToRefreshViewWidget
 * @see HttpClient
 */
public class MyHaocheLoanActivity extends AppActivity{
    PullToRefreshViewWidget refreshView;
    private ListView listView;
    MyVehicleLoanAdapter adapter;
    LinearLayout noDataLayout;
    private TextView browseView;
    private HttpClient httpClient;
    int totalCount;
    List<MyVehicleLoanBean> loans = new ArrayList<MyVehicleLoanBean>();
    /**
     * Not changed anywhere in this class; it exists for the handler and listeners that hold this
     * activity.
     */
    boolean isLoading = false;
    int pageIndex = 1;
    int pageSize = 10;
    boolean isFirstLoad = true;
    private final String phoneNumberKey = "phone_number";
    private ResultCallback requestCallback = new MyHaocheLoanResponseHandler(this);
    View.OnClickListener clickListener = new MyHaocheLoanRetryClickListener(this);
    View.OnClickListener buttonClickListener = new MyHaocheLoanHelpClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vehicle_loan);
        httpClient = new HttpClient(this);
        //发送请求
        loadPage(0);
        // Plain black title with no right-hand text; the -1 values are passed on for the size and
        // colour arguments.
        applyTitleStyle(getString(R.string.my_loan_title), getResources().getColor(R.color.black), -1, false, "", 17, -1);
        setTitleBackgroundColor(getResources().getColor(R.color.white));
        refreshView = (PullToRefreshViewWidget)findViewById(R.id.ptrsv_my_vehicle_loan);
        refreshView.setEnablePullTorefresh(true);
        refreshView.setOnHeaderRefreshListener(new MyHaocheLoanReloadListener(this));
        listView = (ListView)findViewById(R.id.lv_my_vehicle_loan);
        // The adapter wraps the loans list field; the list and its listeners are set up after the
        // first request has already been sent.
        adapter = new MyVehicleLoanAdapter(this, loans);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new MyHaocheLoanScrollListener(this));
        listView.setOnItemClickListener(new MyHaocheLoanItemClickListener(this));
        noDataLayout = (LinearLayout)findViewById(R.id.ll_no_data);
        browseView = (TextView)findViewById(R.id.tv_go_and_browse);
        browseView.setOnClickListener(buttonClickListener);
    }

    /**
     * 加载指定页的列表,请求当前保存的手机号对应的服务器订单列表
     * @param loadType 0 加载第一页, 1 加载下一页
     */
    void loadPage(int loadType) {
        // loadType 0 resets pageIndex to 1 and loadType 1 moves on to the next page, so after page
        // 2 a value of 1 asks for page 3. Any other value requests the current page again.
        switch(loadType){
            case 0:
                pageIndex = 1;
                break;
            case 1:
                pageIndex++;
                break;
        }
        // The phone number is read fresh from preferences on each request, so a changed saved
        // number affects the next page.
        String url = ApiUrls.getLoanOrdersUrl(String.valueOf(pageIndex), String.valueOf(pageSize), PrefsHelper.getString(this, phoneNumberKey));
        httpClient.sendRequestWithOptions(url, requestCallback, loadType, true, true);

    }

    /**
     * 下拉刷新后列表回到顶部
     */
    void scrollListToTop() {
        // Selecting position 0 moves the list back to the first row after a pull-to-refresh.
        listView.setSelection(0);
    }

    /**
     * 滚动到底时调用：首次加载结束，此后滚动到底才请求下一页
     */
    void showFooterView() {
        // The only effect is clearing isFirstLoad; nothing about the footer view changes here.
        isFirstLoad = false;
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
