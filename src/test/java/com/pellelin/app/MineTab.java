package com.pellelin.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A test that runs the app from its start to the Mine tab, with the backend stand-in and a user who logs in. */
public abstract class MineTab {

    /** The store's account and its password. */
    static final String PHONE = "13900000001";
    static final String PASSWORD = "abc123";

    AppDriver driver;

    @Before
    public void start() throws Exception {
        AppDriver.shanghai();
        driver = new AppDriver();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** The app from its launcher (guide seen before) on the Mine tab. */
    static AppDriver mine(AppDriver driver) {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        driver.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash's timed skip
        driver.settle();
        driver.tap("我的");
        return driver;
    }

    /** On the SMS login: types the phone, asks a code, lets the SMS arrive and logs in. */
    static void smsLogin(AppDriver driver, String phone) {
        driver.type("et_phone_number", phone);
        driver.tap("获取验证码");
        receiveSms(driver, BackendServer.lastSmsText(phone));
        driver.tap("登录");
    }

    /** On the Mine tab logged out: logs in with the store's account and the password. */
    static void passwordLogin(AppDriver driver, String password) {
        driver.tap("登录/注册");
        driver.tap("密码登录");
        driver.type("et_phone_number", PHONE);
        driver.type("et_password", password);
        driver.tap("@id/tv_login");
    }

    /** On the Mine tab: More, logout, confirm. */
    static void logout(AppDriver driver) {
        scrollDown(driver);
        driver.tap("更多");
        scrollDown(driver);
        driver.tap("退出登录");
        assertNotNull(driver.find("确定要退出当前账号吗？"));
        driver.tap("@id/tv_logout_now");
    }

    /** The phone receives an SMS with this body (an SMS_RECEIVED broadcast with one GSM PDU). */
    static void receiveSms(AppDriver driver, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(11); // sender: 11 digits, international, BCD
        pdu.write(0x91);
        String sender = "10690000000F";
        for (int i = 0; i < sender.length(); i += 2) {
            pdu.write(Character.digit(sender.charAt(i + 1), 16) << 4 | Character.digit(sender.charAt(i), 16));
        }
        pdu.write(0); // PID
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[] { 0x52, 0x50, 0x51, 0x21, 0x00, 0x00, 0x23 }, 0, 7); // sent 2025-05-15 12:00
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        driver.settle();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view);
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = text(group.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The user swipes the screen's scrolling list to its end. */
    static void scrollDown(AppDriver driver) {
        for (View root : driver.roots()) {
            scrollDown(root);
        }
        driver.settle();
    }

    private static void scrollDown(View view) {
        if (view instanceof android.widget.ScrollView) {
            view.scrollTo(0, ((android.widget.ScrollView) view).getChildAt(0).getHeight());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollDown(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    static String pref(String key) {
        return PrefsHelper.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Taps the text and tells whether the field shook (its animation starts on the tap). */
    static boolean shakes(AppDriver driver, String text, String idName) {
        driver.find(text).performClick();
        boolean shook = driver.find("@id/" + idName).getAnimation() != null;
        driver.settle();
        return shook;
    }
}
