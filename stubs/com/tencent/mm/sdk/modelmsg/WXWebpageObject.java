// Stand-in for the WeChat SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.tencent.mm.sdk.modelmsg;

/** A web page to share. */
public class WXWebpageObject {
	public String webpageUrl;
}
