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
			historyOrderView.selectedOrder = historyOrderView.orderNames[position];
			// fromHistory picks which key table supplies mode; the name at that position is the
			// title. Both tables must match orderNames in length.
			if (historyOrderView.fromHistory) {
				historyOrderView.historyOrderListener.onHistoryOrderSelected(historyOrderView.orderValuesHistory[position],
						historyOrderView.orderNames[position]);
			} else {
				historyOrderView.historyOrderListener.onHistoryOrderSelected(historyOrderView.orderValues[position],
						historyOrderView.orderNames[position]);
			}
		}
	}
}
