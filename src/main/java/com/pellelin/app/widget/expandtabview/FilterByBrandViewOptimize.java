/*
 * Builds a brand and series picker inside a drawer layout. Brands from a JSON array are grouped by
 * the upper-case first letter of their pinyin, sorted, headed by a 热门品牌 section and shown in a
 * pinned-section list. Series arrays are flattened into one list for the drawer's list. Only the
 * one-argument constructor sets the brand-row click listener, creates the collections and sends
 * the request with brandCallback, so parseBrands depends on that constructor having run. Each
 * parse call replaces the matching list's adapter and passes brandClickListener or
 * serialClickListener to it.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pellelin.app.R;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.widget.DrawerListView;
import com.pellelin.app.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FilterByBrandViewOptimize extends RelativeLayout {
    public com.pellelin.app.network.ResultCallback brandCallback = new BrandResponseHandler(this);

    protected String brandName;
    public com.pellelin.app.adapter.ResultCallback brandClickListener = new OptimizeBrandSelectCallback(this);
    public com.pellelin.app.adapter.OnSerialSelectedListener serialClickListener = new OptimizeSerialSelectCallback(this);
    protected String serialName;
    Context context;
    SerialListener selectListener;
    DrawerLayout drawerLayout;
    com.pellelin.app.adapter.CarBrandAdapter brandAdapter;
    com.pellelin.app.util.PinyinUtils pinyinUtils;
    DrawerListView serialListView;
    PinnedSectionListView brandListView;
    private String defaultItem = "item1";
    List<CarSerialBean> serials = new ArrayList<CarSerialBean>();
    /**
     * Whatever it holds when parseBrands runs becomes the 热门品牌 section; if it is still empty, that
     * label is added with no brands under it.
     */
    List<CarBrandsBean> hotBrands = new ArrayList<CarBrandsBean>();

    private List<List<CarBrandsBean>> brandGroups;
    HashMap<String, List<CarBrandsBean>> brandsByLetter;
    LinkedList<String> letters;
    com.pellelin.app.network.HttpClient dataLoader;

    // Groups the brands by the first letter of their pinyin, hot brands first
    static void parseBrands(FilterByBrandViewOptimize view, JSONArray array) {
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
                // Brands whose pinyin does not start with a Latin letter are left out of every
                // section.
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
            Collections.sort(view.letters);
            // Inserted after sorting so it stays first, and added even when hotBrands is empty.
            view.letters.add(0, "热门品牌");
            view.brandsByLetter.put("热门品牌", view.hotBrands);
            // A new adapter replaces the old one; letters and brandsByLetter are not cleared
            // first, so each call adds to what earlier calls left.
            view.brandAdapter = new com.pellelin.app.adapter.CarBrandAdapter(
                    view.context, view.brandsByLetter, view.letters, view.drawerLayout);
            view.brandAdapter.setListener(view.brandClickListener);
            view.brandListView.setAdapter(view.brandAdapter);
        }
    }

    /**
     * serials is cleared and refilled on every call, with "全部车系" always at index 0, so the groups'
     * series follow from position 1. A new adapter replaces the old one each time. A null array
     * leaves the list as it was.
     */
    static void parseSerials(FilterByBrandViewOptimize view, JSONArray array) {
        if (array != null) {
            view.serials.clear();
            CarSerialBean allSerials = new CarSerialBean();
            allSerials.setName("全部车系");
            view.serials.add(allSerials);
            // 10017 answers the series grouped: [{name, carSerials:[CarSerialBean]}].
            for (int g = 0; g < array.size(); g++) {
            JSONArray serialArray = array.getJSONObject(g).getJSONArray("carSerials");
            for (int i = 0; i < serialArray.size(); i++) {
                CarSerialBean serial = JSON.toJavaObject(serialArray.getJSONObject(i), CarSerialBean.class);
                view.serials.add(serial);
            }
            }
            com.pellelin.app.adapter.SerialListAdapter adapter = new com.pellelin.app.adapter.SerialListAdapter(
                    view.context, view.serials);
            adapter.setSerialSelectListener(view.serialClickListener);
            view.serialListView.setAdapter(adapter);
        }
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filters_tab_brand_optimize, this, true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so result stays 0 in that
        // case.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        com.pellelin.app.util.LogUtil.info("TB", "TopHeight is;;" + result);

        drawerLayout.setScrimColor(getResources().getColor(
                R.color.drawer_layout_shawdow));
        brandListView = (PinnedSectionListView) findViewById(R.id.pslv_all_brand);
        serialListView = (DrawerListView) findViewById(R.id.lv_brand_serial);
    }

    public FilterByBrandViewOptimize(Context context) {
        super(context);
        this.context = context;
        this.initView(context);

        // Brand rows answer clicks through BrandItemClickListener, which is set only on this
        // constructor path.
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
        brandGroups = new ArrayList<List<CarBrandsBean>>();
        brandsByLetter = new HashMap<String, List<CarBrandsBean>>();
        letters = new LinkedList<String>();

        dataLoader = new com.pellelin.app.network.HttpClient(this.context);
        dataLoader.sendRequest(com.pellelin.app.network.ApiUrls.getAreaUrl(),
                brandCallback, 0);
    }

    /**
     * Only inflates and finds the views, so letters and brandsByLetter stay null here and
     * parseBrands cannot fill them.
     */
    public FilterByBrandViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public FilterByBrandViewOptimize(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    public void setOnSelectListener(SerialListener getValueListener) {
        this.selectListener = getValueListener;
    }
}
