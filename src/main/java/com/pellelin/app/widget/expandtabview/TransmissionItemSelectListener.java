/*
 * Turns a tapped gearbox row into a callback with that row's code from transmissionCodes, its
 * caption from transmissionNames and its position. Nothing is stored unless a listener is set.
 */
package com.pellelin.app.widget.expandtabview;

final class TransmissionItemSelectListener implements
		OnItemSelectedListener {

	final FilterByTransmissionViewOptimize transmissionView;

	TransmissionItemSelectListener(
			final FilterByTransmissionViewOptimize transmissionView) {
		this.transmissionView = transmissionView;
	}

	@Override
	public final void onItemSelected(final int position) {
		if (transmissionView.transmissionListener != null) {
			// Both static tables must have a row for every position the adapter can report.
			transmissionView.selectedValue = FilterByTransmissionViewOptimize.transmissionNames[position];
			// Row 0 gets the generic caption "变速箱". The value sent is still transmissionCodes[0].
			if (position == 0) {
				transmissionView.selectedValue = "变速箱";
			}
			transmissionView.transmissionListener.onTransmissionSelected(
					FilterByTransmissionViewOptimize.transmissionCodes[position],
					transmissionView.selectedValue, position);
		}
	}
}
