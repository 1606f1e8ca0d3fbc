/*
 * Shows a brand-first car search: a sectioned brand list with a letter side bar, plus a second
 * list holding the chosen brand's series. onCreate binds the views and attaches the separate
 * listener classes. It then creates the shared collections and sends two requests, tagged 0 and 2,
 * to responseListener. The static showBrands and showSerials take the activity and a JSON array,
 * fill its package-private fields and rebuild the adapters; the listener classes work on those
 * same fields. The section structures hold nothing until showBrands has filled them, so letters
 * cannot be matched to rows before that.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarBrandAdapter;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.PinyinUtils;
import com.pellelin.app.widget.PinnedSectionListView;
import com.pellelin.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 品牌找车
 */
public class BuyCarbyBrandActivityOptimize extends AppActivity {
	// 筛选窗口类(DrawLayout)
	DrawerLayout drawerLayout;
	// 品牌列表
	PinnedSectionListView brandListView;
	// 车系listview
	ListView serialListView;
	// 二手车辆数
	TextView secondHandAmountText;
	//二手车辆数布局
	private RelativeLayout secondHandAmountLayout;
	// 车源网络请求接口
	HttpClient requestManager;
	
	// 品牌适配器类
	CarBrandAdapter brandAdapter;
	// 车系适配器类
	CarSerialAdapter carSerialAdapter;

	// 热门品牌LIST
	List<CarBrandsBean> hotBrands = new ArrayList<CarBrandsBean>();
	// 车系LIST
	List<CarSerialBean> serialList;

	/**
	 * Start row of each section in the brand list, in sectionLetters order, with every header row
	 * counted.
	 */
	List<Integer> sectionPositions;
	/**
	 * Section label to its start row; holds the same values as sectionPositions, keyed by label.
	 */
	Map<String, Integer> letterPositions;
	/**
	 * Section labels in display order: the hot-brands label first, then the letters sorted A to Z.
	 */
	LinkedList<String> sectionLetters;
	// 字母索引控件
	SideBar sideBar;
	/**
	 * Id given to the leading all-series entry that showSerials builds.
	 */
	String brandId;
	protected String selectedBrand;
	// 拼音工具类
	PinyinUtils pinyinHelper;

