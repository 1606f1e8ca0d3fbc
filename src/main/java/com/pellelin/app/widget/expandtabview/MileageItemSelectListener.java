/*
 * Turns a row pick in the mileage list into a callback carrying the {min, max} pair and display
 * name for that row.
 */
package com.pellelin.app.widget.expandtabview;

final class MileageItemSelectListener implements OnItemSelectedListener {
	
	final FilterByMileageViewOptimize mileageView;
	
	MileageItemSelectListener(FilterByMileageViewOptimize view){
		mileageView = view;
	}

	@Override
	public final void onItemSelected(int position) {
        if (mileageView.mileageListener != null) {
        	mileageView.selectedValue = FilterByMileageViewOptimize.mileageNames[position];
        	if(position == 0){
        		mileageView.selectedValue = "里程";
        	}
        	mileageView.mileageListener.onMileageSelected(FilterByMileageViewOptimize.mileageRanges[position][0],FilterByMileageViewOptimize.mileageRanges[position][1],
        		mileageView.selectedValue, position);
        }
	}
}
