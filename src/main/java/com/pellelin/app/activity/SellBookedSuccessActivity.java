/*
 * Shown after a sell booking succeeds: the back and phone buttons are wired up, and a request is
 * sent for up to five recommended cars in the default city. onCreate ties carList to the adapter
 * and fires the request with task code 1. onResult turns the "result" array into beans, refills
 * the shared carList in place, and then refreshes the list. The phone button also logs an
 * analytics event.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.HistoryVehicleAdapter;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.SourceTypes;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SellBookedSuccessActivity extends AppActivity implements
        View.OnClickListener, ResultCallback {

    private ImageView backButton;
    private ImageView phoneButton;
    private ScrollView scrollView;
    private ListView recommendedList;
    private HttpClient requester;
    String requestUrl;
    private HistoryVehicleAdapter adapter;

    ArrayList<GridViewCarInfoBean> carList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_bookedsucc);
        removeTitleView();
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        // Starts the screen scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
        backButton = (ImageView) findViewById(R.id.image_view_left_button);
        backButton.setOnClickListener(this);
        phoneButton = (ImageView) findViewById(R.id.iv_phone);
        phoneButton.setOnClickListener(this);
        recommendedList = (ListView) findViewById(R.id.lv_recommended_auto);
        // Row clicks go to a separate listener that receives this activity.
        recommendedList.setOnItemClickListener(new SellBookedSuccessItemClickListener(this));
        // The adapter keeps this same list instance, and onResult changes it in place, so the
        // field must not be reassigned to a new list.
        carList = new ArrayList<GridViewCarInfoBean>();
        adapter = new HistoryVehicleAdapter(carList, this);
        recommendedList.setAdapter(adapter);
        requester = new HttpClient(this);
        // "&count=5" is glued onto the source-type alias, so it travels inside the query string
        // that getItemTypeUrl builds and caps the result at five cars.
        requestUrl = ApiUrls.getItemTypeUrl(SourceTypes.sourceType6Alias
                + "&count=5", RegionConfig.defaultCityId);
        requester.sendRequestWithOptions(requestUrl, this, 1, true, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_left_button:
                finish();
                break;
            case R.id.iv_phone:
                AppUtil.callPhone(SellBookedSuccessActivity.this);
                // The analytics event is logged after the call is started, on every tap of the
                // phone icon.
                MobclickAgent.onEvent(SellBookedSuccessActivity.this, "call-button-2.1");
                break;
            default:
                break;

        }

    }

    @Override
    public final void onResult(int taskCode, String statusCode, Object obj) {
        // Any non-success status is ignored, and the list keeps whatever it showed before.
        if (FilterOptions.successCode.equals(statusCode)) {
            JSONObject json = JSON.parseObject(obj.toString());
            JSONArray array = json.getJSONArray("result");
            // A missing array and an empty array both show the no-recommendations toast; only the
            // empty case switches the list view to its content state first.
            if (array != null) {
                ErrorViews.showContent(recommendedList);
                if (array.size() == 0) {
                    AppUtil.showToast(SellBookedSuccessActivity.this, "亲，目前没有推荐车辆");
                } else {
                    // Clearing first means a repeated response replaces the rows instead of adding
                    // copies.
                    carList.clear();
                    for (int i = 0; i < array.size(); i++) {
                        GridViewCarInfoBean bean = JSON.toJavaObject(array.getJSONObject(i), GridViewCarInfoBean.class);
                        carList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after notifyDataSetChanged so the height is worked out from the new
                    // rows.
                    AppUtil.setListViewHeight(recommendedList);
                }
            } else {
                AppUtil.showToast(SellBookedSuccessActivity.this, "亲，目前没有推荐车辆");
            }
        }
    }

}
