/*
 * Switches a FilterTabInShopLayout to the tab whose Integer tag matches the clicked view.
 */
package com.pellelin.app.widget;

import android.view.View;

final class FilterTabClickListener implements View.OnClickListener
{
	final FilterTabInShopLayout layout;

	FilterTabClickListener(FilterTabInShopLayout filtertabInshoplayout) {
		this.layout = filtertabInshoplayout;
	}

	@Override
	public final void onClick(View view)
	{
		// The tag must be an Integer index; a missing or other-typed tag throws before selectTab
		// runs.
		int i = ((Integer)view.getTag()).intValue();
		this.layout.selectTab(i);
	}
}
