// Stand-in for the app's backend: the answers to the Discover tab's customization requests and the insurer's page.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 10038 stores a user's customization, 10072 lists the cars on sale that match it (its clue is
 * ClueRequests' 10086); the insurer's welcome page greets the partner user it is opened for. The
 * option codes are indexes into the app's customization arrays (res/values, CustomizationItemSelect), whose ranges
 * are the app's FilterOptions and its age and mileage filters' ranges.
 */
final class DiscoverRequests {

    /** The insurer's page (network/ApiUrls.getRealNameAuthUrl, over HTTPS), on the host stubs/hosts maps here. */
    static final String INSURER_PAGE = "/ebusiness/portal/welcome.html";
    static final String INSURER_HOST = "mobilesdk.insurer.example";

    /** customization_price: yuan, {lower, upper}, -1 for open. */
    static final long[][] PRICES = { { -1, -1 }, { 0, 50000 }, { 50000, 100000 }, { 100000, 150000 },
            { 150000, 200000 }, { 200000, 300000 }, { 300000, 500000 }, { 500000, -1 } };
    /** customization_age: years (FilterByAgeViewOptimize.AGE_RANGES). */
    static final long[][] AGES = { { -1, -1 }, { -1, 1 }, { 1, 3 }, { 3, 5 }, { 5, -1 } };
    /** customization_mileage: km. */
    static final long[][] MILEAGES = { { -1, -1 }, { 0, 10000 }, { 0, 30000 }, { 0, 50000 }, { 0, 100000 },
            { 100000, -1 } };
    /** customization_displacement: tenths of a litre. */
    static final long[][] DISPLACEMENTS = { { -1, -1 }, { 0, 10 }, { 10, 16 }, { 17, 20 }, { 21, 25 }, { 26, 30 },
            { 31, -1 } };
    static final String[] LEVELS = { "", "小型车", "紧凑型车", "中型车", "豪华车", "SUV", "MPV", "跑车", "商用车" };
    static final String[] COLORS = { "", "黑色", "白色", "银灰色", "红色", "蓝色", "其他" };
    /** customization_location: seller type of the car (个人 0, 商家 1). */
    static final String[] SELLER_TYPES = { "", "0", "1" };
    /** transmission of 10038: 1 自动, 2 手动. */
    static final String[] TRANSMISSIONS = { "", "自动", "手动" };

    /** Customizations by user id, as 10038 last stored them. */
    static final Map<String, JSONObject> CUSTOMIZATIONS = new ConcurrentHashMap<String, JSONObject>();

    private DiscoverRequests() {
    }

    static void register() {
        BackendServer.register("10038", request -> saveCustomization(BackendServer.store(), request));
        BackendServer.register("10072", request -> matchedCars(BackendServer.store(), request));
    }

    /**
     * 10038 (ApiUrls.getCustomizationUrl, + cityId; user params). Readers: PrivateCustomization,
     * SeniorCustomization: {"status":"success","result":"success","successMsg":...}. Kept under
     * the user id; a user id is needed, each code must be one of its array.
     */
    static JSONObject saveCustomization(Store store, AppRequest request) throws ApiError {
        String userId = request.require("userid");
        String mobile = request.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.badParam("mobile", mobile);
        }
        JSONObject c = new JSONObject(true);
        c.put("mobile", mobile);
        c.put("brandName", request.opt("brandName", null));
        c.put("serialName", request.opt("serialName", null));
        c.put("priceRange", index(request, "priceRange", PRICES.length));
        c.put("carAge", index(request, "carAge", AGES.length));
        c.put("mileage", index(request, "mileage", MILEAGES.length));
        c.put("carLevel", index(request, "carLevel", LEVELS.length));
        c.put("carColor", index(request, "carColor", COLORS.length));
        c.put("transmission", index(request, "transmission", TRANSMISSIONS.length));
        c.put("displacement", index(request, "displacement", DISPLACEMENTS.length));
        c.put("location", index(request, "location", SELLER_TYPES.length));
        String cityId = request.opt("cityId", "0");
        if (!"0".equals(cityId)) {
            store.requireCity("cityId", cityId);
        }
        c.put("cityId", cityId);
        CUSTOMIZATIONS.put(userId, c);
        JSONObject body = AppRequest.ok("success");
        body.put("successMsg", "定制成功");
        return body;
    }

    private static int index(AppRequest request, String name, int size) throws ApiError {
        int i = request.intParam(name, 0);
        if (i < 0 || i >= size) {
            throw ApiError.badParam(name, String.valueOf(i));
        }
        return i;
    }

    /**
     * 10072 (ApiUrls.getStatusUrl; user params). Reader: CustomizationListCallback:
     * result {list:[VehicleInfoBean]}, the cars on sale that match the user's customization,
     * newest first; an empty list when the user has none.
     */
    static JSONObject matchedCars(Store store, AppRequest request) throws ApiError {
        JSONObject c = CUSTOMIZATIONS.get(request.opt("userid", ""));
        JSONArray list = new JSONArray();
        if (c != null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (JSONObject car : store.list("cars")) {
                if ("onSale".equals(car.getString("status")) && matches(store, c, car, year)) {
                    list.add(StartRequests.vehicleBean(store, request, car, null, null));
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("list", list);
        return AppRequest.ok(result);
    }

    static boolean matches(Store store, JSONObject c, JSONObject car, int year) {
        JSONObject model = store.model(car.getString("modelId"));
        String brand = c.getString("brandName");
        String serial = c.getString("serialName");
        String city = c.getString("cityId");
        long displacement = Math.round(Double.parseDouble(model.getString("displacement").replaceAll("[^0-9.]", "")) * 10);
        int age = year - Integer.parseInt(car.getString("registerDate").substring(0, 4));
        // The brand picker gives the brand, or the brand and series as one name (大众朗逸)
        return (brand == null || brand.equals("不限") || brand.equals(model.getString("brandName"))
                || brand.equals(model.getString("brandName") + model.getString("seriesName")))
                && (serial == null || serial.equals("不限") || serial.equals(model.getString("seriesName")))
                && ("0".equals(city) || city.equals(car.getString("cityId")))
                && within(PRICES[c.getIntValue("priceRange")], car.getLongValue("totalPrice"))
                && within(AGES[c.getIntValue("carAge")], age)
                && within(MILEAGES[c.getIntValue("mileage")], car.getLongValue("currentMileage"))
                && within(DISPLACEMENTS[c.getIntValue("displacement")], displacement)
                && is(LEVELS[c.getIntValue("carLevel")], model.getString("level"))
                && is(COLORS[c.getIntValue("carColor")], car.getString("vehicleColor"))
                && is(TRANSMISSIONS[c.getIntValue("transmission")], model.getString("transmissionType"))
                && is(SELLER_TYPES[c.getIntValue("location")], car.getString("sellerType"));
    }

    private static boolean within(long[] range, long value) {
        return (range[0] < 0 || value >= range[0]) && (range[1] < 0 || value <= range[1]);
    }

    private static boolean is(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** The insurer's welcome page for the partner user, or its error page when the signature is missing. */
    static String insurerPage(AppRequest request) {
        String user = request.opt("partner_userId", "");
        String sign = request.opt("sign", "");
        if (user.isEmpty() || !sign.matches("[0-9a-f]{32}")) {
            return "<html><body><h1>签名无效</h1></body></html>";
        }
        return "<html><head><title>车险</title></head><body><h1>欢迎, " + user + "</h1><p>渠道 "
                + request.opt("WT.mc_id", "") + " / " + request.opt("WT.port_id", "") + "</p></body></html>";
    }
}
