/*
 * Turns a row pick in the source list into a callback on the owning FilterByLocationViewOptimize,
 * choosing the reported name and code by position.
 */
package com.pellelin.app.widget.expandtabview;

final class LocationItemSelectListener implements OnItemSelectedListener {
	
	final FilterByLocationViewOptimize locationView;
	
	LocationItemSelectListener(FilterByLocationViewOptimize view){
		locationView = view;
	}

	@Override
	public final void onItemSelected(int position) {
        if (locationView.locationListener != null) {
        	locationView.selectedValue = FilterByLocationViewOptimize.locationNames[position];
        	if(position == 0){
        		locationView.selectedValue = "来源";
        	}
        	locationView.locationListener.onLocationSelected(FilterByLocationViewOptimize.locationCodes[position], locationView.selectedValue, position);
        }
	}
}