	// HashMap<首字母，品牌数组>
	HashMap<String, List<CarBrandsBean>> brandsBySection;
	/**
	 * Flags of the starting Intent; the value 2 hides the second-hand count row, and the value is
	 * also passed to CarSerialAdapter.
	 */
	int intentFlags = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car_by_brand_optimize);
		// 设置标题
		setTitleWithBack("品牌找车");
		// 初始化控件
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setScrimColor(getResources().getColor(R.color.drawer_layout_shawdow));
		brandListView = (PinnedSectionListView) findViewById(R.id.pslv_all_brand);
		serialListView = (ListView) findViewById(R.id.lv_brand_serial);
		secondHandAmountText = (TextView) findViewById(R.id.tv_second_hand_amount_by_brand);
		this.secondHandAmountLayout = (RelativeLayout) findViewById(R.id.rl_second_hand_amount_by_brand);
		intentFlags = getIntent().getFlags();
		if (intentFlags == 2) {
			secondHandAmountLayout.setVisibility(View.GONE);
		}
		sideBar = (SideBar) findViewById(R.id.choose_car_by_brand_filter);

		secondHandAmountLayout.setOnClickListener(new SecondHandListClickListener(this));
		brandListView.setOnItemClickListener(new BuyCarbyBrandOptimizeItemClickListener(this));
		serialListView.setOnItemClickListener(new SerialItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new LetterIndexHandler(this));
		
		// showBrands and showSerials add to these collections without creating them, so they are
		// set up here.
		letterPositions = new HashMap<String, Integer>();
		sectionPositions = new ArrayList<Integer>();
		// 网络请求接口
		requestManager = new HttpClient(this);

		sectionLetters = new LinkedList<String>();
		brandsBySection = new HashMap<String, List<CarBrandsBean>>();

		serialList = new ArrayList<CarSerialBean>();

		// 执行请求
		requestManager.sendRequest(ApiUrls.getAreaUrl(), responseListener, 0);
		requestManager.sendRequest(ApiUrls.getSellerCarListUrl(RegionConfig.defaultCityId), responseListener, 2);
	}

	/**
	 * 按首字母对品牌分组并显示，热门品牌放在最前
	 */
	static void showBrands(BuyCarbyBrandActivityOptimize activity, JSONArray array) {
		int i = 0;
		activity.pinyinHelper = PinyinUtils.getInstance();
		if (array != null) {
			for (int j = 0; j < array.size(); j++) {
				CarBrandsBean bean = JSON.toJavaObject(array.getJSONObject(j), CarBrandsBean.class);
				String name = bean.getName();
				String pinyin = activity.pinyinHelper.toPinyin(name);
				// 修正讴歌的拼音
				if (name.equals("讴歌")) {
					pinyin = "ouge";
				}
				// toPinyin must return a non-empty string here, or substring throws.
				String letter = pinyin.substring(0, 1).toUpperCase();
				// Brands whose pinyin starts with something other than a letter are left out of
				// every section.
				if (letter.matches("^[a-z,A-Z].*$")) {
					// A letter seen before gets the brand appended to its list; a new letter is
					// recorded in first-seen order and gets a fresh list.
					if (activity.sectionLetters.contains(letter)) {
						activity.brandsBySection.get(letter).add(bean);
					} else {
						activity.sectionLetters.add(letter);
						List<CarBrandsBean> list = new ArrayList<CarBrandsBean>();
						list.add(bean);
						activity.brandsBySection.put(letter, list);
					}
				}
			}
			// Sorting happens before the hot label is inserted, so that label stays at index 0
			// whatever its characters.
			Collections.sort(activity.sectionLetters);
			activity.sectionLetters.add(0, "热门品牌");
			// The hot list is stored by reference, and its size at this moment fixes the offsets
			// computed below.
			activity.brandsBySection.put("热门品牌", activity.hotBrands);
			activity.sideBar.setData(activity.sectionLetters);
			activity.sideBar.invalidate();
			// 记录每个分组在列表中的起始位置（含分组标题）
			int position = 0;
			for (; i < activity.sectionLetters.size(); i++) {
				activity.letterPositions.put(activity.sectionLetters.get(i), position);
				activity.sectionPositions.add(Integer.valueOf(position));
				position = activity.brandsBySection.get(activity.sectionLetters.get(i)).size() + 1 + position;
			}
			// The adapter reads the same map and label list, so both must be complete before it is
			// built.
			activity.brandAdapter = new CarBrandAdapter(activity, activity.brandsBySection, activity.sectionLetters,
					activity.drawerLayout);
			activity.brandListView.setAdapter(activity.brandAdapter);
			activity.brandAdapter.setListener(activity.brandClickListener);
		}
	}

	/**
	 * 显示所选品牌的车系列表，首项为全部车系
	 */
	static void showSerials(BuyCarbyBrandActivityOptimize activity, JSONArray array) {
		if (array != null) {
			// Clearing first means each call shows only the latest brand's series, and the
			// all-series entry always sits at index 0 with brandId.
			activity.serialList.clear();
			activity.serialList.add(new CarSerialBean(activity.brandId, "全部车系"));
			// 10017 answers the series grouped: [{name, carSerials:[CarSerialBean]}].
			for (int g = 0; g < array.size(); g++) {
			// Groups are flattened into one list and the group names are not kept.
			JSONArray serials = array.getJSONObject(g).getJSONArray("carSerials");
			for (int i = 0; i < serials.size(); i++) {
				CarSerialBean bean = JSON.toJavaObject(serials.getJSONObject(i), CarSerialBean.class);
				activity.serialList.add(bean);
			}
			}
			// Each call builds a new adapter instead of refreshing the old one.
			activity.carSerialAdapter = new CarSerialAdapter(activity, activity.serialList, activity.intentFlags);
			activity.serialListView.setAdapter(activity.carSerialAdapter);
		}
	}
	
	/**
	 * Field initializers run at construction, so both callbacks exist before onCreate sends
	 * requests and before showBrands sets the adapter's listener.
	 */
	public com.pellelin.app.adapter.ResultCallback brandClickListener = new BuyCarbyBrandSelectionListener(this);
	
	/**
	 * 请求回调类
	 */
	public ResultCallback responseListener = new BrandDataCallback(this);

}
