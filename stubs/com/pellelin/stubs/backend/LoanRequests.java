// Stand-in for the app's backend: the loan and finance answers, the CAS ticket service and the finance and certificate pages.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 10026 loan calculation, 10027 cars in a price range, 10024 the loan-ability options, 10025 the
 * loan amount of an ability test, /cert/<vin>.html a VIN's certificate page (10069 names it).
 * Outside app.do: the CAS ticket service ({@code POST /v1/tickets} with username and password
 * gives a TGT in a form's action, {@code POST /v1/tickets/<TGT>} with service gives an ST), the
 * finance pages under {@code /m/usedcarloan/} (they take the ST once, for the service it was
 * given for) and the certificate pages {@code /cert/<vin>.html}.
 */
final class LoanRequests {

    /** Loans above this share of the price (in tenths) pay the part above it back in the first 12 months. */
    static final int BASE_RATIO = 6;
    /** The largest loan, in tenths of the price; the smallest down payment (firstPay) is the rest. */
    static final int MAX_RATIO = 8;
    /** Months of income an ability score of 100 may borrow. */
    static final int CREDIT_MONTHS = 36;

    /** TGT -> username. */
    private static final Map<String, String> TGTS = new ConcurrentHashMap<String, String>();
    /** ST -> {username, service}; an ST is good once. */
    private static final Map<String, String[]> STS = new ConcurrentHashMap<String, String[]>();

    private LoanRequests() {
    }

    static void register() {
        BackendServer.register("10026", request -> loanPlans(BackendServer.store(), request));
        BackendServer.register("10027", request -> priceRange(BackendServer.store(), request));
        BackendServer.register("10024", request -> abilityOptions(BackendServer.store()));
        BackendServer.register("10025", request -> credit(request));
        BackendServer.registerPath("/v1/tickets", (path, request) -> ticket(path, request));
        BackendServer.registerPath("/m/usedcarloan/", (path, request) -> financePage(path, request));
        BackendServer.registerPath("/cert/", (path, request) -> certificatePage(BackendServer.store(), path));
    }

    /**
     * 10026 (vehiclePrice in yuan, loanRatio 2..8 tenths, loanTerm "12,24,36"). Reader:
     * LoanCalculationCallback: result[] per term in order, {totalPayAmount (down payment plus all
     * payments, yuan), baseMonthPay, addtionMonthPay}. The loan is an annuity at the term's rate;
     * above BASE_RATIO the extra part is an annuity over the first 12 months, added to those
     * months' pay (addtionMonthPay).
     */
    static JSONObject loanPlans(Store store, AppRequest request) throws ApiError {
        Double price = request.doubleParam("vehiclePrice");
        int ratio = request.intParam("loanRatio", -1);
        if (price == null || price <= 0) {
            throw ApiError.badParam("vehiclePrice", request.get("vehiclePrice"));
        }
        if (ratio < 2 || ratio > MAX_RATIO) {
            throw ApiError.badParam("loanRatio", request.get("loanRatio"));
        }
        JSONArray result = new JSONArray();
        for (String t : request.require("loanTerm").split(",")) {
            JSONObject rate = store.find("loanRates", "term", t.trim());
            if (rate == null) {
                throw ApiError.badParam("loanTerm", t);
            }
            int months = rate.getIntValue("term");
            double monthRate = rate.getDoubleValue("annualRate") / 12;
            double loan = price * ratio / 10;
            double extra = months > 12 && ratio > BASE_RATIO ? price * (ratio - BASE_RATIO) / 10 : 0;
            double base = annuity(loan - extra, monthRate, months);
            double firstYear = annuity(extra, monthRate, 12);
            JSONObject plan = new JSONObject(true);
            plan.put("totalPayAmount", Math.round(price - loan + base * months + firstYear * 12));
            plan.put("baseMonthPay", String.valueOf(Math.round(base)));
            plan.put("addtionMonthPay", String.valueOf(Math.round(base + firstYear)));
            result.add(plan);
        }
        return AppRequest.ok(result);
    }

    private static double annuity(double amount, double monthRate, int months) {
        return amount * monthRate / (1 - Math.pow(1 + monthRate, -months));
    }

    /**
     * 10027 (priceLowerLimit, priceUpperLimit in yuan, pageSize, sort "salePrice:asc" or
     * "totalPrice:desc", sellerCityCode or empty for all). Readers: LoanResultDataCallback,
     * LoanAbilityResultCallback: result {itemList:[GridViewCarInfoBean]}, the cars on sale in
     * the range, sorted, at most pageSize.
     */
    static JSONObject priceRange(Store store, AppRequest request) throws ApiError {
        Double low = request.doubleParam("priceLowerLimit");
        Double high = request.doubleParam("priceUpperLimit");
        String cityId = request.opt("sellerCityCode", null);
        if (cityId != null) {
            store.requireCity("sellerCityCode", cityId);
        }
        String sort = request.opt("sort", "salePrice:asc");
        final boolean desc = sort.endsWith(":desc");
        if (!sort.equals("salePrice:asc") && !sort.equals("totalPrice:desc")) {
            throw ApiError.badParam("sort", sort);
        }
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : store.list("cars")) {
            long price = car.getLongValue("totalPrice");
            if ("onSale".equals(car.getString("status")) && (cityId == null || cityId.equals(car.getString("cityId")))
                    && (low == null || price >= low) && (high == null || price <= high)) {
                cars.add(car);
            }
        }
        Collections.sort(cars, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(a.getLongValue("totalPrice"), b.getLongValue("totalPrice"));
                return desc ? -c : c;
            }
        });
        int pageSize = request.intParam("pageSize", 5);
        JSONArray itemList = new JSONArray();
        for (int i = 0; i < cars.size() && i < pageSize; i++) {
            JSONObject bean = StartRequests.vehicleBean(store, request, cars.get(i), null, null);
            bean.put("firstPay", Math.round(cars.get(i).getLongValue("totalPrice") * (10 - MAX_RATIO) / 10.0));
            itemList.add(bean);
        }
        JSONObject result = new JSONObject(true);
        result.put("itemList", itemList);
        return AppRequest.ok(result);
    }

    /**
     * 10024 (ApiUrls.getCityListUrl, user params). Reader: LoanAbilityDataCallback: result[] of
     * {detail, key (the answer: age, education, marriage, career, housing), value (its weight),
     * childList:[{detail, key, value (the option's points), parentId (the answer's key)}]}.
     */
    static JSONObject abilityOptions(Store store) {
        JSONArray result = new JSONArray();
        for (JSONObject group : store.list("loanAbilityOptions")) {
            JSONObject g = (JSONObject) group.clone();
            JSONArray children = new JSONArray();
            for (int i = 0; i < group.getJSONArray("childList").size(); i++) {
                JSONObject child = (JSONObject) group.getJSONArray("childList").getJSONObject(i).clone();
                child.put("parentId", group.getString("key"));
                children.add(child);
            }
            g.put("childList", children);
            result.add(g);
        }
        return AppRequest.ok(result);
    }

    /**
     * 10025 (age, education, married, house, vocation: each answer's score, weight x option value;
     * income: the monthly salary). Reader: LoanAbilityResultCallback: result {loanAmount} in yuan,
     * the salary of CREDIT_MONTHS months times the summed score / 100.
     */
    static JSONObject credit(AppRequest request) throws ApiError {
        double score = 0;
        for (String name : new String[] { "age", "education", "married", "house", "vocation" }) {
            Double s = request.doubleParam(name);
            if (s == null || s < 0 || s > 100) {
                throw ApiError.badParam(name, request.get(name));
            }
            score += s;
        }
        Double income = request.doubleParam("income");
        if (income == null || income < 0) {
            throw ApiError.badParam("income", request.get("income"));
        }
        JSONObject result = new JSONObject(true);
        result.put("loanAmount", Math.round(income * CREDIT_MONTHS * Math.min(score, 100) / 100));
        return AppRequest.ok(result);
    }

    /**
     * The CAS REST ticket service. POST /v1/tickets (username, password): 201 and one line of
     * HTML whose form action is /v1/tickets/<TGT>. POST /v1/tickets/<TGT> (service): 200 and the
     * ST as the whole body. A missing credential is 400, an unknown TGT 404.
     */
    static PageHandler.Page ticket(String path, AppRequest request) {
        if (path.equals("/v1/tickets")) {
            String user = request.opt("username", null);
            if (user == null || request.opt("password", null) == null) {
                return new PageHandler.Page(400, "text/plain;charset=UTF-8", "username and password required");
            }
            String tgt = "TGT-" + UUID.randomUUID().toString().replace("-", "");
            TGTS.put(tgt, user);
            return new PageHandler.Page(201, "text/html;charset=UTF-8", "<html><body><form action=\""
                    + request.url("v1/tickets/" + tgt) + "\" method=\"POST\"><input type=\"submit\"></form></body></html>");
        }
        String user = TGTS.get(path.substring("/v1/tickets/".length()));
        String service = request.opt("service", null);
        if (user == null || service == null) {
            return new PageHandler.Page(404, "text/plain;charset=UTF-8", "TGT or service unknown");
        }
        String st = "ST-" + UUID.randomUUID().toString().replace("-", "");
        STS.put(st, new String[] { user, service });
        return new PageHandler.Page(200, "text/plain;charset=UTF-8", st);
    }

    /**
     * A finance page (fina_loan_apply.html: the loan application of orderNo; fina_loan_schedule.html:
     * its schedule). The ticket must be one this service gave for this page and order.
     */
    static PageHandler.Page financePage(String path, AppRequest request) {
        String[] st = STS.remove(request.opt("ticket", ""));
        String orderNo = request.opt("orderNo", "");
        if (st == null || !st[1].contains(path) || !st[1].contains("orderNo=" + orderNo)) {
            return new PageHandler.Page(403, "text/html;charset=UTF-8", "<html><body>票据无效，请重新登录</body></html>");
        }
        String title = path.endsWith("fina_loan_schedule.html") ? "二手车易贷查询" : "二手车易贷申请";
        return new PageHandler.Page(200, "text/html;charset=UTF-8", "<html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>订单号 " + orderNo + "</p><p>用户 " + st[0]
                + "</p></body></html>");
    }

    /** /cert/<vin>.html: the VIN's certificate with its car and check date, or 404. */
    static PageHandler.Page certificatePage(Store store, String path) {
        String vin = path.substring("/cert/".length()).replace(".html", "");
        JSONObject cert = store.find("certificates", "vin", vin);
        if (cert == null) {
            return new PageHandler.Page(404, "text/html;charset=UTF-8", "<html><body>无此认证</body></html>");
        }
        JSONObject car = store.find("cars", "itemNo", cert.getString("itemNo"));
        JSONObject model = car == null ? null : store.model(car.getString("modelId"));
        String name = model == null ? "" : model.getString("brandName") + " " + model.getString("modelName");
        return new PageHandler.Page(200, "text/html;charset=UTF-8", "<html><body><h1>认证证书</h1><p>VIN " + vin
                + "</p><p>" + name + "</p><p>" + cert.getString("result") + "</p><p>认证日期 "
                + cert.getString("checkDate") + "</p></body></html>");
    }
}
