package com.pellelin.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The request signature that ApiUrls.getUserTicketParams appends to every signed-in request. */
public class SignatureUtilTest {

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv[1]);
        }
        return map;
    }

    private static String sha1(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        return String.format("%040X", new BigInteger(1, digest));
    }

    /** A server checks the signature as the SHA-1 of ticket, timestamp and nonce, sorted and joined. */
    @Test
    public void signatureIsSha1OfSortedTicketTimestampAndNonce() throws Exception {
        // ticket lengths put the joined text on each side of SHA-1's 56-byte padding boundary
        for (int length : new int[] { 0, 38, 39, 40, 47, 60, 120 }) {
            char[] chars = new char[length];
            Arrays.fill(chars, 'T');
            String ticket = new String(chars);
            Map<String, String> p = params(SignatureUtil.sign(ticket, 1700000000000L));

            assertEquals("1700000000000", p.get("timestamp"));
            int nonce = Integer.parseInt(p.get("nonce"));
            assertTrue(nonce >= 0 && nonce < 1000);
            String[] parts = { ticket, p.get("timestamp"), p.get("nonce") };
            Arrays.sort(parts);
            assertEquals("ticket length " + length, sha1(parts[0] + parts[1] + parts[2]), p.get("signature"));
        }
    }
}
