/*
 * Validates the change-password form and then sends either a reset request or a change request.
 * Checks run in order: old, new, confirm, then format. The first failure stops with a shake and
 * focus, or with a toast. A sourceFlag of 1 skips the old-password check and sends a reset keyed
 * by activity.phoneNum with request code 2. Any other value sends a change keyed by the stored
 * phone number with request code 1.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.util.AppUtil;

import java.util.regex.Pattern;

/** 
 * @ClassName: ChangePwdSubmitListener 
 */
final class ChangePwdSubmitListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdSubmitListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String oldPwdStr = activity.oldPwdEdit.getText().toString();
		String newPwdStr = activity.newPwdEdit.getText().toString();
		String sureNewPwdStr = activity.surePwdEdit.getText().toString();
		
		if (activity.sourceFlag != 1 && "".equals(oldPwdStr)) {
			activity.oldPwdEdit.startAnimation(activity.shakeAnimation);
			activity.oldPwdEdit.requestFocus();
			return;
		} else if ("".equals(newPwdStr)) {
			activity.newPwdEdit.startAnimation(activity.shakeAnimation);
			activity.newPwdEdit.requestFocus();
			return;
		} else if ("".equals(sureNewPwdStr)) {
			activity.surePwdEdit.startAnimation(activity.shakeAnimation);
			activity.surePwdEdit.requestFocus();
			return;
		} else if (newPwdStr.length() < 6 || newPwdStr.length() > 20 //密码的长度
				|| !isLetterDigit(newPwdStr)) { //必需是数字和字母,两者都满足
			AppUtil.showToast(activity, "请输入正确的密码格式!");
			return;
		}
		
		// A mismatch only shows the inconsistency hint and sends nothing. A match hides the hint
		// before the remaining checks.
		if (!newPwdStr.equals(sureNewPwdStr)) {
			activity.inconsistentHint.setVisibility(View.VISIBLE);
		} else {
			activity.inconsistentHint.setVisibility(View.GONE);
			//tip : 旧密码和新密码一致
			if (newPwdStr.equals(oldPwdStr)) {
				AppUtil.showToast(activity, "密码不能与旧密码一致!");
				return;
			}
			
			String url = null;
			String uid = null;
			if (activity.sourceFlag == 1) {
				uid = activity.phoneNum;
				url = ApiUrls.getResetPasswordUrl(uid, newPwdStr, sureNewPwdStr);
				new HttpClient(activity).sendRequest(url, activity, 2);
			} else {
				uid = AppUtil.getPhoneNumber(activity);
				url = ApiUrls.getChangePasswordUrl(uid, oldPwdStr, newPwdStr, sureNewPwdStr);
				new HttpClient(activity).sendRequest(url, activity, 1);
			}
		}
	}
	
	/**
	 * Accepts only ASCII letters and digits, with at least one letter next to at least one digit
	 * in either order. For example, abc123 and 1a pass, while abcdef and 123456 fail. The 6 to 20
	 * length rule is checked by the caller.
	 */
	private boolean isLetterDigit(String str) {
		String regex = "^[A-Za-z0-9]*[A-Za-z]+[0-9]+[A-Za-z0-9]*|[A-Za-z0-9]*[0-9]+[A-Za-z]+[A-Za-z0-9]*$";
	    return Pattern.matches(regex, str);
	   }

}
