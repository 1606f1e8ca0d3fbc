package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.bean.CheckDetailItemIosBean;
import com.pellelin.app.fragment.TargetMapFragment;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the detail screen's jobs rest on, with the screen opened as a car list opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VehicleDetailRulesTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        AppUtil.loadHostConfig(RuntimeEnvironment.getApplication()); // as the launcher's splash does
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Opens the car as the Buy list does (itemNo, 2cItemId, transferNo); "" leaves that extra out. */
    private VehicleDetailActivity open(String n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailActivity.class);
        if (!n.isEmpty()) {
            intent.putExtra("itemNo", "HC" + n).putExtra("2cItemId", "T" + n).putExtra("transferNo", "TR" + n);
        }
        driver.open(intent);
        return driver.current(VehicleDetailActivity.class);
    }

    @Test
    public void sectionsFollowTheCar() {
        VehicleDetailActivity privateSeller = open("1002");
        assertEquals("个人", privateSeller.sellerTypeText.getText().toString());
        assertEquals(View.GONE, privateSeller.shopLayout.getVisibility());
        assertEquals(3, privateSeller.highlightAdapter.getCount());
        assertEquals(8, open("1003").highlightAdapter.getCount());
        VehicleDetailActivity cheap = open("1005");
        assertEquals(View.GONE, cheap.loanLayout.getVisibility());
        assertEquals(View.GONE, cheap.findViewById(R.id.relayout_highlightconfig).getVisibility());
    }

    @Test
    public void bookingResultsLoggedOut() throws Exception {
        VehicleDetailActivity detail = open("1006");
        String[] picks = { "@id/wait_for_feedback", "@id/fail_for_order", "@id/success_order", "@id/success_order" };
        String[] toasts = { "等待商家反馈", "预约失败", "预约成功", "您已预约过该车" };
        for (int i = 0; i < picks.length; i++) {
            VehicleDetailActivity.showOrderDialog(detail);
            driver.settle();
            driver.tap(picks[i]);
            assertEquals(toasts[i], AppDriver.toast());
            assertFalse(detail.callPopup.isShowing());
        }
        assertEquals(1, DbUtils.create(detail, "pinganapp").findAll(Selector.from(MyReservationCarBean.class)).size());
    }

    @Test
    public void errorPaths() {
        assertEquals(View.VISIBLE, open("").findViewById(R.id.error_msg).getVisibility());
        open("9999"); // the server knows no such car
        assertNotNull(driver.find("@id/btn_reload"));
        open("2004");
        driver.tap("好车认证");
        assertEquals("VIN码不存在", AppDriver.toast());
    }

    @Test
    public void contactMeLoggedInUsesTheAccountPhone() {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_ticket", "TK");
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "app_userid", "U-contact");
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", "13700000002");
        open("1006");
        driver.tap("联系我");
        ContactToMeActivity contact = driver.current(ContactToMeActivity.class);
        assertEquals("13700000002", contact.phoneNumContent.getText().toString());
        assertFalse(contact.phoneNumContent.isFocusable());
    }

    /** The pictures and the archive of a car sold, as the history deal screen opens them (by transNo). */
    @Test
    public void historyPhotosAndArchivesByTransNo() throws Exception {
        ArrayList<CheckDetailItemIosBean> pictures = new ArrayList<CheckDetailItemIosBean>();
        for (String name : new String[] { "left_front_45", "trunk" }) {
            CheckDetailItemIosBean picture = new CheckDetailItemIosBean();
            picture.setPath("http://localhost:18080/pic/deal/Q3001/" + name + ".png");
            pictures.add(picture);
        }
        driver.open(new Intent(RuntimeEnvironment.getApplication(), HistoryDamgeBigPicActivity.class)
                .putExtra("index", 1).putExtra("img_list", pictures));
        assertTrue(driver.texts().containsAll(Arrays.asList("后备箱", "2")));
        Bundle extras = new Bundle();
        extras.putString("transNo", "TR1003");
        extras.putInt("baseInfoType", 2);
        driver.open(new Intent(RuntimeEnvironment.getApplication(), CarArchivesActivity.class).putExtras(extras));
        assertTrue(driver.texts().containsAll(Arrays.asList("车况信息", "表显里程", "5.1万公里", "LBVPU3100ES000003")));
        // A first load that fails: the reload asks for the deal again.
        BackendServer.stop();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), CarArchivesActivity.class).putExtras(extras));
        AppDriver.startBackend();
        driver.tap("@id/btn_reload");
        assertTrue(driver.texts().contains("LBVPU3100ES000003"));
    }

    /** A picture whose file name has no extension: the big picture screen opens on its part. */
    @Test
    public void historyPhotoWithoutExtension() {
        CheckDetailItemIosBean picture = new CheckDetailItemIosBean();
        picture.setPath("http://localhost:18080/pic/deal/Q3001/trunk");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), HistoryDamgeBigPicActivity.class)
                .putExtra("index", 0).putExtra("img_list", new ArrayList<CheckDetailItemIosBean>(Arrays.asList(picture))));
        assertTrue(driver.texts().toString(), driver.texts().contains("后备箱"));
    }

    /** Nothing in the app starts these two: they open, the fragment's map centred on its store. */
    @Test
    public void mapScreensNothingStarts() {
        driver.open(new Intent(RuntimeEnvironment.getApplication(), ShopAddressMapActivity.class));
        driver.current(ShopAddressMapActivity.class);
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TargetMapFragment map = new TargetMapFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        com.baidu.mapapi.map.MapView view = (com.baidu.mapapi.map.MapView) map.getView().findViewById(R.id.mapView);
        assertEquals("31.184529,121.478564", view.getMap().getCenter().latitude + "," + view.getMap().getCenter().longitude);
        assertEquals(1, view.getMap().getOverlays().size());
    }
}
