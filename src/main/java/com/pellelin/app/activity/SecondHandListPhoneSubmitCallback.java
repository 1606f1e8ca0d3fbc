/*
 * Builds a clue request URL once the user submits a phone number, then sends it with no callback.
 * The base comes from ApiUrls.getClueUrl with the list clue code and the default area. Each
 * non-empty filter string held by the list activity is then appended in a fixed order: keyword,
 * brand/model, brand name, price, age, mileage, transmission, displacement, seller type, level and
 * extra.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 手机号提交后的线索请求
// callback for submitted phone.
// It sends the clue request with all the query parameters which are set by user.
final class SecondHandListPhoneSubmitCallback implements PhoneSubmitCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    SecondHandListPhoneSubmitCallback(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    public final void onPhoneSubmitted(String phone) {
        LogUtil.info("TB", "Submit your phone :" + phone);
        String clueUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.listClueCode),
                        AppUtil.getCityAreaId(activity, RegionConfig.defaultArea),
                        RegionConfig.defaultArea, "0", phone, "");
        if (activity.keywords != null && activity.keywords != "") {
            try {
                // Only the keyword is URL-encoded here, so "a b" becomes "&keyword=a+b". If
                // encoding throws, the trace is printed and the URL goes out without a keyword.
                clueUrl += "&keyword=" + URLEncoder.encode(activity.keywords, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Filter strings are appended verbatim, so each must already start with its own "&name="
        // separator.
        if (activity.brandModelParams != null && activity.brandModelParams != "") {
            clueUrl += activity.brandModelParams;
        }
        // unusedText is added as brandName only when the brand/model string has none of its own,
        // so these two sources never both put brandName in the URL.
        if (!activity.unusedText.equals("") && !activity.brandModelParams.contains("&brandName=")) {
            clueUrl += "&brandName=" + activity.unusedText;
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
        // Passing null as the callback means nothing in this class reads the reply.
        activity.requestManager.sendRequest(clueUrl, null, 0);
    }
}
