/*
 * Turns a tap on a warranty row into a certificate-address request.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.MyWarrantyBean;
import com.pellelin.app.network.ApiUrls;

final class MyWarrantyItemClickListener implements AdapterView.OnItemClickListener {
	final MyWarrantyActivity activity;

	MyWarrantyItemClickListener(MyWarrantyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyWarrantyBean catalog = activity.orders.get(position);
		if (catalog != null) {
			String vin = catalog.getVin();
			if (!TextUtils.isEmpty(vin)) {
				// Rows with a null bean or an empty VIN do nothing; otherwise the VIN URL is sent
				// as request type 2, which the response handler turns into a screen launch.
				String urlGetAvins = ApiUrls.getVinUrl(vin);
				// 2: 请求认证地址
				activity.requester.sendRequestWithOptions(urlGetAvins,
						activity.responseCallback, 2, false, false);
			}
		}
	}

}
