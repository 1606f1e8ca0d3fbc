/*
 * Queries violations for one vehicle and shows them with totals. The condition comes from the
 * "url_parameters" extra. onCreate builds the query URL, double-encoding the province, city and
 * shopSign, and sends it as request 1001. onResult fills details, redraws the list and summary,
 * and then writes the result to preferences. It updates an existing record when the saved JSON
 * already contains the shopSign. Otherwise it replaces the record keyed by carNumber when editing,
 * or saves a new one.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.ViolationDetailAdapter;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalSelectBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.PrefsHelper;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 违章详情页面
 *
 */
public class IllegalSelectDetail extends AppActivity implements ResultCallback {
	private ListView detailList;
	private ViolationDetailAdapter detailAdapter;
	private TextView countView;
	private TextView scoreView;
	private TextView fineView;
	private IllegalConditionResultBean conditionResult;
	private List<IllegalSelectBean> details = new ArrayList<IllegalSelectBean>();
	private boolean isEdit = false;
	/**
	 * Key of the record being edited, read from "illegal_edit_key_carnumber". It is used only when
	 * isEdit is true.
	 */
	private String carNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_detail);
		// The condition is read straight away for the title, so the extra has to be present.
		conditionResult = (IllegalConditionResultBean) getIntent().getSerializableExtra("url_parameters");
		applyTitleStyle(conditionResult.getCondition().getShopSign(), getResources().getColor(R.color.text_color_3), 17, false, null, 0, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		detailList = (ListView) findViewById(R.id.illegal_select_detail_list);
		countView = (TextView) findViewById(R.id.illegal_detail_count);
		scoreView = (TextView) findViewById(R.id.illegal_total_score);
		fineView = (TextView) findViewById(R.id.illegal_total_fine);
		isEdit = getIntent().getBooleanExtra("illegal_condition_edit", false);
		carNumber = getIntent().getStringExtra("illegal_edit_key_carnumber");
		//创建HttpClient工具类的实例
		String url;
		try {
			url = ApiUrls.getViolationQueryUrl(AppUtil.doubleEncode(conditionResult.getCondition().getProvince()),
				AppUtil.doubleEncode(conditionResult.getCondition().getCityName()), conditionResult.getCondition().getCarType(),
				conditionResult.getCondition().getEngineNo(), conditionResult.getCondition().getVoitureNo(),
				AppUtil.doubleEncode(conditionResult.getCondition().getShopSign()), conditionResult.getPhoneNumber());
			// If building the URL throws, no request is sent and only the stack trace is printed.
			new HttpClient(IllegalSelectDetail.this).sendRequest(url, IllegalSelectDetail.this, 1001);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds up the points and fines over details, then enlarges part of each label. The count label
	 * is highlighted from index 2 to (number of digits in the count) + 3: for 12 records that is 2
	 * to 5. The score and fine labels are highlighted from index 3 to their end.
	 */
	private void updateSummary() {
		int totalScore = 0;
		int totalFine = 0;
		for (int i = 0; i < details.size(); i++) {
			totalScore = totalScore + details.get(i).getPorint();
			totalFine = totalFine + details.get(i).getFineAmount();
		}
		String changeTotal = String.format(getResources().getString(R.string.illegal_detail_total_count), details.size());
		AppUtil.highlightText(countView, changeTotal, 2, (details.size() + "").length() + 3,
			(int) getResources().getDimension(R.dimen.text_size16));
		String changeScore = String.format(getResources().getString(R.string.illegal_score_tip), totalScore);
		AppUtil.highlightText(scoreView, changeScore, 3, changeScore.length(),
			(int) getResources().getDimension(R.dimen.text_size16));
		String changeFine = String.format(getResources().getString(R.string.illegal_fine_tip), totalFine);
		AppUtil.highlightText(fineView, changeFine, 3, changeFine.length(),
			(int) getResources().getDimension(R.dimen.text_size16));
	}

	@Override
	public final void onResult(int type, String error, Object result) {
		switch (type) {
			case 1001:
				if (result != null && !TextUtils.isEmpty(result.toString())) {
					JSONObject json = JSONObject.parseObject(result.toString());
					// Concatenating an int with "" always gives a non-empty string, so this branch
					// depends only on code being 0.
					if (!TextUtils.isEmpty("" + json.getIntValue("code")) && json.getIntValue("code") == 0) {
						if (!TextUtils.isEmpty("" + json.getIntValue("hasViolationsInfo")) && json.getIntValue("hasViolationsInfo") == 1) {
							JSONArray array = json.getJSONArray("regulations");
							// The list is cleared before refilling so that a repeated reply does
							// not duplicate rows.
							details.clear();
							for (int i = 0; i < array.size(); i++) {
								IllegalSelectBean bean = JSONObject.toJavaObject(array.getJSONObject(i), IllegalSelectBean.class);
								details.add(bean);
							}
							detailAdapter = new ViolationDetailAdapter(this, details);
							detailList.setAdapter(detailAdapter);
							updateSummary();
						} else {
							details.clear();
							// With no violations, the list is cleared and the error view shows the
							// message. The result is still saved below with an empty list.
							ErrorViews.showError(IllegalSelectDetail.this, detailList, null, "该车辆没有违章记录");
						}
						conditionResult.setList(details);
						//筛选是否是第一次搜素
						List<IllegalConditionResultBean> listBean = new ArrayList<IllegalConditionResultBean>();
						listBean.add(conditionResult);
						String cityName = conditionResult.getCondition().getShopSign();
						String savedJson = PrefsHelper.getString(this, "illegal_save_data");
						//第二次搜索，车名和车号码相同时，进行更新搜索结果
						boolean boolTwo = false;
						if (!TextUtils.isEmpty(savedJson)) {
							// This is a substring test on the whole saved JSON, so the shopSign
							// appearing anywhere in it counts as already saved.
							boolTwo = savedJson.contains(cityName) ? true : false;
						}
						if (boolTwo) {
							AppUtil.updateIllegalResult(IllegalSelectDetail.this, conditionResult.getCondition().getShopSign(), listBean);
						} else {
							//第一次搜索，车名为空，或者第二次搜索，车名不存在时，直接进行获取储存
							if (isEdit) {
								//修改时，车号不能为空，替换列表
								if (!TextUtils.isEmpty(carNumber)) {
									// When editing with an empty carNumber, nothing is stored.
									AppUtil.replaceIllegalResult(this, carNumber, conditionResult.getCondition().getShopSign(), listBean);
								}
							} else {
								//第一次查询，列表不存在时
								AppUtil.saveIllegalResult(IllegalSelectDetail.this, conditionResult.getCondition().getShopSign(), listBean);
							}
						}
					} else {
						details.clear();
						// An empty failreason gives the general failure tip. A failreason
						// containing the illegal_select_fail_detail text gives the detail tip.
						// Anything else gives the general tip.
						String changeError = TextUtils.isEmpty(json.getString("failreason")) ? getResources().getString(
							R.string.illegal_select_fail_tip) : json.getString("failreason").contains(getString(R.string.illegal_select_fail_detail)) ? getString(R.string.illegal_select_fail_detail_tip)
							: getString(R.string.illegal_select_fail_tip);
						ErrorViews.showError(IllegalSelectDetail.this, detailList, null, changeError);
					}
				} else {
					// A null or empty reply shows fail_tip in place of the list.
					ErrorViews.showError(IllegalSelectDetail.this, detailList, null, getResources().getString(R.string.fail_tip));
				}
				break;
		}
	}
}
