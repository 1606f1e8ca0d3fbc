/*
 * Loads a pageable, filterable list of used vehicles into a pull-to-refresh list. Brand, series,
 * price range, vehicle level and theme can come from the launching intent; each becomes a URL
 * query fragment, and brand, price and level also set the filter tab titles. loadPage sets the
 * page number, rebuilds the request URL from the page number and every non-empty fragment, adds
 * the stored GPS coordinates, and sends the request with its mode (1 = first page, 2 = next page).
 * onResult then replaces or extends the shared vehicleList. When that list reaches the server's
 * count, it appends a blank marker item and allows only pull-from-top. The listener objects
 * created in onCreate each receive this activity.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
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
import com.pellelin.app.adapter.CarListAdapter;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.SortOrder;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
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

/**
 * 二手车列表页面
 */
public class SecondHandVehicleListActivity extends AppActivity implements ResultCallback {

    private PullToRefreshListView listView;
    private CarListAdapter vehicleAdapter;
    private ImageView searchIcon;
    ExpandTabView filterTabView;
    FilterByOrderView orderFilter;
    FilterByPriceView priceFilter;
    FilterByBrandView brandFilter;
    FilterByMoreView moreFilter;


    /**
     * Current 1-based page. loadPage(1) resets it, loadPage(2) advances it, and onResult reads it
     * to tell an empty first page from an exhausted later page.
     */
    int pageNo= 1;
    private int pageSize = 10;
    private String picPath = "/secondhandpic/";
    private ArrayList<View> filterViews = new ArrayList<View>();
    /**
     * Holds the URL-encoded brand and model parameters, each starting with '&', so it can be
     * appended directly to the base page URL.
     */
    String filterQuery = "";
    String cityId = SortOrder.putonDateDescEncoded;
    private String selectedBrand = "";
    private String selectedSerial ="";
    private int priceIndex;
    /**
     * Stays null unless the intent supplies a price index; loadPage skips a null fragment.
     */
    String priceQuery;
    private int levelIndex;
    private String[] levelNames;
    private String typeQuery;
    private String[] filterNames;
    private String themeFilter;
    /**
     * While this is null, loadPage appends the intent's typeQuery. Once it is set, typeQuery is
     * left out and this fragment is used instead.
     */
    String extraQuery;

    HttpClient requestManager;
    String requestUrl;
    LinkedList<VehicleInfoBean> vehicleList;
    /**
     * Parsed from the server's "count" and compared with vehicleList's size to detect that the
     * last page has been loaded.
     */
    int totalCount = 0;

    private static int listRequestCode = 10006;

    String pendingQuery = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application appState = getApplication();
        if(appState instanceof HaocheApplication){
            HaocheApplication myApp = (HaocheApplication) appState;
            // Field initializers run before onCreate, so appStateListener is already built when it
            // is registered here.
            myApp.startCallbackTask(appStateListener);
        }

        setContentView(R.layout.activity_second_hand_vehicle);


        Intent intent = getIntent();
        // Either extra may be absent, leaving the field null; the null checks below then skip that
        // query parameter and tab title.
        selectedBrand = intent.getStringExtra("selected_brand_name");
        selectedSerial = intent.getStringExtra("selected_serial_name");
        if(selectedBrand != null && selectedBrand != ""){
            // Uri.encode writes spaces as %20, while the URLEncoder call below writes them as '+'.
            filterQuery = filterQuery + "&brandName="+ Uri.encode(selectedBrand);
        }

