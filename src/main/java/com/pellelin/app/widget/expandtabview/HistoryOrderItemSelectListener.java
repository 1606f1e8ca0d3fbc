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
		if (historyOrderView.historyOrderListener != null) {
			historyOrderView.selectedOrder = historyOrderView.orderValues[position];
			// fromHistory picks which key table supplies mode. Both tables must match
			// orderValues in length.
			if (historyOrderView.fromHistory) {
				historyOrderView.historyOrderListener.onHistoryOrderSelected(historyOrderView.orderValuesHistory[position],
						historyOrderView.orderValues[position]);
			} else {
				historyOrderView.historyOrderListener.onHistoryOrderSelected(historyOrderView.orderValues[position],
						historyOrderView.orderValues[position]);
			}
		}
	}
}
