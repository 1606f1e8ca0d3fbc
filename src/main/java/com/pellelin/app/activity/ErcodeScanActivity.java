/*
 * Runs a camera QR scan and turns a scanned report link into a server lookup. onResume opens the
 * camera through CameraManager once the preview surface exists, and a CaptureHandler is created
 * for decoding. handleResult takes a decoded Result, extracts a code from the link's last path
 * segment and sends a request tagged with scanMode. The server answer comes back through onResult,
 * which opens a vehicle detail page, a web certification page or a scan comparison result. The
 * paused flag, set through setScanPaused, blocks new results while a request is out, and any
 * failure reopens the camera and shows ErcodeScanFailActivity with failType and the raw text.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pellelin.app.R;
import com.pellelin.app.bean.ScanAuthBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.ercode.CameraManager;
import com.pellelin.app.ercode.CaptureHandler;
import com.pellelin.app.ercode.ErcodeScanView;
import com.pellelin.app.ercode.InactivityTimer;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.NetworkUtils;
import com.selrelio.ui.swipeback.SwipeBackActivity;

import java.io.IOException;
import java.util.Vector;

public class ErcodeScanActivity extends SwipeBackActivity implements
        SurfaceHolder.Callback, ResultCallback {
    private CaptureHandler captureHandler;
    private ErcodeScanView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private int failType = 0;
    private String scanResult = "";
    private HttpClient dataRequest;
    private Context appContext;
    private int screenWidth;
    private boolean scanned;
    private LinearLayout backLayout;
    private TextView tvTitle;
    private Context context = this;
    private boolean isAuthCompare = false;
    /**
     * Mode tag chosen in onCreate. It selects the request URL in handleResult and is also passed
     * as the request tag that onResult switches on.
     */
    private int scanMode = 1048645;
    private boolean paused = false;

    // 控件
    private SurfaceView previewView;
    private RelativeLayout rlHeader;
    private String vin;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // These locals serve only the layout choice; the screenWidth field is filled from
        // DisplayMetrics further down.
        int screenWidth = AppUtil.getScreenWidth(this);
        int screenHeight = AppUtil.getScreenHeight(this);

        // Layouts are matched by exact pixel size in this order. A 1080x1920 screen therefore gets
        // the 2560 layout, because the height test comes before the 1080 width test; sizes not
        // listed use the default layout.
        if (480 == screenWidth) {
            setContentView(R.layout.activity_qrcode_480p);
        } else if (1200 == screenWidth) {
            setContentView(R.layout.activity_qrcode_1200p);
        } else if (2560 == screenHeight || 1920 == screenHeight) {
            setContentView(R.layout.activity_qrcode_2560);
        } else if (540 == screenWidth) {
            setContentView(R.layout.activity_qrcode_540p);
        } else if (800 == screenWidth) {
            setContentView(R.layout.activity_qrcode_800p);
        } else if (1080 == screenWidth) {
            setContentView(R.layout.activity_qrcode_1080);
        } else if (720 == screenWidth) {
            setContentView(R.layout.activity_qrcode_720p);
        } else {
            setContentView(R.layout.activity_qrcode);
        }

        appContext = this;

        // 初始化 CameraManager
        CameraManager.init(getApplication());

        // 是否是做车源和车辆比对，true是车源比对，false是扫车源码扫码跳转。
        isAuthCompare = getIntent().getBooleanExtra(
                "is_auth_compare", false);
        vin = getIntent().getStringExtra("vin");

        // Unless the extra is true, the default mode 1048645 is kept. The comparison mode 1048646
        // also needs the vin extra for onResult to report a match.
        if (isAuthCompare) {
            scanMode = 1048646;
        } else {
            scanMode = 1048645;
        }
        // 赋值
        paused = false;

        // 实例化header相关控件
        rlHeader = (RelativeLayout) findViewById(R.id.rl_my_header);
        rlHeader.setBackgroundColor(getResources().getColor(
                R.color.transparent_header));
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new ErcodeScanBackListener(this));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.scan));

        // 取景部分控件
        viewfinderView = (ErcodeScanView) findViewById(R.id.viewfinder_view);

        previewView = (SurfaceView) findViewById(R.id.preview_view);

        // 获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;

        // 扫码成功标记
        scanned = false;
        dataRequest = new HttpClient(this);

        // Stays false until surfaceCreated; while it is false, onResume and setScanPaused do not
        // open the camera themselves.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        // The setScanPaused(false, false) call that follows clears paused, so results decoded
        // after returning to this screen are handled again.
        super.onResume();
        // 恢复摄像头
        setScanPaused(false, false);
        SurfaceHolder surfaceHolder = previewView.getHolder();

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // 相机设置为扫描
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent or vibrate mode turns it off for this
        // resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        if (playBeep && mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud, so we now play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves mediaPlayer null, and handleResult checks for null before
                // starting the beep.
                mediaPlayer = null;
            }
        }

        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and dropping the handler lets initCamera build a new one on the next resume;
        // the camera driver is then released.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Stops the inactivity timer before the activity is torn down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * 扫描结果的数据处理应该放到这里
     *
     * @param result
     */
    public final void handleResult(Result result) {

        // Gives feedback first, then stores the scanned text as this activity's RESULT_OK data
        // before any network work, so a caller waiting for a result gets the text however the
        // lookup ends.
        inactivityTimer.onActivity();
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each handled decode.
            vibrator.vibrate(200L);
        }

        // 将结果放回到启动方，然后做回调处理
        scanResult = result.getText();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", scanResult);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        scanned = true;


        // 检测网络
        int netType = NetworkUtils.getNetworkType(this);// 获取网络状态
        // A network type of 0 counts as offline. The whole lookup is then skipped and the fail
        // page opens with failType left at its previous value.
        boolean networkStatus = netType == 0 ? false
                : true;

        if (networkStatus) {
            // 如果在扫描过程中已经调用过一次接口，结果没有刷新之前，就不做任何的逻辑处理，直接返回，避免重复调用接口
            if (paused) {
                return;
            }

            // paused is set before the request, so further decodes return early until onResult or
            // a failure resets it.
            setScanPaused(true, false);

            if (scanResult.contains("report") && scanResult.contains("/")) {
                String[] arr = scanResult.split("/");
                if (arr.length > 0
                        && arr[arr.length - 1].contains(".")) {
                    // 扫码方式需要带参数
                    String scanCode = arr[arr.length - 1].split("\\.")[0];

                    LogUtil.debug(
                            ErcodeScanActivity.class
                                    .getSimpleName(),
                            "parase get code :" + scanCode);

                    // 要请求的URL
                    String url = "";
                    switch (scanMode) {

                        case 1048645:
                            url = ApiUrls.getVinCodeUrl(scanCode);
                            break;
                        case 1048646:
                            url = ApiUrls.getVinUrl(scanCode);
                            break;
                        default:
                            break;
                    }
                    if (!"".equals(url)) {
                        // This activity is the callback, and scanMode comes back as the tag in
                        // onResult. Returning here keeps paused set and skips the fail page.
                        dataRequest.sendRequest(url, this,
                                scanMode);
                        return;
                    } else {
                        // failType 0 marks a recognized link that yielded no code or URL. The 1
                        // below marks text of another kind, whose raw content the fail page shows.
                        failType = 0;
                    }

                } else {
                    failType = 0;
                }
            } else {
                // 不是二维码或没有需要的参数
                failType = 1;
            }

        }

        // 扫描结果失败结果跳转页并停止后台扫码动画
        setScanPaused(false, true); // 跳转到扫描失败界面，中断页面扫描，后台动画停止

    }

    /**
     * If the camera fails to open, the method ends without creating a handler, so no decoding
     * starts. A handler is created only when none exists.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            // Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores repeat callbacks while a surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera at once.
        hasSurface = false;
    }

    public final ErcodeScanView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is closed, for example after onPause.
     */
    public final Handler getHandler() {
        return captureHandler;
    }

    public final void drawViewfinder() {
        viewfinderView.clearResult();
    }

    @Override
    public final void onResult(int tag, String code, Object result) {

        switch (tag) {

            case 1048645:
                if (FilterOptions.successCode.equals(code)) {
                    setScanPaused(true, false);
                    // The body must be JSON with a result object. itemNo takes precedence over
                    // authUrl, and when both are empty the fail page opens.
                    JSONObject data = JSON.parseObject(result.toString());
                    JSONObject datas = data
                            .getJSONObject("result");
                    String vinCode = datas.getString("itemNo");
                    String authUrl = datas.getString("authUrl");
                    if (!TextUtils.isEmpty(vinCode)) {
                        // 展示车详情，传车源号
                        Intent intent = new Intent();
                        intent.setClass(ErcodeScanActivity.this,
                                VehicleDetailActivity.class);
                        intent.putExtra("itemNo", vinCode);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(authUrl)) {
                        // 加载认证页展示认证车

                        Intent intent = new Intent();
                        intent.setClass(ErcodeScanActivity.this,
                                WebViewActivity.class);
                        intent.putExtra("web_url", authUrl);
                        intent.putExtra("web_title", getResources()
                                .getString(R.string.certification_title));
                        startActivity(intent);
                    } else {
                        failType = 0;
                        setScanPaused(false, true);
                    }
                } else {
                    failType = 0;
                    setScanPaused(false, true);
                }
                break;


            case 1048646:
                if (FilterOptions.successCode.equals(code)) {

                    JSONObject resultVo = JSON.parseObject(result.toString());
                    JSONObject data = resultVo.getJSONObject("result");
                    // The vehicle record sits at result.vo and is mapped onto ScanAuthBean.
                    JSONObject jsonObject = data.getJSONObject("vo");

                    ScanAuthBean scanAuthBean = JSON.toJavaObject(jsonObject, ScanAuthBean.class);

                    // A match needs the vin extra. A null vin always leads to the not-same branch,
                    // which passes no bean.
                    if (vin != null && vin.equals(scanAuthBean.getVin())) {
                        Intent intent = new Intent(this, MyReservationScanResultActivity.class);
                        intent.putExtra("vo_bean", scanAuthBean);
                        intent.putExtra("is_same_vin", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, MyReservationScanResultActivity.class);
                        intent.putExtra("is_same_vin", false);
                        startActivity(intent);
                    }
                } else {
                    failType = 0;
                    setScanPaused(false, true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 当扫描成功和失败的时候需要将扫描界面暂停
     *
     * @param showScanStatus 是否暂停扫描
     * @param whetherShow    是否跳转到扫描失败界面
     */
    public final void setScanPaused(boolean showScanStatus,
                                    boolean whetherShow) {
        // Passing true only records the pause. Passing false also reopens the camera if the
        // surface exists, restarts the preview, and opens the fail page when whetherShow is true.
        this.paused = showScanStatus;
        if (!showScanStatus) {
            // 打开相机
            SurfaceHolder surfaceHolder = previewView.getHolder();
            if (hasSurface) {
                // Activity was paused but not stopped, so the surface still
                // exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera(surfaceHolder);
            }
            if (captureHandler != null) {
                captureHandler.restartPreview();
            }

            // 如果不显示就不跳转显示，而且此参数是只针对扫码时的情况，不需要针对车辆详情和认证页
            if (whetherShow) {
                // 跳转扫描失败界面
                Intent intent = new Intent(ErcodeScanActivity.this,
                        ErcodeScanFailActivity.class);
                intent.putExtra("fail_type", failType);
                intent.putExtra("scan_result", scanResult);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    /**
     * Field initializers run at construction, so this listener exists before onResume hands it to
     * the MediaPlayer, even though it is declared last.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new ErcodeScanCompletionListener(
            this);

}
