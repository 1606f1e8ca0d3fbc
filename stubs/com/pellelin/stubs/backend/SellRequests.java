// Stand-in for the app's backend: the answers to the Sell tab's requests (valuation, booking, stores).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 10092 valuation, 10014 deals by mileage range, 10078 params, 10053 sale booking, 10013
 * recommended cars, 10063 stores, 10086 clues. Each answer is computed from the request's
 * parameters and the store; bookings and clues are kept while the server runs.
 */
final class SellRequests {

    /** The car conditions of a valuation (很好, 良好, 一般) and what each does to the price. */
    static final double[] CONDITION_FACTORS = { 1.05, 1.0, 0.9 };
    /** Value kept per year of age between a deal's car and the valued one. */
    static final double YEAR_FACTOR = 0.9;
    /** Value lost per 10 000 km driven more than a deal's car. */
    static final double PER_10000_KM = 0.03;
    /** itemType of the recommended cars (SourceTypes.sourceType6). */
    static final String RECOMMENDED_ITEM_TYPE = "6";

    /** The bookings made through 10053 (name, mobile, city, bookingTime), oldest first. */
    static final List<JSONObject> BOOKINGS = new CopyOnWriteArrayList<JSONObject>();
    /** The clues sent through 10086, with every parameter they came with, oldest first. */
    static final List<JSONObject> CLUES = new CopyOnWriteArrayList<JSONObject>();

    private SellRequests() {
    }

    static void register() {
        BackendServer.register("10092", r -> valuation(BackendServer.store(), r));
        BackendServer.register("10014", r -> deals(BackendServer.store(), r));
        BackendServer.register("10078", r -> params(BackendServer.store(), r));
        BackendServer.register("10053", r -> booking(BackendServer.store(), r));
        BackendServer.register("10013", r -> itemTypeCars(BackendServer.store(), r));
        BackendServer.register("10063", r -> stores(BackendServer.store(), r));
        BackendServer.register("10086", SellRequests::clue);
    }

    /** 10063 (ApiUrls.getDetailUrl, no parameters). Reader: SellStoreActivity: result [SellStroeBean], every store. */
    static JSONObject stores(Store store, AppRequest request) {
        JSONArray stores = new JSONArray();
        for (JSONObject s : store.list("stores")) {
            stores.add(StartRequests.storeBean(store, request, s));
        }
        return AppRequest.ok(stores);
    }

