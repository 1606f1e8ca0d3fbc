// Stand-in for the app's backend: the answers to the Buy tab's theme and banner lists.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 10013 theme list, 10009 banner cars or car count. Lists hold the store's cars on sale, in the
 * keys of bean.VehicleInfoBean (StartRequests.vehicleBean), filtered as the 10087 list
 * (SearchRequests.matching).
 */
final class BuyRequests {

    private BuyRequests() {
    }

    static void register() {
        BackendServer.register("10013", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return themeList(BackendServer.store(), request);
            }
        });
        BackendServer.register("10009", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return sellerCars(BackendServer.store(), request);
            }
        });
    }

    /**
     * 10013 (ApiUrls.getItemTypeUrl: itemType, sellerCityCode, count when the caller appends it).
     * Readers: SecondHandVehicleListByThemeActivity, HotRecommendResponseHandler (itemType 6 with
     * count=4), SellBookedSuccessActivity (itemType 6, count=5): result [VehicleInfoBean], the
     * city's cars on sale (all cities without it) that fit the theme of that itemType in the
     * store's "themes" (6, the recommended cars, has no condition), newest first, at most count.
     */
    static JSONObject themeList(Store store, AppRequest request) throws ApiError {
        String itemType = request.code("itemType");
        JSONObject theme = store.find("themes", "itemType", itemType);
        if (theme == null) {
            throw ApiError.badParam("itemType", itemType);
        }
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : SearchRequests.matching(store, request)) {
            JSONObject model = store.model(car.getString("modelId"));
            long price = car.getLongValue("totalPrice");
            if (theme.containsKey("sellerType") && !theme.getString("sellerType").equals(car.getString("sellerType"))
                    || theme.containsKey("level") && !theme.getString("level").equals(model.getString("level"))
                    || theme.containsKey("priceMin") && price < theme.getLongValue("priceMin")
                    || theme.containsKey("priceMax") && price >= theme.getLongValue("priceMax")
                    || theme.containsKey("mileageMax") && car.getLongValue("currentMileage") >= theme.getLongValue("mileageMax")) {
                continue;
            }
            cars.add(car);
        }
        Collections.sort(cars, SearchRequests.carOrder("putonDate:desc", null, null));
        int count = request.intParam("count", cars.size());
        return AppRequest.ok(beans(store, request, cars.subList(0, Math.max(0, Math.min(count, cars.size())))));
    }

    /**
     * 10009 (ApiUrls.getSellerCarListUrl): with itemNo (a banner's cars, AdsSkipType2Activity)
     * result is an object of those cars on sale keyed by itemNo; else (the brand and price
     * screens) the count of the sellerCityCode city's cars on sale, all cities without it, as a
     * string.
     */
    static JSONObject sellerCars(Store store, AppRequest request) throws ApiError {
        String itemNos = request.opt("itemNo", null);
        if (itemNos == null) {
            return AppRequest.ok(String.valueOf(SearchRequests.matching(store, request).size()));
        }
        JSONObject result = new JSONObject(true);
        for (String itemNo : itemNos.split(",")) {
            JSONObject car = store.find("cars", "itemNo", itemNo.trim());
            if (car == null) {
                throw ApiError.badParam("itemNo", itemNos);
            }
            if ("onSale".equals(car.getString("status"))) {
                result.put(car.getString("itemNo"), StartRequests.vehicleBean(store, request, car, null, null));
            }
        }
        return AppRequest.ok(result);
    }

    private static JSONArray beans(Store store, AppRequest request, List<JSONObject> cars) throws ApiError {
        Double lat = request.doubleParam("latitude");
        Double lng = request.doubleParam("longitude");
        JSONArray out = new JSONArray();
        for (JSONObject car : cars) {
            out.add(StartRequests.vehicleBean(store, request, car, lat, lng));
        }
        return out;
    }
}
