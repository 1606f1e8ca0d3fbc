/*
 * Applies a brand or series chosen in the result list's brand filter. It rebuilds the activity's
 * brandParams query fragment, relabels the brand tab and reloads page one. The encoded brand name
 * is also kept in extraQuery. SearchCarResultPhoneSubmitListener appends extraQuery as &brandName=
 * when brandParams carries no brand parameter.
 */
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
     * serialName == null means only a brand was picked.
     */
    @Override
    public final void onSerialSelected(String brandName, String serialName, String serialCode)
    {
        // Marks the filters as touched. The price and more-filter listeners empty brandParams only
        // while this flag is still false.
        activity.initialized = true;
        LogUtil.info("TB", (new StringBuilder("brand: ")).append(brandName).append(" serial: ").append(serialName).toString());
        // Only one brand parameter is kept: a series gives &modelName=, otherwise &brandName=.
        // Both values are URL-encoded here.
        activity.brandParams = "";
        String tabTitle = brandName;
        if (serialName == null)
        {
            activity.brandParams += (new StringBuilder("&brandName=")).append(Uri.encode(brandName)).toString();
        } else
        {
            activity.brandParams += (new StringBuilder("&modelName=")).append(Uri.encode(serialName)).toString();
        }
        // One fixed brand name acts as the no-brand choice: it drops the brand parameter and
        // resets the tab to a fixed label.
        if (brandName != null && brandName.equals("\u4E0D\u9650\u54C1\u724C"))
        {
            activity.brandParams = "";
            tabTitle = "\u54c1\u724c";
        }
        SearchCarResultListActivity.updateFilterTitle(activity, activity.brandView, tabTitle);
        activity.loadPage(1);
        // Unlike brandParams, extraQuery is set for every pick, including a series pick and the
        // no-brand choice.
        activity.extraQuery = Uri.encode(brandName);
    }
}
