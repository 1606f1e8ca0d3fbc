package com.pellelin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pellelin.app.AppDriver;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalSelectBean;
import com.pellelin.app.bean.IllegalSelectConditionBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs from the Discover tab: a new query and its result, the saved queries, the city picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViolationsTest {

    private static final String PHONE = "13800000000";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Launches the app and opens the Discover tab's violation query. */
    private void openViolations() {
        app.launch();
        // The splash moves on after 2 s.
        for (int i = 0; i < 5 && !(app.current() instanceof MainActivity); i++) {
            app.settle();
        }
        app.tap("发现");
        app.tap("违章查询");
    }

    /** Fills the form for the Shanghai car on file (city and plate prefix come from the device's place). */
    private void fillShanghaiCar() {
        app.tap("@id/illegal_car_model");
        app.tap("大型汽车");
        app.type("car_number_edit", "a12345");
        app.type("engine_number_edit", "123456");
        app.type("car_flag_code_edit", "345678");
    }

    private void assertToast(String text) {
        assertEquals(text, LoansTest.toast());
    }

    @Test
    public void newQueryShowsRecordsAndIsSaved() {
        openViolations();
        app.current(IllegalActivity.class);
        fillShanghaiCar();
        app.type("phone_number_edit", PHONE);
        app.tap("获取验证码");
        app.type("code", BackendServer.lastSmsCode(PHONE));
        app.tap("查询");
        app.current(IllegalSelectDetail.class);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("沪A12345") && texts.contains("共有3条违章记录")
                && texts.contains("扣分：9分") && texts.contains("罚款：600元"));
        // Newest first.
        assertTrue(texts.indexOf("中环路 超过规定时速50%以下") < texts.indexOf("延安高架路 机动车违反禁令标志指示"));
        app.back();
        app.back();
        app.tap("违章查询");
        app.current(IllegalHistoryListActivity.class);
        assertTrue(app.texts().contains("沪A12345"));
        app.tap("沪A12345");
        assertTrue(app.current(IllegalSelectDetail.class).getIntent().hasExtra("url_parameters"));
        app.back();
        // Saved with the device's city: it edits and queries again.
        app.swipe(app.find("沪A12345"), -300);
        app.tap("编辑");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("上海", "沪", "[car_number_edit: A12345]")));
        app.tap("查询");
        assertTrue(app.texts().toString(), app.current(IllegalSelectDetail.class) != null && app.texts().contains("共有3条违章记录"));
    }

    @Test
    public void queryNamesFirstProblemAndChecksCode() {
        openViolations();
        app.tap("查询");
        assertToast("请输入正确的车牌号码");
        app.type("car_number_edit", "a1234");
        app.tap("查询");
        assertToast("请输入正确的车牌号码");
        app.type("car_number_edit", "a12345");
        app.type("engine_number_edit", "12345");
        app.tap("查询");
        assertToast("请输入正确的发动机号");
        app.type("engine_number_edit", "123456");
        app.tap("查询");
        assertToast("请输入正确的车架号");
        app.type("car_flag_code_edit", "345678");
        app.tap("查询");
        assertToast("请输入手机号码");
        app.type("phone_number_edit", "1380000");
        app.tap("查询");
        assertToast("请输入正确的手机号码");
        app.type("phone_number_edit", PHONE);
        app.tap("获取验证码");
        app.tap("查询");
        assertToast("请输入短信验证码");
        app.type("code", "000000".equals(BackendServer.lastSmsCode(PHONE)) ? "111111" : "000000");
        app.tap("查询");
        assertToast("验证码错误，请重新输入");
        app.current(IllegalActivity.class);
    }

    @Test
    public void resultShowsNoRecordsOrMismatch() {
        // The stored phone is locked in and needs no code.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", PHONE);
        openViolations();
        app.tap("@id/illegal_car_model");
        app.tap("大型汽车");
        app.type("car_number_edit", "b67890");
        app.type("engine_number_edit", "654321");
        app.type("car_flag_code_edit", "000777");
        app.tap("查询");
        app.current(IllegalSelectDetail.class);
        assertTrue(app.texts().toString(), app.texts().contains("该车辆没有违章记录"));
        app.back();
        app.type("engine_number_edit", "111111");
        app.tap("查询");
        assertTrue(app.texts().toString(), app.texts().contains("车辆信息不匹配，请核对发动机号和车架号后重试"));
    }

    @Test
    public void codesAreLimitedToTwoAnHour() {
        openViolations();
        app.type("phone_number_edit", PHONE);
        View button = app.find("获取验证码");
        for (int sent = 0; sent < 2; sent++) {
            app.tap(button);
            // The button counts down for a minute.
            for (int i = 0; i < 120 && !button.isEnabled(); i++) {
                app.settle();
            }
        }
        String second = BackendServer.lastSmsCode(PHONE);
        app.tap(button);
        assertToast("获取验证码过于频繁，请稍后再试");
        assertEquals(second, BackendServer.lastSmsCode(PHONE));
    }

    @Test
    public void unsupportedCityAsksAgain() {
        AppDriver.setPlace(30.67, 104.06, "四川省", "成都市", "锦江区", "春熙路");
        openViolations();
        assertTrue(app.texts().contains("该城市暂不支持违章查询，请重新选择城市"));
        app.tap("确定");
        app.current(IllegalCityActivity.class);
    }

    @Test
    public void cityPickerReturnsSupportedCity() {
        openViolations();
        app.tap("@id/illegal_city_select");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("#", "G", "广东", "Z", "浙江")));
        app.tap("广东");
        app.tap("东莞");
        assertToast("该城市暂不支持违章查询，请重新选择城市");
        app.tap("深圳");
        app.current(IllegalActivity.class);
        assertTrue(app.texts().contains("深圳") && app.texts().contains("粤"));
        assertEquals("请输入发动机号后6位", ((EditText) app.find("@id/engine_number_edit")).getHint().toString());
        assertEquals("请输入完整车架号（17位）", ((EditText) app.find("@id/car_flag_code_edit")).getHint().toString());
    }

    @Test
    public void cityPickerTellsWhenTheAreaListCannotBeHad() {
        openViolations();
        BackendServer.stop();
        app.tap("@id/illegal_city_select");
        app.current(IllegalCityActivity.class);
        assertTrue(app.texts().toString(), app.texts().contains(
                RuntimeEnvironment.getApplication().getString(com.pellelin.app.R.string.fail_tip)));
    }

    /** Saves a query as IllegalSelectDetail does, with no records yet. */
    private static void saved(Context context, String plate) {
        IllegalCityBean city = new IllegalCityBean();
        city.setCityName("上海市");
        city.setEin("6");
        city.setVin("6");
        city.setAbbr("沪");
        city.setIsSupport("true");
        IllegalConditionResultBean result = new IllegalConditionResultBean(new IllegalSelectConditionBean("02", "上海",
                "上海市", plate, "123456", "345678"), PHONE, new ArrayList<IllegalSelectBean>(), city);
        AppUtil.saveIllegalResult(context, plate, new ArrayList<IllegalConditionResultBean>(Collections.singletonList(result)));
    }

    @Test
    public void savedQueriesRefreshEditAndDelete() {
        Context context = RuntimeEnvironment.getApplication();
        for (String plate : new String[] { "沪C00001", "沪C00002", "沪C00003", "沪C00004", "沪C00005", "沪A12345" }) {
            saved(context, plate);
        }
        openViolations();
        IllegalHistoryListActivity list = app.current(IllegalHistoryListActivity.class);
        // The batch refresh brought the records of the car on file.
        assertTrue(app.texts().toString(), app.texts().contains("扣分：9分") && app.texts().contains("罚款：600元"));
        assertTrue(app.find("添加车辆") == null && app.texts().contains("最多只能保存6条查询记录"));
        app.swipe(app.find("沪A12345"), -300);
        app.tap("编辑");
        app.current(IllegalActivity.class);
        assertEquals("A12345", ((EditText) app.find("@id/car_number_edit")).getText().toString());
        app.back();
        app.swipe(app.find("沪A12345"), -300);
        app.tap("删除");
        assertTrue(app.texts().contains("确定删除这条记录吗？"));
        app.tap("确定");
        assertEquals(5, list.history.size());
        assertTrue(app.find("添加车辆") != null && app.find("沪A12345") == null);
    }
}
