/*
 * Rebuilds one query fragment of the more-filter view when a row is chosen, and selectedMoreIndex
 * chooses which: 0 age, 1 mileage, 2 gearbox, 3 displacement, 4 source, 5 type. Each case resets
 * its fragment to "" before appending, so a new choice replaces the old one. ConfirmClickListener
 * later joins all the fragments. selectedIndex must be a valid row of the table that the case
 * reads.
 */
package com.pellelin.app.widget.expandtabview;

final class MoreFilterListener implements com.pellelin.app.widget.expandtabview.OnColumnSelectedListener {

	final FilterByMoreView moreView;

	MoreFilterListener(final FilterByMoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public final void onColumnSelected(final String title, final int selectedIndex) {
		// The title is stored before the switch, so it is updated even when selectedMoreIndex matches no
		// case.
		moreView.selectedTitle = title;
		// selectedMoreIndex is read from the view, not from the callback arguments, so it must be
		// set before the selection fires.
		switch (moreView.selectedMoreIndex) {
			case 0:
				moreView.ageValue = "";
				// Each bound is appended separately, so a one-sided range works: a row {"1", null}
				// gives "&ageLowerLimit=1".
				if (moreView.ageRanges[selectedIndex][0] != null && moreView.ageRanges[selectedIndex][0] != "") {
					moreView.ageValue += "&ageLowerLimit=" + moreView.ageRanges[selectedIndex][0];
				}
				if (moreView.ageRanges[selectedIndex][1] != null && moreView.ageRanges[selectedIndex][1] != "") {
					moreView.ageValue += "&ageUpperLimit=" + moreView.ageRanges[selectedIndex][1];
				}
				break;
			case 1:
				moreView.mileageValue = "";
				if (moreView.mileageRanges[selectedIndex][0] != null
						&& moreView.mileageRanges[selectedIndex][0] != "") {
					moreView.mileageValue += "&mileageLowerLimit=" + moreView.mileageRanges[selectedIndex][0];
				}
				if (moreView.mileageRanges[selectedIndex][1] != null
						&& moreView.mileageRanges[selectedIndex][1] != "") {
					moreView.mileageValue += "&mileageUpperLimit=" + moreView.mileageRanges[selectedIndex][1];
				}
				break;
			case 2:
				moreView.gearboxValue = "";
				// Gearbox and source use single codes rather than pairs of bounds.
				if (moreView.gearboxCodes[selectedIndex] != null
						&& moreView.gearboxCodes[selectedIndex] != "") {
					moreView.gearboxValue += "&transmissionType="
							+ moreView.gearboxCodes[selectedIndex];
				}
				break;
			case 3:
				moreView.dischargeValue = "";
				if (moreView.dischargeRanges[selectedIndex][0] != null
						&& moreView.dischargeRanges[selectedIndex][0] != "") {
					moreView.dischargeValue += "&displacementLowerLimit="
							+ moreView.dischargeRanges[selectedIndex][0];
				}
				if (moreView.dischargeRanges[selectedIndex][1] != null
						&& moreView.dischargeRanges[selectedIndex][1] != "") {
					moreView.dischargeValue += "&displacementUpperLimit="
							+ moreView.dischargeRanges[selectedIndex][1];
				}
				break;
			case 4:
				moreView.sourceValue = "";
				if (moreView.sourceCodes[selectedIndex] != null && moreView.sourceCodes[selectedIndex] != "") {
					moreView.sourceValue += "&sellerType=" + moreView.sourceCodes[selectedIndex];
				}
				break;
			case 5:
				moreView.typeValue = "";
				// requestType picks the encoding; values other than 0 and 1 leave typeValue empty.
				switch (moreView.requestType) {
					case 0:
						// Body type and level come from two static tables read at the same row, so
						// both parameters may be appended.
						if (FilterByMoreView.bodyTypeCodes[selectedIndex] != null
								&& FilterByMoreView.bodyTypeCodes[selectedIndex] != "") {
							moreView.typeValue += "&vehicleType=" + FilterByMoreView.bodyTypeCodes[selectedIndex];
						}
						if (FilterByMoreView.levelCodes[selectedIndex] != null
								&& FilterByMoreView.levelCodes[selectedIndex] != "") {
							moreView.typeValue += "&vehicleLevel=" + FilterByMoreView.levelCodes[selectedIndex];
						}
						break;
					case 1:
						// Sends a 1-based id: row 2 gives "&id=3".
						moreView.typeValue += "&id=" + (selectedIndex + 1);
						break;
				}
				break;
			default:
		}
	}
}
