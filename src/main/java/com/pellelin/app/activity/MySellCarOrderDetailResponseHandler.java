/*
 * Parses the sell-car order detail response and hands it to one of two static binders on the
 * activity. activity.hasTransNo picks the path. With a transaction number, the tobTransDetail and
 * transStatus objects are bound; without one, the whole result object is bound. A non-success code
 * shows a reload button wired to detailClickListener.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

/**
 * 接收并处理卖车订单的响应
 */
final class MySellCarOrderDetailResponseHandler implements ResultCallback {
	final MySellCarOrderDetailActivity activity;

	MySellCarOrderDetailResponseHandler(MySellCarOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, String code, Object object) {
		if (FilterOptions.successCode.equals(code)) {
			// 加载成功
			ErrorViews.showContentHidingReload(activity.detailScrollView);
			JSONObject json = JSON.parseObject(object.toString());
			if (json == null) {
				return;
			}

			JSONObject result = json.getJSONObject("result");
			if (result == null) {
				// A missing result shows a toast, while a missing tobTransDetail below returns
				// without any message.
				AppUtil.showToast(activity, "数据为空");
				return;
			}

			if (activity.hasTransNo) {
				JSONObject tobTransDetail = result.getJSONObject("tobTransDetail");
				if (tobTransDetail == null) {
					return;
				}
				// transStatus may be null and is passed to the binder as is.
				JSONObject transStatus = result.getJSONObject("transStatus");
				// 填充数据
				MySellCarOrderDetailActivity.bindTransactionDetail(activity, tobTransDetail, transStatus);
			} else {
				MySellCarOrderDetailActivity.bindOrderDetail(activity, result);
			}
		} else {
			//加载失败 
			ErrorViews.showReloadButton(activity, activity.detailScrollView, activity.detailClickListener);
		}
	}

}
