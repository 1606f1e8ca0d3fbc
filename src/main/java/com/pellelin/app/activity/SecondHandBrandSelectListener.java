/*
 * Applies a brand or series chosen in the brand filter of SecondHandVehicleListActivity. It
 * rebuilds filterQuery, relabels the brand tab and reloads page one, then stores the encoded brand
 * name in pendingQuery. Unlike SearchCarResultBrandSelectListener, it keeps no initialized flag,
 * and it encodes series names with URLEncoder instead of Uri.encode.
 */
package com.pellelin.app.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.net.Uri;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnSerialResultListener;

final class SecondHandBrandSelectListener
    implements OnSerialResultListener
{

    final SecondHandVehicleListActivity activity;

    SecondHandBrandSelectListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    /**
     * serialName == null means only a brand was picked.
     */
    @Override
    public final void onSerialSelected(String brandName, String serialName, String serialCode)
    {
        LogUtil.info("TB", (new StringBuilder("brand: ")).append(brandName).append(" serial: ").append(serialName).toString());
        // filterQuery is reset first, so only the newest brand or series parameter survives.
        activity.filterQuery = "";
        String tabTitle = brandName;
        if (serialName == null)
        {
            // Uri.encode turns a space into %20, while the URLEncoder in the series branch turns
            // it into +.
            activity.filterQuery += (new StringBuilder("&brandName=")).append(Uri.encode(brandName)).toString();
        } else
        {
            try
            {
                // If encoding fails, no brand parameter is added.
                activity.filterQuery += (new StringBuilder("&modelName=")).append(URLEncoder.encode(serialName, "utf-8")).toString();
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
        }
        // A fixed brand name stands for no brand: the query is emptied and the tab gets a fixed
        // default label.
        if (brandName != null && brandName.equals("\u4E0D\u9650\u54C1\u724C"))
        {
            activity.filterQuery = "";
            tabTitle = "\u54c1\u724c";
        }
        activity.setFilterTitle(activity.brandFilter, tabTitle);
        activity.loadPage(1);
        // Set after loadPage(1) has been issued.
        activity.pendingQuery = Uri.encode(brandName);
    }
}
