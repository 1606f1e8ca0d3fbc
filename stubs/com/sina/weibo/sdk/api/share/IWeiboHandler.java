// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	/** Gets the answer to a share request. */
	interface Response {
		void onResponse(BaseResponse response);
	}
}
