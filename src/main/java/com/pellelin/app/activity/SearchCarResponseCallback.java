/*
 * Receives SearchCarActivity's network results and fills two lists from the JSON "result" array.
 * Request type 1 rebuilds the search suggestions and type 2 rebuilds the hot series. Each parsed
 * entry becomes a one-key HashMap, and the matching adapter is notified so its list redraws. A
 * status other than FilterOptions.successCode, or any other request type, leaves both lists
 * untouched.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

import java.util.HashMap;

final class SearchCarResponseCallback
    implements ResultCallback
{

    final SearchCarActivity activity;

    SearchCarResponseCallback(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    @Override
    public final void onResult(int i, String s, Object obj)
    {
        // k caps how many hot series are copied. j is the loop index; it starts at 0 in whichever
        // branch runs.
        int k = 8;
        int j = 0;
        // i == 1: search suggestions, i == 2: hot series (at most 8 shown)
        if (i == 1)
        {
            if (FilterOptions.successCode.equals(s))
            {
                // With a success code but an empty body, the old suggestions stay and only the
                // adapter is refreshed.
                if (obj != null && !obj.toString().equals(""))
                {
                    ErrorViews.showContent(activity.searchResultList);
                    LogUtil.info("obj", obj.toString());
                    activity.searchResultData.clear();
                    JSONArray jsonarray = JSON.parseObject(obj.toString()).getJSONArray("result");
                    if (jsonarray != null)
                    {
                        for (; j < jsonarray.size(); j++)
                        {
                            HashMap hashmap = new HashMap();
                            // Each suggestion keeps only its displayName, stored under "car_name",
                            // which is the key the suggestion item-click listener reads.
                            hashmap.put("car_name", jsonarray.getJSONObject(j).get("displayName").toString());
                            activity.searchResultData.add(hashmap);
                        }
                    }
                }
                activity.searchResultAdapter.notifyDataSetChanged();
            }
        } else
        if (i == 2 && FilterOptions.successCode.equals(s) && obj != null && !obj.toString().equals(""))
        {
            activity.hotCarData.clear();
            LogUtil.info("obj", obj.toString());
            JSONArray jsonarray = JSON.parseObject(obj.toString()).getJSONArray("result");
            if (jsonarray != null)
            {
                // Example: 5 series give k = 5, while 12 series leave k = 8, so only the first 8
                // are copied.
                if (jsonarray.size() <= 8)
                {
                    k = jsonarray.size();
                }
                for (; j < k; j++)
                {
                    HashMap hashmap = new HashMap();
                    hashmap.put("name", jsonarray.getJSONObject(j).get("seriesName").toString());
                    activity.hotCarData.add(hashmap);
                }
                // This call sits inside the null check, so a body without "result" empties
                // hotCarData without notifying the adapter.
                activity.hotCarAdapter.notifyDataSetChanged();
            }
        }
    }
}
