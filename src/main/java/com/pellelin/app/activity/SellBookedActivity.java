/*
 * Collects a seller's name, phone number, city and SMS verification code, and submits a sell-car
 * booking. onCreate preselects a city and prefills a stored phone number. It also requests
 * parameter data. onClick checks the input for the submit and get-code buttons and opens city
 * selection, whose result comes back through onActivityResult. Every request goes to the same
 * responseListener, told apart by its request type. Getting a code starts countdownRunnable on a
 * new thread, and onDestroy clears timerHandler's pending work. An SMS receiver registered in
 * onStart is given a code listener.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.SMSBroadcastReceiver;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.util.regex.Pattern;

public class SellBookedActivity extends AppActivity implements View.OnClickListener {

	private RelativeLayout cityLayout;				//选择城市
	private TextView cityText;
	private EditText sellerNameInput;			//车主姓名
	private EditText phoneInput;
	EditText codeInput;

	Button getCodeButton;
	private Button bookButton;
	private Pattern phonePattern;
	private SMSBroadcastReceiver smsReceiver;// 短信监听器
	private HttpClient requestManager;

	private CityBean selectedCity;

	private String areaId;
	private String cityName;
	String phoneNumber;
	private String sellerName;
	/**
	 * Set to true when a code countdown starts.
	 */
	boolean isCounting = false;

	TextView countText;
	/**
	 * Starts at 60 on each accepted get-code tap.
	 */
	int countdownSeconds;
	
	/**
	 * A booking is refused with a "get code first" dialog while this is empty.
	 */
	String smsCode;
	private String verifyCode;

	/**
	 * These three values tag the requests sent to the shared responseListener, so its handler can
	 * tell which response arrived.
	 */
	int submitRequestType = 1;
	int getCodeRequestType = 1048577;
	int cityRequestType = 3;

	String countDisplayText;
	private String savedPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_booked);
		setTitleText(getResources().getString(R.string.bookingsellcar));
		setLeftButtonVisible(true);

		
		ImageView icon = new ImageView(this);
		Drawable phoneDrawable = getResources().getDrawable(R.drawable.bg_buy_fragment_phone);
		icon.setImageDrawable(phoneDrawable);
		addRightView(icon, new SellBookedCallClickListener(this), AppUtil.dp2px(this, 24));
		
		countText = (TextView) findViewById(R.id.count);

		bookButton = (Button) findViewById(R.id.sellbook);
		cityLayout = (RelativeLayout) findViewById(R.id.city);
		
		cityText = (TextView) findViewById(R.id.city_text);
		// A default city id of "0" makes the screen fall back to a hard-coded area id and city
		// name pair; otherwise the configured default region is used.
		if(RegionConfig.defaultCityId.equals("0")){
			areaId = "838";
			cityName =  "上海"; 
		}else {
			cityName = RegionConfig.defaultCityName;
			areaId = RegionConfig.defaultCityId;
			
		}
		cityText.setText(cityName);
		
		sellerNameInput = (EditText)findViewById(R.id.seller_name);
		phoneInput = (EditText)findViewById(R.id.phone);
		getCodeButton = (Button)findViewById(R.id.get_code);
		
		bookButton.setOnClickListener(SellBookedActivity.this);
		cityLayout.setOnClickListener(SellBookedActivity.this);
		getCodeButton.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.code);

		// With matches(), this accepts exactly 11 digits: a 1, then 3, 5 or 8, then nine more
		// digits.
		String phonePatternStr = "[1][358]\\d{9}";
		phonePattern = Pattern.compile(phonePatternStr);

		requestManager = new HttpClient(this);
		savedPhone = AppUtil.getPhoneNumber(this);
		if(!TextUtils.isEmpty(savedPhone)){
			phoneInput.setText(savedPhone);
		}
		
		String requestUrl = ApiUrls.getParamUrl();
		// Sent at startup with cityRequestType, so its response is handled separately from the
		// submit and code requests.
		requestManager.sendRequestWithOptions(requestUrl, responseListener, cityRequestType,true, false);

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		String requestUrl;
		switch (v.getId()) {
		
		case R.id.sellbook:// 预约卖车报名

			sellerName = sellerNameInput.getText().toString();
			phoneNumber = phoneInput.getText().toString();
			verifyCode = codeInput.getText().toString();

			// Only the name is trimmed before the emptiness check, and the trimmed name is what
			// gets submitted; the phone is only checked for emptiness.
			if (TextUtils.isEmpty(sellerName.trim())) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请输入车主姓名",null);
				break;
			}
			if (TextUtils.isEmpty(phoneNumber)) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请输入联系方式",null);
				break;
			}

			// The checks run in order and stop at the first failure, so the user sees one dialog
			// per tap.
			if (TextUtils.isEmpty(smsCode)) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请先获取验证码",null);
				break;
			}
			if (TextUtils.isEmpty(verifyCode)) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请输入验证码",null);
				break;
			}

			if (TextUtils.isEmpty(areaId)) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请选择具体城市",null);

				break;
			}

			requestUrl = ApiUrls.getContactUrl(sellerName.trim(), phoneNumber, areaId, smsCode, verifyCode);
			requestManager.sendRequestWithOptions(requestUrl, responseListener, submitRequestType,true, false);

			break;

		case R.id.get_code:// 获取验证码
			phoneNumber = phoneInput.getText().toString();
			// This check is looser than the pattern above. It rejects empty input, input shorter
			// than 11 characters and input not starting with 1; for example, "123456789012"
			// passes.
			if (phoneNumber.equals("")) {
				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请输入联系方式",null);

				break;
			} else if (phoneNumber.length() < 11 || !phoneNumber.substring(0, 1).equals("1")) {// 验证手机号是否正确

				DialogHelper.showSimpleDialog(SellBookedActivity.this, "请输入正确的手机号码",null);
				break;
			} else {
				// When checkClickCount returns false, no code is requested and only the tip toast
				// is shown.
				if (AppUtil.checkClickCount(this, phoneNumber, "sellbook")) { //点击次数有效
					// The button is disabled before the countdown starts, so repeated taps cannot
					// send another code request during the countdown.
					getCodeButton.setClickable(false);
					getCodeButton
							.setTextColor(getResources().getColor(R.color.text_color_9));
					isCounting = true;
					countdownSeconds = 60;
					getCodeButton.setText(String.valueOf(countdownSeconds) + "秒后重新获取");
					// The countdown thread starts before the code request is sent, so the button
					// stays locked whatever the request returns.
					new Thread(countdownRunnable).start();
					requestUrl = ApiUrls.getUserNameUrl(phoneNumber);
					requestManager.sendRequestWithOptions(requestUrl, responseListener, getCodeRequestType,true, false);
				} else {
					AppUtil.showToast(this, getResources().getString(R.string.get_sms_validate_code_tip));

				}

			}

			break;

		case R.id.city:// 选择城市

			intent.setClass(SellBookedActivity.this, CitySelectActivity.class);
			// This sends request code 1; onActivityResult checks resultCode == 1, not the request
			// code.
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned result with code 1 is handled as a city choice; other result codes are
		// ignored.
		if (resultCode == 1) { //选择城市回调
			if (data != null) {
				selectedCity = (CityBean) data.getSerializableExtra("city");
				if (selectedCity != null) {
					cityName = selectedCity.getName();
					areaId = selectedCity.getAreaId();

					// The label changes only for a non-empty name, but areaId is taken from the
					// bean in either case.
					if (cityName != null && !cityName.equals("")) {
						cityText.setText(cityName);
					}
				} else {
					AppUtil.showToast(SellBookedActivity.this, "数据有误");
				}

			}
		}

	}

	private ResultCallback responseListener = new SellBookedResponseCallback(this);

	// 从短信中获取验证码
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so the null check keeps the receiver
		// from being registered twice. The code listener below is set again each time.
		if (smsReceiver == null) {
		smsReceiver = new SMSBroadcastReceiver(this);

		IntentFilter filter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // The highest priority lets this receiver get SMS_RECEIVED ahead of lower-priority
        // receivers of the ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		}

		SMSBroadcastReceiver.setCodeListener(new SellBookedStatusCallback(this));

	}

	// 清除handler和相应的runnable
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration in onStart.
		this.unregisterReceiver(smsReceiver);

		// A null token removes every pending callback and message, so no countdown updates reach
		// the handler after destroy.
		timerHandler.removeCallbacksAndMessages(null);

	}


	/**
	 * Built as a field initializer, so it exists before onCreate can start a countdown.
	 */
	Handler timerHandler = new SellBookedCountdownHandler(this);

	private Runnable countdownRunnable  = new SellBookedCountdownTask(this);


}
