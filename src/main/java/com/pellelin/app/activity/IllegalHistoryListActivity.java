/*
 * Shows the saved violation-query histories in a swipe list and keeps them in step with stored
 * data. onResume reloads the list from AppUtil.getIllegalList each time. If nothing is stored, it
 * opens IllegalActivity instead and closes this screen. When the launching intent carries
 * "get_data_again", onResume sends one batch query built from every entry's first condition.
 * onResult turns the reply into a map keyed by shopSign. rebuildHistory then stores the refreshed
 * entries and calls onResume again, which only redraws because the flag is already cleared.
 * updateLimitVisibility switches between the add button and the limit tip based on the entry
 * count.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.HistoryAdapter;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalJsonToStringBean;
import com.pellelin.app.bean.IllegalSelectBean;
import com.pellelin.app.bean.IllegalSelectConditionBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 违章历史
 *
 */
public class IllegalHistoryListActivity extends AppActivity implements ResultCallback {
	/**
	 * Each entry has a key and a list whose first element holds the query condition. onResume
	 * replaces this with the stored list, so the empty list here only matters before the first
	 * resume.
	 */
	List<IllegalJsonToStringBean> history = new ArrayList<IllegalJsonToStringBean>();
	private HistoryAdapter adapter;
	private TextView limitTip;
	/**
	 * Read from the intent in onCreate and cleared right after the batch request is sent. Because
	 * of that, the onResume called from rebuildHistory redraws the list without sending another
	 * request.
	 */
	private boolean getNewData = false;
	private Button selectButton;
	SwipeListView historyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_history_list);
		applyTitleStyle(getString(R.string.illegal_history_title), getResources().getColor(R.color.text_color_3), 17, false, null, 0, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		historyList = (SwipeListView) findViewById(R.id.illegal_history_list);
		selectButton = (Button) findViewById(R.id.illegal_select_button);
		limitTip = (TextView) findViewById(R.id.limit_tip);
		selectButton.setOnClickListener(new HistoryAddClickListener(this));
		getNewData = getIntent().getBooleanExtra("get_data_again", false);
		// The adapter gets the current list here, but onResume hands it each reloaded list through
		// setHistories.
		adapter = new HistoryAdapter(IllegalHistoryListActivity.this, history, historyList);
		historyList.setAdapter(adapter);
		AppUtil.setSwipeListHeight(this, historyList);
		historyList.setSwipeListViewListener(new HistoryItemListener(this));
		// At this point history is still empty, so the add button shows and the limit tip is
		// hidden until onResume reloads the list.
		updateLimitVisibility(history);
	}

	@Override
	protected void onResume() {
		// The list is reloaded on every resume so that changes saved by other screens show up
		// here.
		history = AppUtil.getIllegalList(this);
		if ((history == null) || (history.size() == 0)) {
			Intent intent = new Intent(this, IllegalActivity.class);
			startActivity(intent);
			// Finishing removes this empty screen from the back stack, so pressing back from the
			// query page does not return to it.
			finish();
		} else {
			adapter.setHistories(history);
			adapter.notifyDataSetChanged();
			AppUtil.setSwipeListHeight(this, historyList);
			if (getNewData) {
				List<IllegalSelectConditionBean> vioList = new ArrayList<IllegalSelectConditionBean>();
				JSONArray.toJSONString(history);
				for (IllegalJsonToStringBean mItem : history) {
					// Only the first element of each entry's list is read, so every stored entry
					// needs a non-empty list.
					vioList.add(mItem.getList().get(0).getCondition());
				}
				String selectJson = AppUtil.doubleEncode(JSON.toJSONString(vioList));
				String url = null;
				try {
					url = ApiUrls.getViolationBatchUrl(selectJson, "0", "");

				} catch (Exception e) {

				}
				// Request id 1001 routes the reply to the matching case in onResult.
				new HttpClient(IllegalHistoryListActivity.this).sendRequest(url, this, 1001);
				getNewData = false;
			}
			updateLimitVisibility(history);
		}
		super.onResume();
	}

	public final void openIllegalPage(boolean shouldFinish) {
		Intent intent = new Intent(this, IllegalActivity.class);
		startActivity(intent);
		if (shouldFinish) {
			finish();
		}
	}

	@Override
	public final void onResult(int requestId, String errorMessage, Object result) {
		switch (requestId) {
			case 1001:
				if (result != null) {
					if (!TextUtils.isEmpty(result.toString())) {
						JSONArray listArray = JSONArray.parseArray(result.toString());
						Map<String, List<IllegalSelectBean>> map = new HashMap<String, List<IllegalSelectBean>>();
						for (int i = 0; i < listArray.size(); i++) {
							JSONObject obj = listArray.getJSONObject(i).getJSONObject("violationsInfoResult");
							map.put(obj.getString("shopSign"),
								JSONArray.parseArray(obj.getString("regulations"), IllegalSelectBean.class));
						}
						rebuildHistory(map);
					} else {
						AppUtil.showToast(IllegalHistoryListActivity.this, getResources().getString(R.string.fail_tip));
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 更新历史条件列表相关数据
	 *
	 * @param map
	 */
	private void rebuildHistory(Map<String, List<IllegalSelectBean>> map) {
		// Entries whose key is missing from the map are dropped. Each kept entry is rebuilt from
		// its first element's condition, phone number and city bean, with the fresh regulations
		// attached. Example: stored keys A, B and C with a reply covering A and C saves [A, C].
		List<IllegalJsonToStringBean> mList = new ArrayList<IllegalJsonToStringBean>();
		for (IllegalJsonToStringBean mBean : history) {
			if (map.containsKey(mBean.getKey())) {
				List<IllegalConditionResultBean> listBean = new ArrayList<IllegalConditionResultBean>();
				IllegalConditionResultBean mIllegalConditionResultBean = new IllegalConditionResultBean(new IllegalSelectConditionBean(
					mBean.getList().get(0).getCondition().getCarType(), mBean.getList().get(0).getCondition().getProvince(),
					mBean.getList().get(0).getCondition().getCityName(), mBean.getList().get(0).getCondition().getShopSign(),
					mBean.getList().get(0).getCondition().getEngineNo(), mBean.getList().get(0).getCondition().getVoitureNo()),
					mBean.getList().get(0).getPhoneNumber(), map.get(mBean.getKey()), mBean.getList().get(0).getCityBean());
				listBean.add(mIllegalConditionResultBean);
				IllegalJsonToStringBean illegalJsonToStringBean = new IllegalJsonToStringBean(mBean.getKey(), listBean);
				mList.add(illegalJsonToStringBean);
			}
		}
		AppUtil.updateIllegalList(IllegalHistoryListActivity.this, mList);
		// The list is saved first so that this onResume call reads the rebuilt list back and
		// refreshes the adapter and list height.
		onResume();
	}

	/**
	 * 更新添加按钮和提示文字
	 *
	 * @param history
	 */
	public final void updateLimitVisibility(List<IllegalJsonToStringBean> history) {
		// Six is the limit: at 6 or more entries the add button is hidden and the tip is shown,
		// while at 5 the button stays visible.
		if ((history != null) && (history.size() >= 6)) {
			selectButton.setVisibility(View.GONE);
			limitTip.setVisibility(View.VISIBLE);
		} else {
			selectButton.setVisibility(View.VISIBLE);
			limitTip.setVisibility(View.GONE);
		}
	}
}
