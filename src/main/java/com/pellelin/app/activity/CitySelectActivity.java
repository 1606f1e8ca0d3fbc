/*
 * Lets the user pick a city from a list grouped into a hot-city section and seven regional
 * sections, with the current choice shown in a header row. onCreate sets selectMode from the
 * intent flags and takes the default area as the selected city. It also reads the cached city JSON
 * and requests the home list. onResult caches a successful response with today's stamp and parses
 * it, or parses the cached JSON when the request fails. parseCityData builds allCities, hotCities
 * and topCity, calls buildCityGroups to fill citiesByArea and sectionNames, then hands both to a
 * CityAdapter on the pinned-header list.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CityAdapter;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName. CitySelectActivity
 * @Description. 选择城市界面
 */
public class CitySelectActivity extends AppActivity implements ResultCallback {
    private com.pellelin.app.network.HttpClient requestHelper;
    private PinnedHeaderListView cityListView;
    private CityAdapter cityAdapter;
    private List<String> sectionNames;
    /**
     * 存放所有的城市数据
     */
    private List<CityBean> allCities;
    /**
     * 热门城市
     */
    private List<CityBean> hotCities;
    
    private String selectedCity;
    private TextView selectedCityText;
    private LinearLayout headerLayout;

    /**
     * 最前面一行显示的城市选择
     */
    CityBean topCity;
    /**
     * 全国
     */
    private CityBean nationwideCity;
    /**
     * 时间戳，表示当前城市数据是什么时候获得的
     */
    private String dateStamp;
    private String cachedDataTime;
    
