package com.pellelin.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellelin.app.AppDriver;
import com.pellelin.app.HaocheApplication;
import com.pellelin.app.activity.AdsActivity;
import com.pellelin.app.activity.HistoricalTurnOverActivity;
import com.pellelin.app.activity.HistoryTurnOverDetailActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.SellStoreActivity;
import com.pellelin.app.activity.SellerWordActivity;
import com.pellelin.app.activity.SellerWordDetailActivity;
import com.pellelin.app.activity.StoreLocationActivity;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Sell tab's home: what it shows from 10021 and where its blocks lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SellFragmentTest {

    /** Starts the app from its launcher past the guide and the splash, and opens the Sell tab. */
    public static AppDriver sellTab() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        AppDriver driver = new AppDriver();
        driver.launch();
        wait(driver, 2000);
        driver.tap("卖车");
        return driver;
    }

    /** Lets the device's clock run on, as a user waiting would. */
    public static void wait(AppDriver driver, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        driver.settle();
    }

    @After
    public void stop() {
        BackendServer.stop();
        RegionConfig.defaultCityId = "0";
        RegionConfig.defaultCityName = "全国";
    }

    @Test
    public void homeShowsTheSellDataAndItsBlocksOpenTheirScreens() throws Exception {
        AppDriver driver = sellTab();
        MainActivity main = driver.current(MainActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().contains("浦东新区-上海门店"));
        assertEquals("示例路1号一层", text(main, "md_arrow"));
        assertTrue(text(main, "consumer_count").matches("[1-9]\\d*"));
        assertTrue(text(main, "stores_count").matches("[1-9]\\d*"));
        assertEquals(4, ((GridView) driver.find("@id/fragment_sell_gridview")).getAdapter().getCount());
        // The notice slides in with the data and goes again after a while.
        View notice = driver.find("@id/ad_text");
        assertEquals("本周新增成交车辆请到门店查看。预约卖车不收任何费用。", ((TextView) notice).getText().toString());
        wait(driver, 1000);
        Thread.sleep(3000); // DelayedMessageTask's thread sleeps three seconds of real time
        wait(driver, 1000);
        assertEquals(View.GONE, main.findViewById(notice.getId()).getVisibility());

        driver.tap("@id/vp_ad");
        assertTrue(driver.current(AdsActivity.class).getIntent().getStringExtra("url").endsWith("/m/help/sell.html?type=app"));
        driver.back();
        driver.tap("@id/mapImage");
        StoreLocationActivity map = driver.current(StoreLocationActivity.class);
        assertEquals("121.478564", map.getIntent().getStringExtra("store_lon"));
        driver.back();
        driver.tap("@id/country_store");
        driver.current(SellStoreActivity.class);
        driver.back();
        driver.find("@id/user_word").performClick(); // a tap on its header: its centre is the pager
        driver.settle();
        driver.current(SellerWordActivity.class);
        driver.back();
        // The words' pager turns by itself (a touch may land mid-turn): a click on the page it shows.
        android.view.ViewGroup words = (android.view.ViewGroup) driver.find("@id/sell_vp_words");
        for (int i = 0; i < words.getChildCount(); i++) {
            if (words.getChildAt(i).getLeft() == words.getScrollX()) {
                words.getChildAt(i).performClick();
            }
        }
        driver.settle();
        driver.current(SellerWordDetailActivity.class);
        driver.back();
        driver.tap("历史成交");
        driver.current(HistoricalTurnOverActivity.class);
        driver.back();
        GridView grid = (GridView) driver.find("@id/fragment_sell_gridview");
        driver.tap(grid.getChildAt(0));
        assertTrue(driver.current(HistoryTurnOverDetailActivity.class).getIntent().hasExtra("queryUuid"));
    }

    @Test
    public void theCityChangeEventAndAPullReloadTheSellDataInPlace() throws Exception {
        AppDriver driver = sellTab();
        // What BuyFragment does when a city is chosen there.
        RegionConfig.defaultCityId = "1";
        RegionConfig.defaultCityName = "北京";
        EventMessage event = new EventMessage();
        event.setType(50);
        HaocheApplication.postEvent(event);
        driver.settle();
        MainActivity main = driver.current(MainActivity.class);
        assertEquals("朝阳区-北京门店", text(main, "mdlocation"));
        assertEquals("3", text(main, "consumer_count"));
        ((PullToRefreshScrollView) driver.find("@id/prsv_scroll_content")).setRefreshing(true);
        driver.settle();
        assertEquals(3, ((GridView) driver.find("@id/fragment_sell_gridview")).getAdapter().getCount());
    }

    private static String text(MainActivity main, String id) {
        int res = main.getResources().getIdentifier(id, "id", main.getPackageName());
        return ((TextView) main.findViewById(res)).getText().toString();
    }
}
