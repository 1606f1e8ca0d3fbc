// Stand-in for the app's backend: its SMS gateway, which makes, remembers and checks the SMS codes.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends no SMS: each code is made here (six random digits), kept per phone and per smsUid, and
 * can be looked up so that a run or test delivers it to the app as an SMS broadcast
 * ({@link #text} is a body that the app's SMSBroadcastReceiver accepts).
 * <p>
 * 10010 (ApiUrls.getUserNameUrl: {@code &userName=<phone>}) sends a code and answers
 * {@code {"result":{"smsUid":...}}}; the requests that bring the code back
 * ({@code smsUid} + {@code checkValue}) check it with {@link #check}.
 */
final class SmsGateway {

    /** How long a code stays good. */
    static final long VALID_MS = 30 * 60 * 1000L;

    static final class Sms {
        final String phone;
        final String code;
        final String smsUid;
        final long sentAt;

        Sms(String phone, String code, String smsUid, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.smsUid = smsUid;
            this.sentAt = sentAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Sms> BY_UID = new ConcurrentHashMap<String, Sms>();
    private static final Map<String, Sms> LAST_BY_PHONE = new ConcurrentHashMap<String, Sms>();

    private SmsGateway() {
    }

    static void register() {
        BackendServer.register("10010", new AppHandler() {
            @Override
            public JSONObject answer(AppRequest request) throws ApiError {
                String phone = request.require("userName");
                if (!phone.matches("1\\d{10}")) {
                    throw new ApiError(ApiError.BAD_PARAM, "请输入正确的手机号码");
                }
                Sms sms = send(phone);
                JSONObject result = new JSONObject(true);
                result.put("smsUid", sms.smsUid);
                return AppRequest.ok(result);
            }
        });
    }

    /** Makes a new code for the phone; the phone's earlier codes stay good until they expire. */
    static Sms send(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Sms sms = new Sms(phone, code, UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis());
        BY_UID.put(sms.smsUid, sms);
        LAST_BY_PHONE.put(phone, sms);
        return sms;
    }

    static Sms last(String phone) {
        return phone == null ? null : LAST_BY_PHONE.get(phone);
    }

    /** The SMS body for a code: the app's keyword and the six digits, with no other digit. */
    static String text(String code) {
        return "【示例应用】您的验证码是" + code + "，请勿告诉他人。";
    }

    /**
     * The phone the code was sent to, when smsUid names a code sent less than VALID_MS ago and
     * checkValue equals it; null otherwise.
     */
    static String check(String smsUid, String checkValue) {
        Sms sms = smsUid == null ? null : BY_UID.get(smsUid);
        if (sms == null || checkValue == null || !sms.code.equals(checkValue.trim())) {
            return null;
        }
        if (System.currentTimeMillis() - sms.sentAt > VALID_MS) {
            return null;
        }
        return sms.phone;
    }
}
