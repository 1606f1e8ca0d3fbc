/*
 * Reacts to a serial choice by logging it. When the choice is the literal "全部车系", it also appends
 * "&brandName=" and the current brandName to the shared serialName.
 */
package com.pellelin.app.widget.expandtabview;

import com.pellelin.app.adapter.OnSerialSelectedListener;
import com.pellelin.app.util.LogUtil;

final class OptimizeSerialSelectCallback implements OnSerialSelectedListener {
    final FilterByBrandViewOptimize brandView;

    OptimizeSerialSelectCallback(FilterByBrandViewOptimize optimize) {
        brandView = optimize;
    }

    @Override
    public final void onSerialSelected(String serialName, String serialId) {
        // A null name is ignored and serialId is never read. Only the all-serials literal changes
        // any state.
        if (serialName != null) {
            if (serialName.equals("全部车系")) {
                LogUtil.info("TB", "back all serials ");
                this.brandView.serialName = new StringBuilder(String.valueOf(this.brandView.serialName)).append("&brandName=")
                        .append(this.brandView.brandName).toString();
            } else {
                LogUtil.info("TB", "back serials " + serialName);
            }
        }
    }
}
