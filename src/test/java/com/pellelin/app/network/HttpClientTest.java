package com.pellelin.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests as the screens send them through HttpClient (WebRequestThread, FormRequestThread and
 * com.pingan.base.HttpUtils): to the backend stand-in that HostConfig.xml names, and to a server of
 * the test's own that records what arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private Activity activity;
    private HttpServer recorder;
    private volatile String seen;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " body=" + body;
            byte[] answer = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        recorder.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.loadHostConfig(activity);
    }

    @After
    public void tearDown() {
        recorder.stop(0);
        BackendServer.stop();
    }

    private String recorderUrl(String path) {
        return "http://127.0.0.1:" + recorder.getAddress().getPort() + path;
    }

    /** A callback that keeps what it got and on which looper. */
    private static final class Answer implements ResultCallback {
        volatile Object[] got;

        @Override
        public void onResult(int requestId, String status, Object data) {
            got = new Object[] { requestId, status, data, Looper.myLooper() };
        }

        Object[] await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15000;
            while (got == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return got;
        }
    }

    @Test
    public void cityListFromTheBackendReachesTheCallbackOnTheCallersLooper() throws Exception {
        Answer answer = new Answer();
        new HttpClient(activity).sendRequest(ApiUrls.getHomeListUrl(), answer, 1);
        Object[] got = answer.await();

        assertEquals(1, got[0]);
        assertEquals(FilterOptions.successCode, got[1]);
        assertSame(Looper.getMainLooper(), got[3]);
        // MainActivity keeps the body as "cityJson"; the screens find a city's area id in it
        PrefsHelper.saveString(activity, "cityJson", (String) got[2]);
        assertEquals("838", AppUtil.getCityAreaId(activity, "上海"));
        assertTrue(AppUtil.getCityAreaId(activity, "不存在").isEmpty());
    }

    @Test
    public void requestTheBackendRefusesReachesTheCallbackAsAnError() throws Exception {
        Answer answer = new Answer();
        new HttpClient(activity).sendRequestWithOptions(ApiUrls.appApiUrl + "99999", answer, 2, false, false);
        Object[] got = answer.await();

        assertEquals(FilterOptions.errorCode, got[1]);
        assertTrue(((String) got[2]).contains("errorMsg"));
    }

    @Test
    public void failedRequestReachesTheCallbackAsAnErrorWithoutData() throws Exception {
        Answer answer = new Answer();
        new HttpClient(activity).sendRequestWithOptions(recorderUrl("/fail?app_code=1"), answer, 3, false, false);
        Object[] got = answer.await();

        assertEquals(FilterOptions.errorCode, got[1]);
        assertNull(got[2]);
    }

    @Test
    public void chineseInTheUrlGoesOutPercentEncoded() throws Exception {
        Answer answer = new Answer();
        new HttpClient(activity).sendRequestWithOptions(recorderUrl("/b2c/app.do?app_code=10053&name=上海"), answer, 4, false, false);
        answer.await();

        assertEquals("POST /b2c/app.do?app_code=10053&name=%E4%B8%8A%E6%B5%B7&version=1.0 body=", seen);
    }

    @Test
    public void formRequestPostsItsFieldsUrlEncoded() throws Exception {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("username", "张三");
        fields.put("password", "a&b=c");
        Answer answer = new Answer();
        new HttpClient(activity).sendFormRequest(recorderUrl("/v1/tickets"), fields, answer, 5, false);
        Object[] got = answer.await();

        assertEquals("success", got[1]);
        assertEquals("POST /v1/tickets body=username=%E5%BC%A0%E4%B8%89&password=a%26b%3Dc", seen);
    }
}
