// Stand-in for the app's backend: the answers to the requests the app makes when it starts.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 10065 city list, 10075 version check, 10022 Buy home, 10021 Sell home, and the help pages
 * /m/help/<name>.html that banners open. Each answer is computed from the request's parameters
 * and the store, in the shape the app's reader parses.
 */
final class StartRequests {

    /** Cars on the Buy home's "latest" list. */
    static final int BUY_HOME_CARS = 10;
    /** Owner words and deals sent to the Sell home (it keeps the first four of each). */
    static final int SELL_HOME_ROWS = 10;
    /** The banner slot of the Buy home; 10022 carries no bannerType. */
    static final String BUY_HOME_BANNER_TYPE = "1";

    private StartRequests() {
    }

    static void register() {
        BackendServer.register("10065", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return cityList(BackendServer.store(), request);
            }
        });
        BackendServer.register("10075", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return versionCheck(BackendServer.store(), request);
            }
        });
        BackendServer.register("10022", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return buyHome(BackendServer.store(), request);
            }
        });
        BackendServer.register("10021", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return sellHome(BackendServer.store(), request);
            }
        });
        BackendServer.registerPath("/m/help/", (path, request) -> helpPage(BackendServer.store(), path));
    }

    /** /m/help/<name>.html: the store's help page of that path (its title and lines), or 404. */
    static PageHandler.Page helpPage(Store store, String path) {
        JSONObject page = store.find("helpPages", "path", path.substring(1));
        return page == null ? PageHandler.html(404, "无此页面", Collections.<String>emptyList())
                : PageHandler.html(200, page.getString("title"), page.getJSONArray("lines").toJavaList(String.class));
    }

    /**
     * 10065 (ApiUrls.getHomeListUrl: cityType, belongSystem, appSrc). Readers: MainActivity (keeps
     * the body as cityJson), CitySelectActivity, BuyFragment, AppUtil.getCityAreaId:
     * {"result":{"result":[CityBean...],"hotCitys":[CityBean...]}}, cities by pinyin, hot cities by
     * their order. cityType and belongSystem filter when given.
     */
    static JSONObject cityList(Store store, AppRequest request) throws ApiError {
        String cityType = request.code("cityType");
        String belongSystem = request.code("belongSystem");
        List<JSONObject> cities = new ArrayList<JSONObject>();
        for (JSONObject c : store.list("cities")) {
            if (cityType != null && !cityType.equals(c.getString("cityType"))) {
                continue;
            }
            if (belongSystem != null && !belongSystem.equals(c.getString("belongSystem"))) {
                continue;
            }
            cities.add(c);
        }
        Collections.sort(cities, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getString("areaPinyin").compareTo(b.getString("areaPinyin"));
            }
        });
        JSONArray all = new JSONArray();
        List<JSONObject> hot = new ArrayList<JSONObject>();
        for (JSONObject c : cities) {
            all.add(cityBean(c));
            if (c.getBooleanValue("hot")) {
                hot.add(c);
            }
        }
        sortByOrder(hot, "hotOrder");
        JSONArray hotCitys = new JSONArray();
        for (JSONObject c : hot) {
            hotCitys.add(cityBean(c));
        }
        JSONObject result = new JSONObject(true);
        result.put("result", all);
        result.put("hotCitys", hotCitys);
        return AppRequest.ok(result);
    }

    /** The keys of bean.CityBean. */
    private static JSONObject cityBean(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("areaId"));
        o.put("areaId", c.getString("areaId"));
        o.put("name", c.getString("name"));
        o.put("areaPinyin", c.getString("areaPinyin"));
        o.put("bigAreaName", c.getString("bigAreaName"));
        o.put("bigAreaCode", c.getString("bigAreaCode"));
        o.put("phoneAreaCode", c.getString("phoneAreaCode"));
        o.put("parentId", c.getString("parentId"));
        return o;
    }

    /**
     * 10075 (ApiUrls.getVersionUrl: appSrc, belongSystem, versionType, versionSeq = the installed
     * versionCode). Readers: MainActivity, MyCarMoreActivity's VersionCheckCallback, both into
     * VersionUpdateBean: result {maxVersion, versionName, url (".../app-<name>.apk"),
     * versionContent, versionSize, isForceUpgrade, isUrgencyVersion}. The newest release of the
     * asked type; forced or urgent when any release newer than versionSeq is. No release of that
     * type: an empty result.
     */
    static JSONObject versionCheck(Store store, AppRequest request) throws ApiError {
        String versionType = request.code("versionType");
        String belongSystem = request.code("belongSystem");
        String appSrc = request.code("appSrc");
        request.require("versionSeq");
        int installed = request.intParam("versionSeq", 0);
        JSONObject newest = null;
        boolean force = false;
        boolean urgent = false;
        for (JSONObject v : store.list("versions")) {
            if ((versionType != null && !versionType.equals(v.getString("versionType")))
                    || (belongSystem != null && !belongSystem.equals(v.getString("belongSystem")))
                    || (appSrc != null && !appSrc.equals(v.getString("appSrc")))) {
                continue;
            }
            int seq = v.getIntValue("versionSeq");
            if (newest == null || seq > newest.getIntValue("versionSeq")) {
                newest = v;
            }
            if (seq > installed) {
                force |= v.getBooleanValue("forceUpgrade");
                urgent |= v.getBooleanValue("urgency");
            }
        }
        JSONObject result = new JSONObject(true);
        if (newest != null) {
            result.put("maxVersion", newest.getIntValue("versionSeq"));
            result.put("versionName", newest.getString("versionName"));
            result.put("url", request.url("download/app-" + newest.getString("versionName") + ".apk"));
            result.put("versionContent", newest.getString("versionContent"));
            result.put("versionSize", newest.getString("versionSize"));
            result.put("isForceUpgrade", force);
            result.put("isUrgencyVersion", urgent);
        }
        return AppRequest.ok(result);
    }

    /**
     * 10022 (ApiUrls.getCityScopedUrl: appSrc, sellerCityCode when a city is chosen, then
     * BuyFragment adds latitude and longitude, empty before a fix). Reader: BuyFragment.onResult:
     * result {bannerList:[SkipTypeBannerBean + imgUrl1], itemList:[VehicleInfoBean]}: the Buy
     * home banners for all cities and the city, and the city's newest cars on sale (all cities
     * without sellerCityCode), with their distance from the given point.
     */
    static JSONObject buyHome(Store store, AppRequest request) throws ApiError {
        String cityId = request.opt("sellerCityCode", null);
        if (cityId != null) {
            store.requireCity("sellerCityCode", cityId);
        }
        Double lat = request.doubleParam("latitude");
        Double lng = request.doubleParam("longitude");

        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : store.list("cars")) {
            if ("onSale".equals(car.getString("status")) && (cityId == null || cityId.equals(car.getString("cityId")))) {
                cars.add(car);
            }
        }
        sortNewestFirst(cars, "putonDate");
        JSONArray itemList = new JSONArray();
        for (int i = 0; i < cars.size() && i < BUY_HOME_CARS; i++) {
            itemList.add(vehicleBean(store, request, cars.get(i), lat, lng));
        }
        JSONObject result = new JSONObject(true);
        result.put("bannerList", banners(store, request, BUY_HOME_BANNER_TYPE, cityId));
        result.put("itemList", itemList);
        return AppRequest.ok(result);
    }

    /** A car in the keys of bean.VehicleInfoBean (dates as milliseconds, prices in yuan). */
    static JSONObject vehicleBean(Store store, AppRequest request, JSONObject car, Double lat, Double lng) {
        JSONObject model = store.model(car.getString("modelId"));
        JSONObject city = store.city(car.getString("cityId"));
        JSONObject o = new JSONObject(true);
        o.put("itemNo", car.getString("itemNo"));
        o.put("tocItemId", car.getString("tocItemId"));
        o.put("transNo", car.getString("transNo"));
        o.put("tocBrandId", model.getString("brandId"));
        o.put("tocModelId", model.getString("modelId"));
        o.put("brandName", model.getString("brandName"));
        o.put("modelName", model.getString("seriesName"));
        String full = model.getString("brandName") + " " + model.getString("seriesName") + " " + model.getString("modelName");
        o.put("vehicleName", full);
        o.put("vehicleModelAll", full);
        o.put("yearStyle", model.getString("yearStyle"));
        o.put("displacement", model.getString("displacement"));
        o.put("transmissionType", model.getString("transmissionType"));
        o.put("vehicleLevel", model.getString("level"));
        o.put("vehicleColor", car.getString("vehicleColor"));
        o.put("totalPrice", car.getLongValue("totalPrice"));
        o.put("salePrice", car.getLongValue("totalPrice"));
        o.put("marketPrice", model.getLongValue("guidePrice"));
        o.put("currentMileage", car.getLongValue("currentMileage"));
        o.put("registerDate", Store.month(car.getString("registerDate")));
        o.put("putonDate", car.getString("putonDate"));
        o.put("vehicleLocationCode", car.getString("cityId"));
        o.put("vehicleLocationName", city == null ? "" : city.getString("name"));
        o.put("vehicleLongitude", car.getString("lng"));
        o.put("vehicleLatitude", car.getString("lat"));
        o.put("sellerType", car.getString("sellerType"));
        JSONObject shop = store.find("shops", "sellerId", car.getString("sellerId"));
        if (shop != null) {
            o.put("sellerId", shop.getString("sellerId"));
            o.put("sellerName", shop.getString("sellerName"));
            o.put("sellerLocation", shop.getString("address"));
            o.put("sellerPhone", shop.getString("phone"));
        }
        String pic = request.url(car.getString("pic"));
        o.put("standardPicUrl", pic);
        o.put("middleStandardPicUrl", pic);
        o.put("smallStandardPicUrl", pic + "?w=160&h=120");
        o.put("smallPicURL", pic + "?w=160&h=120");
        if (lat != null && lng != null && car.containsKey("lat") && car.containsKey("lng")) {
            double km = Store.distanceKm(lat, lng, car.getDoubleValue("lat"), car.getDoubleValue("lng"));
            o.put("distance", String.format("%.1fkm", km));
        }
        return o;
    }

    /** Banners of one slot for all cities ("0") and the given city, by bannerOrder. */
    static JSONArray banners(Store store, AppRequest request, String bannerType, String cityId) {
        List<JSONObject> picked = new ArrayList<JSONObject>();
        for (JSONObject b : store.list("banners")) {
            String area = b.getString("areaId");
            if (bannerType.equals(b.getString("bannerType")) && ("0".equals(area) || area.equals(cityId))) {
                picked.add(b);
            }
        }
        sortByOrder(picked, "bannerOrder");
        JSONArray out = new JSONArray();
        for (JSONObject b : picked) {
            JSONObject o = new JSONObject(true);
            o.put("bannerId", b.getString("bannerId"));
            o.put("bannerTitle", b.getString("bannerTitle"));
            o.put("bannerOrder", b.getString("bannerOrder"));
            o.put("imgUrl1", request.url(b.getString("imgUrl1")));
            // skipType 4 names a screen of the app (a jump title), not a page
            o.put("imgHref", "4".equals(b.getString("skipType")) ? b.getString("imgHref") : request.url(b.getString("imgHref")));
            o.put("skipType", b.getString("skipType"));
            o.put("nativeId", b.getString("nativeId"));
            if (b.containsKey("itemNo")) {
                o.put("itemNo", b.getJSONArray("itemNo"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * 10021 (ApiUrls.getRecommendUrl: appSrc, bannerType, sort, belongSystem, recommendedFlag,
     * paramCode, paramType, areaId when a city is chosen). Reader: SellDataCallback: result
     * {carOwnerSaidList:{pageRcds,totalCount}, historySell:{historySellList,historySellQuantity},
     * bannerList, storeList (one store: the city's nearest), storeSummarize:{storeCount,
     * overideCityCount}, staticsNoticeInfo:[{paramContentShow}]}. Owner words filtered by
     * recommendedFlag, newest first; deals of the city (all without areaId) ordered by sort
     * ("field" or "field:asc|desc"; fields lowBiddingTime, biddingResult, mileage,
     * regisrationDate); notices by paramCode/paramType/belongSystem.
     */
    static JSONObject sellHome(Store store, AppRequest request) throws ApiError {
        String cityId = request.opt("areaId", null);
        JSONObject city = cityId == null ? null : store.requireCity("areaId", cityId);
        String bannerType = request.code("bannerType");
        String recommendedFlag = request.code("recommendedFlag");
        Comparator<JSONObject> dealOrder = dealOrder(request.opt("sort", "lowBiddingTime:desc"));

        JSONObject result = new JSONObject(true);

        // Owner words
        List<JSONObject> words = new ArrayList<JSONObject>();
        for (JSONObject w : store.list("ownerWords")) {
            if (recommendedFlag == null || recommendedFlag.equals(w.getString("recommendedFlag"))) {
                words.add(w);
            }
        }
        sortNewestFirst(words, "infoDate");
        JSONArray pageRcds = new JSONArray();
        for (int i = 0; i < words.size() && i < SELL_HOME_ROWS; i++) {
            pageRcds.add(userWordBean(request, words.get(i)));
        }
        JSONObject said = new JSONObject(true);
        said.put("pageRcds", pageRcds);
        said.put("totalCount", String.valueOf(words.size()));
        result.put("carOwnerSaidList", said);

        // Deals done
        List<JSONObject> deals = new ArrayList<JSONObject>();
        for (JSONObject d : store.list("deals")) {
            if (cityId == null || cityId.equals(d.getString("cityId"))) {
                deals.add(d);
            }
        }
        Collections.sort(deals, dealOrder);
        JSONArray historySellList = new JSONArray();
        for (int i = 0; i < deals.size() && i < SELL_HOME_ROWS; i++) {
            historySellList.add(dealBean(store, request, deals.get(i)));
        }
        JSONObject historySell = new JSONObject(true);
        historySell.put("historySellList", historySellList);
        historySell.put("historySellQuantity", String.valueOf(deals.size()));
        result.put("historySell", historySell);

        // Banners
        result.put("bannerList", bannerType == null ? new JSONArray() : banners(store, request, bannerType, cityId));

        // The store nearest to the city's centre; the first store without a city.
        List<JSONObject> stores = store.list("stores");
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JSONObject s : stores) {
            if (city == null) {
                nearest = s;
                break;
            }
            double km = Store.distanceKm(city.getDoubleValue("lat"), city.getDoubleValue("lng"),
                    s.getDoubleValue("localY"), s.getDoubleValue("localX"));
            if (km < best) {
                best = km;
                nearest = s;
            }
        }
        if (nearest != null) {
            result.put("storeList", storeBean(store, request, nearest));
        }
        Set<String> storeCities = new LinkedHashSet<String>();
        for (JSONObject s : stores) {
            storeCities.add(s.getString("cityId"));
        }
        JSONObject summary = new JSONObject(true);
        summary.put("storeCount", String.valueOf(stores.size()));
        summary.put("overideCityCount", String.valueOf(storeCities.size()));
        result.put("storeSummarize", summary);

        // Notices
        result.put("staticsNoticeInfo", paramList(store, request));
        return AppRequest.ok(result);
    }

    /** The params of paramCode, paramType and belongSystem (each when given), by paramOrder, as {paramCode, paramType, paramContentShow}. */
    static JSONArray paramList(Store store, AppRequest request) throws ApiError {
        String paramCode = request.code("paramCode");
        String paramType = request.code("paramType");
        String belongSystem = request.code("belongSystem");
        List<JSONObject> params = new ArrayList<JSONObject>();
        for (JSONObject p : store.list("params")) {
            if ((paramCode == null || paramCode.equals(p.getString("paramCode")))
                    && (paramType == null || paramType.equals(p.getString("paramType")))
                    && (belongSystem == null || belongSystem.equals(p.getString("belongSystem")))) {
                params.add(p);
            }
        }
        sortByOrder(params, "paramOrder");
        JSONArray out = new JSONArray();
        for (JSONObject p : params) {
            JSONObject o = new JSONObject(true);
            o.put("paramCode", p.getString("paramCode"));
            o.put("paramType", p.getString("paramType"));
            o.put("paramContentShow", p.getString("paramContentShow"));
            out.add(o);
        }
        return out;
    }

    /** The keys of bean.SellUserWordBean; infoDate in milliseconds as a string. */
    static JSONObject userWordBean(AppRequest request, JSONObject w) {
        JSONObject o = new JSONObject(true);
        o.put("infoId", w.getString("infoId"));
        o.put("infoName", w.getString("infoName"));
        o.put("infoType", w.getString("infoType"));
        o.put("infoInstruction", w.getString("infoInstruction"));
        o.put("infoContent", w.getString("infoContent"));
        o.put("infoDate", String.valueOf(Store.day(w.getString("infoDate"))));
        o.put("infoPicture", request.url(w.getString("infoPicture")));
        o.put("infoUrl", request.url(w.getString("infoUrl")));
        o.put("recommendedFlag", w.getString("recommendedFlag"));
        return o;
    }

    /**
     * A deal as HistoryTurnOverListBean reads it: numbers as strings (mileage and biddingResult
     * whole, regisrationDate in milliseconds), carTypeFullName beginning with brandName then
     * carSeriesName (TurnOverAdapter cuts both off it).
     */
    static JSONObject dealBean(Store store, AppRequest request, JSONObject d) {
        JSONObject model = store.model(d.getString("modelId"));
        JSONObject o = new JSONObject(true);
        o.put("queryUuid", d.getString("queryUuid"));
        o.put("brandName", model.getString("brandName"));
        o.put("carSeriesName", model.getString("seriesName"));
        o.put("carTypeFullName", model.getString("brandName") + model.getString("seriesName") + " " + model.getString("modelName"));
        o.put("mileage", String.valueOf(d.getLongValue("mileage")));
        o.put("regisrationDate", String.valueOf(Store.month(d.getString("regisrationDate"))));
        o.put("biddingResult", String.valueOf(d.getLongValue("biddingResult")));
        o.put("lowBiddingTime", String.valueOf(Store.time(d.getString("lowBiddingTime"))));
        o.put("carAddr", d.getString("carAddr"));
        o.put("smallPicURL", request.url(d.getString("pic")));
        return o;
    }

    /** The keys SellDataCallback and bean.SellStroeBean read; localX is the longitude, localY the latitude. */
    static JSONObject storeBean(Store store, AppRequest request, JSONObject s) {
        JSONObject city = store.city(s.getString("cityId"));
        JSONObject o = new JSONObject(true);
        o.put("storeId", s.getString("storeId"));
        o.put("cityName", city == null ? "" : city.getString("name"));
        o.put("storeName", s.getString("storeName"));
        o.put("storeAddr", s.getString("storeAddr"));
        o.put("localX", s.getString("localX"));
        o.put("localY", s.getString("localY"));
        o.put("workStartTime", s.getString("workStartTime"));
        o.put("workEndTime", s.getString("workEndTime"));
        o.put("nonWorkdays2", s.getString("nonWorkdays2"));
        o.put("smallPicURL", request.url(s.getString("smallPicURL")));
        return o;
    }

    /** "field" (ascending) or "field:asc" / "field:desc" over the deals' sortable fields. */
    static Comparator<JSONObject> dealOrder(String sort) throws ApiError {
        String[] parts = sort.split(":");
        final String field = parts[0].trim();
        String dir = parts.length > 1 ? parts[1].trim() : "asc";
        if (!dir.equals("asc") && !dir.equals("desc")) {
            throw ApiError.badParam("sort", sort);
        }
        final boolean desc = dir.equals("desc");
        if (!field.equals("lowBiddingTime") && !field.equals("biddingResult") && !field.equals("mileage")
                && !field.equals("regisrationDate")) {
            throw ApiError.badParam("sort", sort);
        }
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(key(a), key(b));
                return desc ? -c : c;
            }

            private long key(JSONObject d) {
                if (field.equals("lowBiddingTime")) {
                    return Store.time(d.getString("lowBiddingTime"));
                }
                if (field.equals("regisrationDate")) {
                    return Store.month(d.getString("regisrationDate"));
                }
                return d.getLongValue(field);
            }
        };
    }

    /** Sorts the records by an int order field of theirs, smallest first. */
    static void sortByOrder(List<JSONObject> records, final String field) {
        Collections.sort(records, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue(field) - b.getIntValue(field);
            }
        });
    }

    /** Sorts the records by a date field of theirs, newest first. */
    static void sortNewestFirst(List<JSONObject> records, final String field) {
        Collections.sort(records, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(Store.day(b.getString(field)), Store.day(a.getString(field)));
            }
        });
    }
}
