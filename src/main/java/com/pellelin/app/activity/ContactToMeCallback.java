/*
 * Handles the response to the contact request sent from ContactToMeActivity. On the success code
 * it shows a toast, sends a follow-up clue request built from the vehicle's location and the
 * entered phone number, and closes the screen. Any other code only shows a network-failure toast.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

final class ContactToMeCallback implements ResultCallback {
	final ContactToMeActivity activity;

	ContactToMeCallback(ContactToMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String errorCode, Object result) {
		if (FilterOptions.successCode.equals(errorCode) ) {
			LogUtil.debug("http", result.toString());
			AppUtil.showToast(activity, "联系成功");
			String phoneNum = activity.phoneNumContent.getText().toString();
			// Area and city stay empty when no vehicle details are loaded, so the clue request is
			// still sent.
			String areaId = "";
			String city = "";
			if (activity.vehicleDetailInfo != null) {
				city = activity.vehicleDetailInfo.getVehicleLocationName();
				areaId = activity.vehicleDetailInfo.getVehicleLocationCode();
			}
			// A null city name becomes empty. Otherwise every 市 character is removed, so a name
			// ending in 市 loses that suffix.
			if (city == null) {
				city = "";
			} else if (city.contains("市")) {
				city = city.replace("市", "");
			}
			String actionUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.clueType), areaId, city,
					"0", phoneNum, activity.itemNo);
			// The clue request is sent with a null callback and request code 0, and the screen
			// closes right after.
			activity.requestHelper.sendRequest(actionUrl, null, 0);
			activity.finish();
		} else {
			AppUtil.showToast(activity, "网络连接失败，请检查网络");
		}
	}
}
