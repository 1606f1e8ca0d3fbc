// Stand-in for the WeChat SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** False: no client here. */
	boolean isWXAppInstalled();

	/** Keeps the request; with no client it is not sent: false. */
	boolean sendReq(SendMessageToWX.Req req);

	/** The last request given to sendReq, or null. */
	SendMessageToWX.Req getLastReq();
}
