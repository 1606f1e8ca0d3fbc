/*
 * Posts a map of form fields as a URL-encoded body and hands the raw response text to
 * FormResponseHandler. HttpClient.sendFormRequest submits it to the shared pool, which calls run()
 * on a pool thread; the handler belongs to the Looper of the thread that constructed this object,
 * so dialog closing and the callback happen there. The message carries requestId in arg1, 1 or 0
 * in arg2 for body read or not, and the body in obj.
 */
package com.pellelin.app.network;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.pingan.base.HttpUtils;
import com.pingan.base.http.client.HttpRequest;
import com.pingan.base.http.client.RequestParams;
import com.pingan.base.http.client.ResponseStream;

import java.io.IOException;
import java.util.Map;

public final class FormRequestThread extends Thread {
    Context context;
    ResultCallback callback;
    Dialog dialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new FormResponseHandler(this);
    private int httpMethod = 2;
    private boolean appendUserInfo;
    private int requestId;
    private Map<String, String> formParams;
    private String requestUrl;
    private String userAgent = null;

    public FormRequestThread(Context context, Dialog dialog, String requestUrl, Map<String, String> formParams, ResultCallback callback, int requestId) {
        this.context = context;
        this.dialog = dialog;
        this.requestUrl = requestUrl;
        this.formParams = formParams;
        this.httpMethod = 2;
        this.callback = callback;
        this.requestId = requestId;
        this.appendUserInfo = false;
        // The user agent is read once from a new WebView and sent as a header on the request.
        this.userAgent = new WebView(context).getSettings().getUserAgentString();
    }

    @Override
    public final void run() {
        super.run();
        if (this.appendUserInfo) {
            if (this.context == null) {
                return;
            }
            this.requestUrl += ApiUrls.getUserTicketParams(this.context);
        }
        Message msg = new Message();
        String string = null;
        ResponseStream stream = sendRequest(this.requestUrl, this.formParams);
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
        // Only a null body gives 0: no stream, because sending threw, or a failed read. An empty
        // body is still 1 and reported as "success".
        if (string == null) {
            msg.arg2 = 0;
        } else {
            msg.arg2 = 1;
        }
        msg.arg1 = this.requestId;
        msg.obj = string;
        this.handler.sendMessage(msg);
    }

    private ResponseStream sendRequest(String requestUrl, Map<String, String> params) {
        RequestParams requestParams = new RequestParams();
        HttpUtils http = new HttpUtils();
        // Every request builds its own HttpUtils with a 30-second timeout; any exception while
        // building or sending leaves the stream null.
        http.configTimeout(30000);
        http.configRequestThreadPoolSize(3);
        ResponseStream responseStream = null;
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // String.valueOf turns a null key or value into the text "null" rather than
                    // dropping the field.
                    requestParams.addBodyParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            requestParams.setHeader("User-Agent", this.userAgent);
            requestParams.setHeader("Accept", "application/json");
            requestParams.setHeader("Content-type", "application/x-www-form-urlencoded");
            if (this.httpMethod == 1) {
                responseStream = http.sendSync(HttpRequest.HttpMethod.GET, requestUrl, requestParams);
            } else {
                responseStream = http.sendSync(HttpRequest.HttpMethod.POST, requestUrl, requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseStream;
    }
}
