/*
 * Lets the user look up car records by VIN or phone number, or activate a quality service, on one
 * screen whose layout depends on the "type_authenticate_qualitygurantee" intent extra. onCreate
 * binds the views and shows either the auth section or the quality section. onClick validates
 * input and then either sends a VIN request answered by queryCallback, or hands a phone number to
 * AppUtil.queryCarInfo with the shared dataRequest client. Other buttons open the scanner, place a
 * call or go to the car list.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.config.CarConstant;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PhoneMaskTransformation;
import com.umeng.analytics.MobclickAgent;

public class IdentificationActivity extends AppActivity implements
		View.OnClickListener {

	private TextView titleText;
	private LinearLayout authLayout;
	private LinearLayout qualityLayout;
	private ImageView adImage;

	private RelativeLayout backLayout;
	private ImageView qrCodeImage;
	private ImageView phoneImage;
	/**
	 * VIN码
	 */
	private EditText vinEdit;
	private TextView submitVinText;
	/**
	 * Phone
	 */
	private EditText phoneEdit;
	/**
	 * Phone query button
	 */
	private Button submitPhoneButton;
	private Button sellBookButton;
	private String vin;
	private HttpClient dataRequest;
	int authStep = 1;
	int requestFlag = 0x100001;
	int maxRetries = 3;
	private ScrollView scrollView;
	// Verification type
	private int authenticateType = 1;
	/**
	 * 请求回调
	 */
	private ResultCallback queryCallback = new IdentificationResponseCallback(this);

	/** 打开新的 Activity */
	static void openActivity(IdentificationActivity activity, Class<?> c, Bundle bundle) {
		// Starts c from the given activity; a null bundle starts it with no extras.
		Intent intent = new Intent();
		intent.setClass(activity, c);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identification);
		// A missing extra defaults to 1. Values other than 1 and 2 match no case below, which
		// leaves both sections as the layout defines them and the title unset.
		authenticateType = getIntent()
				.getIntExtra("type_authenticate_qualitygurantee", 1);
		dataRequest = new HttpClient(this);
		removeTitleView();
		sellBookButton = (Button) findViewById(R.id.sellbook);
		sellBookButton.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(this);
		qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
		qrCodeImage.setOnClickListener(this);

		// 手机找回数据
		phoneImage = (ImageView) findViewById(R.id.iv_phone);
		phoneImage.setOnClickListener(this);
		// vin码无品牌查询
		vinEdit = (EditText) findViewById(R.id.et_phone_no_data);
		// The VIN field displays its text through PhoneMaskTransformation, so what is shown may
		// differ from what getText returns.
		PhoneMaskTransformation mima = new PhoneMaskTransformation(
				new AppUtil());
		vinEdit.setTransformationMethod(mima);
		vinEdit.setOnFocusChangeListener(AppUtil.focusChangeListener);
		submitVinText = (TextView) findViewById(R.id.tv_submit_no_data);
		submitVinText.setOnClickListener(this);
		// 手机查询 vin 码相关
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		submitPhoneButton = (Button) findViewById(R.id.submit);
		submitPhoneButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.identyfial_title);
		adImage = (ImageView) findViewById(R.id.ad_image);
		authLayout = (LinearLayout) findViewById(R.id.auth);
		qualityLayout = (LinearLayout) findViewById(R.id.quelity);
		switch (authenticateType) {
		case 1:
			// Query authentication
			titleText.setText(getString(R.string.identification_query));
            authLayout.setVisibility(View.VISIBLE);
            
            qualityLayout.setVisibility(View.GONE);
            adImage.setImageResource(R.drawable.banner);
			// Set the title to the vin code query
            submitVinText.setText(getResources().getString(R.string.query));
			break;
		case 2:
			// Activated query service
			titleText.setText(getString(R.string.identification_query_activation));
            authLayout.setVisibility(View.GONE);
            
            qualityLayout.setVisibility(View.VISIBLE);
            adImage.setImageResource(R.drawable.zhibaojihuo);
			// activate immediately
            submitVinText.setText(getResources().getString(R.string.activation_identification_now));
			break;
		}
		// scrollview monitoring
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Touches on the scroll view go to a HideKeyboardTouchListener bound to this activity.
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back: // back
			finish();
			break;
		case R.id.iv_qr_code:
			// scan this TWO-DIMENSIONAL code
			intent.setClass(this, ErcodeScanActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_phone:
			AppUtil.callPhone(this);
			// Records a Umeng analytics event for the call button.
			MobclickAgent.onEvent(this, "call-button-3.1");
			break;
		case R.id.tv_submit_no_data:
			// Input is upper-cased but not trimmed, so spaces are sent as typed. Each submit
			// builds a fresh HttpClient instead of reusing dataRequest, and passes maxRetries (3)
			// as the third argument.
			vin = vinEdit.getText().toString().toUpperCase();
			if (!TextUtils.isEmpty(vin)) {
				new HttpClient(this).sendRequestWithOptions(
						ApiUrls.getVinUrl(vin), queryCallback,
						maxRetries, false, false);
			} else {
				DialogHelper.showSimpleDialog(this, "请输入vin码", null);
			}
			break;
		case R.id.submit: // submit query
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				DialogHelper.showSimpleDialog(this, "请输入正确的手机号码", null);
				return;
			} else {
				// Accepts only input of at least 11 characters that starts with "1". A
				// 10-character entry, or one starting with another digit, gets the dialog, while
				// longer input passes.
				if (phone.length() < 11 || !phone.substring(0, 1).equals("1")) {
					DialogHelper.showSimpleDialog(this, "请输入正确的手机号码",
							null);
					return;
				}
			}
			// This query runs on the shared dataRequest client, tagged with
			// CarConstant.phoneQuery.
			AppUtil.queryCarInfo(this, dataRequest, CarConstant.phoneQuery, phone);

			break;
		case R.id.sellbook:
			intent.setClass(this, SecondHandVehicleListOptimizeActivity.class);
			startActivity(intent);
			// This screen closes after starting the list, so going back from the list does not
			// return here.
			finish();
			break;
		}
	}
}
