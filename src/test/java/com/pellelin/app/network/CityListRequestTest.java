package com.pellelin.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city list request as MainActivity sends it, through HttpClient to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CityListRequestTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Sends a request as the screens do and waits, on the main looper, for its callback. */
    private static Object[] send(Activity activity, String url) throws InterruptedException {
        final Object[] answer = new Object[3];
        new HttpClient(activity).sendRequest(url, new ResultCallback() {
            @Override
            public void onResult(int requestId, String status, Object data) {
                answer[0] = status;
                answer[1] = data;
                answer[2] = Looper.myLooper();
            }
        }, 1);

        long deadline = System.currentTimeMillis() + 15000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void cityListAnswerReachesTheCallbackOnTheCallersLooper() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.loadHostConfig(activity);
        Object[] answer = send(activity, ApiUrls.getHomeListUrl());

        assertEquals(FilterOptions.successCode, answer[0]);
        assertSame(Looper.getMainLooper(), answer[2]);
        // MainActivity keeps the body as "cityJson"; the screens find a city's area id in it
        PrefsHelper.saveString(activity, "cityJson", (String) answer[1]);
        assertEquals("838", AppUtil.getCityAreaId(activity, "上海"));
        assertTrue(AppUtil.getCityAreaId(activity, "不存在").isEmpty());
    }

    /** An answer the backend refuses reaches the callback as the error status, not as a success. */
    @Test
    public void refusedRequestReachesTheCallbackAsAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.loadHostConfig(activity);
        Object[] answer = send(activity, ApiUrls.appApiUrl + "99999");

        assertEquals(FilterOptions.errorCode, answer[0]);
        assertTrue(((String) answer[1]).contains("errorMsg"));
    }
}
