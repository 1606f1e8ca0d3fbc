// Stand-in for the app's backend: the accounts (SMS and password login, password change and reset, the Mine tab's counts).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 10011 SMS code check (logs in; the phone's account is made on its first SMS login), 10018
 * password login (md5 of the password), 10096 password change, 10097 password reset after an SMS
 * check, 10049 the Mine tab's counts. Accounts are keyed by phone: the store's "accounts" plus
 * those made while it runs, each {phone, userid, password (md5, or absent)}; a login hands out a
 * ticket, and a request that carries an unknown ticket gets the login timeout answer (errorCode
 * "07"). The store's account 13900000001 has the password abc123.
 */
final class AccountRequests {

    /** The login timeout code that WebResponseHandler reads. */
    static final String LOGIN_TIMEOUT = "07";
    /** How long a phone's SMS check allows a password reset. */
    static final long RESET_MS = SmsGateway.VALID_MS;

    private static final Map<String, JSONObject> BY_PHONE = new ConcurrentHashMap<String, JSONObject>();
    /** ticket -> userid. */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<String, String>();
    /** phone -> when its last SMS code was checked. */
    private static final Map<String, Long> CHECKED = new ConcurrentHashMap<String, Long>();
    private static Store loaded;

    private AccountRequests() {
    }

    static void register() {
        BackendServer.register("10011", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String phone = BackendServer.checkSmsCode(request.require("smsUid"), request.require("checkValue"));
                if (phone == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "验证码错误或已失效");
                }
                JSONObject account = account(phone);
                CHECKED.put(phone, System.currentTimeMillis());
                if (account == null) {
                    account = new JSONObject(true);
                    account.put("phone", phone);
                    account.put("userid", "U" + (20000 + BY_PHONE.size()));
                    BY_PHONE.put(phone, account);
                }
                return login(account);
            }
        });
        BackendServer.register("10018", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                JSONObject account = account(request.require("s_mobile"));
                if (account == null || !request.require("s_smsPassword").equalsIgnoreCase(account.getString("password"))) {
                    throw new ApiError(ApiError.BAD_PARAM, "手机号或密码错误");
                }
                return login(account);
            }
        });
        BackendServer.register("10096", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return setPassword(request, false);
            }
        });
        BackendServer.register("10097", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                return setPassword(request, true);
            }
        });
        BackendServer.register("10049", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String userid = user(request);
                JSONObject result = new JSONObject(true);
                result.put("collectCount", String.valueOf(UserRecords.collected(userid, "1").size()));
                result.put("bookingCount", String.valueOf(UserRecords.bookings(userid).size()));
                result.put("readCount", String.valueOf(UserRecords.collected(userid, "2").size()));
                return AppRequest.ok(result);
            }
        });
    }

    /** The account of a phone, or null; the store's accounts are read again when the server has restarted. */
    static synchronized JSONObject account(String phone) {
        Store store = BackendServer.store();
        if (loaded != store) {
            BY_PHONE.clear();
            TICKETS.clear();
            CHECKED.clear();
            UserRecords.COLLECTED.clear();
            UserRecords.BOOKINGS.clear();
            for (JSONObject a : store.list("accounts")) {
                BY_PHONE.put(a.getString("phone"), (JSONObject) a.clone());
                UserRecords.seed(a);
            }
            loaded = store;
        }
        return phone == null ? null : BY_PHONE.get(phone);
    }

    /** The userid whose ticket the request carries, or the login timeout error. */
    static String user(AppRequest request) throws ApiError {
        account(null);
        String userid = TICKETS.get(request.opt("ticket", ""));
        if (userid == null || !userid.equals(request.get("userid"))) {
            throw new ApiError(LOGIN_TIMEOUT, "登录超时，请重新登录");
        }
        return userid;
    }

    /** A new ticket for the account: {ticket, userid, password (md5, when it has one)}. */
    private static JSONObject login(JSONObject account) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, account.getString("userid"));
        JSONObject result = new JSONObject(true);
        result.put("ticket", ticket);
        result.put("userid", account.getString("userid"));
        result.put("password", account.getString("password"));
        return AppRequest.ok(result);
    }

    /**
     * userMobile's account takes newPwd (6-20 letters and digits, both) when it equals confirmPwd:
     * a change needs oldPwd to be the password, a reset an SMS check of the phone not long ago.
     * Result {userMobile}.
     */
    private static JSONObject setPassword(AppRequest request, boolean reset) throws ApiError {
        JSONObject account = account(request.require("userMobile"));
        if (account == null) {
            throw new ApiError(ApiError.BAD_PARAM, "该手机号未注册");
        }
        if (reset) {
            Long checked = CHECKED.remove(account.getString("phone"));
            if (checked == null || System.currentTimeMillis() - checked > RESET_MS) {
                throw new ApiError(ApiError.BAD_PARAM, "请先验证手机号");
            }
        } else if (!md5(request.require("oldPwd")).equals(account.getString("password"))) {
            throw new ApiError(ApiError.BAD_PARAM, "原密码错误");
        }
        String newPwd = request.require("newPwd");
        if (!newPwd.equals(request.get("confirmPwd"))) {
            throw new ApiError(ApiError.BAD_PARAM, "两次输入的密码不一致");
        }
        if (!newPwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}")) {
            throw ApiError.badParam("newPwd", newPwd);
        }
        account.put("password", md5(newPwd));
        JSONObject result = new JSONObject(true);
        result.put("userMobile", account.getString("phone"));
        return AppRequest.ok(result);
    }

    /** 32 lowercase hex digits, as the app's Md5Util makes them. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
