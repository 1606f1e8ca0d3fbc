package com.pellelin.app.widget.expandtabview;

/**
 * Rebuilds only the query fragment of the column now shown in moreView; fragments of the other
 * columns keep their earlier values.
 */
final class MoreFilterListener implements com.pellelin.app.widget.expandtabview.OnColumnSelectedListener {

	final FilterByMoreView moreView;

	MoreFilterListener(final FilterByMoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public final void onColumnSelected(final String title, final int selectedIndex) {
		// The title is stored before the switch, so it is updated even when column matches no
		// case.
		moreView.selectedTitle = title;
		// Column order: 0 age, 1 mileage, 2 transmission, 3 displacement, 4 seller type, 5
		// vehicle. selectedIndex must be a valid row of that column's table.
		switch (moreView.column) {
			case 0:
				// The fragment is reset first so a new pick replaces the old one. For example,
				// bounds {"1", "3"} give "&ageLowerLimit=1&ageUpperLimit=3", and a null bound adds
				// nothing.
				moreView.ageQuery = "";
				if (moreView.ageRanges[selectedIndex][0] != null && moreView.ageRanges[selectedIndex][0] != "") {
					moreView.ageQuery += "&ageLowerLimit=" + moreView.ageRanges[selectedIndex][0];
				}
				if (moreView.ageRanges[selectedIndex][1] != null && moreView.ageRanges[selectedIndex][1] != "") {
					moreView.ageQuery += "&ageUpperLimit=" + moreView.ageRanges[selectedIndex][1];
				}
				break;
			case 1:
				moreView.mileageQuery = "";
				if (moreView.mileageRanges[selectedIndex][0] != null
						&& moreView.mileageRanges[selectedIndex][0] != "") {
					moreView.mileageQuery += "&mileageLowerLimit=" + moreView.mileageRanges[selectedIndex][0];
				}
				if (moreView.mileageRanges[selectedIndex][1] != null
						&& moreView.mileageRanges[selectedIndex][1] != "") {
					moreView.mileageQuery += "&mileageUpperLimit=" + moreView.mileageRanges[selectedIndex][1];
				}
				break;
			case 2:
				moreView.transmissionQuery = "";
				if (moreView.transmissionTypes[selectedIndex] != null
						&& moreView.transmissionTypes[selectedIndex] != "") {
					moreView.transmissionQuery += "&transmissionType="
							+ moreView.transmissionTypes[selectedIndex];
				}
				break;
			case 3:
				moreView.displacementQuery = "";
				if (moreView.displacementRanges[selectedIndex][0] != null
						&& moreView.displacementRanges[selectedIndex][0] != "") {
					moreView.displacementQuery += "&displacementLowerLimit="
							+ moreView.displacementRanges[selectedIndex][0];
				}
				if (moreView.displacementRanges[selectedIndex][1] != null
						&& moreView.displacementRanges[selectedIndex][1] != "") {
					moreView.displacementQuery += "&displacementUpperLimit="
							+ moreView.displacementRanges[selectedIndex][1];
				}
				break;
			case 4:
				moreView.sellerTypeQuery = "";
				if (moreView.sellerTypes[selectedIndex] != null && moreView.sellerTypes[selectedIndex] != "") {
					moreView.sellerTypeQuery += "&sellerType=" + moreView.sellerTypes[selectedIndex];
				}
				break;
			case 5:
				moreView.vehicleQuery = "";
				// Mode 0 takes type and level from the static tables. Mode 1 sends a 1-based id,
				// so row 0 gives "&id=1". Any other mode leaves the fragment empty.
				switch (moreView.vehicleMode) {
					case 0:
						if (FilterByMoreView.vehicleTypes[selectedIndex] != null
								&& FilterByMoreView.vehicleTypes[selectedIndex] != "") {
							moreView.vehicleQuery += "&vehicleType=" + FilterByMoreView.vehicleTypes[selectedIndex];
						}
						if (FilterByMoreView.vehicleLevels[selectedIndex] != null
								&& FilterByMoreView.vehicleLevels[selectedIndex] != "") {
							moreView.vehicleQuery += "&vehicleLevel=" + FilterByMoreView.vehicleLevels[selectedIndex];
						}
						break;
					case 1:
						moreView.vehicleQuery += "&id=" + (selectedIndex + 1);
						break;
				}
				break;
			default:
		}
	}
}
