/*
 * Shows a paged, pull-to-refresh list of HistoryTurnOverListBean entries from the server, with
 * four filter views as tabs above it and an image button in the title bar. onCreate wires the
 * tabs, list and listeners, then calls loadPage(1). loadPage builds the URL from pageNo, pageSize,
 * baseUrl, the default city id and any saved filter strings, then sends it with this activity as
 * the callback. onResult replaces the list for type 1 or appends to it for type 2, updates
 * pageTotal, and on the last page adds a blank row and allows only pull-from-start. pageNo,
 * pageTotal, baseUrl and the filter strings persist between calls, so each later loadPage reuses
 * them.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.HistoryListAdapter;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.SortOrder;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.ExpandTabView;
import com.pellelin.app.widget.expandtabview.FilterByBrandView;
import com.pellelin.app.widget.expandtabview.FilterByMoreView;
import com.pellelin.app.widget.expandtabview.FilterByPriceView;
import com.pellelin.app.widget.expandtabview.FilterHistroyByOrderView;

import java.util.ArrayList;
import java.util.List;

public class HistoricalTurnOverActivity extends AppActivity implements ResultCallback {

    private static int requestCode=10014;

    ExpandTabView filterTabView;
    FilterHistroyByOrderView orderFilterView;
    FilterByPriceView priceFilterView;
    FilterByBrandView brandFilterView;
    FilterByMoreView moreFilterView;

    /**
     * The position in this list is the tab index that indexOfFilterView returns: order view 0,
     * price 1, brand 2, more 3.
     */
    private ArrayList<View> filterViews = new ArrayList<View>();

    private String[] filterNames;

    PullToRefreshListView listView;
    private TextView customerServiceView;
    List<HistoryTurnOverListBean> historyList;
    private HistoryListAdapter listAdapter;

    HttpClient requestHelper;

    /**
     * Current page, counted from 1; a refresh resets it to 1 and an append increments it before
     * the request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Starts at 1, so with pageNo also 1 a loadPage(2) call made before any reply stops at the
     * last-page check instead of asking for page 2.
     */
    private int pageTotal = 1;

    String requestUrl;
    /**
     * brandFilter starts as the "" literal while priceFilter and moreFilter start null; loadPage
     * skips each of these starting values.
     */
    String brandFilter="";
    String priceFilter;
    String moreFilter;
    /**
     * Passed as the base argument to ApiUrls.getAreaPageUrl on every request; its default comes
     * from SortOrder.
     */
    String baseUrl = SortOrder.lowBiddingTime;

    private String sortParam = "";
    private String searchParam = "";

    ResultCallback responseListener = new HistoricalTurnOverCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_turn_over);
        setTitleText(getString(R.string.title_history_turn_over));
        setLeftButtonVisible(true);
        customerServiceView = new TextView(this);
        customerServiceView.setText(getString(R.string.connect_customer_service));
        customerServiceView.setTextAppearance(this, R.style.MediumText);
        ImageView phoneImg = new ImageView(this);
        phoneImg.setBackgroundResource(R.drawable.bg_buy_fragment_phone);
        phoneImg.setOnClickListener(new HistoricalTurnOverCallClickListener(this));
        setRightView(phoneImg);
        listView = (PullToRefreshListView) findViewById(R.id.lv_second_hand_vehicle);
        // BOTH allows pull-down refresh and pull-up loading; onResult narrows this to
        // PULL_FROM_START on the last page and restores BOTH on the next successful reply.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        com.handmark.pulltorefresh.library.ILoadingLayout loadingLayout = listView.getLoadingLayoutProxy();
        loadingLayout.setPullLabel("上拉加载更多");
        loadingLayout.setRefreshingLabel("加载中...");
        loadingLayout.setReleaseLabel("释放加载更多");
        filterTabView = (ExpandTabView) findViewById(R.id.hto_vehicle_filters);
        orderFilterView = new FilterHistroyByOrderView(this);
        priceFilterView = new FilterByPriceView(this);
        brandFilterView = new FilterByBrandView(this);
        moreFilterView = new FilterByMoreView(this);
        orderFilterView.setFromHistory(true);
        filterViews.add(orderFilterView);
        filterViews.add(priceFilterView);
        filterViews.add(brandFilterView);
        filterViews.add(moreFilterView);
        moreFilterView.setRequestType(1);
        filterNames = getResources().getStringArray(R.array.filters_name);
        // Called after all four views are in filterViews, so every tab gets its view.
        filterTabView.setValue(filterNames, filterViews);
        orderFilterView.setOnSelectListener(new FilterItemSelectedListener(this));
        priceFilterView.setOnSelectListener(new HistoricalTurnOverFilterListener(this));
        brandFilterView.setOnSelectListener(new HistoricalTurnOverBrandListener(this));
        moreFilterView.setOnSelectListener(new HistoricalTurnOverTitleListener(this));
        customerServiceView.setOnClickListener(new HistoricalTurnOverEmptyClickListener(this));
        listView.setOnRefreshListener(new HistoricalTurnOverRefreshListener(this));
        listView.setOnItemClickListener(new HistoricalTurnOverItemClickListener(this));
        historyList = new ArrayList<HistoryTurnOverListBean>();
        HistoryTurnOverListBean bean = new HistoryTurnOverListBean();
        // onResult changes historyList in place and then calls notifyDataSetChanged; it never
        // builds a new adapter.
        listAdapter = new HistoryListAdapter(historyList, this);
        listView.setAdapter(listAdapter);
        requestHelper = new HttpClient(this);
        // The first load runs as a refresh, so an empty first reply shows the phone-input view
        // rather than a toast.
        loadPage(1);
    }



    /**
     * 按页加载车辆信息（1：刷新第一页，2：加载下一页）
     */
    void loadPage(int type) {
        // Only an append clears needRefresh; a refresh, or any other type, keeps it true.
        boolean needRefresh = true;
        switch (type) {
            case 1:
                pageNo = 1;
                break;
            case 2:
                // Example: pageTotal 3 and pageNo 3 means the last page is already shown, so
                // nothing is sent and pageNo stays 3.
                if (pageTotal == pageNo) {
                    // View.post queues the runnable on the UI thread, so it runs after the current
                    // call has returned.
                    listView.post(new NoMoreDataRunnable(this));
                    return;
                }
                // Incremented before the request, so with pageNo at 2 the URL asks for page 3.
                pageNo++;
                needRefresh = false;
                break;
            default:
                break;
        }
        LogUtil.info("TB", "pageNo：" + pageNo);
        // Rebuilt from scratch each time, so the saved filters are applied again on every page.
        requestUrl = ApiUrls.getAreaPageUrl(pageNo, pageSize, baseUrl, RegionConfig.defaultCityId);
        /**
         * 分页请求时带上之前的搜索条件
         */
        if (brandFilter != null && brandFilter != "") {
            // Filter strings are appended as they are, in brand, price, more order, with no
            // separator added here.
            requestUrl = requestUrl + brandFilter;
        }
        if (priceFilter != null && priceFilter != "") {
            requestUrl = requestUrl + priceFilter;
        }
        if (moreFilter != null && moreFilter != "") {
            requestUrl = requestUrl + moreFilter;
        }
        // type is passed as the third argument, and the requestCode cases 1 and 2 in onResult
        // match loadPage's types; this activity, not responseListener, is the callback.
        requestHelper.sendRequestWithOptions(requestUrl, this, type, needRefresh, false);
    }

    @Override
    public final void onResult(int requestCode, String result, Object obj) {
        if (FilterOptions.successCode.equals(result)) {
            LogUtil.info("ypf", obj.toString());
            // The pull indicator is stopped only on a success result.
            listView.onRefreshComplete();
            /**
             * 车辆列表信息
             */
            JSONObject resultObj = JSON.parseObject(obj.toString()).getJSONObject("result");
            /**
             * 切换模式
             */
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // A missing or empty result shows the phone-input fallback on a refresh and only a
            // toast on an append; the list is left unchanged in this branch.
            if (resultObj == null || resultObj.isEmpty()) {
                switch (requestCode) {
                    case 1:
                        ErrorViews.showPhoneInput(this, listView, new PhoneSubmitFallbackListener(this), "暂时没有找到您想要的车");
                        break;
                    case 2:
                        AppUtil.showToast(this, "亲，不要再刷了，没有更多数据了");
                        break;
                }
            } else {
                ErrorViews.showContent(listView);
                /**
                 * 获得车辆列表信息
                 */
                JSONArray historySellList = resultObj.getJSONArray("historySellList");
                // Integer.parseInt throws NumberFormatException if pageTotal is absent or not a
                // number.
                pageTotal = Integer.parseInt(resultObj.getString("pageTotal"));
                // An empty page does not return early: the switch below still runs, clearing the
                // list again on a refresh and adding nothing on an append.
                if (historySellList.size() == 0) {
                    if (pageNo == 1) {
                        historyList.clear();
                        listAdapter.notifyDataSetChanged();
                        ErrorViews.showPhoneInput(this, listView, new PhoneSubmitListener(this), "暂时没有找到您想要的车");
                    } else {
                        Toast.makeText(this, "亲，不要再刷了，没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
                /**
                 * 操作数据源，兼容后续刷新和增加操作
                 */
                switch (requestCode) {
                    // Replacing the whole list also drops any blank last-page row added by an
                    // earlier reply.
                    case 1: // 刷新
                        historyList.clear();
                        for (int i = 0; i < historySellList.size(); i++) {
                            HistoryTurnOverListBean bean = JSON.toJavaObject(historySellList.getJSONObject(i), HistoryTurnOverListBean.class);
                            historyList.add(bean);
                        }
                        LogUtil.info("vehicleTurnOverInfoList", historyList.size() + "");
                        break;
                    // An append keeps the existing rows and adds each JSON object, converted with
                    // JSON.toJavaObject, after them.
                    case 2: // 增加
                        for (int i = 0; i < historySellList.size(); i++) {
                            HistoryTurnOverListBean bean = JSON.toJavaObject(historySellList.getJSONObject(i), HistoryTurnOverListBean.class);
                            historyList.add(bean);
                        }
                        break;
                }
                // Reset first, then moved to the blank row only when this is the last page.
                listAdapter.setSelectedPosition(0);
                if (pageTotal == pageNo) {
                    // Example: 45 rows on the last page give a selected position of 45, the index
                    // the blank bean takes on the next line.
                    listAdapter.setSelectedPosition(historyList.size());
                    historyList.add(new HistoryTurnOverListBean());
                    // Only pull-down refresh is left, so no further page is asked for.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // Any non-success result shows a reload button over the list; the current rows are not
            // cleared here.
            ErrorViews.showReloadButton(this, listView, new RefreshClickListener(this));
        }
    }

    /**
     * 收起筛选栏，并在标题变化时更新对应标签的标题
     */
    void onFilterSelected(View view, String title) {
        // The open filter panel is closed first, whatever was selected.
        filterTabView.collapse();
        int position = indexOfFilterView(view);
        // Skips the update when the view is not one of the four (-1) or the title is unchanged;
        // for example, picking a new title in the price view sets tab 1.
        if (position >= 0 && !filterTabView.getTitle(position).equals(title)) {
            filterTabView.setTitle(title, position);
        }
    }

    final int indexOfFilterView(View view) {
        for (int i = 0; i < filterViews.size(); i++) {
            // Compared by reference, so only the exact instances added in onCreate match.
            if (filterViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first; the screen finishes only when collapse returns
        // false.
        if (!filterTabView.collapse()) {
            finish();
        }
    }
}
