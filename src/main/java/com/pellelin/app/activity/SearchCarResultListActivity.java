/*
 * Lists second-hand vehicles for a search keyword, with pull-to-refresh paging and four filter
 * tabs. onCreate starts the location callback task and turns the intent extras into URL query
 * fragments. It then builds the tabs and their listeners and loads page 1. loadPage joins the page
 * URL, the fragment fields and stored GPS coordinates, and sends the request with its type. The
 * activity is its own ResultCallback: in onResult, type 1 replaces the list, type 2 appends to it,
 * and empty or failed replies show placeholder views. The fragment fields are shared state read on
 * every loadPage call, so changing one affects the next request.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.SecondHandAdapter;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.SortOrder;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.expandtabview.ExpandTabView;
import com.pellelin.app.widget.expandtabview.FilterByBrandView;
import com.pellelin.app.widget.expandtabview.FilterByMoreView;
import com.pellelin.app.widget.expandtabview.FilterByOrderView;
import com.pellelin.app.widget.expandtabview.FilterByPriceView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;

public class SearchCarResultListActivity extends AppActivity implements
        ResultCallback {

    private PullToRefreshListView listView;
    private SecondHandAdapter vehicleAdapter;
    /**
     * The page number starts at 1. loadPage resets it for type 1 and adds one for type 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String imageBasePath = "/secondhandpic/";

    LinkedList<VehicleInfoBean> vehicles;

    // 筛选界面相关
    ExpandTabView tabView;
    FilterByOrderView orderView;
    FilterByPriceView priceView;
    FilterByBrandView brandView;
    FilterByMoreView moreView;
    private ArrayList<View> filterViews = new ArrayList<View>();

    // 网络访问相关
    com.pellelin.app.network.HttpClient requester;
    /**
     * brandParams starts as an empty string, and onCreate appends the encoded keywords fragment to
     * it.
     */
    String brandParams = "";// 品牌筛选
    /**
     * priceParams stays null unless the intent carries a price index; loadPage skips it while it
     * is null.
     */
    String priceParams;// 价格筛选
    private String themeFilter;// 主题筛选
    String sortParam = SortOrder.putonDateDescEncoded;
    String keywords = "";
    boolean initialized = false;
    String extraQuery = "";
    String requestUrl;
    /**
     * While extraParams is null, loadPage appends vehicleTypeParam in its place.
     */
    String extraParams;
    com.pellelin.app.network.ResultCallback responseListener = new SearchCarResultContactCallback(
            this);
    private static int REQUEST_VEHICLE_LIST = 10006;
    private ImageView searchIcon;
    private String vehicleTypeParam;   //more筛选：车型

    private int selectedPriceIndex;
    private int selectedLevelIndex;
    private String[] filterNames;
    private String[] vehicleTypeNames;

    // 位置监听
    private LocationCallback locationListener = new SearchCarResultLocationListener(
            this);

    // 收起筛选菜单，并在选项改变时更新对应的标题
    static void updateFilterTitle(SearchCarResultListActivity activity, View view, String title) {
        // The menu is collapsed first. The title changes only when the view is one of the four
        // tabs and the new title differs; a view that isn't a tab gives -1 and no change.
        activity.tabView.collapse();
        int position = activity.indexOfFilter(view);
        if (position >= 0 && !activity.tabView.getTitle(position).equals(title)) {
            activity.tabView.setTitle(title, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        if (application instanceof HaocheApplication) {
            ((HaocheApplication) application).startCallbackTask(locationListener);
        }
        setContentView(R.layout.activity_second_hand_vehicle);
        keywords = getIntent().getStringExtra("keywords");
        if (keywords != null) {
            try {
                // URLEncoder uses form encoding, so the keyword "a b" becomes "&keywords=a+b".
                brandParams += "&keywords=" + URLEncoder.encode(keywords, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // -1 is the default meaning no selection, and it gates every use of these indexes below.
        selectedPriceIndex = getIntent().getIntExtra("selected_price_index",-1);
        selectedLevelIndex = getIntent().getIntExtra("selected_vehicle_level_index",-1);
        if(selectedPriceIndex != -1){
        	// After these lines, priceParams holds a fragment of the form
        	// "&priceLowerLimit=L&priceUpperLimit=U", taken from the offset row.
        	priceParams="";
            // The price tables are offset by one from the incoming index: index 0 reads row 1 of
            // priceRanges and priceNames.
            priceParams += "&priceLowerLimit="
                    + FilterByPriceView.priceRanges[selectedPriceIndex + 1][0];
            priceParams += "&priceUpperLimit="
                    + FilterByPriceView.priceRanges[selectedPriceIndex + 1][1];
        }
        
        if(selectedLevelIndex != -1){
        	vehicleTypeNames = getResources().getStringArray(
                    R.array.filters_vehicle_type_items_name);
        	// bodyTypeCodes, levelCodes and vehicleTypeNames share one index.
        	vehicleTypeParam="&vehicleType="+FilterByMoreView.bodyTypeCodes[selectedLevelIndex]+"&vehicleLevel="+FilterByMoreView.levelCodes[selectedLevelIndex];
        }

        // loadPage appends this extra as it is, without encoding, so it has to be a ready-made
        // query fragment.
        themeFilter = getIntent().getStringExtra("selected_vehicle_theme_filter");
        // 设置标题
        Resources resource = this.getResources();  
        setTitleText(resource.getString(R.string.buycar)); 

        setLeftButtonVisible(true);

        searchIcon = new ImageView(this);
        // The 24 dp icon size is converted to pixels for the layout params.
        int dip = AppUtil.dp2px(this, 24.0F);
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(dip, dip));
        searchIcon.setBackgroundResource(R.drawable.fangdajing);
        setRightView(searchIcon);
        // 刷新
        this.listView = (PullToRefreshListView) findViewById(R.id.lv_second_hand_vehicle);
        // BOTH enables pulling at both ends of the list, and the refresh listener below handles
        // the pulls.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置刷新标签
        final ILoadingLayout endLabels = listView
                .getLoadingLayoutProxy();
        endLabels.setPullLabel("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("\u52a0\u8f7d\u4e2d...");// 刷新时
        endLabels.setReleaseLabel("\u91ca\u653e\u52a0\u8f7d\u66f4\u591a");// 下来达到一定距离时，显示的提示

        // 车辆筛选菜单
        tabView = (ExpandTabView) findViewById(R.id.etv_vehicle_filters);

        orderView = new FilterByOrderView(this);
        priceView = new FilterByPriceView(this);
        brandView = new FilterByBrandView(this);
        moreView = new FilterByMoreView(this);
        // The order of these adds sets the tab indexes: 0 order, 1 price, 2 brand, 3 more.
        // indexOfFilter and the fixed indexes 1 and 3 below depend on that order.
        filterViews.add(orderView);
        filterViews.add(priceView);
        filterViews.add(brandView);
        filterViews.add(moreView);
        filterNames = getResources().getStringArray(R.array.filters_name);
        tabView.setValue(filterNames, filterViews);
        if(selectedPriceIndex != -1){
        	tabView.setTitle(FilterByPriceView.priceNames[selectedPriceIndex + 1], 1);
        	// The price view's selection uses the same offset row as the title, so the list and
        	// the tab agree.
        	priceView.getAdapter().setSelectedPositionSilently(selectedPriceIndex + 1);
        }
        
        if(selectedLevelIndex != -1){
        	tabView.setTitle(vehicleTypeNames[selectedLevelIndex], 3);
        }
        
        // 筛选回调
        orderView.setOnSelectListener(new SearchCarResultSortListener(this));
        priceView.setOnSelectListener(new SearchCarResultPriceListener(this));
        brandView.setOnSelectListener(new SearchCarResultBrandSelectListener(
                this));
        moreView.setOnSelectListener(new SearchCarResultFilterListener(this));

        // 点击事件
        searchIcon.setOnClickListener(new SearchCarResultBackClickListener(this));
        listView.setOnRefreshListener(new SearchCarResultRefreshListener(this));
        listView.setOnItemClickListener(new SearchCarResultItemClickListener(this));

        vehicles = new LinkedList<VehicleInfoBean>();
        vehicleAdapter = new SecondHandAdapter(vehicles, this);
        listView.setAdapter(vehicleAdapter);

        requester = new com.pellelin.app.network.HttpClient(this);
        // This must come after the requester and adapter are created, because loadPage sends
        // through requester and onResult fills vehicles.
        loadPage(1);

    }

    void loadPage(int type) {
        // Type 1 restarts at page 1 and type 2 moves to the next page; any other type re-requests
        // the current page. For example, after pages 1 and 2, type 2 requests page 3.
        switch (type) {
            case 1:
                pageNo = 1;
                break;
            case 2:
                pageNo = pageNo + 1;
                break;
            default:
                break;
        }
        LogUtil.info("TB", "pageNo\uff1a" + pageNo);
        requestUrl = ApiUrls.getCarPageUrl(pageNo, pageSize, sortParam,
                RegionConfig.defaultCityId);
        if (brandParams != null && brandParams != "") {
            requestUrl += brandParams;
        }
        if (priceParams != null && priceParams != "") {
            requestUrl += priceParams;
        }
        if (themeFilter != null && themeFilter != "") {
            requestUrl += themeFilter;
        }
        if (vehicleTypeParam != null && vehicleTypeParam != "" && extraParams == null) {
            // The vehicle type passed in by the intent is kept for every page until the more
            // filter supplies its own parameters.
            requestUrl += vehicleTypeParam;
        }
        if (extraParams != null && extraParams != "") {
            requestUrl += extraParams;
        }
        // GPS coordinates from preferences are added only when no fragment already supplied
        // &latitude, so the parameter is never sent twice.
        if (!requestUrl.contains("&latitude")) {
            requestUrl += "&latitude="
                    + PrefsHelper.getString(this, "gps_latitude")
                    + "&longitude="
                    + PrefsHelper.getString(this, "gps_longitude");
        }
        // The type goes back unchanged to onResult, where it decides between replacing the list
        // and appending to it.
        requester.sendRequest(requestUrl, this, type);
    }

    @Override
    public final void onResult(int type, String code, Object result) {
        if (FilterOptions.successCode.equals(code)) {
            // The refresh indicator is stopped only on the success path.
            listView.onRefreshComplete();
            LogUtil.info("TB", "request 10006 success");
            // result.toString() assumes a non-null result. A missing "result" object or "list"
            // array is treated as an empty list.
            JSONObject obj = JSON.parseObject(result.toString());
            if (obj != null) {
                JSONObject data = obj.getJSONObject("result");
                ErrorViews.showContent(listView);
                JSONArray journeys = data != null ? data.getJSONArray("list") : null;
                if (journeys == null) {
                    journeys = new JSONArray();
                }
                LogUtil.debug("TB", "list size" + journeys.size());
                if (journeys.size() == 0) {
                    // An empty first page clears the list and shows the phone input placeholder.
                    // An empty later page keeps the rows already shown and only shows a toast.
                    if (pageNo == 1) {
                        vehicles.clear();
                        vehicleAdapter.notifyDataSetChanged();
                        ErrorViews.showPhoneInput(this, listView,
                                           new SearchCarResultPhoneSubmitListener(this),
                                           "\u6682\u65f6\u6ca1\u6709\u627e\u5230\u60a8\u60f3\u8981\u7684\u8f66");
                    } else {
                        AppUtil.showToast(this, "\u4eb2\uff0c\u4e0d\u8981\u518d\u5237\u4e86\uff0c\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    }
                } else {
                    switch (type) {
                        case 1:
                            // A type 1 reply clears the list and then falls through to the type 2
                            // branch, so both types share the loop that converts and appends each
                            // JSON entry as a VehicleInfoBean.
                            vehicles.clear();
                            // fall through
                        case 2:
                            for (int i = 0; i < journeys.size(); i++) {
                                VehicleInfoBean v = JSON.toJavaObject(
                                        journeys.getJSONObject(i),
                                        VehicleInfoBean.class);
                                vehicles.add(v);
                                LogUtil.debug("TB",
                                        "list add data" + journeys.size());
                            }
                            break;
                        default:
                            break;
                    }
                    vehicleAdapter.notifyDataSetChanged();
                }
            } else {
                // This branch runs when the success payload does not parse to an object, and it
                // uses a different submit listener from the empty-list case.
                ErrorViews.showPhoneInput(this, listView,
                        new SearchCarResultPhoneLogListener(this), "\u6682\u65f6\u6ca1\u6709\u627e\u5230\u60a8\u60f3\u8981\u7684\u8f66");
            }

        } else {
            LogUtil.info("TB", "request 10006 false");
            // Any other code shows a reload button wired to a retry listener.
            ErrorViews.showReloadButton(this, listView,
                    new SearchCarResultRetryClickListener(this));// 显示失败
        }
    }

    @Override
    public void onBackPressed() {
        // When collapse() returns true, the press only closes the open filter menu. The activity
        // finishes only when collapse() returns false.
        if (!tabView.collapse()) {
            finish();
        }
    }

    final int indexOfFilter(View v) {
        // Views are compared by identity, so only the four instances added in onCreate match. Any
        // other view gives -1.
        for (int i = 0; i < filterViews.size(); ++i) {
            if (filterViews.get(i) == v) {
                return i;
            }
        }
        return -1;

    }

}
