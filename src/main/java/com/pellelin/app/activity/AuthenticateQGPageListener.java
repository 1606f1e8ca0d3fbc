/*
 * Shows a toast with the selected tab's title each time the pager settles on a page; scroll
 * progress and scroll-state changes are ignored.
 */
package com.pellelin.app.activity;

import android.support.v4.view.ViewPager;

import com.pellelin.app.util.AppUtil;

final class AuthenticateQGPageListener implements ViewPager.OnPageChangeListener {
	final AuthenticateQGActivity activity;

	AuthenticateQGPageListener(AuthenticateQGActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int status) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int index) {
		// index goes straight into tabTitles, so that array needs at least as many entries as the
		// pager has pages.
		AppUtil.showToast(this.activity.getApplicationContext(), AuthenticateQGActivity.tabTitles[index]);
	}
}
