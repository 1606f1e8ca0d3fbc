/*
 * Turns the valuation reply into SellEvaluateInfoBean entries, kept sorted by carCondition in the
 * activity's evaluateList. It then opens the evaluation result screen with that list and the form
 * inputs, and closes the valuation screen. A failed code, a missing result array or an empty list
 * each end with the same can't-value toast and leave the screen open.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.SellEvaluateInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.io.Serializable;

/** 卖车估价请求的回调 */
final class SellVehicleValuaResponseCallback implements ResultCallback {

	final SellVehicleValuaActivity activity;

	SellVehicleValuaResponseCallback(SellVehicleValuaActivity sellvehiclevaluaactivity) {
		activity = sellvehiclevaluaactivity;
	}

	public final void onResult(int id, String responseCode, Object result) {
		if (FilterOptions.successCode.equals(responseCode)) {
			JSONObject response = JSON.parseObject(result.toString());
			JSONArray evaluateList = response.getJSONArray("result");
			if (evaluateList != null) {
				for (int i = 0; i < evaluateList.size(); ++i) {
					JSONObject evalObj = evaluateList.getJSONObject(i);
					SellEvaluateInfoBean info = JSON.toJavaObject(evalObj, SellEvaluateInfoBean.class);
					// Inserts after every entry whose carCondition is not greater, so the list stays
					// ordered by condition whatever order the entries arrive in.
					int pos = 0;
					// Conditions [0, 2] plus a new 1 stop at index 1, giving [0, 1, 2]; a new 2
					// goes after the existing 2.
					while (pos < activity.evaluateList.size()
							&& activity.evaluateList.get(pos).getCarCondition() <= info.getCarCondition()) {
						++pos;
					}
					activity.evaluateList.add(pos, info);
				}
			} else {
				AppUtil.showToast(activity, "不好意思，目前无法对此车型进行估值");
				return;
			}
			// The check is on the activity's list, not on the reply, so an empty result array
			// reaches the toast here.
			if (activity.evaluateList.size() != 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The cast needs evaluateList to be a Serializable list at runtime, or it throws
				// ClassCastException.
				bundle.putSerializable("info", (Serializable) activity.evaluateList);
				bundle.putString("condition", activity.condition);
				bundle.putString("mileage", activity.mileage);
				bundle.putString("brand", activity.brandName);
				bundle.putString("date", activity.licenseDate);
				bundle.putString("cityName", activity.cityName);
				bundle.putString("cityID", activity.cityId);
				bundle.putString("carID", activity.brandId);
				bundle.putString("carModelName", activity.carModel);
				intent.putExtras(bundle);
				intent.setClass(activity, SellEvaluationResultActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				AppUtil.showToast(activity, "不好意思，目前无法对此车型进行估值");
				return;
			}
		} else {
			AppUtil.showToast(activity, "不好意思，目前无法对此车型进行估值");
			return;
		}
	}
}
