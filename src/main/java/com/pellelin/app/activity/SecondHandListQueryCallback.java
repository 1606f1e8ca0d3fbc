/*
 * On phone submission, first records a car-info query through AppUtil.queryCarInfo with the list
 * clue source. It then builds and sends a clue URL carrying the list activity's current filters.
 * The URL is built as in SecondHandListPhoneSubmitCallback, except that the brand/model parameters
 * come before the keyword. Every filter string except the keyword is appended verbatim.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.CarConstant;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 提交手机号的线索，再按当前筛选条件请求
// submits the clue for the phone, then sends the clue request with the current filters
final class SecondHandListQueryCallback implements PhoneSubmitCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    SecondHandListQueryCallback(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    public final void onPhoneSubmitted(String phone) {
        // This query runs before the URL is built, so it is sent even if building the clue URL
        // later throws.
        AppUtil.queryCarInfo(activity, activity.requestManager, CarConstant.listClueSource, "", phone);

        String clueUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.listClueCode),
                AppUtil.getCityAreaId(activity, RegionConfig.defaultArea),
                RegionConfig.defaultArea, "0", phone, "");
        if (activity.brandModelParams != null && activity.brandModelParams != "") {
            clueUrl += activity.brandModelParams;
        }
        // unusedText is added as brandName only when the brand/model string lacks one. equals and
        // contains are called directly, so unusedText must be non-null, and brandModelParams too
        // whenever unusedText is non-empty.
        if (!activity.unusedText.equals("") && !activity.brandModelParams.contains("&brandName=")) {
            clueUrl += "&brandName=" + activity.unusedText;
        }
        if (activity.keywords != null && activity.keywords != "") {
            try {
                // The keyword is the only value URL-encoded, so "a b" becomes "&keyword=a+b". An
                // encoding failure prints the trace and sends the URL without the keyword.
                clueUrl += "&keyword=" + URLEncoder.encode(activity.keywords, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (activity.priceParams != null && activity.priceParams != "") {
            clueUrl += activity.priceParams;
        }
        if (activity.ageParams != null && activity.ageParams != "") {
            clueUrl += activity.ageParams;
        }
        if (activity.mileageParams != null && activity.mileageParams != "") {
            clueUrl += activity.mileageParams;
        }
        if (activity.transmissionParams != null && activity.transmissionParams != "") {
            clueUrl += activity.transmissionParams;
        }
        if (activity.displacementParams != null && activity.displacementParams != "") {
            clueUrl += activity.displacementParams;
        }
        if (activity.sellerTypeParams != null && activity.sellerTypeParams != "") {
            clueUrl += activity.sellerTypeParams;
        }
        if (activity.levelParams != null && activity.levelParams != "") {
            clueUrl += activity.levelParams;
        }
        if (activity.extraParams != null && activity.extraParams != "") {
            clueUrl += activity.extraParams;
        }
        // With a null callback and code 0, nothing here reads the reply.
        activity.requestManager.sendRequest(clueUrl, null, 0);
    }
}
