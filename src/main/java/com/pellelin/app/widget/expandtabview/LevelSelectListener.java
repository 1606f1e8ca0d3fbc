package com.pellelin.app.widget.expandtabview;

final class LevelSelectListener implements OnItemSelectedListener {
    final FilterByLevelViewOptimize levelView;

    LevelSelectListener(FilterByLevelViewOptimize optimize) {
        levelView = optimize;
    }

    @Override
    public final void onItemSelected(int position) {
        // With no listener set, selectedValue is left unchanged.
        if (levelView.levelListener != null) {
            levelView.selectedValue = FilterByLevelViewOptimize.levelNames[position];
            // Position 0 shows the fixed title. levelNames, levelCodes and levelTypeCodes share one
            // index.
            if (position == 0) {
                levelView.selectedValue = "级别";
            }
            levelView.levelListener.onLevelSelected(FilterByLevelViewOptimize.levelCodes[position], FilterByLevelViewOptimize.levelTypeCodes[position], levelView.selectedValue, position);
        }
    }
}
