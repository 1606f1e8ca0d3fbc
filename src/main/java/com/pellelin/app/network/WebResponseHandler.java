/*
 * Delivers a WebRequestThread result on the constructing thread's Looper: closes the loading
 * dialog if any, takes the status from the JSON body, starts login-timeout handling for error code
 * "07", logs the body and passes it on to the callback if one is set. A null context means nothing
 * happens.
 */
package com.pellelin.app.network;

import android.os.Handler;
import android.os.Message;

import com.pellelin.app.bean.JsonResponse;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class WebResponseHandler extends Handler {
    final WebRequestThread owner;

    WebResponseHandler(WebRequestThread webRequestThread) {
        this.owner = webRequestThread;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.owner.context != null) {
            if (this.owner.dialog != null) {
                this.owner.dialog.dismiss();
                this.owner.dialog.cancel();
            }
            // The status stays the ERROR value when arg2 is 0, obj is null or the body is not
            // JSON.
            String statusRet = JsonResponse.Status.ERROR.getValue();
            if (message.arg2 == 1 && message.obj != null) {
                try {
                    JSONObject result = new JSONObject(message.obj.toString());
                    // A status read here is kept even if a later getString throws; an error body
                    // with no errorMsg reaches the callback with its own status and no toast.
                    statusRet = result.getString("status");
                    if (statusRet.endsWith(JsonResponse.Status.ERROR.getValue())) {
                        String errorMsg = result.getString("errorMsg");
                        // error code "07": the login session has expired
                        if (result.getString("errorCode").equals("07")) {
                            this.owner.handleLoginTimeout();
                            AppUtil.showToast(this.owner.context, errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (message.obj != null) {
                LogUtil.debug("http", "request:" + message.obj.toString());
            }
            if (this.owner.callback != null) {
                // obj is the raw response text, not the parsed object.
                this.owner.callback.onResult(message.arg1, statusRet, message.obj);
            }
        }
    }
}
