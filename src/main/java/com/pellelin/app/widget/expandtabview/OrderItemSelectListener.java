/*
 * Turns a tapped sort row into an order callback, taking the mode key from either the history
 * table or the normal table.
 */
package com.pellelin.app.widget.expandtabview;

final class OrderItemSelectListener implements
		OnItemSelectedListener {

	final FilterByOrderView orderView;

	OrderItemSelectListener(final FilterByOrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public final void onItemSelected(final int position) {
		if (orderView.orderListener != null) {
			// selectedOrder takes the normal table's value here, even when fromHistory sends the
			// history key.
			orderView.selectedOrder = orderView.orderValues[position];
			if (orderView.fromHistory) {
				orderView.orderListener.onOrderSelected(orderView.orderValuesHistory[position],
						orderView.orderNames[position]);
			} else {
				orderView.orderListener.onOrderSelected(orderView.orderValues[position],
						orderView.orderNames[position]);
			}
		}
	}
}
