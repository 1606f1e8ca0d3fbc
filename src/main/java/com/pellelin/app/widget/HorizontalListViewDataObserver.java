/*
 * Relays adapter notifications to its HorizontalListView. A change is handled while holding the
 * view's monitor and an invalidation resets the view, and both then trigger a redraw and a new
 * layout pass.
 */
package com.pellelin.app.widget;

import android.database.DataSetObserver;

final class HorizontalListViewDataObserver extends DataSetObserver {

	final HorizontalListView owner;

	HorizontalListViewDataObserver(HorizontalListView horizontallistview) {
		owner = horizontallistview;
	}

	@Override
	public final void onChanged() {
		synchronized (owner) {
			owner.handleDataChanged();
		}
		owner.invalidate();
		owner.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		owner.reset();
		owner.invalidate();
		owner.requestLayout();
	}
}
