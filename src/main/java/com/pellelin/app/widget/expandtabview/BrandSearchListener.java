/*
 * Jumps the brand list to the section that matches a letter touched on the side index.
 */
package com.pellelin.app.widget.expandtabview;

import com.pellelin.app.widget.OnTouchingLetterChangedListener;

final class BrandSearchListener implements OnTouchingLetterChangedListener {

	final FilterByBrandView brandView;

	BrandSearchListener(FilterByBrandView filterByBrandView) {
		this.brandView = filterByBrandView;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position;
		if (s.equals("热门品牌")) {
			position = brandView.letterPositions.get("热门品牌");
		} else {
			// Only the first character of s is used as the map key. A stored position of -1 leaves
			// the list where it is.
			position = brandView.letterPositions.get(s.charAt(0) + "");
		}

		if (position != -1) {
			brandView.brandListView.setSelection(position);
		}
	}

}
