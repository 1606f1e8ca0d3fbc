/*
 * Dispatches the booking screen's network replies by request code. Submit, get-code and city
 * requests each have a branch, and other codes are ignored. A successful submit opens the success
 * screen and closes this one. A successful get-code stores the returned smsUid and records a click
 * count. A successful city request shows a display text. Failures show toasts, and a failed
 * get-code also stops the countdown.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class SellBookedResponseCallback implements ResultCallback {
    final SellBookedActivity activity;

    SellBookedResponseCallback(SellBookedActivity activity) {
        this.activity = activity;
    }

    public final void onResult(int requestCode, String responseCode, Object result) {
        if (requestCode == activity.submitRequestType) {
            if (FilterOptions.successCode.equals(responseCode)) {
                activity.startActivity(new Intent(activity, SellBookedSuccessActivity.class));
                activity.finish();
            } else {
                // Failure bodies are also parsed as JSON objects, so result must be non-null here.
                JSONObject json = JSON.parseObject(result.toString());
                // 466 is the fallback. A missing or non-numeric errorCode makes parseInt throw,
                // the catch keeps 466, and the same toast as for 466 is shown.
                int iErrorCode = 466;
                try {
                    iErrorCode = Integer.parseInt(json.getString("errorCode"));
                } catch (Exception e) {
                }
                switch (iErrorCode) {
                    case 466:
                        AppUtil.showToast(activity, "预约失败");
                        break;
                    case 467:
                        AppUtil.showToast(activity, "重新获取验证码");
                        break;
                    default:

                        AppUtil.showToast(activity, "预约失败");
                }
            }
        } else if (requestCode == activity.getCodeRequestType) {
            if (FilterOptions.successCode.equals(responseCode)) {
                JSONObject json = JSON.parseObject(result.toString());
                JSONObject resultObj = json.getJSONObject("result");
                activity.smsCode = resultObj.getString("smsUid").toString();
                AppUtil.recordClickCount(activity, activity.phoneNumber, "sellbook");
            } else {
                JSONObject json = JSON.parseObject(result.toString());
                // Here the fallback is 0, which lands in the default branch and shows errorMsg or,
                // if that is empty, the generic failure tip.
                int iErrorCode = 0;
                try {
                    iErrorCode = Integer.parseInt(json.getString("errorCode"));
                } catch (Exception e) {
                }
                String strErrorMsg = json.getString("errorMsg");
                switch (iErrorCode) {
                    case 105:
                        AppUtil.showToast(activity, activity.getResources().getString(R.string.get_sms_validate_code_tip));
                        break;

                    default:
                        if (!TextUtils.isEmpty(strErrorMsg)) {
                            AppUtil.showToast(activity, strErrorMsg);
                        } else {
                            AppUtil.showToast(activity, activity.getResources().getString(R.string.fail_tip));
                        }
                        break;
                }
                // Stopping the countdown and sending what 2 re-enables the get-code button at
                // once, so the user can ask for another code. The countdown task's isCounting
                // recheck keeps it from overwriting the text.
                activity.isCounting = false;
                Message message = new Message();
                message.what = 2;
                activity.timerHandler.sendMessage(message);
            }
        } else if (requestCode == activity.cityRequestType) {
            if (FilterOptions.successCode.equals(responseCode)) {
                JSONObject json = JSON.parseObject(result.toString());
                JSONArray resultArray = json.getJSONArray("result");
                // Reads the second entry (index 1) of the result array, so the reply must hold at
                // least two entries.
                activity.countDisplayText = resultArray.getJSONObject(1).getString("paramContentShow");
                activity.countText.setText(activity.countDisplayText);
            } else {
                AppUtil.showToast(activity, activity.getResources().getString(R.string.fail_tip));
            }
        }
    }
}
