/*
 * Lets the user pick a city for traffic violation queries and returns the choice to the caller.
 * onCreate starts a download of the area XML with request code 1002. onResult parses the XML into
 * provinces, caches them as JSON, and groups them by the first pinyin letter of each province
 * name. It places a default-area section and a "#" section of major cities ahead of the letters,
 * then signals handler. Taps on cities and side-bar letters go to listeners bound to this
 * activity. onCitySelected checks support before setting the result and finishing.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CitySectionAdapter;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.IllegalCityConfig;
import com.pellelin.app.util.IllegalCityXmlHandler;
import com.pellelin.app.util.PinyinUtils;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.MyDrawerLayout;
import com.pellelin.app.widget.PinnedHeaderListView;
import com.pellelin.app.widget.SideBar;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Implements ResultCallback itself, so the download started in onCreate reports back to onResult
 * here.
 */
public class IllegalCityActivity extends AppActivity implements ResultCallback {

	PinnedHeaderListView provinceList;

	ListView cityList;
	SideBar sideBar;
	/** 返回结果 */
	private IllegalCityBean selectedCity;
	IllegalProvinceBean selectedProvince;
	/**
	 * Maps each section key to its items. Letter sections hold IllegalProvinceBean, while "#"
	 * holds IllegalCityBean, which the raw List type allows.
	 */
	HashMap<String, List> groupedCities;
	/**
	 * Ordered keys: an optional "   " default-area key, then "#", then the letters found, sorted.
	 */
	LinkedList<String> sectionKeys;
	Map<String, Integer> sectionPositions;
	List<Integer> sectionIndexes;
	private PinyinUtils pinyinConverter;
	CitySectionAdapter cityAdapter;
	private int headerCount = 0;

	/** 直辖市 */
	private static final String[] majorCities = { "北京市", "上海市", "天津市", "重庆市" };
	/** 所有的省、城市数据 */
	List<IllegalProvinceBean> provinces = new ArrayList<IllegalProvinceBean>();
	String selectedProvinceName = "";
	String selectedCityName = "";
	MyDrawerLayout drawerLayout;
	private Handler handler = new CityListHandler(this);

