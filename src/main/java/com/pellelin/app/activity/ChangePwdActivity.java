/*
 * Lets the user set a new password, with the old-password row hidden when the screen is opened
 * with intent flags equal to 1. onCreate wires the submit button to ChangePwdSubmitListener and
 * the toggle to ChangePwdInputTypeListener, and both are given this activity. The input fields are
 * package-private, so those classes in the same package can reach them. onResult handles request
 * codes 1 and 2 alike: on success it stores smsUid from the response, shows a success toast and
 * closes the screen; on failure it shows a failure toast and the screen stays open.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.ToggleButton;

/**
 * @ClassName. ChangePwdActivity
 * @Description. 修改密码
 */
public class ChangePwdActivity extends AppActivity implements ResultCallback {
	private TextView changeButton;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText surePwdEdit;
	private ToggleButton toggleButton;
	TextView inconsistentHint;
	Animation shakeAnimation;
	private String smsUid;
	
	String phoneNum;
	int sourceFlag = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);

		// The launching intent's flags double as a source marker, so the -1 default is always
		// replaced here. A value of 1 hides the old-password row and the line above it.
		sourceFlag = this.getIntent().getFlags();
		phoneNum = this.getIntent().getStringExtra("phoneNum");

		setTitleText(getResources().getString(R.string.my_change_password));
		setLeftButtonVisible(true);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
		if (sourceFlag == 1) {
			View oldpwdRl = findViewById(R.id.rl_old_pwd);
			oldpwdRl.setVisibility(View.GONE);
			View lineTop = findViewById(R.id.rl_line_top);
			lineTop.setVisibility(View.GONE);
			lineTop = findViewById(R.id.rl_line_top);
			lineTop.setVisibility(View.GONE);
		}
		newPwdEdit = (EditText) findViewById(R.id.et_new_password);
		surePwdEdit = (EditText) findViewById(R.id.et_sure_password);
		changeButton = (TextView) findViewById(R.id.tv_change_pwd);
		inconsistentHint = (TextView) findViewById(R.id.tv_desc_inconsistent);
		toggleButton = (ToggleButton) findViewById(R.id.toggle);

		changeButton.setOnClickListener(new ChangePwdSubmitListener(ChangePwdActivity.this));

		toggleButton.setOnToggleChanged(new ChangePwdInputTypeListener(ChangePwdActivity.this));
	}

	@Override
	public final void onResult(int code, String status, Object obj) {
		// Any code other than 1 or 2 is ignored, and the screen is left as it is.
		switch (code) {
		case 1:
			if (FilterOptions.successCode.equals(status)) {
                // Expects the response JSON to have a result object holding smsUid. The value is
                // logged under the TB tag.
                smsUid = JSON.parseObject(obj.toString()).getJSONObject("result")
                        .getString("smsUid");
                LogUtil.info("TB", "smsUidKey: " + smsUid);

                AppUtil.showToast((Context) ChangePwdActivity.this, "密码修改成功!");
				ChangePwdActivity.this.finish();
			} else {
				AppUtil.showToast((Context) ChangePwdActivity.this, "密码修改失败!");
			}
			break;
		
		case 2:
			if (FilterOptions.successCode.equals(status)) {
				smsUid = JSON.parseObject(obj.toString()).getJSONObject("result")
						.getString("smsUid");
				LogUtil.info("TB", "smsUidKey: " + smsUid);
				
				// Code 2 finishes before the toast while code 1 shows the toast first; both close
				// the screen on success.
				finish();
				AppUtil.showToast((Context) ChangePwdActivity.this, "密码修改成功!");
			} else {
				AppUtil.showToast((Context) ChangePwdActivity.this, "密码修改失败!");
			}
			break;
		}
	}
}
