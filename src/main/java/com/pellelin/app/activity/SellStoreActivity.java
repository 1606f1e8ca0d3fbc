/*
 * Shows stores grouped by city under pinned section headers. onCreate requests the store list; on
 * success, onResult gathers the distinct city names, keeps only those found in the fixed allCities
 * list and in that list's order, puts each store into its city's bucket, and then calls setupList.
 * setupList builds the adapter from areaNames and storesByCity, so it depends on onResult having
 * filled both. A failed request shows a reload button instead.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.StoreListAdapter;
import com.pellelin.app.bean.SellStroeBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellStoreActivity extends AppActivity implements ResultCallback {

    private PinnedHeaderListView storeList;
    HttpClient requester;

    private StoreListAdapter adapter;

    private String[] areaNames;
    private List<String> areaList;

    /**
     * Fixes the order of the sections, and stores whose city is not named here are never shown.
     */
    private String[] allCities = {"北京", "天津", "大连", "石家庄", "哈尔滨", "济南", "沈阳", "太原", "唐山"
            , "上海", "杭州", "苏州", "南京", "无锡", "宁波", "温州", "福州", "合肥", "广州",
            "深圳", "东莞", "厦门", "佛山", "成都", "重庆", "武汉", "长沙", "郑州", "西安"};
    /**
     * Maps each city name to its stores; onResult fills it and the adapter reads it, with the raw
     * List type holding SellStroeBean entries.
     */
    HashMap<String, List> storesByCity = new HashMap<String, List>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_stroe);
        setTitleText("好车门店");
        setLeftButtonVisible(true);
        storeList = (PinnedHeaderListView) findViewById(R.id.store_list);
        requester = new HttpClient(SellStoreActivity.this);
        String requestUrl = ApiUrls.getDetailUrl();
        requester.sendRequest(requestUrl, SellStoreActivity.this, 1);

    }


    @SuppressLint("DefaultLocale")
    private void setupList() {
        areaList = new ArrayList<String>();

        for (int i = 0; i < areaNames.length; i++) {
            areaList.add(areaNames[i]);
        }
        ErrorViews.showContentHidingReload(storeList);
        adapter = new StoreListAdapter(SellStoreActivity.this, storesByCity, areaList);
        storeList.setAdapter(adapter);

    }

    @Override
    public final void onResult(int taskCode, String statusCode, Object obj) {
        if (FilterOptions.successCode.equals(statusCode)) {
            LogUtil.info("obj.toString()", obj.toString());
            JSONObject json = JSON.parseObject(obj.toString());
            JSONArray array = json.getJSONArray("result");
            // 哈希值存放城市名称，防止重复
            HashMap<String, String> cityHash = new HashMap<String, String>();
            for (int i = 0; i < array.size(); i++) {
                String cityName = array.getJSONObject(i).getString("cityName");
                cityHash.put(cityName, "1");
            }

            // 筛掉不包含的城市
            int yesLength = 0;
            // First pass only counts matches so the array can be sized; the keys are distinct, so
            // each allCities entry adds at most 1.
            for (int i = 0; i < allCities.length; i++) {

                for (String str : cityHash.keySet()) {
                    if (allCities[i].equals(str)) {
                        yesLength++;
                    }
                }
            }
            // Example: stores in 上海, 北京 and a city missing from allCities give yesLength 2 and
            // areaNames [北京, 上海], in allCities order.
            areaNames = new String[yesLength];
            // 初始化areas
            int num = 0;
            for (int i = 0; i < allCities.length; i++) {

                for (String str : cityHash.keySet()) {
                    if (allCities[i].equals(str)) {
                        areaNames[num] = str;
                        // Each kept city starts with an empty bucket, so a city with no matching
                        // beans would still get a header.
                        List<SellStroeBean> storesList = new ArrayList<SellStroeBean>();
                        storesByCity.put(areaNames[num], storesList);
                        LogUtil.info("str", str);
                        num++;
                    }
                }
            }

            // Third pass assigns each store to its city; stores with a null or unlisted cityName
            // match no entry and are dropped, and break stops after the first match.
            for (int i = 0; i < array.size(); i++) {

                SellStroeBean bean = JSON.toJavaObject(array.getJSONObject(i),
                        SellStroeBean.class);
                for (int k = 0; k < areaNames.length; k++) {
                    if (bean.getCityName() != null && areaNames[k].equals(bean.getCityName())) {
                        LogUtil.info("areas[k]", areaNames[k]);
                        storesByCity.get(areaNames[k]).add(bean);
                        break;
                    }
                }
            }

            setupList();

        } else {
            // The reload listener receives the activity so it can retry.
            ErrorViews.showReloadButton(SellStoreActivity.this, storeList, new SellStoreClickListener(SellStoreActivity.this));
        }

    }


}