    /**
     * 10092 (ApiUrls.getTrimUrl: trimId = model id, rsnf = registration year, mileage in km,
     * carCondtion 0..2, city = the city's pinyin). Reader: SellVehicleValuaResponseCallback:
     * result [SellEvaluateInfoBean] for carCondition 0, 1, 2 in that order. Each deal of the model
     * (those of the city when it has any) is brought to the asked year and mileage, then to each
     * condition; expectAuctionPrice is their mean, minprice/avgprice/maxprice the spread around
     * it. A model with no deal gets an empty list.
     */
    static JSONObject valuation(Store store, AppRequest request) throws ApiError {
        String modelId = request.require("trimId");
        JSONObject model = store.model(modelId);
        if (model == null) {
            throw ApiError.badParam("trimId", modelId);
        }
        String rsnf = request.require("rsnf");
        if (!rsnf.matches("\\d{4}")) {
            throw ApiError.badParam("rsnf", rsnf);
        }
        int year = Integer.parseInt(rsnf);
        int km = request.intParam("mileage", -1);
        if (km < 0) {
            throw ApiError.badParam("mileage", request.get("mileage"));
        }
        int condition = request.intParam("carCondtion", -1);
        if (condition < 0 || condition >= CONDITION_FACTORS.length) {
            throw ApiError.badParam("carCondtion", request.get("carCondtion"));
        }
        String cityId = null;
        String pinyin = request.opt("city", null);
        if (pinyin != null) {
            JSONObject city = store.find("cities", "areaPinyin", pinyin);
            if (city == null) {
                throw ApiError.badParam("city", pinyin);
            }
            cityId = city.getString("areaId");
        }
        List<JSONObject> deals = new ArrayList<JSONObject>();
        List<JSONObject> cityDeals = new ArrayList<JSONObject>();
        for (JSONObject d : store.list("deals")) {
            if (modelId.equals(d.getString("modelId"))) {
                deals.add(d);
                if (d.getString("cityId").equals(cityId)) {
                    cityDeals.add(d);
                }
            }
        }
        if (!cityDeals.isEmpty()) {
            deals = cityDeals;
        }
        JSONArray result = new JSONArray();
        if (deals.isEmpty()) {
            return AppRequest.ok(result);
        }
        double sold = 0;
        double estimate = 0;
        for (JSONObject d : deals) {
            int dealYear = Integer.parseInt(d.getString("regisrationDate").substring(0, 4));
            double price = d.getDoubleValue("biddingResult");
            sold += price;
            price *= Math.pow(YEAR_FACTOR, dealYear - year);
            price *= Math.max(0.3, 1 - PER_10000_KM * (km - d.getLongValue("mileage")) / 10000.0);
            estimate += price;
        }
        sold /= deals.size();
        estimate /= deals.size();
        for (int c = 0; c < CONDITION_FACTORS.length; c++) {
            double expect = estimate * CONDITION_FACTORS[c];
            JSONObject o = new JSONObject(true);
            o.put("carCondition", c);
            o.put("avgInitPrice", Math.round(sold));
            o.put("guidePrice", model.getLongValue("guidePrice"));
            o.put("minprice", round100(expect * 0.85));
            o.put("avgprice", round100(expect * 0.92));
            o.put("expectAuctionPrice", round100(expect));
            o.put("maxprice", round100(expect * 1.08));
            result.add(o);
        }
        return AppRequest.ok(result);
    }

    private static long round100(double yuan) {
        return Math.round(yuan / 100) * 100;
    }

