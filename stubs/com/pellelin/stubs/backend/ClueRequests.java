// Stand-in for the app's backend: what users leave on any screen, sales clues and messages.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 10086 a sales clue and 10067 a message left with a phone number, sent from the Buy, Sell,
 * search, detail and Discover screens alike; both are kept while the server runs.
 */
public final class ClueRequests {

    /** Clues (10086) and messages (10067) left while the server runs, oldest first. */
    public static final List<JSONObject> CLUES = Collections.synchronizedList(new ArrayList<JSONObject>());
    public static final List<JSONObject> MESSAGES = Collections.synchronizedList(new ArrayList<JSONObject>());

    private ClueRequests() {
    }

    static void register() {
        BackendServer.register("10067", ClueRequests::message);
        BackendServer.register("10086", ClueRequests::clue);
    }

    /**
     * 10067 (ApiUrls.getMessageUrl: appSrc, belongSystem, msgType, itemNo, msgContent, phoneNo,
     * msgTime "yyyy-MM-dd HH:mm:ss"). Readers look at the status alone; result {msgId}.
     */
    static JSONObject message(AppRequest request) throws ApiError {
        String msgType = request.code("msgType");
        String itemNo = request.opt("itemNo", "");
        if (!itemNo.isEmpty() && BackendServer.store().find("cars", "itemNo", itemNo) == null) {
            throw ApiError.badParam("itemNo", itemNo);
        }
        String msgTime = request.require("msgTime");
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(msgTime);
        } catch (ParseException e) {
            throw ApiError.badParam("msgTime", msgTime);
        }
        JSONObject msg = new JSONObject(true);
        msg.put("msgId", "M" + (MESSAGES.size() + 1));
        msg.put("msgType", msgType);
        msg.put("itemNo", itemNo);
        msg.put("msgContent", request.opt("msgContent", ""));
        msg.put("phoneNo", phone(request, true));
        msg.put("msgTime", msgTime);
        MESSAGES.add(msg);
        JSONObject result = new JSONObject(true);
        result.put("msgId", msg.getString("msgId"));
        return AppRequest.ok(result);
    }

    /**
     * 10086 (ApiUrls.getClueUrl, getClueCustomizationUrl: appSrc, clueSourceCode, clueAreaCode,
     * clueAreaName, clueTypeCode, phoneNo (empty for a call), itemNo, then what the caller
     * appends: a list's or a customization's conditions). The callers pass no reader; result
     * {clueId}. The clue keeps every parameter.
     */
    static JSONObject clue(AppRequest request) throws ApiError {
        request.code("clueSourceCode");
        request.code("clueTypeCode");
        phone(request, false);
        JSONObject clue = new JSONObject(true);
        clue.put("clueId", "C" + (CLUES.size() + 1));
        clue.putAll(request.params);
        CLUES.add(clue);
        JSONObject result = new JSONObject(true);
        result.put("clueId", clue.getString("clueId"));
        return AppRequest.ok(result);
    }

    /** phoneNo: 11 digits starting with 1; empty only when not required. */
    private static String phone(AppRequest request, boolean required) throws ApiError {
        String phone = required ? request.require("phoneNo") : request.opt("phoneNo", "");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw ApiError.badParam("phoneNo", phone);
        }
        return phone;
    }
}
