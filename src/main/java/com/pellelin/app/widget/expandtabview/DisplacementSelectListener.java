/*
 * Turns a selected displacement position into a lower and upper range value and a title, then
 * passes them with the position to selectListener.
 */
package com.pellelin.app.widget.expandtabview;

final class DisplacementSelectListener implements OnItemSelectedListener {
    final FilterByDisplacementViewOptimize displacementView;

    DisplacementSelectListener(FilterByDisplacementViewOptimize optimize) {
        displacementView = optimize;
    }

    @Override
    public final void onItemSelected(int position) {
        if (displacementView.selectListener != null) {
            // position indexes displacementNames and displacementRanges in parallel. Position 0
            // uses the fixed title "排量" instead of its entry in displacementNames.
            displacementView.selectedValue = FilterByDisplacementViewOptimize.displacementNames[position];
            if (position == 0) {
                displacementView.selectedValue = "排量";
            }
            displacementView.selectListener.onSelect(FilterByDisplacementViewOptimize.displacementRanges[position][0],
                    FilterByDisplacementViewOptimize.displacementRanges[position][1], displacementView.selectedValue, position);
        }
    }
}
