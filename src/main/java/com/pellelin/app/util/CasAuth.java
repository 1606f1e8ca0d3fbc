/*
 * Performs a two-step ticket login through form posts. login sends the username and password to
 * the restlet URL under request code 1048656, and TgtResponseHandler handles the reply.
 * requestTicket posts to the ticket URL under code 1048657, and StResponseHandler turns that reply
 * into a page launch.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.os.Build;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class CasAuth {
	private static final Logger logger = Logger.getLogger(CasAuth.class.getName());

	private CasAuth(){}
	/**
	 * Read by requestTicket to choose the service value and read again by StResponseHandler when
	 * the reply arrives; any value other than 1 or 2 posts no service parameter.
	 */
	static int loginMode = 2;
	
	public static void login(final Context context, final String restlet,final
			 String username, final String password, final String url) {
		Map<String, String> parameters = new HashMap<>();		
		parameters.put("password", password);
		parameters.put("username", username);
		HttpClient client = new HttpClient(context);
		client.sendFormRequest(restlet, parameters, new TgtResponseHandler(context, url), 1048656, true);
	}

	public static void requestTicket(final Context context, final String tgt, final String url) {
		Map<String, String> parameters = new HashMap<>();
		switch (loginMode) {
			case 1:
				parameters.put("service", ApiUrls.getBaseUrlWith(url));
				break;
			case 2:
				String fr = "SM705".equals(Build.MODEL) ? "smartisan" : "";
				parameters.put("service", ApiUrls.getOrderUrl(url,fr));
				break;
			default:
				break;
		}
		HttpClient client = new HttpClient(context);
		client.sendFormRequest(tgt, parameters, new StResponseHandler(url, context), 1048657, false);
	}
	
	public static void setLoginMode(int newMode) {
		CasAuth.loginMode = newMode;
	}
	
}
