/*
 * Runs the car search screen, which shows one of three panels: hot cars, saved search history, or
 * keyword results. onCreate wires the views and adapters and calls loadHistory to pick the first
 * panel. It then requests series data and focuses the search box, with the keyboard task scheduled
 * 600 ms later. showSearchResults switches to the results panel and sends a keyword request. Both
 * requests go through the shared responseListener and are told apart by their type argument: 2 for
 * series, 1 for keywords. saveHistory writes history to preferences as a JSON array of car_name
 * maps, and loadHistory reads that same format back.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SearchCarActivity extends AppActivity implements View.OnClickListener {

    private com.pellelin.app.network.HttpClient requester;
    /**
     * These lists are handed to the adapters in onCreate, so the adapters and the code here share
     * the same list instances; changing a list needs notifyDataSetChanged to show up on screen.
     */
    ArrayList<HashMap<String, Object>> hotCarData = new ArrayList<HashMap<String, Object>>();
    private GridView hotCarGrid;
    com.pellelin.app.adapter.HotCarGridAdapter hotCarAdapter;
    EditText searchEdit;
    String keyword;
    LinearLayout hotLineLayout;
    LinearLayout historyLine;
    ArrayList<HashMap<String, Object>> historyData = new ArrayList<HashMap<String, Object>>();
    com.pellelin.app.adapter.SearchHistoryAdapter historyAdapter;
    private ListView historyList;
    ListView searchResultList;
    ArrayList<HashMap<String, Object>> searchResultData = new ArrayList<HashMap<String, Object>>();
    com.pellelin.app.adapter.SearchResultAdapter searchResultAdapter;
    private View rootView;
    private com.pellelin.app.network.ResultCallback responseListener = new SearchCarResponseCallback(
            this);

    // 保存搜索记录，最多保留10条
    static void saveHistory(SearchCarActivity activity, String carName) {
        // A name counts as a duplicate only if it matches an existing car_name exactly. In that
        // case nothing is added or written, and the existing order stays as it is.
        boolean exists = false;
        for (int i = 0; i < activity.historyData.size(); i++) {
            if (carName.equals(activity.historyData.get(i).get("car_name").toString())) {
                exists = true;
            }
        }
        if (!exists) {
            // With 10 entries the loop runs once (0 < 10 - 9) and removes index 0, the oldest
            // entry. The list drops to 9 and then grows back to 10 when the new name is appended
            // below.
            if (activity.historyData.size() >= 10) {
                for (int i = 0; i < activity.historyData.size() - 9; i++) {
                    activity.historyData.remove(i);
                }
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("car_name", carName);
            activity.historyData.add(map);
            // The whole list is written as one JSON string under SEARCH_HISTORY_CAR_LIST;
            // loadHistory parses that same key and reads car_name from each element.
            PrefsHelper.saveString(activity, PrefsHelper.SEARCH_HISTORY_CAR_LIST,
                    JSONObject.toJSONString(activity.historyData));
        }
    }

    static void openVehicleList(SearchCarActivity activity, String keywords) {
        Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
        intent.putExtra("keywords", keywords);
        LogUtil.info("TB", "selected brand Name:" + keywords);
        activity.startActivity(intent);
        // Finishing here takes the search screen off the back stack, so pressing back in the
        // vehicle list does not return to it.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_car);

        // The requester must exist before the series request near the end of onCreate.
        requester = new com.pellelin.app.network.HttpClient(this);
        rootView = findViewById(R.id.totol_view);

        com.pellelin.app.util.AppUtil.setViewHeightRatio(this, rootView);

        hotCarGrid = (GridView) findViewById(R.id.hot_car);
        hotCarGrid
                .setOnItemClickListener(new SearchCarBrandItemClickListener(
                        this));
        hotLineLayout = (LinearLayout) findViewById(R.id.hot_line);
        historyLine = (LinearLayout) findViewById(R.id.history_line);

        removeTitleView();

        Button cancleButton = (Button) findViewById(R.id.cancle);
        cancleButton.setOnClickListener(new SearchCarBackClickListener(this));

        searchEdit = (EditText) findViewById(R.id.etSearch);
        searchEdit.addTextChangedListener(new SearchCarTextWatcher(this));
        searchEdit
                .setOnEditorActionListener(new SearchCarEditorActionListener(
                        this));

        // Each adapter gets the activity's own list instance rather than a copy, which is why the
        // load and save methods can update the lists in place.
        hotCarAdapter = new com.pellelin.app.adapter.HotCarGridAdapter(this,
                hotCarData);

        hotCarGrid.setAdapter(hotCarAdapter);

        historyAdapter = new com.pellelin.app.adapter.SearchHistoryAdapter(this,
                historyData);
        historyList = (ListView) findViewById(R.id.history_list);

        // 设置历史记录列表footerview
        TextView textView = new TextView(SearchCarActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        String headerString = "\u6e05\u7a7a\u5386\u53f2\u8bb0\u5f55";
        textView.setText(headerString);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(0, 20, 0, 20);
        textView.setBackgroundResource(R.drawable.hotcar_item_selecter);
        textView.setTextColor(getResources().getColor(R.color.price_font));
        // The footer is added before setAdapter below, which older Android ListView versions
        // require for header and footer views.
        historyList.addFooterView(textView);
        textView.setOnClickListener(new SearchCarClearHistoryClickListener(this));

        historyList.setAdapter(historyAdapter);
        historyList
                .setOnItemClickListener(new SearchCarSeriesItemClickListener(
                        this));

        searchResultList = (ListView) findViewById(R.id.search_result);
        searchResultAdapter = new com.pellelin.app.adapter.SearchResultAdapter(this,
                searchResultData);
        searchResultList.setAdapter(searchResultAdapter);
        searchResultList
                .setOnItemClickListener(new SearchCarHistoryItemClickListener(
                        this));

        // loadHistory runs once the three panels have been found, because it sets their
        // visibility.
        loadHistory();

        String url = ApiUrls.getSeriesUrl(RegionConfig.defaultCityId);
        // Type 2 marks this as the series request, so the shared responseListener can tell its
        // reply apart from the keyword search sent with type 1.
        requester.sendRequestWithOptions(url, responseListener,
                2, true, false);

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread after 600 ms, not on the UI
        // thread.
        timer.schedule(new SearchCarShowKeyboardTask(this), 600);
    }

    /**
     * 加载搜索历史记录
     */
    final void loadHistory() {
        if (PrefsHelper.contains(this, PrefsHelper.SEARCH_HISTORY_CAR_LIST)) {
            String friendsListStr = PrefsHelper.getString(this,
                    PrefsHelper.SEARCH_HISTORY_CAR_LIST);
            LogUtil.info("history_car_list", friendsListStr);
            // An empty stored string counts the same as a missing key: the hot car panel is shown.
            if (friendsListStr.equals("")) {
                hotLineLayout.setVisibility(View.VISIBLE);
                historyLine.setVisibility(View.GONE);
                searchResultList.setVisibility(View.GONE);
            } else {
                // If parsing returns null, historyData is left as it was, and only the size check
                // below can change which panel is shown.
                JSONArray friendsJSONArray = JSON.parseArray(friendsListStr);
                if (friendsJSONArray != null) {
                    historyData.clear();
                    hotLineLayout.setVisibility(View.GONE);
                    historyLine.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);

                    HashMap<String, Object> map;
                    for (int i = 0; i < friendsJSONArray.size(); i++) {
                        map = new HashMap<String, Object>();
                        String name = friendsJSONArray.getJSONObject(i)
                                .get("car_name").toString();
                        map.put("car_name", name);
                        historyData.add(map);
                    }
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                }

                // A stored "[]" parses to an empty array: the history panel is shown above, then
                // this check switches back to the hot car panel.
                if (historyData.size() == 0) {
                    hotLineLayout.setVisibility(View.VISIBLE);
                    historyLine.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.GONE);

                }
            }

        } else {
            hotLineLayout.setVisibility(View.VISIBLE);
            historyLine.setVisibility(View.GONE);
            searchResultList.setVisibility(View.GONE);
        }
    }

    final void showSearchResults() {
        hotLineLayout.setVisibility(View.GONE);
        historyLine.setVisibility(View.GONE);
        searchResultList.setVisibility(View.VISIBLE);

        // The request is built from the keyword field, so keyword must be assigned before this
        // method is called.
        String url = ApiUrls.getKeywordUrl(keyword);
        requester.sendRequestWithOptions(url, responseListener,
                1, false, false);
    }

    @Override
    public void onClick(View v) {

    }

}
