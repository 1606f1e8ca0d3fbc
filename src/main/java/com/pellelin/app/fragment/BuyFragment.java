/*
 * Runs the buy tab. onCreateView inflates the screen and hands each control a listener object
 * built with this fragment. The screen then waits for a type-2 EventMessage carrying the located
 * city name. onEvent matches that name against the city list cached in preferences, may ask the
 * user through a dialog, and requests the banner and vehicle data under request code 3. onResult
 * fills the carousel and the vehicle list from that response. The current city is shared through
 * the static RegionConfig fields and the "cityName"/"cityCode" preferences. onCreateView must run
 * before onEvent, onResult or onActivityResult, because they all use the views it looks up.
 */
package com.pellelin.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellelin.app.AppFragment;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.VehicleListAdapter;
import com.pellelin.app.activity.AdsActivity;
import com.pellelin.app.activity.AdsSkipType2Activity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.SkipTypeBannerBean;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.AdView;
import com.pellelin.app.widget.GridFiveView;
import com.pellelin.app.widget.OnAdItemClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint({ "InflateParams", "NewApi" })
public class BuyFragment extends AppFragment implements ResultCallback,OnAdItemClickListener{
	private LayoutInflater inflater;
	private View rootView;
	private PullToRefreshScrollView scrollView;
	private LinearLayout scrollContent;
	private RelativeLayout topLayout;
	private ImageView qrCode;
	private TextView locationText;
	private AdView hotAd;
	// Backs the list adapter; cleared and refilled from "itemList" on each successful code-3
	// response.
	LinkedList<VehicleInfoBean> vehicleList;
	private ListView latestListView;
	private VehicleListAdapter vehicleAdapter;
	private View allVehiclesText;
	// Created in onCreateView; every list request in this class passes request code 3, so all
	// results arrive in the code-3 branch of onResult.
	HttpClient vehicleRequester;
	//行情、车源、价格等
	private ImageView filterPrice,filterLevel,filterBrand,filterCustom;
	private LinearLayout themeFilter;
	private LinearLayout searchLine;

	//热搜车型图片地址
	private List<String> bannerUrls;
	private List<SkipTypeBannerBean> banners;
	private LinearLayout moreMeet;
	private ImageView triangle;
	private ImageView moreMeetLine;
	private ImageView moreMeetLineBottom;
	private ImageView listviewLine;
	// Set by onActivityResult from the picked city, or by matchCity when the located city appears
	// in the cached list.
	CityBean selectedCity;
	CityBean targetCity;
	// Saved city name read from the "cityName" preference in onCreateView; when non-empty it is
	// matched and shown in preference to the located city.
	private String locatedCity;
	// Set to true in matchCity when currentCity is found in the cached list; nothing in this class
	// sets it back to false.
	private boolean cityMatched = false;
	private boolean cityFound = false;
	// Keeps the "city has changed" prompt to a single showing per fragment instance.
	private boolean cityChangeAsked = false;
	// Located city name from the type-2 event, with its last character removed.
	String currentCity;
	
	// ---------通过监听回调获得定位城市数据 ----------------
	private LocationCallback dataListener = new BuyLocationListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, which is why InflateParams is suppressed.
		rootView = inflater.inflate(R.layout.fragment_buy, null);

		topLayout = (RelativeLayout) rootView.findViewById(R.id.ll_top);
		RelativeLayout.LayoutParams topparams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
		// The top bar height is 7% of PagingState.pageIndex, truncated; for example 1920 gives
		// 134.
		topparams.height = (int) (PagingState.pageIndex*0.07);
		
		this.inflater = inflater;
		// 搜索区域
		searchLine = (LinearLayout)rootView.findViewById(R.id.search_line);
		searchLine.setOnClickListener(new SearchCarClickListener(this));
		locationText = (TextView) rootView.findViewById(R.id.tv_location);
		
		locatedCity = PrefsHelper.getString(getActivity(), "cityName");
		// A saved city overrides the RegionConfig defaults; its code is read only when a saved
		// name exists.
		if (!TextUtils.isEmpty(locatedCity)) {
			RegionConfig.defaultCityId = PrefsHelper.getString(getActivity(),"cityCode");
			RegionConfig.defaultCityName = locatedCity;
		}
		LogUtil.info("CITYCODE", RegionConfig.defaultCityId);
		locationText.setText(RegionConfig.defaultCityName);
		qrCode = (ImageView) rootView.findViewById(R.id.iv_qr_code);

