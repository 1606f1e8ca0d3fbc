// Stand-in for the app's backend: feedback and complaints, the dictionary, and the QR-scanned report look-ups.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The licence upload (POST /jp/app.do over HTTPS, multipart, app_code 1004) keeps a user's
 * driving-licence picture. 10095 keeps a feedback or complaint, 10068 gives a dictionary's labels, 10071 finds the car or
 * the report page of a scanned report code, 10069 gives the report and certificate page of a VIN;
 * those pages are served here (/report/, /m/auth/) and in LoanRequests (/cert/).
 */
final class MoreRequests {

    /** The licence upload service's path (HostConfig.xml's LicenseUploadUrl). */
    static final String LICENSE_UPLOAD = "/jp/app.do";

    /** Driving-licence pictures by user id: userid, fileName, width, height, size. */
    static final Map<String, JSONObject> LICENSES = new ConcurrentHashMap<String, JSONObject>();

    /** Feedback and complaints (10095) in the order they came. */
    static final List<JSONObject> FEEDBACK = new CopyOnWriteArrayList<JSONObject>();

    private MoreRequests() {
    }

    static void register() {
        BackendServer.register("10095", request -> feedback(BackendServer.store(), request));
        BackendServer.register("10068", request -> dict(BackendServer.store(), request));
        BackendServer.register("10071", request -> reportCode(BackendServer.store(), request));
        BackendServer.register("10069", request -> reportOfVin(BackendServer.store(), request));
        BackendServer.registerPath("/report/", (path, request) -> reportPage(BackendServer.store(), path));
        BackendServer.registerPath("/m/auth/", (path, request) -> reportPage(BackendServer.store(), path));
    }

    /**
     * 10095 (ApiUrls.getFeedbackUrl, getFeedbackTitleUrl: fbSource, fbName, fbPhone, fbContent,
     * fbTitle = complaint reasons joined by ","). Readers check the status only. The phone must be
     * a mobile number, the content non-empty, each reason a label of the complaint dictionary.
     */
    static JSONObject feedback(Store store, AppRequest request) throws ApiError {
        String phone = request.require("fbPhone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.badParam("fbPhone", phone);
        }
        String content = request.require("fbContent");
        String title = request.opt("fbTitle", null);
        if (title != null) {
            List<String> labels = labels(store, "10040");
            for (String reason : title.split(",")) {
                if (!labels.contains(reason)) {
                    throw ApiError.badParam("fbTitle", reason);
                }
            }
        }
        JSONObject fb = new JSONObject(true);
        fb.put("fbId", "FB" + (FEEDBACK.size() + 1));
        fb.put("fbSource", request.opt("fbSource", ""));
        fb.put("fbPhone", phone);
        fb.put("fbContent", content);
        fb.put("fbTitle", title);
        FEEDBACK.add(fb);
        JSONObject result = new JSONObject(true);
        result.put("fbId", fb.getString("fbId"));
        return AppRequest.ok(result);
    }

    /** 10068 (ApiUrls.getDictUrl: dictCode). Reader: ComplaintResponseCallback: result {"0":label,...} by dictOrder. */
    static JSONObject dict(Store store, AppRequest request) throws ApiError {
        List<String> labels = labels(store, request.require("dictCode"));
        JSONObject result = new JSONObject(true);
        for (int i = 0; i < labels.size(); i++) {
            result.put(String.valueOf(i), labels.get(i));
        }
        return AppRequest.ok(result);
    }

