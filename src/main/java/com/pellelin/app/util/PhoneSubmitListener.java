/*
 * Checks the typed phone number on click. Empty text shakes the field; eleven characters starting
 * with 1 go to the callback if one is set; anything else shows a toast. Only length and first
 * character are checked, so "1380000000", at ten characters, is rejected.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

final class PhoneSubmitListener implements View.OnClickListener {
	final EditText et_phone;
	final Animation shakeAnimation;
	final Context mContext;
	final PhoneSubmitCallback callback;

	PhoneSubmitListener(EditText et, Animation ani, Context context, PhoneSubmitCallback callback) {
		this.et_phone = et;
		this.shakeAnimation = ani;
		this.mContext = context;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		String phone_number = et_phone.getText().toString();
		if (phone_number.equals("")) {
			et_phone.startAnimation(shakeAnimation);
		} else {
			if (et_phone.length() == 11 && phone_number.substring(0, 1).equals("1")) {
				if (callback != null)
					callback.onPhoneSubmitted(phone_number);
			} else {
				AppUtil.showToast(mContext, "请输入正确的手机号码");
			}

		}
	}

}
