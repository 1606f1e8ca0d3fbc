/*
 * Builds a signed query string from a prefix and a timestamp, adding a random nonce from 0 to 999.
 */
package com.pellelin.app.util;

import java.util.Arrays;

public final class SignatureUtil {

	public static String sign(String prefix, long timestamp) {
		String signatureTimestamp = String.valueOf(timestamp);
		String nonce = String.valueOf((int) (Math.random() * 1000));
		String[] signs = { prefix, signatureTimestamp, nonce };
		// Sorting makes the hash independent of argument order; for prefix abc, timestamp 1000 and
		// nonce 42 the sorted order is 1000, 42, abc, so the hashed text is 100042abc.
		Arrays.sort(signs);
		StringBuffer buffer = new StringBuffer();
		for (String s : signs) { buffer.append(s); }
		
		String sha1String = Sha1Hasher.sha1(buffer.toString());
		buffer.delete(0, buffer.length());
		buffer.append("signature=").append(sha1String);
		buffer.append("&timestamp=").append(signatureTimestamp);
		buffer.append("&nonce=").append(nonce);
		return buffer.toString();
	}
}
