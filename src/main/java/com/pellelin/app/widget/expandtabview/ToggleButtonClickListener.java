/*
 * Handles taps on the tabs of ExpandTabView. It keeps a single tab checked, stores the tapped tab
 * and its index from the tag, then toggles the expanded panel.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;
import android.widget.ToggleButton;

final class ToggleButtonClickListener implements View.OnClickListener {

	final ExpandTabView expandTabView;

	ToggleButtonClickListener(final ExpandTabView expandTabView) {
		this.expandTabView = expandTabView;
	}

	@Override
	public final void onClick(final View button) {
		final ToggleButton curClickTab = (ToggleButton) button;
		expandTabView.resetTextColors();
		// Unchecking the previous tab keeps only one tab checked. Retapping the same tab leaves
		// its state to the toggle itself.
		if (expandTabView.toggleButton != null
				&& expandTabView.toggleButton != curClickTab) {
			expandTabView.toggleButton.setChecked(false);
		}
		expandTabView.toggleButton = curClickTab;
		expandTabView.selectedIndex = (Integer) expandTabView.toggleButton
				.getTag();
		ExpandTabView.toggleExpand(expandTabView);
		if (expandTabView.buttonClickListener != null) {
			if (curClickTab.isChecked()) {
				// 监听器接口没有回调方法
				OnTabSelectListener listener = expandTabView.buttonClickListener;
				int position = expandTabView.selectedIndex;
			}
		}
	}
}
