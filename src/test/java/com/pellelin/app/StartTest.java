package com.pellelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.pellelin.app.activity.CheckForUpdateActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.SplashViewActivity;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.stubs.backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start and the main shell, from the launcher as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void bindRealServices() {
        // The host binds a service as Android does: it is created and its onBind answers.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void plainServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.shanghai();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("backend.maxVersion");
        System.clearProperty("backend.forceUpgrade");
        ApiConfig.debugMode = false;
        ApiConfig.appCode = "product";
    }

    /** A later start: the guide was passed before. */
    private MainActivity startAgain() {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        driver.launch();
        return driver.current(MainActivity.class);
    }

    @Test
    public void firstStartShowsTheGuideAndItsButtonOpensTheMainScreen() {
        driver.launch();
        assertTrue(driver.texts().contains("海量车源，任您挑选"));
        assertEquals(3, ((android.view.ViewGroup) driver.find("@id/ll")).getChildCount());
        driver.swipe("left");
        driver.swipe("left");
        driver.swipe("left");
        assertNull("the last page has no dots", driver.find("@id/ll"));
        driver.tap("@id/imagebutton");
        driver.current(MainActivity.class);
        assertEquals("true", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "firstRun"));
    }

    @Test
    public void laterStartSkipsTheGuide() {
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        driver.open(new Intent(RuntimeEnvironment.getApplication(), SplashViewActivity.class));
        driver.current(MainActivity.class);
    }

    @Test
    public void debugBuildPicksTheEnvironmentFirst() {
        ApiConfig.debugMode = true;
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "firstRun", "true");
        driver.launch();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        ListView items = picker.getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        driver.settle();
        assertEquals("st2", ApiConfig.appCode);
        driver.current(MainActivity.class);
    }

    @Test
    public void mainScreenShowsTheTabsAndKeepsTheCityList() {
        startAgain();
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("买车", "卖车", "发现", "我的")));
        String cityJson = PrefsHelper.getString(RuntimeEnvironment.getApplication(), "cityJson");
        assertTrue(cityJson.contains("\"hotCitys\"") && cityJson.contains("上海"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                PrefsHelper.getString(RuntimeEnvironment.getApplication(), "dataTime"));
        assertTrue(PrefsHelper.getFlag(RuntimeEnvironment.getApplication(), "firstNewHint"));
        driver.tap("发现");
        assertFalse("the Discover badge goes once tapped",
                PrefsHelper.getFlag(RuntimeEnvironment.getApplication(), "firstNewHint"));
        driver.tap("我的");
        assertNotNull(driver.find("登录/注册"));
        assertNull(driver.find("最新上架"));
        driver.tap("买车");
        assertNotNull(driver.find("最新上架"));
    }

    @Test
    public void backOnceWarnsAndTheWarningLapsesAfterThreeSeconds() {
        startAgain();
        driver.back();
        assertEquals("再按一次退出程序", AppDriver.toast());
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        driver.back();
        assertEquals("再按一次退出程序", AppDriver.toast());
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void locationSavesThePlaceAndTheBuyListLoadsForItsCity() {
        BackendServer.CALLS.clear();
        startAgain();
        assertEquals("31.2304", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "gps_latitude"));
        assertEquals("121.4737", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "gps_longitude"));
        assertEquals("上海", ((android.widget.TextView) driver.find("@id/tv_location")).getText().toString());
        // The first start finds the located city in the city list it kept before the fix came.
        assertEquals("838", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "cityCode"));
        assertTrue(driver.texts().contains("上海"));
        assertFalse("only the city's cars", driver.texts().contains("北京"));
        // Each Buy list it asked for is the city's, so whichever answer comes last shows the city's cars.
        for (String call : BackendServer.CALLS) {
            assertTrue(call, !call.startsWith("app_code=10022&") || call.contains("&sellerCityCode=838&"));
        }
    }

    @Test
    public void timerServiceIsBoundWhileTheMainScreenRuns() {
        MainActivity main = startAgain();
        HaocheApplication app = (HaocheApplication) main.getApplication();
        assertNotNull(app.serviceBinder);
        assertTrue(app.serviceBinder.isRunning());
    }

    /** The stand-in publishes release 2 (the app is 1). */
    private static void publishRelease(boolean forced) throws Exception {
        BackendServer.stop();
        System.setProperty("backend.maxVersion", "2");
        System.setProperty("backend.forceUpgrade", String.valueOf(forced));
        AppDriver.startBackend();
    }

    @Test
    public void newerReleaseOffersTheUpdateAndInstallsTheDownload() throws Exception {
        publishRelease(false);
        startAgain();
        assertTrue(driver.texts().contains("最新版本：2.0"));
        driver.tap("立即更新");
        assertInstallsRelease2();
    }

    @Test
    public void forcedReleaseHasOneButtonThatInstallsAndNoReleaseNoDialog() throws Exception {
        startAgain();
        assertNull(driver.find("版本更新"));
        publishRelease(true);
        driver.launch();
        assertNotNull(driver.find("立即更新"));
        assertNull(driver.find("暂不更新"));
        driver.tap("立即更新");
        assertInstallsRelease2();
    }

    @Test
    public void checkForUpdateFromMoreDownloadsTheRelease() throws Exception {
        publishRelease(false);
        startAgain();
        driver.tap("暂不更新");
        driver.tap("我的");
        driver.tap("更多");
        driver.tap("检查更新");
        driver.current(CheckForUpdateActivity.class);
        assertTrue(driver.texts().contains("发现新版本"));
        driver.tap("立即更新");
        assertInstallsRelease2();
    }

    private void assertInstallsRelease2() throws Exception {
        Intent install = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(apk, apk.contains("app-2.0.apk"));
    }
}
