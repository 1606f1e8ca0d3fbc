/*
 * Shows a car-brand picker. Brands from a JSON array are grouped under the upper-case first letter
 * of their pinyin, sorted, and shown in a sectioned list with a letter side bar; a second list can
 * hold series grouped by brand name. Only the one-argument constructor builds the collections,
 * registers the side-bar listener and sends the request through HttpClient with dataCallback. The
 * static parseBrands and parseSerials write straight into this view's fields, so those collections
 * must already exist. The brand adapter receives selectListener as it stands when parseBrands
 * runs, so setOnSelectListener has to be called before brands are parsed.
 */
package com.pellelin.app.widget.expandtabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.widget.MyDrawerLayout;
import com.pellelin.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FilterByBrandView extends RelativeLayout {
    public com.pellelin.app.network.ResultCallback dataCallback = new BrandDataCallback(this);

    protected String brandName;
    public com.pellelin.app.adapter.OnBrandSelectListener brandClickListener = new BrandSelectCallback(
            this);
    public com.pellelin.app.adapter.OnSerialSelectedListener serialClickListener = new SerialSelectCallback(
            this);
    protected String serialName;
    protected String cityCode;
    Context context;
    OnSerialResultListener selectListener;
    MyDrawerLayout drawerLayout;
    com.pellelin.app.adapter.BrandListAdapter brandAdapter;
    com.pellelin.app.util.PinyinUtils pinyinUtils;
    ListView serialListView;
    ListView brandListView;
    SideBar sideBar;
    boolean showAllSerial;
    private String defaultItem = "item1";
    private List<CarSerialBean> serials = new ArrayList<CarSerialBean>();
    /**
     * Stays empty unless filled from outside before parseBrands runs; only a non-empty list adds
     * the 热门品牌 section.
     */
    List<CarBrandsBean> hotBrands = new ArrayList<CarBrandsBean>();

    private List<List<CarBrandsBean>> brandGroups;
    /**
     * Maps each section label (a letter or 热门品牌) to its brands; letters holds the same labels in
     * display order and is what the adapter and side bar read.
     */
    HashMap<String, List<CarBrandsBean>> brandsByLetter;
    LinkedList<String> letters;
    /**
     * Series lists keyed by brand name, with brandNames giving their order; a repeated name
     * overwrites its map entry but appears twice in brandNames.
     */
    HashMap<String, List<CarSerialBean>> serialsByBrand;
    LinkedList<String> brandNames;
    /**
     * Row index of each section's header in the brand list, keyed by label; sectionPositions keeps
     * the same numbers in letters order.
     */
    Map<String, Integer> letterPositions;
    List<Integer> sectionPositions;
    com.pellelin.app.network.HttpClient dataLoader;

    // Groups the brands by the first letter of their pinyin and builds the side bar index
    static void parseBrands(FilterByBrandView view, JSONArray array) {
        view.pinyinUtils = com.pellelin.app.util.PinyinUtils.getInstance();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                CarBrandsBean bean = JSON.toJavaObject(array.getJSONObject(i), CarBrandsBean.class);
                String name = bean.getName();
                String pinyin = view.pinyinUtils.toPinyin(name);
                // Forced pinyin so this brand files under O whatever toPinyin returns for it.
                if (name.equals("讴歌")) {
                    pinyin = "ouge";
                }
                String letter = pinyin.substring(0, 1).toUpperCase();
                // Names whose pinyin starts with something other than a Latin letter, such as a
                // digit, are left out of every section.
                if (letter.matches("^[a-z,A-Z].*$")) {
                    if (view.letters.contains(letter)) {
                        view.brandsByLetter.get(letter).add(bean);
                    } else {
                        view.letters.add(letter);
                        List<CarBrandsBean> group = new ArrayList<CarBrandsBean>();
                        group.add(bean);
                        view.brandsByLetter.put(letter, group);
                    }
                }
            }
            // Sorting before the hot section is inserted keeps 热门品牌 at index 0 and the letters in
            // A–Z order after it.
            Collections.sort(view.letters);
            if (view.hotBrands.size() > 0) {
                view.letters.add(0, "热门品牌");
                view.brandsByLetter.put("热门品牌", view.hotBrands);
            }
            view.sideBar.setData(view.letters);
            view.sideBar.invalidate();
            // list position of each section header
            int position = 1;
            for (int i = 0; i < view.letters.size(); i++) {
                view.letterPositions.put(view.letters.get(i), position);
                view.sectionPositions.add(Integer.valueOf(position));
                if (view.letters.get(i).equals("热门品牌")) {
                    position += 2;
                } else {
                    position += view.brandsByLetter.get(view.letters.get(i)).size() + 1;
                }
            }
            // A new adapter replaces any earlier one on each call and is built from the maps
            // filled above.
            view.brandAdapter = new com.pellelin.app.adapter.BrandListAdapter(
                    view.context, view.brandsByLetter, view.letters, view.drawerLayout, (byte) 0);
            view.brandAdapter.setBrandSelectListener(view.brandClickListener);
            view.brandAdapter.setTabListener(view.selectListener);
            view.brandListView.setAdapter(view.brandAdapter);
        }
    }

    /**
     * Rebuilds the brand-name order from an array of {name, carSerials} groups; a null array
     * changes nothing. With showAllSerial set, 全部车系 goes first as a one-item group. brandNames is
     * cleared, but serialsByBrand is only overwritten key by key, so entries for names missing
     * from a later array stay in the map.
     */
    static void parseSerials(FilterByBrandView view, JSONArray array) {
        if (array != null) {
            view.brandNames.clear();
            if (view.showAllSerial) {
                CarSerialBean bean = new CarSerialBean();
                bean.setName("全部车系");
                List<CarSerialBean> serialGroup = new ArrayList<CarSerialBean>();
                serialGroup.add(bean);
                view.brandNames.add("全部车系");
                view.serialsByBrand.put("全部车系", serialGroup);
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                view.brandNames.add(jsonObject.getString("name"));
                JSONArray serialArray = jsonObject.getJSONArray("carSerials");
                List<CarSerialBean> serialGroup = new ArrayList<CarSerialBean>();
                for (int j = 0; j < serialArray.size(); j++) {
                    CarSerialBean bean = JSON.toJavaObject(serialArray.getJSONObject(j), CarSerialBean.class);
                    com.pellelin.app.util.LogUtil.info("serialBean", "" + bean.getName());
                    serialGroup.add(bean);
                }
                view.serialsByBrand.put(jsonObject.getString("name"), serialGroup);
            }
        }
    }

    @SuppressLint("NewApi")
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filters_tab_brand, this, true);
        drawerLayout = (MyDrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(getResources().getColor(
                R.color.drawer_layout_shawdow));
        brandListView = (ListView) findViewById(R.id.phlv_all_brand);
        serialListView = (ListView) findViewById(R.id.lv_brand_serial);
        sideBar = (SideBar) findViewById(R.id.choose_car_by_brand_filter);
        // The side bar is 20dp wide, and its height is 7/10 of PagingState.pageIndex in integer
        // math, so 1000 gives 700; it hugs the right edge 10dp from the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                com.pellelin.app.util.AppUtil.dp2px(context, 20.0F),
                com.pellelin.app.config.PagingState.pageIndex * 7 / 10);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.topMargin = com.pellelin.app.util.AppUtil.dp2px(context, 10.0F);
        sideBar.setLayoutParams(params);
    }

    public FilterByBrandView(Context context) {
        super(context);
        this.context = context;
        // Set to true only here; the other constructors leave it false, so parseSerials adds no
        // 全部车系 entry for views built from XML.
        this.showAllSerial = true;
        this.initView(context);
        sideBar.setOnTouchingLetterChangedListener(new BrandSearchListener(
                this));
        brandGroups = new ArrayList<List<CarBrandsBean>>();
        brandsByLetter = new HashMap<String, List<CarBrandsBean>>();
        letters = new LinkedList<String>();
        serialsByBrand = new HashMap<String, List<CarSerialBean>>();
        brandNames = new LinkedList<String>();
        letterPositions = new HashMap<String, Integer>();
        sectionPositions = new ArrayList<Integer>();
        dataLoader = new com.pellelin.app.network.HttpClient(
                this.context);
        dataLoader.sendRequest(
                com.pellelin.app.network.ApiUrls.getAreaUrl(),
                dataCallback, 0);
    }

    /**
     * Inflates and finds the views only; the collections, the side-bar listener and the data
     * request are not set up on this path.
     */
    public FilterByBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public FilterByBrandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    public void setOnSelectListener(OnSerialResultListener getValueListener) {
        this.selectListener = getValueListener;
    }
}
