/*
 * On a brand tap, requests that brand's series with request code 1, opens the drawer and resets
 * the brand view's series state.
 */
package com.pellelin.app.widget.expandtabview;

import com.pellelin.app.network.ApiUrls;

final class BrandSelectCallback implements com.pellelin.app.adapter.OnBrandSelectListener {
	BrandSelectCallback(final FilterByBrandView filterByBrandView) {
		brandView = filterByBrandView;
	}

	@Override
	public void onBrandSelected(String brandId, final String brandName) {
		brandView.dataLoader.sendRequest( ApiUrls
				.getModelUrl(brandId), 
				brandView.dataCallback, 1);
		brandView
				.drawerLayout.openDrawer();
		brandView.brandName =brandName;
		// The brand id is kept in serialName for the all-series choice in SerialSelectCallback.
		brandView.serialName = brandId;
		brandView.serialsByBrand.clear();
		brandView.brandNames.clear();
	}

	final FilterByBrandView brandView;
}
