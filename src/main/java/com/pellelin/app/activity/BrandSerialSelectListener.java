/*
 * Turns a brand or series choice in SecondHandVehicleListOptimizeActivity into the
 * brandModelParams query fragment, then sets the brand tab title and reloads page 1. The brand and
 * series are recorded together under key 1 of selectedFilterConditions. The entry "不限品牌" clears
 * the fragment and key 1 and sets the tab title to "品牌".
 */
package com.pellelin.app.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import android.net.Uri;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnSerialResultListener;

final class BrandSerialSelectListener implements OnSerialResultListener {
    final SecondHandVehicleListOptimizeActivity activity;

    BrandSerialSelectListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSerialSelected(String brandName, String serialName, String displayText) {
        LogUtil.info("TB", "brand: " + brandName + " serial: " + serialName);
        activity.keywordParams = "";
        // Both keywordParams and brandModelParams are emptied before appending, so only the latest
        // brand or series fragment remains.
        activity.brandModelParams = "";
        activity.expandTabView.scrollTo(0, 0);

        // A series replaces the brand. Both are URL-encoded as UTF-8.
        if (serialName == null) {
            String query = "&brandName=" + Uri.encode(brandName);
            activity.brandModelParams += query;
        } else {
            try {
                String encodedSerial = URLEncoder.encode(serialName, "utf-8");
                String query = "&modelName=" + encodedSerial;
                activity.brandModelParams += query;
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the stack trace is printed and brandModelParams stays empty
                // for this reload.
                e.printStackTrace();
            }
        }

        String tabTitle = brandName;
        // This check runs after the fragment is built, so choosing "不限品牌" overrides whatever was
        // appended above.
        if (brandName != null && brandName.equals("不限品牌")) {
            activity.brandModelParams = "";
            tabTitle = "品牌";
        }

        activity.setFilterTitle(activity.brandFilter, tabTitle);
        activity.loadPage(1);

        // The encoded brand name is stored even when the brand fragment itself was cleared.
        activity.unusedText = Uri.encode(brandName);

        ArrayList<Object> brandInfo = new ArrayList<>();
        // A null brand or "不限品牌" removes key 1; otherwise the stored list is [brandName,
        // serialName], and serialName may be null.
        if (brandName == null || brandName.equals("不限品牌")) {
            if (activity.selectedFilterConditions.containsKey(1)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(1));
            }
        } else {
            brandInfo.add(brandName);
            brandInfo.add(serialName);
            activity.selectedFilterConditions.put(1, brandInfo);
        }
    }
}
