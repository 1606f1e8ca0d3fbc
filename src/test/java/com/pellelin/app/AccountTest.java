package com.pellelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.activity.ChangePwdActivity;
import com.pellelin.app.activity.LoginActivity;
import com.pellelin.app.activity.LoginByPhoneActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.MyBuyCarOrdersActivity;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the Mine tab: logins, password recovery and change, logout, login timeout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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
        return PrefsHelper.getString2(RuntimeEnvironment.getApplication(), key);
    }

    /** Taps the text and tells whether the field shook (its animation starts on the tap). */
    static boolean shakes(AppDriver driver, String text, String idName) {
        driver.find(text).performClick();
        boolean shook = driver.find("@id/" + idName).getAnimation() != null;
        driver.settle();
        return shook;
    }

    @Test
    public void mineTabGatedRowLogsInThenOpensTheRow() {
        mine(driver);
        assertTrue(driver.texts().contains("登录/注册"));
        driver.tap("购车订单");
        assertEquals("登录后可查看购车订单", toast());
        driver.current(LoginByPhoneActivity.class);
        smsLogin(driver, "13700000002");
        driver.current(MyBuyCarOrdersActivity.class);
        driver.back();
        driver.current(MainActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().contains("137*****002"));
    }

    @Test
    public void smsLoginChecksTheInputAndSavesTheLogin() {
        mine(driver).tap("登录/注册");
        assertTrue(shakes(driver, "获取验证码", "et_phone_number"));
        driver.type("et_phone_number", "2380013800");
        driver.tap("获取验证码");
        assertEquals("请输入正确的手机号码", toast());
        driver.tap("登录");
        assertEquals("请先获取短信验证码", toast());
        driver.type("et_phone_number", "13800138000");
        driver.tap("获取验证码");
        assertTrue(((TextView) driver.find("@id/tv_get_verified_code")).getText().toString().endsWith("秒后重新获取"));
        assertTrue(shakes(driver, "登录", "et_verified_code"));
        driver.type("et_verified_code", "000000".equals(BackendServer.lastSmsCode("13800138000")) ? "111111" : "000000");
        driver.tap("登录");
        assertEquals("验证码错误或已失效", toast());
        receiveSms(driver, BackendServer.lastSmsText("13800138000"));
        assertEquals(BackendServer.lastSmsCode("13800138000"), ((TextView) driver.find("@id/et_verified_code")).getText().toString());
        driver.tap("登录");
        driver.current(MainActivity.class);
        assertEquals("13800138000", pref("phone_number"));
        assertTrue(!pref("app_ticket").isEmpty() && !pref("app_userid").isEmpty());
        assertTrue(driver.texts().contains("138*****000"));
    }

    @Test
    public void passwordLoginChecksTheFieldsAndTheAccount() {
        mine(driver).tap("登录/注册");
        driver.tap("密码登录");
        driver.current(LoginActivity.class);
        assertTrue(shakes(driver, "@id/tv_login", "et_phone_number"));
        driver.type("et_phone_number", PHONE);
        assertTrue(shakes(driver, "@id/tv_login", "et_password"));
        driver.type("et_password", "abc124");
        driver.tap("@id/tv_login");
        assertEquals("手机号或密码错误", toast());
        driver.type("et_password", PASSWORD);
        driver.tap("@id/tv_login");
        driver.current(MainActivity.class);
        assertTrue(driver.texts().contains("139*****001"));
        assertEquals("e99a18c428cb38d5f260853678922e03", pref("password"));
    }

    @Test
    public void recoveredPasswordLogsIn() {
        mine(driver).tap("登录/注册");
        driver.tap("密码登录");
        driver.tap("忘记密码");
        driver.tap("下一步");
        assertEquals("请先获取短信验证码", toast());
        driver.type("et_phone_number", PHONE);
        driver.tap("获取验证码");
        receiveSms(driver, BackendServer.lastSmsText(PHONE));
        driver.tap("下一步");
        ChangePwdActivity reset = driver.current(ChangePwdActivity.class);
        assertEquals(View.GONE, reset.findViewById(R.id.rl_old_pwd).getVisibility());
        driver.type("et_new_password", "newpass7");
        driver.type("et_sure_password", "newpass7");
        driver.tap("@id/tv_change_pwd");
        assertEquals("密码修改成功!", toast());
        passwordLogin(driver, "newpass7");
        assertTrue(driver.texts().contains("139*****001"));
    }

    @Test
    public void changedPasswordLogsIn() {
        scrollDown(mine(driver));
        driver.tap("更多");
        driver.tap("修改密码");
        assertEquals("登录后可修改密码", toast());
        smsLogin(driver, PHONE);
        driver.current(ChangePwdActivity.class);
        driver.type("et_old_pwd", "wrong1");
        driver.type("et_new_password", "better99");
        driver.type("et_sure_password", "better99");
        driver.tap("@id/tv_change_pwd");
        assertEquals("密码修改失败!", toast());
        driver.type("et_old_pwd", PASSWORD);
        driver.tap("@id/tv_change_pwd");
        assertEquals("密码修改成功!", toast());
        driver.current(com.pellelin.app.activity.MyCarMoreActivity.class);
        driver.back();
        logout(driver);
        passwordLogin(driver, "better99");
        assertTrue(driver.texts().contains("139*****001"));
    }

    @Test
    public void changePasswordChecksTheNewOne() {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", PHONE);
        ChangePwdActivity change = (ChangePwdActivity) driver.open(new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        assertTrue(shakes(driver, "@id/tv_change_pwd", "et_old_pwd"));
        driver.type("et_old_pwd", PASSWORD);
        assertTrue(shakes(driver, "@id/tv_change_pwd", "et_new_password"));
        for (String bad : new String[] { "abc12", "abcdefgh", "12345678", "abc_1234", "a1234567890123456789b" }) {
            driver.type("et_new_password", bad);
            driver.type("et_sure_password", bad);
            driver.tap("@id/tv_change_pwd");
            assertEquals(bad, "请输入正确的密码格式!", toast());
        }
        driver.type("et_new_password", "abc1234");
        driver.type("et_sure_password", "abc1235");
        driver.tap("@id/tv_change_pwd");
        assertEquals(View.VISIBLE, change.findViewById(R.id.tv_desc_inconsistent).getVisibility());
        driver.type("et_new_password", PASSWORD);
        driver.type("et_sure_password", PASSWORD);
        driver.tap("@id/tv_change_pwd");
        assertEquals(View.GONE, change.findViewById(R.id.tv_desc_inconsistent).getVisibility());
        assertEquals("密码不能与旧密码一致!", toast());
    }

    @Test
    public void logoutClearsTheLogin() {
        mine(driver).tap("登录/注册");
        smsLogin(driver, "13700000003");
        logout(driver);
        driver.current(MainActivity.class);
        assertTrue(driver.texts().contains("登录/注册"));
        assertEquals("", pref("app_ticket") + pref("app_userid") + pref("phone_number"));
    }

    @Test
    public void loginTimeoutLogsOutAndOpensTheLogin() {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_ticket", "expired");
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_userid", "U10001");
        mine(driver);
        driver.current(LoginActivity.class);
        assertEquals("登录超时，请重新登录", toast());
        assertEquals("", pref("app_ticket"));
        driver.back();
        assertTrue(driver.texts().contains("登录/注册"));
    }
}