    /**
     * 10014. Two forms: the past deals by mileage (ApiUrls.getMileageRangeUrl: carSeriesCode,
     * cityCode, mileageLowerLimit, mileageUpperLimit) and the city's deals (getAreaPageUrl:
     * areaId, sort); both page with pageNo and pageSize. carSeriesCode matches a deal's series
     * or, as SellEvaluationResultActivity sends the brand finder's selected_brand_ID, its brand.
     * Readers: SellEvaluationResultActivity, HistoricalTurnOverActivity: result
     * {historySellList:[HistoryTurnOverListBean], historySellQuantity, totalCount, pageTotal}.
     */
    static JSONObject deals(Store store, AppRequest request) throws ApiError {
        String series = request.opt("carSeriesCode", null);
        String cityId = request.opt("cityCode", request.opt("areaId", null));
        if (cityId != null && !"0".equals(cityId)) {
            store.requireCity("cityCode", cityId);
        } else {
            cityId = null;
        }
        int low = request.intParam("mileageLowerLimit", Integer.MIN_VALUE);
        int high = request.intParam("mileageUpperLimit", Integer.MAX_VALUE);
        int pageNo = request.intParam("pageNo", 1);
        int pageSize = request.intParam("pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw ApiError.badParam("pageNo", pageNo + "/" + pageSize);
        }
        List<JSONObject> picked = new ArrayList<JSONObject>();
        for (JSONObject d : store.list("deals")) {
            JSONObject model = store.model(d.getString("modelId"));
            long km = d.getLongValue("mileage");
            if ((series == null || series.equals(model.getString("seriesId")) || series.equals(model.getString("brandId")))
                    && (cityId == null || cityId.equals(d.getString("cityId"))) && km >= low && km <= high) {
                picked.add(d);
            }
        }
        Collections.sort(picked, StartRequests.dealOrder(request.opt("sort", "lowBiddingTime:desc")));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < picked.size() && i < pageNo * pageSize; i++) {
            list.add(StartRequests.dealBean(store, request, picked.get(i)));
        }
        JSONObject result = new JSONObject(true);
        result.put("historySellList", list);
        result.put("historySellQuantity", String.valueOf(picked.size()));
        result.put("totalCount", String.valueOf(picked.size()));
        result.put("pageTotal", String.valueOf((picked.size() + pageSize - 1) / pageSize));
        return AppRequest.ok(result);
    }

    /**
     * 10078 (ApiUrls.getParamUrl: paramCode, paramType, belongSystem). Reader:
     * SellBookedResponseCallback: result [{paramCode, paramType, paramContentShow}] by paramOrder.
     */
    static JSONObject params(Store store, AppRequest request) throws ApiError {
        return AppRequest.ok(StartRequests.paramList(store, request));
    }

    /** The errorCode SellBookedResponseCallback reads as "get a new code". */
    static final String BAD_CODE = "467";

    /**
     * 10053 (ApiUrls.getContactUrl: name, mobile, city = area id, smsUid, checkValue = the code).
     * Keeps the booking when the code is the one sent to that mobile; errorCode 467 otherwise.
     */
    static JSONObject booking(Store store, AppRequest request) throws ApiError {
        String name = request.require("name");
        String mobile = request.require("mobile");
        String cityId = request.require("city");
        JSONObject city = store.requireCity("city", cityId);
        String phone = SmsGateway.check(request.get("smsUid"), request.get("checkValue"));
        if (phone == null || !phone.equals(mobile)) {
            throw new ApiError(BAD_CODE, "验证码错误");
        }
        JSONObject booking = new JSONObject(true);
        booking.put("bookingId", "SB" + (BOOKINGS.size() + 1));
        booking.put("name", name);
        booking.put("mobile", mobile);
        booking.put("cityId", cityId);
        booking.put("cityName", city.getString("name"));
        booking.put("bookingTime", System.currentTimeMillis());
        BOOKINGS.add(booking);
        JSONObject result = new JSONObject(true);
        result.put("bookingId", booking.getString("bookingId"));
        return AppRequest.ok(result);
    }

    /**
     * 10013 (ApiUrls.getItemTypeUrl: itemType, count, sellerCityCode when a city is chosen).
     * itemType 6 is the recommended cars: those on sale in the city (all without one), newest
     * first, at most count. Reader: SellBookedSuccessActivity: result [GridViewCarInfoBean].
     */
    static JSONObject itemTypeCars(Store store, AppRequest request) throws ApiError {
        String itemType = request.require("itemType");
        if (!RECOMMENDED_ITEM_TYPE.equals(itemType)) {
            throw ApiError.badParam("itemType", itemType);
        }
        String cityId = request.opt("sellerCityCode", null);
        if (cityId != null) {
            store.requireCity("sellerCityCode", cityId);
        }
        int count = request.intParam("count", 10);
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : store.list("cars")) {
            if ("onSale".equals(car.getString("status")) && (cityId == null || cityId.equals(car.getString("cityId")))) {
                cars.add(car);
            }
        }
        StartRequests.sortNewestFirst(cars, "putonDate");
        JSONArray result = new JSONArray();
        for (int i = 0; i < cars.size() && i < count; i++) {
            result.add(StartRequests.vehicleBean(store, request, cars.get(i), null, null));
        }
        return AppRequest.ok(result);
    }

    /**
     * 10086 (ApiUrls.getClueUrl: clueSourceCode, clueAreaCode, clueAreaName, clueTypeCode,
     * phoneNo, itemNo, plus what the caller appends). Keeps the clue; result {clueId}.
     */
    static JSONObject clue(AppRequest request) throws ApiError {
        request.code("clueSourceCode");
        String phone = request.require("phoneNo");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.badParam("phoneNo", phone);
        }
        JSONObject clue = new JSONObject(true);
        clue.put("clueId", "CL" + (CLUES.size() + 1));
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (!e.getKey().equals("app_code")) {
                clue.put(e.getKey(), e.getValue());
            }
        }
        CLUES.add(clue);
        JSONObject result = new JSONObject(true);
        result.put("clueId", clue.getString("clueId"));
        return AppRequest.ok(result);
    }
}
