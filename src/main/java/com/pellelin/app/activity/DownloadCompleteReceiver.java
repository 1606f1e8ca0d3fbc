/*
 * Receives a broadcast that carries a downloaded file path in the downloadFile extra. It then
 * opens that file with the package-archive MIME type, so the system package installer can handle
 * it.
 */
package com.pellelin.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final CheckForUpdateActivity activity;

	DownloadCompleteReceiver(CheckForUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent updateintent = new Intent(Intent.ACTION_VIEW);
		String path = intent.getStringExtra("downloadFile");
		updateintent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		// NEW_TASK is required when starting an activity from a context that is not an Activity,
		// as a receiver's context may be.
		updateintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(updateintent);
	}
}
