/*
 * Rewinds the media player to the start each time playback completes. This leaves the player ready
 * to play again from the beginning.
 */
package com.pellelin.app.activity;

import android.media.MediaPlayer;

final class ErcodeScanCompletionListener implements MediaPlayer.OnCompletionListener {
	final ErcodeScanActivity activity;

	ErcodeScanCompletionListener(ErcodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
