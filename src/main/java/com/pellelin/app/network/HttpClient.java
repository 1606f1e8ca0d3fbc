/*
 * Starts network calls for a screen: each send method makes an optional loading dialog on the
 * calling thread and submits a WebRequestThread, which posts with JSON headers, or a
 * FormRequestThread, which posts form fields, to the shared cached pool. downloadWithDialog
 * instead runs a UrlFetchTask that fetches the URL with HttpURLConnection through fetchUrl.
 * Results come back through ResultCallback with the request id, a status string and the body,
 * after the dialog is closed.
 */
package com.pellelin.app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class HttpClient {
    private ExecutorService executor = ThreadPoolHolder.getThreadPool();
    private Context context;

    public HttpClient(Context context) {
        this.context = context;
    }

    public final void sendRequest(String requestUrl, ResultCallback callback, int requestId) {
        // Always shows the loading dialog and never appends the user ticket; WebRequestThread then
        // adds the version parameter instead.
        this.executor.execute(new WebRequestThread(this.context, createLoadingDialog(true), requestUrl, callback, requestId, false));
    }

    public final void sendRequestWithOptions(String requestUrl, ResultCallback callback, int requestId, boolean loading, boolean appendUserInfo) {
        this.executor.execute(new WebRequestThread(this.context, createLoadingDialog(loading), requestUrl, callback, requestId, appendUserInfo));
    }

    public final void sendFormRequest(String requestUrl, Map<String, String> params, ResultCallback resultCallback, int requestId, boolean loading) {
        this.executor.execute(new FormRequestThread(this.context, createLoadingDialog(loading), requestUrl, params, resultCallback, requestId));
    }

    public final void downloadWithDialog(String url, ResultCallback callback, int requestId) {
        Dialog dialog = createLoadingDialog(true);
        // The task reads these by position, so the order url, callback, boxed id, dialog must
        // match UrlFetchTask.
        new UrlFetchTask(this).execute(url, callback, Integer.valueOf(requestId), dialog);
    }

    /**
     * Returns null when loading is false, and both response handlers skip closing a null dialog.
     * With loading true the context is cast to Activity, so any other Context throws
     * ClassCastException.
     */
    private Dialog createLoadingDialog(boolean loading) {
        Dialog dialog = null;
        if (loading) {
            Activity activity = (Activity) this.context;
            String loadingText = DateUtil.getLoadingText(activity);
            if (activity != null) {
                LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.progress_dialog_material_design, null);
                dialog = new Dialog(activity, R.style.progress_dialog);
                dialog.getWindow().requestFeature(1);
                dialog.setContentView(layout);
                ((TextView) layout.findViewById(R.id.textLoad)).setText(loadingText);
                int width = (int) activity.getResources().getDimension(R.dimen.progressbar_width);
                int height = (int) activity.getResources().getDimension(R.dimen.progressbar_height);
                android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = width;
                params.height = height;
                dialog.getWindow().setAttributes(params);
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setCanceledOnTouchOutside(false);
            // A finishing activity gets the dialog unshown, but it is still returned and later
            // dismissed.
            if (!((Activity) this.context).isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    // Returns the response body on HTTP 200, otherwise an empty string.
    static String fetchUrl(String url) {
        try {
            String result = "";
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The read timeout uses the same limit as the connect timeout.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                byte[] bytes = readAllBytes(connection.getInputStream());
                // new String uses the platform default charset. A non-200 code leaves result
                // empty, which UrlFetchTask reports as "error".
                result = new String(bytes);
            }
            connection.disconnect();
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static byte[] readAllBytes(InputStream input) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];
            while (true) {
                // Reads up to 100 bytes per call until the stream ends; a 250-byte body takes
                // reads of 100, 100 and 50, then -1 returns the buffer.
                int read = input.read(buffer, 0, 100);
                if (read <= 0) {
                    return bo.toByteArray();
                }
                bo.write(buffer, 0, read);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees that path end.
        throw (T) t;
    }
}
