// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.api.share;

/** The answer to a share request: errCode 0 done, 1 cancelled, 2 failed (errMsg says why). */
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
