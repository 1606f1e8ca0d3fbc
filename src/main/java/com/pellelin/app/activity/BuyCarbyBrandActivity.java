/*
 * Shows a brand index for finding cars: a pinned-header brand list grouped by pinyin initial, a
 * side letter bar, and a drawer listing the series of a chosen brand. onCreate binds the views and
 * listeners, creates the empty collections and sends two HttpClient requests, tagged 0 and 2, to
 * resultCallback. The static helpers loadBrands and loadSerials fill the activity's shared maps
 * and lists from JSON arrays; loadBrands uses sideBar, brandListView and drawerLayout, so it has
 * to run after onCreate has bound them.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarBrandsAdapter;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.adapter.OnBrandChosenListener;
import com.pellelin.app.adapter.OnSerialSelectedListener;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PinyinUtils;
import com.pellelin.app.widget.DrawerListView;
import com.pellelin.app.widget.PinnedHeaderListView;
import com.pellelin.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuyCarbyBrandActivity extends AppActivity {

	protected String title;

	// 内容部分
	private LinearLayout scrollContent;

	// 左侧品牌选择部分
	DrawerLayout drawerLayout;
	PinnedHeaderListView brandListView;
	private RelativeLayout amountLayout;

	private List<String> brandNames = new ArrayList<String>();
	private List<String> seriesNames = new ArrayList<String>();

	private List<CarSerialBean> serialBeans = new ArrayList<CarSerialBean>();

	private List<List<CarBrandsBean>> brandGroups;

	// 首字母和品牌的对应关系
	HashMap<String, List<CarBrandsBean>> brandsByLetter;
	/**
	 * Series lists keyed by brand name as given in the JSON, plus the "全部车系" key when loadSerials
	 * adds it.
	 */
	HashMap<String, List<CarSerialBean>> serialsByBrand;

	/**
	 * Brand names in the order loadSerials meets them, led by "全部车系" unless the intent flags equal
	 * 2.
	 */
	LinkedList<String> serialBrandNames;
	/**
	 * Section keys in display order: sorted initials, with "热门品牌" put first when hotBrands is not
	 * empty; the side bar shows this same list.
	 */
	LinkedList<String> letters;

	List<CarBrandsBean> hotBrands = new ArrayList<CarBrandsBean>();
	CarSerialAdapter serialAdapter;
	CarBrandsAdapter brandsAdapter;
	HttpClient httpClient;

	DrawerListView brandSerialView;

	TextView amountView;

	SideBar sideBar;

	PinyinUtils pinyinUtils;

	String selectedBrandName;

	String selectedBrandId;

	/**
	 * Row index of each section header in the brand list, keyed by section name and filled by
	 * loadBrands.
	 */
	Map<String, Integer> letterPositions;

	/**
	 * The same header rows as letterPositions, kept in section order.
	 */
	List<Integer> sectionPositions;

	/**
	 * Raw intent flags read in onCreate and used as a mode; -1 until then.
	 */
	int flags = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flags = getIntent().getFlags();
		setContentView(R.layout.activity_buy_car_by_brand);
		setTitleWithBack("品牌找车");
		// 获取body
		scrollContent = (LinearLayout) findViewById(R.id.ll_buy_car_by_brand_scroll_content);

		// 左侧品牌主体绑定
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// 设置左边屏幕高
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, PagingState.pageIndex);
		drawerLayout.setLayoutParams(lp);
		drawerLayout.setScrimColor(getResources().getColor(
				R.color.drawer_layout_shawdow));

		// 品牌目录
		brandListView = (PinnedHeaderListView) findViewById(R.id.phlv_all_brand);
		// 品牌下车系目录
		brandSerialView = (DrawerListView) findViewById(R.id.lv_brand_serial);

		amountView = (TextView) findViewById(R.id.tv_second_hand_amount_by_brand);

		amountLayout = (RelativeLayout) findViewById(R.id.rl_second_hand_amount_by_brand);

		// Modes 2 and 3 hide the amount row; its click listener is still attached below.
		if (flags == 2 || flags == 3)
			amountLayout.setVisibility(View.GONE);

		sideBar = (SideBar) findViewById(R.id.choose_car_by_brand_filter);

		brandListView
				.setOnItemClickListener(new BrandItemClickListener(this));

		amountLayout.setOnClickListener(new BuyCarByBrandClickListener(this));

		sideBar.setOnTouchingLetterChangedListener(new BrandIndexListener(this));

		// 品牌分组
		this.brandGroups = new ArrayList<List<CarBrandsBean>>();
		// 品牌首字母对应的品牌
		this.brandsByLetter = new HashMap<String, List<CarBrandsBean>>();
		this.serialsByBrand = new HashMap<String, List<CarSerialBean>>();
		this.serialBrandNames = new LinkedList<String>();
		this.letters = new LinkedList<String>();
		this.letterPositions = new HashMap<String, Integer>();
		this.sectionPositions = new ArrayList<Integer>();

		httpClient = new HttpClient(this);
		// Both replies go to the same resultCallback and are told apart by tags 0 and 2; how each
		// tag is handled lives in BuyCarbyBrandListener.
		httpClient.sendRequest(ApiUrls.getAreaUrl(), this.resultCallback,
				0);

		httpClient.sendRequest(ApiUrls
				.getSellerCarListUrl(RegionConfig.defaultCityId),
				this.resultCallback, 2);

	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when onCreate passes it to httpClient although it is declared further down.
	 */
	public ResultCallback resultCallback = new BuyCarbyBrandListener(this);

	/**
	 * Set on brandsAdapter at the end of loadBrands.
	 */
	public OnBrandChosenListener brandChosenListener = new BuyCarbyBrandSerialSelectListener(this);

	/**
	 * Built with this activity like the other listeners; nothing in this class installs it.
	 */
	public OnSerialSelectedListener serialSelectListener = new BuyCarbyBrandSelectListener(this);

	// 按拼音首字母给品牌分组，热门品牌放在最前
	static void loadBrands(BuyCarbyBrandActivity activity, JSONArray brands) {
		// Each brand name is converted to pinyin and filed under its uppercased first letter, e.g.
		// pinyin starting with "b" goes under "B"; 讴歌 is forced to "ouge" and lands under "O". The
		// groups are appended to, starting from whatever onCreate created, which is empty on the
		// first call.
		int index = 0;
		activity.pinyinUtils = PinyinUtils.getInstance();
		if (brands != null) {
			for (int i = 0; i < brands.size(); i++) {
				CarBrandsBean bean = JSON.toJavaObject(brands.getJSONObject(i),
						CarBrandsBean.class);
				String name = bean.getName();
				String pinyin = activity.pinyinUtils.toPinyin(name);
				if (name.equals("讴歌")) {
					pinyin = "ouge";
				}
				String letter = pinyin.substring(0, 1).toUpperCase();
				// Only an initial that is a letter, or a comma, which the character class also
				// admits, forms a section; brands whose pinyin starts with any other character are
				// left out.
				if (letter.matches("^[a-z,A-Z].*$")) {
					// A linear scan of the letter list decides between adding to an existing group
					// and starting a new one.
					if (activity.letters.contains(letter)) {
						activity.brandsByLetter.get(letter).add(bean);
					} else {
						activity.letters.add(letter);
						List<CarBrandsBean> list = new ArrayList<CarBrandsBean>();
						list.add(bean);
						activity.brandsByLetter.put(letter, list);
					}
				}
			}
			// Sorting happens before the hot section is inserted, so "热门品牌" stays at index 0
			// whatever the sort order.
			Collections.sort(activity.letters);
			if (activity.hotBrands.size() > 0) {
				activity.letters.add(0, "热门品牌");
				activity.brandsByLetter.put("热门品牌", activity.hotBrands);
			}
			activity.sideBar.setData(activity.letters);
			activity.sideBar.invalidate();
			// Each section takes one header row plus one row per brand, so the next header sits at
			// size + 1 + position; e.g. hot with 3 brands at 0, A with 2 at 4, B at 7.
			int position = 0;
			for (; index < activity.letters.size(); index++) {
				activity.letterPositions.put(activity.letters.get(index), position);
				activity.sectionPositions.add(Integer.valueOf(position));
				position = activity.brandsByLetter.get(activity.letters.get(index))
						.size() + 1 + position;
			}
			// The adapter receives the same map and list objects, so later changes to them show
			// after notifyDataSetChanged.
			activity.brandsAdapter = new CarBrandsAdapter(activity,
					activity.brandsByLetter, activity.letters,
					activity.drawerLayout);
			activity.brandListView.setAdapter(activity.brandsAdapter);
			activity.brandsAdapter
					.setListener(activity.brandChosenListener);
			activity.brandsAdapter.notifyDataSetChanged();
		}
	}

	// 按品牌整理车系列表
	static void loadSerials(BuyCarbyBrandActivity activity, JSONArray brands) {
		// Rebuilds the series lookup from brands that each carry "name" and "carSerials";
		// serialBrandNames is cleared, but serialsByBrand is only overwritten key by key, so a
		// brand missing from a new reply keeps its earlier list.
		if (brands != null) {
			activity.serialBrandNames.clear();
			// This reads the intent flags again rather than the flags field; unless they equal 2,
			// an entry "全部车系" holding one bean with only that name is placed first.
			if (activity.getIntent().getFlags() != 2) {
				CarSerialBean allSerials = new CarSerialBean();
				allSerials.setName("全部车系");
				List<CarSerialBean> list = new ArrayList<CarSerialBean>();
				list.add(allSerials);
				activity.serialBrandNames.add("全部车系");
				activity.serialsByBrand.put("全部车系", list);
			}
			for (int i = 0; i < brands.size(); i++) {
				JSONObject brand = brands.getJSONObject(i);
				activity.serialBrandNames.add(brand.getString("name"));
				JSONArray serials = brand.getJSONArray("carSerials");
				List<CarSerialBean> list = new ArrayList<CarSerialBean>();
				for (int j = 0; j < serials.size(); j++) {
					CarSerialBean bean = JSON.toJavaObject(
							serials.getJSONObject(j), CarSerialBean.class);
					LogUtil.info("serialBean", "" + bean.getName());
					list.add(bean);
				}
				// A brand name repeated in the array appears twice in serialBrandNames, while its
				// map entry keeps only the last series list.
				activity.serialsByBrand.put(brand.getString("name"), list);
			}
		}
	}

}
