// Stand-in for the app's backend: the answers to the car detail screen and the screens it opens.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 10035 car detail, 10044/10045 favourites and browse records, 10048 booking, 10093 highlights,
 * 10028 archives (also a car's 10079, DealRequests), 10008 shop page, and Baidu's geocoder path
 * (/geocoder); its nearby cars are SearchRequests' 10087, its certificate MoreRequests' 10069,
 * its clues and messages ClueRequests'. Each answer is computed from the request and the store
 * (cars, models, shops, carDetails, hotline) plus what users create while it runs: favourites,
 * browse records and bookings, kept by the request's userid (a login expired answer, errorCode
 * "07", when it is empty).
 */
public final class DetailRequests {

    /** Login expired: the app's WebResponseHandler sends the user to log in again. */
    static final String LOGIN_EXPIRED = "07";
    /** Picture codes of a car without its own list: exterior (wg007 first), interior, engine. */
    static final String[] PICTURES = { "wg007", "wg001", "ns001", "xj001" };

    /** userid -> collectType ("1" favourites, "2" browsed) -> tocItemId -> time added. */
    static final Map<String, Map<String, LinkedHashMap<String, Long>>> COLLECTED = new ConcurrentHashMap<String, Map<String, LinkedHashMap<String, Long>>>();
    /** userid -> bookings {bookingId, tocItemId, itemNo, bookingStatus, mobile, bookingTime}, oldest first. */
    public static final Map<String, List<JSONObject>> BOOKINGS = new ConcurrentHashMap<String, List<JSONObject>>();

    private DetailRequests() {
    }

    static void register() {
        BackendServer.register("10035", r -> detail(BackendServer.store(), r));
        BackendServer.register("10044", r -> collect(BackendServer.store(), r, true));
        BackendServer.register("10045", r -> collect(BackendServer.store(), r, false));
        BackendServer.register("10048", r -> booking(BackendServer.store(), r));
        BackendServer.register("10093", r -> highlights(BackendServer.store(), r));
        BackendServer.register("10028", r -> {
            JSONArray result = new JSONArray();
            result.add(archives(BackendServer.store(), car(BackendServer.store(), "itemNo", r.require("itemNos").split(",")[0])));
            return AppRequest.ok(result);
        });
        BackendServer.register("10008", r -> shopCars(BackendServer.store(), r));
    }

    /** The car whose key has the value, or a bad-parameter error. */
    static JSONObject car(Store store, String key, String value) throws ApiError {
        JSONObject car = store.find("cars", key, value);
        if (car == null) {
            throw ApiError.badParam(key, value);
        }
        return car;
    }

