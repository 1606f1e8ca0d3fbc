/*
 * Sends a POST with JSON headers to a URL extended with user ticket or version parameters and
 * hands the raw response text to WebResponseHandler. HttpClient submits it to the shared pool,
 * which calls run() on a pool thread; the handler uses the Looper of the constructing thread, so
 * the dialog close and callback happen there. The message carries requestId in arg1, 1 or 0 in
 * arg2 for body read or not, and the body in obj. handleLoginTimeout is called back by that
 * handler.
 */
package com.pellelin.app.network;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.pellelin.app.HaocheApplication;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.util.LogUtil;
import com.pingan.base.HttpUtils;
import com.pingan.base.http.client.HttpRequest;
import com.pingan.base.http.client.RequestParams;
import com.pingan.base.http.client.ResponseStream;

import java.io.IOException;

import org.apache.http.entity.StringEntity;

public final class WebRequestThread extends Thread {
    Context context;
    ResultCallback callback;
    Dialog dialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new WebResponseHandler(this);
    private int httpMethod = 2;
    private boolean appendUserInfo;
    private int requestId;
    private String requestBody;
    private String requestUrl;
    private String userAgent = null;

    public WebRequestThread(Context context, Dialog dialog, String url, ResultCallback callback, int requestId, boolean appendUserInfo) {
        this.context = context;
        this.dialog = dialog;
        this.requestUrl = url;
        // With no body set, sendRequest attaches no entity and the debug logs show json:null.
        this.requestBody = null;
        // 2 selects the POST branch in sendRequest; 1 would select GET.
        this.httpMethod = 2;
        this.callback = callback;
        this.requestId = requestId;
        this.appendUserInfo = appendUserInfo;
        this.userAgent = new WebView(context).getSettings().getUserAgentString();
    }

    @Override
    public final void run() {
        super.run();
        // With the ticket requested but no context, run returns before any message, so the dialog
        // stays and the callback is never called; without the ticket a null context just leaves
        // the URL unchanged.
        if (this.appendUserInfo) {
            if (this.context == null) {
                return;
            }
            this.requestUrl += ApiUrls.getUserTicketParams(this.context);
        } else if (this.context != null) {
            this.requestUrl += ApiUrls.getVersionParam(this.context);
        }
        LogUtil.debug("http", "url:" + this.requestUrl + "  json:" + this.requestBody);
        Message msg = new Message();
        String string = null;
        ResponseStream stream = sendRequest(this.requestUrl, this.requestBody);
        if (stream != null) {
            try {
                string = stream.readString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e2) {
            }
        }
        // An empty body still counts as read; only no stream or a failed read gives 0.
        if (string == null) {
            msg.arg2 = 0;
        } else {
            msg.arg2 = 1;
        }
        msg.arg1 = this.requestId;
        msg.obj = string;
        this.handler.sendMessage(msg);
    }

    /**
     * Sends event type 8 with "logintimeout", marked with prepare(), through the application's
     * event bus.
     */
    public final void handleLoginTimeout() {
        this.context.getApplicationContext();
        EventMessage event = new EventMessage();
        event.setType(8);
        Message message = new Message();
        message.obj = "logintimeout";
        event.setMessage(message);
        event.prepare();
        HaocheApplication.postEvent(event);
    }

    private ResponseStream sendRequest(String url, String requestBody) {
        LogUtil.info("TB", "request url:" + url);
        LogUtil.info("TB", "request json:" + requestBody);
        ResponseStream responseStream = null;
        RequestParams params = new RequestParams();
        HttpUtils http = new HttpUtils();
        // Each call builds its own HttpUtils with a 15-second timeout, half the form request's;
        // any exception while building or sending returns null.
        http.configTimeout(15000);
        http.configRequestThreadPoolSize(3);
        try {
            if (requestBody != null) {
                // The body is encoded as UTF-8.
                StringEntity jsonentity = new StringEntity(requestBody, "UTF-8");
                params.setBodyEntity(jsonentity);
            }
            params.setHeader("User-Agent", this.userAgent);
            params.setHeader("Accept", "application/json");
            params.setHeader("Content-type", "application/json");
            if (this.httpMethod == 1) {
                responseStream = http.sendSync(HttpRequest.HttpMethod.GET, url, params);
            } else {
                responseStream = http.sendSync(HttpRequest.HttpMethod.POST, url, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseStream;
    }
}
