// Stand-in for the app's backend: the parameters of one request (query string and form or JSON body).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request. The app puts them in the query string (WebRequestThread, under
 * a JSON content type) or in a form body (FormRequestThread), so the body is read by its first
 * character, not by its header.
 */
final class AppRequest {

    final Map<String, String> params = new LinkedHashMap<String, String>();
    /** "http://host:port/" as the client reached this server; absolute URLs in answers use it. */
    final String base;

    /** body: the request body read as ISO-8859-1 (one char per byte), or null. */
    AppRequest(String rawQuery, String body, String base) {
        this.base = base;
        decodeForm(rawQuery, params);
        if (body != null) {
            String text = body.trim();
            if (text.startsWith("{")) {
                // The body comes as ISO-8859-1 chars, one per byte; JSON text is UTF-8.
                JSONObject json = JSON.parseObject(new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            } else if (!text.isEmpty()) {
                decodeForm(text, params);
            }
        }
    }

    /** The value, or null when the parameter is absent. */
    String get(String name) {
        return params.get(name);
    }

    /** The value, or def when absent or empty. */
    String opt(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A required non-empty value. */
    String require(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数: " + name);
        }
        return v;
    }

    /** A code made of digits (a filter value such as cityType or bannerType), or null if absent. */
    String code(String name) throws ApiError {
        String v = opt(name, null);
        if (v != null && !v.matches("\\d+")) {
            throw ApiError.badParam(name, v);
        }
        return v;
    }

    int intParam(String name, int def) throws ApiError {
        String v = opt(name, null);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name, v);
        }
    }

    /** A number, or null when absent or empty (the app sends "&latitude=" before any fix). */
    Double doubleParam(String name) throws ApiError {
        String v = opt(name, null);
        if (v == null) {
            return null;
        }
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name, v);
        }
    }

    /** An absolute URL on this server for a store path such as "pic/car/HC1001.png". */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The success shape the app's readers parse: {"status":"success","result":...}. */
    static JSONObject ok(Object result) {
        JSONObject body = new JSONObject(true);
        body.put("status", "success");
        body.put("result", result);
        return body;
    }

    static JSONObject error(String errorCode, String errorMsg) {
        JSONObject body = new JSONObject(true);
        body.put("status", "error");
        body.put("errorMsg", errorMsg);
        body.put("errorCode", errorCode);
        return body;
    }

    /**
     * Splits a=b&c=d. Each part is taken as bytes (the server reads the request line as
     * ISO-8859-1), %XX escapes and '+' are undone, and the bytes are read as UTF-8.
     */
    static void decodeForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c < 0x100) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
