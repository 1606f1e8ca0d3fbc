package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pellelin.app.AppDriver;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Search from the Buy tab: hot series, suggestions, history, and the search result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchCarTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver d = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(app, "firstRun", "true");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The app from its launcher (guide seen before) to the Buy tab's search screen. */
    private void openSearch() {
        d.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        d.settle();
        d.wholeCountry();
        d.tap("搜索品牌、车系");
        d.current(SearchCarActivity.class);
    }

    private String history() {
        return PrefsHelper.getString(app, PrefsHelper.SEARCH_HISTORY_CAR_LIST);
    }

    /** The used-car list opened for the keyword: it holds cars, each of them named by the keyword. */
    private void assertListOf(String keyword) {
        List<VehicleInfoBean> cars = d.current(SecondHandVehicleListOptimizeActivity.class).vehicleList;
        assertFalse(cars.isEmpty());
        for (VehicleInfoBean car : cars) {
            if (car.getBrandName() == null) {
                continue; // the "no more cars" row
            }
            String name = car.getBrandName() + " " + car.getModelName() + " " + car.getVehicleModelAll();
            for (String word : keyword.split(" ")) {
                assertTrue(name + " for " + keyword, name.contains(word));
            }
        }
    }

    @Test
    public void typedKeywordShowsSuggestionsAndTheSearchKeyOpensTheListAndSavesIt() {
        openSearch();
        assertTrue(d.texts().contains("卡罗拉"));
        d.type("etSearch", "朗逸");
        assertTrue(d.texts().contains("大众 朗逸 2013款 1.6L 手动风尚版"));
        d.imeAction("etSearch", EditorInfo.IME_ACTION_SEARCH);
        d.current(SecondHandVehicleListOptimizeActivity.class);
        assertListOf("大众 朗逸");
        assertEquals("[{\"car_name\":\"朗逸\"}]", history());
    }

    @Test
    public void savedKeywordsShowWhenEmptyATapSearchesAgainAndClearEmptiesThem() {
        PrefsHelper.saveString(app, PrefsHelper.SEARCH_HISTORY_CAR_LIST, "[{\"car_name\":\"宝马\"},{\"car_name\":\"丰田\"}]");
        openSearch();
        assertTrue(d.find("@id/history_line").isShown());
        d.tap("丰田");
        assertListOf("丰田");
        d.back();
        d.tap("搜索品牌、车系");
        d.tap("清空历史记录");
        assertEquals("", history());
        assertFalse(d.find("@id/history_line") != null);
        assertTrue(d.find("@id/hot_line").isShown());
    }

    @Test
    public void hotSeriesOpensTheListForIt() {
        openSearch();
        d.tap("CR-V");
        assertListOf("本田 CR-V");
        assertEquals("[{\"car_name\":\"CR-V\"}]", history());
    }

    /** The suggestion rows open their own keyword, not the history row at that place. */
    @Test
    public void suggestionOpensTheListForIt() {
        PrefsHelper.saveString(app, PrefsHelper.SEARCH_HISTORY_CAR_LIST, "[{\"car_name\":\"宝马\"}]");
        openSearch();
        d.type("etSearch", "大众");
        d.tap("大众 途观");
        assertListOf("大众 途观");
        assertEquals("[{\"car_name\":\"宝马\"},{\"car_name\":\"大众 途观\"}]", history());
    }

    /** An empty search stays put; history keeps ten keywords at most, once each, the oldest dropped. */
    @Test
    public void historyRules() {
        StringBuilder ten = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            ten.append(i == 0 ? "" : ",").append("{\"car_name\":\"k").append(i).append("\"}");
        }
        PrefsHelper.saveString(app, PrefsHelper.SEARCH_HISTORY_CAR_LIST, ten + "]");
        openSearch();
        d.imeAction("etSearch", EditorInfo.IME_ACTION_SEARCH);
        SearchCarActivity search = d.current(SearchCarActivity.class);
        d.type("etSearch", "k3");
        d.imeAction("etSearch", EditorInfo.IME_ACTION_SEARCH);
        assertEquals(ten + "]", history());
        d.back();
        d.tap("搜索品牌、车系");
        d.type("etSearch", "宝马");
        d.imeAction("etSearch", EditorInfo.IME_ACTION_SEARCH);
        assertTrue(history(), history().startsWith("[{\"car_name\":\"k1\"}"));
        assertTrue(history(), history().endsWith("{\"car_name\":\"k9\"},{\"car_name\":\"宝马\"}]"));
        assertTrue(search.isFinishing());
    }

    /** The result list by its intent: a page of 10, pull up for more, the end toasted. */
    @Test
    public void resultListPagesTheKeywordsCars() {
        openSearch();
        d.open(new Intent(app, SearchCarResultListActivity.class).putExtra("keywords", "款"));
        List<VehicleInfoBean> cars = d.current(SearchCarResultListActivity.class).vehicles;
        assertEquals(10, cars.size());
        d.pull("@id/lv_second_hand_vehicle", true);
        assertTrue("rows " + cars.size(), cars.size() > 10);
        for (int i = 0; i < 4 && AppDriver.toast() == null; i++) {
            d.pull("@id/lv_second_hand_vehicle", true);
        }
        assertEquals("亲，不要再刷了，没有更多数据了", AppDriver.toast());
    }

    /** The order tab sorts; the price tab lists the cars in its range (the first pick of a tab drops the keyword, as the list means). */
    @Test
    public void resultListSortsAndFiltersByPrice() {
        openSearch();
        d.open(new Intent(app, SearchCarResultListActivity.class).putExtra("keywords", "大众"));
        SearchCarResultListActivity list = d.current(SearchCarResultListActivity.class);
        d.tap("默认排序");
        d.tap("价格最低");
        for (int i = 1; i < list.vehicles.size(); i++) {
            assertTrue(list.vehicles.get(i - 1).getTotalPrice().compareTo(list.vehicles.get(i).getTotalPrice()) <= 0);
        }
        d.tap("价格");
        d.tap("5–10万");
        assertFalse(list.vehicles.isEmpty());
        for (VehicleInfoBean car : list.vehicles) {
            double price = car.getTotalPrice().doubleValue();
            assertTrue(car.getBrandName() + " " + price, price >= 50000 && price < 100000);
        }
    }

    /** Nothing found: the phone panel checks the number, leaves the message and closes. */
    @Test
    public void nothingFoundLeavesAPhoneNumber() {
        openSearch();
        Activity list = d.open(new Intent(app, SearchCarResultListActivity.class).putExtra("keywords", "拖拉机"));
        d.tap("提交");
        assertNull(AppDriver.toast());
        leavesAPhoneNumber(d, list);
    }

    /** On the "nothing found" panel: a bad number is refused, a good one is left, said and the screen closes. */
    static void leavesAPhoneNumber(AppDriver d, Activity screen) {
        assertTrue(d.texts().toString(), d.texts().contains("暂时没有找到您想要的车"));
        d.type("et_phone_no_data", "2381234567");
        d.tap("提交");
        assertEquals("请输入正确的手机号码", AppDriver.toast());
        d.type("et_phone_no_data", "13812345678");
        d.tap("提交");
        assertEquals("联系成功", AppDriver.toast());
        assertTrue(screen.isFinishing());
    }
}
