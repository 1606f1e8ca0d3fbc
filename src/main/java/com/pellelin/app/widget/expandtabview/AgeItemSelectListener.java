/*
 * Turns a tapped row of the age filter into an age-range callback, taking the bounds from
 * AGE_RANGES and the caption from AGE_LABELS at the same index.
 */
package com.pellelin.app.widget.expandtabview;

final class AgeItemSelectListener implements
		OnItemSelectedListener {

	final FilterByAgeViewOptimize ageView;

	AgeItemSelectListener(final FilterByAgeViewOptimize ageView) {
		this.ageView = ageView;
	}

	@Override
	public final void onItemSelected(final int position) {
		if (ageView.selectListener != null) {
			ageView.selectedAge = FilterByAgeViewOptimize.AGE_LABELS[position];
			// Row 0 reports the generic caption "车龄" instead of its own label.
			if (position == 0) {
				ageView.selectedAge = "车龄";
			}
			ageView.selectListener.onAgeSelected(FilterByAgeViewOptimize.AGE_RANGES[position][0],
					FilterByAgeViewOptimize.AGE_RANGES[position][1], ageView.selectedAge, position);
		}
	}
}
