/*
 * Runs the fetch for HttpClient.downloadWithDialog: doInBackground calls fetchUrl, saves callback,
 * id and body in fields and returns the dialog, and onPostExecute, on the UI thread, closes that
 * dialog and reports. params must be url, callback, Integer id and Dialog in that order.
 */
package com.pellelin.app.network;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

final class UrlFetchTask extends AsyncTask {
    final HttpClient owner;
    private ResultCallback pendingCallback;
    private int pendingRequestId;
    private String pendingResult;

    UrlFetchTask(HttpClient httpClient) {
        this.owner = httpClient;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return requestAndNotify(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The dialog is not null-checked; downloadWithDialog supplies one built with loading true.
        Dialog dialog = (Dialog) result;
        super.onPostExecute(dialog);
        dialog.dismiss();
        dialog.cancel();
        pendingCallback.onResult(pendingRequestId, TextUtils.isEmpty(pendingResult) ? "error" : "success", pendingResult);
    }

    private Dialog requestAndNotify(Object... params) {
        String url = (String) params[0];
        ResultCallback callback = (ResultCallback) params[1];
        int requestId = ((Integer) params[2]).intValue();
        String result;
        try {
            // fetchUrl can rethrow checked exceptions unchecked, so this catch of Exception still
            // sees them.
            result = HttpClient.fetchUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        // Reported on the UI thread, after the dialog closes. An empty body or any failure
        // reports "error" with "".
        pendingCallback = callback;
        pendingRequestId = requestId;
        pendingResult = result;
        return (Dialog) params[3];
    }
}
