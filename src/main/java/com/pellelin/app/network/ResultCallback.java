/*
 * Receives each request's id, status string and response body when it completes.
 */
package com.pellelin.app.network;

public interface ResultCallback {
    void onResult(int requestId, String status, Object data);
}
