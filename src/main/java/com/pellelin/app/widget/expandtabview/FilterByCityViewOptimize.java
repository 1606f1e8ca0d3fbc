/*
 * Shows a city picker whose sections are eight fixed region labels headed by 热门城市, with the chosen
 * city in a header row. Every constructor inflates the layout, builds an empty adapter and sends
 * one request through HttpClient with cityCallback. parseCities takes the JSON text, fills the
 * city lists and picks selectedBean. groupByBigArea then buckets the cities into citiesByArea, and
 * setupViews builds a fresh adapter from it. selectListener is read only when setupViews runs, so
 * a listener set after the last parse does not reach the adapter until the next parse.
 */
package com.pellelin.app.widget.expandtabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.widget.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FilterByCityViewOptimize extends RelativeLayout {
    public com.pellelin.app.network.ResultCallback cityCallback = new CityResponseHandler(
            this);

    private com.pellelin.app.network.HttpClient dataLoader;
    private PinnedHeaderListView cityListView;
    private com.pellelin.app.adapter.CityAdapter cityAdapter;
    private List<String> letters;
    private LinearLayout headerLayout;
    private TextView selectedCityView;
    private String selectedCity;
    private String cachedDataTime;
    String cachedCityJson;
    private String defaultItem = "item1";
    private List<CarSerialBean> serials = new ArrayList<CarSerialBean>();
    private List<CarBrandsBean> brands = new ArrayList<CarBrandsBean>();
    private List<CityBean> cities;
    private List<CityBean> hotCities;
    CityBean selectedBean;
    private CityBean allCountryBean;
    String currentDate;
    CitySelectCallback selectListener;
    /**
     * Index 0 is matched whole; indexes 1–7 are matched with their last two characters cut, so
     * 华北区域 (length 4) is compared as 华北 against each city's big-area name.
     */
    private String[] bigAreaNames = { "热门城市", "华北区域", "东北区域", "华东区域", "华中区域",
            "华南区域", "西南区域", "西北区域" };
    /**
     * Keyed by the labels in bigAreaNames; each grouping replaces the eight entries in place.
     */
    HashMap<String, List<CityBean>> citiesByArea = new HashMap<String, List<CityBean>>();

    /**
     * Set once a city named selectedCity appears in the data; it decides whether selectedBean
     * falls back to 全国.
     */
    private boolean cityFound = false;
    private boolean dataReady = false;
    Context context;

    public FilterByCityViewOptimize(Context context) {
        super(context);
        this.context = context;
        this.initView(context);
    }

    public FilterByCityViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public FilterByCityViewOptimize(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_locationcity, this, true);
        setupViews();
        dataLoader = new com.pellelin.app.network.HttpClient(this.context);
        // setupViews ran above before this assignment, so the header shows this text only after
        // parseCities calls setupViews again.
        selectedCity = com.pellelin.app.config.RegionConfig.defaultArea;
        // Today's date as yyyyMMdd in the default time zone.
        currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Both values are read once here from stored preferences under the keys dataTime and
        // cityJson.
        cachedDataTime = com.pellelin.app.util.PrefsHelper.getString(
                FilterByCityViewOptimize.this.context, "dataTime");
        cachedCityJson = com.pellelin.app.util.PrefsHelper.getString(
                FilterByCityViewOptimize.this.context, "cityJson");
        String url = com.pellelin.app.network.ApiUrls.getHomeListUrl();
        // The request goes out from every constructor, whether or not the view is inflated from
        // XML.
        dataLoader
                .sendRequest(url, cityCallback, 1);
    }

    private void setupViews() {
        cityListView = (PinnedHeaderListView) findViewById(R.id.choose_car_by_brand_listview);
        // A new adapter is built on each call from the current citiesByArea and letters; on the
        // first call letters is still null and the map is empty.
        cityAdapter = new com.pellelin.app.adapter.CityAdapter(context, citiesByArea,
                letters, dataReady, 3);
        cityAdapter.enableCallback();
        // Takes the listener held at this moment; a later setOnSelectListener has no effect until
        // the next setupViews.
        cityAdapter.setListener(selectListener);
        cityListView.setAdapter(cityAdapter);

        selectedCityView = (TextView) findViewById(R.id.textView_selectedcity);
        selectedCityView.setText(selectedCity);
        headerLayout = (LinearLayout) findViewById(R.id.header);
        headerLayout.setOnClickListener(new CityClickListener(this));
        // TextUtils.isEmpty treats null and "" alike, so the header is hidden in both cases.
        if (TextUtils.isEmpty(selectedCity)) {
            headerLayout.setVisibility(View.GONE);

        } else {
            headerLayout.setVisibility(View.VISIBLE);

        }

    }

    @SuppressLint("DefaultLocale")
    private void groupByBigArea() {
        letters = new ArrayList<String>();
        List<CityBean> result = new ArrayList<CityBean>();
        List<CityBean> north = new ArrayList<CityBean>();
        List<CityBean> northeast = new ArrayList<CityBean>();
        List<CityBean> east = new ArrayList<CityBean>();
        List<CityBean> central = new ArrayList<CityBean>();
        List<CityBean> south = new ArrayList<CityBean>();
        List<CityBean> southwest = new ArrayList<CityBean>();
        List<CityBean> northwest = new ArrayList<CityBean>();
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                String bigArea = cities.get(i).getBigAreaName();
                if (bigArea != null) {
                    // Matches for 热门城市, including the placeholder from parseCities, collect in
                    // result, but the map's hot entry is taken from hotCities.
                    if (bigArea.equals(bigAreaNames[0])) {
                        result.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[1].substring(0,
                            bigAreaNames[1].length() - 2))) {
                        north.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[2].substring(0,
                            bigAreaNames[2].length() - 2))) {
                        northeast.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[3].substring(0,
                            bigAreaNames[3].length() - 2))) {
                        east.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[4].substring(0,
                            bigAreaNames[4].length() - 2))) {
                        central.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[5].substring(0,
                            bigAreaNames[5].length() - 2))) {
                        south.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[6].substring(0,
                            bigAreaNames[6].length() - 2))) {
                        southwest.add(cities.get(i));
                    } else if (bigArea.equals(bigAreaNames[7].substring(0,
                            bigAreaNames[7].length() - 2))) {
                        northwest.add(cities.get(i));
                    }
                }
            }
            // Entry i gets the list for bigAreaNames[i]; entry 0 is the hotCitys array read in
            // parseCities.
            for (int i = 0; i < 8; i++) {
                if (i == 0) {
                    citiesByArea.put(bigAreaNames[0], hotCities);
                } else if (i == 1) {
                    citiesByArea.put(bigAreaNames[1], north);
                } else if (i == 2) {
                    citiesByArea.put(bigAreaNames[2], northeast);
                } else if (i == 3) {
                    citiesByArea.put(bigAreaNames[3], east);
                } else if (i == 4) {
                    citiesByArea.put(bigAreaNames[4], central);
                } else if (i == 5) {
                    citiesByArea.put(bigAreaNames[5], south);
                } else if (i == 6) {
                    citiesByArea.put(bigAreaNames[6], southwest);
                } else if (i == 7) {
                    citiesByArea.put(bigAreaNames[7], northwest);
                }

            }
            for (int j = 0; j < bigAreaNames.length; j++) {
                letters.add(bigAreaNames[j]);
            }
        }

    }

    /**
     * Expects {result:{result:[cities], hotCitys:[cities]}}; a missing array gives an empty list.
     * When several cities share selectedCity's name, the last one becomes selectedBean.
     */
    final void parseCities(final String jsonString) {
        cities = new ArrayList<CityBean>();
        JSONObject citySrc;
        citySrc = JSON.parseObject(jsonString);
        JSONArray array = citySrc.getJSONObject("result").getJSONArray(
                "result");
        // A placeholder with only its big-area name set goes first, so cities always holds at
        // least one 热门城市 entry.
        CityBean allCities = new CityBean();
        allCountryBean = new CityBean();
        // Fallback choice with area id "0" and name 全国, used when no city matches selectedCity.
        allCountryBean.setAreaId("0");
        allCountryBean.setName("全国");
        allCities.setBigAreaName("热门城市");
        cities.add(allCities);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                CityBean city = JSON.toJavaObject(json, CityBean.class);
                cities.add(city);
                if (city.getName().equals(selectedCity)) {
                    cityFound = true;
                    selectedBean = new CityBean();
                    selectedBean = city;
                    com.pellelin.app.util.LogUtil.info("topBean", selectedBean.getName());
                }
            }
        }
        JSONArray array2 = citySrc.getJSONObject("result").getJSONArray(
                "hotCitys");
        hotCities = new ArrayList<CityBean>();
        if (array2 != null) {
            for (int i = 0; i < array2.size(); i++) {
                JSONObject json = array2.getJSONObject(i);
                CityBean city = JSON.toJavaObject(json, CityBean.class);
                hotCities.add(city);
            }
        }
        if (!cityFound) {
            selectedBean = this.allCountryBean;

        }
        cities.size();
        // Grouping must come first because setupViews builds the adapter from letters and
        // citiesByArea as they stand.
        groupByBigArea();
        setupViews();
    }

    public void setOnSelectListener(CitySelectCallback getValueListener) {
        this.selectListener = getValueListener;
    }

}
