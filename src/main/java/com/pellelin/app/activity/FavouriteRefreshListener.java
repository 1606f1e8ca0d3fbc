/*
 * Header pull-to-refresh sets isRefreshing, which makes FavouriteListCallback rebuild the list
 * view and end the refresh, then calls loadPage(0).
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

final class FavouriteRefreshListener implements HeaderRefreshListener {

	final MyFavouriteCarsActivity activity;

	FavouriteRefreshListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHeaderRefresh() {
		activity.isRefreshing = true;
		activity.loadPage(0);
	}
}
