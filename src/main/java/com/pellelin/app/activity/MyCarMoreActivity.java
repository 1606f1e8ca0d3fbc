/*
 * Settings ("more") screen. onCreate inflates the layout, sends every row's clicks to onClick,
 * shows the logout row only for a logged-in user, and requests version information using the
 * installed versionCode. onClick picks an action by view id. Most rows start another screen. The
 * check-update row depends on versionUpdateBean being set. Change-password for a logged-out user
 * goes through the login screen with request code 10006, and onActivityResult resumes it on
 * success. Logout opens a popup whose two listeners share the popupWindow field to dismiss it.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.VersionUpdateBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class MyCarMoreActivity extends AppActivity implements
		View.OnClickListener {
	private RelativeLayout changePasswordLayout;
	private RelativeLayout helpCenterLayout;
	private RelativeLayout recommendDownloadLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout contactServiceLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout checkUploadLayout;
	private RelativeLayout logoutLayout;

	PopupWindow popupWindow;
	View rootView;
	/**
	 * requestFlag (1) is passed as the flag argument of the version request.
	 */
	int requestFlag = 1;
	/**
	 * versionStatus (-1) and serverVersionName ("") are passed as extras to CheckForUpdateActivity
	 * exactly as they stand when the row is tapped.
	 */
	int versionStatus = -1;
	String serverVersionName = "";
	View newVersionHintView; // 更新迭代界面的小红点
	int versionCode;
	VersionUpdateBean versionUpdateBean;
	private ResultCallback versionCheckCallback = new VersionCheckCallback(this);

	private View loginHintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// rootView is kept because it anchors the logout popup and is used to find the new-version
		// dot.
		rootView = inflater.inflate(R.layout.activity_my_car_more, null);
		// The login hint layout is inflated once and reused for the toast shown when
		// change-password is tapped while logged out.
		loginHintView = getLayoutInflater().inflate(R.layout.view_login_hint_toast, null);
		setContentView(rootView);
		setTitleText(getString(R.string.my_more));
		setLeftButtonVisible(true);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		changePasswordLayout = (RelativeLayout)findViewById(R.id.rl_my_change_password);
		changePasswordLayout.setOnClickListener(this);
		helpCenterLayout = (RelativeLayout)findViewById(R.id.rl_help_center);
		helpCenterLayout.setOnClickListener(this);
		recommendDownloadLayout = (RelativeLayout)findViewById(R.id.rl_recommend_download);
		recommendDownloadLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout)findViewById(R.id.rl_feedback);
		feedbackLayout.setOnClickListener(this);
		contactServiceLayout = (RelativeLayout)findViewById(R.id.rl_contact_customer_service);
		contactServiceLayout.setOnClickListener(this);
		aboutUsLayout = (RelativeLayout)findViewById(R.id.rl_about_us);
		aboutUsLayout.setOnClickListener(this);
		checkUploadLayout = (RelativeLayout)findViewById(R.id.check_upload);
		checkUploadLayout.setOnClickListener(this);
		logoutLayout = (RelativeLayout)findViewById(R.id.logout);
		logoutLayout.setOnClickListener(this);
		newVersionHintView = rootView.findViewById(R.id.view_new_version_hint);
		// When logged out, the logout row is hidden together with both of its divider lines, so no
		// empty separators are left.
		if (AppUtil.isLoggedIn(this)) {
			logoutLayout.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.login_out_line_top).setVisibility(View.GONE);
			findViewById(R.id.login_out_line_bottom).setVisibility(View.GONE);
			logoutLayout.setVisibility(View.GONE);
		}

		// 检查版本更新
		versionCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 16384);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String apiUrl = ApiUrls.getVersionUrl(versionCode);
		HttpClient httpClient = new HttpClient(this);
		// The HttpClient is local to this call; versionCheckCallback is a field created at
		// construction, so it is non-null here.
		httpClient.sendRequestWithOptions(apiUrl, versionCheckCallback,
				requestFlag, false, false);


	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_about_us:
			//关于我们
			Intent toAboutUs = new Intent();
			toAboutUs.setClass(this,AboutActivity.class);
			startActivity(toAboutUs);
			break;
		case R.id.rl_help_center:
			//帮助中心
			Intent toHelpCenter = new Intent();
			toHelpCenter.setClass(this,HelpCenterActivity.class);
			startActivity(toHelpCenter);
			break;
		case R.id.check_upload:
			//检查更新
			if (versionUpdateBean != null) {
				Intent intent = new Intent(this, CheckForUpdateActivity.class);
				intent.putExtra("versionUpdateBean", versionUpdateBean);
				intent.putExtra("versionStatus", versionStatus);
				intent.putExtra("serverVersionName", serverVersionName);
				startActivity(intent);
			}
			break;
		case R.id.rl_contact_customer_service:
			//联系客服
			 AppUtil.callPhone(this);
			//友盟事件统计
			MobclickAgent.onEvent(this, "call-button-4_4");
			break;
		case R.id.rl_feedback:
			//意见反馈
			Intent toFeedback = new Intent();
			toFeedback.setClass(this, FeedbackActivity.class);
			startActivity(toFeedback);
			break;
		case R.id.rl_recommend_download:
			//推荐下载
			Intent toRecommendDownload = new Intent();
			toRecommendDownload.setClass(this,RecommendDownloadActivity.class);
			startActivity(toRecommendDownload);
			break;
		case R.id.rl_my_change_password:
			//修改密码
			if (!AppUtil.isLoggedIn((Context) MyCarMoreActivity.this)) {
				Intent intent = new Intent(MyCarMoreActivity.this, LoginByPhoneActivity.class);
				startActivityForResult(intent, 10006);
				AppUtil.showCenterToast(loginHintView, MyCarMoreActivity.this, R.string.change_pwd_login_hint);
				return;
			}
 			Intent toChangePassword = new Intent();
			toChangePassword.setClass(this, ChangePwdActivity.class);
			startActivity(toChangePassword);
			break;
		case R.id.logout:
			View popwin = getLayoutInflater().inflate(R.layout.popwin_logout, null);
			TextView tv_ok = (TextView)popwin.findViewById(R.id.tv_logout_now);
			TextView tv_cancel = (TextView)popwin.findViewById(R.id.tv_cancel_logout);
			TextView tv_hint = (TextView)popwin.findViewById(R.id.tv_logout_hint);
			RelativeLayout rL_ok = (RelativeLayout)popwin.findViewById(R.id.rl_logout_now);
			RelativeLayout rL_cancel = (RelativeLayout)popwin.findViewById(R.id.rl_cancel_logout);
			tv_hint.setText(getString(R.string.sure_2_logout));
			tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
			tv_hint.setTextColor(getResources().getColor(R.color.text_color_9));
			tv_ok.setText(getString(R.string.logout_now));
			tv_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			tv_ok.setTextColor(getResources().getColor(R.color.logout_color));
			tv_cancel.setText(getString(R.string.cancel_logout));
			tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			tv_cancel.setTextColor(getResources().getColor(R.color.text_color_3));
			// Both popup rows get fresh listeners; they dismiss the popup through the popupWindow
			// field, which is assigned just below.
			rL_ok.setOnClickListener(new ClickLogOut());
			rL_cancel.setOnClickListener(new ClickCancelLogOut());
			popupWindow = DialogUtils.showPopupWindow(this, rootView, popwin, true);
			break;
		}
	}

	/**
	 * Builds a LogoutHandler for this activity and discards the reference, then dismisses the
	 * popup and finishes the screen.
	 */
	class ClickLogOut implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			new LogoutHandler(MyCarMoreActivity.this);
			popupWindow.dismiss();

			finish();
		}
	}
	class ClickCancelLogOut implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// popupWindow is assigned only in the logout branch, so this listener is reached only
			// after that popup has been shown.
			popupWindow.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 10006 matches the change-password login request; ChangePwdActivity opens only when login
		// returns RESULT_OK, and every other result or request code is ignored.
		case 10006:
			if (RESULT_OK == resultCode) {
				Intent intent = new Intent(this, ChangePwdActivity.class);
				startActivity(intent);
			}
			break;
		}
	}
}
