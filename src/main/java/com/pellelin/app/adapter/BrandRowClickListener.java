/*
 * Handles a tap on a normal brand row: it opens the adapter's drawer from the right, reads the
 * brand id and shown name from the row's BrandItemHolder tag, and passes them to the adapter's
 * listener.
 */
package com.pellelin.app.adapter;

import android.view.Gravity;
import android.view.View;

import com.pellelin.app.util.LogUtil;

final class BrandRowClickListener implements View.OnClickListener {
	final CarBrandsAdapter adapter;


	BrandRowClickListener(CarBrandsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		adapter.drawer.openDrawer(Gravity.RIGHT);
		String brandId = ((BrandItemHolder) v.getTag()).id;
		String brandName = ((BrandItemHolder) v.getTag()).name.getText()
				.toString();
		LogUtil.info("TB", "Item Click id:" + brandId);

		// The drawer opens even when the id is null or empty, but the listener is called only when
		// an id is present.
		if (brandId != null && !brandId.equals("")) {
			adapter.listener.onBrandChosen(brandId, brandName);
		}
	}

}
