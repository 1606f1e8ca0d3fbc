/*
 * Phone-submission callback for the search result list that only logs the submitted number under
 * the "TB" tag. Unlike SearchCarResultPhoneSubmitListener, it sends no request.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class SearchCarResultPhoneLogListener
    implements PhoneSubmitCallback
{

    final SearchCarResultListActivity activity;

    SearchCarResultPhoneLogListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onPhoneSubmitted(String s)
    {
        LogUtil.info("TB", (new StringBuilder("Submit your phone :")).append(s).toString());
    }
}
