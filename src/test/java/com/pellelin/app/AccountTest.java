package com.pellelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.activity.ChangePwdActivity;
import com.pellelin.app.activity.LoginActivity;
import com.pellelin.app.activity.LoginByPhoneActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.MyBuyCarOrdersActivity;
import com.pellelin.app.activity.MySellCarOrdersActivity;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The account jobs from the Mine tab: logins, password recovery and change, logout, login timeout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineTab {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The logged-in head icon shows against the orange header it sits on.
        View head = driver.find("@id/iv_my_headicon");
        Bitmap drawn = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(drawn));
        int icon = drawn.getPixel(head.getWidth() / 2, head.getHeight() / 2);
        float header = Color.luminance(RuntimeEnvironment.getApplication().getColor(R.color.theme_orange));
        assertTrue(Integer.toHexString(icon), Math.abs(Color.luminance(icon) - header) > 0.3f);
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
        String countdown = ((TextView) driver.find("@id/tv_get_verified_code")).getText().toString();
        assertTrue(countdown, countdown.endsWith("秒后重新获取") || countdown.equals("重新验证")); // counting, or done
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
        mine(driver).tap("卖车订单");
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
        driver.current(MySellCarOrdersActivity.class); // the row that asked for the login
        driver.back();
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