    /**
     * 选择模式，由启动Intent的flags决定
     */
    private boolean selectMode;
    private String cachedCityJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationcity);

        setTitleWithBack("选择城市");

        Intent intent = getIntent();
        // Flags equal to 1 turn select mode on; the same flags are passed to the adapter again in
        // parseCityData.
        if(intent.getFlags()==1)
        	selectMode=true;
        else selectMode=false;
        requestHelper = new com.pellelin.app.network.HttpClient(this);

        //default data;
        selectedCity= RegionConfig.defaultArea;

        final String ymd = "yyyyMMdd";
        SimpleDateFormat autoCreateCityJsonDate = new SimpleDateFormat(ymd);
        // An eight-digit year-month-day stamp of today, saved as dataTime with each successful
        // response.
        dateStamp = autoCreateCityJsonDate.format(new Date());
        cachedDataTime=com.pellelin.app.util.PrefsHelper.getString(this, "dataTime");
        cachedCityJson=com.pellelin.app.util.PrefsHelper.getString(this, "cityJson");
        String homeListUrl = ApiUrls.getHomeListUrl();
        // onResult does not look at the request id, so any result delivered to this activity is
        // treated as the city list.
        requestHelper.sendRequest(homeListUrl, CitySelectActivity.this, 1);
    }

    /**
     * The order here is the section order in the list, with hot cities first. Entries 1 to 7 end
     * in a two-character suffix that buildCityGroups cuts off before matching, so city data must
     * carry the shorter region name.
     */
    private String[] bigAreaName={
    	"热门城市",	
    	"华北区域",
    	"东北区域",
    	"华东区域",
    	"华中区域",
    	"华南区域",
    	"西南区域",
    	"西北区域",
    };

    /**
     * Keyed by the full section names above. A HashMap keeps no order, so the display order comes
     * from sectionNames.
     */
    HashMap<String, List<CityBean>> citiesByArea = new HashMap<String, List<CityBean>>();

    /**
     * 是否在城市数据中找到了已选城市
     */
    private boolean foundSelected = false;

    /**
     * 按照热门城市及各区域对城市进行分组
     */
    @SuppressLint("DefaultLocale")
	private void buildCityGroups() {
        sectionNames = new ArrayList<String>();

        List<CityBean> hot=new ArrayList<CityBean>();
        List<CityBean> huabei=new ArrayList<CityBean>();
        List<CityBean> dongbei=new ArrayList<CityBean>();
        List<CityBean> huadong=new ArrayList<CityBean>();
        List<CityBean> huazhong=new ArrayList<CityBean>();
        List<CityBean> huanan=new ArrayList<CityBean>();
        List<CityBean> xinan=new ArrayList<CityBean>();
        List<CityBean> xibei=new ArrayList<CityBean>();

        if (null != allCities) {
            for (int i = 0; i < allCities.size(); i++) {
                String bigArea = allCities.get(i).getBigAreaName();
                // Cities without a region name are skipped and appear in no section.
                if (null == bigArea)
                    continue;
                // The hot-city section compares the full name; the placeholder entry added first
                // in parseCityData carries that name.
                if (bigArea.equals(bigAreaName[0])) {
                    hot.add(allCities.get(i));
                }else if(bigArea.equals(bigAreaName[1].substring(0, bigAreaName[1].length()-2))){
                	huabei.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[2].substring(0, bigAreaName[2].length() - 2))) {
                    dongbei.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[3].substring(0, bigAreaName[3].length() - 2))) {
                    huadong.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[4].substring(0, bigAreaName[4].length() - 2))) {
                    huazhong.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[5].substring(0, bigAreaName[5].length() - 2))) {
                    huanan.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[6].substring(0, bigAreaName[6].length() - 2))) {
                    xinan.add(allCities.get(i));
                } else if (bigArea.equals(bigAreaName[7].substring(0, bigAreaName[7].length() - 2))) {
                    xibei.add(allCities.get(i));
                }
            }
            for (int i = 0; i < 8; i++) {
                // The hot section takes hotCities, the list parsed from the hotCitys array.
                if (i == 0) citiesByArea.put(bigAreaName[0], hotCities);
                else if(i==1) citiesByArea.put(bigAreaName[1], huabei);
                else if(i==2) citiesByArea.put(bigAreaName[2],dongbei);
                else if(i==3) citiesByArea.put(bigAreaName[3],huadong);
                else if(i==4) citiesByArea.put(bigAreaName[4],huazhong);
                else if(i==5) citiesByArea.put(bigAreaName[5],huanan);
                else if(i==6) citiesByArea.put(bigAreaName[6],xinan);
                else if(i==7) citiesByArea.put(bigAreaName[7],xibei);
            }

            // sectionNames always gets all eight names, even for regions with no cities.
            for(int i=0;i<bigAreaName.length;i++){
            	sectionNames.add(bigAreaName[i]);
            }
        }
    }

    @Override
    public final void onResult(int requestID, String status, Object obj) {
        // A success with a null obj neither caches nor parses; only a non-success status falls
        // back to the cache.
        if (FilterOptions.successCode.equals(status)) {
        	if(obj!=null){
            LogUtil.info("obj.toString()", obj.toString());
            com.pellelin.app.util.PrefsHelper.saveString(this, "cityJson", obj.toString());
            com.pellelin.app.util.PrefsHelper.saveString(this, "dataTime", dateStamp);
            parseCityData(obj.toString());
        	}
        } else {
        	// With no cached copy, a failed request leaves the list and header unset.
        	if(!TextUtils.isEmpty(cachedCityJson)) parseCityData(cachedCityJson);
        }
    }
    
    /**
     * 当前页面数据的初始化
     * @param objectString
     */
    private void parseCityData(String objectString){
    	// Rebuilt on every parse. Slot 0 holds a placeholder entry whose only field is the
    	// hot-city region name.
    	allCities=new ArrayList<CityBean>();
        JSONObject object = JSON.parseObject(objectString);
        // Expects a result object holding both the result city array and the hotCitys array.
        JSONArray result = object.getJSONObject("result").getJSONArray("result");
        
        // 热门城市
        CityBean hotCityEntry = new CityBean();
        // The nationwide entry has area id "0" and becomes topCity when no parsed city matches the
        // selected name.
        nationwideCity = new CityBean();
        nationwideCity.setAreaId("0");
        nationwideCity.setName("全国");
        
        hotCityEntry.setBigAreaName("热门城市");
        allCities.add(hotCityEntry);
        if(result!=null){
            for(int i = 0; i < result.size(); i++){
            	CityBean tem = JSON.toJavaObject((JSONObject)result.getJSONObject(i), CityBean.class);
            	allCities.add(tem);
            	// If several cities share the selected name, the last one becomes topCity.
            	if(tem.getName().equals(selectedCity)){
            		 foundSelected=true;
                     topCity=new CityBean();
                     topCity=tem;
            		LogUtil.info("topBean", topCity.getName());
            	}
            }
        }
        JSONArray hotCitys = object.getJSONObject("result").getJSONArray("hotCitys");
		hotCities=new ArrayList<CityBean>();
		if(hotCitys!=null){
            for(int i = 0; i < hotCitys.size(); i++){
            	CityBean tem = JSON.toJavaObject((JSONObject)hotCitys.getJSONObject(i), CityBean.class);
            	hotCities.add(tem);
            }
        }
        // 未找到已选城市时默认显示全国
        if(!foundSelected) topCity=nationwideCity;
		allCities.size();

		// 城市数据转换分组为区域数据
        buildCityGroups();

        // 城市列表展示
        cityListView = (PinnedHeaderListView) findViewById(R.id.choose_car_by_brand_listview);
        // citiesByArea and sectionNames must be filled before this point, which is why
        // buildCityGroups runs first.
        cityAdapter = new CityAdapter( this, citiesByArea, sectionNames,
				selectMode, getIntent().getFlags());
        cityListView.setAdapter(cityAdapter);
        
        selectedCityText = (TextView)findViewById(R.id.textView_selectedcity);
        selectedCityText.setText(selectedCity);
        
        headerLayout = (LinearLayout)findViewById(R.id.header);
        headerLayout.setOnClickListener(new CitySelectConfirmListener(CitySelectActivity.this));

        // With no selected city the header row is hidden. Otherwise, clicks on it go to
        // CitySelectConfirmListener.
        if(TextUtils.isEmpty(selectedCity)){
        	headerLayout.setVisibility(View.GONE);
        }else{
        	headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
