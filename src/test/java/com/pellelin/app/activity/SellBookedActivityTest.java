package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.fragment.SellFragmentTest;
import com.pellelin.stubs.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Booking a sale from the Sell tab: the SMS code, the checks, the booking and the success page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SellBookedActivityTest {

    static final String PHONE = "13812345678";

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void aBookingWithTheTextedCodeShowsTheRecommendedCars() throws Exception {
        AppDriver driver = bookingPage();
        driver.type("seller_name", "王先生");
        driver.type("phone", PHONE);
        driver.tap("@id/city");
        driver.tap("北京");
        assertTrue(driver.texts().contains("北京"));
        driver.tap("@id/get_code");
        assertTrue(driver.texts().toString(), driver.texts().toString().matches(".*\\d+秒后重新获取.*"));
        receiveSms(driver, BackendServer.lastSmsText(PHONE));
        assertEquals(BackendServer.lastSmsCode(PHONE), ((EditText) driver.find("@id/code")).getText().toString());
        driver.tap("@id/sellbook");
        ListView cars = (ListView) driver.find("@id/lv_recommended_auto");
        assertTrue(cars.getAdapter().getCount() > 0);
        driver.tap(cars.getChildAt(0));
        assertTrue(driver.current(VehicleDetailActivity.class).getIntent().hasExtra("itemNo"));
    }

    @Test
    public void theCodeRequestChecksThePhoneAndAllowsTwoAnHour() throws Exception {
        AppDriver driver = bookingPage();
        driver.tap("@id/get_code");
        dialog(driver, "请输入联系方式");
        for (String bad : new String[] { "1381234567", "23812345678" }) {
            driver.type("phone", bad);
            driver.tap("@id/get_code");
            dialog(driver, "请输入正确的手机号码");
        }
        for (int i = 0; i < 3; i++) {
            driver.type("phone", PHONE);
            driver.tap("@id/get_code");
            driver.back();
            driver.tap("预约卖车");
        }
        assertEquals("获取验证码过于频繁，请稍后再试", toast());
    }

    @Test
    public void theBookingChecksComeInOrderAndAWrongCodeIsRefused() throws Exception {
        AppDriver driver = bookingPage();
        driver.tap("@id/sellbook");
        dialog(driver, "请输入车主姓名");
        driver.type("seller_name", "王先生");
        driver.tap("@id/sellbook");
        dialog(driver, "请输入联系方式");
        driver.type("phone", PHONE);
        driver.tap("@id/sellbook");
        dialog(driver, "请先获取验证码");
        driver.tap("@id/get_code");
        driver.tap("@id/sellbook");
        dialog(driver, "请输入验证码");
        String code = BackendServer.lastSmsCode(PHONE);
        driver.type("code", code.equals("000000") ? "111111" : "000000");
        driver.tap("@id/sellbook");
        assertEquals("重新获取验证码", toast());
        driver.current(SellBookedActivity.class);
    }

    /** Offline before any city list was kept: the city page still opens. */
    @Test
    public void theCityPageOpensOfflineWithNoCitiesKept() throws Exception {
        AppDriver driver = new AppDriver();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), SellBookedActivity.class));
        driver.tap("@id/city");
        driver.current(CitySelectActivity.class);
    }

    private static AppDriver bookingPage() throws Exception {
        AppDriver driver = SellFragmentTest.sellTab();
        driver.tap("预约卖车");
        driver.current(SellBookedActivity.class);
        return driver;
    }

    /** The text of the latest toast (AppUtil.showToast shows a view of its own). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** The dialog shows the message; its button closes it. */
    static void dialog(AppDriver driver, String message) {
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains(message));
        driver.tap("确定");
    }

    /** The phone receives an SMS: the system's ordered broadcast carrying one GSM deliver PDU. */
    static void receiveSms(AppDriver driver, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { deliverPdu("10690000", body) });
        sms.putExtra("format", "3gpp");
        driver.current().sendOrderedBroadcast(sms, null);
        driver.settle();
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) with no SMSC, a national sender and a UCS-2 body. */
    static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.writeBytes(new byte[] { 0x62, 0x21, 0x51, 0x21, 0x00, 0x00, 0x23 });
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }
}
