package com.pellelin.app.ercode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理:打开/关闭相机,预览,取一帧预览图,自动对焦,以及扫码框的位置
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private final AutoFocusHandler autoFocusHandler = new AutoFocusHandler();
	private Camera camera;
	private Rect framingRect;
	private Point previewSize;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * 初始化,只在第一次调用时创建
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开相机并把预览显示到 holder 上
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			// 竖屏显示
			camera.setDisplayOrientation(90);
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewSize = new Point(size.width, size.height);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			autoFocusHandler.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 取下一帧预览图,以 what 发给 handler(obj 为图像数据,arg1/arg2 为宽高)
	 */
	void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
				}
			});
		}
	}

	void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusHandler.setHandler(handler, what);
			try {
				camera.autoFocus(autoFocusHandler);
			} catch (RuntimeException e) {
				// 不支持自动对焦的相机
			}
		}
	}

	/**
	 * 屏幕中央的正方形扫码框,边长为屏幕宽度的 5/8
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
			int left = (dm.widthPixels - side) / 2;
			int top = (dm.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * 取预览图中扫码框对应的部分(预览图为横向,屏幕为竖向)
	 */
	PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Rect frame = getFramingRect();
		// 屏幕的纵向对应预览图的横向
		int left = frame.top * width / dm.heightPixels;
		int top = frame.left * height / dm.widthPixels;
		int cropWidth = frame.height() * width / dm.heightPixels;
		int cropHeight = frame.width() * height / dm.widthPixels;
		return new PlanarYUVLuminanceSource(data, width, height, left, top,
				Math.min(cropWidth, width - left), Math.min(cropHeight, height - top), false);
	}
}
