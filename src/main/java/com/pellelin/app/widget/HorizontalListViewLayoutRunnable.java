/*
 * Runnable that asks its HorizontalListView for a new layout pass when run, so the request can be
 * deferred by whoever schedules it.
 */
package com.pellelin.app.widget;

final class HorizontalListViewLayoutRunnable implements Runnable {

	final HorizontalListView owner;

	HorizontalListViewLayoutRunnable(HorizontalListView horizontallistview) {
		this.owner = horizontallistview;
	}

	@Override
	public final void run() {
		owner.requestLayout();
	}
}
