/*
 * Receives the upload response body as text, or null when the upload fails or nothing is sent.
 */
package com.pellelin.app.util;

public interface UploadCallback {
    void onResponse(String result);
}
