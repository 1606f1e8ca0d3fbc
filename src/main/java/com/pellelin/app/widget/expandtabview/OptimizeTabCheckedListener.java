/*
 * Handles taps on the tabs of ExpandTabViewOptimize. It keeps a single tab checked and stores the
 * tapped tab and its index. It then toggles the expanded panel, scrolls the tab strip to the tab
 * and logs an analytics event for the first three tabs.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

final class OptimizeTabCheckedListener implements View.OnClickListener {

	final ExpandTabViewOptimize tabViewOptimize;

	OptimizeTabCheckedListener(final ExpandTabViewOptimize tabViewOptimize) {
		this.tabViewOptimize = tabViewOptimize;
	}

	@Override
	public final void onClick(final View button) {
		final ToggleButton curClickTab = (ToggleButton) button;
		tabViewOptimize.resetTextColors();
		// Unchecking the previous tab keeps only one tab checked. A second tap on the same tab
		// leaves its checked state to the toggle itself.
		if (tabViewOptimize.toggleButton != null
				&& tabViewOptimize.toggleButton != curClickTab) {
			tabViewOptimize.toggleButton.setChecked(false);
		}
		tabViewOptimize.toggleButton = curClickTab;
		// The tab's tag must be its Integer index.
		tabViewOptimize.selectedIndex = (Integer) tabViewOptimize.toggleButton
				.getTag();
		ExpandTabViewOptimize.toggleExpand(tabViewOptimize);
		if (tabViewOptimize.buttonClickListener != null) {
			if (curClickTab.isChecked()) {
				// 监听器接口没有回调方法
				OnOptimizeTabListener listener = tabViewOptimize.buttonClickListener;
				int position = tabViewOptimize.selectedIndex;
			}
		}
		// Runs after toggleExpand with the index just stored from the tab's tag.
		ExpandTabViewOptimize.scrollToTab(tabViewOptimize, tabViewOptimize.selectedIndex);
		// Tabs at index 3 and above log no event.
		if (tabViewOptimize.selectedIndex == 0) {
			MobclickAgent.onEvent(tabViewOptimize.context,
					"surface_secondcarlist_1");
		} else if (tabViewOptimize.selectedIndex == 1) {
			MobclickAgent.onEvent(tabViewOptimize.context,
					"surface_secondcarlist_2");
		} else if (tabViewOptimize.selectedIndex == 2) {
			MobclickAgent.onEvent(tabViewOptimize.context,
					"surface_secondcarlist_3");
		}

	}
}
