package com.pellelin.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pellelin.app.R;
import com.pellelin.app.discover.AppTestBase;
import com.pellelin.app.activity.AboutActivity;
import com.pellelin.app.activity.CheckForUpdateActivity;
import com.pellelin.app.activity.CommonFRQActivity;
import com.pellelin.app.activity.ErcodeScanActivity;
import com.pellelin.app.activity.ErcodeScanFailActivity;
import com.pellelin.app.activity.MainActivity;
import com.pellelin.app.activity.MyCarMoreActivity;
import com.pellelin.app.activity.MyReservationScanResultActivity;
import com.pellelin.app.activity.ProtocolActivity;
import com.pellelin.app.activity.RecommendDownloadActivity;
import com.pellelin.app.activity.UserComplaintsActivity;
import com.pellelin.app.activity.VehicleDetailActivity;
import com.pellelin.app.activity.WebViewActivity;
import com.pellelin.app.ercode.CameraManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** More, help, feedback, complaint and the QR scan's look-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class MoreTest extends AppTestBase {

    /** A user taps submit a while after the last tap (the screen ignores taps within 800 ms). */
    private void submit() throws InterruptedException {
        Thread.sleep(850);
        driver.tap("提交");
    }

    private void more() {
        driver.open(new Intent(app, MainActivity.class));
        driver.tap("我的");
        driver.tap("更多");
        driver.current(MyCarMoreActivity.class);
    }

    @Test
    public void moreChecksTheVersionAndOpensHelpAboutAndDownload() {
        more();
        driver.tap("检查更新");
        CheckForUpdateActivity update = driver.current(CheckForUpdateActivity.class);
        assertEquals(2, update.getIntent().getIntExtra("versionStatus", 0));
        driver.back();
        driver.tap("帮助中心");
        String[] rows = { "常见问题", "买车流程", "卖车流程", "贷款流程", "售后服务" };
        for (int i = 0; i < rows.length; i++) {
            driver.tap(rows[i]);
            CommonFRQActivity frq = driver.current(CommonFRQActivity.class);
            assertEquals(i + 1, frq.getIntent().getIntExtra("source", 0));
            assertTrue(driver.texts().contains(rows[i]));
            driver.back();
        }
        driver.back();
        driver.tap("关于我们");
        driver.current(AboutActivity.class);
        driver.back();
        driver.tap("推荐下载");
        driver.current(RecommendDownloadActivity.class);
    }

    @Test
    public void aNewerVersionShowsTheDotAndDownloadsThePackage() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        more();
        assertEquals(View.VISIBLE, driver.find("@id/view_new_version_hint").getVisibility());
        driver.tap("检查更新");
        assertEquals(app.getString(R.string.found_new_version), ((TextView) driver.find("@id/tv_version_status_hint")).getText().toString());
        driver.tap("立即更新");
        File apk = new File(Environment.getExternalStorageDirectory(), "com.pellelin.app/file.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("stand-in package app-1.0.apk"));
    }

    @Test
    public void contactServiceDialsAndTheSmsLoginLinksTheProtocol() {
        more();
        ((View) driver.find("联系客服").getParent()).performClick();
        assertEquals("tel:" + app.getString(R.string.phonenum), shadowOf(app).getNextStartedActivity().getDataString());
        driver.back();
        driver.tap("登录/注册");
        driver.tap("《用户服务协议》");
        assertEquals("用户服务协议", driver.texts().get(0)); // the title
        TextView protocol = (TextView) driver.current(ProtocolActivity.class).findViewById(R.id.cytv_about_content);
        Spanned content = (Spanned) protocol.getText();
        StyleSpan[] bold = content.getSpans(0, content.length(), StyleSpan.class);
        assertEquals(9, bold.length);
        assertEquals("一、协议的确认与接受", content.subSequence(content.getSpanStart(bold[0]), content.getSpanEnd(bold[0])).toString());
    }

    @Test
    public void feedbackChecksItsFieldsThenSends() throws Exception {
        more();
        driver.tap("意见反馈");
        submit();
        assertEquals("意见不能为空！", toast());
        driver.type("edt_feedback", "列表加载有点慢");
        submit();
        assertEquals("手机号码不能为空！", toast());
        driver.type("edt_feedback_phone_num", "2380013800");
        submit();
        assertEquals(app.getString(R.string.input_right_phone), toast());
        driver.type("edt_feedback_phone_num", "13800138020");
        submit();
        assertEquals(app.getString(R.string.feedback_success), toast());
        driver.current(MyCarMoreActivity.class);
    }

    @Test
    public void complaintSendsTheChosenReasons() {
        driver.open(new Intent(app, UserComplaintsActivity.class).putExtra("itemNo", "HC1001"));
        driver.tap("价格不符");
        driver.tap("车况不符");
        driver.tap("联系不上卖家"); // the seventh reason, alone on the last row of three
        driver.type("supplement_content", "实车与照片不符");
        assertEquals("请输入正确的手机号码", typeAndTap("tel_num", "1380013802", "提交"));
        assertEquals("投诉成功", typeAndTap("tel_num", "13800138020", "提交"));
        assertTrue(driver.current() == null || !(driver.current() instanceof UserComplaintsActivity));
    }

    /** A camera frame (NV21) showing the text as a QR code in the middle of the viewfinder. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = width / 5;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - side) / 2;
                int cy = y - (height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void scanFromTheBuyTabDecodesTheCameraFrameAndOpensTheCar() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        driver.open(new Intent(app, MainActivity.class));
        driver.tap("@id/iv_qr_code");
        ErcodeScanActivity scan = driver.current(ErcodeScanActivity.class);
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("http://m.usedcars.example/report/RP1004.html", size.width, size.height));
        Thread.sleep(500);
        driver.settle();
        assertEquals("HC1004", driver.current(VehicleDetailActivity.class).getIntent().getStringExtra("itemNo"));
    }

    @Test
    public void scannedTextsOtherThanAReportOrInCompareModeGoToTheirPages() throws Exception {
        ErcodeScanActivity scan = (ErcodeScanActivity) driver.open(new Intent(app, ErcodeScanActivity.class));
        scan.handleResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        driver.settle();
        assertEquals(1, driver.current(ErcodeScanFailActivity.class).getIntent().getIntExtra("fail_type", 0));

        scan = (ErcodeScanActivity) driver.open(new Intent(app, ErcodeScanActivity.class));
        scan.handleResult(new Result("http://m.usedcars.example/report/RP9001.html", null, null, BarcodeFormat.QR_CODE));
        driver.settle();
        driver.current(WebViewActivity.class);
        assertTrue(driver.page(), driver.page().contains("/report/RP9001.html -> 200 检测报告")
                && driver.page().contains("报告编号 RP9001"));

        scan = (ErcodeScanActivity) driver.open(new Intent(app, ErcodeScanActivity.class)
                .putExtra("is_auth_compare", true).putExtra("vin", "LSVNV2182E2100004"));
        scan.handleResult(new Result("http://m.usedcars.example/report/RP1004.html", null, null, BarcodeFormat.QR_CODE));
        driver.settle();
        Intent shown = driver.current(MyReservationScanResultActivity.class).getIntent();
        assertTrue(shown.getBooleanExtra("is_same_vin", false));
    }
}