        if(selectedSerial != null && selectedSerial != ""){ //非空
            try {
                filterQuery = filterQuery + "&modelName="+ URLEncoder.encode(selectedSerial, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        
        // -1 means the intent supplied no preset for this filter.
        priceIndex= intent.getIntExtra("selected_price_index", -1);
        levelIndex= intent.getIntExtra("selected_vehicle_level_index", -1);
        if(priceIndex != -1){
            priceQuery = "";
            // priceRanges is read one row past the intent's index. For example, priceIndex 0 uses
            // priceRanges[1][0] as the lower limit and priceRanges[1][1] as the upper limit. The
            // same +1 offset is applied to priceNames and the adapter selection below, so all
            // three stay in step.
            priceQuery = priceQuery +"&priceLowerLimit="+ FilterByPriceView.priceRanges[priceIndex+1][0];
            priceQuery = priceQuery + "&priceUpperLimit="+ FilterByPriceView.priceRanges[priceIndex+1][1];
        }
        if(levelIndex != -1){
            // levelNames is loaded only here, so it stays null when no level is passed; it is read
            // later under the same levelIndex != -1 condition.
            levelNames = this.getResources().getStringArray(R.array.filters_vehicle_type_items_name);
            // The same levelIndex selects from bodyTypeCodes, levelCodes and levelNames, so
            // those three arrays must stay aligned.
            typeQuery = "&vehicleType="+ FilterByMoreView.bodyTypeCodes[levelIndex] +"&vehicleLevel="+ FilterByMoreView.levelCodes[levelIndex];
        }


        themeFilter = intent.getStringExtra("selected_vehicle_theme_filter");

        setTitleText(getResources().getString(R.string.buycar));
        setLeftButtonVisible(true);

        // 监听查询按钮
        searchIcon = new ImageView(this);
        int pixel = AppUtil.dp2px(this, 24);
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(pixel, pixel));
        searchIcon.setBackgroundResource(R.drawable.fangdajing);

        setRightView(searchIcon);

        listView = (PullToRefreshListView) findViewById(R.id.lv_second_hand_vehicle);
        // BOTH allows pull-down refresh and pull-up load-more; onResult narrows this to
        // pull-from-start once every item is loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout loadingLayout = listView.getLoadingLayoutProxy();
        // The proxy obtained without arguments covers both the top and bottom loading layouts, so
        // these labels appear at both ends.
        loadingLayout.setPullLabel("上拉加载更多");
        loadingLayout.setRefreshingLabel("加载中...");
        loadingLayout.setReleaseLabel("释放加载更多");
        
        filterTabView = (ExpandTabView) findViewById(R.id.etv_vehicle_filters);



        // 筛选项目
            orderFilter = new FilterByOrderView(this);

            priceFilter = new FilterByPriceView(this);

            brandFilter = new FilterByBrandView(this);

            moreFilter = new FilterByMoreView(this);


        // The order of these adds fixes the tab positions: 0 order, 1 price, 2 brand, 3 more. The
        // hard-coded setTitle positions below, indexOfFilterView and the filters_name array all
        // rely on this order.
        filterViews.add(orderFilter);
        filterViews.add(priceFilter);
        filterViews.add(brandFilter);
        filterViews.add(moreFilter);


        filterNames = getResources().getStringArray(R.array.filters_name);
        filterTabView.setValue(filterNames, filterViews);

        // setFilterTitle collapses the tab view and renames the brand tab only when the title
        // differs.
        if(selectedBrand != null){//有传入品牌名
            setFilterTitle(brandFilter,selectedBrand);
        }

        if(selectedSerial != null){//有传入车系名
            setFilterTitle(brandFilter, selectedBrand);
        }

        // 有传入价格
        if(priceIndex != -1){
            filterTabView.setTitle(FilterByPriceView.priceNames[priceIndex+1],1);
            // Uses the same +1 offset as the price query, so the highlighted row matches the range
            // sent to the server.
            priceFilter.getAdapter().setSelectedPositionSilently(priceIndex+1);
        }
        
        // 有传入车类型界面
        if(levelIndex != -1){
            filterTabView.setTitle(levelNames[levelIndex],3);
            
        }



        //排序筛选监听
        orderFilter.setOnSelectListener(new TabItemSelectListener(this));

        //价格范围筛选监听
        priceFilter.setOnSelectListener(new PriceRangeFilterListener(this));

        //车品牌筛选监听
        brandFilter.setOnSelectListener(new SecondHandBrandSelectListener(this));

        //更多筛选监听
        moreFilter.setOnSelectListener(new SecondHandFilterListener(this));


        searchIcon.setOnClickListener(new SecondHandBackClickListener(this));

        listView.setOnRefreshListener(new SecondHandRefreshListener(this));

        listView.setOnItemClickListener(new SecondHandItemClickListener(this));


        vehicleList = new LinkedList<VehicleInfoBean>();
        // The adapter is given this same LinkedList, so onResult edits it in place and calls
        // notifyDataSetChanged rather than replacing it.
        vehicleAdapter = new CarListAdapter( vehicleList, this, listRequestCode);
        listView.setAdapter(vehicleAdapter);

        requestManager = new HttpClient(this);
        // The first page is requested straight away; its response reaches onResult with method 1.
        loadPage(1);

    }

    /**
     * Mode 1 restarts at page 1, mode 2 moves to the next page, and any other value resends the
     * current page. The mode is passed to sendRequest with this callback, and onResult switches on
     * its method argument with the same 1/2 meaning.
     */
    void loadPage(int mode) {
        switch (mode){
            case 1:
                pageNo = 1;
                break;
            case 2:
                pageNo ++;
                break;
            default: break;
        }
        LogUtil.info("TB", "pageNo："+ pageNo);
        // The URL is rebuilt from the base on each call, so a fragment is never appended twice
        // across pages.
        requestUrl = ApiUrls.getCarPageUrl(pageNo, pageSize, cityId, RegionConfig.defaultCityId);

        if(filterQuery != null && filterQuery != ""){
            requestUrl += filterQuery;
            
        }
        if(priceQuery != null && priceQuery != ""){
            requestUrl += priceQuery;
            
        }
        if(themeFilter != null && themeFilter != ""){
            requestUrl += themeFilter;

        }
        if(typeQuery != null && typeQuery != "" && extraQuery == null){
            requestUrl += typeQuery;
            // Kept for every URL built here until the more filter supplies its own query, so the
            // vehicle type from the intent also applies to later pages and refreshes.
        }
        if(extraQuery != null && extraQuery != ""){
            requestUrl += extraQuery;
            
        }
        // Coordinates are added only when no earlier fragment already supplied a latitude, and
        // they are re-read from preferences on every load.
        if(!requestUrl.contains("&latitude")){
            requestUrl  += "&latitude=" + PrefsHelper.getString(this, "gps_latitude") + "&longitude=" + PrefsHelper.getString(this, "gps_longitude");
        }

        requestManager.sendRequest(requestUrl, this, mode);

    }

    // 重新请求第一页
    void reloadFirstPage() {
        loadPage(1);
    }

    @Override
    public final void onResult(int method, String responseCode, Object responseObject) {
        if(FilterOptions.successCode.equals(responseCode)){
            listView.onRefreshComplete();
            LogUtil.info("TB", "request 10006 success");

            JSONObject json = JSON.parseObject(responseObject.toString());

            // BOTH is restored before the result is examined, so a list that had reached its end
            // can load more again after a new query.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if(json != null){
                ErrorViews.showContent(listView);
                JSONObject jsonResult = json.getJSONObject("result");


                JSONArray jsonArray = jsonResult.getJSONArray("list");

                if(jsonResult.getString("count") != null){
                    // The count arrives as a string and is parsed with Integer.valueOf; a
                    // non-numeric value would throw NumberFormatException.
                    totalCount = Integer.valueOf(jsonResult.getString("count"));
                }


                LogUtil.debug("TB", "list size" + jsonArray.size());
                // On page 1, an empty page clears the list and shows the phone-input prompt. On a
                // later page it only shows a toast, and the rows already loaded stay.
                if(jsonArray.size() == 0){
                    if(pageNo == 1){
                        vehicleList.clear();
                        vehicleAdapter.notifyDataSetChanged();
                        ErrorViews.showPhoneInput(this, listView, new PhoneSubmitListFilterCallback(this), "暂时没有找到您想要的车");

                    }else {
                        AppUtil.showToast(this, "亲，不要再刷了，没有更多数据了");
                    }

                }else {

                    // Case 1 deliberately falls through: a first-page load clears the list and
                    // then appends like a load-more. Other method values leave the list unchanged.
                    switch (method){
                        case 1:
                            vehicleList.clear();
                        case 2: //加载更多
                            for(int i=0; i< jsonArray.size(); i++){
                                VehicleInfoBean vehicle = JSON.toJavaObject(jsonArray.getJSONObject(i), VehicleInfoBean.class);
                                vehicleList.add(vehicle);

                                LogUtil.debug("TB", "list add data" + jsonArray.size());
                            }

                            break;
                        default: break;
                    }
                    // The marker is reset first, so it is only set again when this response
                    // completes the list.
                    vehicleAdapter.setNoMoreIndex(0);
                    // For example, with a count of 23 and pageSize 10, the third page brings the
                    // list to 23. A blank bean is then appended at index 23, noMoreIndex becomes
                    // 23 and pull-up is switched off. A later pull-down clears the list, including
                    // the blank bean.
                    if(vehicleList.size() == totalCount) { //当前数据个数和总数相等
                        VehicleInfoBean noMoreInfo = new VehicleInfoBean();
                        vehicleList.add(noMoreInfo);
                        vehicleAdapter.setNoMoreIndex(totalCount);

                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    vehicleAdapter.notifyDataSetChanged();
                }


            }else {
                ErrorViews.showPhoneInput(this, listView, new PhoneSubmitLogCallback(this), "暂时没有找到您想要的车");
            }

        }else {
            LogUtil.info("TB", "request 10006 false");
            // Any non-success response code shows a reload button in place of the list.
            ErrorViews.showReloadButton(this, listView, new SecondHandReloadClickListener(this));
        }
    }

    private ResultCallback responseListener = new ContactResultCallback(this);

    private LocationCallback appStateListener = new SecondHandLocationListener(this);


    /**
     * Looks up the tab position of the view by identity. A view not in filterViews gives -1, and
     * then the panel is only collapsed.
     */
    void setFilterTitle(View view, String newTitle) {
        filterTabView.collapse();

        int position = indexOfFilterView(view);
        if (position >= 0 && !filterTabView.getTitle(position).equals(newTitle)) {
            filterTabView.setTitle(newTitle, position);
        }
    }

    /**
     * Uses reference equality, so only the exact instances added in onCreate are found.
     */
    final int indexOfFilterView(View view) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an expanded filter panel; the activity finishes only when
        // collapse() reports that nothing was open.
        if (!filterTabView.collapse()) {
            finish();
        }
    }
}
