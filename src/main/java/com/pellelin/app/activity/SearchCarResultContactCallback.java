/*
 * Reports the outcome of a contact request from the search result list. A
 * FilterOptions.successCode status shows a toast and closes the activity. Any other status shows a
 * different toast and keeps the screen open. The request type and body are never examined.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class SearchCarResultContactCallback
    implements ResultCallback
{

    final SearchCarResultListActivity activity;

    SearchCarResultContactCallback(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onResult(int i, String s, Object obj)
    {
        if (FilterOptions.successCode.equals(s))
        {
            AppUtil.showToast(activity, "\u8054\u7CFB\u6210\u529F");
            activity.finish();
            return;
        } else
        {
            AppUtil.showToast(activity, "\u8054\u7CFB\u5931\u8D25");
            return;
        }
    }
}
