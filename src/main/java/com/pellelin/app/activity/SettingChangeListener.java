/*
 * Records a selection by writing its index to the static RegionConfig.defaultIndex, a value shared
 * by every reader in the process.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.widget.IntSelectListener;

/**
 * 设置改变监听器
 */
final class SettingChangeListener implements IntSelectListener {

    final MainActivity activity;

    SettingChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(int index) {
        RegionConfig.defaultIndex = index;
    }
}
