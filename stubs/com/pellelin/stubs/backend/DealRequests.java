// Stand-in for the app's backend: the answers to the past deals and seller words screens.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 10014 the past deals page, 10015 a deal's detail, 10023 the seller words page, 10079 a deal's
 * archive. Each answer is computed from the request's parameters and the store (deals,
 * dealDetails, models, ownerWords).
 */
final class DealRequests {

    /** The vehicle types of the "more" tab's last column, in the order its 1-based id counts them. */
    static final List<String> VEHICLE_TYPES = Arrays.asList("小型车", "紧凑型车", "中型车", "中大型车", "SUV", "MPV", "跑车", "其他");

    private DealRequests() {
    }

    static void register() {
        BackendServer.register("10014", request -> dealPage(BackendServer.store(), request));
        BackendServer.register("10015", request -> dealDetail(BackendServer.store(), request));
        BackendServer.register("10023", request -> wordPage(BackendServer.store(), request));
        BackendServer.register("10079", request -> archive(BackendServer.store(), request));
    }

    /**
     * 10014, two forms. ApiUrls.getAreaPageUrl and HistoricalTurnOverActivity's filter fragments:
     * pageNo, pageSize, sort ("field" or "field:asc|desc"), areaId, priceLower/UpperLimit (yuan),
     * brandCode (brand id), carSeriesCode (series id), ageLower/UpperLimit (years at the sale),
     * mileageLower/UpperLimit (km), transmissionType (0 manual, 1 automatic),
     * displacementLower/UpperLimit (litres), id (1-based vehicle type). getMileageRangeUrl
     * (SellEvaluationResultActivity): carSeriesCode, which there is the brand finder's
     * selected_brand_ID, so a brand id matches too; cityCode (the city, as areaId); mileage
     * limits. Readers: result {historySellList:[HistoryTurnOverListBean], pageTotal:"<pages, at
     * least 1>"}.
     */
    static JSONObject dealPage(Store store, AppRequest request) throws ApiError {
        String areaId = request.opt("areaId", request.opt("cityCode", null));
        if ("0".equals(areaId)) {
            areaId = null;
        } else if (areaId != null) {
            store.requireCity("areaId", areaId);
        }
        String brandCode = request.code("brandCode");
        String seriesCode = request.code("carSeriesCode");
        String transmission = request.code("transmissionType");
        int typeId = request.intParam("id", 0);
        if (typeId < 0 || typeId > VEHICLE_TYPES.size()) {
            throw ApiError.badParam("id", String.valueOf(typeId));
        }
        List<JSONObject> deals = new ArrayList<JSONObject>();
        for (JSONObject d : store.list("deals")) {
            JSONObject model = store.model(d.getString("modelId"));
            double ageYears = (Store.time(d.getString("lowBiddingTime")) - Store.month(d.getString("regisrationDate")))
                    / (365.25 * 24 * 3600 * 1000);
            if ((areaId == null || areaId.equals(d.getString("cityId")))
                    && (brandCode == null || brandCode.equals(model.getString("brandId")))
                    && (seriesCode == null || seriesCode.equals(model.getString("seriesId")) || seriesCode.equals(model.getString("brandId")))
                    && SearchRequests.within(request, "price", d.getDoubleValue("biddingResult"))
                    && SearchRequests.within(request, "age", ageYears)
                    && SearchRequests.within(request, "mileage", d.getDoubleValue("mileage"))
                    && SearchRequests.within(request, "displacement", SearchRequests.litres(model))
                    && (transmission == null || model.getString("transmissionType").equals("1".equals(transmission) ? "自动" : "手动"))
                    && (typeId == 0 || VEHICLE_TYPES.get(typeId - 1).equals(model.getString("level")))) {
                deals.add(d);
            }
        }
        Collections.sort(deals, StartRequests.dealOrder(request.opt("sort", "lowBiddingTime:desc")));
        JSONArray list = new JSONArray();
        for (JSONObject d : SearchRequests.page(request, 20, deals)) {
            list.add(StartRequests.dealBean(store, request, d));
        }
        int pageSize = request.intParam("pageSize", 20);
        JSONObject result = new JSONObject(true);
        result.put("historySellList", list);
        result.put("pageTotal", String.valueOf(Math.max(1, (deals.size() + pageSize - 1) / pageSize)));
        return AppRequest.ok(result);
    }

