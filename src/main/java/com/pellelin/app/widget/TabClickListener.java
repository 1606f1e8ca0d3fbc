/*
 * Selects a FragmentTabView tab from the clicked view's Integer tag. It then hides that tab's
 * number badge, if there is one, and clears the firstNewHint preference flag.
 */
package com.pellelin.app.widget;

import android.view.View;
import android.widget.TextView;

import com.pellelin.app.util.PrefsHelper;

final class TabClickListener implements View.OnClickListener
{
	final FragmentTabView tabView;

	TabClickListener(FragmentTabView fragmenttabview) {
		this.tabView = fragmenttabview;
	}

	@Override
	public final void onClick(View view)
	{

		int i = ((Integer)view.getTag()).intValue();
			this.tabView.selectTab(i);
			// Only views registered in numTextViews have a badge. The flag is cleared only when a
			// non-null badge was actually hidden.
			if (this.tabView.numTextViews.containsKey(view)) {
				TextView numView = (TextView) this.tabView.numTextViews.get(view);
				if (numView != null) {
					numView.setVisibility(View.GONE);
					PrefsHelper.clearFlag(this.tabView.getContext(), "firstNewHint");
				}
			}
	}
}
