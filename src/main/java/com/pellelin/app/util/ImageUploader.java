/*
 * Single shared entry point for image uploads: upload starts a new background thread running an
 * UploadTask, which reads this instance's callback and the static hostname verifier. Register the
 * callback with setCallback before calling upload, because the task reports every outcome through
 * it.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;

@SuppressLint({"DefaultLocale", "TrulyRandom"})
public final class ImageUploader {

	private static ImageUploader instance;
	private static int instanceCount = 0;
	final static HostnameVerifier hostnameVerifier = new TrustAllHostnameVerifier();

	private ImageUploader() { }

	public static ImageUploader getInstance() {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}
	
	UploadCallback callback;
	
    private int connectTimeout = 20000;// 20秒
    private int readTimeout = 20000;// 20秒

    public final void upload(Bitmap bitmap, String fileName, String RequestURL,
            Map<String, String> params) {
        UploadTask uploadTask = new UploadTask(this, bitmap, fileName, RequestURL, params);
        new Thread(uploadTask).start();
    }
    
    public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}
}
