/*
 * Downloads the "url" extra into file.apk in an app folder on external storage, shows progress in
 * a notification, and broadcasts the saved path. onHandleIntent runs on the IntentService worker
 * thread and blocks in downloadFile. Meanwhile ProgressTask runs on the handler's thread and reads
 * filelength and downlength to redraw the notification. Once the download returns, the task is
 * removed and the notification cancelled. The broadcast goes out only if downloadComplete was set.
 */
package com.pellelin.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;

import com.pellelin.app.R;
import com.pellelin.app.util.LogUtil;
import com.pingan.base.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadFileService extends IntentService {

	private static final String TAG = DownloadFileService.class.getSimpleName();
	RemoteViews remoteViews;
	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Set from the Content-Length header; ProgressTask divides by it.
	 */
	int filelength = 1;

	/**
	 * Incremented by each chunk's byte count while reading; ProgressTask reads it from another
	 * thread.
	 */
	int downlength = 1;

	private boolean downloadComplete;

	/**
	 * Built when the service is constructed, on the main thread, so ProgressTask runs there and
	 * not on the worker thread.
	 */
	Handler handler = new Handler();
	Runnable progressTask = new ProgressTask(this);

	public DownloadFileService() {
		// Name given to the worker thread.
		super("com.test.download");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle bundle = intent.getExtras();
		String url = bundle.getString("url");

		File fa = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/com.pellelin.app");
		if (!fa.exists())
			fa.mkdir();

		File file = new File(fa, "file.apk");
		// 生成通知栏上的下载进度
		notificationManager = (NotificationManager) this
				.getSystemService(android.app.Service.NOTIFICATION_SERVICE);

		notification = new Notification(R.drawable.ic_launcher,
				"版本更新下载", System.currentTimeMillis());

		remoteViews = new RemoteViews(getPackageName(),
				R.layout.downloadfile_layout);
		// Max 100 and progress 0, so the bar shows whole percentages.
		remoteViews.setProgressBar(R.id.downloadFile_pb, 100, 0, false);

		notification.contentView = remoteViews;
		// Id 0 is shared with ProgressTask's notify and the cancel below, so they all act on the
		// same notification.
		notificationManager.notify(0, notification);
		downloadFile(url, file);
		// 停止刷新进度，否则通知会被重新显示
		handler.removeCallbacks(progressTask);
		notificationManager.cancel(0);
		// Failed downloads end here with no broadcast.
		if (!downloadComplete) {
			return;
		}

		Intent i = new Intent("com.pellelin.downloadComplete");
		i.putExtra("downloadFile", file.getPath());
		sendBroadcast(i);

	}

	private void downloadFile(String url, File file) {
		// Cleared first so a success from an earlier intent on this instance is not reused.
		downloadComplete = false;
		HttpURLConnection urlConnection = null;
		FileOutputStream outputStream = null;
		try {

			// 获取SDCard文件操作对象
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			Log.e(TAG, "找不到保存下载文件的目录");
			e1.printStackTrace();
			return;
		}
		InputStream inputStream = null;
		try {

			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setReadTimeout(20000);
			urlConnection.setConnectTimeout(20000);

			// Without Content-Length it returns before reading, leaving downloadComplete false;
			// finally still closes the already created output file.
			if (urlConnection.getHeaderField("Content-Length") == null) {

				return;
			}
			// 获取下载文件的大小(byte)
			filelength = Integer.valueOf(urlConnection
					.getHeaderField("Content-Length"));
			inputStream = urlConnection.getInputStream();
			int code = urlConnection.getResponseCode();
			if (code == 200) {
				// The refresh starts only on status 200 and keeps reposting itself until
				// onHandleIntent removes it.
				handler.post(progressTask);
				byte[] data = new byte[8 * 1024];
				int rec;
				// Reads 8 KB chunks until end of stream (-1), writing each chunk before counting
				// it.
				while ((rec = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, rec);
					// 保存已下载长度用于计算当前下载进度
					downlength += rec;

				}
				LogUtil.debug("csx", "downloadLength: " + downlength
						+ ", fileLength: " + filelength);
				// Reached only when the whole stream was read without an exception.
				downloadComplete = true;
			} else {
				Log.e(TAG, "服务器返回码" + code);
			}

		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
