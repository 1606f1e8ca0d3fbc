/*
 * Handles network replies for the brand picker, and the request code chooses the branch. Code 0
 * fills the hot brands and the pinyin-grouped brand list. Code 1 fills the series list for the
 * chosen brand and installs a fresh series adapter. A reply is used only when its status string
 * equals FilterOptions.successCode; otherwise an error view is shown in the drawer layout.
 */
package com.pellelin.app.widget.expandtabview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class BrandDataCallback implements com.pellelin.app.network.ResultCallback {
	BrandDataCallback(FilterByBrandView filterByBrandView) {
		brandView = filterByBrandView;
	}

	@Override
	public void onResult(int arg0, String arg1, Object arg2) {
		JSONObject json;
		// arg0 is the request code given to sendRequest, arg1 is the status and arg2 is the JSON
		// body. Codes other than 0 and 1 are ignored.
		switch (arg0) {
			case 0 :
				if (FilterOptions.successCode.equals(arg1)) {
					json = JSON.parseObject(arg2.toString());
					json = json.getJSONObject("result");
					// 获取热门品牌信息
					JSONArray jsonArray = json.getJSONArray("hotModels");
					json.getString("modelCount");
					JSONArray pinyin = json.getJSONArray("abbrModels");
					int length = jsonArray.size();
					for (int i = 0; i < length; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						CarBrandsBean carBrandsBean = (CarBrandsBean) JSON
								.toJavaObject(jsonObject, CarBrandsBean.class);
						// Hot brands are appended without clearing, so each successful reply adds
						// to the list.
						brandView.hotBrands.add(carBrandsBean);
					}
					LogUtil.info("TB", json.toJSONString());
					if (pinyin.size() > 0) {
						FilterByBrandView.parseBrands(brandView, pinyin);
					}
				} else {
					ErrorViews.showError(brandView.context, brandView.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
				}
				break;
			case 1 :
				if (FilterOptions.successCode.equals(arg1)) {
					json = JSON.parseObject(arg2.toString());
					JSONArray jsonArray = json.getJSONArray("result");
					LogUtil.info("TB", jsonArray.toJSONString());
					if (jsonArray.size() > 0) {
						FilterByBrandView.parseSerials(brandView, jsonArray);
					}
					// A new adapter is built on every successful series reply, even when the
					// result array is empty, so the list shows the latest reply.
					CarSerialAdapter adapter = new CarSerialAdapter(
							brandView.context, brandView.serialsByBrand,
							brandView.brandNames,brandView.showAllSerial);
					adapter.setListener(brandView.serialClickListener);
					brandView.serialListView.setAdapter(adapter);
				} else {
					ErrorViews.showError(brandView.context, brandView.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
				}
				break;
		}
	}
	final FilterByBrandView brandView;
}
