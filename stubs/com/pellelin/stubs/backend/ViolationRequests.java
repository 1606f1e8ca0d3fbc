// Stand-in for the outside violation service (weizhang.carservice.example) and the app backend's SMS check and clues.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The violation service's paths, answered from the store's violationAreas (provinces, cities and
 * the engine and VIN numbers each city asks for), violationVehicles and violations:
 * {@code /violationAreaConfigareas.w} (the area XML), {@code /violationdrivecar/query.w} (one car)
 * and {@code /violationdrivecar/queryViolationByBatch.w} (saved queries). Also 10029 (an SMS code
 * checked against the SMS gateway).
 */
final class ViolationRequests {

    static final String JSON_TYPE = "application/json;charset=UTF-8";


    private ViolationRequests() {
    }

    static void register() {
        BackendServer.registerPath("/violation", (path, request) -> violationService(BackendServer.store(), path, request));
        BackendServer.register("10029", request -> {
            if (SmsGateway.check(request.require("smsUid"), request.require("checkValue")) == null) {
                throw new ApiError(ApiError.BAD_PARAM, "验证码错误");
            }
            return AppRequest.ok(new JSONObject());
        });
    }

    static PageHandler.Page violationService(Store store, String path, AppRequest request) throws ApiError {
        if (path.equals("/violationAreaConfigareas.w")) {
            return new PageHandler.Page(200, "text/xml;charset=UTF-8", areaXml(store));
        }
        if (path.equals("/violationdrivecar/query.w")) {
            JSONObject condition = new JSONObject();
            for (String key : new String[] { "province", "cityName", "shopSign" }) {
                condition.put(key, decode(request.opt(key, "")));
            }
            for (String key : new String[] { "carType", "engineNo", "voitureNo" }) {
                condition.put(key, request.opt(key, ""));
            }
            return new PageHandler.Page(200, JSON_TYPE, query(store, condition).toJSONString());
        }
        if (path.equals("/violationdrivecar/queryViolationByBatch.w")) {
            JSONArray answer = new JSONArray();
            for (Object o : JSON.parseArray(decode(request.require("vehicleParams")))) {
                JSONObject result = query(store, (JSONObject) o);
                if (result.getIntValue("code") == 0) {
                    JSONObject info = new JSONObject(true);
                    info.put("shopSign", ((JSONObject) o).getString("shopSign"));
                    info.put("regulations", result.getJSONArray("regulations"));
                    JSONObject item = new JSONObject(true);
                    item.put("violationsInfoResult", info);
                    answer.add(item);
                }
            }
            return new PageHandler.Page(200, JSON_TYPE, answer.toJSONString());
        }
        return new PageHandler.Page(404, "text/plain;charset=UTF-8", "no such path: " + path);
    }

    /** The second decoding of a parameter the app encodes twice. */
    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {@code <areas><province name abbr><city name EIN VIN abbr enable/>...}: the province's name
     * and abbreviation first (IllegalCityXmlHandler reads them by position), a city's five by name.
     */
    static String areaXml(Store store) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<areas>\n");
        for (JSONObject p : store.list("violationAreas")) {
            xml.append("  <province name=\"").append(p.getString("province")).append("\" abbr=\"")
                    .append(p.getString("abbr")).append("\">\n");
            JSONArray cities = p.getJSONArray("cities");
            for (int i = 0; i < cities.size(); i++) {
                JSONObject c = cities.getJSONObject(i);
                xml.append("    <city");
                for (String key : new String[] { "name", "EIN", "VIN", "abbr", "enable" }) {
                    xml.append(' ').append(key).append("=\"").append(c.getString(key)).append('"');
                }
                xml.append("/>\n");
            }
            xml.append("  </province>\n");
        }
        return xml.append("</areas>\n").toString();
    }

    /**
     * One car's query (carType, province, cityName, shopSign, engineNo, voitureNo): {code:0,
     * hasViolationsInfo:1|0, regulations:[IllegalSelectBean, newest first]} or {code:1,
     * failreason}. The city must be enabled; the engine and VIN numbers are checked as the city
     * asks (EIN/VIN "1"/"17": whole, N: at least the last N, empty: not asked) against a car on
     * file with that plate.
     */
    static JSONObject query(Store store, JSONObject condition) {
        JSONObject city = null;
        for (JSONObject p : store.list("violationAreas")) {
            for (int i = 0; i < p.getJSONArray("cities").size(); i++) {
                JSONObject c = p.getJSONArray("cities").getJSONObject(i);
                if (c.getString("name").equals(condition.getString("cityName"))) {
                    city = c;
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        if (city == null || !"true".equals(city.getString("enable"))) {
            answer.put("code", 1);
            answer.put("failreason", "该城市暂不支持违章查询");
            return answer;
        }
        String shopSign = condition.getString("shopSign");
        JSONObject car = store.find("violationVehicles", "shopSign", shopSign);
        if (car != null && (!car.getString("carType").equals(condition.getString("carType"))
                || !matches(car.getString("engineNo"), condition.getString("engineNo"), city.getString("EIN"), 1)
                || !matches(car.getString("vin"), condition.getString("voitureNo"), city.getString("VIN"), 17))) {
            answer.put("code", 1);
            answer.put("failreason", "车辆信息不匹配");
            return answer;
        }
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (JSONObject v : store.list("violations")) {
            if (v.getString("shopSign").equals(shopSign)) {
                JSONObject r = new JSONObject(true);
                r.put("violationDate", Store.time(v.getString("violationTime")));
                r.putAll(v);
                r.remove("shopSign");
                records.add(r);
            }
        }
        Collections.sort(records, Comparator.comparingLong((JSONObject r) -> r.getLongValue("violationDate")).reversed());
        answer.put("code", 0);
        answer.put("hasViolationsInfo", records.isEmpty() ? 0 : 1);
        answer.put("regulations", records);
        return answer;
    }

    /** Whether the given number fits the car's as the city's rule asks ("" asks nothing). */
    private static boolean matches(String onFile, String given, String rule, int whole) {
        if (rule == null || rule.isEmpty()) {
            return true;
        }
        int least = Integer.parseInt(rule) == whole ? onFile.length() : Integer.parseInt(rule);
        return given != null && given.length() >= least && onFile.toUpperCase().endsWith(given.toUpperCase());
    }
}
