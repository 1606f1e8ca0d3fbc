/*
 * Parses the sell page's server reply and writes it into SellFragment's package-private fields and
 * views, then calls SellFragment.showSellData to bind the lists to adapters. Only a success-code
 * reply is used. From its "result" object it fills, in order, the owner quotes, history sales,
 * banner images, store details with their map, store and city counts, and the notice text.
 * SellFragment hands this one instance to HttpClient for the first load, for pull-to-refresh and
 * for event reloads, so each reply clears and refills the same shared lists.
 */
package com.pellelin.app.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.bean.SkipTypeBannerBean;
import com.pellelin.app.bean.TurnOverSummary;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LogUtil;

import java.util.ArrayList;

final class SellDataCallback implements ResultCallback {
    final SellFragment sellFragment;

    SellDataCallback(SellFragment sellfragment) {
    	sellFragment = sellfragment;
    }

    @Override
    public final void onResult(int id, String code, Object obj) {
        // A null code or null body is dropped quietly, and the fragment keeps whatever the
        // previous load showed.
        if (code == null || obj == null)
            return;
        if (FilterOptions.successCode.equals(code)) {
            LogUtil.info("obj", obj.toString());
            // Both lists are reused across reloads, so they are emptied first; otherwise each
            // refresh would append the same entries again.
            sellFragment.userWordList.clear();
            sellFragment.historyList.clear();
            // Every section below is read from this "result" object.
            JSONObject jsonObject = JSONObject.parseObject(obj.toString()).getJSONObject("result");
            if (jsonObject.containsKey("carOwnerSaidList")) {
                // 车主说的内容
                if (jsonObject.getJSONObject("carOwnerSaidList") != null
                        && jsonObject.getJSONObject("carOwnerSaidList").containsKey("pageRcds")) {
                    JSONArray array = jsonObject.getJSONObject("carOwnerSaidList").getJSONArray("pageRcds");
                    // A new summary is created on each load that carries owner quotes. The sales
                    // count further down is stored only in a summary that exists.
                    sellFragment.turnOverSummary = new TurnOverSummary();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            SellUserWordBean bean = JSON.toJavaObject(array.getJSONObject(i), SellUserWordBean.class);
                            // Every record is converted, but only the first four are kept; for
                            // example, 7 records give 4 quotes.
                            if (sellFragment.userWordList.size() < 4) {
                                sellFragment.userWordList.add(bean);
                            }
                        }
                    }
                    sellFragment.turnOverSummary.setWords(sellFragment.userWordList);
                }
                // 历史成交
                if (jsonObject.getJSONObject("historySell") != null) {
                    // This block is nested inside the carOwnerSaidList check, so history sales are
                    // read only when that key is present.
                    JSONArray array = jsonObject.getJSONObject("historySell").getJSONArray("historySellList");
                    if (array != null) {
                        int size = array.size();
                        // Caps the grid at four entries, and only the kept records are converted:
                        // 10 records become 4, while 3 stay 3.
                        size = size > 4 ? 4 : size;
                        for (int i = 0; i < size; i++) {
                            HistoryTurnOverListBean bean = JSON.toJavaObject(array.getJSONObject(i),
                                    HistoryTurnOverListBean.class);
                            sellFragment.historyList.add(bean);
                        }
                    }
                    String historySellQuantity = jsonObject.getJSONObject("historySell").getString(
                            "historySellQuantity");
                    // If pageRcds was missing, the summary may still be null or may be left over
                    // from an earlier load, so the count is set only when a summary exists.
                    if (sellFragment.turnOverSummary != null) {
                        sellFragment.turnOverSummary.setText(historySellQuantity);
                    }
                }
            }
            // 顶部广告图
            JSONArray array = jsonObject.getJSONArray("bannerList");
            // Each banner adds its imgUrl1 to bannerUrls and its whole object to banners at the
            // same index, which lets SellFragment.onItemClick look up a clicked position in
            // banners.
            if (array != null && array.size() > 0) {
                sellFragment.bannerUrls = new ArrayList<String>();
                sellFragment.banners = new ArrayList<SkipTypeBannerBean>();
                for (int i = 0; i < array.size(); i++) {
                    sellFragment.bannerUrls.add(array.getJSONObject(i).getString("imgUrl1"));
                    SkipTypeBannerBean bean = JSON.toJavaObject(array.getJSONObject(i), SkipTypeBannerBean.class);
                    sellFragment.banners.add(bean);
                }
                sellFragment.adView.setImages(sellFragment.bannerUrls);
            } else {
                // With no banners, a single drawable URI is shown instead, and banners keeps its
                // previous value.
                sellFragment.bannerUrls = new ArrayList<String>();
                sellFragment.bannerUrls.add("drawable://2130837793");
                sellFragment.adView.setImages(sellFragment.bannerUrls);
            }
            // 门店信息
            if (jsonObject.getJSONObject("storeList") != null) {
                // Strips the three HTML line-break spellings so the address shows as plain text.
                sellFragment.storeAddress = jsonObject.getJSONObject("storeList").getString("storeAddr").replace(
                        "<br/>", "").replace("<br>", "").replace("<br />", "");
                sellFragment.storeName = jsonObject.getJSONObject("storeList").getString("storeName");
                sellFragment.storeLon = jsonObject.getJSONObject("storeList").getString("localX");
                sellFragment.storeLat = jsonObject.getJSONObject("storeList").getString("localY");
                // localX is passed as the longitude and localY as the latitude. Double.valueOf
                // throws for text that is not numeric.
                SellFragment.showStoreMap(sellFragment, Double.valueOf(sellFragment.storeLon),
                        Double.valueOf(sellFragment.storeLat));
            } else {
                // Without storeList, fixed store details and coordinates are used, so the labels
                // and map still render.
                sellFragment.storeAddress = "示例路1号";
                sellFragment.storeName = "浦东新区-上海门店";
                sellFragment.storeLon = String.valueOf(121.478564);
                sellFragment.storeLat = String.valueOf(31.184529);
                SellFragment.showStoreMap(sellFragment, Double.valueOf(sellFragment.storeLon),
                        Double.valueOf(sellFragment.storeLat));
            }
            // 门店总数和覆盖城市总数
            if (jsonObject.containsKey("storeSummarize")) {
                // Each count view is updated only when its key is present; a missing key leaves
                // the old text in place.
                if (jsonObject.getJSONObject("storeSummarize") != null
                        && jsonObject.getJSONObject("storeSummarize").containsKey("overideCityCount")) {
                    sellFragment.overrideCityCount = jsonObject.getJSONObject("storeSummarize").getString(
                            "overideCityCount");
                    sellFragment.cityCountView.setText(sellFragment.overrideCityCount);
                }
                if (jsonObject.getJSONObject("storeSummarize") != null
                        && jsonObject.getJSONObject("storeSummarize").containsKey("storeCount")) {
                    sellFragment.storeCount = jsonObject.getJSONObject("storeSummarize").getString("storeCount");
                    sellFragment.storesCountView.setText(sellFragment.storeCount);
                }
            }
            // 公告
            if (jsonObject.containsKey("staticsNoticeInfo")) {
                // Every paramContentShow value is joined with no separator, so "A" and "B" give
                // "AB". A null array leaves the text empty, and showSellData then keeps the notice
                // hidden.
                JSONArray noticeArray = jsonObject.getJSONArray("staticsNoticeInfo");
                String ss = "";
                if (noticeArray != null) {
                    for (int i = 0; i < noticeArray.size(); i++) {
                        if (noticeArray.getJSONObject(i).containsKey("paramContentShow")) {
                            ss = ss
                                    + jsonObject.getJSONArray("staticsNoticeInfo").getJSONObject(i).getString(
                                            "paramContentShow");
                        }
                    }
                }
                sellFragment.adText.setText(ss);
            }
            // The URL list is replaced after setImages has received the filled one. showSellData
            // runs last, once every field above is set.
            sellFragment.bannerUrls = new ArrayList<String>();
            SellFragment.showSellData(sellFragment);
        }
    }
}
