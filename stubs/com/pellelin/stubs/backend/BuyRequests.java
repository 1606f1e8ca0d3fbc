// Stand-in for the app's backend: the answers to the Buy tab's lists and the "leave your phone" requests.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 10087 paged car list, 10013 theme list, 10009 banner cars or car count, 10067 message, 10086
 * clue. Lists hold the store's cars on sale, in the keys of bean.VehicleInfoBean
 * (StartRequests.vehicleBean). Messages and clues that users leave are kept while it runs.
 */
final class BuyRequests {

    /** What users left: 10067 messages and 10086 clues, each the request's parameters. */
    static final List<JSONObject> MESSAGES = Collections.synchronizedList(new ArrayList<JSONObject>());
    static final List<JSONObject> CLUES = Collections.synchronizedList(new ArrayList<JSONObject>());

    private BuyRequests() {
    }

    static void register() {
        BackendServer.register("10087", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return carPage(BackendServer.store(), request);
            }
        });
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
        BackendServer.register("10067", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return keep(MESSAGES, request, "msgType");
            }
        });
        BackendServer.register("10086", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return keep(CLUES, request, "clueSourceCode");
            }
        });
    }

    /**
     * 10087 (ApiUrls.getCarPageUrl / getCarPageNoCityUrl and the lists' filter fragments):
     * result {list:[VehicleInfoBean], count:"N"}: page pageNo (from 1) of pageSize cars matching
     * every filter given, ordered by sorts ("field:asc|desc"), count = all that match.
     */
    static JSONObject carPage(Store store, AppRequest request) throws ApiError {
        int pageNo = request.intParam("pageNo", 1);
        int pageSize = request.intParam("pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw ApiError.badParam("pageNo/pageSize", pageNo + "/" + pageSize);
        }
        List<JSONObject> cars = matching(store, request);
        Collections.sort(cars, carOrder(store, request.opt("sorts", "putonDate:desc")));
        int from = Math.min(cars.size(), (pageNo - 1) * pageSize);
        JSONArray list = beans(store, request, cars.subList(from, Math.min(cars.size(), from + pageSize)));
        JSONObject result = new JSONObject(true);
        result.put("list", list);
        result.put("count", String.valueOf(cars.size()));
        return AppRequest.ok(result);
    }

    /**
     * 10013 (ApiUrls.getItemTypeUrl: itemType, sellerCityCode): result [VehicleInfoBean], the
     * city's cars on sale (all cities without it) that fit the theme of that itemType in the
     * store's "themes", newest first; the first count of them when count is given.
     */
    static JSONObject themeList(Store store, AppRequest request) throws ApiError {
        String itemType = request.code("itemType");
        JSONObject theme = store.find("themes", "itemType", itemType);
        if (theme == null) {
            throw ApiError.badParam("itemType", itemType);
        }
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : matching(store, request)) {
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
        Collections.sort(cars, carOrder(store, "putonDate:desc"));
        return AppRequest.ok(beans(store, request, cars.subList(0, Math.min(cars.size(), request.intParam("count", cars.size())))));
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
            return AppRequest.ok(String.valueOf(matching(store, request).size()));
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

    /** 10067 / 10086: keeps what the user left; phoneNo, when given, must be a mobile number. */
    static JSONObject keep(List<JSONObject> into, AppRequest request, String required) throws ApiError {
        request.require(required);
        String phone = request.opt("phoneNo", null);
        if (phone != null && !phone.matches("1\\d{10}")) {
            throw ApiError.badParam("phoneNo", phone);
        }
        into.add(new JSONObject(new java.util.LinkedHashMap<String, Object>(request.params)));
        return AppRequest.ok(new JSONObject());
    }

    /** The cars on sale that fit every filter parameter of the request that is given. */
    static List<JSONObject> matching(Store store, AppRequest request) throws ApiError {
        String city = request.opt("sellerCityCode", null);
        if (city != null) {
            store.requireCity("sellerCityCode", city);
        }
        String brand = request.opt("brandName", null);
        String series = request.opt("modelName", null);
        String keywords = request.opt("keywords", null);
        String transmission = request.code("transmissionType");
        String sellerType = request.code("sellerType");
        List<String> levels = list(request.opt("vehicleLevels", request.opt("vehicleLevel", null)));
        List<String> types = list(request.opt("vehicleTypes", request.opt("vehicleType", null)));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject car : store.list("cars")) {
            JSONObject m = store.model(car.getString("modelId"));
            String level = m.getString("level");
            String bodyType = level.equals("SUV") || level.equals("MPV") ? level : "轿车";
            int age = year - Integer.parseInt(car.getString("registerDate").substring(0, 4));
            double litres = Double.parseDouble(m.getString("displacement").replaceAll("[^0-9.]", ""));
            String name = m.getString("brandName") + " " + m.getString("seriesName") + " " + m.getString("modelName");
            if (!"onSale".equals(car.getString("status"))
                    || city != null && !city.equals(car.getString("cityId"))
                    || brand != null && !brand.equals(m.getString("brandName"))
                    || series != null && !series.equals(m.getString("seriesName"))
                    || keywords != null && !containsAll(name, keywords)
                    || !within(request, "price", car.getLongValue("totalPrice"))
                    || !within(request, "mileage", car.getLongValue("currentMileage"))
                    || !within(request, "age", age)
                    || !within(request, "displacement", litres)
                    || transmission != null && !transmission.equals(m.getString("transmissionType").equals("手动") ? "0" : "1")
                    || sellerType != null && !sellerType.equals(car.getString("sellerType"))
                    || !levels.isEmpty() && !levels.contains(level)
                    || !types.isEmpty() && !types.contains(bodyType)) {
                continue;
            }
            out.add(car);
        }
        return out;
    }

    /** <name>LowerLimit <= value < <name>UpperLimit, each bound only when given. */
    private static boolean within(AppRequest request, String name, double value) throws ApiError {
        Double low = request.doubleParam(name + "LowerLimit");
        Double high = request.doubleParam(name + "UpperLimit");
        return (low == null || value >= low) && (high == null || value < high);
    }

    private static boolean containsAll(String name, String keywords) {
        for (String word : keywords.trim().split("\\s+")) {
            if (!name.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated == null ? Collections.<String>emptyList() : Arrays.asList(commaSeparated.split(","));
    }

    /** "field:asc|desc" over putonDate, totalPrice, registerDate and currentMileage. */
    static Comparator<JSONObject> carOrder(final Store store, String sort) throws ApiError {
        String[] parts = sort.split(":");
        final String field = parts[0].trim();
        final boolean desc = parts.length > 1 && parts[1].trim().equals("desc");
        if (!Arrays.asList("putonDate", "totalPrice", "registerDate", "currentMileage").contains(field)
                || parts.length > 1 && !desc && !parts[1].trim().equals("asc")) {
            throw ApiError.badParam("sorts", sort);
        }
        return new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(key(a), key(b));
                if (c == 0) {
                    c = a.getString("itemNo").compareTo(b.getString("itemNo"));
                }
                return desc ? -c : c;
            }

            private long key(JSONObject car) {
                if (field.equals("putonDate")) {
                    return Store.day(car.getString("putonDate"));
                }
                if (field.equals("registerDate")) {
                    return Store.month(car.getString("registerDate"));
                }
                return car.getLongValue(field);
            }
        };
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
