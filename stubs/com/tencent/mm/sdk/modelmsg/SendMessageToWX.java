// Stand-in for the WeChat SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	/** A request to send a message to a chat (scene 0) or to the timeline. */
	public static class Req {
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
