/*
 * Smoothly scrolls the tab strip toward the tab at index, offset by a third of the strip width.
 */
package com.pellelin.app.widget.expandtabview;

import android.widget.ToggleButton;

final class ScrollToTabRunnable implements Runnable {

	final ExpandTabViewOptimize tabViewOptimize;
	final int index;

	ScrollToTabRunnable(final ExpandTabViewOptimize tabViewOptimize, final int index) {
		this.tabViewOptimize = tabViewOptimize;
		this.index = index;
	}

	@Override
	public final void run() {
		int[] point = new int[2];
		int tempWidth = tabViewOptimize.getMeasuredWidth();
		((ToggleButton) tabViewOptimize.toggleButtons.get(index)).getLocationOnScreen(point);
		// For example, screen x 500, lastScrollX 200 and width 900 give 500 + 200 - 300 = 400. A
		// negative result is clamped to 0.
		int pos = point[0] + tabViewOptimize.lastScrollX - tempWidth / 3;
		if (pos < 0) {
			pos = 0;
		}
		tabViewOptimize.smoothScrollTo(pos, 0);
	}
}
