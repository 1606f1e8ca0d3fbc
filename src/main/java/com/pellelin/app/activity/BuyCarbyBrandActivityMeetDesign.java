/*
 * Finds cars by brand with MyDrawerLayout and plain ListViews: a brand list adapter grouped by
 * pinyin initial, a side letter bar, and a drawer for a brand's series. onCreate titles the screen
 * by intent flags, binds views and listeners, creates the empty collections and sends two requests
 * tagged 0 and 2 to resultCallback. loadBrands and loadSerials fill the shared collections from
 * JSON arrays and need onCreate to have run first. When the screen started with request code 1001
 * returns a selection, onActivityResult passes it on to this activity's caller and finishes.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.BrandListAdapter;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.adapter.OnBrandSelectListener;
import com.pellelin.app.adapter.OnSerialSelectedListener;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.PinyinUtils;
import com.pellelin.app.widget.MyDrawerLayout;
import com.pellelin.app.widget.SideBar;
import com.pingan.base.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 根据设计 图，品牌找车
 * 
 * 
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BuyCarbyBrandActivityMeetDesign extends AppActivity {

	protected String title;

	// 内容部分
	private LinearLayout scrollContent;

	// 左侧品牌选择部分
	MyDrawerLayout drawerLayout;
	ListView brandListView;

	private List<String> brandNames = new ArrayList<String>();
	private List<String> seriesNames = new ArrayList<String>();

	private List<CarSerialBean> serialBeans = new ArrayList<CarSerialBean>();

	private List<List<CarBrandsBean>> brandGroups;

	// 首字母和品牌的对应关系
	HashMap<String, List<CarBrandsBean>> brandsByLetter;
	HashMap<String, List<CarSerialBean>> serialsByBrand;

	LinkedList<String> serialBrandNames;
	LinkedList<String> letters;

	List<CarBrandsBean> hotBrands = new ArrayList<CarBrandsBean>();
	CarSerialAdapter serialAdapter;
	BrandListAdapter brandAdapter;
	HttpClient httpClient;

	ListView brandSerialView;

	SideBar sideBar;

	PinyinUtils pinyinUtils;

	String selectedBrand;
	String brandId;
	/**
	 * Car count handed to the brand adapter at most once, guarded by carCountShown.
	 */
	String carCount;
	Map<String, Integer> letterPositions;

	List<Integer> sectionPositions;

	boolean carCountShown = false;

	/**
	 * Raw intent flags used as a mode: 2 switches the title to model selection, and 2 or 3 choose
	 * the adapter constructor that takes the flags.
	 */
	int flags = -1;

	// 按拼音首字母给品牌分组，热门品牌放在最前
	static void loadBrands(BuyCarbyBrandActivityMeetDesign design, JSONArray brands) {
		// Groups brands under the uppercased first letter of their pinyin, with 讴歌 forced to
		// "ouge" and so to "O"; the groups start from what onCreate created and are appended to.
		int index = 0;
		design.pinyinUtils = PinyinUtils.getInstance();
		if (brands != null) {
			for (int i = 0; i < brands.size(); i++) {
				CarBrandsBean bean = JSON.toJavaObject(brands.getJSONObject(i),
						CarBrandsBean.class);
				String name = bean.getName();
				String pinyin = design.pinyinUtils.toPinyin(name);
				if (name.equals("讴歌")) {
					pinyin = "ouge";
				}
				String letter = pinyin.substring(0, 1).toUpperCase();
				// Initials that are not a letter, or the comma the character class also admits,
				// are dropped together with their brands.
				if (letter.matches("^[a-z,A-Z].*$")) {
					if (design.letters.contains(letter)) {
						design.brandsByLetter.get(letter).add(bean);
					} else {
						design.letters.add(letter);
						List<CarBrandsBean> list = new ArrayList<CarBrandsBean>();
						list.add(bean);
						design.brandsByLetter.put(letter, list);
					}
				}
			}
			// Sorting before the hot section is inserted keeps "热门品牌" at index 0.
			Collections.sort(design.letters);
			if (design.hotBrands.size() > 0) {
				design.letters.add(0, "热门品牌");
				design.brandsByLetter.put("热门品牌", design.hotBrands);
			}
			design.sideBar.setData(design.letters);
			design.sideBar.invalidate();
			// Positions start at 1, leaving one row before the first header, and the hot section
			// always advances by 2 whatever its brand count; e.g. hot at 1, A with 2 brands at 3,
			// B at 6.
			int position = 1;
			for (; index < design.letters.size(); index++) {
				design.letterPositions.put(design.letters.get(index), position);
				design.sectionPositions.add(Integer.valueOf(position));
				position = design.letters.get(index).equals("热门品牌") ? position + 2
						: design.brandsByLetter.get(design.letters.get(index))
								.size() + 1 + position;
			}
			// Modes 2 and 3 pass their flags to the adapter; other modes use the constructor
			// without them.
			if (design.flags != 2 && design.flags != 3) {
				design.brandAdapter = new BrandListAdapter(design,
						design.brandsByLetter, design.letters,
						design.drawerLayout);
			} else {
				design.brandAdapter = new BrandListAdapter(design,
						design.brandsByLetter, design.letters,
						design.drawerLayout, design.flags);
			}
			design.brandListView.setAdapter(design.brandAdapter);
			design.brandAdapter
					.setBrandSelectListener(design.brandSelectListener);
			// The count is applied on the first call that has one; if it is still null now, a
			// later call can apply it.
			if (!design.carCountShown && design.carCount != null) {
				design.brandAdapter.setCarCount(design.carCount);
				design.carCountShown = true;
			}
			design.brandAdapter.notifyDataSetChanged();
		}
	}

	// 按品牌整理车系列表
	static void loadSerials(BuyCarbyBrandActivityMeetDesign design, JSONArray brands) {
		// Rebuilds the series lookup from brands carrying "name" and "carSerials"; names are
		// cleared but map entries are only overwritten, and a repeated brand name keeps its last
		// list.
		if (brands != null) {
			design.serialBrandNames.clear();
			// Reads the intent flags directly; unless they equal 2, "全部车系" with a one-bean list is
			// placed first.
			if (design.getIntent().getFlags() != 2) {
				CarSerialBean allSerials = new CarSerialBean();
				allSerials.setName("全部车系");
				List<CarSerialBean> list = new ArrayList<CarSerialBean>();
				list.add(allSerials);
				design.serialBrandNames.add("全部车系");
				design.serialsByBrand.put("全部车系", list);
			}
			for (int i = 0; i < brands.size(); i++) {
				JSONObject brand = brands.getJSONObject(i);
				design.serialBrandNames.add(brand.getString("name"));
				JSONArray serials = brand.getJSONArray("carSerials");
				List<CarSerialBean> list = new ArrayList<CarSerialBean>();
				for (int j = 0; j < serials.size(); j++) {
					CarSerialBean bean = JSON.toJavaObject(
							serials.getJSONObject(j), CarSerialBean.class);
					Log.i("serialBean", "" + bean.getName());
					list.add(bean);
				}
				design.serialsByBrand.put(brand.getString("name"), list);
			}
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flags = getIntent().getFlags();
		setContentView(R.layout.activity_buy_car_by_brand_meet_design);
		// Mode 2 gets a model-selection title with the standard back; other modes pass
		// BuyCarbyBrandMeetBackClickListener to handle back.
		if (flags == 2) {
			setTitleWithBack("选择车型");
		} else {
			applyTitle("品牌找车", true, new BuyCarbyBrandMeetBackClickListener(this));
		}
		// 获取body
		scrollContent = (LinearLayout) findViewById(R.id.ll_buy_car_by_brand_scroll_content);

		// 左侧品牌主体绑定
		drawerLayout = (MyDrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setScrimColor(getResources().getColor(
				R.color.drawer_layout_shawdow));
		// 品牌目录
		brandListView = (ListView) findViewById(R.id.phlv_all_brand);
		// 品牌下车系目录
		brandSerialView = (ListView) findViewById(R.id.lv_brand_serial);

		sideBar = (SideBar) findViewById(R.id.choose_car_by_brand_filter);

		brandListView
				.setOnItemClickListener(new BuyCarbyBrandItemClickListener(this));

		sideBar.setOnTouchingLetterChangedListener(new BuyCarbyBrandIndexListener(
				this));

		// 品牌分组
		this.brandGroups = new ArrayList<List<CarBrandsBean>>();
		// 品牌首字母对应的品牌
		this.brandsByLetter = new HashMap<String, List<CarBrandsBean>>();
		this.letters = new LinkedList<String>();
		this.serialsByBrand = new HashMap<String, List<CarSerialBean>>();
		this.serialBrandNames = new LinkedList<String>();
		this.letterPositions = new HashMap<String, Integer>();
		this.sectionPositions = new ArrayList<Integer>();

		httpClient = new HttpClient(this);
		// Both replies reach the same resultCallback and are told apart by tags 0 and 2.
		httpClient.sendRequest(ApiUrls.getAreaUrl(), this.resultCallback,
				0);
		httpClient.sendRequest(ApiUrls
				.getSellerCarListUrl(RegionConfig.defaultCityId),
				this.resultCallback, 2);

	}

	/**
	 * Created during construction, before onCreate, so it exists when onCreate passes it to
	 * httpClient.
	 */
	public ResultCallback resultCallback = new BuyCarbyBrandMeetDesignListener(this);

	// ===========================================================
	// 二级列表接口
	// ===========================================================
	public OnBrandSelectListener brandSelectListener = new BuyCarbyBrandSeriesSelectListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1001 with result code -1 (Activity.RESULT_OK) is handled: the five
		// selection extras are copied by name into a fresh intent, returned with result code 2,
		// and the screen finishes so its caller receives them. Other results leave the screen
		// open.
		switch (requestCode) {
		case 1001:
			if (-1 == resultCode) {
				Intent intent = new Intent();
				intent.putExtra("selected_brand_name",
						data.getStringExtra("selected_brand_name"));
				intent.putExtra("selected_serial_name",
						data.getStringExtra("selected_serial_name"));
				intent.putExtra("selected_brand_ID",
						data.getStringExtra("selected_brand_ID"));
				intent.putExtra("selected_car_model",
						data.getStringExtra("selected_car_model"));
				intent.putExtra("selected_car_model_id",
						data.getStringExtra("selected_car_model_id"));
				setResult(2, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Built during construction like resultCallback; nothing in this class installs it.
	 */
	public OnSerialSelectedListener serialSelectListener = new BrandSelectHandler(
			this);

}
