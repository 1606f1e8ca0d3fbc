package com.pellelin.app.widget.expandtabview;

final class HistoryOrderItemSelectListener implements
		OnItemSelectedListener {

	final FilterHistroyByOrderView historyOrderView;

	HistoryOrderItemSelectListener(final FilterHistroyByOrderView historyOrderView) {
		this.historyOrderView = historyOrderView;
	}

	@Override
	public final void onItemSelected(final int position) {
		// With no listener, selectedOrder is not updated.
		if (historyOrderView.orderListener != null) {
			historyOrderView.selectedOrder = historyOrderView.orderValues[position];
			// useSecondaryKeys picks which key table supplies mode. Both tables must match
			// orderValues in length.
			if (historyOrderView.useSecondaryKeys) {
				historyOrderView.orderListener.onHistoryOrderSelected(historyOrderView.secondaryKeys[position],
						historyOrderView.orderValues[position]);
			} else {
				historyOrderView.orderListener.onHistoryOrderSelected(historyOrderView.primaryKeys[position],
						historyOrderView.orderValues[position]);
			}
		}
	}
}
