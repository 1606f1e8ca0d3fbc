/*
 * Shows a paged, filterable list of used vehicles and rebuilds its server query whenever the
 * filters change. onCreate turns intent extras (keywords, brand and series, price and level
 * indexes) into URL query fragments and entries in selectedFilterConditions, builds the filter
 * tabs, wires the listeners and calls loadPage(1). loadPage joins the base URL with every
 * non-empty fragment field and sends it through HttpClient with this activity as the callback.
 * onResult parses the JSON "result" object into vehicleList, which it shares with the adapter.
 * onActivityResult takes a replacement condition map from the filter page, rebuilds every fragment
 * and tab title, and reloads page one.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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
import com.pellelin.app.widget.expandtabview.ExpandTabViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByAgeViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByBrandView;
import com.pellelin.app.widget.expandtabview.FilterByCityViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByDisplacementViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByLevelViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByLocationViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByMileageViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByMoreView;
import com.pellelin.app.widget.expandtabview.FilterByOrderView;
import com.pellelin.app.widget.expandtabview.FilterByPriceView;
import com.pellelin.app.widget.expandtabview.FilterByPriceViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByTransmissionViewOptimize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 二手车列表
 *
 */
public class SecondHandVehicleListOptimizeActivity extends AppActivity implements
		ResultCallback {
	/**
	 * Each *Params field holds a query fragment that starts with "&", or null or empty for no
	 * condition; loadPage appends every non-empty one in a fixed order.
	 */
	String sellerTypeParams;
	String extraParams;
	String levelParams;
	/**
	 * Loaded only when a vehicle level index arrives in the intent, and used for the title of tab
	 * 9.
	 */
	private String[] filterItemNames;
	/**
	 * True only when a level index was passed in; it is handed to expandTabView before setValue
	 * builds the tabs.
	 */
	private boolean layoutFlag = false;
	private ImageView searchButton;
    FilterByBrandView brandFilter;
	/**
	 *filter views
	 */
	private ArrayList<View> filterViews = new ArrayList<View>();
	/**
	 * 选择的条件的键值对
	 */
	HashMap<Integer, ArrayList<Object>> selectedFilterConditions = new HashMap<Integer, ArrayList<Object>>();
	/**
	 * 点击更多按钮，跳转页
	 */
	final static int REQUESTCODE_SCREEN_CONDITIONS = 3;

	private PullToRefreshListView listView;
	private CarListAdapter adapter;
	/**
	 * The same instance is given to the adapter, so onResult changes it in place and then calls
	 * notifyDataSetChanged instead of swapping lists.
	 */
	LinkedList<VehicleInfoBean> vehicleList;
	/**
	 * One-based page number: loadPage(1) resets it to 1 and loadPage(2) increments it before the
	 * URL is built.
	 */
	int pageNo = 1;
	/*
	每页多少条数据
    */
	private int pageSize = 10;

	/**
	 * Built with +=, so it must be cleared before it is rebuilt, as onActivityResult does before
	 * replaying key 1.
	 */
	String brandModelParams = "";
	/**
	 * 排序的参数
	 */
	String sortParam = SortOrder.putonDateDescEncoded;
	/**
	 * Set once from the intent's keywords, and emptied at the start of every onActivityResult.
	 */
	String keywordParams;
	String priceParams;
	String ageParams;
	String mileageParams;
	String transmissionParams;
	String cityParams;
	private String brandName = "";
	private String serialName = "";
	String displacementParams;
	private String vehicleTypeParams;
	/**
	 * Rebuilt from the base URL on every loadPage call, so fragments never pile up across
	 * requests.
	 */
	String requestUrl;
	HttpClient requestManager;
	ExpandTabViewOptimize expandTabView;
	FilterByOrderView orderFilter;
	/**
	 * 更多筛选下拉菜单
	 */
	FilterByMoreView moreFilter;
	private TextView moreTextView;
	FilterByCityViewOptimize cityFilter;
	FilterByAgeViewOptimize ageFilter;
	FilterByMileageViewOptimize mileageFilter;
	FilterByDisplacementViewOptimize displacementFilter;
	FilterByTransmissionViewOptimize transmissionFilter;
	FilterByLocationViewOptimize locationFilter;
	FilterByLevelViewOptimize levelFilter;
	private String[] filterTitles;
	/**
	 * 主题查车参数
	 */
	private String themeFilter;
	FilterByPriceViewOptimize priceFilter;
	/**
	 * 选择的筛选价格
	 */
	private int selectedPriceIndex;
	/**
	 * 选择的车的级别
	 */
	private int selectedLevelIndex;
	/**
	 * Taken from the response's "count" and compared with vehicleList.size() to detect the last
	 * page.
	 */
	int totalCount = 0;
	String unusedText = "";
	String keywords="";
	/**
	 * While false and no city fragment is set, loadPage falls back to RegionConfig.defaultCityId.
	 */
	boolean cityFlag=false;
	private boolean keywordFlag=false;
	private ResultCallback requestCallback = new OptimizeContactResultCallback(this);

	/**
	 * Registered with the application in onCreate only when the application is a
	 * HaocheApplication.
	 */
	private LocationCallback appStateListener = new OptimizeLocationListener(this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 监听定位信息
         */
        Application application = getApplication();
        // The cast is guarded so that another Application subclass simply skips location
        // callbacks.
        if (application instanceof HaocheApplication) {
            ((HaocheApplication) application).startCallbackTask(appStateListener);
        }
		setContentView(R.layout.activity_second_hand_vehicle_optimize);
		/**
		 * 传入的搜索关键字
		 */
		keywords = getIntent().getStringExtra("keywords");
		/**
		 * 取得选中的品牌和车系
		 */
		brandName = getIntent().getStringExtra("selected_brand_name");
		serialName = getIntent().getStringExtra("selected_serial_name");
		cityFlag = false;
		// The keyword is URL-encoded as UTF-8; keywordFlag becomes true only when encoding
		// succeeds.
		if (keywords != null) {
			try {
				// 把取得的keywords字符串做处理
				keywordParams = "&keywords="
						+ URLEncoder.encode(keywords, "utf-8");
				keywordFlag = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Brand and series become brandName and modelName fragments; the series is added even when
		// no brand was given.
		if (brandName != null && brandName != "") {
			try {
				brandModelParams += "&brandName="
						+ URLEncoder.encode(brandName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (serialName != null && serialName != "") {
			try {
				brandModelParams += "&modelName="
						+ URLEncoder.encode(serialName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Key 1 holds [brand] or [brand, series]. It is stored only for a non-empty brand, and a
		// series is added whenever it is non-null. For example, brand "A" with series "B" stores
		// ["A","B"].
		ArrayList<Object> brandSerialList = new ArrayList<>();
		if (brandName != null && brandName != "") {
			brandSerialList.add(brandName);
			if (serialName != null) {
				brandSerialList.add(serialName);
			}
			selectedFilterConditions.put(1,
					brandSerialList);
		}
		/**
		 * 获取选择的价格
		 */
		selectedPriceIndex = getIntent().getIntExtra("selected_price_index", -1);
		/**
		 * 获取选择的车的级别
		 */
		selectedLevelIndex = getIntent().getIntExtra(
				"selected_vehicle_level_index", -1);
		// Intent indexes are offset by one into the price tables. For example, index 2 reads
		// priceRanges[3] and stores 3 under key 0, which is the form onActivityResult and
		// buildFilterSummary read directly.
		if (selectedPriceIndex != -1) {
			priceParams = "";
			priceParams += "&priceLowerLimit="
					+ FilterByPriceView.priceRanges
							[selectedPriceIndex + 1][0];
			priceParams += "&priceUpperLimit="
					+ FilterByPriceView.priceRanges
							[selectedPriceIndex + 1][1];
			ArrayList<Object> selectPriceList = new ArrayList<Object>();
			selectPriceList.add(selectedPriceIndex + 1);
			selectedFilterConditions.put(0, selectPriceList);
		}
		// The level index reads FilterByMoreView's tables without an offset, but key 8 stores
		// index+1 because levelFilter's tables, used on later rebuilds, have an extra entry at
		// position 0.
		if (selectedLevelIndex != -1) {
			filterItemNames = getResources().getStringArray(
					R.array.filters_vehicle_type_items_name);
			vehicleTypeParams = "&vehicleTypes="
					+ FilterByMoreView.bodyTypeCodes[selectedLevelIndex]
					+ "&vehicleLevels="
					+ FilterByMoreView.levelCodes[selectedLevelIndex];
			ArrayList<Object> selectLevelList = new ArrayList<Object>();
			selectLevelList.add(selectedLevelIndex + 1);
			selectedFilterConditions.put(8, selectLevelList);
		}
		themeFilter = getIntent().getStringExtra("selected_vehicle_theme_filter");
		/**
		 * 设置页面title内容
		 */
		setTitleText(getResources().getString(R.string.buycar));
		setLeftButtonVisible(true);
		searchButton = new ImageView(this);
		// Sizes the search icon to a 24dp square, converted to pixels for this screen's density.
		int searchDp = AppUtil.dp2px(this, 24.0F);
		LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(
				searchDp, searchDp);
		searchButton.setLayoutParams(searchLp);
		searchButton.setBackgroundResource(R.drawable.fangdajing);
		setRightView(searchButton);
		/**
		 * init listView
		 */
		listView = (PullToRefreshListView) findViewById(R.id.lv_second_hand_vehicle);
		// BOTH allows pull-down refresh and pull-up paging; onResult narrows this to
		// PULL_FROM_START once every item is loaded.
		listView.setMode(Mode.BOTH);
		/*下拉刷新的文本标签
		*/
		com.handmark.pulltorefresh.library.ILoadingLayout loadingLayout = listView
				.getLoadingLayoutProxy();
		loadingLayout.setPullLabel("上拉加载更多");// 刚下拉时，显示的提示
		loadingLayout.setRefreshingLabel("加载中...");// 刷新时
		loadingLayout.setReleaseLabel("释放加载更多");// 下来达到一定距离时，显示的提示

		/**
		 * init filter tab view
		 */
		expandTabView=(ExpandTabViewOptimize) findViewById(R.id.etv_vehicle_filters);
		/**
		 * 选择了车的级别时设置布局标志
		 */
		if (selectedLevelIndex != -1) {
			layoutFlag = true;
		}

		orderFilter = new FilterByOrderView(this);
		priceFilter = new FilterByPriceViewOptimize(this);
		brandFilter = new FilterByBrandView(this);
		moreFilter = new FilterByMoreView(this);
		// The order of filterViews sets the tab positions: 0 order, 1 price, 2 brand, 3 city, 4
		// age, 5 mileage, 6 transmission, 7 displacement, 8 location, 9 level. indexOfFilterView
		// and the fixed positions 1 and 9 below depend on this order. moreFilter is not added.
		filterViews.add(orderFilter);
		filterViews.add(priceFilter);
		filterViews.add(brandFilter);
		/**
		 * 更多筛选条件
		 */
		cityFilter = new FilterByCityViewOptimize(this);
		ageFilter = new FilterByAgeViewOptimize(this);
		mileageFilter = new FilterByMileageViewOptimize(this);
		displacementFilter = new FilterByDisplacementViewOptimize(this);
		transmissionFilter = new FilterByTransmissionViewOptimize(this);
		locationFilter = new FilterByLocationViewOptimize(this);
		levelFilter = new FilterByLevelViewOptimize(this);
		filterViews.add(cityFilter);
		filterViews.add(ageFilter);
		filterViews.add(mileageFilter);
		filterViews.add(transmissionFilter);
		filterViews.add(displacementFilter);
		filterViews.add(locationFilter);
		filterViews.add(levelFilter);
		filterTitles = getResources().getStringArray(
				R.array.car_second_hand_srceen_conditions);
		/**
		 * 筛选的标题并设置值
		 */
		expandTabView.setLayoutFlag(layoutFlag);
		expandTabView.setValue(filterTitles, filterViews);
		/**
		 * 设置品牌车系的筛选条件
		 */
		if (brandName != null) {
			setFilterTitle(brandFilter, brandName);
		}
		if (serialName != null) {
			setFilterTitle(brandFilter, serialName);
		}
		// Price is tab 1; the adapter position uses the same +1 offset that was stored under key
		// 0.
		if (selectedPriceIndex != -1) {
			expandTabView.setTitle(priceFilter.priceNames[selectedPriceIndex + 1],
					1);
			priceFilter.getAdapter().setSelectedPositionSilently(selectedPriceIndex + 1);
		}
		// Level is tab 9, titled from the resource array with the raw index while the adapter
		// takes index+1.
		if (selectedLevelIndex != -1) {
			expandTabView.setTitle(filterItemNames[selectedLevelIndex], 9);
			levelFilter.getAdapter().setSelectedPositionSilently(selectedLevelIndex + 1);
		}

		orderFilter.setOnSelectListener(new ExpandTabSelectListener(this));
		priceFilter.setOnSelectListener(new OptimizePriceFilterListener(this));
		cityFilter.setOnSelectListener(new CityFilterListener(this));
		ageFilter.setOnSelectListener(new AgeFilterListener(this));
		mileageFilter.setOnSelectListener(new MileageFilterListener(this));
		transmissionFilter
				.setOnSelectListener(new TransmissionFilterListener(this));
		displacementFilter
				.setOnSelectListener(new DisplacementFilterListener(this));
		locationFilter.setOnSelectListener(new SellerTypeFilterListener(this));
		levelFilter.setOnSelectListener(new VehicleLevelFilterListener(this));
		brandFilter.setOnSelectListener(new BrandSerialSelectListener(this));
		moreFilter.setOnSelectListener(new TabValueListener(this));
		moreTextView = (TextView) findViewById(R.id.moreText);
		/**
		 * 点击搜索按钮事件
		 */

		searchButton.setOnClickListener(new SearchCarClickListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		/**
		 * 列表项点击
		 */
		listView.setOnItemClickListener(new OptimizeItemClickListener(
				this));
		/**
		 * 点击更多过去
		 */
		moreTextView
				.setOnClickListener(new SecondHandListFilterClickListener(this));
		// The list is created before the first loadPage, so the first onResult always has a list
		// to fill.
		vehicleList = new LinkedList<VehicleInfoBean>();
		adapter = new CarListAdapter(vehicleList, this, 10006);
		listView.setAdapter(adapter);
		/**
		 * init httpClient
		 */
		requestManager = new HttpClient(this);
		/**
		 * view 加载完成之后，第一次新二手列表加载动作
		 **/

		loadPage(1);
	}

	/**
	 * 加载页面
	 *
	 * @param loadType 1：刷新; 2:加载更多
	 */
	void loadPage(int loadType) {
		// 进行url分页的处理
		switch (loadType) {
			// Any loadType other than 1 or 2 leaves pageNo unchanged.
			case 1:
				pageNo = 1;
				break;
			case 2:
				pageNo++;
				break;
		}
		LogUtil.info("TB", "pageNo：" + pageNo);
		// Base URL carries page, page size and the current sort; the filter fragments below are
		// appended to it.
		requestUrl = ApiUrls.getCarPageNoCityUrl(pageNo, pageSize, sortParam);
		// set brand-model params
		if (brandModelParams != null && brandModelParams != "") {
			requestUrl += brandModelParams;
		}
		// An explicit city fragment wins. Otherwise, when cityFlag is false, the default city is
		// added unless it is null or "0"; a default id of "12" adds "&sellerCityCode=12".
		if (cityParams != null && cityParams != "") {
			requestUrl += cityParams;
		} else if ((!cityFlag)) {
			if (RegionConfig.defaultCityId != null) {
				if (!RegionConfig.defaultCityId.equals("0"))
					requestUrl += "&sellerCityCode="
							+ RegionConfig.defaultCityId;
			}
		}
		if (keywordParams != null && keywordParams != "") {
			requestUrl += keywordParams;
		}

		if (priceParams != null && priceParams != "") {
			requestUrl += priceParams;
		}
		if (ageParams != null && ageParams != "") {
			requestUrl += ageParams;
		}
		if (displacementParams != null && displacementParams != "") {
			requestUrl += displacementParams;
		}
		if (mileageParams != null && mileageParams != "") {
			requestUrl += mileageParams;
		}
		if (transmissionParams != null && transmissionParams != "") {
			requestUrl += transmissionParams;
		}
		if (sellerTypeParams != null && sellerTypeParams != "") {
			requestUrl += sellerTypeParams;
		}
		if (levelParams != null && levelParams != "") {
            requestUrl += levelParams;
        }
		if (themeFilter != null && themeFilter != "") {
			requestUrl += themeFilter;
		}
		// This fragment is emptied after use, so the level passed in the intent goes only into the
		// first request built after onCreate.
		if (vehicleTypeParams != null && vehicleTypeParams != "") {
			requestUrl += vehicleTypeParams;
			vehicleTypeParams = "";
		}
		if (extraParams != null && extraParams != "") {
			requestUrl += extraParams;
		}
		// Location is added unless a fragment already carries "&latitude"; the values are read
		// from preferences each time a request is built.
		if (!requestUrl.contains("&latitude")) {
			requestUrl += "&latitude=" + PrefsHelper.getString(this, "gps_latitude") + "&longitude="
					+ PrefsHelper.getString(this, "gps_longitude");
		}
		// loadType is passed as the request type and comes back as onResult's type, which decides
		// between replacing and appending.
		requestManager.sendRequest(requestUrl, this, loadType);
	}

	@Override
	public final void onResult(int type, String result, Object data) {
		// Any result other than FilterOptions.successCode shows a reload button instead of
		// touching the list.
		if (FilterOptions.successCode.equals(result)) {
			listView.onRefreshComplete();
			LogUtil.info("TB", "request 10006 success");
			// A null parsed root takes the else branch below and shows the empty-result input
			// view.
			JSONObject jsonRoot = JSON.parseObject(data.toString());
			// Paging mode is restored to BOTH on each successful response and narrowed again below
			// if the list is now complete.
			listView.setMode(Mode.BOTH);
			if (jsonRoot != null) {
				ErrorViews.showContent(listView);
				ErrorViews.showContentHidingReload(listView);
				JSONObject jsonResult = jsonRoot.getJSONObject("result");
				JSONArray jsonArray = jsonResult.getJSONArray("list");
				// The count arrives as a string; a value that is not numeric makes Integer.valueOf
				// throw NumberFormatException.
				if (jsonResult.getString("count") != null) {
					totalCount = Integer
							.valueOf(jsonResult.getString("count"));
				}
				LogUtil.debug("TB", "list size" + jsonArray.size());
				// An empty page 1 clears the list and shows the empty-result view with the filter
				// summary; an empty later page only shows a toast and keeps the current rows.
				if (jsonArray.size() == 0) {
					if (pageNo == 1) {
						vehicleList.clear();
						adapter.notifyDataSetChanged();
						String condition = buildFilterSummary();
						ErrorViews.showPhoneInputWithConditions(this, listView,
								new SecondHandListQueryCallback(this),
								"暂时没有找到您想要的车", condition);
					} else {
						AppUtil.showToast(this, "亲，不要再刷了，没有更多数据了");
					}
				} else {
					// Type 1 clears the list and then falls through into case 2, so a refresh
					// replaces the rows while a load-more appends them; any other type adds
					// nothing.
					switch (type) {
					case 1:
						vehicleList.clear();
					case 2:
						JSONObject bean;
						VehicleInfoBean vehicleInfo;
						for (int i = 0; i < jsonArray.size(); i++) {
							bean = jsonArray.getJSONObject(i);
							vehicleInfo = JSON.toJavaObject(bean,
									VehicleInfoBean.class);
							vehicleList.add(vehicleInfo);
							LogUtil.debug("TB",
									"list add data" + jsonArray.size());
						}
						break;
					}
					// The no-more marker is reset first so that a refresh after a complete load
					// does not keep the old index.
					adapter.setNoMoreIndex(0);
					// Once every item is loaded, an empty bean is appended as a footer row at
					// index totalCount and pull-up is disabled. For example, with a count of 23,
					// page 3 brings the list to 23, and the placeholder lands at index 23.
					if (vehicleList.size() == totalCount) {
						vehicleList.add(new VehicleInfoBean());
						adapter.setNoMoreIndex(totalCount);
						listView.setMode(Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				}

			} else {
				String condition = buildFilterSummary();
				ErrorViews.showPhoneInputWithConditions(this, listView,
						new SecondHandListPhoneSubmitCallback(this),
						"暂时没有找到您想要的车", condition);
			}

		} else {
			LogUtil.info("TB", "request 10006 false");
			ErrorViews.showReloadButton(this, listView,
					new SecondHandListRefreshClickListener(this));
		}
	}

	/**
	 * set tabs title
	 *
	 * @param view filter view of the tab
	 * @param newTitle new title
	 */
	void setFilterTitle(View view, String newTitle) {
		// Collapses any open panel first; a view that is not a tab causes only the collapse.
		expandTabView.collapse();
		int position = indexOfFilterView(view);
		if (position >= 0) {
			String text = expandTabView.getTitle(position);
			// The title is replaced only when it differs; getTitle must not return null here.
			if (!text.equals(newTitle)) {
				expandTabView.setTitle(newTitle, position);
			}
		}
	}

	final int indexOfFilterView(View view) {
		// Uses identity comparison, so the returned index is the view's position in filterViews,
		// which is also its tab position.
		for (int i = 0; i < filterViews.size(); i++) {
			if (filterViews.get(i) == view) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// When collapse() reports that a panel was open, back only closes that panel and the
		// activity stays.
		if (!expandTabView.collapse()) {
			finish();
		}
	}

	// 需要再次加载页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request code and result, so the intent keyword stops applying after
		// returning from any activity.
		keywordParams="";
		switch (requestCode) {
		case (REQUESTCODE_SCREEN_CONDITIONS):
			/**
			 * 获取更多列表页面的返回值
			 */
			if (RESULT_OK == resultCode) {
				// The returned map replaces the current conditions entirely; a RESULT_OK result
				// must carry the "hashmap" extra.
				selectedFilterConditions = (HashMap<Integer, ArrayList<Object>>) data
						.getSerializableExtra("hashmap");
				// Tabs 3 through 8 are hidden here and only those with a returned condition are
				// shown again below.
				for (int i = 3; i <= 8; i++) {
					expandTabView.hideTabAt(i);
				}
				// Every fragment is reset because the cases below append with +=, and a missing
				// key must mean no condition.
				priceParams = "";
				brandModelParams = "";
				ageParams = "";
				mileageParams = "";
				transmissionParams = "";
				displacementParams = "";
				sellerTypeParams = "";
				levelParams = "";
				cityParams = "";
				// Titles return to their defaults so that tabs without a returned condition do not
				// keep an old label.
				setFilterTitle(priceFilter, "价格");
				setFilterTitle(brandFilter, "品牌");
				setFilterTitle(cityFilter, "城市");
				setFilterTitle(ageFilter, "车龄");
				setFilterTitle(mileageFilter, "里程");
				setFilterTitle(transmissionFilter, "变速箱");
				setFilterTitle(displacementFilter, "排量");
				setFilterTitle(locationFilter, "来源");
				setFilterTitle(levelFilter, "级别");
				priceFilter.getAdapter().setSelectedPositionSilently(0);
				for (Map.Entry<Integer, ArrayList<Object>> entry : selectedFilterConditions
						.entrySet()) {
					Integer key = entry.getKey();
					// Keys 0 to 8 map to tab key+1 (key 0 is the price tab, key 8 the level tab)
					// and key 9 maps to tab 0; unknown keys leave demand at 0.
					int demand = 0;
					switch (key) {
					case 0:
						demand = 1;
						break;
					case 1:
						demand = 2;
						break;
					case 2:
						demand = 3;
						break;
					case 3:
						demand = 4;
						break;
					case 4:
						demand = 5;
						break;
					case 5:
						demand = 6;
						break;
					case 6:
						demand = 7;
						break;
					case 7:
						demand = 8;
						break;
					case 8:
						demand = 9;
						break;
					case 9:
						demand = 0;
					}
					// Only tabs from 3 upward are toggled; price and brand stay visible at all
					// times.
					if (demand > 2) {
						expandTabView.showTabAt(demand);
					}
					int int_key = key;
					ArrayList<Object> filterList = selectedFilterConditions
							.get(int_key);
					switch (int_key) {
					case 0:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							// Index 0 in each table adds no condition, so the tab keeps its
							// default title.
							if (num != 0) {
								priceParams += "&priceLowerLimit=" + priceFilter.priceRanges[num][0];
								priceParams += "&priceUpperLimit=" + priceFilter.priceRanges[num][1];
								setFilterTitle(priceFilter, priceFilter.priceNames[num]);
								priceFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 1:
						if (filterList != null) {
							// A missing series becomes "", which the non-empty check below treats
							// as no series.
							brandName = filterList.get(0) == null ? ""
									: filterList.get(0).toString();
							if (filterList.size() > 1) {
								serialName = filterList.get(1) == null ? ""
										: filterList.get(1).toString();
							} else {
								serialName = "";
							}
						}
						if (brandName != null && brandName != "") {
							// Uri.encode writes a space as %20, while URLEncoder below writes it
							// as '+'.
							brandModelParams += "&brandName=" + Uri.encode(brandName);
						}
						if (serialName != null && serialName != "") {
							try {
								brandModelParams += "&modelName="
										+ URLEncoder.encode(serialName,
												"utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						if (brandName != null) {
							setFilterTitle(brandFilter, brandName);
						}
						if (serialName != null) {
							setFilterTitle(brandFilter, brandName);
						}
						break;
					case 2:
						// The list needs at least two entries, name then code, because index 1 is
						// read without a size check.
						if (filterList != null && filterList.size() > 0) {
							String cityName = filterList.get(0) == null ? ""
									: filterList.get(0).toString();

							String cityCode = filterList.get(1) == null ? ""
									: filterList.get(1).toString();
							setFilterTitle(cityFilter, cityName);
							// An empty name or code "0" clears the city fragment, so loadPage
							// falls back to the default city unless cityFlag is set.
							if (cityName == null || cityName == ""
									|| cityCode.equals("0")) {
								cityParams = "";
							} else {
								cityParams = "&sellerCityCode=" + cityCode;
							}

						}
						break;
					case 3:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								ageParams += "&ageLowerLimit="
										+ ageFilter.AGE_RANGES[num][0];
								ageParams += "&ageUpperLimit="
										+ ageFilter.AGE_RANGES[num][1];
								setFilterTitle(ageFilter, ageFilter.AGE_LABELS[num]);
								ageFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 4:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								mileageParams += "&mileageLowerLimit="
										+ mileageFilter.mileageRanges[num][0];
								mileageParams += "&mileageUpperLimit="
										+ mileageFilter.mileageRanges[num][1];
								setFilterTitle(mileageFilter, mileageFilter.mileageNames[num]);
								mileageFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 5:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								transmissionParams += "&transmissionType="
										+ transmissionFilter.transmissionCodes[num];
								setFilterTitle(transmissionFilter,
										transmissionFilter.transmissionNames[num]);
								transmissionFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 6:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								displacementParams += "&displacementLowerLimit="
										+ displacementFilter.displacementRanges[num][0];
								displacementParams += "&displacementUpperLimit="
										+ displacementFilter.displacementRanges[num][1];
								setFilterTitle(displacementFilter,
										displacementFilter.displacementNames[num]);
								displacementFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 7:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								sellerTypeParams += "&sellerType="
										+ locationFilter.locationCodes[num];
								setFilterTitle(locationFilter,
										locationFilter.locationNames[num]);
								locationFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					case 8:
						if (filterList != null) {
							int num = (Integer) filterList.get(0);
							if (num != 0) {
								String vehicleType = levelFilter.levelCodes[num];
								String planTypes = levelFilter.levelTypeCodes[num];
								// Both operands of & are always evaluated; each code is added only
								// when it is non-null and non-empty.
								if ((vehicleType != null) & (vehicleType != "")) {
									levelParams += "&vehicleLevels="
											+ vehicleType;
								}
								if ((planTypes != null) & (planTypes != "")) {
									levelParams += "&vehicleTypes="
											+ planTypes;
								}
								setFilterTitle(levelFilter,
										levelFilter.levelNames[num]);
								levelFilter.getAdapter().setSelectedPositionSilently(num);
							}
						}
						break;
					}
				}
				// Conditions are applied before the reload, so page one is fetched with the new
				// filters.
				loadPage(1);
				// 页面滑动到最上面
				expandTabView.scrollTo(0, 0);
			}
			break;
		}
	}

	/**
	 * 构建筛选条件提示
	 */
	private String buildFilterSummary() {
		// Joins the display names of all active conditions, each followed by "、", in the iteration
		// order of the HashMap.
		String condition = "";
		if (selectedFilterConditions != null) {
			for (Map.Entry<Integer, ArrayList<Object>> entry : selectedFilterConditions
					.entrySet()) {
				Integer key = entry.getKey();
				ArrayList<Object> filterList = selectedFilterConditions.get(key);
				if (filterList != null) {
					switch (key) {
					case 0:
						int p = (Integer) filterList.get(0);
						if (p != 0) {
							condition += FilterByPriceViewOptimize.priceNames[p] + "、";
						}
						break;
					case 1:
						// Key 1 with one entry gives "brand、". With two entries the brand and
						// series are joined without a separator, so ["A","B"] gives "AB、".
						if ((filterList.size() == 1) && (filterList.get(0) != null) && (filterList.get(0) != "")) {
							condition += filterList.get(0).toString() + "、";
						} else if (filterList.size() == 2) {
							condition += filterList.get(0) == null ? ""
									: filterList.get(0).toString();
							if (filterList.get(1) != null) {
								condition += filterList.get(1).toString() + "、";
							} else {
								condition += "、";
							}
						}
						break;
					case 2:
						// Only the city name at index 0 is shown; the code is not part of the
						// summary.
						if (filterList.size() > 0) {
							condition += (filterList.get(0) == null ? ""
									: filterList.get(0).toString())
									+ "、";
						}
						break;
					case 3:
						int a = (Integer) filterList.get(0);
						if (a != 0) {
							condition += FilterByAgeViewOptimize.AGE_LABELS[a] + "、";
						}
						break;
					case 4:
						int m = (Integer) filterList.get(0);
						if (m != 0) {
							condition += FilterByMileageViewOptimize.mileageNames[m] + "、";
						}
						break;
					case 5:
						int t = (Integer) filterList.get(0);
						if (t != 0) {
							condition += FilterByTransmissionViewOptimize.transmissionNames[t] + "、";
						}
						break;
					case 6:
						int d = (Integer) filterList.get(0);
						if (d != 0) {
							condition += FilterByDisplacementViewOptimize.displacementNames[d] + "、";
						}
						break;
					case 7:
						int l = (Integer) filterList.get(0);
						if (l != 0) {
							condition += FilterByLocationViewOptimize.locationNames[l] + "、";
						}
						break;
					case 8:
						int v = (Integer) filterList.get(0);
						if (v != 0) {
							condition += FilterByLevelViewOptimize.levelNames[v] + "、";
						}
						break;
					}
				}
			}
		}
		// The keyword is added once and then cleared, so a later summary leaves it out.
		if (keywords != "" && keywords != null) {
			condition += keywords + "、";
			keywords="";
		}
		return condition;
	}



}
