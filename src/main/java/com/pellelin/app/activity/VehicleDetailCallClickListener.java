/*
 * On the confirm button, when a number is present, it sends a clue request built from the
 * vehicle's city and area code and then starts the dial intent. Every click ends with dismissPopup
 * on the activity.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pellelin.app.R;
import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

/** Call popup click handler: dials the consult number after logging the
 *  click statistics, or dismisses the popup. */
final class VehicleDetailCallClickListener implements android.view.View.OnClickListener {
    final VehicleDetailActivity activity;
    VehicleDetailCallClickListener(VehicleDetailActivity a) { activity = a; }
    @Override
    public final void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.sure_to_call :
                if (!TextUtils.isEmpty(activity.consultPhone)) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.consultPhone));
                    MobclickAgent.onEvent(activity, "call-button-5");
                    // Empty defaults cover a missing vehicleDetail; a null city becomes empty.
                    String city = "";
                    String areaCode = "";
                    if (activity.vehicleDetail != null) {
                        city = activity.vehicleDetail.getVehicleLocationName();
                        areaCode = activity.vehicleDetail.getVehicleLocationCode();
                    }
                    if (city == null) {
                        city = "";
                    } else if (city.contains("市")) {
                        // replace removes every occurrence, so "上海市" becomes "上海".
                        city = city.replace("市", "");
                    }
                    String clickCityParams = ApiUrls.getClueUrl(String.valueOf(ApiCodes.callType), areaCode, city, "0", "", "");
                    // The callback is null, so the clue request's response is not handled.
                    activity.requestHelper.sendRequest(clickCityParams, null, 0);
                    // The result of the call screen comes back to the activity under request code
                    // 1.
                    activity.startActivityForResult(it, 1);
                    // break skips the cancel case, so callPopup.dismiss is not called on this
                    // path; dismissPopup below still runs.
                    break;
                }
                AppUtil.showToast(activity, "consultPhone字段为空");
                // an empty number also closes the popup
            case R.id.cancel_call :
                activity.callPopup.dismiss();
                break;
            default:
                break;
        }
        // Runs after every click, including ids that match no case.
        activity.dismissPopup();
    }
}
