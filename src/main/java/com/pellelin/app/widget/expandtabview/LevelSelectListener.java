package com.pellelin.app.widget.expandtabview;

final class LevelSelectListener implements OnItemSelectedListener {
    final FilterByLevelViewOptimize levelView;

    LevelSelectListener(FilterByLevelViewOptimize optimize) {
        levelView = optimize;
    }

    @Override
    public final void onItemSelected(int position) {
        // With no listener set, selectedLevel is left unchanged.
        if (levelView.selectListener != null) {
            levelView.selectedLevel = FilterByLevelViewOptimize.levelNames[position];
            // Position 0 shows the fixed title. levelNames, levelValues and levelCodes share one
            // index.
            if (position == 0) {
                levelView.selectedLevel = "级别";
            }
            levelView.selectListener.onSelect(FilterByLevelViewOptimize.levelValues[position], FilterByLevelViewOptimize.levelCodes[position], levelView.selectedLevel, position);
        }
    }
}
