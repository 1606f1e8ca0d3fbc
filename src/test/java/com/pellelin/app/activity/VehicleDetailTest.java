package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;
import com.pellelin.stubs.backend.ClueRequests;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;

import com.alibaba.fastjson.JSONObject;
import com.pellelin.stubs.backend.DetailRequests;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The car detail screen's jobs, from a car in the Buy tab's list (大众 帕萨特, HC1006, shop S01). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VehicleDetailTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Launches the app, waits out the splash and taps the car in the Buy tab's list. */
    private VehicleDetailActivity openCar() {
        driver.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.settle();
        return openCarFromList();
    }

    private VehicleDetailActivity openCarFromList() {
        driver.tap("大众 帕萨特");
        return driver.current(VehicleDetailActivity.class);
    }

    private static void login(String userid) {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_ticket", "TK-" + userid);
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_userid", userid);
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", "13800000001");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private static int rows(Class<?> type) throws Exception {
        return DbUtils.create(RuntimeEnvironment.getApplication(), "pinganapp").findAll(Selector.from(type)).size();
    }

    @Test
    public void viewCar() throws Exception {
        VehicleDetailActivity detail = openCar();
        assertEquals("HC1006", detail.itemNo);
        assertEquals("16.50万", text(detail, R.id.price_to_commission));
        assertEquals("车辆编号：HC1006", text(detail, R.id.tv_tocitem_id));
        assertEquals("1/4", text(detail, R.id.tv_pic_num));
        assertTrue(driver.texts().contains("咨询电话：400-000-0000"));
        assertEquals(4, detail.sameModelAdapter.getCount());
        assertEquals(4, detail.highlightAdapter.getCount());
        assertEquals(View.VISIBLE, detail.loanLayout.getVisibility());
        assertEquals(1, rows(MyBrowseCarBean.class));
        driver.back();
        driver.tap("宝马 3系"); // eight highlights: two rows of four, both whole
        GridView grid = driver.current(VehicleDetailActivity.class).highlightGrid;
        assertEquals(8, grid.getChildCount());
        assertTrue(grid.getChildAt(7).getBottom() + " > " + grid.getHeight(), grid.getChildAt(7).getBottom() <= grid.getHeight());
    }

    @Test
    public void favouriteLoggedOut() throws Exception {
        openCar();
        driver.tap("@id/layout_add_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertEquals(1, rows(MyFavouriteCarBean.class));
        driver.back();
        VehicleDetailActivity again = openCarFromList();
        assertEquals("已收藏", text(again, R.id.txt_add_collect));
        driver.tap("@id/layout_add_collect");
        assertEquals(0, rows(MyFavouriteCarBean.class));
        assertEquals("收藏", text(again, R.id.txt_add_collect));
    }

    @Test
    public void favouriteLoggedIn() throws Exception {
        login("U-fav");
        openCar();
        driver.tap("@id/layout_add_collect");
        assertEquals(Arrays.asList("T1006"), DetailRequests.collected("U-fav", "1"));
        assertEquals(0, rows(MyFavouriteCarBean.class));
        driver.back();
        VehicleDetailActivity again = openCarFromList();
        assertEquals("已收藏", text(again, R.id.txt_add_collect));
        driver.tap("@id/layout_add_collect");
        assertTrue(DetailRequests.collected("U-fav", "1").isEmpty());
        assertEquals(Arrays.asList("T1006"), DetailRequests.collected("U-fav", "2"));
    }

    /** Taps the call button, dials, comes back from the dialer and picks the booking result. */
    private VehicleDetailActivity callAndBook() {
        VehicleDetailActivity detail = openCar();
        driver.tap("@id/free_tel");
        assertTrue(driver.texts().contains("HC1006"));
        assertTrue(driver.texts().contains("分机号：1006"));
        driver.tap("@id/sure_to_call");
        Intent call = driver.outside.get(0);
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
        driver.returnToApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.settle();
        driver.tap("@id/success_order");
        return detail;
    }

    @Test
    public void callAndBookLoggedOut() throws Exception {
        callAndBook();
        assertEquals("预约成功", AppDriver.toast());
        assertEquals(1, rows(MyReservationCarBean.class));
        driver.back();
        driver.back();
        driver.tap("我的");
        driver.tap("我的预约");
        driver.tap("16.50万");
        driver.current(ReservationDetailActivity.class); // the car's price less the service charge, its mileage
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("16.18万", "3.1万公里")));
    }

    @Test
    public void callAndBookLoggedIn() throws Exception {
        login("U-book");
        callAndBook();
        assertEquals("T1006", DetailRequests.BOOKINGS.get("U-book").get(0).getString("tocItemId"));
        assertEquals("1", DetailRequests.BOOKINGS.get("U-book").get(0).getString("bookingStatus"));
        assertEquals(0, rows(MyReservationCarBean.class));
    }

    @Test
    public void contactMe() {
        openCar();
        driver.tap("联系我");
        ContactToMeActivity contact = driver.current(ContactToMeActivity.class);
        int sent = ClueRequests.MESSAGES.size();
        driver.tap("@id/submit_contact");
        assertTrue(contact.phoneNumContent.hasFocus());
        assertNull(ShadowToast.getLatestToast());
        driver.type("phone_num_content", "2391234567");
        driver.tap("@id/submit_contact");
        assertEquals("请输入正确的手机号码", AppDriver.toast());
        assertEquals(sent, ClueRequests.MESSAGES.size());
        driver.type("phone_num_content", "13912345678");
        driver.tap("@id/submit_contact");
        assertEquals("联系成功", AppDriver.toast());
        assertTrue(contact.isFinishing());
        JSONObject message = ClueRequests.MESSAGES.get(ClueRequests.MESSAGES.size() - 1);
        assertEquals("HC1006|13912345678", message.getString("itemNo") + "|" + message.getString("phoneNo"));
        JSONObject clue = ClueRequests.CLUES.get(ClueRequests.CLUES.size() - 1);
        assertEquals("13|13912345678", clue.getString("clueSourceCode") + "|" + clue.getString("phoneNo"));
    }

    /** The picture the carousel shows. */
    private static View shownImage(View view) {
        if (view instanceof android.widget.ImageView && view.isClickable() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shownImage(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bigPhotos() {
        VehicleDetailActivity detail = openCar();
        driver.tap(shownImage(detail.adView));
        DamgeBigPicActivity big = driver.current(DamgeBigPicActivity.class);
        assertEquals("左前", text(big, R.id.desc_car));
        assertEquals("4", text(big, R.id.txt_pic_total));
        assertEquals("1", text(big, R.id.txt_pic_current));
    }

    @Test
    public void archives() {
        openCar();
        driver.tap("车辆信息");
        driver.current(CarArchivesActivity.class);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("基本参数", "厂商指导价", "22.99万", "手续信息", "LSVCC6A40GN000006")));
    }

    @Test
    public void shopPage() {
        openCar();
        driver.tap("店铺信息");
        CarShopDetailActivity shop = driver.current(CarShopDetailActivity.class);
        assertEquals(4, shop.saleCars.size());
        assertTrue(shop.reachedEnd); // all 4 of 4 on the first page: no more pages asked for
        driver.tap("价格");
        assertEquals("HC1008", shop.saleCars.get(0).getItemNo());
        assertTrue(driver.texts().containsAll(Arrays.asList("3.8万公里", "/2015年12月")));
        driver.tap("大众 朗逸");
        assertEquals("HC1001", driver.current(VehicleDetailActivity.class).itemNo);
    }

    @Test
    public void map() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(BackendServer.DEFAULT_PORT));
        try {
            openCar();
            driver.tap("店铺信息");
            driver.tap("@id/relayout_location");
            assertEquals("121.54", driver.current(StoreLocationActivity.class).getIntent().getStringExtra("store_lon"));
            driver.back();
            driver.back();
            driver.tap("@id/layout_shop_info");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        StoreLocationActivity map = driver.current(StoreLocationActivity.class);
        assertEquals("31.22,121.54", map.targetLatLng.latitude + "," + map.targetLatLng.longitude);
        driver.tap("示例路1号");
        assertEquals("请安装百度地图或是高德地图进行导航", AppDriver.toast());
    }

    @Test
    public void share() {
        VehicleDetailActivity detail = openCar();
        driver.tap(detail.findViewById(302344328));
        driver.tap("@id/dialog_qq_layout");
        android.os.Bundle sent = detail.shareManager.getQqShare().getTencent().getLastParams();
        assertEquals("大众 帕萨特", sent.getString("title"));
        assertTrue(sent.getString("summary").startsWith("价格：16.50万\n里程：3.1万公里"));
        assertTrue(sent.getString("targetUrl").endsWith("/sellercar/HC1006.html"));
    }

    @Test
    public void certificateWarrantyLoanComplaint() throws Exception {
        openCar();
        driver.tap("好车认证");
        driver.current(CertificateLitteraeActivity.class);
        assertTrue(driver.page(), driver.page().contains("/m/auth/LSVCC6A40GN000006.html?type=app -> 200 好车认证")
                && driver.page().contains("大众 帕萨特 2016款 1.8TSI 自动尊荣版"));
        driver.back();
        driver.tap("@id/rl_go_activation_warranty_desc_page");
        driver.current(ActivationWarrantyFlowsActivity.class);
        driver.back();
        driver.tap("超低首付4.95万");
        driver.current(MyHaocheEasyLoanActivity.class);
        driver.back();
        VehicleDetailActivity detail = driver.current(VehicleDetailActivity.class);
        detail.scrollView.scrollTo(0, detail.scrollView.getChildAt(0).getHeight());
        driver.tap("@id/tv_complain");
        assertEquals("HC1006", driver.current(UserComplaintsActivity.class).getIntent().getStringExtra("itemNo"));
    }
}
