/*
 * Shows one theme's vehicles as a single list with no paging. The theme type and title come from
 * the launching intent. One request is built from the theme type, the default city and the stored
 * GPS coordinates, and onResult fills the shared themeList. A non-empty result replaces the list
 * contents and appends a blank VehicleInfoBean, whose index the adapter receives as the no-more
 * marker. An empty or missing result shows a phone-number prompt, and a failed request shows a
 * reload button.
 */
package com.pellelin.app.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarListAdapter;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;

import java.util.LinkedList;

/**
 * 二手车主题列表页面
 */
public class SecondHandVehicleListByThemeActivity extends AppActivity implements ResultCallback {
    private String themeTitle;
    private String themeType;

    private ListView listView;
    private CarListAdapter vehicleAdapter;

    HttpClient requestManager;
    LinkedList<VehicleInfoBean> themeList;

    /**
     * Holds the number of real vehicles from the last response, not counting the blank marker
     * item.
     */
    int loadedCount = 0;// 已加载数量


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application appState = getApplication();
        if(appState instanceof HaocheApplication){
            HaocheApplication myApp = (HaocheApplication) appState;
            // appStateListener is a field initializer, so it already exists when it is registered
            // here.
            myApp.startCallbackTask(appStateListener);
        }

        setContentView(R.layout.activity_second_hand_vehicle_by_theme);

        Intent intent = getIntent();
        themeTitle = intent.getStringExtra("selected_title_name");
        themeType = intent.getStringExtra("selected_theme_type");

        setTitleText(themeTitle);
        setLeftButtonVisible(true);

        listView = (ListView) findViewById(R.id.lv_second_hand_vehicle_by_theme);



        //item点击
        listView.setOnItemClickListener(new ThemeVehicleItemClickListener(this));


        themeList = new LinkedList<VehicleInfoBean>();
        // The adapter shares themeList, so onResult refills it in place and then notifies the
        // adapter.
        vehicleAdapter = new CarListAdapter( themeList, this, 10013);
        listView.setAdapter(vehicleAdapter);

        //网络请求
        requestManager = new HttpClient(this);

        requestThemeList();



    }

    final void requestThemeList() {
        String url = ApiUrls.getItemTypeUrl(themeType, RegionConfig.defaultCityId);
        // Coordinates are appended only if the theme URL does not already carry a latitude.
        if(!url.contains("&latitude")){
            url += "&latitude=" + PrefsHelper.getString(this, "gps_latitude") + "&longitude=" + PrefsHelper.getString(this, "gps_longitude");
        }

        // The request method is 0; onResult does not look at it, because this screen has only one
        // kind of request.
        requestManager.sendRequest(url, this, 0);
    }

    @Override
    public final void onResult(int method, String responseCode, Object responseObject) {
        if(FilterOptions.successCode.equals(responseCode)){
            LogUtil.info("TB", "request 10013 success");

            JSONObject json = JSON.parseObject(responseObject.toString());

            // Unlike the paged list, which reads result.list, this response carries the vehicles
            // directly as the "result" array.
            JSONArray jsonArray = json.getJSONArray("result");

            if(jsonArray == null|| jsonArray.size() == 0){
                ErrorViews.showPhoneInput(this, listView, new ThemePhoneSubmitCallback(this), "暂时没有找到您想要的车");

            }else {
                ErrorViews.showContent(listView);
                LogUtil.debug("TB", "list size" + jsonArray.size());

                // The list is cleared before filling, so a repeated request replaces the old rows
                // instead of adding duplicates.
                themeList.clear();
                for(int i=0; i< jsonArray.size(); i++){
                    VehicleInfoBean vehicle = JSON.toJavaObject(jsonArray.getJSONObject(i), VehicleInfoBean.class);
                    themeList.add(vehicle);

                    LogUtil.debug("TB", "list add data" + jsonArray.size());
                }


                // For example, 5 vehicles give noMoreIndex 5, and the blank bean added next sits
                // at position 5, making the list 6 long.
                vehicleAdapter.setNoMoreIndex(jsonArray.size());

                loadedCount = jsonArray.size();
                VehicleInfoBean noMoreInfo = new VehicleInfoBean();
                themeList.add(noMoreInfo);



                vehicleAdapter.notifyDataSetChanged();
            }

        }else {
            LogUtil.info("TB", "request 10013 false");

            ErrorViews.showReloadButton(this, listView, new ThemeClickListener(this));
        }
    }

    private LocationCallback appStateListener = new ThemeLocationListener(this);
}
