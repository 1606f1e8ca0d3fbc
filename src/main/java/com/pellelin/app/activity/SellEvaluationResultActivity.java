/*
 * Shows a car valuation result built from the Intent's extras: the evaluation list, the chosen
 * condition index, mileage, date, city, brand and model name. The chart shows the prices of the
 * evaluation at the condition index, with that button highlighted, while the header text views
 * show the car's details. A history request asks for sales of the same car in the same city within
 * 20000 of the given mileage. onResult fills historyList, which the adapter shares, from
 * result.historySellList.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.HistoryListAdapter;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.bean.SellEvaluateInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.share.ShareManager;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.EvaluationChartView;
import com.pellelin.app.widget.EvaluationListener;

import java.util.ArrayList;
import java.util.List;

public class SellEvaluationResultActivity extends AppActivity implements ResultCallback {

    private ScrollView scrollView;

    private EvaluationChartView chartView;
    /**
     * Click events from the chart's buttons go to this listener, which receives the activity.
     */
    private EvaluationListener buttonsListener = new SellEvaluationTabListener(SellEvaluationResultActivity.this); // Click Listener

    private Button sellBookButton;
    private HttpClient requester;
    /**
     * Replaced in onCreate by the list passed as the "info" extra.
     */
    List<SellEvaluateInfoBean> evaluateList = new ArrayList<SellEvaluateInfoBean>();
    private SellEvaluateInfoBean evaluateInfo;
    private ListView recommendedList;
    private HistoryListAdapter adapter;

    // jichuxinxi
    private String carId;
    private String cityId;
    private String cityName;
    private String date;
    /**
     * Treated as kilometres: the header divides it by 10000 to show it in units of ten thousand
     * km.
     */
    private long mileage;
    private String brand;
    private String carModelName;
    String requestUrl;
    private TextView titleText;
    private TextView distanceText;
    List<HistoryTurnOverListBean> historyList;
    private TextView yearText;
    private TextView locationText;
    private TextView brandText;
    private ShareManager shareHelper;
    int conditionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result);
        setTitleText(getResources().getString(R.string.bookingsellcar));
        requester = new HttpClient(SellEvaluationResultActivity.this);
        shareHelper = new ShareManager(SellEvaluationResultActivity.this);
        evaluateInfo = new SellEvaluateInfoBean();
        // Requires an "info" extra holding a serialized List of SellEvaluateInfoBean; the cast is
        // unchecked, and size() is called on the result right away.
        evaluateList = (List<SellEvaluateInfoBean>) getIntent().getSerializableExtra(
                "info");
        LogUtil.info("list", "" + evaluateList.size());
        // The "condition" and "mileage" extras must be numeric strings, because Integer.valueOf
        // and Long.valueOf throw NumberFormatException otherwise.
        conditionIndex = Integer.valueOf(getIntent().getStringExtra("condition"));
        mileage = Long.valueOf(getIntent().getStringExtra("mileage"));
        brand = getIntent().getStringExtra("brand");
        date = getIntent().getStringExtra("date");
        cityName = getIntent().getStringExtra("cityName");
        cityId = getIntent().getStringExtra("cityID");
        carId = getIntent().getStringExtra("carID");
        carModelName = getIntent().getStringExtra("carModelName");

        setLeftButtonVisible(true);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);
        setTitleText(getResources().getString(R.string.appraisalresult));
        setLeftButtonVisible(true);

        chartView = (EvaluationChartView) findViewById(R.id.ecv_test);
        chartView.invalidate();
        chartView.setOnButtonsClickListener(buttonsListener);
        // index always ends up equal to conditionIndex, which must be a valid position in
        // evaluateList; for example, condition "2" charts the third evaluation and highlights
        // button 2.
        int index = 0;
        if (conditionIndex != 0) {
            index = conditionIndex;
        }
        updatePriceChart(evaluateList.get(index), index);
        chartView.highlightButton(index);

        recommendedList = (ListView) findViewById(R.id.lv_recommended_auto);
        historyList = new ArrayList<HistoryTurnOverListBean>();
        GridViewCarInfoBean bean = new GridViewCarInfoBean();
        adapter = new HistoryListAdapter(historyList, this);
        recommendedList.setAdapter(adapter);
        recommendedList.setOnItemClickListener(new SellEvaluationHistoryItemClickListener(SellEvaluationResultActivity.this));
        requester = new HttpClient(this);
        // Searches a window of plus or minus 20000 around the mileage, e.g. 50000 gives 30000 to
        // 70000; a mileage below 20000, such as 8000, sends a negative lower bound (-12000) as it
        // is.
        requestUrl = ApiUrls.getMileageRangeUrl(carId, cityId, mileage - 20000, mileage + 20000);
        requester.sendRequestWithOptions(requestUrl, this, 1, true, false);

        titleText = (TextView) findViewById(R.id.tv_second_hand_vehicle_list_item_title);
        distanceText = (TextView) findViewById(R.id.tv_second_hand_vehicle_list_item_distance);
        yearText = (TextView) findViewById(R.id.year);
        locationText = (TextView) findViewById(R.id.location);
        titleText.setText(carModelName);
        // Example: mileage 35000 becomes 3.5 and shows as "3.5万公里".
        distanceText.setText(AppUtil.formatOneDecimal((double) mileage / 10000) + "万公里");
        locationText.setText(cityName);
        // date must be in yyyyMM form with at least six characters, e.g. "201503" shows
        // "/2015年03月"; a shorter string throws StringIndexOutOfBoundsException.
        yearText.setText("/" + date.substring(0, 4) + "年" + date.substring(4, 6) + "月");
        brandText = (TextView) findViewById(R.id.history_brand);
        brandText.setText(brand);

        sellBookButton = (Button) findViewById(R.id.sell_book);
        sellBookButton.setOnClickListener(new SellEvaluationResultClickListener(SellEvaluationResultActivity.this));
    }

    /**
     * The labels get a "￥" prefix, while showEvaluation receives the raw average, expected auction
     * and maximum prices plus the condition index, which chooses what the chart draws.
     */
    void updatePriceChart(SellEvaluateInfoBean info, int type) {
        chartView.setPrices("￥" + info.getMinprice(),
                "￥" + info.getAvgprice(),
                "￥" + info.getMaxprice());
        // 参数setPrices：String Minprice, String Avgprice, String Maxprice
        chartView.showEvaluation(info.getAvgprice(), info.getExpectAuctionPrice(), info.getMaxprice(), type);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onResult(int taskCode, String statusCode, Object obj) {

        // A non-success status leaves the history list as it is, with no message.
        if (FilterOptions.successCode.equals(statusCode)) {

            JSONObject json = JSON.parseObject(obj.toString());

            // The sales sit one level down, under result.historySellList, unlike the flat "result"
            // array on the other screens.
            JSONArray array = json.getJSONObject("result").getJSONArray("historySellList");
            if (array != null) {
                ErrorViews.showContent(recommendedList);
                if (array.size() == 0) {
                    AppUtil.showToast(SellEvaluationResultActivity.this, "亲，没有历史成交数据");
                } else {
                    // Clears before refilling so a repeated response does not add duplicate rows.
                    historyList.clear();
                    for (int i = 0; i < array.size(); i++) {
                        HistoryTurnOverListBean bean = JSON.toJavaObject(array.getJSONObject(i),
                                HistoryTurnOverListBean.class);
                        historyList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    AppUtil.setListViewHeight(recommendedList);
                }
            } else {
                AppUtil.showToast(SellEvaluationResultActivity.this, "亲，没有历史成交数据");
            }
        }
    }

}
