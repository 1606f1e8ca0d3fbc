package com.pellelin.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.activity.ActivationWarrantyFlowsActivity;
import com.pellelin.app.activity.AuthenticateQGActivity;
import com.pellelin.app.activity.AuthenticateQGInstructionActivity;
import com.pellelin.app.activity.CarInsuranceActivity;
import com.pellelin.app.activity.ErcodeScanActivity;
import com.pellelin.app.activity.IdentificationActivity;
import com.pellelin.app.activity.IllegalActivity;
import com.pellelin.app.activity.LoanCalculationActivity;
import com.pellelin.app.activity.LoginByPhoneActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.MyCustomization;
import com.pellelin.app.activity.MyHaocheEasyLoanActivity;
import com.pellelin.app.activity.PrivateCustomization;
import com.pellelin.app.activity.SellStoreActivity;
import com.pellelin.app.activity.SellVehicleValuaActivity;
import com.pellelin.app.activity.SeniorCustomization;
import com.pellelin.app.activity.TestLoanAbilityActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.activity.WebViewActivity;
import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.PrefsHelper;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;

import com.pellelin.stubs.backend.BackendServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Discover tab, customization, car insurance and the authentication screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class DiscoverTest extends AppTestBase {

    private void logIn() {
        PrefsHelper.saveString(app, "app_userid", "U17");
        PrefsHelper.saveString(app, "app_ticket", "T17");
        PrefsHelper.saveString(app, "phone_number", "13800138017");
    }

    private void discoverTab() {
        driver.open(new Intent(app, MainActivity.class));
        driver.tap("发现");
    }

    private void pick(String row, String option) {
        driver.tap("@id/" + row);
        driver.tap(option);
    }

    @Test
    public void eachDiscoverRowOpensItsScreen() {
        discoverTab();
        Object[][] rows = { { "贷款计算器", LoanCalculationActivity.class }, { "好车易贷", IdentificationActivity.class },
                { "质量保证", IdentificationActivity.class }, { "贷款能力测试", TestLoanAbilityActivity.class },
                { "申请贷款", MyHaocheEasyLoanActivity.class }, { "违章查询", IllegalActivity.class },
                { "车险", CarInsuranceActivity.class }, { "爱车估价", SellVehicleValuaActivity.class },
                { "门店定位", SellStoreActivity.class }, { "我的定制", MyCustomization.class } };
        // The violations row opens IllegalHistoryListActivity, which goes on to the query while no car is kept.
        for (Object[] row : rows) {
            driver.tap((String) row[0]);
            assertEquals(row[1], driver.current().getClass());
            driver.back();
            driver.current(MainActivity.class);
        }
    }

    @Test
    public void seniorCustomizationOfAUserListsTheMatchingCars() {
        logIn();
        discoverTab();
        driver.tap("我的定制");
        assertTrue(driver.texts().contains("暂时没有符合您定制条件的车辆"));
        driver.tap("高级定制");
        pick("city_selected", "北京");
        pick("price_selected", "15–20万");
        pick("location_selected", "商家");
        driver.tap("@id/submit_custom");
        // Beijing's cars on sale at 150,000-200,000 yuan sold by a dealer: HC2001 alone.
        driver.current(MyCustomization.class);
        assertTrue(driver.texts().toString(), driver.texts().contains("17.80万"));
        assertEquals(1, ((ListView) driver.find("@id/customization_car_list")).getAdapter().getCount());
        driver.tap("17.80万");
        assertEquals("HC2001", driver.current(VehicleDetailActivity.class).getIntent().getStringExtra("itemNo"));
    }

    @Test
    public void myCustomizationOffersAReloadWhenTheListFails() throws Exception {
        discoverTab();
        BackendServer.stop();
        driver.tap("我的定制");
        assertTrue(driver.texts().contains("重新加载"));
        AppDriver.startBackend();
        driver.tap("重新加载");
        assertTrue(driver.texts().toString(), driver.texts().contains("暂时没有符合您定制条件的车辆"));
    }

    @Test
    public void seniorCustomizationOfAGuestChecksThePhoneAndSavesLocally() throws Exception {
        driver.open(new Intent(app, SeniorCustomization.class));
        pick("color_selected", "红色");
        driver.tap("重置");
        driver.tap("确定");
        assertFalse(driver.texts().contains("红色"));
        pick("transmission_selected", "自动");
        driver.type("edit_phone", "2380013800");
        driver.tap("@id/submit_custom");
        assertEquals("请输入正确的手机号码", toast());
        driver.current(SeniorCustomization.class);
        driver.type("edit_phone", "13900139000");
        driver.tap("@id/submit_custom");
        List<PrivateCustomizationBean> saved = DbUtils.create(app, "pinganapp")
                .findAll(Selector.from(PrivateCustomizationBean.class));
        assertEquals(1, saved.size());
        assertEquals("13900139000", saved.get(0).getMobile());
        assertEquals("自动", saved.get(0).getTransmissionValue());
        assertEquals(null, saved.get(0).getCarColorValue());
        assertTrue(driver.current() == null || !(driver.current() instanceof SeniorCustomization));
    }

    @Test
    public void customizationClueSendsTheRangesOfTheChosenOptions() {
        PrivateCustomizationBean bean = new PrivateCustomizationBean();
        bean.setPriceRangeValue("15–20万");
        bean.setPriceRangeCode(4);
        bean.setCarAgeValue("5年以上");
        bean.setCarAgeCode(4);
        bean.setMileageValue("3万公里以内");
        bean.setMileageCode(2);
        bean.setTransmissionValue("自动");
        bean.setLocation("商家");
        String url = ApiUrls.getClueCustomizationUrl("2", "838", "上海", "1", "13800138017", bean);
        assertTrue(url, url.contains("&priceLowerLimit=150000&priceUpperLimit=200000"));
        assertTrue(url, url.contains("&ageLowerLimit=5&ageUpperLimit=&"));
        assertTrue(url, url.contains("&mileageLowerLimit=0&mileageUpperLimit=30000"));
        assertTrue(url, url.contains("&sellerType=1") && url.contains("&transmissionType=1"));
        assertFalse(url, url.contains("vehicleColor") || url.contains("brandName"));
    }

    @Test
    public void privateCustomizationSubmitsForAUserAndSavesForAGuest() throws Exception {
        driver.open(new Intent(app, PrivateCustomization.class));
        pick("price_selected", "5–10万");
        driver.tap("@id/submit_tv");
        assertEquals("提交成功", toast());
        List<PrivateCustomizationBean> saved = DbUtils.create(app, "pinganapp")
                .findAll(Selector.from(PrivateCustomizationBean.class));
        assertEquals(2, saved.get(0).getPriceRangeCode());

        logIn();
        driver.back();
        driver.open(new Intent(app, PrivateCustomization.class));
        pick("price_selected", "5–10万");
        driver.tap("@id/brand_selected");
        driver.tap("大众");
        driver.tap("朗逸"); // the picker answers 大众朗逸
        assertEquals("提交失败", typeAndTap("normal_edit_phone", "12345", "@id/submit_tv"));
        assertEquals("提交成功", typeAndTap("normal_edit_phone", "", "@id/submit_tv"));
        discoverTab();
        driver.tap("我的定制");
        assertTrue(driver.texts().toString(), driver.texts().contains("8.60万")); // HC1001, 大众 朗逸 at 86,000 yuan
    }

    @Test
    public void carInsuranceAsksAGuestToLogInAndOpensTheSignedPageForAUser() throws Exception {
        discoverTab();
        driver.tap("车险");
        driver.tap("@id/car_insurance");
        driver.current(LoginByPhoneActivity.class);
        assertEquals(app.getString(R.string.buy_insurance_login_hint), toast());
        // The user logs in there and comes back: the page opens.
        logIn();
        driver.back();
        WebViewActivity page = driver.current(WebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mobilesdk.insurer.example/ebusiness/portal/welcome.html?"));
        assertTrue(url, url.matches(".*&partner_userId=13800138017&sign=[0-9a-f]{32}"));
        assertTrue(driver.texts().contains("车险"));
        String answer = driver.page(); // over HTTPS, as the app asks
        assertTrue(answer, answer.contains(" -> 200 ") && answer.contains("欢迎, 13800138017"));
        // The page asks for the location: the user is asked, and the answer is not kept.
        List<String> answers = new java.util.ArrayList<String>();
        shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("https://mobilesdk.insurer.example", (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        assertTrue(answers.isEmpty());
        driver.tap("取消");
        assertEquals("[https://mobilesdk.insurer.example false false]", answers.toString());
    }

    @Test
    public void authenticationAndWarrantyScreensWorkWhenOpened() {
        driver.open(new Intent(app, AuthenticateQGActivity.class));
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("认证证书", "质保报告")));
        driver.tap("质保报告");
        assertEquals(1, ((android.support.v4.view.ViewPager) driver.find("@id/vp_authenticate_qg")).getCurrentItem());

        driver.open(new Intent(app, AuthenticateQGInstructionActivity.class));
        driver.tap("十");
        driver.current(ErcodeScanActivity.class);

        Activity flows = driver.open(new Intent(app, ActivationWarrantyFlowsActivity.class));
        ((ViewGroup) flows.findViewById(R.id.title_view_right_layout)).getChildAt(0).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:" + app.getString(R.string.phonenum), dial.getDataString());
    }
}
