/*
 * Handles the reply to the car archives request and fills CarArchivesActivity's list with titled
 * sections. A success tag parses the body and checks activity.baseInfoType to choose the shape. An
 * item number reads an array of CarItem groups. A deal number reads one CarItemHistory whose
 * children are the groups. Each group name goes into sectionTitles and its items into
 * itemsBySection, then a fresh ArchivesAdapter is set on the list. Any other tag puts up a reload
 * button wired to activity.itemClickListener.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.adapter.ArchivesAdapter;
import com.pellelin.app.bean.CarItem;
import com.pellelin.app.bean.CarItemHistory;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;

import java.util.List;

final class CarArchivesResponseHandler implements ResultCallback {
    final CarArchivesActivity activity;

    CarArchivesResponseHandler(CarArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String tag, Object data) {
        if (FilterOptions.successCode.equals(tag)) {
            // After a reload the list shows again, in place of the reload button.
            ErrorViews.showContentHidingReload(activity.archivesListView);
            JSONObject object = JSON.parseObject(data.toString());
            if (CarArchivesActivity.TYPE_ITEM_NO == activity.baseInfoType) {
                JSONArray result = object.getJSONArray("result");
                if (result != null) {
                    // Only the first element of result is read, and it must itself be an array of
                    // groups. An empty result adds no sections but still sets an adapter.
                    JSONArray arr = result.isEmpty() ? null : result.getJSONArray(0);
                    if (arr != null && arr.size() > 0) {
                        for (int i = 0; i < arr.size(); i++) {
                            CarItem item = JSON.toJavaObject(arr.getJSONObject(i), CarItem.class);
                            // Sections are appended to what the activity already holds. Nothing
                            // here clears them first, so each reply adds its groups after any
                            // earlier ones.
                            activity.itemsBySection.put(item.getName(), item.getItems());
                            activity.sectionTitles.add(item.getName());
                        }
                    }

                    activity.archivesAdapter = new ArchivesAdapter(activity.itemsBySection,
                            activity.sectionTitles);
                    activity.archivesListView.setAdapter(activity.archivesAdapter);

                } else {
                    ErrorViews.showError(activity, activity.archivesListView, "不好意思，没有找到车辆基本信息", "不好意思，没有找到车辆基本信息");
                }
            } else if (CarArchivesActivity.TYPE_TRANS_NO == activity.baseInfoType) {
                // For a deal number the result is one object, not an array. A missing object shows
                // the not-found error on the list.
                JSONObject retObj = object.getJSONObject("result");
                if (retObj != null) {
                    
                    CarItemHistory item = JSON.toJavaObject(retObj, CarItemHistory.class);
                    List<CarItemHistory> items = item.getChilds();
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            CarItemHistory temp = items.get(i);
                            activity.itemsBySection.put(temp.getName(), temp.getItems());
                            activity.sectionTitles.add(temp.getName());
                        }
                    }

                    activity.archivesAdapter = new ArchivesAdapter(activity.itemsBySection,
                            activity.sectionTitles);
                    activity.archivesListView.setAdapter(activity.archivesAdapter);

                } else {
                    ErrorViews.showError(activity, activity.archivesListView, "不好意思，没有找到车辆基本信息", "不好意思，没有找到车辆基本信息");
                }
            }
        } else {
            ErrorViews.showReloadButton(activity, activity.archivesListView, activity.itemClickListener);
        }
    }
}
