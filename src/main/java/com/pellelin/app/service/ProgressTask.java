/*
 * Redraws the download notification with a percentage, then reposts itself after one second, so it
 * repeats until the service removes it.
 */
package com.pellelin.app.service;

import com.pellelin.app.R;
import com.pellelin.app.util.LogUtil;

final class ProgressTask implements Runnable {
	
	final DownloadFileService downloadService;
	ProgressTask(DownloadFileService downloadfileservice) {
		super();
		downloadService = downloadfileservice;
	}

	@Override
	public final void run() {
		
	 // Integer percentage: 2500 of 10000 bytes gives 250000/10000 = 25; the product is computed in
	 // int.
	 downloadService.remoteViews.setProgressBar(R.id.downloadFile_pb, 100,( downloadService.downlength*100)/ downloadService.filelength, false);
	 LogUtil.debug("csx", "progress: " + (downloadService.downlength*100)/ downloadService.filelength);
	 
	 downloadService.remoteViews.setTextViewText(R.id.down_scale, (downloadService.downlength*100)/ downloadService.filelength + "%");
	 LogUtil.debug("csx", "progress: " + (downloadService.downlength*100)/ downloadService.filelength);
	 
	 downloadService.notificationManager.notify(0, downloadService.notification);
	 // Reposts the service's progressTask, the instance that removeCallbacks matches.
	 downloadService.handler.postDelayed(downloadService.progressTask, 1000);
	}
}
