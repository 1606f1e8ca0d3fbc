package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pellelin.app.AppDriver;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs from the Discover tab: calculator, ability test, easy loan, CAS pages, identification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoansTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        app.launch();
        // The splash moves on after 2 s.
        for (int i = 0; i < 5 && !(app.current() instanceof MainActivity); i++) {
            app.settle();
        }
        app.wholeCountry();
        app.tap("发现");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The text of the latest toast (the app's toasts are custom views with one text). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
        }
        return ((TextView) view).getText().toString();
    }

    /** Shows the message (a dialog), then closes it. */
    private void assertDialog(String message) {
        assertTrue(app.texts().toString(), app.texts().contains(message));
        app.back();
    }

    @Test
    public void calculatorShowsPlanCarsAndTakesPhone() {
        app.tap("贷款计算器");
        app.type("total_price", "17");
        app.tap("@id/loan_scale");
        app.tap("6");
        app.tap("@id/btn_ok");
        app.tap("36期");
        app.tap("开始计算");
        LoanCalculationResultActivity result = app.current(LoanCalculationResultActivity.class);
        // 10.2万 at 7.5% a year over 36 months; 6.8万 down.
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("10.20万元") && texts.contains("第1-36期")
                && texts.contains("3173元/月") && texts.contains("购车总价：18.2万元"));
        // The cars at 90-100% of 17万 (no city chosen), cheapest first.
        assertEquals(4, result.carList.size());
        assertEquals("158000", result.carList.get(0).getTotalPrice());
        app.type("et_phone_no_data", "13800000000");
        app.tap("提交");
        assertEquals("联系成功", toast());
    }

    @Test
    public void calculatorChecksPrice() {
        app.tap("贷款计算器");
        app.tap("开始计算");
        assertDialog("请输入贷款金额");
        app.type("total_price", "abc");
        assertEquals("请输入正确的数字", toast());
        app.type("total_price", "600");
        app.tap("开始计算");
        assertDialog("车价总额不能超过500万元");
        // 4.9万 at 8成 lends 3.92万, under 4万; 5万 lends exactly 4万.
        app.type("total_price", "4.9");
        app.tap("开始计算");
        assertDialog("贷款总额不能低于4万元");
        app.type("total_price", "5");
        app.tap("开始计算");
        app.current(LoanCalculationResultActivity.class);
    }

    @Test
    public void resultSplitsFirstYearAboveSixTenthsAndChecksPhone() {
        app.tap("贷款计算器");
        app.type("total_price", "17");
        app.tap("24期");
        app.tap("开始计算");
        // 8成: the part above 6成 (3.4万) is paid back in the first 12 months.
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("第1-12期") && texts.contains("7509元/月") && texts.contains("第13-24期")
                && texts.contains("4567元/月"));
        app.tap("提交");
        assertDialog("请输入手机号");
        app.type("et_phone_no_data", "23800000000");
        app.tap("提交");
        assertDialog("请输入正确的手机号码");
    }

    @Test
    public void abilityTestGivesAmountAndCars() {
        app.tap("贷款能力测试");
        for (String option : new String[] { "26-40岁", "本科", "已婚", "企业职员", "租房" }) {
            app.tap(option);
        }
        app.type("edt_month_salary", "10000");
        app.tap("开始计算");
        LoanAbilityTestResultActivity result = app.current(LoanAbilityTestResultActivity.class);
        // Scores 20 + 13.5 + 15 + 20 + 12.5 = 81 of 100, of 36 months' income.
        assertTrue(app.texts().contains("291600.00"));
        assertEquals(5, result.cars.size());
        assertEquals("236000", result.cars.get(0).getTotalPrice());
        app.tap("重新测试");
        app.current(TestLoanAbilityActivity.class);
    }

    @Test
    public void abilityTestNamesFirstMissingAnswer() {
        app.tap("贷款能力测试");
        String[][] steps = { { "26-40岁", "学历不能为空" }, { "本科", "婚姻状况不能为空" }, { "已婚", "工作情况不能为空" },
                { "企业职员", "住房情况不能为空" }, { "租房", "收入不能为空" } };
        app.tap("开始计算");
        assertEquals("年龄不能为空", toast());
        for (String[] step : steps) {
            app.tap(step[0]);
            app.tap("开始计算");
            assertEquals(step[1], toast());
        }
        app.current(TestLoanAbilityActivity.class);
    }

    @Test
    public void easyLoanOpensCalculatorAndGatesLoanNowByLogin() {
        app.tap("申请贷款");
        app.tap("贷款流程");
        app.current(CommonFRQActivity.class);
        app.back();
        app.tap("贷款计算器");
        app.current(LoanCalculationActivity.class);
        app.back();
        app.tap("立即贷款");
        assertEquals("请先登录，登录后即可申请贷款", toast());
        LoginByPhoneActivity login = app.current(LoginByPhoneActivity.class);
        // The login screen signs the user in and answers RESULT_OK.
        PrefsHelper.saveString(login, "app_ticket", "T1");
        PrefsHelper.saveString(login, "app_userid", "U1");
        login.setResult(android.app.Activity.RESULT_OK);
        login.finish();
        app.settle();
        app.current(MyBuyCarOrdersActivity.class);
        app.back();
        app.tap("立即贷款");
        app.current(MyBuyCarOrdersActivity.class);
    }

    @Test
    public void casOpensLoanPagesWithTicket() throws Exception {
        PrefsHelper.saveString(app.current(), "phone_number", "13800000000");
        // Mode 1 (a loan with a status) opens its schedule; the row or order button calls this.
        AppUtil.requestWithCredentials(app.current(), "ORD1001", 1);
        app.settle();
        assertEquals("请求失败，请稍后重试", toast());
        PrefsHelper.saveString(app.current(), "password", "secret1");
        AppUtil.requestWithCredentials(app.current(), "ORD1001", 1);
        app.settle();
        CertificateLoanCasActivity page = app.current(CertificateLoanCasActivity.class);
        assertTrue(app.texts().contains("二手车易贷查询"));
        String url = shadowOf(page.appView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://localhost:18080/m/usedcarloan/order/order_process/fina_loan_schedule.html"
                + "?type=app&orderNo=ORD1001&ticket=ST-"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        app.back();
        AppUtil.requestWithCredentials(app.current(), "ORD1002", 2);
        app.settle();
        page = app.current(CertificateLoanCasActivity.class);
        assertTrue(app.texts().contains("二手车易贷申请"));
        url = shadowOf(page.appView).getLastLoadedUrl();
        assertTrue(url, url.contains("fina_loan_apply.html?type=app&orderNo=ORD1002&ticket=ST-"));
    }

    @Test
    public void identificationOpensCertificateAndScanner() {
        app.tap("好车易贷");
        app.type("et_phone_no_data", "lsvab2br5fn000001");
        app.tap("查询");
        CertificateLitteraeActivity page = app.current(CertificateLitteraeActivity.class);
        assertEquals("http://localhost:18080/cert/LSVAB2BR5FN000001.html?type=app",
                shadowOf(page.appView).getLastLoadedUrl());
        app.back();
        // The scanner's beep: any sound will do.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app.tap("@id/iv_qr_code");
        app.current(ErcodeScanActivity.class);
    }

    @Test
    public void identificationChecksVinAndPhone() {
        app.tap("质量保证");
        assertTrue(app.texts().contains("输入车辆VIN码，激活质保服务"));
        app.tap("@id/tv_submit_no_data");
        assertDialog("请输入vin码");
        app.type("et_phone_no_data", "LSVAU033500000000");
        app.tap("@id/tv_submit_no_data");
        assertEquals("未查询到该车辆的认证信息", toast());
        app.tap("提交");
        assertDialog("请输入正确的手机号码");
        app.type("et_phone", "2380000000");
        app.tap("提交");
        assertDialog("请输入正确的手机号码");
        app.type("et_phone", "13800000000");
        app.tap("提交");
        assertEquals("联系成功", toast());
    }

    @Test
    public void litteraeResultOpensByIntent() {
        app.open(new Intent(app.current(), LitteraeResultActivity.class));
        assertTrue(app.texts().contains("扫描认证结果"));
    }
}
