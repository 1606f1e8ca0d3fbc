// Stand-in for the WeChat SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	private static final class Api implements IWXAPI {
		private SendMessageToWX.Req lastReq;

		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			lastReq = req;
			return false;
		}

		@Override
		public SendMessageToWX.Req getLastReq() {
			return lastReq;
		}
	}
}
