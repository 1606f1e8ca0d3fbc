// Stand-in for the Tencent QQ SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a cancelled client.
package com.tencent.tauth;

/** Why a QQ call failed. */
public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
