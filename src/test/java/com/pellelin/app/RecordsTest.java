package com.pellelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pellelin.app.activity.CertificateLitteraeActivity;
import com.pellelin.app.activity.ErcodeScanActivity;
import com.pellelin.app.activity.MyBuyingOrderDetailActivity;
import com.pellelin.app.activity.MyCarLoanActivity;
import com.pellelin.app.activity.MyHaocheLoanActivity;
import com.pellelin.app.activity.MyReservationScanResultActivity;
import com.pellelin.app.activity.MySellCarOrderDetailActivity;
import com.pellelin.app.activity.MyWarrantyActivity;
import com.pellelin.app.activity.ReservationDetailActivity;
import com.pellelin.app.activity.SecondHandVehicleListOptimizeActivity;
import com.pellelin.app.activity.SellBookedActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pingan.base.DbUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The user's records from the Mine tab: favourites, browse history, bookings, orders, loans, warranties. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends MineTab {

    /** The Mine tab, logged in with the store's account (its favourites, bookings and orders). */
    private AppDriver loggedIn() {
        mine(driver).tap("登录/注册");
        smsLogin(driver, PHONE);
        return driver;
    }

    /** The list's row at the position (the user scrolls to it). */
    private View row(int listId, int position) {
        ListView list = (ListView) driver.current().findViewById(listId);
        return list.getChildAt(position - list.getFirstVisiblePosition() + list.getHeaderViewsCount());
    }

    /** Taps the list's row at the position. */
    private void tapRow(int listId, int position) {
        View row = row(listId, position);
        if (row.isClickable()) {
            row.performClick();
        } else {
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        }
        driver.settle();
    }

    /** The texts of the row at the position, joined. */
    private String rowText(int listId, int position) {
        StringBuilder text = new StringBuilder();
        texts(row(listId, position), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder into) {
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            into.append(((android.widget.TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private String screen() {
        return driver.texts().toString().replace("\n", " ");
    }

    @Test
    public void favouritesFromTheServerOpenTheirCar() {
        loggedIn();
        assertTrue(screen(), driver.texts().containsAll(java.util.Arrays.asList("我的收藏", "2", "我的预约", "1", "浏览历史", "3")));
        driver.tap("我的收藏");
        assertTrue(screen(), screen().indexOf("宝马 3系") < screen().indexOf("大众 朗逸")); // newest first
        assertTrue(screen(), driver.texts().contains("5.1万公里/2014年11月"));
        tapRow(R.id.lv_my_favourite_cars, 0);
        VehicleDetailActivity detail = driver.current(VehicleDetailActivity.class);
        assertEquals("T1003", detail.getIntent().getStringExtra("2cItemId"));
        assertEquals("HC1003", detail.getIntent().getStringExtra("itemNo"));
    }

    @Test
    public void favouritesLoadTheNextPageAtTheEndOfTheList() {
        mine(driver).tap("登录/注册");
        smsLogin(driver, "13900000002");
        driver.tap("我的收藏");
        ListView list = (ListView) driver.current().findViewById(R.id.lv_my_favourite_cars);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 3 && list.getAdapter().getCount() == 10; i++) { // the user flings to the end, again
            list.setSelection(list.getAdapter().getCount() - 1);
            list.requestLayout();
            driver.settle();
        }
        assertEquals(12, list.getAdapter().getCount());
        list.setSelection(11);
        list.requestLayout();
        driver.settle();
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void localFavouritesEditAndDelete() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp");
        for (String id : new String[] { "T1001", "T1002", "" }) {
            MyFavouriteCarBean car = new MyFavouriteCarBean();
            car.setTocItemId(id);
            car.setItemNo(id.isEmpty() ? "" : "HC" + id.substring(1));
            car.setVehicleModelAll("车 " + id);
            db.save(car);
        }
        mine(driver);
        assertTrue(screen(), driver.texts().containsAll(java.util.Arrays.asList("我的收藏", "3")));
        driver.tap("我的收藏");
        tapRow(R.id.lv_my_favourite_cars, 0); // newest first: the one saved without its ids
        assertEquals("参数为空，无法跳转", toast());
        tapRow(R.id.lv_my_favourite_cars, 1);
        assertEquals("T1002", driver.current(VehicleDetailActivity.class).getIntent().getStringExtra("2cItemId"));
        driver.back();
        driver.tap("编辑");
        driver.tap("取消收藏");
        assertEquals("请选择要取消收藏的车辆", toast());
        driver.tap("全选");
        driver.tap("取消收藏");
        assertEquals("已删除本地收藏", toast());
        assertNotNull(driver.find("暂无收藏的车辆"));
        List<MyFavouriteCarBean> left = db.findAll(com.pingan.base.db.sqlite.Selector.from(MyFavouriteCarBean.class));
        assertTrue(left == null || left.isEmpty());
        driver.back();
        assertTrue(screen(), driver.texts().containsAll(java.util.Arrays.asList("我的收藏", "0")));
    }

    @Test
    public void localFavouriteWhoseFullNameEndsWithItsModelIsListed() throws Exception {
        MyFavouriteCarBean car = new MyFavouriteCarBean();
        car.setTocItemId("T1001");
        car.setModelName("朗逸");
        car.setVehicleModelAll("大众 朗逸");
        DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp").save(car);
        mine(driver).tap("我的收藏");
        assertTrue(screen(), screen().contains("大众 朗逸"));
    }

    @Test
    public void localBrowseRecordWhoseFullNameEndsWithItsModelIsListed() throws Exception {
        MyBrowseCarBean car = new MyBrowseCarBean();
        car.setTocItemId("T1001");
        car.setModelName("朗逸");
        car.setVehicleModelAll("大众 朗逸");
        DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp").save(car);
        mine(driver).tap("浏览历史");
        assertTrue(screen(), screen().contains("大众 朗逸"));
    }

    @Test
    public void browseHistoryClearsAfterTheConfirm() {
        loggedIn().tap("浏览历史");
        assertTrue(screen(), screen().contains("本田 CR-V") && driver.texts().contains("2.3万公里/2016年04月"));
        driver.tap("清空");
        assertNotNull(driver.find("确定清空全部浏览记录？"));
        driver.tap("确定");
        assertNotNull(driver.find("暂无浏览记录"));
        driver.tap("去逛逛");
        driver.current(SecondHandVehicleListOptimizeActivity.class);
        driver.back();
        driver.back();
        assertTrue(screen(), driver.texts().containsAll(java.util.Arrays.asList("浏览历史", "0")));
    }

    @Test
    public void reservationDetailDialsAndComparesTheVin() {
        loggedIn().tap("我的预约");
        tapRow(R.id.lv_my_reservation_cars, 0);
        ReservationDetailActivity detail = driver.current(ReservationDetailActivity.class);
        assertTrue(screen(), screen().contains("1.6XE") && screen().contains("HC1005") && screen().contains("4.90万"));
        scrollDown(driver);
        driver.tap("联系客服");
        assertEquals(Intent.ACTION_DIAL, driver.outside.get(driver.outside.size() - 1).getAction());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scanner's beep
        driver.tap("验车");
        ErcodeScanActivity scan = driver.current(ErcodeScanActivity.class);
        assertTrue(scan.getIntent().getBooleanExtra("is_auth_compare", false));
        assertEquals("LGBH12E05CY000005", scan.getIntent().getStringExtra("vin"));
        assertNotNull(detail);
    }

    @Test
    public void localReservationsOpenTheirDetail() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp");
        for (String id : new String[] { "T1001", "T1002" }) {
            MyReservationCarBean car = new MyReservationCarBean();
            car.setTocItemId(id);
            car.setItemNo("HC" + id.substring(1));
            car.setBrandName("大众");
            car.setModelName(id);
            car.setVehicleModelAll("大众 " + id + " 2015款");
            car.setVehicleLocationName("上海");
            car.setBookingTime(id.equals("T1001") ? 1717214400000L : 1717387200000L); // 2024-06-01, 2024-06-03
            db.save(car);
        }
        mine(driver).tap("我的预约");
        tapRow(R.id.lv_my_reservation_cars, 0);
        driver.current(ReservationDetailActivity.class);
        assertTrue(screen(), screen().contains("HC1002"));
    }

    @Test
    public void localReservationsSplitShortModelNames() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp");
        for (String[] c : new String[][] { { "T1001", "朗逸", "大众 朗逸" }, { "T1002", "朗逸 1.6L", "15款 朗逸" } }) {
            MyReservationCarBean car = new MyReservationCarBean();
            car.setTocItemId(c[0]);
            car.setItemNo("HC" + c[0].substring(1));
            car.setModelName(c[1]); // the model name ends the full name, or is not in it
            car.setVehicleModelAll(c[2]);
            car.setVehicleLocationName("上海");
            db.save(car);
        }
        mine(driver).tap("我的预约");
        assertTrue(screen(), driver.texts().containsAll(java.util.Arrays.asList("大众 朗逸", "15款 朗逸")));
    }

    @Test
    public void buyOrdersOfferLoanAndWarrantyByStatus() throws Exception {
        loggedIn().tap("购车订单");
        assertTrue(rowText(R.id.lv_my_buy_car_orders, 0), rowText(R.id.lv_my_buy_car_orders, 0).contains("已付定金 宝马 3系"));
        assertTrue(rowText(R.id.lv_my_buy_car_orders, 0).contains("申请贷款"));
        assertTrue(rowText(R.id.lv_my_buy_car_orders, 1), rowText(R.id.lv_my_buy_car_orders, 1).contains("已过户 大众 朗逸"));
        ListView list = (ListView) driver.current().findViewById(R.id.lv_my_buy_car_orders);
        list.setSelection(2);
        list.requestLayout();
        driver.settle();
        assertTrue(rowText(R.id.lv_my_buy_car_orders, 2), rowText(R.id.lv_my_buy_car_orders, 2).contains("已付全款 大众 帕萨特"));
        assertTrue(rowText(R.id.lv_my_buy_car_orders, 2).contains("激活质保"));
        driver.tap("激活质保");
        driver.current(CertificateLitteraeActivity.class);
        assertTrue(driver.page(), driver.page().contains("/m/auth/LSVCC6A40GN000006.html?type=app -> 200 ")
                && driver.page().contains("大众 帕萨特"));
        driver.back();
        list.setSelection(0);
        list.requestLayout();
        driver.settle();
        tapRow(R.id.lv_my_buy_car_orders, 0);
        driver.current(MyBuyingOrderDetailActivity.class);
        scrollDown(driver);
        assertTrue(screen(), screen().contains("DD20240601001") && screen().contains("申请贷款"));
    }

    @Test
    public void sellOrdersOpenTheBusinessSaleWithItsSteps() {
        loggedIn().tap("卖车订单");
        assertTrue(screen(), screen().contains("竞拍中") && screen().contains("已过户"));
        tapRow(R.id.lv_my_selling_order, 0);
        MySellCarOrderDetailActivity detail = driver.current(MySellCarOrderDetailActivity.class);
        assertEquals("TR1005", detail.getIntent().getStringExtra("transNo"));
        assertTrue(screen(), screen().contains("DD20240605004"));
        scrollDown(driver);
        assertTrue(screen(), screen().contains("联系人：示例车主") && screen().contains("2024-06-06 10:00"));
        driver.back();
        tapRow(R.id.lv_my_selling_order, 1);
        assertEquals("O2001", driver.current(MySellCarOrderDetailActivity.class).getIntent().getStringExtra("tocOrderId"));
        scrollDown(driver);
        assertTrue(screen(), screen().contains("DD20240510003"));
    }

    @Test
    public void orderDetailsShowTheOrderTimeOnA24HourClock() {
        loggedIn().tap("购车订单");
        ListView list = (ListView) driver.current().findViewById(R.id.lv_my_buy_car_orders);
        list.setSelection(2);
        list.requestLayout();
        driver.settle();
        tapRow(R.id.lv_my_buy_car_orders, 2);
        driver.current(MyBuyingOrderDetailActivity.class);
        assertTrue(screen(), screen().contains("下单时间：2024-04-15 16:20"));
        driver.back();
        driver.back();
        driver.tap("卖车订单");
        tapRow(R.id.lv_my_selling_order, 1);
        driver.current(MySellCarOrderDetailActivity.class);
        assertTrue(screen(), screen().contains("下单时间：2024-05-10 14:00"));
    }

    @Test
    public void buyOrderWithoutALoanFlagOpensItsDetail() {
        mine(driver).tap("登录/注册");
        smsLogin(driver, "13700000011");
        driver.tap("购车订单");
        tapRow(R.id.lv_my_buy_car_orders, 0);
        driver.current(MyBuyingOrderDetailActivity.class);
        assertTrue(screen(), screen().contains("订单号：DD20240301006"));
    }

    @Test
    public void sellOrdersEmptyOffersToSell() {
        mine(driver).tap("卖车订单");
        smsLogin(driver, "13700000009");
        driver.current(com.pellelin.app.activity.MySellCarOrdersActivity.class);
        driver.tap("我要卖车");
        driver.current(SellBookedActivity.class);
    }

    @Test
    public void loansListTheOrdersThatNeedOneAndARowOpensItsLoanPage() {
        MineTab.passwordLogin(mine(driver), "abc123"); // the loan pages sign in with the saved password
        scrollDown(driver);
        driver.tap("我的车贷");
        driver.current(MyHaocheLoanActivity.class);
        assertTrue(screen(), screen().contains("（申请贷款10.00万）") && screen().contains("审核通过"));
        driver.tap("审核通过");
        driver.current(com.pellelin.app.activity.CertificateLoanCasActivity.class);
        assertTrue(screen(), screen().contains("二手车易贷查询"));
        driver.back();
        MyCarLoanActivity cars = (MyCarLoanActivity) driver.open(new Intent(RuntimeEnvironment.getApplication(), MyCarLoanActivity.class));
        assertTrue(screen(), ((ListView) cars.findViewById(R.id.lv_my_loan_cars)).getAdapter().getCount() > 0);
    }

    @Test
    public void warrantiesListTheActivatedOnesAndARowOpensItsCertificate() throws Exception {
        scrollDown(loggedIn());
        driver.tap("维保卡");
        driver.current(MyWarrantyActivity.class);
        assertTrue(screen(), screen().contains("车架号：LSVAB2BR5FN000001") && screen().contains("2025-05-24"));
        assertTrue(screen(), !screen().contains("LSVCC6A40GN000006"));
        driver.tap("车架号：LSVAB2BR5FN000001");
        driver.current(CertificateLitteraeActivity.class);
        assertTrue(driver.page(), driver.page().contains("/cert/LSVAB2BR5FN000001.html?type=app -> 200 ")
                && driver.page().contains("大众 2015款 1.6L 自动舒适版"));
    }
}
