/*
 * Opens the historical turnover screen when clicked. It logs a Umeng analytics event, then starts
 * HistoricalTurnOverActivity from the held SellFragment, which attaches this listener to its
 * history section.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.HistoricalTurnOverActivity;
import com.umeng.analytics.MobclickAgent;

final class HistoryClickListener implements View.OnClickListener {
    final SellFragment sellFragment;

    HistoryClickListener(SellFragment sellfragment) {
    	sellFragment = sellfragment;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged against the fragment's host activity before navigation starts.
        MobclickAgent.onEvent(sellFragment.getActivity(), "surface_sellcar_3");
        Intent intent = new Intent(sellFragment.getActivity(), HistoricalTurnOverActivity.class);
        sellFragment.startActivity(intent);
    }
}
