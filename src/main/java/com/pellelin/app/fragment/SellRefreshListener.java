/*
 * Handles pull-to-refresh on the sell page. It resends the recommend request through the
 * fragment's dataCallback and closes the pull indicator straight away, while the data arrives
 * later through the callback. It then stamps the label with the current time as yyyy-MM-dd kk:mm,
 * where kk is the hour from 1 to 24.
 */
package com.pellelin.app.fragment;

import android.text.format.DateFormat;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.network.ApiUrls;

final class SellRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final SellFragment sellFragment;

    SellRefreshListener(SellFragment sellfragment) {
    	sellFragment = sellfragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
    	sellFragment.sellDataLoader.sendRequestWithOptions(ApiUrls.getRecommendUrl(), sellFragment.dataCallback, 1, true, false);
    	sellFragment.refreshView.onRefreshComplete();
    	sellFragment.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                DateFormat.format("yyyy-MM-dd kk:mm", System.currentTimeMillis()).toString());
    }
}