    private static List<String> labels(Store store, String dictCode) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject d : store.list("dicts")) {
            if (dictCode.equals(d.getString("dictCode"))) {
                items.add(d);
            }
        }
        items.sort((a, b) -> a.getIntValue("dictOrder") - b.getIntValue("dictOrder"));
        List<String> labels = new ArrayList<String>();
        for (JSONObject d : items) {
            labels.add(d.getString("label"));
        }
        return labels;
    }

    /**
     * 10071 (ApiUrls.getVinCodeUrl: vin = code = the scanned report code). Reader:
     * ErcodeScanActivity: result {itemNo} when the report's car is on sale, else {authUrl} (the
     * report's page); an unknown code is an error.
     */
    static JSONObject reportCode(Store store, AppRequest request) throws ApiError {
        String code = request.require("code");
        JSONObject report = store.find("reports", "code", code);
        if (report == null) {
            throw ApiError.badParam("code", code);
        }
        JSONObject car = store.find("cars", "itemNo", report.getString("itemNo"));
        JSONObject result = new JSONObject(true);
        if (car != null && "onSale".equals(car.getString("status"))) {
            result.put("itemNo", car.getString("itemNo"));
        } else {
            result.put("authUrl", request.url("report/" + code + ".html"));
        }
        return AppRequest.ok(result);
    }

    /**
     * 10069 (ApiUrls.getVinUrl: vin). Readers: ErcodeScanActivity: result.vo = ScanAuthBean (the
     * report of that VIN or report code, else the car's carDetails); VehicleDetailVinListener,
     * VinQueryCallback, IdentificationResponseCallback, MyWarrantyResponseHandler,
     * VinResultListener: result.authUrl, the VIN's certificate page (the store's certificates' own
     * page where it has one). A VIN that neither a report, a car's carDetails nor a certificate
     * has gets an empty result, which IdentificationResponseCallback reads as "nothing found".
     */
    static JSONObject reportOfVin(Store store, AppRequest request) throws ApiError {
        String vin = request.require("vin");
        JSONObject report = store.find("reports", "vin", vin);
        if (report == null) {
            report = store.find("reports", "code", vin);
        }
        if (report == null) {
            report = store.find("carDetails", "vin", vin);
        }
        JSONObject cert = store.find("certificates", "vin", vin);
        JSONObject result = new JSONObject(true);
        if (report == null && cert == null) {
            return AppRequest.ok(result); // nothing known of it: an empty result, as the readers take it
        }
        if (report != null) {
            JSONObject vo = new JSONObject(true);
            vo.putAll(report);
            JSONObject car = store.find("cars", "itemNo", report.getString("itemNo"));
            if (car != null) {
                JSONObject model = store.model(car.getString("modelId"));
                vo.put("vehicleModelAll", model.getString("brandName") + " " + model.getString("seriesName") + " "
                        + model.getString("modelName"));
                vo.put("transNo", car.getString("transNo"));
            }
            vin = vo.getString("vin");
            result.put("vo", vo);
        }
        // A certificate of the store's is served at /cert/<vin>.html (LoanRequests), else the report's or car's page.
        result.put("authUrl", request.url((cert != null ? "cert/" : "m/auth/") + vin + ".html"));
        return AppRequest.ok(result);
    }

    /**
     * The pages 10071 and 10069 name: /report/<code>.html, the report of that code;
     * /m/auth/<vin>.html, the report of that VIN, else the details of the car with that VIN; else 404.
     */
    static PageHandler.Page reportPage(Store store, String path) {
        boolean byCode = path.startsWith("/report/");
        String key = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        JSONObject report = store.find("reports", byCode ? "code" : "vin", key);
        JSONObject record = report != null || byCode ? report : store.find("carDetails", "vin", key);
        if (record == null) {
            return PageHandler.html(404, "无此报告", new ArrayList<String>());
        }
        List<String> lines = new ArrayList<String>();
        lines.add("VIN " + record.getString("vin"));
        JSONObject car = store.find("cars", "itemNo", record.getString("itemNo"));
        if (car != null) {
            JSONObject model = store.model(car.getString("modelId"));
            lines.add(model.getString("brandName") + " " + model.getString("seriesName") + " " + model.getString("modelName"));
        }
        if (report != null) {
            lines.add("报告编号 " + report.getString("code"));
            lines.add("检测日期 " + report.getString("checkDate") + "，" + report.getString("address") + "，" + report.getString("userName"));
            lines.add("有效期 " + report.getString("effectiveLength") + "个月");
        } else {
            lines.add("排放标准 " + record.getString("emissionStandard") + "，过户 " + record.getIntValue("transfers") + " 次");
            lines.add("年检有效期 " + record.getString("annualCheckValidDate"));
        }
        return PageHandler.html(200, report != null ? "检测报告" : "好车认证", lines);
    }

    /**
     * The licence upload (UploadTask: multipart fields app_code = 1004, version, userid; file part
     * "img", a PNG). Reader: DrivingLicenseUploadCallback: {"fault":false,"message",...} when kept,
     * {"fault":true,"message"} when the user, the code or the picture is wrong.
     */
    static JSONObject licenseUpload(String contentType, String body) {
        Map<String, String> parts = multipart(contentType, body);
        JSONObject answer = new JSONObject(true);
        String userId = parts.get("userid");
        String img = parts.get("img");
        String fault = !"1004".equals(parts.get("app_code")) ? "未知的接口: " + parts.get("app_code")
                : userId == null || userId.isEmpty() || "null".equals(userId) ? "缺少用户"
                : img == null || !img.startsWith("\u0089PNG") || img.length() < 24 ? "图片不是PNG" : null;
        answer.put("fault", fault != null);
        if (fault != null) {
            answer.put("message", fault);
            return answer;
        }
        JSONObject license = new JSONObject(true);
        license.put("userid", userId);
        license.put("fileName", parts.get("img.filename"));
        license.put("width", bigEndian(img, 16));
        license.put("height", bigEndian(img, 20));
        license.put("size", img.length());
        LICENSES.put(userId, license);
        answer.put("message", "驾驶证上传成功");
        answer.put("result", license);
        return answer;
    }

    private static int bigEndian(String bytes, int at) {
        return (bytes.charAt(at) << 24) | (bytes.charAt(at + 1) << 16) | (bytes.charAt(at + 2) << 8) | bytes.charAt(at + 3);
    }

    /** The parts of a multipart/form-data body (read one char per byte) by name; a file's name under "<name>.filename". */
    static Map<String, String> multipart(String contentType, String body) {
        Map<String, String> parts = new LinkedHashMap<String, String>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0 || body == null) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + "boundary=".length()).trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (name.group(3) == null) {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else {
                parts.put(name.group(1) + ".filename", name.group(3));
            }
            parts.put(name.group(1), value);
        }
        return parts;
    }
}
