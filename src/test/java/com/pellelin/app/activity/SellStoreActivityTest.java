package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.fragment.SellFragmentTest;
import com.pellelin.stubs.backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stores by city (10063), opened from the Sell tab, and the appraisal screen by its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SellStoreActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void storesShowByCityAndOpenTheirMapUnlessTheyHaveNoPlace() throws Exception {
        AppDriver driver = SellFragmentTest.sellTab();
        driver.tap("@id/country_store");
        driver.current(SellStoreActivity.class);
        List<String> texts = driver.texts();
        // Cities in the screen's own order, each over its stores.
        assertTrue(texts.toString(), texts.indexOf("北京") < texts.indexOf("朝阳区-北京门店"));
        assertTrue(texts.indexOf("朝阳区-北京门店") < texts.indexOf("上海"));
        assertTrue(texts.contains("周六 周日 09:00-18:00"));
        driver.tap("工业园区-苏州门店");
        assertEquals("此门店目前无法在地图中显示", SellBookedActivityTest.toast());
        driver.current(SellStoreActivity.class);
        driver.tap("闵行区-上海门店");
        StoreLocationActivity map = driver.current(StoreLocationActivity.class);
        assertEquals("121.381709", map.getIntent().getStringExtra("store_lon"));
        assertEquals("31.112813", map.getIntent().getStringExtra("store_lat"));
    }

    @Test
    public void aFailedLoadOffersAReloadThatBringsTheStores() throws Exception {
        AppDriver driver = SellFragmentTest.sellTab();
        BackendServer.stop();
        driver.tap("@id/country_store");
        AppDriver.startBackend();
        driver.tap("@id/btn_reload");
        assertTrue(driver.texts().contains("朝阳区-北京门店"));
    }

    @Test
    public void theAppraisalScreenOpensByItsIntent() throws Exception {
        AppDriver driver = new AppDriver();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), AppraisalResultActivity.class));
        assertTrue(driver.texts().contains("估价结果"));
        assertTrue(driver.texts().contains("立即估价"));
    }
}
