// Stand-in for the app's backend: the answers to the brand, series and model requests of the car finders.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 10016 brands, 10017 a brand's series, 10085 a series' models. Each answer is computed from the request's parameters and the
 * store, in the shape the app's readers parse.
 */
final class FinderRequests {

    /** Hot brands sent by 10016: BuyCarbyBrandActivityOptimize's hot panel shows two rows of four. */
    static final int HOT_BRANDS = 8;

    private FinderRequests() {
    }

    static void register() {
        BackendServer.register("10016", request -> brands(BackendServer.store(), request));
        BackendServer.register("10017", request -> series(BackendServer.store(), request));
        BackendServer.register("10085", request -> models(BackendServer.store(), request));
    }

    /**
     * 10016 (ApiUrls.getAreaUrl: appSrc, belongSystem, areaId when a city is chosen). Readers: the
     * brand finders and FilterByBrandView(Optimize): result {hotModels:[CarBrandsBean],
     * modelCount, abbrModels:[CarBrandsBean]}: every brand by initial; hot, the HOT_BRANDS brands
     * with most cars on sale in areaId (all cities without it), which must be a known city.
     */
    static JSONObject brands(Store store, AppRequest request) throws ApiError {
        String areaId = request.opt("areaId", null);
        if (areaId != null && !"0".equals(areaId)) {
            store.requireCity("areaId", areaId);
        }
        List<JSONObject> all = new ArrayList<JSONObject>(store.list("brands"));
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getString("initial").compareTo(b.getString("initial"));
            }
        });
        // Hot brands: the HOT_BRANDS with most cars on sale (in areaId when given), more cars first.
        final Map<String, Integer> onSale = new LinkedHashMap<String, Integer>();
        for (JSONObject car : store.list("cars")) {
            JSONObject model = store.model(car.getString("modelId"));
            if ("onSale".equals(car.getString("status")) && (areaId == null || "0".equals(areaId) || areaId.equals(car.getString("cityId")))) {
                onSale.merge(model.getString("brandId"), 1, Integer::sum);
            }
        }
        List<JSONObject> hot = new ArrayList<JSONObject>(all);
        Collections.sort(hot, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return onSale.getOrDefault(b.getString("brandId"), 0) - onSale.getOrDefault(a.getString("brandId"), 0);
            }
        });
        hot = hot.subList(0, Math.min(HOT_BRANDS, hot.size()));
        JSONArray abbr = new JSONArray();
        for (JSONObject b : all) {
            abbr.add(brandBean(request, b, hot.contains(b)));
        }
        JSONArray hotModels = new JSONArray();
        for (JSONObject b : hot) {
            hotModels.add(brandBean(request, b, true));
        }
        JSONObject result = new JSONObject(true);
        result.put("hotModels", hotModels);
        result.put("modelCount", String.valueOf(all.size()));
        result.put("abbrModels", abbr);
        return AppRequest.ok(result);
    }

    /** The keys of bean.CarBrandsBean; logoUrl is absolute, nameEn its picture name. */
    private static JSONObject brandBean(AppRequest request, JSONObject b, boolean isHot) {
        String id = b.getString("brandId");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("confusionId", id);
        o.put("name", b.getString("brandName"));
        o.put("abbr", b.getString("initial"));
        o.put("isHot", isHot ? "1" : "0");
        o.put("logoUrl", request.url("pic/brand/" + id + ".png"));
        o.put("nameEn", "brand" + id);
        return o;
    }

    /**
     * 10017 (ApiUrls.getModelUrl: modelId = the brand's id). Readers: the brand finders and
     * FilterByBrandView(Optimize): result [{name: the brand, carSerials:[CarSerialBean]}], the
     * brand's series in store order. An unknown brand is a bad parameter.
     */
    static JSONObject series(Store store, AppRequest request) throws ApiError {
        String brandId = request.require("modelId");
        JSONObject brand = store.find("brands", "brandId", brandId);
        if (brand == null) {
            throw ApiError.badParam("modelId", brandId);
        }
        JSONArray serials = new JSONArray();
        for (JSONObject s : store.list("series")) {
            if (brandId.equals(s.getString("brandId"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", s.getString("seriesId"));
                o.put("name", s.getString("seriesName"));
                o.put("modelId", brandId);
                o.put("modelName", brand.getString("brandName"));
                o.put("serialLogoUrl", request.url("pic/series/" + s.getString("seriesId") + ".png"));
                serials.add(o);
            }
        }
        JSONObject group = new JSONObject(true);
        group.put("name", brand.getString("brandName"));
        group.put("carSerials", serials);
        JSONArray result = new JSONArray();
        result.add(group);
        return AppRequest.ok(result);
    }

    /**
     * 10085 (ApiUrls.getCarSerialUrl: carSerialId). Reader: CarModelsListActivity: result
     * [{key: year, value:[CarModelsBean]}], newest year first. An unknown series is a bad parameter.
     */
    static JSONObject models(Store store, AppRequest request) throws ApiError {
        String seriesId = request.require("carSerialId");
        JSONObject series = store.find("series", "seriesId", seriesId);
        if (series == null) {
            throw ApiError.badParam("carSerialId", seriesId);
        }
        Map<String, JSONArray> byYear = new LinkedHashMap<String, JSONArray>();
        for (JSONObject m : store.list("models")) {
            if (seriesId.equals(m.getString("seriesId"))) {
                String year = m.getString("yearStyle");
                if (!byYear.containsKey(year)) {
                    byYear.put(year, new JSONArray());
                }
                JSONObject o = new JSONObject(true);
                o.put("id", m.getString("modelId"));
                o.put("trimName", m.getString("modelName"));
                o.put("productionYear", year);
                o.put("displacement", m.getString("displacement"));
                o.put("bsxlx", m.getString("transmissionType"));
                o.put("carSerialId", seriesId);
                o.put("carSerialName", series.getString("seriesName"));
                o.put("carLevel", series.getString("level"));
                o.put("zdjj", m.getString("guidePrice"));
                byYear.get(year).add(o);
            }
        }
        List<String> years = new ArrayList<String>(byYear.keySet());
        Collections.sort(years, Collections.reverseOrder());
        JSONArray result = new JSONArray();
        for (String year : years) {
            JSONObject group = new JSONObject(true);
            group.put("key", year);
            group.put("value", byYear.get(year));
            result.add(group);
        }
        return AppRequest.ok(result);
    }
}
