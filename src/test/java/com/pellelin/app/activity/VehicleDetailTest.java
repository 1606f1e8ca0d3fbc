package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;

import java.time.Duration;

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
    }
}
