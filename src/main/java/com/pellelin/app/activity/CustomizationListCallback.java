/*
 * Applies the matched-vehicle response to MyCustomization. On success it shows the content and the
 * more-matches text, resets the views, then either shows the no-match state or fills the matches.
 * Only request code 1 replaces vehicleList with the parsed list, and the adapter is refreshed for
 * any code when the list has items. On failure it hides that text and shows a reload button whose
 * click calls loadMatchedCars.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class CustomizationListCallback implements ResultCallback {
	final MyCustomization activity;

	CustomizationListCallback(MyCustomization activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String code, Object data) {
		if (FilterOptions.successCode.equals(code)) {
			activity.moreMeetText.setVisibility(View.VISIBLE);
			// Content is shown before parsing, so even a null result leaves the reload view
			// hidden.
			ErrorViews.showContentHidingReload(this.activity.scrollView);

			JSONObject response = JSON.parseObject(data.toString());
			JSONObject object = response.getJSONObject("result");
			if (object != null) {
				JSONArray list = object.getJSONArray("list");
				LogUtil.debug("TB", "list size" + (list == null ? 0 : list.size()));
				// resetViews runs once, before either the no-match or the match state is applied.
				activity.resetViews();
				if ((list == null) || (list.size() == 0)) {
					MyCustomization.noVehicleMatch(activity);
				} else {
					MyCustomization.hasVehicleMatch(activity);
					MyCustomization.noMatchText(activity);
					// Scrolls back to the top so the newly shown matches start in view.
					this.activity.scrollView.smoothScrollTo(0, 0);
					list.size();
					activity.moreMeetText.setText(activity.resources.getString(R.string.more_customization_meet_good_car));
					// Other request codes keep the existing entries, but the adapter is still
					// notified below.
					switch (requestCode) {
						case 1:
							activity.vehicleList.clear();
							for (int i = 0; i < list.size(); i++) {
								JSONObject jsonobject = list.getJSONObject(i);
								VehicleInfoBean info = JSON.toJavaObject(jsonobject, VehicleInfoBean.class);
								activity.vehicleList.add(info);
								LogUtil.debug("TB", "list add data" + list.size());
							}
							break;
						default:
							break;
					}
					activity.vehicleAdapter.notifyDataSetChanged();
				}
			}
		} else {
			activity.moreMeetText.setVisibility(View.GONE);
			// The retry listener holds this callback and reaches the activity through it.
			ErrorViews.showReloadButton(this.activity, this.activity.scrollView, new CustomizationRetryClickListener(
					this));
		}
	}

}
