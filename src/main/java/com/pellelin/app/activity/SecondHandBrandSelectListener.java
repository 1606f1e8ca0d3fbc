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
     * s is the brand and s1 the series; s1 == null means only a brand was picked.
     */
    @Override
    public final void onSerialSelected(String s, String s1, String s2)
    {
        LogUtil.info("TB", (new StringBuilder("brand: ")).append(s).append(" serial: ").append(s1).toString());
        // filterQuery is emptied before the new brand parameter is added.
        activity.filterQuery = "";
        String s3 = s;
        if (s1 == null)
        {
            activity.filterQuery += (new StringBuilder("&brandName=")).append(Uri.encode(s)).toString();
        } else
        {
            try
            {
                // If encoding fails, no brand parameter is added.
                activity.filterQuery += (new StringBuilder("&modelName=")).append(URLEncoder.encode(s1, "utf-8")).toString();
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
        }
        // The escaped sentinel label clears filterQuery again and puts the default title on the
        // brand tab.
        if (s != null && s.equals("\u4E0D\u9650\u54C1\u724C"))
        {
            activity.filterQuery = "";
            s3 = "\u54c1\u724c";
        }
        activity.setFilterTitle(activity.brandFilter, s3);
        activity.loadPage(1);
        // Set after loadPage(1) has been issued.
        activity.pendingQuery = Uri.encode(s);
    }
}
