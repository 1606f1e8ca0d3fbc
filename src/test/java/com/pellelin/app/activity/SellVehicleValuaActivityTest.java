package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Time;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppDriver;
import com.pellelin.app.fragment.SellFragmentTest;
import com.pellelin.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Valuing a car from the Sell tab: the form, its checks, 10092 and the result with its past deals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SellVehicleValuaActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void aValuedCarShowsItsPriceForEachConditionAndThePastDealsNearItsMileage() throws Exception {
        AppDriver driver = valuationPage();
        chooseModel(driver);
        chooseMonth(driver, 2014, 5);
        driver.type("mileage", "50000");
        driver.tap("@id/condition_relate");
        driver.tap("良好");
        driver.tap("确定");
        driver.tap("立即估价");
        SellEvaluationResultActivity result = driver.current(SellEvaluationResultActivity.class);
        // The two such cars sold in Shanghai (Q3001, Q3020), each brought to 2014-05 and 50 000 km.
        assertEquals("7.5万", amount(result));
        driver.tap("@id/btn_very_good");
        assertEquals("7.9万", amount(result));
        Thread.sleep(800); // the chart takes no second tap within 0.8 s
        driver.tap("@id/btn_common");
        assertEquals("6.8万", amount(result));
        ListView deals = (ListView) driver.find("@id/lv_recommended_auto");
        // The brand's deals in Shanghai near that mileage (the screen sends the brand as the series).
        assertEquals(4, deals.getAdapter().getCount());
        driver.tap(deals.getChildAt(0));
        assertEquals("Q3021", driver.current(HistoryTurnOverDetailActivity.class).getIntent().getStringExtra("queryUuid"));
    }

    @Test
    public void theFormIsCheckedInOrder() throws Exception {
        AppDriver driver = valuationPage();
        driver.tap("立即估价");
        SellBookedActivityTest.dialog(driver, "请选择品牌");
        chooseModel(driver);
        driver.tap("立即估价");
        SellBookedActivityTest.dialog(driver, "请选择上牌时间");
        chooseMonth(driver, 2014, 5);
        driver.tap("立即估价");
        SellBookedActivityTest.dialog(driver, "请输入行驶里程");
        driver.type("mileage", "50000");
        driver.tap("立即估价");
        SellBookedActivityTest.dialog(driver, "请选择车况");
    }

    private static AppDriver valuationPage() throws Exception {
        AppDriver driver = SellFragmentTest.sellTab();
        driver.tap("车辆估价");
        driver.current(SellVehicleValuaActivity.class);
        return driver;
    }

    /** The brand finder (flags 2) answers with the model picked there: 大众 朗逸 2015款 1.6L 自动舒适版. */
    private static void chooseModel(AppDriver driver) {
        driver.tap("@id/brand_relate");
        Activity finder = driver.current(BuyCarbyBrandActivityMeetDesign.class);
        finder.setResult(2, new Intent().putExtra("selected_brand_name", "大众").putExtra("selected_brand_ID", "1")
                .putExtra("selected_serial_name", "朗逸").putExtra("selected_car_model", "2015款 1.6L 自动舒适版")
                .putExtra("selected_car_model_id", "10101"));
        finder.finish();
        driver.settle();
    }

    /** Turns the year and month wheels to the month (each tap centres a row two away) and confirms. */
    private static void chooseMonth(AppDriver driver, int year, int month) {
        driver.tap("@id/time_select");
        Time now = new Time();
        now.setToNow();
        for (int y = now.year - 2; y > year; y -= 2) {
            driver.tap(String.valueOf(y));
        }
        driver.tap(String.valueOf(year));
        for (int m = 3; m < month; m += 2) {
            driver.tap(String.valueOf(m));
        }
        driver.tap(String.valueOf(month));
        driver.tap("确定");
    }

    private static String amount(SellEvaluationResultActivity result) {
        return ((TextView) result.findViewById(com.pellelin.app.R.id.tv_second_hand_amount)).getText().toString();
    }
}
