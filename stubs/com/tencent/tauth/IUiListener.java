// Stand-in for the Tencent QQ SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a cancelled client.
package com.tencent.tauth;

/** Gets the end of a QQ call: the answer, an error or a cancel. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
