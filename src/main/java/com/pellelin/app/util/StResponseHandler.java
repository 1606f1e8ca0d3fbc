/*
 * Handles the reply to request code 1048657. On the success code it builds a page URL from the
 * stored service and the reply text, then starts CertificateLoanCasActivity with the extras url
 * and loan_type; on failure it logs and shows a toast. CasAuth.loginMode is read when the reply
 * arrives: mode 1 gives loan type 1, mode 2 gives 0, and any other value sends an empty url with
 * loanType unchanged.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pellelin.app.R;
import com.pellelin.app.activity.CertificateLoanCasActivity;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.ResultCallback;

final class StResponseHandler implements ResultCallback {
	final String service;
	final Context context;
	int loanType;

	StResponseHandler(String url, Context context) {
		this.service = url;
		this.context = context;
		this.loanType = 0;
	}

	@Override
	public final void onResult(int requestCode, String statusCode, Object result) {
		switch (requestCode) {
		case 1048657:
			if (FilterOptions.successCode.equals(statusCode)) {
				String url = "";
				switch (CasAuth.loginMode) {
					case 1:
						url = ApiUrls.getTicketUrl(service, result.toString());
						loanType = 1;
						break;
					case 2:
						String fr = "SM705".equals(Build.MODEL) ? "smartisan" : "";
						url = ApiUrls.getOrderTicketUrl(service, result.toString(),fr);
						loanType = 0;
						break;
					default:
						break;
				}
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("loan_type", loanType);
				intent.setClass(context, CertificateLoanCasActivity.class);
				context.startActivity(intent);		
			} else {
				LogUtil.info("RestletUtils", "get ST fail");
				AppUtil.showToast(context, context.getResources().getString(R.string.fail_tip));
			}
			break;
		default:
			break;
		}
		
	}
}
