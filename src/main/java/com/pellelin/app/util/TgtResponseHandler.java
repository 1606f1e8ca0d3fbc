/*
 * Handles the reply to request code 1048656. On the success code it pulls a ticket path out of the
 * reply's form action and passes ApiUrls.getPathUrl of it, with the stored service, to
 * AppUtil.launchTask. A failed status or an unmatched reply is logged and shown as a toast.
 */
package com.pellelin.app.util;

import android.content.Context;

import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.ResultCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TgtResponseHandler implements ResultCallback {
	final Context context;
	final String service;

	TgtResponseHandler(Context context, String url) {
		this.context = context;
		this.service = url;
	}

	@Override
	public final void onResult(int requestCode, String statusCode, Object result) {
		switch (requestCode) {
		case 1048656:
			if (FilterOptions.successCode.equals(statusCode)) {
				// matches() must cover the whole text and . does not match line breaks, so a reply
				// containing a newline fails. For action="/a/b/x9" the group is x9: the text after
				// the last slash that still has a quote after it.
				String regex = ".*action=\".*/(.*?)\".*";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(result.toString());
				if (matcher.matches()) {
					String ticketUrl = matcher.group(1);
					AppUtil.launchTask(context, ApiUrls.getPathUrl(ticketUrl), service);
				} else {
					LogUtil.info("RestletUtils", "get TGT fail..");
					AppUtil.showToast(context, context.getResources().getString(R.string.fail_tip));
				}
			}  else {
				LogUtil.info("RestletUtils", "get TGT fail!");
				AppUtil.showToast(context, context.getResources().getString(R.string.fail_tip));
			}
			break;
		default:
			break;
		}
		
	}
	
}
