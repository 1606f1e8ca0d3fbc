/*
 * Returns the MD5 of a string's bytes, taken in the platform default charset, as 32 lowercase hex
 * characters.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("DefaultLocale")
public final class Md5Util {

    public static String md5(final String s) {
	try {
		MessageDigest digest = MessageDigest.getInstance("MD5");
	    digest.update(s.getBytes());
	    byte[] messageDigest = digest.digest();
	    String hexString = "";
	    for (int i = 0; i < messageDigest.length; i++) {
		// Masking with 0xFF stops negative bytes from sign-extending; a byte of 10 gives "a",
		// which is padded to "0a" so each byte yields two characters.
		String h = Integer.toHexString(0xFF & messageDigest[i]);
		if (h.length() == 1) {
		    hexString += "0" + h;
		} else {
		    hexString += h;
		}
	    }
	    return hexString;
	} catch (NoSuchAlgorithmException e) {
	    // The helper itself throws, so this throw only satisfies the compiler's return check.
	    throw rethrowUnchecked(e);
	}
    }

    // rethrows the checked exception as is, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
	throw (T) thrown;
    }

}
