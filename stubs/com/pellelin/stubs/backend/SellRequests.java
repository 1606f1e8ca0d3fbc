// Stand-in for the app's backend: the answers to the Sell tab's requests (valuation, booking, stores).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 10092 valuation, 10078 params, 10053 sale booking, 10063 stores. Each answer is computed from
 * the request's parameters and the store; bookings are kept while the server runs. (The deals
 * by mileage range are DealRequests' 10014, the recommended cars BuyRequests' 10013, clues
 * ClueRequests' 10086.)
 */
final class SellRequests {

    /** The car conditions of a valuation (很好, 良好, 一般) and what each does to the price. */
    static final double[] CONDITION_FACTORS = { 1.05, 1.0, 0.9 };
    /** Value kept per year of age between a deal's car and the valued one. */
    static final double YEAR_FACTOR = 0.9;
    /** Value lost per 10 000 km driven more than a deal's car. */
    static final double PER_10000_KM = 0.03;

    /** The bookings made through 10053 (name, mobile, city, bookingTime), oldest first. */
    static final List<JSONObject> BOOKINGS = new CopyOnWriteArrayList<JSONObject>();

    private SellRequests() {
    }

    static void register() {
        BackendServer.register("10092", r -> valuation(BackendServer.store(), r));
        BackendServer.register("10078", r -> params(BackendServer.store(), r));
        BackendServer.register("10053", r -> booking(BackendServer.store(), r));
        BackendServer.register("10063", r -> stores(BackendServer.store(), r));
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
}
