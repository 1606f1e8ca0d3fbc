package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellelin.app.AppDriver;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Past deals and seller words, from the Sell tab. */
@RunWith(RobolectricTestRunner.class)
public class PastDealsTest {

    private final AppDriver d = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        d.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        d.settle();
        d.wholeCountry();
        d.tap("卖车");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Scrolls the Sell tab to its past deals block and taps it. */
    private HistoricalTurnOverActivity openDeals() {
        View block = d.find("@id/layout_history_turn_over");
        block.requestRectangleOnScreen(new Rect(0, 0, block.getWidth(), block.getHeight()), true);
        d.settle();
        d.tap(block);
        return d.current(HistoricalTurnOverActivity.class);
    }

    private static double price(HistoryTurnOverListBean deal) {
        return Double.parseDouble(deal.getBiddingResult());
    }

    @Test
    public void dealsPageByTwentyToTheEndAndThePhoneIconDials() {
        HistoricalTurnOverActivity deals = openDeals();
        PullToRefreshListView list = (PullToRefreshListView) d.find("@id/lv_second_hand_vehicle");
        assertEquals(20, deals.historyList.size());
        d.pull("@id/lv_second_hand_vehicle", true);
        assertEquals(23, deals.historyList.size());
        assertNull(deals.historyList.get(22).getQueryUuid()); // the "no more" row
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        d.pull("@id/lv_second_hand_vehicle", false);
        assertEquals(20, deals.historyList.size());
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        d.tap(d.find("@id/title_view_right_layout"));
        assertEquals(Intent.ACTION_DIAL, d.outside.get(0).getAction());
        assertEquals("tel:4000000000", d.outside.get(0).getDataString());
    }

    /** The order tab sorts and names itself; the price and more tabs narrow the deals. */
    @Test
    public void dealsFilterByOrderPriceAndMore() {
        HistoricalTurnOverActivity deals = openDeals();
        d.tap("默认排序");
        d.tap("价格最高");
        assertTrue(d.texts().contains("价格最高"));
        for (int i = 1; i < 20; i++) {
            assertTrue(price(deals.historyList.get(i - 1)) >= price(deals.historyList.get(i)));
        }
        d.tap("价格");
        d.tap("5–10万");
        assertFalse(deals.historyList.isEmpty());
        for (HistoryTurnOverListBean deal : deals.historyList) {
            assertTrue(deal.getQueryUuid() == null || price(deal) >= 50000 && price(deal) < 100000);
        }
        d.tap("更多");
        d.tap("变速箱");
        d.tap("手动");
        d.tap("确定");
        assertEquals(3, deals.historyList.size()); // two manual deals of 5-10万 and the "no more" row
    }

    /** The more tab's last mileage row, 10万公里以上, keeps the deals past 100,000 km. */
    @Test
    public void moreTabsLastMileageRowKeepsTheDealsPastTenWanKm() {
        HistoricalTurnOverActivity deals = openDeals();
        d.tap("更多");
        d.tap("里程");
        d.tap("10万公里以上");
        d.tap("确定");
        assertEquals(java.util.Arrays.asList("Q3004", null), deals.historyList.stream().map(HistoryTurnOverListBean::getQueryUuid).toList());
    }

    /** Nothing found: the phone panel leaves the number with the backend, says so and closes. */
    @Test
    public void nothingFoundLeavesAPhoneNumber() {
        Activity deals = openDeals();
        d.tap("价格");
        d.tap("50万以上");
        SearchCarTest.leavesAPhoneNumber(d, deals);
    }

    /** A row's detail: texts, table, photos, archives and the two buttons. */
    @Test
    public void dealDetailShowsTheCarAndLeadsOn() {
        openDeals();
        d.tap("2015款 1.6L 自动舒适版");
        HistoryTurnOverDetailActivity detail = d.current(HistoryTurnOverDetailActivity.class);
        assertEquals("2015款 1.6L 自动舒适版", detail.carDescText.getText().toString());
        assertEquals("7.60", detail.priceToCommissionText.getText().toString());
        assertEquals("5.2万公里", detail.mileageText.getText().toString());
        assertEquals("2014年05月上牌", detail.firstLicenseText.getText().toString());
        assertEquals("20.0小时售出", detail.sellHoursText.getText().toString());
        assertEquals("1/3", detail.picNumText.getText().toString());
        detail.picScrollView.scrollTo(0, detail.picScrollView.getChildAt(0).getHeight()); // a swipe up
        d.settle();
        assertTrue(d.texts().toString(), d.texts().contains("白色"));
        d.tap("车辆信息");
        assertTrue(d.texts().toString(), d.texts().contains("52000公里"));
        d.back();
        d.tap("免费估价");
        d.current(SellVehicleValuaActivity.class);
        d.back();
        d.tap("预约卖车");
        d.current(SellBookedActivity.class);
        d.back();
        detail.picScrollView.scrollTo(0, 0);
        d.settle();
        d.tap("@id/history_detail_ad_car_pic");
        d.current(HistoryDamgeBigPicActivity.class);
        assertTrue(d.texts().toString(), d.texts().containsAll(java.util.List.of("1", "/", "3")));
    }

    /** Seller words: the page from the Sell tab, and a word's detail. */
    @Test
    public void sellerWordsListAndDetail() {
        d.tap("车主口碑");
        SellerWordActivity words = d.current(SellerWordActivity.class);
        assertEquals(6, words.wordList.size());
        d.pull("@id/lv_recommended_auto", true);
        assertEquals("亲，不要再刷了，没有更多数据了", AppDriver.toast());
        assertEquals(6, words.wordList.size());
        d.tap("刘女士");
        d.current(SellerWordDetailActivity.class);
        assertTrue(d.texts().contains("门店离家近，周末也能去。"));
        assertTrue(d.texts().contains("2024年03月"));
    }
}
