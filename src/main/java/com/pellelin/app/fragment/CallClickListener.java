/*
 * Call-button handler for BuyFragment. It starts a phone call through AppUtil, logs
 * "call-button-1", then sends a clue report for the default area.
 */
package com.pellelin.app.fragment;

import android.view.View;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class CallClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    CallClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtil.callPhone(fragment.getActivity());
        MobclickAgent.onEvent(fragment.getActivity(), "call-button-1");
        // The clue type comes from ApiCodes.callClueType and the area id is found from
        // RegionConfig.defaultArea. The callback is null and the request code is 0, so no response
        // is handled here.
        fragment.vehicleRequester.sendRequest(ApiUrls.getClueUrl(String.valueOf(ApiCodes.callClueType),
                fragment.findAreaId(RegionConfig.defaultArea), RegionConfig.defaultArea,
                "0", "", ""), null, 0);
    }
}