    /** The caller's userid, or a login expired error. */
    static String user(AppRequest request) throws ApiError {
        String userid = request.opt("userid", null);
        if (userid == null) {
            throw new ApiError(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return userid;
    }

    /** The tocItemIds a user collected under collectType ("1" favourites, "2" browsed), newest first. */
    public static List<String> collected(String userid, String collectType) {
        Map<String, LinkedHashMap<String, Long>> byType = COLLECTED.get(userid);
        LinkedHashMap<String, Long> ids = byType == null ? null : byType.get(collectType);
        List<String> out = new ArrayList<String>();
        if (ids != null) {
            synchronized (ids) {
                out.addAll(ids.keySet());
            }
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * 10035 (getCollectAddUrl: appSrc, itemNo, tocItemId, collectType; user info). Reader:
     * VehicleDetailLoadListener: result = VehicleDetailInfo, picUrl {MIDDLE, NORMAL, SMALL}, loanInfo.
     */
    static JSONObject detail(Store store, AppRequest request) throws ApiError {
        JSONObject car = car(store, "itemNo", request.require("itemNo"));
        JSONObject more = store.find("carDetails", "itemNo", car.getString("itemNo"));
        if (more == null) {
            more = new JSONObject();
        }
        JSONObject o = StartRequests.vehicleBean(store, request, car, null, null);
        JSONObject model = store.model(car.getString("modelId"));
        long total = car.getLongValue("totalPrice");
        long charge = serviceCharge(total);
        long newPrice = model.getLongValue("guidePrice") + Math.round(model.getLongValue("guidePrice") / 1.17 * 0.1);
        o.put("displacement", model.getString("displacement").replaceAll("[LT]$", ""));
        o.put("vehicleColor", car.getString("vehicleColor").replaceAll("色$", ""));
        o.put("vehicleType", model.getString("level"));
        // price and mileage with a decimal point, as the booking kept from this answer parses them
        o.put("salePrice", String.format("%.2f", (double) (total - charge)));
        o.put("currentMileage", String.valueOf(car.getDoubleValue("currentMileage")));
        o.put("serviceCharge", charge);
        o.put("taxInclusivePrice", newPrice);
        o.put("savingPrice", newPrice - total);
        o.put("vehicleLocation", car.getString("lat") + "," + car.getString("lng"));
        o.put("sellingCount", sellerCars(store, car.getString("sellerId"), null).size());
        o.put("vin", more.getString("vin"));
        o.put("emissionStandard", more.getString("emissionStandard") == null ? "" : more.getString("emissionStandard"));
        o.put("vehicleUsage", more.getString("vehicleUsage") == null ? "非营运" : more.getString("vehicleUsage"));
        o.put("annualCheckValidDate", annualCheck(car, more));
        o.put("warrantyType", more.getString("warrantyType"));
        int transfers = more.getIntValue("transfers");
        o.put("transferRecord", "0" + transfers);
        o.put("firstOwnerVehicle", transfers == 0 ? "是" : "不是");
        o.put("consultPhone", store.find("hotline", "belongSystem", "1").getString("phone") + ",,"
                + car.getString("itemNo").replaceAll("\\D", ""));
        String userid = request.opt("userid", null);
        o.put("isCheck", String.valueOf(userid != null && collected(userid, "1").contains(car.getString("tocItemId"))));
        JSONObject picUrl = new JSONObject(true);
        picUrl.put("MIDDLE", pictures(request, car, more, ""));
        picUrl.put("NORMAL", pictures(request, car, more, "?w=800&h=600"));
        picUrl.put("SMALL", pictures(request, car, more, "?w=160&h=120"));
        o.put("picUrl", picUrl);
        JSONArray loans = new JSONArray();
        long firstPay = Math.round(total * 0.3);
        for (int term = 12; term <= 36; term += 12) {
            JSONObject loan = new JSONObject(true);
            loan.put("firstPayAmount", String.valueOf(firstPay));
            loan.put("loanTerm", String.valueOf(term));
            // 6% a year on the amount lent, paid back in equal months
            loan.put("baseMonthPay", String.valueOf(Math.round((total - firstPay) * (1 + 0.06 * term / 12) / term)));
            loans.add(loan);
        }
        o.put("loanInfo", loans);
        return AppRequest.ok(o);
    }

    /**
     * The car's annual check date (yyyy-MM-dd): carDetails' own, else the first anniversary of its
     * registration month after it was put on sale.
     */
    static String annualCheck(JSONObject car, JSONObject more) {
        if (more.getString("annualCheckValidDate") != null) {
            return more.getString("annualCheckValidDate");
        }
        String month = car.getString("registerDate").substring(4);
        int year = Integer.parseInt(car.getString("putonDate").substring(0, 4));
        if ((year + month).compareTo(car.getString("putonDate").substring(0, 7)) <= 0) {
            year++;
        }
        return year + month + "-01";
    }

    /** The 2% service charge, at least 1200 and at most 6000 yuan, included in the total price. */
    static long serviceCharge(long total) {
        return Math.max(1200, Math.min(6000, Math.round(total * 0.02 / 1.02)));
    }

    /** [{"<n>": {url, description}}] for the car's pictures (carDetails.pics, else PICTURES). */
    private static JSONArray pictures(AppRequest request, JSONObject car, JSONObject more, String size) {
        JSONArray codes = more.getJSONArray("pics");
        List<Object> list = codes == null ? new ArrayList<Object>(java.util.Arrays.asList((Object[]) PICTURES)) : codes;
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject pic = new JSONObject(true);
            pic.put("url", request.url("pic/car/" + car.getString("itemNo") + "/" + list.get(i) + ".png" + size));
            pic.put("description", String.valueOf(list.get(i)));
            JSONObject entry = new JSONObject(true);
            entry.put(String.valueOf(i + 1), pic);
            out.add(entry);
        }
        return out;
    }

    /** 10044 (add, collectType 1 or 2) and 10045 (remove, tocItemId=a,b,c); user info. Status only. */
    static JSONObject collect(Store store, AppRequest request, boolean add) throws ApiError {
        String userid = user(request);
        String collectType = request.code("collectType");
        if (!"1".equals(collectType) && !"2".equals(collectType)) {
            throw ApiError.badParam("collectType", collectType);
        }
        Map<String, LinkedHashMap<String, Long>> byType = COLLECTED.get(userid);
        if (byType == null) {
            COLLECTED.putIfAbsent(userid, new ConcurrentHashMap<String, LinkedHashMap<String, Long>>());
            byType = COLLECTED.get(userid);
        }
        if (!byType.containsKey(collectType)) {
            byType.putIfAbsent(collectType, new LinkedHashMap<String, Long>());
        }
        LinkedHashMap<String, Long> ids = byType.get(collectType);
        for (String id : request.require("tocItemId").split(",")) {
            car(store, "tocItemId", id);
            synchronized (ids) {
                ids.remove(id);
                if (add) {
                    ids.put(id, System.currentTimeMillis());
                }
            }
        }
        return AppRequest.ok(new JSONObject());
    }

    /** 10048 (appSrc, itemId = tocItemId, bookingStatus 1 to 3, mobile; user info): keeps the booking. */
    static JSONObject booking(Store store, AppRequest request) throws ApiError {
        String userid = user(request);
        JSONObject car = car(store, "tocItemId", request.require("itemId"));
        String status = request.require("bookingStatus");
        if (!status.matches("[123]")) {
            throw ApiError.badParam("bookingStatus", status);
        }
        if (!BOOKINGS.containsKey(userid)) {
            BOOKINGS.putIfAbsent(userid, Collections.synchronizedList(new ArrayList<JSONObject>()));
        }
        List<JSONObject> list = BOOKINGS.get(userid);
        JSONObject b = new JSONObject(true);
        b.put("bookingId", "BK" + (1000 + BOOKINGS.values().stream().mapToInt(List::size).sum()));
        b.put("tocItemId", car.getString("tocItemId"));
        b.put("itemNo", car.getString("itemNo"));
        b.put("bookingStatus", status);
        b.put("mobile", request.opt("mobile", ""));
        b.put("bookingTime", System.currentTimeMillis());
        list.add(b);
        return AppRequest.ok(b);
    }

    /** 10093 (appSrc, transNo, highlightsNum: at most that many when given): [{name, img}]. */
    static JSONObject highlights(Store store, AppRequest request) throws ApiError {
        JSONObject car = car(store, "transNo", request.require("transNo"));
        JSONObject more = store.find("carDetails", "itemNo", car.getString("itemNo"));
        JSONArray names = more == null ? null : more.getJSONArray("highlights");
        int max = request.intParam("highlightsNum", Integer.MAX_VALUE);
        JSONArray result = new JSONArray();
        for (int i = 0; names != null && i < names.size() && i < max; i++) {
            JSONObject h = new JSONObject(true);
            h.put("name", names.getString(i));
            h.put("img", request.url("pic/highlight/" + (i + 1) + ".png?w=60&h=60"));
            result.add(h);
        }
        return AppRequest.ok(result);
    }

    /** The car's archive sections [{name, items:[{name, describe}]}] (10028, a car's 10079). */
    static JSONArray archives(Store store, JSONObject car) {
        JSONObject model = store.model(car.getString("modelId"));
        JSONObject more = store.find("carDetails", "itemNo", car.getString("itemNo"));
        if (more == null) {
            more = new JSONObject();
        }
        JSONObject city = store.city(car.getString("cityId"));
        JSONArray sections = new JSONArray();
        sections.add(section("基本参数", "品牌车系", model.getString("brandName") + " " + model.getString("seriesName"),
                "车型", model.getString("modelName"), "级别", model.getString("level"),
                "排量", model.getString("displacement"), "变速箱", model.getString("transmissionType"),
                "厂商指导价", String.format("%.2f万", model.getLongValue("guidePrice") / 10000.0)));
        sections.add(section("车况信息", "首次上牌", car.getString("registerDate"),
                "表显里程", String.format("%.1f万公里", car.getLongValue("currentMileage") / 10000.0),
                "车身颜色", car.getString("vehicleColor"), "所在城市", city == null ? "" : city.getString("name")));
        sections.add(section("手续信息", "车架号", more.getString("vin"), "排放标准", more.getString("emissionStandard"),
                "使用性质", more.getString("vehicleUsage"), "过户次数", more.getIntValue("transfers") + "次",
                "年检到期", annualCheck(car, more)));
        return sections;
    }

    private static JSONObject section(String name, String... pairs) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JSONObject item = new JSONObject(true);
            item.put("name", pairs[i]);
            item.put("describe", pairs[i + 1] == null ? "" : pairs[i + 1]);
            items.add(item);
        }
        JSONObject s = new JSONObject(true);
        s.put("name", name);
        s.put("items", items);
        return s;
    }

    /** The shop's cars on sale in the order of sort ("field:asc|desc" on salePrice or registerDate; else newest first). */
    static List<JSONObject> sellerCars(Store store, String sellerId, String sort) throws ApiError {
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject c : store.list("cars")) {
            if (sellerId != null && sellerId.equals(c.getString("sellerId")) && "onSale".equals(c.getString("status"))) {
                cars.add(c);
            }
        }
        StartRequests.sortNewestFirst(cars, "putonDate");
        if (sort != null && !sort.equals("none")) {
            String[] parts = sort.split(":");
            final String field = parts[0].equals("salePrice") ? "totalPrice" : parts[0];
            if (!field.equals("totalPrice") && !field.equals("registerDate")) {
                throw ApiError.badParam("sort", sort);
            }
            final int sign = parts.length > 1 && parts[1].equals("desc") ? -1 : 1;
            Collections.sort(cars, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return sign * (field.equals("totalPrice") ? Long.compare(a.getLongValue(field), b.getLongValue(field))
                            : a.getString(field).compareTo(b.getString(field)));
                }
            });
        }
        return cars;
    }

    /**
     * 10008 (sellerId, pageNo, pageSize, sort). Reader: ShopDetailResponseHandler: result
     * {storeInfo: VehicleShopInfo, carListInfo: {itemList: [VehicleInfoBean], count}}.
     */
    static JSONObject shopCars(Store store, AppRequest request) throws ApiError {
        String sellerId = request.require("sellerId");
        JSONObject shop = store.find("shops", "sellerId", sellerId);
        if (shop == null) {
            throw ApiError.badParam("sellerId", sellerId);
        }
        int pageNo = request.intParam("pageNo", 1);
        int pageSize = request.intParam("pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw ApiError.badParam("pageNo", request.get("pageNo"));
        }
        List<JSONObject> cars = sellerCars(store, sellerId, request.opt("sort", null));
        JSONArray itemList = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < cars.size() && i < pageNo * pageSize; i++) {
            itemList.add(StartRequests.vehicleBean(store, request, cars.get(i), null, null));
        }
        JSONObject info = new JSONObject(true);
        info.put("sellerId", sellerId);
        info.put("sellerName", shop.getString("sellerName"));
        info.put("sellerLocation", shop.getString("address"));
        info.put("sellerType", "1");
        info.put("sellerLongitude", shop.getString("lng"));
        info.put("sellerLatitude", shop.getString("lat"));
        info.put("sellingCount", String.valueOf(cars.size()));
        info.put("sellerPhone", shop.getString("phone"));
        JSONObject carList = new JSONObject(true);
        carList.put("itemList", itemList);
        carList.put("count", String.valueOf(cars.size()));
        JSONObject result = new JSONObject(true);
        result.put("storeInfo", info);
        result.put("carListInfo", carList);
        return AppRequest.ok(result);
    }

    /**
     * Baidu's geocoder (GET or POST /geocoder?output=json&address=<city name><street address>):
     * {"status":"OK","result":{"location":{"lng","lat"}}} for the shop at that address, else the
     * city's centre; {"status":"NO_RESULT"} when neither is known.
     */
    static JSONObject geocoder(Store store, AppRequest request) {
        String address = request.opt("address", "");
        JSONObject at = null;
        for (JSONObject shop : store.list("shops")) {
            JSONObject city = store.city(shop.getString("cityId"));
            if (city != null && address.equals(city.getString("name") + shop.getString("address").replace(" ", ""))) {
                at = shop;
            }
        }
        for (JSONObject city : store.list("cities")) {
            if (at == null && !address.isEmpty() && address.startsWith(city.getString("name"))) {
                at = city;
            }
        }
        JSONObject body = new JSONObject(true);
        if (at == null) {
            body.put("status", "NO_RESULT");
            return body;
        }
        JSONObject location = new JSONObject(true);
        location.put("lng", at.getDoubleValue("lng"));
        location.put("lat", at.getDoubleValue("lat"));
        JSONObject result = new JSONObject(true);
        result.put("location", location);
        body.put("status", "OK");
        body.put("result", result);
        return body;
    }
}
