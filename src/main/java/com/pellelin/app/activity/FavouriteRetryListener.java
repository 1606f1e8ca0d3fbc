/*
 * Reload button listener. A click calls loadPage(0) again without setting isRefreshing, unlike the
 * header refresh.
 */
package com.pellelin.app.activity;

import android.view.View;

final class FavouriteRetryListener implements View.OnClickListener {
	final MyFavouriteCarsActivity activity;

	FavouriteRetryListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.loadPage(0);
	}
}
