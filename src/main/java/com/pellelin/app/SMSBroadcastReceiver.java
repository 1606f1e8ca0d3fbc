package com.pellelin.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Pattern;

/**
 * 短信处理广播
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

	private static VerifyCodeListener codeListener;
	private Context context;

	public SMSBroadcastReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			Object[] pdus = (Object[]) bundle.get("pdus");
			if (pdus == null) {
				return;
			}

			String code;
			for (Object item : pdus) {
				SmsMessage message = SmsMessage.createFromPdu((byte[]) item); // 得到短信的内容
				String sender = message.getDisplayOriginatingAddress(); // 得到短信来源
																		// (手机号)
				String content = message.getDisplayMessageBody(); // 短信内容
				if (content != null) {
					// The body must contain the keyword and a six-digit run with a non-digit on
					// each side.
					boolean matches = Pattern
							.compile(
									".*示例应用.*\\D\\d{6}\\D.*|.*\\D\\d{6}\\D.*示例应用.*")
							.matcher(content).matches();
					if (matches) {
						// Every non-digit is removed. For example, "示例应用 验证码 123456。" gives
						// "123456".
						code = Pattern.compile("\\D")
								.matcher(content)
								.replaceAll("");
					} else {
						code = "";
					}
					// The listener also receives "" for bodies that do not match.
					codeListener.onCodeReceived(code);
				}
				// This stops an ordered broadcast from reaching lower-priority receivers. It runs
				// once per PDU.
				this.abortBroadcast();// 中断的条件是优先级要够高
			}
		}
	}

	public static void setCodeListener(VerifyCodeListener listener) {
		codeListener = listener;
	}

}
