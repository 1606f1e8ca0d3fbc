/*
 * Handles the city list response. On success it saves the raw JSON and cityView.currentDate in
 * preferences under "cityJson" and "dataTime", then parses the JSON. On any other code it falls
 * back to cachedCityJson.
 */
package com.pellelin.app.widget.expandtabview;

import android.text.TextUtils;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;

final class CityResponseHandler implements ResultCallback {
    final FilterByCityViewOptimize cityView;

    CityResponseHandler(FilterByCityViewOptimize optimize) {
        cityView = optimize;
    }

    @Override
    public final void onResult(int tag, String code, Object obj) {
        if (FilterOptions.successCode.equals(code)) {
            // A success code with a null body returns without saving or parsing anything, and it
            // does not fall back to the cache.
            if (obj != null) {
                LogUtil.info("obj.toString()", obj.toString());
                PrefsHelper.saveString(cityView.context, "cityJson", obj.toString());
                PrefsHelper.saveString(cityView.context, "dataTime", cityView.currentDate);
                cityView.parseCities(obj.toString());
                return;
            }
            return;
        }
        // Any non-success code parses cachedCityJson instead of the response, if one was cached.
        if (!TextUtils.isEmpty(cityView.cachedCityJson)) {
            cityView.parseCities(cityView.cachedCityJson);
        }
    }
}
