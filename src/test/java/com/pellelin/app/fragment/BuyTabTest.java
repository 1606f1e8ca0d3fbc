package com.pellelin.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.activity.AdsActivity;
import com.pellelin.app.activity.AdsSkipType2Activity;
import com.pellelin.app.activity.CarScreenConditionsActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.SecondHandVehicleListActivity;
import com.pellelin.app.activity.SecondHandVehicleListByThemeActivity;
import com.pellelin.app.activity.SecondHandVehicleListOptimizeActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.AdView;
import com.pellelin.stubs.backend.BackendServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Buy tab's jobs, from the app's start in Shanghai, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuyTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(app, "firstRun", "true");
        // a fresh process: no city chosen yet
        RegionConfig.defaultCityId = "0";
        RegionConfig.defaultCityName = "全国";
        RegionConfig.defaultArea = "";
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Launches the app and waits out the splash until the main screen shows. */
    private void start() {
        driver.launch();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        driver.settle();
        driver.current(MainActivity.class);
    }

    /** As an earlier run left it: the city list (10065) and the city picked then. */
    private void savedCity(String name, String code) throws Exception {
        try (InputStream in = new URL("http://localhost:18080/b2c/app.do?app_code=10065&cityType=1").openStream()) {
            PrefsHelper.saveString(app, "cityJson", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        PrefsHelper.saveString(app, "cityName", name);
        PrefsHelper.saveString(app, "cityCode", code);
    }

    /** Swipes the home carousel to banner n (0 = first) and taps it. */
    private void tapBanner(int n) {
        AdView ad = (AdView) driver.find("@id/av_hot_ad");
        ad.stopAutoScroll();
        int at = ad.viewPager.getCurrentItem();
        ad.viewPager.setCurrentItem(at - at % 5 + n, false);
        driver.settle();
        driver.tap(ad.viewPager.findViewWithTag(ad.viewPager.getCurrentItem()));
    }

    /** The rows of a pull-to-refresh list, without its loading header and footer. */
    private static int rows(PullToRefreshBase<?> view) {
        ListView list = (ListView) view.getRefreshableView();
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The price of the first car on screen ("22.60万"). */
    private String firstPrice() {
        return driver.texts().stream().filter(t -> t.matches("\\d+\\.\\d+万")).findFirst().get();
    }

    private static String toast() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText());
    }

    @Test
    public void locatedCityOtherThanTheSavedOneIsOfferedAndLoaded() throws Exception {
        savedCity("北京", "1");
        start();
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("您所在的城市已变化，是否更换为上海"));
        assertTrue(texts.contains("北京") && !texts.contains("上海"));
        driver.tap("确定");
        texts = driver.texts();
        assertEquals("上海", texts.get(0));
        assertEquals("838", PrefsHelper.getString(app, "cityCode"));
        assertFalse(texts.toString(), texts.contains("北京"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("km")));
    }

    @Test
    public void locatedCityNotServedFallsBackToTheWholeCountry() throws Exception {
        savedCity("北京", "1");
        AppDriver.setPlace(43.8, 87.6, "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "人民路");
        start();
        assertTrue(driver.texts().contains("您所在的城市尚未开通我们的服务，请选择邻近城市。"));
        driver.tap("取消");
        assertEquals("全国", driver.texts().get(0));
        assertEquals("0", PrefsHelper.getString(app, "cityCode"));
        driver.pull((PullToRefreshBase<?>) driver.find("@id/prsv_scroll_content"), false);
        assertTrue(driver.texts().contains("北京"));
    }

    @Test
    public void pickedCityIsSavedAndItsCarsShow() {
        start();
        driver.tap("@id/tv_location");
        driver.tap("杭州");
        List<String> texts = driver.texts();
        assertEquals("杭州", texts.get(0));
        assertEquals("1000", PrefsHelper.getString(app, "cityCode"));
        assertTrue(texts.toString(), texts.contains("大众 帕萨特") && !texts.contains("北京") && !texts.contains("上海"));
    }

    @Test
    public void bannersOpenByTheirSkipType() throws Exception {
        start();
        tapBanner(0);
        assertEquals("HC1006", driver.current(VehicleDetailActivity.class).getIntent().getStringExtra("itemNo"));
        driver.back();
        tapBanner(1);
        assertEquals("延保说明", driver.texts().get(0));
        driver.current(AdsActivity.class);
        assertTrue(driver.page(), driver.page().contains("/m/help/warranty.html?type=app -> 200 延保说明"));
        driver.back();
        tapBanner(2);
        driver.current(AdsSkipType2Activity.class);
        assertEquals("[本周精选, 宝马 3系, 宝马 X1, 奥迪 A4L]", driver.texts().stream()
                .filter(t -> t.startsWith("本周") || t.startsWith("宝马") || t.startsWith("奥迪")).toList().toString());
        driver.back();
        tapBanner(4);
        driver.current(SecondHandVehicleListByThemeActivity.class);
        driver.back();
        tapBanner(3);
        assertTrue(driver.texts().contains("车辆估价"));
    }

    @Test
    public void bannerOfAnAppScreenWithoutALinkStaysPut() throws Exception {
        savedCity("西安", "2700");
        start();
        driver.tap("取消");
        // 西安's own banner (no link) comes first, before the five for all cities
        AdView ad = (AdView) driver.find("@id/av_hot_ad");
        ad.stopAutoScroll();
        ad.viewPager.setCurrentItem(ad.viewPager.getCurrentItem() / 6 * 6, false);
        driver.settle();
        driver.tap(ad.viewPager.findViewWithTag(ad.viewPager.getCurrentItem()));
        driver.current(MainActivity.class);
        assertEquals("西安", driver.texts().get(0));
    }

    @Test
    public void themeTileListsItsCars() {
        start();
        driver.tap("经典SUV");
        driver.current(SecondHandVehicleListByThemeActivity.class);
        List<String> texts = driver.texts();
        assertEquals("经典SUV", texts.get(0));
        assertTrue(texts.contains("没有更多车辆了"));
        assertTrue(texts.toString(), texts.stream().filter(t -> t.matches("\\S+ \\S+") && !t.contains("款"))
                .allMatch(t -> t.endsWith("途观") || t.endsWith("CR-V") || t.endsWith("X1")));
    }

    @Test
    public void allCarsPageSortFilterAndOpen() {
        start();
        driver.wholeCountry();
        driver.tap("全部车辆");
        driver.current(SecondHandVehicleListOptimizeActivity.class);
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) driver.find("@id/lv_second_hand_vehicle");
        assertEquals(10, rows(view));
        driver.pull(view, true);
        driver.pull(view, true);
        assertEquals(24, rows(view)); // 23 cars on sale and the "no more" row
        driver.back();
        driver.tap("全部车辆");
        view = (PullToRefreshBase<?>) driver.find("@id/lv_second_hand_vehicle");
        driver.tap("价格");
        driver.tap("20–30万");
        assertEquals("22.60万", firstPrice());
        driver.tap("默认排序");
        driver.tap("价格最低");
        assertEquals("20.50万", firstPrice());
        driver.tap("更多");
        driver.current(CarScreenConditionsActivity.class);
        driver.tap("共找到5辆车，查看");
        driver.current(SecondHandVehicleListOptimizeActivity.class);
        assertEquals(6, rows(view)); // the five cars of 20-30万 and the "no more" row
        assertTrue(driver.texts().contains("20–30万") && driver.texts().contains("价格最低"));
        driver.tap("宝马 X1");
        assertEquals("HC2004", driver.current(VehicleDetailActivity.class).getIntent().getStringExtra("itemNo"));
    }

    @Test
    public void nothingFoundTakesAPhoneNumber() {
        start();
        driver.wholeCountry();
        driver.tap("全部车辆");
        driver.tap("价格");
        driver.tap("50万以上");
        assertTrue(driver.texts().contains("抱歉，没有50万以上的车"));
        // The panel sits below the filter tabs, which stay in sight and in reach.
        int[] panel = new int[2];
        int[] tabs = new int[2];
        driver.find("暂时没有找到您想要的车").getLocationOnScreen(panel);
        View filters = driver.find("@id/ll_vehicle_filters");
        filters.getLocationOnScreen(tabs);
        assertTrue(panel[1] + " < " + tabs[1] + "+" + filters.getHeight(), panel[1] >= tabs[1] + filters.getHeight());
        driver.tap("提交");
        assertEquals(null, ShadowToast.getLatestToast());
        driver.type("et_phone_no_data", "2380013800");
        driver.tap("提交");
        assertEquals("请输入正确的手机号码", toast());
        driver.type("et_phone_no_data", "13800138000");
        driver.tap("提交");
        assertEquals("联系成功", toast());
        driver.tap("50万以上");
        driver.tap("20–30万");
        assertEquals("22.60万", firstPrice());
    }

    @Test
    public void themeWithNoCarsInTheCityTakesAPhoneNumber() {
        start();
        driver.tap("@id/tv_location");
        driver.tap("武汉");
        driver.tap("经典SUV");
        assertTrue(driver.texts().contains("暂时没有找到您想要的车"));
        driver.type("et_phone_no_data", "13900139000");
        driver.tap("提交");
        assertEquals("联系成功", toast());
    }

    @Test
    public void olderListOpensByItsIntentAndPagesAndFilters() {
        start();
        driver.wholeCountry();
        driver.open(new Intent(app, SecondHandVehicleListActivity.class));
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) driver.find("@id/lv_second_hand_vehicle");
        assertEquals(10, rows(view));
        driver.pull(view, true);
        assertEquals(20, rows(view));
        driver.tap("更多");
        driver.tap("变速箱");
        driver.tap("手动");
        driver.tap("确定");
        List<String> texts = driver.texts();
        assertEquals(3, rows(view)); // the two cars on sale with a manual gearbox and the "no more" row
        assertTrue(texts.toString(), texts.contains("别克 英朗") && texts.contains("大众 朗逸") && texts.contains("没有更多车辆了"));
    }

    /** The type the list opens with ("SUV" on the more tab) still filters the list when it is pulled to refresh. */
    @Test
    public void olderListKeepsTheTypeItOpensWithOnRefresh() {
        start();
        driver.wholeCountry();
        driver.open(new Intent(app, SecondHandVehicleListActivity.class).putExtra("selected_vehicle_level_index", 4));
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) driver.find("@id/lv_second_hand_vehicle");
        int suvs = rows(view);
        assertTrue("rows " + suvs, suvs > 0 && suvs < 10);
        driver.pull(view, false);
        assertEquals(suvs, rows(view));
    }

    @Test
    public void listsOfferAReloadWhenTheBackendIsDown() throws Exception {
        start();
        BackendServer.stop();
        driver.tap("经典SUV");
        driver.current(SecondHandVehicleListByThemeActivity.class);
        AppDriver.startBackend();
        driver.tap("重新加载");
        assertTrue(driver.texts().contains("没有更多车辆了"));
    }
}
