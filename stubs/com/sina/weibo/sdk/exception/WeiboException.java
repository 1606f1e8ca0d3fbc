// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.exception;

/** A failure inside the SDK. */
public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
