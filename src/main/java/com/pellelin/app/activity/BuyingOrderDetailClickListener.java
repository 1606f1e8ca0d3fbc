/*
 * Handles the operation button on the buying-order detail screen and picks the action by comparing
 * the button's current label with two fixed strings. One label sends a credentialed request for
 * the activity's order number with the argument 2. The other sends a VIN lookup request, but only
 * when a VIN is known.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

final class BuyingOrderDetailClickListener implements View.OnClickListener {
    final MyBuyingOrderDetailActivity activity;

    BuyingOrderDetailClickListener(MyBuyingOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_operation:
                // The label is trimmed before the comparison, so whitespace around the text does
                // not change the action.
                String content = ((TextView) view).getText().toString().trim();
                if (content.equals("\u7533\u8bf7\u8d37\u6b3e")) {
                    AppUtil.requestWithCredentials(activity, activity.orderNo, 2);
                } else if (content.equals("\u6fc0\u6d3b\u8d28\u4fdd") && !TextUtils.isEmpty(activity.vin)) {
                    String url = ApiUrls.getVinUrl(activity.vin);
                    // Sent as request type 1 to the VIN lookup callback.
                    activity.httpClient.sendRequestWithOptions(url, activity.vinQueryCallback, 1, false, false);
                    return;
                }
            // Labels that match neither string, and clicks on other views, end here with no
            // effect. The first branch also reaches this point after its request.
            default:
        }
    }
}