		// 热门轮播广告
		hotAd = (AdView) rootView.findViewById(R.id.av_hot_ad);
		hotAd.setFocusable(true);
		hotAd.setFocusableInTouchMode(true);
		hotAd.requestFocus();
		
		// 获取上次下拉刷新时间
		tag = PrefsHelper.getString(getActivity(), PrefsHelper.HOME_REFRESH_UPDATE_TIME);

		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.prsv_scroll_content);
		scrollContent = (LinearLayout) rootView.findViewById(R.id.ll_scroll_content);
		// Allows only pull-down refresh from the top.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// 行情、车源、价格等区域
		filterPrice = (ImageView) rootView.findViewById(R.id.iv_filter_price);
		filterLevel = (ImageView) rootView.findViewById(R.id.iv_filter_level);
		filterBrand = (ImageView) rootView.findViewById(R.id.iv_filter_brand);
		filterCustom = (ImageView) rootView.findViewById(R.id.iv_filter_custom);

		// 主题分类区域
		themeFilter = (LinearLayout) rootView.findViewById(R.id.ll_theme_filter);
		GridFiveView gridFiveView = new GridFiveView(getActivity());
		themeFilter.addView(gridFiveView);

		// 最新上架
		latestListView = (ListView) rootView.findViewById(R.id.lv_latest_on_shelves);
		allVehiclesText = (TextView) rootView.findViewById(R.id.tv_all_vehicles);
		vehicleList = new LinkedList<VehicleInfoBean>();
		// Each listener below takes this fragment so it can call back into its fields and methods.
		vehicleRequester = new HttpClient(getActivity());
		
		//我要看车
		triangle = (ImageView) rootView.findViewById(R.id.triangle);
		moreMeet = (LinearLayout) rootView.findViewById(R.id.more_meet);
		moreMeetLine = (ImageView) rootView.findViewById(R.id.more_meet_line);
		moreMeetLineBottom = (ImageView) rootView.findViewById(R.id.more_meet_line_bottom);
		listviewLine = (ImageView) rootView.findViewById(R.id.listview_line);

		// 点击 地址
		locationText.setOnClickListener(new CitySelectTrackedListener(this));
		//点击三角形
		triangle.setOnClickListener(new CitySelectListener(this));
		// 扫描二维码点击监听
		qrCode.setOnClickListener(new QrScanClickListener(this));
		//轮播图广告监听
		hotAd.setOnChildClickListener(new PinnedIndexListener(this));
		//下拉刷新
		scrollView.setOnRefreshListener(new BuyRefreshListener(this));
		//列表点击监听
		latestListView.setOnItemClickListener(new VehicleItemClickListener(this));
		//查看所有车源
		allVehiclesText.setOnClickListener(new TrackedSecondHandListener(this));
		
		// 价格 监听
		filterPrice.setOnClickListener(new PriceLevelTrackedListener(this));
		// 级别 监听
		filterLevel.setOnClickListener(new PriceLevelClickListener(this));
		// 品牌 监听
		filterBrand.setOnClickListener(new BrandClickListener(this));
		// 个性化定制 监听
		filterCustom.setOnClickListener(new CustomizationClickListener(this));
		//打电话
		rootView.findViewById(R.id.iv_phone).setOnClickListener(new CallClickListener(this));
		//更多车型
		moreMeet.setOnClickListener(new SecondHandListClickListener(this));

		// 注册消息
		AppUtil.saveToApp(this,this, "onEvent");

		return rootView;
	}

	// 用接口回调方法处理消息，解决切换tab消息接收不到的问题
	public void onEvent(Object obj) {
		// Only type-2 messages (the located city name) are handled; every other object is ignored.
		if(obj instanceof EventMessage){
			final EventMessage eventMessage = (EventMessage) obj;
			if(eventMessage.getType()==2){
				currentCity = (String)eventMessage.getMessage().obj;
				// Needs a name of at least one character; for example "杭州市" becomes "杭州".
				currentCity = currentCity.substring(0,currentCity.length()-1);
				LogUtil.info("cityname12",currentCity);
				RegionConfig.defaultArea = currentCity;
				RegionConfig.defaultCityName = currentCity;
				// A saved city takes priority over the located one for both matching and display.
				if(locatedCity!=null&&!locatedCity.equals("")){
					matchCity(locatedCity);
					locationText.setText(locatedCity);
				}else {
					matchCity(currentCity);
					locationText.setText(currentCity);
				}
				// The list is requested after matching, for the city it applied, so it loads even
				// when matchCity opens a dialog.
				requestVehicleList();
				// The city is known: later fixes come to this tab's own listener, which saves them
				// and reloads the list.
				((HaocheApplication) getActivity().getApplication()).startCallbackTask(dataListener);
			}
		}
	}

	

	// 获取区域选择参数
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Result code 1 means a city was picked; any other result leaves the current city
		// unchanged.
		if (resultCode == 1) {
			if (data==null) {
				return;
			}
			selectedCity = (CityBean) data.getSerializableExtra("city");
			if (selectedCity!=null) {
				String newCity = selectedCity.getName();
				if(newCity==null||newCity.equals("")){
					return;
				}
				// RegionConfig is updated before the city-scoped URL is built below.
				RegionConfig.defaultCityId = selectedCity.getAreaId();
				RegionConfig.defaultCityName = newCity;
				locationText.setText(newCity);

				getActivity().getApplication();
				EventMessage eventMessage  = new EventMessage();
				// Posts a type-50 event with an empty Message; prepare() is called before posting.
				eventMessage.setType(50);
				eventMessage.setMessage(new Message());
				eventMessage.prepare();
				HaocheApplication.postEvent(eventMessage);
				
				// 请求各区域内容
				vehicleList.clear();
				String urlcs = ApiUrls.getCityScopedUrl();
				// Adds the saved GPS coordinates from preferences unless the URL already has a
				// latitude parameter.
				if (!urlcs.contains("&latitude")) {
					urlcs += "&latitude=" + PrefsHelper.getString(getActivity(),
							"gps_latitude") + "&longitude="
							+ PrefsHelper.getString(getActivity(),"gps_longitude");
				}
				vehicleRequester.sendRequestWithOptions(urlcs, this, 3,false,false);
			} else {
				AppUtil.showToast(getActivity(), "数据有误");
			}
		}

	}

	// Builds the same city-scoped URL with coordinates as onActivityResult, but sends it without
	// the extra options; the response arrives in onResult under code 3.
	final void requestVehicleList() {
		String url = ApiUrls.getCityScopedUrl();
		if (!url.contains("&latitude")) {
			url += "&latitude=" + PrefsHelper.getString(getActivity(),
					"gps_latitude") + "&longitude="
					+ PrefsHelper.getString(getActivity(),"gps_longitude");
		}
		vehicleRequester.sendRequest(url, this, 3);
	}

	@Override
	public final void onResult(int requestCode, String responseCode, Object data) {
		// Only code 3 is handled. Its failure branch falls through to default, which just breaks.
		switch (requestCode) {
		// 刷新热门轮播图及车源列表
		case 3:
			// The section and separator lines are shown first; hideLoadingViews hides them again
			// when the list is empty or the request fails.
			moreMeet.setVisibility(View.VISIBLE);
			moreMeetLine.setVisibility(View.VISIBLE);
			moreMeetLineBottom.setVisibility(View.VISIBLE);
			listviewLine.setVisibility(View.VISIBLE);
			if (FilterOptions.successCode.equals(responseCode)) {
				scrollView.onRefreshComplete();
				JSONObject jsonData = JSON.parseObject(data.toString());
				jsonData = jsonData.getJSONObject("result");
				// A response without "result" just ends the refresh and keeps the current content.
				if (jsonData == null) {
					scrollView.onRefreshComplete();
					return;
				}
				//广告基本信息
				JSONArray bannerItems = jsonData.getJSONArray("bannerList");
				bannerUrls =new ArrayList<String>();
				// URLs and banner beans are added in the same order, so carousel index i maps to
				// banners.get(i) in onItemClick.
				if (bannerItems != null && bannerItems.size()>0) {
					banners =new ArrayList<SkipTypeBannerBean>();
					for (int i = 0; i < bannerItems.size(); i++) {
						bannerUrls.add(bannerItems.getJSONObject(i).getString("imgUrl1"));
						SkipTypeBannerBean banner = JSON.toJavaObject(bannerItems.getJSONObject(i), SkipTypeBannerBean.class);
						banners.add(banner);
					}
					hotAd.setImages(bannerUrls);
					// The fragment now handles carousel clicks, replacing the PinnedIndexListener
					// set in onCreateView.
					hotAd.setOnChildClickListener(this);
					hotAd.startAutoScroll();
				}else{
					hotAd.clear();
					// With no banners, a single placeholder entry is shown with scrolling and
					// clicks turned off.
					bannerUrls.add("x");
					hotAd.setImages(bannerUrls);
					hotAd.stopAutoScroll();
					hotAd.setOnChildClickListener(null);
				}
				

				//有网
				ErrorViews.showContent(latestListView);
				
				//车源的基本信息
				JSONArray items = jsonData.getJSONArray("itemList");
				// No vehicles: shows the empty-city message and hides the sections, leaving the
				// previous adapter in place.
				if (items == null || items.size() == 0) {
					ErrorViews.showErrorWithStyle(getActivity(), latestListView, "", "您所在的城市暂无车辆信息",false);
					hideLoadingViews();
					break;
				}
				LogUtil.debug("TB", "list size" + items.size());
				vehicleList.clear();
				for (int i = 0; i < items.size(); i++) {
					VehicleInfoBean vehicle = JSON.toJavaObject(items.getJSONObject(i), VehicleInfoBean.class);
					vehicleList.add(vehicle);
					LogUtil.debug("TB", "list add data" + items.size());
				}

				// A fresh adapter is created from the refilled list on each successful response.
				vehicleAdapter = new VehicleListAdapter(vehicleList, getActivity());
				latestListView.setAdapter(vehicleAdapter);
				
				//重新设置listview高度
				AppUtil.setListViewHeight(latestListView);
			} else {
				// Failure path: ends the refresh, shows a retryable error view, hides the sections
				// and shows a toast.
				scrollView.onRefreshComplete();
				ErrorViews.showErrorWithStyle(getActivity(), latestListView, "", "网络连接失败",true);
				hideLoadingViews();
				AppUtil.showToast(getActivity(), "网络连接失败，请检查网络");
			}
		default:
			break;
		}
	}

	// Hides the "more" entry and its separator lines together.
	private void hideLoadingViews(){
		moreMeet.setVisibility(View.GONE);
		moreMeetLine.setVisibility(View.GONE);
		moreMeetLineBottom.setVisibility(View.GONE);
		listviewLine.setVisibility(View.GONE);
	}
	/**
	 * matchCity:(根据获得的城市名称对库中的城市进行匹配遍历). <br/>
	 */
	private void matchCity(String requestCity) {
		// Reads the city list cached under "cityJson", nested as result.result; when none is
		// cached, only the default city name is shown.
		String localCityJson = PrefsHelper.getString(getActivity(), "cityJson");
		if (!localCityJson.isEmpty()) {
			JSONObject jsonobj = JSON.parseObject(localCityJson);
			JSONObject jsonObject = jsonobj.getJSONObject("result");
			JSONArray jsonArray = jsonObject.getJSONArray("result");
			// Nationwide fallback city with areaId "0", used whenever a match fails.
			CityBean allCity = new CityBean();
			allCity.setAreaId("0");
			allCity.setName("全国");
			targetCity = new CityBean();
			if (jsonArray!=null) {
				// Each entry is checked against both currentCity and requestCity; with duplicate
				// names the last match wins.
				for (int i = 0; i < jsonArray.size(); i++) {
					String cityName = jsonArray.getJSONObject(i).getString("name");
					//判断定位城市是否包含在已开通的城市中
					if (cityName.equals(currentCity)) {
						cityMatched = true;
						selectedCity = JSON.toJavaObject(jsonArray.getJSONObject(i), CityBean.class);
					}
					//判断请求城市是否包含在已开通的城市中
					if (!TextUtils.isEmpty(requestCity)) {
						if (requestCity.equals(cityName)) {
							cityFound = true;
							targetCity = JSON.toJavaObject(jsonArray.getJSONObject(i), CityBean.class);
						}
					}
						
				}
			}
			//判断定位城市和请求城市是否存在
			if (TextUtils.isEmpty(requestCity)) {
				if (cityMatched) {
					targetCity = selectedCity;
				}else {
					targetCity = allCity;
				}
			}else if (!cityFound) {
				targetCity = allCity;
			}
				
			//判断用户选择的城市与定位城市是否一致
			if (!requestCity.equals(currentCity)) {//不一致 
				if (cityMatched&&!cityChangeAsked) {
					//该城市开通定位到所处城市，提示是否转换
					DialogHelper.showSureCancelDialog(getActivity(), "您所在的城市已变化，是否更换为"+selectedCity.getName(), new RefreshDialogListener(this), new ClearDialogListener(this));
					cityChangeAsked = true;
				}else if (!cityMatched) {
					//该城市未开通，提示选择临近城市
					DialogHelper.showSureCancelDialog(getActivity(), "您所在的城市尚未开通我们的服务，请选择邻近城市。", new CitySelectDialogListener(this), new CitySelectedDialogListener(this, allCity));
				}
			}else {
				// Same city: a city not in the list becomes nationwide and is saved; a listed city
				// with nothing saved is applied, saved and its list reloaded.
				if (!cityMatched) {//未开通
					selectedCity = allCity;
					applyCity(selectedCity);
				}else {//开通了
					//保存的城市为空，展示正确定位城市信息
					if (locatedCity.equals("")) {
						applyCity(selectedCity);
						// 请求各区域内容
						vehicleList.clear();
						String urlcs = ApiUrls.getCityScopedUrl();
						if (!urlcs.contains("&latitude")) {
							urlcs += "&latitude=" + PrefsHelper.getString(getActivity(),
									"gps_latitude") + "&longitude="
									+ PrefsHelper.getString(getActivity(),"gps_longitude");
						}
						vehicleRequester.sendRequestWithOptions(urlcs, this, 3,false,false);
					}
				}
			} 
			
			
		}else {
			locationText.setText(RegionConfig.defaultCityName);
		}
		
	}

	// 根据城市名称在本地城市列表中查找区域编号，找不到时返回空串
	String findAreaId(String cityName) {
		String localCityJson = PrefsHelper.getString(getActivity(), "cityJson");
		if (!localCityJson.isEmpty()) {
			JSONArray jsonArray = JSON.parseObject(localCityJson).getJSONObject("result").getJSONArray("result");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.size(); i++) {
					if (jsonArray.getJSONObject(i).getString("name").equals(cityName)) {
						return jsonArray.getJSONObject(i).getString("areaId");
					}
				}
			}
		}
		return "";
	}

	/**
	 * applyCity:(更新选择好的城市信息). <br/>
	 */
	void applyCity(CityBean targetCity) {
		// Writes both RegionConfig and the "cityName"/"cityCode" preferences that onCreateView
		// reads, so the choice survives recreation.
		RegionConfig.defaultCityId = targetCity.getAreaId();
		RegionConfig.defaultCityName = targetCity.getName();
		String cityName = targetCity.getName();
		String cityCode = targetCity.getAreaId();
		LogUtil.info("cityName", cityName);
		LogUtil.info("cityCode", cityCode);
		locationText.setText(cityName);
		PrefsHelper.saveString(getActivity(), "cityName", cityName);
		PrefsHelper.saveString(getActivity(), "cityCode", cityCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll runs only while the fragment is resumed; onPause stops it.
		hotAd.startAutoScroll();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		hotAd.stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the saveToApp registration made in onCreateView.
		AppUtil.addToApp(this,this);
	}

	@Override
	public final void onItemClick(int id) {
		// 根据广告跳转类型跳转不同界面
		if (banners!=null&&banners.get(id)!=null) {//监听非空校验
			String skipType = banners.get(id).getSkipType();
			Intent intent = new Intent();
			if (skipType!=null) {//判断跳转类型防止空指针
				//跳转Webview页面
				if (skipType.equals("1")) {
					intent.putExtra("url", banners.get(id).getImgHref());
					intent.putExtra("title", banners.get(id).getBannerTitle());
					intent.setClass(getActivity(), AdsActivity.class);
					if (banners.get(id).getImgHref()!=null&&!banners.get(id).getImgHref().equals("")) {
						startActivity(intent);
					}
				}
				//跳转关联的自定义页面，可为原生页面和H5页面
				else if (skipType.equals("2")) {
					// Type 2 passes the whole banner bean to the custom page.
					intent.putExtra("SkipTypeBannerBean", banners.get(id));
					intent.setClass(getActivity(), AdsSkipType2Activity.class);
					startActivity(intent);
				}
				//跳转车详情
				else if (skipType.equals("3")) {
					// Type 3 opens vehicle detail, with nativeId as the item number.
					intent.putExtra("itemNo", banners.get(id).getNativeId());
					intent.setClass(getActivity(), VehicleDetailActivity.class);
					startActivity(intent);
				}
				//跳转App上其他页面，根据图片链接地址跳转
				else if (skipType.equals("4")) {
					String bannerUrl = banners.get(id).getImgHref();
					if (bannerUrl == null) {
						return;
					}
					// Type 4 compares the trimmed link with two string resources to switch
					// MainActivity tabs 0 or 1; any other link goes through
					// AppUtil.createJumpIntent. Unknown types do nothing.
					bannerUrl = bannerUrl.trim();
					if (bannerUrl.equals(getActivity().getString(R.string.buy_car_first))) {
						((MainActivity) getActivity()).selectTab(0);
					} else if (bannerUrl.equals(getActivity().getString(R.string.sellcar))) {
						((MainActivity) getActivity()).selectTab(1);						
					} else {
						startActivity(AppUtil.createJumpIntent(getActivity(), bannerUrl));
					}
				}
			}
		}
		
	}
}
