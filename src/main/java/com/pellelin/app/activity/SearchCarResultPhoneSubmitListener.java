/*
 * Handles a phone number submitted from the search result list by sending two requests. The first
 * is a message request, whose response goes to the activity's responseListener. The second is a
 * clue request built from the type code and the default area, with the activity's current search
 * state appended as query parameters: keyword, brand or model, price range and extra filters.
 */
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

    @Override
    public final void onPhoneSubmitted(String phone)
    {
        LogUtil.info("TB", (new StringBuilder("Submit your phone :")).append(phone).toString());
        String messageUrl = ApiUrls.getMessageUrl("1", "", phone, "");
        activity.requester.sendRequestWithOptions(messageUrl, activity.responseListener, 1, true, false);
        String clueUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.typeCode), AppUtil.getCityAreaId(activity, RegionConfig.defaultArea), RegionConfig.defaultArea, "0", phone, "");
        if (activity.keywords != null)
        {
            try
            {
                // The keywords are URL-encoded as UTF-8. If encoding throws, the keyword parameter
                // is left out and the rest of the URL is still built and sent.
                clueUrl = (new StringBuilder(String.valueOf(clueUrl))).append("&keyword=").append(URLEncoder.encode(activity.keywords, "utf-8")).toString();
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
        }
        // brandParams is already encoded and carries its own &brandName= or &modelName= prefix.
        if (activity.brandParams != null && activity.brandParams != "")
        {
            clueUrl = (new StringBuilder(String.valueOf(clueUrl))).append(activity.brandParams).toString();
        }
        // The stored brand name is added only when brandParams has no brand parameter, for example
        // after a series pick set &modelName=, so the brand is never sent twice.
        if (!activity.extraQuery.equals("") && !activity.brandParams.contains("&brandName="))
        {
            clueUrl = (new StringBuilder(String.valueOf(clueUrl))).append("&brandName=").append(activity.extraQuery).toString();
        }
        // priceParams holds the &priceLowerLimit= and &priceUpperLimit= pieces built by
        // SearchCarResultPriceListener.
        if (activity.priceParams != null && activity.priceParams != "")
        {
            clueUrl = (new StringBuilder(String.valueOf(clueUrl))).append(activity.priceParams).toString();
        }
        String fullClueUrl;
        if (activity.extraParams != null && activity.extraParams != "")
        {
            fullClueUrl = (new StringBuilder(String.valueOf(clueUrl))).append(activity.extraParams).toString();
        } else
        {
            fullClueUrl = clueUrl;
        }
        // With a null listener, the clue request's response is not handled here.
        activity.requester.sendRequest(fullClueUrl, null, 0);
    }
}
