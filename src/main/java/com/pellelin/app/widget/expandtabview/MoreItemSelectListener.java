/*
 * Switches the right-hand option list of a FilterByMoreView when a category row is picked in its
 * left list.
 */
package com.pellelin.app.widget.expandtabview;

final class MoreItemSelectListener implements OnItemSelectedListener {
	
	final FilterByMoreView moreView;
	
	MoreItemSelectListener(FilterByMoreView view){
		moreView = view;
	}

	@Override
	public final void onItemSelected(int position) {
    	// Positions beyond the known categories are ignored. The list is cleared and refilled in
    	// place, then the column adapter is told to redraw.
    	if(position < moreView.columnsByIndex.size()){
            moreView.columnLabels.clear();
            moreView.columnLabels.addAll(moreView.columnsByIndex.get(position));
            moreView.columnAdapter.selectedColumn = position;
            moreView.columnAdapter.notifyDataSetChanged();
    		moreView.selectedMoreIndex = position;
    	}	
    }
}
