/*
 * Click handler that collapses an ExpandTabView whenever the view it is attached to is clicked.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class TabLayoutClickListener implements View.OnClickListener {
  final ExpandTabView expandTabView;
  TabLayoutClickListener(
      ExpandTabView expandTabview) {
    expandTabView = expandTabview;
  }

  @Override
  public final void onClick(View v) {
      // Ignores which view was clicked; every click collapses.
      expandTabView.collapse();
  }
}
