/*
 * Forwards a series pick to the brand view's selectListener. "全部车系" sends a null series name with
 * the brand id that BrandSelectCallback saved; any other name sends its own model id. A null name
 * is ignored.
 */
package com.pellelin.app.widget.expandtabview;

import com.pellelin.app.util.LogUtil;

final class SerialSelectCallback implements com.pellelin.app.adapter.OnSerialSelectedListener {
	SerialSelectCallback(final FilterByBrandView filterByBrandView) {
		this.brandView = filterByBrandView;
	}

	@Override
	public void onSerialSelected(final String name, final String modelId) {
		if (name != null) {
			if (name.equals("全部车系")) {
				// 选择了该品牌下的全部车系
				LogUtil.info("TB", "back all serials ");
				brandView.cityCode +="&brandName="+brandView.brandName;
						
				// selectListener is called without a null check, so it must be set before a series
				// can be picked.
				brandView.selectListener.onSerialSelected(brandView.brandName,null, brandView.serialName);
			} else {
				LogUtil.info("TB", "back serials " + name);
				brandView.selectListener.onSerialSelected(brandView.brandName,name, modelId);
			}

		}

	}
	final FilterByBrandView brandView;
}
