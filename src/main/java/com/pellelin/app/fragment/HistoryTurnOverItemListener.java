/*
 * Item click handler for SellFragment's history list. It opens HistoryTurnOverDetailActivity with
 * the clicked record's query UUID as an extra and the whole record under "histCarBeanInfo" in a
 * bundle.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.activity.HistoryTurnOverDetailActivity;

import java.io.Serializable;

final class HistoryTurnOverItemListener implements AdapterView.OnItemClickListener {
    final SellFragment fragment;

    HistoryTurnOverItemListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes historyList directly, so the list must hold the rows the adapter shows,
        // in the same order.
        intent.putExtra("queryUuid", fragment.historyList.get(position).getQueryUuid());
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the element does not implement Serializable.
        bundle.putSerializable("histCarBeanInfo", (Serializable) fragment.historyList.get(position));
        intent.putExtras(bundle);
        intent.setClass(fragment.getActivity(), HistoryTurnOverDetailActivity.class);
        fragment.startActivity(intent);
    }
}
