package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

final class FavouriteRefreshListener implements RefreshListener {

	final MyFavouriteCarsActivity activity;

	FavouriteRefreshListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Set before the request, so the callback ends the refresh when page one returns.
		activity.isRefreshing = true;
		MyFavouriteCarsActivity.loadFavourites(activity, 0);
	}
}
