/*
 * Keeps the large-picture viewer's page counter and caption in step with the selected page. Only
 * onPageSelected does any work.
 */
package com.pellelin.app.activity;

import android.support.v4.view.ViewPager;

final class DamgeBigPicPageChangeListener implements ViewPager.OnPageChangeListener {
	final DamgeBigPicActivity activity;

	DamgeBigPicPageChangeListener(DamgeBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Positions are zero-based, so the first page shows 1.
		activity.txtPicCurrent.setText(String.valueOf(position + 1));
		String fullPicUrl = activity.picList.get(position).getFirst();
		if (fullPicUrl != null) {
			// The picture code is the last path segment without its extension; for example,
			// .../abc.jpg gives abc. A null URL leaves the previous picCode in place.
			String[] str = fullPicUrl.split("/");
			String currentPicCodes = str[str.length - 1];
			int dot = currentPicCodes.indexOf(".");
			activity.picCode = dot >= 0 ? currentPicCodes.substring(0, dot) : currentPicCodes;
		}
		// The caption is looked up in codeToName by that code.
		activity.descCar.setText(activity.codeToName.get(activity.picCode));
	}
}
