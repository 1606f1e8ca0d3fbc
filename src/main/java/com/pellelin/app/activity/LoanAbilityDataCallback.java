/*
 * Builds the loan-ability questionnaire from the server response. Each "result" element becomes an
 * AbilityOption carrying detail, key, value and parentId, and its "childList" entries become child
 * options one level deep. All options are appended to the activity's shared items list, which is
 * then handed to addAbilityItems to render.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.AbilityOption;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/** Parses the ability options response into options with their children. */
final class LoanAbilityDataCallback implements ResultCallback {
    final TestLoanAbilityActivity activity;

    LoanAbilityDataCallback(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, String resultCode, Object data) {
        // Non-success codes are ignored, leaving items unchanged.
        if (FilterOptions.successCode.equals(resultCode)) {
            JSONObject root = JSON.parseObject(data.toString());
            JSONArray resultArray = root.getJSONArray("result");
            // With no "result" array, addAbilityItems is not called.
            if (resultArray != null) {
                int count = resultArray.size();
                for (int i = 0; i < count; i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    // Null elements are skipped, so there can be fewer options than array
                    // elements.
                    if (item != null) {
                        AbilityOption option = new AbilityOption();
                        // The JSON field "detail" is stored as the option's name.
                        option.setName(item.getString("detail"));
                        option.setKey(item.getString("key"));
                        option.setValue(item.getString("value"));
                        option.setParentId(item.getString("parentId"));
                        JSONArray childArray = item.getJSONArray("childList");
                        if (childArray != null) {
                            List<AbilityOption> children = new ArrayList<AbilityOption>();
                            int childCount = childArray.size();
                            for (int j = 0; j < childCount; j++) {
                                JSONObject child = childArray.getJSONObject(j);
                                if (child != null) {
                                    AbilityOption opt = new AbilityOption();
                                    opt.setName(child.getString("detail"));
                                    opt.setKey(child.getString("key"));
                                    opt.setValue(child.getString("value"));
                                    opt.setParentId(child.getString("parentId"));
                                    // Children go only one level deep: grandchild lists in the
                                    // JSON are not read.
                                    opt.setChildren(null);
                                    children.add(opt);
                                }
                            }
                            option.setChildren(children);
                        } else {
                            // An option without "childList" gets null children rather than an
                            // empty list, so readers must handle null.
                            option.setChildren(null);
                        }
                        // Options are appended and nothing here clears items first, so a second
                        // successful response adds its options after the existing ones.
                        activity.items.add(option);
                    }
                }
                TestLoanAbilityActivity.addAbilityItems(activity, activity.items);
            }
        }
    }
}
