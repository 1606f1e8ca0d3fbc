// Stand-in for the app's backend: the user's records (favourites, browse history, bookings, orders, loans, warranties).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 10040 favourites or browse records (collectType, paged), 10039 clearing the browse records,
 * 10050 bookings, 10051 one booking, 10041 buy orders, 10046 an order's detail, 10031 sell orders,
 * 10030 a business sale's transaction, 10077 loans, 10076 warranties, 10006 cars on sale by a sort. Every request carries the
 * user's ticket (a login timeout answer otherwise). Favourites, browse records and bookings are
 * the user's {@link UserRecords}; orders and transactions are the store's "orders" and
 * "transactions", the user's by the phone of the account; cars are the store's cars, in the keys
 * of {@link StartRequests#vehicleBean}.
 */
final class RecordRequests {

    private RecordRequests() {
    }

    static void register() {
        BackendServer.register("10040", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String userid = AccountRequests.user(request);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                List<String> ids = new ArrayList<String>(UserRecords.collected(userid, request.require("collectType")));
                Collections.reverse(ids); // newest first
                for (String tocItemId : ids) {
                    rows.add(car(request, "tocItemId", tocItemId));
                }
                return AppRequest.ok(page(request, rows, "totalCount", "resultList"));
            }
        });
        BackendServer.register("10039", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String userid = AccountRequests.user(request);
                if (UserRecords.COLLECTED.containsKey(userid)) {
                    UserRecords.COLLECTED.get(userid).remove(request.require("collectType"));
                }
                return AppRequest.ok(new JSONObject());
            }
        });
        BackendServer.register("10050", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                JSONArray result = new JSONArray();
                List<JSONObject> bookings = UserRecords.bookings(AccountRequests.user(request));
                Collections.reverse(bookings);
                for (JSONObject b : bookings) {
                    result.add(booking(request, b));
                }
                return AppRequest.ok(result);
            }
        });
        BackendServer.register("10051", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String id = request.require("bookingid");
                for (JSONObject b : UserRecords.bookings(AccountRequests.user(request))) {
                    if (id.equals(b.getString("bookingId"))) {
                        return AppRequest.ok(booking(request, b));
                    }
                }
                throw ApiError.badParam("bookingid", id);
            }
        });
        registerOrders("10041", "buyerPhone", false, "total", "rows");
        registerOrders("10077", "buyerPhone", true, "total", "rows");
        registerOrders("10031", "sellerPhone", false, "totalCount", "pageRcds");
        BackendServer.register("10076", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String userid = AccountRequests.user(request);
                if (!userid.equals(request.require("buyerId"))) {
                    throw ApiError.badParam("buyerId", request.get("buyerId"));
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject o : orders(request, "buyerPhone", false)) {
                    JSONObject buyer = AccountRequests.account(o.getString("buyerPhone"));
                    if (o.containsKey("effectiveFinishDate") && buyer != null && userid.equals(buyer.getString("userid"))) {
                        rows.add(o);
                    }
                }
                return AppRequest.ok(page(request, rows, "total", "rows"));
            }
        });
        BackendServer.register("10046", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String id = request.require("tocOrderId");
                for (JSONObject o : BackendServer.store().list("orders")) {
                    if (id.equals(o.getString("tocOrderId")) && mine(request, o)) {
                        return AppRequest.ok(order(request, o));
                    }
                }
                throw ApiError.badParam("tocOrderId", id);
            }
        });
        BackendServer.register("10006", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return sortedCars(request);
            }
        });
        BackendServer.register("10030", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String transNo = request.require("transNo");
                JSONObject t = BackendServer.store().find("transactions", "transNo", transNo);
                if (t == null || !mine(request, t)) {
                    throw ApiError.badParam("transNo", transNo);
                }
                JSONObject result = new JSONObject(true);
                result.put("tobTransDetail", order(request, t));
                JSONObject status = new JSONObject(true);
                JSONArray steps = new JSONArray();
                for (int i = 0; i < t.getJSONArray("statusDetail").size(); i++) {
                    JSONObject s = t.getJSONArray("statusDetail").getJSONObject(i);
                    JSONObject step = new JSONObject(true);
                    step.put("status", s.getString("status"));
                    step.put("time", s.getString("time")); // shown as it comes
                    steps.add(step);
                    status.put("currMaxStatus", s.getString("status"));
                }
                status.put("statusDetail", steps);
                status.put("sellerName", t.getString("sellerName"));
                status.put("commission", t.getString("commission"));
                result.put("transStatus", status);
                return AppRequest.ok(result);
            }
        });
    }

    /** An order list: a page of the user's orders by the phone under phoneKey (loansOnly: those that need a loan). */
    private static void registerOrders(String appCode, final String phoneKey, final boolean loansOnly, final String countKey,
            final String listKey) {
        BackendServer.register(appCode, new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return AppRequest.ok(page(request, orders(request, phoneKey, loansOnly), countKey, listKey));
            }
        });
    }

    /**
     * 10006 (ApiUrls.getSortedCarListUrl: pageNo, pageSize, sort "field:asc|desc" on a car's key,
     * sellerCityCode when a city is chosen): {itemList, totalCount} of the cars on sale.
     */
    static JSONObject sortedCars(AppRequest request) throws ApiError {
        String city = request.code("sellerCityCode");
        String[] sort = request.opt("sort", "putonDate:desc").split(":");
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : BackendServer.store().list("cars")) {
            if ("onSale".equals(car.getString("status")) && (city == null || city.equals(car.getString("cityId")))) {
                cars.add(car);
            }
        }
        final String key = sort[0];
        final int order = sort.length > 1 && "asc".equals(sort[1]) ? 1 : -1;
        Collections.sort(cars, (a, b) -> order * String.valueOf(a.get(key)).compareTo(String.valueOf(b.get(key))));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject car : cars) {
            rows.add(StartRequests.vehicleBean(BackendServer.store(), request, car, null, null));
        }
        return AppRequest.ok(page(request, rows, "totalCount", "itemList"));
    }

    /**
     * The store's car whose key has the value, as the app's beans read it; its mileage with a
     * decimal point, as the records' screens parse it.
     */
    private static JSONObject car(AppRequest request, String key, String value) throws ApiError {
        JSONObject car = BackendServer.store().find("cars", key, value);
        if (car == null) {
            throw ApiError.badParam(key, value);
        }
        JSONObject o = StartRequests.vehicleBean(BackendServer.store(), request, car, request.doubleParam("latitude"),
                request.doubleParam("longitude"));
        o.put("currentMileage", String.valueOf(o.getDoubleValue("currentMileage")));
        return o;
    }

    /**
     * A booking with its car: bookingId, bookingStatus, bookingTime (ms), the car's keys (price and
     * mileage with a decimal point, makeDate the register month in ms, as the detail parses them)
     * and its vin (the booking's, else the store's carDetails').
     */
    private static JSONObject booking(AppRequest request, JSONObject b) throws ApiError {
        JSONObject o = car(request, "tocItemId", b.getString("tocItemId"));
        o.put("bookingId", b.getString("bookingId"));
        o.put("bookingStatus", b.getString("bookingStatus"));
        o.put("bookingTime", b.getLongValue("bookingTime"));
        o.put("salePrice", String.format("%.2f", o.getDoubleValue("salePrice")));
        o.put("makeDate", String.valueOf(o.getLongValue("registerDate")));
        JSONObject more = BackendServer.store().find("carDetails", "itemNo", o.getString("itemNo"));
        o.put("vin", b.containsKey("vin") || more == null ? b.getString("vin") : more.getString("vin"));
        return o;
    }

    /** The user's orders (their phone under phoneKey), newest first; loansOnly: those that need a loan. */
    private static List<JSONObject> orders(AppRequest request, String phoneKey, boolean loansOnly) throws ApiError {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : mine(request, phoneKey)) {
            if (!loansOnly || o.getBooleanValue("needLoan")) {
                rows.add(order(request, o));
            }
        }
        return rows;
    }

    /** The store's orders and transactions of the request's user whose phoneKey is the phone the request names (any, when it names none). */
    private static List<JSONObject> mine(AppRequest request, String phoneKey) throws ApiError {
        String phone = request.opt(phoneKey, null);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String list : new String[] { "orders", "transactions" }) {
            for (JSONObject o : BackendServer.store().list(list)) {
                if ((phone == null || phone.equals(o.getString(phoneKey))) && mine(request, o)) {
                    out.add(o);
                }
            }
        }
        Collections.sort(out, (a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        return out;
    }

    /** Whether the request's ticket is the buyer's or the seller's of the order. */
    private static boolean mine(AppRequest request, JSONObject order) throws ApiError {
        String userid = AccountRequests.user(request);
        for (String key : new String[] { "buyerPhone", "sellerPhone" }) {
            JSONObject account = AccountRequests.account(order.getString(key));
            if (account != null && userid.equals(account.getString("userid"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An order or transaction with its car: the record's keys (dates as ms strings, but the
     * warranty's effective dates as the screens show them), the car's keys.
     */
    private static JSONObject order(AppRequest request, JSONObject record) throws ApiError {
        JSONObject o = car(request, "itemNo", record.getString("itemNo"));
        o.remove("transNo"); // a business sale's own, else none (the sell list opens a sale by it)
        for (String key : record.keySet()) {
            Object value = record.get(key);
            if (key.endsWith("Date") && !key.startsWith("effective") && value instanceof String) {
                value = String.valueOf(Store.time(((String) value).length() == 10 ? value + " 12:00" : (String) value));
            }
            if (!(value instanceof JSONArray)) {
                o.put(key, value);
            }
        }
        o.put("picUrl", o.getString("standardPicUrl"));
        o.put("vehicleLocation", o.getString("vehicleLocationName"));
        o.put("vehiclePrice", o.getString("totalPrice"));
        return o;
    }

    /** One page (pageNo from 1, pageSize 10 by default) of the rows, with their count under countKey. */
    private static JSONObject page(AppRequest request, List<JSONObject> rows, String countKey, String listKey) throws ApiError {
        int pageNo = Math.max(1, request.intParam("pageNo", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        JSONObject result = new JSONObject(true);
        result.put(countKey, rows.size());
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        result.put(listKey, new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + pageSize)))));
        return result;
    }
}
