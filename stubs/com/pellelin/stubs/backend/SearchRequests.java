// Stand-in for the app's backend: the answers to the search screens' requests.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 10034 hot series, 10002 keyword suggestions, 10087 the paged car list (the Buy tab's, the
 * search's and the detail screen's nearby cars). Each answer is computed from the request's
 * parameters and the store.
 */
final class SearchRequests {

    /** Suggestions sent for one keyword. */
    static final int SUGGESTIONS = 10;

    private SearchRequests() {
    }

    static void register() {
        BackendServer.register("10034", request -> hotSeries(BackendServer.store(), request));
        BackendServer.register("10002", request -> suggestions(BackendServer.store(), request));
        BackendServer.register("10087", request -> carPage(BackendServer.store(), request));
    }

    /**
     * 10034 (ApiUrls.getSeriesUrl: appSrc, seriesType, belongSystem, areaId). Reader:
     * SearchCarResponseCallback: result [{seriesName...}]. The series with cars on sale in the area
     * (all areas for "0" or none), most cars first.
     */
    static JSONObject hotSeries(Store store, AppRequest request) throws ApiError {
        request.code("seriesType");
        String areaId = request.opt("areaId", "0");
        if (!"0".equals(areaId)) {
            store.requireCity("areaId", areaId);
        }
        final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JSONObject car : store.list("cars")) {
            if ("onSale".equals(car.getString("status")) && ("0".equals(areaId) || areaId.equals(car.getString("cityId")))) {
                String seriesId = store.model(car.getString("modelId")).getString("seriesId");
                Integer n = counts.get(seriesId);
                counts.put(seriesId, n == null ? 1 : n + 1);
            }
        }
        List<String> ids = new ArrayList<String>(counts.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return counts.get(b) - counts.get(a);
            }
        });
        JSONArray result = new JSONArray();
        for (String id : ids) {
            JSONObject series = store.find("series", "seriesId", id);
            JSONObject brand = store.find("brands", "brandId", series.getString("brandId"));
            JSONObject o = new JSONObject(true);
            o.put("seriesId", id);
            o.put("seriesName", series.getString("seriesName"));
            o.put("brandId", brand.getString("brandId"));
            o.put("brandName", brand.getString("brandName"));
            o.put("carCount", counts.get(id));
            result.add(o);
        }
        return AppRequest.ok(result);
    }

    /**
     * 10002 (ApiUrls.getKeywordUrl: appSrc, keyWord). Reader: SearchCarResponseCallback: result
     * [{displayName}]. Brands, then series ("brand series"), then models ("brand series model")
     * whose name holds every word of the keyword, at most {@link #SUGGESTIONS}.
     */
    static JSONObject suggestions(Store store, AppRequest request) throws ApiError {
        String keyWord = request.require("keyWord");
        List<String> names = new ArrayList<String>();
        for (JSONObject b : store.list("brands")) {
            names.add(b.getString("brandName"));
        }
        for (JSONObject s : store.list("series")) {
            names.add(store.find("brands", "brandId", s.getString("brandId")).getString("brandName") + " "
                    + s.getString("seriesName"));
        }
        for (JSONObject m : store.list("models")) {
            names.add(fullName(store.model(m.getString("modelId"))));
        }
        JSONArray result = new JSONArray();
        for (String name : names) {
            if (result.size() < SUGGESTIONS && matches(name, keyWord)) {
                JSONObject o = new JSONObject(true);
                o.put("displayName", name);
                result.add(o);
            }
        }
        return AppRequest.ok(result);
    }

    /**
     * 10087 (ApiUrls.getCarPageUrl and the lists' filter fragments): appSrc, pageNo, pageSize,
     * sorts ("field:asc|desc" over putonDate, totalPrice, registerDate, currentMileage,
     * vehicleLocation), sellerCityCode, keywords, brandName, modelName (the series),
     * priceLower/UpperLimit (yuan), ageLower/UpperLimit (years), mileageLower/UpperLimit (km),
     * transmissionType (0 manual, 1 automatic), displacementLower/UpperLimit (litres), sellerType,
     * vehicleType(s) (body types: SUV, MPV, else 轿车) and vehicleLevel(s) (levels), comma lists,
     * filterItemNos (left out), latitude and longitude (distance). Readers: the car lists and
     * VehicleDetailNearCarListener (getNearbyCarsUrl: sorts=vehicleLocation:asc, no page):
     * result {list:[VehicleInfoBean], count:"<all matches>"}; countFlag=1 sends the count alone.
     */
    static JSONObject carPage(Store store, AppRequest request) throws ApiError {
        Double lat = request.doubleParam("latitude");
        Double lng = request.doubleParam("longitude");
        List<JSONObject> cars = matching(store, request);
        Collections.sort(cars, carOrder(request.opt("sorts", "putonDate:desc"), lat, lng));
        JSONObject result = new JSONObject(true);
        result.put("count", String.valueOf(cars.size()));
        if (!"1".equals(request.get("countFlag"))) {
            JSONArray list = new JSONArray();
            for (JSONObject car : page(request, 10, cars)) {
                list.add(StartRequests.vehicleBean(store, request, car, lat, lng));
            }
            result.put("list", list);
        }
        return AppRequest.ok(result);
    }

    /**
     * The cars on sale that fit every filter of 10087 that the request gives (10013 and 10009
     * take the same filters), in store order.
     */
    static List<JSONObject> matching(Store store, AppRequest request) throws ApiError {
        String cityId = request.opt("sellerCityCode", "0");
        if (!"0".equals(cityId)) {
            store.requireCity("sellerCityCode", cityId);
        }
        String keywords = request.opt("keywords", null);
        String brandName = request.opt("brandName", null);
        String seriesName = request.opt("modelName", null);
        String transmission = request.code("transmissionType");
        String sellerType = request.code("sellerType");
        String types = request.opt("vehicleType", request.opt("vehicleTypes", null));
        String levels = request.opt("vehicleLevel", request.opt("vehicleLevels", null));
        List<String> left = Arrays.asList(request.opt("filterItemNos", "").split(","));
        double now = System.currentTimeMillis();
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : store.list("cars")) {
            JSONObject model = store.model(car.getString("modelId"));
            double ageYears = (now - Store.month(car.getString("registerDate"))) / (365.25 * 24 * 3600 * 1000);
            String level = model.getString("level");
            String body = level.equals("SUV") || level.equals("MPV") ? level : "轿车";
            if ("onSale".equals(car.getString("status"))
                    && ("0".equals(cityId) || cityId.equals(car.getString("cityId")))
                    && (keywords == null || matches(fullName(model), keywords))
                    && (brandName == null || brandName.equals(model.getString("brandName")))
                    && (seriesName == null || seriesName.equals(model.getString("seriesName")))
                    && within(request, "price", car.getDoubleValue("totalPrice"))
                    && within(request, "age", ageYears)
                    && within(request, "mileage", car.getDoubleValue("currentMileage"))
                    && within(request, "displacement", litres(model))
                    && (transmission == null || model.getString("transmissionType").equals("1".equals(transmission) ? "自动" : "手动"))
                    && (sellerType == null || sellerType.equals(car.getString("sellerType")))
                    && (types == null || Arrays.asList(types.split(",")).contains(body))
                    && (levels == null || Arrays.asList(levels.split(",")).contains(level))
                    && !left.contains(car.getString("itemNo"))) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** The records of page pageNo (from 1) of pageSize records (defaultSize when absent). */
    static List<JSONObject> page(AppRequest request, int defaultSize, List<JSONObject> all) throws ApiError {
        int pageNo = request.intParam("pageNo", 1);
        int pageSize = request.intParam("pageSize", defaultSize);
        if (pageNo < 1 || pageSize < 1) {
            throw ApiError.badParam("pageNo/pageSize", pageNo + "/" + pageSize);
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** The model's displacement in litres ("1.8T" is 1.8). */
    static double litres(JSONObject model) {
        return Double.parseDouble(model.getString("displacement").replaceAll("[^0-9.]", ""));
    }

    /** "brand series model", the text a keyword is looked for in. */
    private static String fullName(JSONObject model) {
        return model.getString("brandName") + " " + model.getString("seriesName") + " " + model.getString("modelName");
    }

    /** True when the text holds every word of the keywords, letters in any case. */
    static boolean matches(String text, String keywords) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String word : keywords.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!t.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** &lt;name&gt;LowerLimit &lt;= value &lt; &lt;name&gt;UpperLimit, each bound when given. */
    static boolean within(AppRequest request, String name, double value) throws ApiError {
        Double lower = request.doubleParam(name + "LowerLimit");
        Double upper = request.doubleParam(name + "UpperLimit");
        return (lower == null || value >= lower) && (upper == null || value < upper);
    }

    /** "field:asc|desc" over the cars' sortable fields; vehicleLocation is the distance from lat/lng. */
    static Comparator<JSONObject> carOrder(String sorts, final Double lat, final Double lng) throws ApiError {
        String[] parts = sorts.split(":");
        final String field = parts[0].trim();
        String dir = parts.length > 1 ? parts[1].trim() : "asc";
        if (!Arrays.asList("putonDate", "totalPrice", "registerDate", "currentMileage", "vehicleLocation").contains(field)
                || !(dir.equals("asc") || dir.equals("desc")) || (field.equals("vehicleLocation") && (lat == null || lng == null))) {
            throw ApiError.badParam("sorts", sorts);
        }
        final boolean desc = dir.equals("desc");
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(key(a), key(b));
                if (c == 0) {
                    c = a.getString("itemNo").compareTo(b.getString("itemNo"));
                }
                return desc ? -c : c;
            }

            private double key(JSONObject car) {
                if (field.equals("putonDate")) {
                    return Store.day(car.getString("putonDate"));
                }
                if (field.equals("registerDate")) {
                    return Store.month(car.getString("registerDate"));
                }
                if (field.equals("vehicleLocation")) {
                    return Store.distanceKm(lat, lng, car.getDoubleValue("lat"), car.getDoubleValue("lng"));
                }
                return car.getDoubleValue(field);
            }
        };
    }
}
