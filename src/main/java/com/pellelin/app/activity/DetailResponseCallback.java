/*
 * Handles the detail response for HistoryTurnOverDetailActivity. On success it shows the picture
 * and bottom areas and fills the picture carousel from the histBiddingCarPic array. It also maps
 * the result object onto a HistoryTurnOverDetailBean for display. On any other code it shows a
 * reload button whose RetryClickListener calls loadDetail again, so a retry comes back through
 * this callback.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.HistoryTurnOverDetailBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;

import java.util.ArrayList;

/** 历史成交详情请求回调。 */
final class DetailResponseCallback implements ResultCallback {
    /** 父类实例。 */
    final HistoryTurnOverDetailActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    DetailResponseCallback(
    final HistoryTurnOverDetailActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 获取服务器反馈。
     * @param requestFlag 请求标志。
     * @param errorCode 错误代码。
     * @param obj 反馈实体类。
     */
    @Override
    public final void onResult(
    final int requestFlag,
    final String errorCode,
    final Object obj) {
        // Success is decided only by the error code matching FilterOptions.successCode, and obj is
        // parsed only in this branch.
        if (FilterOptions.successCode.equals(errorCode)) {
            /**隐藏加载详情页面时出现的错误提示View。*/
            ErrorViews
            .showContentHidingReload(this.activity.picScrollView);

            this.activity.picScrollView
            .setVisibility(View.VISIBLE);
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
            final JSONObject    jsonObject  =
            JSON.parseObject(obj.toString());
            final JSONObject    result      =
            jsonObject.getJSONObject("result");
            // A missing result object leaves the views shown but empty.
            if (null == result) {/*do nothing*/
            } else {

                final JSONArray array   =
                result.getJSONArray("histBiddingCarPic");
                if (null != array) {
                    // picUrls is replaced with a new list only when the array exists, so a
                    // response without pictures keeps any earlier list and carousel.
                    this.activity.picUrls =
                    new ArrayList<String>();
                    for (int index = 0;
                    index < array.size(); index++) {
                        this.activity.picUrls.add
                        (array.getJSONObject(index)
                        .getString("middlePicUrl"));
                    }
                    /*展示车辆图片。*/
                    this.activity.carPicAd.setImages
                    (this.activity.picUrls);
                }

                // fastjson maps the fields of result onto the bean by name.
                final HistoryTurnOverDetailBean bean    =
                JSON.toJavaObject
                (result, HistoryTurnOverDetailBean.class);
                if (null == bean) {/*do nothing*/
                } else {

                    // The trading number is stored on the activity before showCarDetail is called
                    // with the bean.
                    this.activity.transNo   = bean.getTradingNo();
                    HistoryTurnOverDetailActivity.showCarDetail(this.activity, bean);
                }

            }
        } else {
            /**显示加载详情页面时出现的错误提示View。*/
            ErrorViews
            .showReloadButton(
                    this.activity,
                    this.activity.picScrollView,
                    new RetryClickListener(this));
        }
    }
}
