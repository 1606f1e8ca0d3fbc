package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car finders (brand, price, level, more conditions) and the list filter tabs, from the Buy tab. */
@RunWith(RobolectricTestRunner.class)
public class FinderJobsTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        // A fresh process: no city chosen yet (other tests in this JVM may have chosen one).
        RegionConfig.defaultCityId = "0";
        RegionConfig.defaultCityName = "全国";
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        app.launch();
        // The splash moves on after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.settle();
        // The Buy tab shows the located city's cars: the user picks the whole country.
        app.wholeCountry();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void brandFinderListsBrandsByLetterAndASeriesOpensTheCarList() {
        app.tap("@id/iv_filter_brand");
        List<String> brands = app.texts();
        assertTrue(brands.toString(), brands.containsAll(List.of("热门品牌", "A", "奥迪", "B", "本田", "别克")));
        app.tap("别克");
        assertTrue(app.texts().containsAll(List.of("全部车系", "英朗")));
        app.tap("英朗");
        Intent list = app.current(SecondHandVehicleListOptimizeActivity.class).getIntent();
        assertEquals("别克", list.getStringExtra("selected_brand_name"));
        assertEquals("英朗", list.getStringExtra("selected_serial_name"));
    }

    @Test
    public void priceAndLevelFindersShowTheCountAndFourCarsAndATileOpensTheListAtIt() {
        app.tap("@id/iv_filter_price");
        BuyCarbyPriceOrLevelActivity price = app.current(BuyCarbyPriceOrLevelActivity.class);
        assertEquals("23", price.secondHandAmountText.getText().toString());
        assertEquals(4, price.recommendedItemViews.length);
        app.tap("10-15万");
        // The tile opens the range it names: the price tab says so and lists only such cars.
        List<VehicleInfoBean> cars = app.current(SecondHandVehicleListOptimizeActivity.class).vehicleList;
        assertTrue(app.texts().toString(), app.texts().contains("10–15万") && cars.get(0).getItemNo() != null);
        assertTrue(cars.stream().filter(car -> car.getItemNo() != null)
                .allMatch(car -> car.getTotalPrice().intValue() >= 100000 && car.getTotalPrice().intValue() <= 150000));
        app.back();
        app.back();
        app.tap("@id/iv_filter_level");
        assertTrue(app.texts().containsAll(List.of("级别找车", "不限级别", "SUV")));
        app.tap("SUV");
        assertEquals(4, app.current(SecondHandVehicleListOptimizeActivity.class).getIntent()
                .getIntExtra("selected_vehicle_level_index", -1));
    }

    @Test
    public void moreConditionsCountEachPickResetClearsAndBackFiltersTheList() {
        app.tap("全部车辆");
        app.tap("@id/moreText");
        assertTrue(app.texts().contains("共找到23辆车，查看"));
        app.tap("价格");
        app.tap("10–15万");
        assertTrue(app.texts().contains("共找到3辆车，查看"));
        app.tap("重置");
        app.tap("确定");
        assertTrue(app.texts().containsAll(List.of("价格", "不限", "共找到23辆车，查看")));
        app.tap("5万以下");
        app.tap("@id/image_view_left_button");
        List<VehicleInfoBean> cars = app.current(SecondHandVehicleListOptimizeActivity.class).vehicleList;
        assertEquals(List.of("HC1005", "HC3003"), cars.stream().map(VehicleInfoBean::getItemNo).filter(no -> no != null).toList());
        assertTrue(app.texts().contains("5万以下"));
    }

    @Test
    public void valuationPicksBrandSeriesAndModelThroughTheBrandFinder() {
        app.tap("卖车");
        app.tap("@id/sell_valuation");
        app.tap("@id/brand_relate");
        app.tap("大众");
        List<String> series = app.texts();
        assertTrue(series.containsAll(List.of("选择车型", "朗逸", "途观")) && !series.contains("全部车系"));
        app.tap("朗逸");
        assertTrue(app.texts().containsAll(List.of("2015款", "2015款 1.6L 自动舒适版", "2013款")));
        app.tap("2013款 1.6L 手动风尚版");
        app.current(SellVehicleValuaActivity.class);
        assertTrue(app.texts().contains("2013款 1.6L 手动风尚版"));
    }

    @Test
    public void listFilterTabsPickCityAndBrand() {
        app.tap("全部车辆");
        app.tap("@id/moreText");
        app.tap("@id/image_view_left_button");
        app.tap("全国");
        app.tap(in(app.current(SecondHandVehicleListOptimizeActivity.class).cityFilter, "北京"));
        List<String> beijing = app.texts();
        assertTrue(beijing.toString(), beijing.contains("大众 途观") && !beijing.contains("大众 帕萨特"));
        app.tap("品牌");
        app.tap("宝马");
        app.tap("全部车系");
        List<String> bmw = app.texts();
        assertTrue(bmw.toString(), bmw.contains("宝马 X1") && !bmw.contains("大众 途观"));
    }

    @Test
    public void otherBrandScreensOpenByTheirIntentsAndPick() {
        Activity old = app.open(new Intent(RuntimeEnvironment.getApplication(), BuyCarbyBrandActivity.class).setFlags(2));
        app.tap(in(old.getWindow().getDecorView(), "别克"));
        app.tap("英朗");
        assertEquals(2, shadowOf(old).getResultCode());
        assertEquals("别克英朗", shadowOf(old).getResultIntent().getStringExtra("selected_brand_name"));
        Activity optimize = app.open(new Intent(RuntimeEnvironment.getApplication(), BuyCarbyBrandActivityOptimize.class));
        app.tap(in(optimize.getWindow().getDecorView(), "奥迪"));
        app.tap("A4L");
        assertTrue(app.current(SecondHandVehicleListOptimizeActivity.class) != null && app.texts().contains("奥迪 A4L"));
        app.open(new Intent(RuntimeEnvironment.getApplication(), SelectCarByBrandActivity.class));
        app.current(SelectCarByBrandActivity.class);
    }

    @Test
    public void olderListMorePanelFiltersBySource() {
        app.open(new Intent(RuntimeEnvironment.getApplication(), SecondHandVehicleListActivity.class));
        app.tap("更多");
        app.tap("来源");
        app.tap("商家");
        app.tap("确定");
        assertTrue(app.texts().contains("商家"));
        // The eight shop cars on sale, then the "no more" row.
        List<VehicleInfoBean> shops = app.current(SecondHandVehicleListActivity.class).vehicleList;
        assertEquals(8, shops.stream().filter(car -> "1".equals(car.getSellerType())).count());
        assertEquals(9, shops.size());
    }

    // The rules the jobs rest on.

    @Test
    public void sideBarLetterScrollsTheBrandListToItsSection() {
        app.tap("@id/iv_filter_brand");
        View bar = app.find("@id/choose_car_by_brand_filter");
        // Letters: 热门品牌 A B D F R, evenly down the bar; touch R.
        float y = bar.getHeight() * 5.5f / 6;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        app.settle();
        BuyCarbyBrandActivityMeetDesign finder = app.current(BuyCarbyBrandActivityMeetDesign.class);
        // Each section after the car count row: the hot brands take two rows, a letter its header and brands.
        assertEquals(Map.of("热门品牌", 1, "A", 3, "B", 5, "D", 9, "F", 11, "R", 14), finder.letterPositions);
        assertTrue(finder.brandListView.getFirstVisiblePosition() > 0 && app.texts().containsAll(List.of("R", "日产")));
    }

    @Test
    public void conditionsSplitTheBrandFromItsSeriesAndUnlimitedDropsIt() {
        app.tap("全部车辆");
        app.tap("@id/moreText");
        app.tap("品牌");
        app.tap("别克");
        app.tap("英朗");
        app.tap("@id/image_view_left_button");
        SecondHandVehicleListOptimizeActivity list = app.current(SecondHandVehicleListOptimizeActivity.class);
        assertTrue(list.requestUrl, list.requestUrl.contains("&brandName=%E5%88%AB%E5%85%8B&modelName=%E8%8B%B1%E6%9C%97"));
        app.tap("@id/moreText");
        app.tap("品牌");
        app.tap("不限品牌");
        app.tap("@id/image_view_left_button");
        assertTrue(list.requestUrl, !list.requestUrl.contains("brandName"));
    }

    @Test
    public void brandFinderShowsItsFailureWhenTheBackendIsDown() {
        BackendServer.stop();
        app.tap("@id/iv_filter_brand");
        assertTrue(app.texts().contains("不好意思，获取品牌失败"));
    }

    /** The last view under root that shows the text (a panel's row, not a list row behind it). */
    private static View in(View root, String text) {
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View last = in(((ViewGroup) root).getChildAt(i), text);
            found = last == null ? found : last;
        }
        return found;
    }
}
