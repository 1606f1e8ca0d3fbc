/*
 * Runnable that calls SplashViewActivity.enterMain for its activity when run, on whichever thread
 * runs it.
 */
package com.pellelin.app.activity;

final class SplashViewStartTask implements Runnable {

	final SplashViewActivity activity;

	SplashViewStartTask(SplashViewActivity splashviewactivity) {
		activity = splashviewactivity;
	}

	public final void run() {
		SplashViewActivity.enterMain(activity);
	}
}