	/** 根据省份名查找省份 */
	static IllegalProvinceBean findProvinceByName(List<IllegalProvinceBean> provinces, String name) {
		// Returns the first province whose name contains the given text, so "广东" finds "广东省", or
		// null if none does. An empty name matches the first province.
		for (IllegalProvinceBean province : provinces) {
			if (province.getProvinceName().contains(name)) {
				return province;
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_citys);
		selectedProvinceName = getIntent().getStringExtra(
				"car_province_select");
		selectedCityName = getIntent().getStringExtra("car_city_select");
		groupedCities = new HashMap<String, List>();
		sectionKeys = new LinkedList<String>();
		sectionPositions = new HashMap<String, Integer>();
		sectionIndexes = new ArrayList<Integer>();
		pinyinConverter = PinyinUtils.getInstance();
		String url = ApiUrls.getViolationAreaUrl();
		HttpClient client = new HttpClient(this);
		// The response arrives in onResult with code 1002.
		client.downloadWithDialog(url, this, 1002);
		applyTitleStyle(getString(R.string.illegal_select_city_tip),
				getResources().getColor(R.color.text_color_3), Gravity.CENTER,
				false, null, 0, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		drawerLayout = (MyDrawerLayout) this.findViewById(R.id.city_drawer);
		drawerLayout.setScrimColor(getResources().getColor(
				R.color.drawer_layout_shawdow));
		provinceList = (PinnedHeaderListView) this
				.findViewById(R.id.illegal_province_list);
		cityList = (ListView) this.findViewById(R.id.illegal_city_list);
		sideBar = (SideBar) this.findViewById(R.id.choose_city_filter);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SideBarSelectListener(
				this));
	}

	@Override
	public final void onResult(int requestCode, String responseCode,
			Object result) {
		switch (requestCode) {
		case 1002:
			if (FilterOptions.successCode.equals(responseCode)) {
				provinces = parseProvinces(result.toString());
				// Caches under "illegal_list_city" only when the parse yields at least one
				// province.
				if (provinces != null && provinces.size() != 0) {
					PrefsHelper.saveString(this, "illegal_list_city",
							JSON.toJSONString(provinces));
				}
				List<IllegalProvinceBean> cities = provinces;
				Arrays.asList(majorCities);
				for (IllegalProvinceBean city : cities) {
					String areaName = pinyinConverter.toPinyin(city.getProvinceName());
					// Forces the pinyin for 重庆 to "chongqing" so it always lands under C, whatever
					// toPinyin returns.
					if (city.getProvinceName().contains("重庆")) {
						areaName = "chongqing";
					}
					// 获得汉语拼音首字母
					String key = areaName.substring(0, 1).toUpperCase();
					// Only keys starting with a letter become sections; a province whose pinyin
					// starts with anything else is left out of every section. An empty pinyin
					// string would make the substring call above throw.
					if (key.matches("^[a-z,A-Z].*$")) {
						if (sectionKeys.contains(key)) {
							groupedCities.get(key).add(city);
						} else {
							sectionKeys.add(key);
							List<IllegalProvinceBean> groupItem = new ArrayList<IllegalProvinceBean>();
							groupItem.add(city);
							groupedCities.put(key, groupItem);
						}
					}
				}
				// Sort sectionKey
				Collections.sort(sectionKeys);
				// The extra keys are inserted after sorting so they stay ahead of the letters.
				// headerCount counts the fixed sections placed before "#".
				headerCount = 0;

				// With a default area set, key "   " leads the list with the province containing
				// that city. If no province matches, that group holds a single null.
				if (!TextUtils.isEmpty(RegionConfig.defaultArea)) {
					sectionKeys.add(headerCount, "   ");
					headerCount++;
					List<IllegalProvinceBean> groupItem = new ArrayList<IllegalProvinceBean>();
					groupItem.add(findProvinceByCity(cities,
							RegionConfig.defaultArea));
					groupedCities.put("   ", groupItem);
				}
				sectionKeys.add(headerCount, "#");
				// "#" collects the municipalities as city entries rather than provinces.
				groupedCities.put("#", filterCities(cities, majorCities));

				// Sent only after every section is built; CityListHandler decides what message 1
				// does.
				handler.sendEmptyMessage(1);
			} else {
				ErrorViews.showError(this, provinceList, null,
						getResources().getString(R.string.fail_tip));
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Parses the XML through IllegalCityXmlHandler and returns its provinces. On any exception the
	 * error is logged and an empty list is returned. getBytes uses the platform default charset.
	 */
	public static List<IllegalProvinceBean> parseProvinces(String data) {
		InputStream in = new ByteArrayInputStream(data.getBytes());
		List<IllegalProvinceBean> provinces = new ArrayList<IllegalProvinceBean>();
		try {
			IllegalCityConfig config = new IllegalCityConfig();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// IllegalCityXmlHandler reads localName, which only a namespace-aware parser fills.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			// 禁止解析外部实体
			try {
				XMLReader reader = parser.getXMLReader();
				// Turns off external entity expansion. A parser that rejects these features only
				// logs the error, and parsing goes on.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			/** 开始拆分xml */
			IllegalCityXmlHandler xmlHandler = new IllegalCityXmlHandler(config);
			parser.parse(in, xmlHandler);
			in.close();
			provinces = xmlHandler.getProvinces();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinces;
	}

	/** 根据城市名查找匹配的省份信息 */
	private static IllegalProvinceBean findProvinceByCity(
			List<IllegalProvinceBean> provinces, String city) {
		// Returns the first province that has a city whose name contains the text, or null.
		for (IllegalProvinceBean province : provinces) {
			for (IllegalCityBean c : province.getListCity()) {
				if (c.getCityName().contains(city)) {
					return province;
				}
			}
		}
		return null;
	}

	/** 根据城市名查找匹配的城市 */
	private static List<IllegalCityBean> filterCities(
			List<IllegalProvinceBean> provinces, String... cities) {
		List<IllegalCityBean> matchedCities = new ArrayList<IllegalCityBean>();
		for (IllegalProvinceBean province : provinces) {
			for (IllegalCityBean c : province.getListCity()) {
				// A city is added once for each given name it contains, and results follow
				// province order rather than argument order.
				for (int i = 0; i < cities.length; i++) {
					if (c.getCityName().contains(cities[i])) {
						matchedCities.add(c);
					}
				}
			}
		}
		return matchedCities;
	}

	/** 选择城市，返回代码逻辑 */
	public final void onCitySelected(IllegalProvinceBean province,
			IllegalCityBean city) {
		// When province is null, it is looked up from the city name, which needs a non-null city.
		selectedCity = city;
		selectedProvince = province;
		// 省份为null时通过城市查找省份
		if (province == null) {
			selectedProvince = findProvinceByCity(provinces,
					selectedCity.getCityName());
		}
		// Only an isSupport value of "true", in any letter case, passes. Null or other text shows
		// a toast and keeps the screen open. A null city skips this check and is returned as is.
		if (selectedCity != null
				&& !Boolean.parseBoolean(selectedCity.getIsSupport())) {
			AppUtil.showToast(this, getString(R.string.illegal_reset_choose_city_tip));
			return;
		}
		// Returns the province and city under "select_province_result" and "select_city_result"
		// with RESULT_OK, then closes.
		Intent data = new Intent();
		data.putExtra("select_province_result", selectedProvince);
		data.putExtra("select_city_result", selectedCity);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