    /**
     * 10015 (ApiUrls.getQueryUuidUrl: appSrc, queryUuid). Reader: DetailResponseCallback: result
     * = HistoryTurnOverDetailBean (numbers as strings, regisrationDate in ms, fromToSoleTimeInMis
     * the seconds from the bidding's start to the sale, crossInsurPolicy yyyy-MM-dd) with
     * histBiddingCarPic [{middlePicUrl}].
     */
    static JSONObject dealDetail(Store store, AppRequest request) throws ApiError {
        String queryUuid = request.require("queryUuid");
        JSONObject d = store.find("deals", "queryUuid", queryUuid);
        JSONObject more = store.find("dealDetails", "queryUuid", queryUuid);
        if (d == null || more == null) {
            throw ApiError.badParam("queryUuid", queryUuid);
        }
        JSONObject model = store.model(d.getString("modelId"));
        JSONObject o = StartRequests.dealBean(store, request, d);
        o.put("tradingNo", more.getString("tradingNo"));
        o.put("carTypeName", model.getString("modelName"));
        o.put("environmentalStandards", more.getString("environmentalStandards"));
        o.put("priceCount", more.getString("priceCount"));
        o.put("fromToSoleTimeInMis", String.valueOf(
                (Store.time(d.getString("lowBiddingTime")) - Store.time(more.getString("biddingStartTime"))) / 1000));
        o.put("crossInsurPolicy", more.getString("crossInsurPolicy"));
        o.put("vehicleType", "SUV".equals(model.getString("level")) ? "SUV" : "轿车");
        o.put("displacement", model.getString("displacement"));
        o.put("carColor", more.getString("carColor"));
        JSONArray pics = new JSONArray();
        for (int i = 1; i <= more.getIntValue("pics"); i++) {
            JSONObject pic = new JSONObject(true);
            pic.put("middlePicUrl", request.url("pic/deal/" + queryUuid + "-" + i + ".png"));
            pics.add(pic);
        }
        o.put("histBiddingCarPic", pics);
        return AppRequest.ok(o);
    }

    /**
     * 10023 (ApiUrls.getPagedUrl: appSrc, belongSystem, pageNo, pageSize). Reader:
     * SellerWordActivity: result {pageRcds:[SellUserWordBean], totalCount:"<all>"}, newest first.
     */
    static JSONObject wordPage(Store store, AppRequest request) throws ApiError {
        List<JSONObject> words = new ArrayList<JSONObject>(store.list("ownerWords"));
        StartRequests.sortNewestFirst(words, "infoDate");
        JSONArray pageRcds = new JSONArray();
        for (JSONObject w : SearchRequests.page(request, 10, words)) {
            pageRcds.add(StartRequests.userWordBean(request, w));
        }
        JSONObject result = new JSONObject(true);
        result.put("pageRcds", pageRcds);
        result.put("totalCount", String.valueOf(words.size()));
        return AppRequest.ok(result);
    }

    /**
     * 10079 (ApiUrls.getTransNoUrl: belongSystem, transNo). CarArchivesActivity sends a deal's
     * tradingNo (from HistoryTurnOverDetailActivity) or a car's transNo. Reader:
     * CarArchivesResponseHandler: result {childs:[{name, items:[{name, describe}]}]}: the deal's
     * car and its sale, or the car's archive (DetailRequests.archives).
     */
    static JSONObject archive(Store store, AppRequest request) throws ApiError {
        String transNo = request.require("transNo");
        JSONObject result = new JSONObject(true);
        JSONObject car = store.find("cars", "transNo", transNo);
        if (car != null) {
            result.put("childs", DetailRequests.archives(store, car));
            return AppRequest.ok(result);
        }
        JSONObject more = store.find("dealDetails", "tradingNo", transNo);
        if (more == null) {
            throw ApiError.badParam("transNo", transNo);
        }
        JSONObject d = store.find("deals", "queryUuid", more.getString("queryUuid"));
        JSONObject model = store.model(d.getString("modelId"));
        JSONArray childs = new JSONArray();
        childs.add(section("基本信息", "品牌", model.getString("brandName"), "车系", model.getString("seriesName"),
                "车型", model.getString("modelName"), "排量", model.getString("displacement"),
                "变速箱", model.getString("transmissionType"), "颜色", more.getString("carColor"),
                "排放标准", more.getString("environmentalStandards")));
        childs.add(section("成交信息", "上牌时间", d.getString("regisrationDate"),
                "行驶里程", d.getLongValue("mileage") + "公里", "成交价", d.getLongValue("biddingResult") + "元",
                "成交时间", d.getString("lowBiddingTime"), "车辆所在地", d.getString("carAddr")));
        result.put("childs", childs);
        return AppRequest.ok(result);
    }

    /** {name, items:[{name, describe}]} from name/describe pairs. */
    private static JSONObject section(String name, String... pairs) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JSONObject item = new JSONObject(true);
            item.put("name", pairs[i]);
            item.put("describe", pairs[i + 1]);
            items.add(item);
        }
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("items", items);
        return o;
    }
}
