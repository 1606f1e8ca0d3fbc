/*
 * Lets the user choose used-car filter conditions across nine numbered categories and shows how
 * many cars match the current choice. The chosen values arrive from the intent in a map keyed by
 * category index: price, age, mileage, transmission, displacement, location and level store a
 * single option position, brand stores brand and series names, and city stores a city name and id.
 * onCreate builds one display bean per category and restores the map into those beans. Every
 * change re-runs loadCarList, which rebuilds the count URL from the map and sends it. onResult
 * then writes the returned count into the bottom bar.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarConditionsAdapter;
import com.pellelin.app.adapter.ConditionNameAdapter;
import com.pellelin.app.bean.CarConditionsBean;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.SortOrder;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.MyDrawerLayout;
import com.pellelin.app.widget.expandtabview.FilterByAgeViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByDisplacementViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByLevelViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByLocationViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByMileageViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByPriceViewOptimize;
import com.pellelin.app.widget.expandtabview.FilterByTransmissionViewOptimize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the dynamically created reset button and receives the car-count response
 * through ResultCallback.
 */
public class CarScreenConditionsActivity extends AppActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Created in onCreate before the first loadCarList call; its requests use request code 1, the
	 * only case onResult handles.
	 */
	private HttpClient dataLoader;
	MyDrawerLayout drawerLayout;
	// 筛选项
	private ListView leftListView;
	private ListView conditionsListView;
	private TextView carQuantityView;// 车辆数量
	// 筛选信息
	private String[] conditionNames;
	/** 价格 */
	private String[] priceItems;
	/** 使用年限 */
	private String[] ageItems;
	/** 行驶里程 */
	private String[] mileageItems;
	/** 変速箱 */
	private String[] transmissionItems;
	/** 排量 */
	private String[] displacementItems;
	/** 位置 */
	private String[] locationItems;
	/** 车辆级别 */
	private String[] levelItems;
	ConditionNameAdapter leftAdapter;
	CarConditionsAdapter conditionsAdapter;
	/**
	 * Key is the category index 0..8, matching the position in conditionBeans; an absent key means
	 * no filter for that category. onCreate and loadCarList iterate it without a null check, so
	 * the caller must pass the "hashmap" extra.
	 */
	HashMap<Integer, ArrayList<Object>> selectedConditions;
	/**
	 * Passed as the first argument of ApiUrls.getCarCountUrl on every count request.
	 */
	private String baseUrl = SortOrder.putonDateDescEncoded;// 默认的查询url

	/**
	 * Given to the reset TextView in onCreate so onClick can recognise it by id.
	 */
	private final int resetButtonId = 305463297;
	/**
	 * One bean per category name, in the same order as the category keys; both list adapters are
	 * built on this same list.
	 */
	ArrayList<CarConditionsBean> conditionBeans = new ArrayList<CarConditionsBean>();
	/**
	 * Indexed by category key; slots 1 (brand) and 2 (city) stay null because those categories
	 * open another screen instead of showing options.
	 */
	private String[][] conditionValueArrays = new String[9][];
	/**
	 * Category that saveSelectedValue writes into; it stays 0 (price) until something else sets
	 * it.
	 */
	int currentConditionKey = 0;
	private String requestUrl = "";// 请求车源信息的链接
	/**
	 * After a reset this list object itself becomes the map entry for key 2, so later city picks
	 * that clear and refill that entry change this list too.
	 */
	ArrayList<Object> defaultValues = new ArrayList<Object>();

	// 记录当前筛选项选中的值，选中第一项（不限）时移除该筛选项
	static void saveSelectedValue(CarScreenConditionsActivity activity, int position) {
		if (activity.selectedConditions != null) {
			if (position == 0) {
				if (activity.selectedConditions.containsKey(activity.currentConditionKey)) {
					activity.selectedConditions.remove(Integer.valueOf(activity.currentConditionKey));
				}
			} else if (activity.selectedConditions.containsKey(activity.currentConditionKey)) {
				ArrayList<Object> values = activity.selectedConditions.get(activity.currentConditionKey);
				values.clear();
				values.add(Integer.valueOf(position));
			} else {
				ArrayList<Object> values = new ArrayList<Object>();
				values.add(Integer.valueOf(position));
				activity.selectedConditions.put(activity.currentConditionKey, values);
			}
		}
	}

	// 重置所有筛选项，城市恢复为默认城市
	static void resetConditions(CarScreenConditionsActivity activity) {
		if (activity.selectedConditions != null) {
			activity.selectedConditions.clear();
		}
		if (activity.defaultValues != null) {
			activity.defaultValues.clear();
			activity.defaultValues.add(RegionConfig.defaultCityName);
			activity.defaultValues.add(RegionConfig.defaultCityId);
			activity.selectedConditions.put(2, activity.defaultValues);
		}
		if (activity.conditionBeans != null) {
			for (CarConditionsBean bean : activity.conditionBeans) {
				// All labels are first reset to the "unlimited" text; bean 2 is then given the
				// default city name below.
				bean.setConditionValue(activity.getString(R.string.unlimited));
				bean.setConditionValueId(0);
				List<CarConditionsBean> conditionList = bean.getConditionList();
				if (conditionList != null) {
					for (int i = 0; i < conditionList.size(); i++) {
						if (i == 0) {
							conditionList.get(i).setCheck(true);
						} else {
							conditionList.get(i).setCheck(false);
						}
					}
				}
			}
			// The city label comes from the freshly filled defaultValues, so it normally shows
			// RegionConfig.defaultCityName.
			String city = activity.defaultValues.size() > 0
					&& activity.defaultValues.get(0) != null
					&& activity.defaultValues.get(0) != ""
					? activity.defaultValues.get(0).toString() : "";
			activity.conditionBeans.get(2).setConditionValue(city);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carscreen_conditions);

		Intent intent = this.getIntent();
		// Unchecked cast: the extra must be a HashMap<Integer, ArrayList<Object>> in the key
		// layout described on selectedConditions.
		selectedConditions = (HashMap<Integer, ArrayList<Object>>) intent
				.getSerializableExtra("hashmap");
		conditionNames = getResources().getStringArray(
				R.array.car_srceen_conditions);
		priceItems = getResources().getStringArray(R.array.customization_price);
		ageItems = getResources().getStringArray(R.array.customization_age);
		mileageItems = getResources().getStringArray(
				R.array.filters_vehicle_mileage_items_name);
		transmissionItems = getResources().getStringArray(
				R.array.customization_transmission);
		displacementItems = getResources().getStringArray(
				R.array.filters_discharge_capacity_items_name);
		locationItems = getResources().getStringArray(
				R.array.customization_location);
		levelItems = getResources().getStringArray(R.array.customization_level);
		// Re-allocated here; only indices 0 and 3 to 8 are filled.
		conditionValueArrays = new String[9][];
		conditionValueArrays[0] = priceItems;
		conditionValueArrays[3] = ageItems;
		conditionValueArrays[4] = mileageItems;
		conditionValueArrays[5] = transmissionItems;
		conditionValueArrays[6] = displacementItems;
		conditionValueArrays[7] = locationItems;
		conditionValueArrays[8] = levelItems;

		// 初始化第一个listview
		for (int i = 0; i < conditionNames.length; i++) {
			CarConditionsBean bean = new CarConditionsBean(conditionNames[i], i);

			// 汽车品牌和城市的listview没有子项,只是可以点击进入下一个页面,故将其containChild属性置为true
			if (i == 2 || i == 1) {
				// 初始化默认值
				bean.setContainChild(true);
				bean.setConditionValue(getString(R.string.unlimited));
			} else {
				List<CarConditionsBean> conditionList = new ArrayList<CarConditionsBean>();
				// One child bean per option, with the first option checked; position 0 is the
				// value loadCarList treats as "no filter".
				for (int j = 0; j < conditionValueArrays[i].length; j++) {
					CarConditionsBean condition = new CarConditionsBean(
							conditionNames[i], i, false);// 此处默认上一级项无对应Id,故i即为此项的Id,且其不能含有子项
					condition.setConditionValue(conditionValueArrays[i][j]);

					if (j == 0) {
						condition.setCheck(true);
					} else {
						condition.setCheck(false);
					}

					conditionList.add(condition);
				}
				bean.setConditionValue(conditionValueArrays[i][0]);// 初始化默认值
				bean.setConditionList(conditionList);
			}
			conditionBeans.add(bean);
		}

		// Replays the incoming selections onto the beans. Example: {0:[3]} unchecks price option
		// 0, checks option 3 and labels the price row with priceItems[3].
		for (Map.Entry<Integer, ArrayList<Object>> entry : selectedConditions
				.entrySet()) {
			Integer key = entry.getKey();

			if (key != 1 && key != 2) {
				List<CarConditionsBean> conditionList = conditionBeans.get(key)
						.getConditionList();
				Integer selectedValue = (Integer) selectedConditions.get(key)
						.get(0);
				conditionList.get(0).setCheck(false);
				conditionList.get(selectedValue).setCheck(true);
				conditionBeans.get(key).setConditionValue(
						conditionList.get(selectedValue).getConditionValue());
			} else if (key == 1) {
				// Brand labels join every non-null element without a separator, so
				// ["Brand","Series"] shows "BrandSeries".
				String brand = "";
				if (selectedConditions.get(key).size() > 0) {
					for (Object value : selectedConditions.get(key)) {
						if (value != null && value != "") {
							brand += value.toString();
						}
					}
				}

				conditionBeans.get(key).setConditionValue(brand);
			} else if (key == 2) {
				// For city, only the first element (the name) is shown; the id in the second slot
				// is used by loadCarList.
				String city = "";
				if (selectedConditions.get(key).size() > 0
						&& selectedConditions.get(key).get(0) != null
						&& selectedConditions.get(key).get(0) != "") {
					city = selectedConditions.get(key).get(0).toString();
				}

				conditionBeans.get(key).setConditionValue(city);
			}
		}

		setTitleText(getString(R.string.moreConditions));
		// The left title button gets a confirm listener rather than a plain back action.
		showLeftButton(new ScreenConditionsConfirmClickListener(this));
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		TextView resetButton = new TextView(this);
		resetButton.setText(getString(R.string.resetConditions));
		resetButton.setOnClickListener(this);
		resetButton.setId(resetButtonId);
		setRightView(resetButton);

		drawerLayout = (MyDrawerLayout) findViewById(R.id.condition_drawer);
		drawerLayout.setScrimColor(getResources().getColor(
				R.color.drawer_layout_shawdow));// 设置侧滑打开时主布局阴影的颜色
		leftListView = (ListView) findViewById(R.id.left_listview);
		leftAdapter = new ConditionNameAdapter(this, conditionBeans);
		leftListView.setAdapter(leftAdapter);

		conditionsListView = (ListView) findViewById(R.id.conditions);
		conditionsAdapter = new CarConditionsAdapter(this, conditionBeans);
		conditionsListView.setAdapter(conditionsAdapter);
		carQuantityView = (TextView) findViewById(R.id.car_quantity);

		// Each listener is given the activity so it can update the shared beans, map and adapters.
		leftListView.setOnItemClickListener(new ScreenConditionsItemClickListener(this));
		conditionsListView.setOnItemClickListener(new ConditionValueClickListener(this));
		carQuantityView.setOnClickListener(new ScreenConditionsSubmitClickListener(this));

		dataLoader = new HttpClient(this);
		// The first count request already reflects the restored selections.
		loadCarList();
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

	@Override
	public final void onResult(int result, String code, Object e) {
		switch (result) {
		case 1:
			if (FilterOptions.successCode.equals(code)) {
				// 数据返回正确
				JSONObject json = JSON.parseObject(e.toString());
				if (json != null) {
					json = json.getJSONObject("result");
					// 服务器中车辆数量转String，未转int防出错
					if (json.getString("count") == null || json.getString("count").equals(getString(R.string.zero))) {
						// 当车辆数为0时，显示暂无任何匹配车辆
						carQuantityView.setText(getString(R.string.car_quantity_zero));
					} else {
						int carCount = Integer.valueOf(json.getString("count"));
						carQuantityView.setText(getString(R.string.car_quantity1)
								+ carCount
								+ getString(R.string.car_quantity2));
					}
				}
			}
			break;
		}
	}

	// 打开重置对话框
	@Override
	public void onClick(View v) {
		// Reset goes through a confirm/cancel dialog; the confirm listener is what performs the
		// reset.
		switch (v.getId()) {
		case resetButtonId:
			DialogHelper.showSureCancelDialog(this, getString(R.string.reset_conditions),new ScreenConditionsResetDialogListener(this), new ScreenConditionsCancelDialogListener(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String city = null;
			CityBean cityBean = null;
			switch (requestCode) {
			case 1:
				String brandName = data.getStringExtra("selected_brand_name");// 品牌和车系之间无斜杠
				String seriesName = data.getStringExtra("selected_serial_name");
				// The returned brand name ends with the series name, with no separator. Example:
				// "BrandSeries" and "Series" give index 11 - 6 = 5, so the brand part is "Brand".
				String otherBrandName = brandName;
				
				if (brandName != null && seriesName != null) {
					int index = brandName.length() - seriesName.length();
					otherBrandName = brandName.substring(0, index);
				}
				if (conditionBeans != null) {
					// The row label keeps the combined brand-and-series text.
					conditionBeans.get(1)
							.setConditionValue(brandName);
				} 
				
				// Key 1 becomes [brand part, series]; an existing list is cleared and refilled in
				// place.
				if (selectedConditions != null) {
					if (selectedConditions.containsKey(1)) {
						ArrayList<Object> bs = selectedConditions.get(1);
						bs.clear();
						bs.add(otherBrandName);
						bs.add(seriesName);
					} else {
						ArrayList<Object> brands = new ArrayList<Object>();
						brands.add(otherBrandName);
						brands.add(seriesName);
						selectedConditions.put(1, brands);
					}
					
					// Picking the "unlimited" brand drops key 1 so no brand filter is sent.
					if (otherBrandName.equals(getString(R.string.unlimited)) && selectedConditions.containsKey(1)) {
						selectedConditions.remove(Integer.valueOf(1));
					}
				}
				break;
			case 2:
				// The city entry becomes [name, areaId], and loadCarList sends the areaId as the
				// seller city code.
				cityBean = (CityBean) data.getSerializableExtra("city");
				if (cityBean != null) {
					city = cityBean.getName();
					String cityId = cityBean.getAreaId();
					if (conditionBeans != null) {
						conditionBeans.get(2).setConditionValue(city);
					} 
					
					if (selectedConditions != null) {
						if (selectedConditions.containsKey(2)) {
							ArrayList<Object> bs = selectedConditions.get(2);
							bs.clear();
							bs.add(city);
							bs.add(cityId);
						} else {
							ArrayList<Object> cities = new ArrayList<Object>();
							cities.add(city);
							cities.add(cityId);
							selectedConditions.put(2, cities);
							
						}
					}
				} else {
					// Shown when the city extra is missing or not a CityBean; the list refresh and
					// reload below still run.
					AppUtil.showToast((Context) this, "数据有误");
				}
				break;
			}

			leftAdapter.notifyDataSetChanged();
			loadCarList();
		}
	}

	/**
	 * Rebuilds requestUrl from scratch on each call, so a removed condition also drops out of the
	 * query. Parameters are appended in the map's iteration order, and option position 0 never
	 * adds a parameter.
	 */
	final void loadCarList() {
		requestUrl = ApiUrls.getCarCountUrl(baseUrl, "1");
		String brandName = "";
		String modelName = "";
		String cityId = "";

		// 加载车源信息
		for (Map.Entry<Integer, ArrayList<Object>> entry : selectedConditions
				.entrySet()) {
			// 遍历各筛选项，根据Key值确定其属于第几项（比如价格、车系等）
			int key = entry.getKey();
			ArrayList<Object> selectedValues = selectedConditions.get(key);
			switch (key) {
			case 0:
				if (selectedValues != null) {
					// The stored option position picks a row of priceRanges, [lower, upper].
					// Example: position 2 appends
					// &priceLowerLimit=priceRanges[2][0]&priceUpperLimit=priceRanges[2][1].
					int selectedPrice = (Integer) selectedValues.get(0);
					if (selectedPrice != 0) {
						requestUrl = requestUrl
								+ "&priceLowerLimit="
								+ FilterByPriceViewOptimize.priceRanges[selectedPrice][0];
						requestUrl = requestUrl
								+ "&priceUpperLimit="
								+ FilterByPriceViewOptimize.priceRanges[selectedPrice][1];
					}
				}
				break;
			case 1:
				// The first element is the brand and the optional second is the series. Each is
				// URL-encoded as UTF-8 before it is appended.
				if (selectedValues != null) {
					if (selectedValues.get(0) == null) {
						brandName = "";
					} else {
						brandName = selectedValues.get(0).toString();
					}
					
					if (selectedValues.size() > 1) {
						if (selectedValues.get(1) == null) {
							modelName = null;
						} else {
							modelName = selectedValues.get(1).toString();
						}
					} else {
						modelName = "";
					}
					
					if (brandName != null && brandName!= "") {
						try {
							requestUrl = requestUrl
									+ "&brandName="
									+ URLEncoder.encode(brandName, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					if (modelName != null && modelName!= "") {
						try {
							requestUrl = requestUrl
									+ "&modelName="
									+ URLEncoder.encode(modelName, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				} 
				break;
			case 2:
				// cityId ends up as the second element, the area id. An id of "0" adds no city
				// parameter.
				if (selectedValues != null) {
					if (selectedValues.get(0) != null) {
						cityId = selectedValues.get(0).toString();
					}
					
					if (selectedValues.get(1) == null) {
						cityId = "";
					} else {
						cityId = selectedValues.get(1).toString();
					}
					
					if (!cityId.equals("0")) {
						requestUrl = requestUrl
								+ "&sellerCityCode="
								+ cityId;
					}
				}
				break;
			case 3:
				if (selectedValues != null) {
					// Same pattern as price, using AGE_RANGES rows for the lower and upper limits.
					int selectedAge = (Integer) selectedValues.get(0);
					if (selectedAge != 0) {
						requestUrl = requestUrl
								+ "&ageLowerLimit="
								+ FilterByAgeViewOptimize.AGE_RANGES[selectedAge][0];
						requestUrl = requestUrl
								+ "&ageUpperLimit="
								+ FilterByAgeViewOptimize.AGE_RANGES[selectedAge][1];
					}
				}
				break;
			case 4:
				if (selectedValues != null) {
					// Same pattern, using mileageRanges rows.
					int selectedMileage = (Integer) selectedValues.get(0);
					if (selectedMileage != 0) {// 加上限定条件（比如不能大于10万公里等等）
						requestUrl = requestUrl
								+ "&mileageLowerLimit="
								+ FilterByMileageViewOptimize.mileageRanges[selectedMileage][0];
						requestUrl = requestUrl
								+ "&mileageUpperLimit="
								+ FilterByMileageViewOptimize.mileageRanges[selectedMileage][1];
					}
				}
				break;
			case 5:
				if (selectedValues != null) {
					// Transmission sends one code per option position rather than a range.
					int selected = (Integer) selectedValues.get(0);
					if (selected != 0) {
						requestUrl = requestUrl
								+ "&transmissionType="
								+ FilterByTransmissionViewOptimize.transmissionCodes[selected];
					}
				}
				break;
			case 6:
				if (selectedValues != null) {
					// Same range pattern, using displacementRanges rows.
					int selected = (Integer) selectedValues.get(0);
					if (selected != 0) {
						requestUrl = requestUrl
								+ "&displacementLowerLimit="
								+ FilterByDisplacementViewOptimize.displacementRanges[selected][0];
						requestUrl = requestUrl
								+ "&displacementUpperLimit="
								+ FilterByDisplacementViewOptimize.displacementRanges[selected][1];
					}
				}
				break;
			case 7:
				if (selectedValues != null) {
					// Location sends one sellerType code per option position.
					int selected = (Integer) selectedValues.get(0);
					if (selected != 0) {
						requestUrl = requestUrl
								+ "&sellerType="
								+ FilterByLocationViewOptimize.locationCodes[selected];
					}
				}
				break;
			case 8:
				if (selectedValues != null) {
					// levelCodes and levelTypeCodes are parallel arrays indexed by the same
					// position; each value is appended on its own when present.
					int selected = (Integer) selectedValues.get(0);
					if (selected != 0) {
						String vehicleLevel = FilterByLevelViewOptimize.levelCodes[selected];
						String vehicleType = FilterByLevelViewOptimize.levelTypeCodes[selected];
						
						if (vehicleLevel != null & vehicleLevel != "") {
							requestUrl = requestUrl
							+ "&vehicleLevels="
							+ vehicleLevel;
						}
						if (vehicleType != null & vehicleType != "") {
							requestUrl = requestUrl
							+ "&vehicleTypes="
							+ vehicleType;	
						}
					}
				}
				break;
			}
		}

		// Placeholder text that stays until onResult replaces it with the count.
		carQuantityView.setText(getString(R.string.finding_car));// 搜索车辆中
		dataLoader.sendRequest(requestUrl, this, 1);
	}

}
