/*
 * Parses brand-filter responses into the shared brand view, branching on the request tag. Tag 0
 * fills hotBrands and hands abbrModels to parseBrands; tag 1 hands the result array to
 * parseSerials. A non-success code for either tag shows the same error over the drawer layout, and
 * any other tag is ignored.
 */
package com.pellelin.app.widget.expandtabview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class BrandResponseHandler implements ResultCallback {
    final FilterByBrandViewOptimize brandView;

    BrandResponseHandler(FilterByBrandViewOptimize optimize) {
        brandView = optimize;
    }

    @Override
    public final void onResult(int tag, String code, Object obj) {
        switch (tag) {
            case 0:
                if (FilterOptions.successCode.equals(code)) {
                    // Tag 0 expects a result object holding both hotModels and abbrModels arrays,
                    // because size() is called on each.
                    JSONObject jsonData = JSON.parseObject(obj.toString()).getJSONObject("result");
                    JSONArray hotModels = jsonData.getJSONArray("hotModels");
                    jsonData.getString("modelCount");
                    JSONArray abbrModels = jsonData.getJSONArray("abbrModels");
                    int count = hotModels.size();
                    // Each hotModels entry is converted to CarBrandsBean and appended to
                    // hotBrands; nothing here clears the list first.
                    for (int i = 0; i < count; i++) {
                        CarBrandsBean bean = JSON.toJavaObject(hotModels.getJSONObject(i), CarBrandsBean.class);
                        brandView.hotBrands.add(bean);
                    }
                    LogUtil.info("TB", jsonData.toJSONString());
                    // parseBrands runs only for a non-empty abbrModels array. hotBrands has
                    // already been filled either way.
                    if (abbrModels.size() > 0) {
                        FilterByBrandViewOptimize.parseBrands(brandView, abbrModels);
                        return;
                    }
                    return;
                }
                ErrorViews.showError(brandView.context, brandView.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
                return;
            case 1:
                if (FilterOptions.successCode.equals(code)) {
                    // Tag 1 expects result to be an array. An empty array returns without calling
                    // parseSerials and without showing an error.
                    JSONArray brandList = JSON.parseObject(obj.toString()).getJSONArray("result");
                    LogUtil.info("TB", brandList.toJSONString());
                    if (brandList.size() > 0) {
                        FilterByBrandViewOptimize.parseSerials(brandView, brandList);
                        return;
                    }
                    return;
                }
                ErrorViews.showError(brandView.context, brandView.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
                return;
            default:
                return;
        }
    }
}
