package com.pingan.base;

import com.pingan.base.http.client.HttpRequest;
import com.pingan.base.http.client.RequestParams;
import com.pingan.base.http.client.ResponseStream;

import java.io.IOException;

/**
 * Sends HTTP requests. sendSync runs on the calling thread.
 */
public class HttpUtils {

    /** Used until configTimeout sets another, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 15000;

    private int timeout = DEFAULT_TIMEOUT;
    private int requestThreadPoolSize = 3;

    /** Sets the connect and read timeout, in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Sets the number of threads for requests sent in the background. sendSync runs on the
     * caller's thread, so it does not use them.
     */
    public HttpUtils configRequestThreadPoolSize(int size) {
        if (size > 0) {
            this.requestThreadPoolSize = size;
        }
        return this;
    }

    /**
     * Sends the request and returns the response body once the status line and headers are in.
     *
     * @throws IOException on a network failure or a status of 300 or more
     */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        return new HttpRequest(method, url, params).execute(timeout);
    }
}
