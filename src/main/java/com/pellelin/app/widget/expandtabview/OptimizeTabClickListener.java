/*
 * Collapses the ExpandTabViewOptimize it was built with whenever the view it is attached to is
 * clicked.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class OptimizeTabClickListener implements View.OnClickListener {

	final ExpandTabViewOptimize tabViewOptimize;

	OptimizeTabClickListener(final ExpandTabViewOptimize tabViewOptimize) {
		this.tabViewOptimize = tabViewOptimize;
	}

	@Override
	public final void onClick(final View view) {
		tabViewOptimize.collapse();
	}

}
