package com.pellelin.app.activity;

import android.net.Uri;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnSerialResultListener;

final class SearchCarResultBrandSelectListener
    implements OnSerialResultListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultBrandSelectListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    /**
     * s is the brand and s1 the series; s1 == null means only a brand was picked.
     */
    @Override
    public final void onSerialSelected(String s, String s1, String s2)
    {
        activity.initialized = true;
        LogUtil.info("TB", (new StringBuilder("brand: ")).append(s).append(" serial: ").append(s1).toString());
        // Only one brand parameter is kept: a series gives &modelName=, otherwise &brandName=.
        // Both values are URL-encoded here.
        activity.brandParams = "";
        String s3 = s;
        if (s1 == null)
        {
            activity.brandParams += (new StringBuilder("&brandName=")).append(Uri.encode(s)).toString();
        } else
        {
            activity.brandParams += (new StringBuilder("&modelName=")).append(Uri.encode(s1)).toString();
        }
        // This check runs after the parameter was added, so the escaped sentinel label wipes
        // brandParams again and sets the default tab title.
        if (s != null && s.equals("\u4E0D\u9650\u54C1\u724C"))
        {
            activity.brandParams = "";
            s3 = "\u54c1\u724c";
        }
        SearchCarResultListActivity.updateFilterTitle(activity, activity.brandView, s3);
        activity.loadPage(1);
        // The load has already been issued when extraQuery is set.
        // SearchCarResultPhoneSubmitListener reads extraQuery to add &brandName=.
        activity.extraQuery = Uri.encode(s);
    }
}
