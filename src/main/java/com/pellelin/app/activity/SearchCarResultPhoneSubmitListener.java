package com.pellelin.app.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class SearchCarResultPhoneSubmitListener
    implements PhoneSubmitCallback
{

    final SearchCarResultListActivity activity;

    SearchCarResultPhoneSubmitListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    /**
     * Two requests go out: the message request, whose result goes to responseListener, and then
     * the clue request built below.
     */
    @Override
    public final void onPhoneSubmitted(String s)
    {
        LogUtil.info("TB", (new StringBuilder("Submit your phone :")).append(s).toString());
        String s1 = ApiUrls.getMessageUrl("1", "", s, "");
        activity.requester.sendRequestWithOptions(s1, activity.responseListener, 1, true, false);
        String s2 = ApiUrls.getClueUrl(String.valueOf(ApiCodes.typeCode), AppUtil.getCityAreaId(activity, RegionConfig.defaultArea), RegionConfig.defaultArea, "0", s, "");
        if (activity.keywords != null)
        {
            try
            {
                // The keyword is URL-encoded. If encoding fails, the keyword is simply left off.
                s2 = (new StringBuilder(String.valueOf(s2))).append("&keyword=").append(URLEncoder.encode(activity.keywords, "utf-8")).toString();
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
        }
        if (activity.brandParams != null && activity.brandParams != "")
        {
            s2 = (new StringBuilder(String.valueOf(s2))).append(activity.brandParams).toString();
        }
        // &brandName= from extraQuery is added only when brandParams has none. Example:
        // brandParams "&modelName=X" and extraQuery "Y" give "...&modelName=X&brandName=Y".
        if (!activity.extraQuery.equals("") && !activity.brandParams.contains("&brandName="))
        {
            s2 = (new StringBuilder(String.valueOf(s2))).append("&brandName=").append(activity.extraQuery).toString();
        }
        if (activity.priceParams != null && activity.priceParams != "")
        {
            s2 = (new StringBuilder(String.valueOf(s2))).append(activity.priceParams).toString();
        }
        String s3;
        // Parameter order is keyword, brand, price, extra.
        if (activity.extraParams != null && activity.extraParams != "")
        {
            s3 = (new StringBuilder(String.valueOf(s2))).append(activity.extraParams).toString();
        } else
        {
            s3 = s2;
        }
        // Passing a null listener means the clue request's result is not handled.
        activity.requester.sendRequest(s3, null, 0);
    }
}
