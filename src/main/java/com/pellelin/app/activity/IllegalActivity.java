/*
 * Runs the input form for a vehicle violation query: car type, city, plate prefix and number,
 * engine number, flag code, phone number and an optional SMS code. One boolean flag per input
 * records its validity, and updateSubmitState combines the flags into the submit button's selected
 * state. Values come from three places. An earlier query can arrive as an intent extra, the car
 * model and city pickers return through onActivityResult (request codes 50 and 51), and network
 * replies reach onResult tagged 1001 (SMS code request), 1002 (code check) or 1003 (city list
 * download). applyCityRules reshapes the engine and flag fields for the chosen city, and
 * goToDetail packs the inputs into a bean for the detail screen.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.SMSBroadcastReceiver;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalProvinceBean;
import com.pellelin.app.bean.IllegalSelectConditionBean;
import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PhoneMaskTransformation;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.util.SmsCountDownTimer;
import com.pellelin.app.widget.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 违章查询输入页面
 */
public class IllegalActivity extends AppActivity implements View.OnClickListener,
        ResultCallback {

	private ScrollView parentScroll;
	private RelativeLayout carModelLayout;
	private TextView carModelText;
	private RelativeLayout cityLayout;
	private TextView cityText;
	private LinearLayout validateCodeLayout;
	private HttpClient requester;
	private SmsCountDownTimer countDownTimer;
	TextView licensePrefixText;
	private EditText carNumberEdit;
	private EditText engineNumberEdit;
	private EditText carFlagCodeEdit;
	private EditText phoneNumberEdit;
	private Button submitButton;
	private RelativeLayout engineLayout, flagLayout;
	private View engineLine, flagLine;
	private ImageView expandImage;
	private Button getCodeButton;
	EditText smsCodeEdit;
	/**
	 * Two-digit car type code, "01" by default. getCarLevelText reads it as a 1-based index into
	 * the level array, and goToDetail sends its second character minus one.
	 */
	private String carType = "";
	private String provinceName = "";
	String cityName = "";
	String savedPhone;
	/**
	 * Read from the intent and passed unchanged to the detail screen, together with
	 * editCarNumberKey.
	 */
	private boolean editMode = false;
	/**
	 * Id returned by a successful 1001 reply; the code check URL needs it, so a 1002 request only
	 * makes sense after a 1001 success.
	 */
	private String smsUid;
	/**
	 * Phone number captured when the code was requested, so the click count is recorded against
	 * that number even if the field is edited before the reply arrives.
	 */
	private String smsPhone;
	/**
	 * Full plate of the query being edited; it stays empty for a new query.
	 */
	private String editCarNumberKey = "";
	/**
	 * The next seven flags feed updateSubmitState and the submit checks. Package-visible ones are
	 * also set by helper listeners through the static accessors below.
	 */
	private boolean carModelSelected = false;
	boolean licensePrefixSelected = false;
	private boolean citySelected = false;
	boolean carNumberValid = false;
	boolean engineValid = false;
	boolean flagValid = false;
	boolean phoneValid = false;
	/**
	 * When false, the matching validity flag is ignored. applyCityRules sets it to false when the
	 * city gives no length for that field.
	 */
	private boolean engineRequired = true;
	private boolean flagRequired = true;

	/**
	 * City whose engine and flag rules are applied; it is stored in the bean sent to the detail
	 * screen.
	 */
	private IllegalCityBean selectedCity;

	/**
	 * Replaced on every showProvincePopup call, so it always refers to the most recently shown
	 * popup.
	 */
	PopupWindow provincePopup;

	private SMSBroadcastReceiver smsReceiver;

	/**
	 * Earlier query passed in for editing; null for a new query.
	 */
	IllegalConditionResultBean conditionResult;

	/**
	 * Loaded on first use by getCarLevelText and then reused.
	 */
	private String[] carLevels;

	// Accessors used by the helper listeners in this package.
	static IllegalProvinceBean findProvinceOf(IllegalActivity activity, String cityName) {
		return activity.findProvince(cityName);
	}

	/**
	 * Marks one input as valid or not: 0 engine number, 1 flag code, 2 car number.
	 */
	static void setInputValid(IllegalActivity activity, int field, boolean valid) {
		// Field codes 0, 1 and 2 match the last argument of each InputValidationWatcher built in
		// this class. Any other code is ignored.
		switch (field) {
		case 0:
			activity.engineValid = valid;
			break;
		case 1:
			activity.flagValid = valid;
			break;
		case 2:
			activity.carNumberValid = valid;
			break;
		default:
			break;
		}
	}

	static void applyCityRulesOf(IllegalActivity activity, IllegalCityBean bean) {
		activity.applyCityRules(bean);
	}

	static void setCodeButtonStateOf(IllegalActivity activity, boolean ableToGet, boolean codeSent) {
		activity.setCodeButtonState(ableToGet, codeSent);
	}

	/**
	 * Always returns true after setting the flag.
	 */
	static boolean markLicensePrefixSelected(IllegalActivity activity) {
		activity.licensePrefixSelected = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be looked up after the layout is set; every findViewById below depends on
		// this call.
		setContentView(R.layout.activity_illegal_select);
		applyTitleStyle(getString(R.string.illegal_activity_title),
				getResources().getColor(R.color.text_color_3), Gravity.CENTER,
				false, null, 0, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		parentScroll = (ScrollView) findViewById(R.id.illegal_parent);
		parentScroll.setVerticalScrollBarEnabled(false);
		carModelText = (TextView) findViewById(R.id.illegal_car_model_text);
		cityText = (TextView) findViewById(R.id.illegal_city_text);
		licensePrefixText = (TextView) findViewById(R.id.text_car_license_text);
		expandImage = (ImageView) findViewById(R.id.expend_image);
		// Default plate prefix until a city or popup choice replaces it.
		licensePrefixText.setText("京");
		licensePrefixText.setOnClickListener(this);
		expandImage.setOnTouchListener(new ForwardTouchListener(this));
		carNumberEdit = (EditText) findViewById(R.id.car_number_edit);
		engineNumberEdit = (EditText) findViewById(R.id.engine_number_edit);
		carFlagCodeEdit = (EditText) findViewById(R.id.car_flag_code_edit);
		phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit);
		carModelLayout = (RelativeLayout) findViewById(R.id.illegal_car_model);
		carModelLayout.setOnClickListener(this);
		cityLayout = (RelativeLayout) findViewById(R.id.illegal_city_select);
		cityLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.illegal_getup);
		submitButton.setOnClickListener(this);
		engineLayout = (RelativeLayout) findViewById(R.id.engine_layout);
		flagLayout = (RelativeLayout) findViewById(R.id.flag_layout);
		engineLine = findViewById(R.id.engine_line);
		flagLine = findViewById(R.id.flag_line);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(this);
		validateCodeLayout = (LinearLayout) findViewById(R.id.validate_code_layout);
		smsCodeEdit = (EditText) findViewById(R.id.code);
		requester = new HttpClient(this);
		// The code button starts disabled and grey; setCodeButtonState or listeners enable it
		// later.
		getCodeButton.setEnabled(false);
		getCodeButton.setSelected(false);
		getCodeButton.setTextColor(getResources().getColor(R.color.text_color_9));
		submitButton.setSelected(false);

		// One transformation instance is shared by the three vehicle fields.
		PhoneMaskTransformation phoneMaskTransformation = new PhoneMaskTransformation(
				Objects.requireNonNull(new AppUtil()));
		carNumberEdit.setTransformationMethod(phoneMaskTransformation);
		engineNumberEdit.setTransformationMethod(phoneMaskTransformation);
		carFlagCodeEdit.setTransformationMethod(phoneMaskTransformation);

		// The plate body must be six characters: one letter or underscore, then five letters,
		// digits or underscores. The trailing 2, 0 and 1 select the flag that setInputValid
		// updates.
		carNumberEdit.addTextChangedListener(new InputValidationWatcher(this, 6, 6, "[a-z_A-Z]{1}[a-z_A-Z_0-9]{5}", 2));
		engineNumberEdit.addTextChangedListener(new InputValidationWatcher(this, 7, 20, "", 0));
		carFlagCodeEdit.addTextChangedListener(new InputValidationWatcher(this, 17, 17, "", 1));
		flagRequired = true;

		engineRequired = true;

		Pattern pattern = Pattern.compile("[1][1234567890]\\d{9}");
		savedPhone = AppUtil.getPhoneNumber(this);
		// Edit mode: every input is refilled from the earlier query and its flags are set true
		// directly, because the restored values are treated as already valid.
		conditionResult = (IllegalConditionResultBean) getIntent().getSerializableExtra("illegal_history_list");
		editMode = getIntent().getBooleanExtra("illegal_condition_edit", false);
		
		if (conditionResult != null) {
			carModelText.setTextColor(getResources().getColor(R.color.theme_orange));
			carModelText.setText(getCarLevelText(conditionResult.getCondition().getCarType()));
			carType = conditionResult.getCondition().getCarType();
			carModelSelected = true;

			cityText.setTextColor(getResources().getColor(R.color.theme_orange));
			// The display drops "市", but cityName keeps the full name, which is what gets sent on.
			cityText.setText(conditionResult.getCondition().getCityName().replace("市", ""));
			provinceName = conditionResult.getCondition().getProvince();
			cityName = conditionResult.getCondition().getCityName();
			citySelected = true;
			selectedCity = conditionResult.getCityBean();
			applyCityRules(selectedCity);

			editCarNumberKey = conditionResult.getCondition().getShopSign();
			// The stored plate splits into prefix and body. For example, "京A12345" gives "京" and
			// "A12345". This needs a non-empty shop sign.
			licensePrefixText.setText(conditionResult.getCondition().getShopSign().substring(0,1));
			licensePrefixSelected = true;
			carNumberEdit.setText(conditionResult.getCondition().getShopSign().substring(1));
			carNumberValid = true;
			if (TextUtils.isEmpty(conditionResult.getCondition().getEngineNo())) {
				setEngineVisible(false);
			} else {
				setEngineVisible(true);
				engineNumberEdit.setText(conditionResult.getCondition().getEngineNo());
			}

			// Set to true even when the engine field is hidden; updateSubmitState only consults it
			// while engineRequired is true.
			engineValid = true;
			if (TextUtils.isEmpty(conditionResult.getCondition().getVoitureNo())) {
				setFlagVisible(false);
			} else {
				setFlagVisible(true);
				carFlagCodeEdit.setText(conditionResult.getCondition().getVoitureNo());
			}
			flagValid = true;
			if(!TextUtils.isEmpty(conditionResult.getPhoneNumber())) {
				phoneNumberEdit.setText(conditionResult.getPhoneNumber());
				phoneValid = true;
				// A restored phone counts as already verified, so the code button is disabled and
				// the code hint switches to the validated text.
				setCodeButtonState(false, true);
			}
			// The watcher is added after the text is restored, so the restore itself does not pass
			// through it.
			phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this, pattern));
		} else {
			// New query: car type defaults to "01", and the city comes from
			// RegionConfig.defaultArea when that is set.
			carModelText.setTextColor(getResources().getColor(R.color.theme_orange));
			carType = "01";
			carModelText.setText(getCarLevelText(carType));
			carModelSelected = true;

			if (!TextUtils.isEmpty(RegionConfig.defaultArea)) {
				cityText.setTextColor(getResources().getColor(R.color.theme_orange));
				cityText.setText(RegionConfig.defaultArea);
				cityName = RegionConfig.defaultArea;
				// The cached city list is searched for the default area. On a match, cityName
				// becomes the province's first city and that city's rules are applied.
				// citySelected is set even without a match.
				IllegalProvinceBean province = findProvince(cityName);
				if (province != null) {
					cityName = province.getListCity().get(0).getCityName();
					licensePrefixText.setText(province.getProvinceAbbr());
					licensePrefixSelected = true;
					applyCityRules(province.getListCity().get(0));
				}
				citySelected = true;
			}
			phoneNumberEdit.addTextChangedListener(new PatternTextWatcher(this,pattern));
		}
		
		// Runs only when the phone field is still empty. A saved number is filled in and locked,
		// with the code UI hidden; otherwise the field stays editable and the code UI is shown.
		if(TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
			if (!TextUtils.isEmpty(savedPhone)) {
				phoneNumberEdit.setText(savedPhone);
				setPhoneInputState(false);
			} else{
				phoneNumberEdit.setText("");
				setPhoneInputState(true);
			}
		}

		updateSubmitState();
		// The city list is downloaded only when no cached copy exists; onResult handles the reply
		// under action 1003.
		if (TextUtils.isEmpty(PrefsHelper.getString(this, "illegal_list_city"))) {
			String url = ApiUrls.getViolationAreaUrl();
			requester.downloadWithDialog(url, this, 1003);
		}
	}

	/**
	 * Example: with engineRequired false, engineValid false and every other flag true, engineOk
	 * becomes true and the button is selected. Selection only marks readiness; onClick still
	 * accepts taps on an unselected button.
	 */
	final void updateSubmitState() {
		boolean engineOk = engineRequired ? engineValid : true;
		boolean flagOk = flagRequired ? flagValid : true;
		if (engineOk && flagOk && carModelSelected
				&& licensePrefixSelected && citySelected
				&& carNumberValid && phoneValid) {
			submitButton.setSelected(true);
		} else {
			submitButton.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.illegal_car_model:
			Intent carModelIntent = new Intent(IllegalActivity.this,
					IllegalItemSelect.class);
			carModelIntent.putExtra("car_model_select", carType);
			// Request code 50 is matched in onActivityResult, and the current carType is passed so
			// the picker can show it.
			startActivityForResult(carModelIntent, 50);
			break;
		case R.id.illegal_city_select:
			Intent intent = new Intent(IllegalActivity.this, IllegalCityActivity.class);
			intent.putExtra("car_province_select", provinceName);
			intent.putExtra("car_city_select", cityName);
			// Request code 51; the picker returns both a province bean and a city bean.
			startActivityForResult(intent, 51);
			break;
		case R.id.text_car_license_text:
			showProvincePopup();
			break;
		case R.id.get_code:
			// Requesting a code needs a phone number of 11 digits beginning with 1.
			// checkClickCount rate-limits requests per number. The countdown starts before the
			// request is sent, and onResult resets it if the request fails.
			Pattern pattern = Pattern.compile("[1][1234567890]\\d{9}");
			if (TextUtils.isEmpty(phoneNumberEdit.getText().toString()) ||
					!pattern.matcher(phoneNumberEdit.getText().toString()).find()) {
				DialogHelper.showSimpleDialog(IllegalActivity.this,
						getResources()
								.getString(R.string.illegal_phone_number_edit_tip),
						null);
				return;
			}
			if (AppUtil.checkClickCount(this, phoneNumberEdit.getText().toString(), "illegalsms")) {
				smsPhone = phoneNumberEdit.getText().toString();
				countDownTimer = new SmsCountDownTimer(getCodeButton,
						getResources().getString(R.string.illegal_sms_count),
						getResources().getString(R.string.illegal_get_sms_code));
				countDownTimer.start();
				String url = ApiUrls.getUserNameUrl(phoneNumberEdit.getText().toString());
				requester.sendRequestWithOptions(url, this, 1001, true, false);
			} else {
				AppUtil.showToast(this, getResources().getString(R.string.get_sms_validate_code_tip));
			}
			break;
		case R.id.illegal_getup:
			AppUtil.hideKeyboard(v);
			// When the button is not selected, the inputs are checked in a fixed order, and the
			// first failure shows its toast and stops the submit. The phone message depends on
			// whether the field is empty or only malformed.
			if (!submitButton.isSelected()) {
				boolean engineOk = engineRequired ? engineValid : true;
				boolean flagOk = flagRequired ? flagValid : true;
				if (!carModelSelected) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_car_model_hint));
					return;
				}
				if(!citySelected) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_car_select_city_hint));
					return;
				}
				if (!licensePrefixSelected) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_linsence_error_tip));
					return;
				}
				if(!carNumberValid) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_carnumber_error_tip));
					return;
				}
				if(!engineOk) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_engine_error_tip));
					return;
				}
				if(!flagOk) {
					AppUtil.showToast(this,getResources().getString(R.string.illegal_flagcode_error_tip));
					return;
				}
				if(!phoneValid) {
					if(!TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
						AppUtil.showToast(this,getResources().getString(R.string.illegal_phone_number_edit_tip));
						return;
					} else {
						AppUtil.showToast(this,getResources().getString(R.string.illegal_phone_number));
						return;
					}
				}
			}
			// A selected code button means a code is expected, so submitting with an empty code
			// field is refused.
			if(!TextUtils.isEmpty(phoneNumberEdit.getText().toString())
					&& TextUtils.isEmpty(smsCodeEdit.getText().toString())
					&& (getCodeButton.isSelected() ||
					(getCodeButton.getVisibility() == View.VISIBLE && getCodeButton.isSelected()))) {
				AppUtil.showToast(IllegalActivity.this, getResources().getString(R.string.illegal_validate_sms_code_tip));
				return;
			}
			// Three routes. An empty phone goes straight to the detail screen. A selected code
			// button sends the code for checking (1002), and onResult opens the detail screen on
			// success. Any other case, such as a locked saved phone, also goes straight to the
			// detail screen.
			if (TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
				goToDetail();
				if(countDownTimer != null) {
					countDownTimer.cancel();
					// The countdown is cancelled and then finished by hand, so the button is reset
					// at once instead of waiting for the timer.
					countDownTimer.onFinish();
				}
			} else if (getCodeButton.isSelected() ||
					(getCodeButton.getVisibility() == View.VISIBLE
					&& getCodeButton.isSelected())) {
				String url = ApiUrls.getSmsVerifyUrl(smsUid, smsCodeEdit.getText().toString());
				requester.sendRequestWithOptions(url, this, 1002, true, false);
			} else {
				goToDetail();
				if(countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer.onFinish();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent skips both branches and super.onActivityResult as well.
		if (data != null) {
			switch (requestCode) {
			case 50:
				if (Activity.RESULT_OK == resultCode) {
					carModelText.setText(data.getStringExtra("car_level_text"));
					carModelText.setTextColor(getResources().getColor(R.color.theme_orange));
					carType = data.getStringExtra("car_level_position");
					carModelSelected = true;
					updateSubmitState();
				}
				break;
			case 51:
				if (Activity.RESULT_OK == resultCode) {
					cityText.setTextColor(getResources().getColor(R.color.theme_orange));
					IllegalProvinceBean province = (IllegalProvinceBean) data.getSerializableExtra("select_province_result");
					selectedCity = (IllegalCityBean) data.getSerializableExtra("select_city_result");
					// Needs both extras to be present; the city name is shown without "市" but
					// stored in full.
					cityText.setText(selectedCity.getCityName().replace("市", ""));
					provinceName = province.getProvinceName();
					cityName = selectedCity.getCityName();
					licensePrefixText.setText(province.getProvinceAbbr());
					citySelected = true;
					licensePrefixSelected = true;
					// This can reject the city if it is unsupported; the prefix and selection
					// flags are already set by then.
					applyCityRules(selectedCity);
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Hiding the field also clears it, so goToDetail sends an empty engine number for cities that
	 * don't need one.
	 */
	private void setEngineVisible(boolean isVisible) {
		engineLayout.setVisibility(isVisible? View.VISIBLE : View.GONE);
		engineLine.setVisibility(isVisible? View.VISIBLE : View.GONE);
		if(!isVisible) {
			engineNumberEdit.setText("");
		}
	}

	/**
	 * Same as setEngineVisible, but for the flag code field and its divider.
	 */
	private void setFlagVisible(boolean isVisible) {
		flagLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		flagLine.setVisibility(isVisible? View.VISIBLE : View.GONE);
		if(!isVisible) {
			carFlagCodeEdit.setText("");
		}
	}

	/**
	 * Show PopupWindows which contains the provinces
	 */
	private void showProvincePopup() {
		// A fresh view is inflated on each call, and each province TextView is paired with its
		// string resource.
		View contentView = getLayoutInflater().inflate(R.layout.view_illegal_popwindow, null);
		Map<TextView, String> textViewMap = new HashMap<>();
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_beijing), getString(R.string.beijing));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_shanghai), getString(R.string.shanghaishi));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_zhejiang), getString(R.string.zhejiang));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_jiangsu), getString(R.string.jiangsu));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_guangdong), getString(R.string.guangdong));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_shandong), getString(R.string.shandong));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_shanxisheng), getString(R.string.shanxisheng));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_hebei), getString(R.string.hebei));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_henan), getString(R.string.henan));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_sichuan), getString(R.string.sichuan));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_chongqing), getString(R.string.chongqing));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_liaoning), getString(R.string.liaoning));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_jilin), getString(R.string.jilin));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_heilongjiang), getString(R.string.heilongjiang));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_anhui), getString(R.string.anhui));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_hunan), getString(R.string.hunan));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_hubei), getString(R.string.hubei));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_jiangxi), getString(R.string.jiangxi));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_fujian), getString(R.string.fujian));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_shanxi), getString(R.string.shanxi));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_gansu), getString(R.string.gansu));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_ningxia), getString(R.string.ningxia));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_neimenggu), getString(R.string.neimenggu));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_tianjin), getString(R.string.tianjin));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_guizhou), getString(R.string.guizhou));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_yunnan), getString(R.string.yunnan));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_guangxi), getString(R.string.guangxi));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_hainan), getString(R.string.hainan));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_qinghai), getString(R.string.qinghai));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_xinjiang), getString(R.string.xinjiang));
		textViewMap.put((TextView) contentView.findViewById(R.id.tv_illegal_xizang), getString(R.string.xizang));

		for (Map.Entry<TextView, String> entry : textViewMap.entrySet()) {
			TextView textView = entry.getKey();
			String text = entry.getValue();
			// Each listener gets the string mapped to its TextView.
			textView.setOnClickListener(new ProvinceSelectClickListener(this,text));
		}

		// showPopUpWindow

		provincePopup = DialogUtils.showPopupWindow(this, licensePrefixText,
				contentView, true);
	}

	@Override
	public final void onResult(int action, String state, Object result) {
		if (action == 1001) {
			if (FilterOptions.successCode.equals(state)) {
				// On success, the id is read from result.smsUid and the click is counted only now,
				// so failed requests do not use up the rate limit.
				String id = JSON.parseObject(result.toString()).getJSONObject("result").getString("smsUid").toString();
				smsUid = id;
				AppUtil.recordClickCount(this, smsPhone, "illegalsms");
			} else if (result != null) {
				JSONObject json = JSON.parseObject(result.toString());

				if (json != null) {
					int errorCode = 0;
					// A missing or non-numeric errorCode stays 0 and falls to the default branch,
					// which shows errorMsg or a generic failure toast.
					try {errorCode = Integer.parseInt(json.getString("errorCode"));}catch(Exception e) {}
					String msg = json.getString("errorMsg");

					switch (errorCode) {
					case 105:
						AppUtil.showToast(IllegalActivity.this, getResources().getString(R.string.get_sms_validate_code_tip));
						break;
					default:
						if (!TextUtils.isEmpty(msg)) {
							AppUtil.showToast(IllegalActivity.this, msg);
						} else {
							AppUtil.showToast(IllegalActivity.this, getResources().getString(R.string.fail_tip));
						}
						break;
					}
					// The countdown is reset after an error reply, so the user can ask again at
					// once.
					if(countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer.onFinish();
					}
				}
			} else {
				// A non-success reply with no body shows the generic failure toast, and the
				// countdown keeps running.
				AppUtil.showToast(IllegalActivity.this, getResources().getString(R.string.fail_tip));
			}
		} else if (action == 1002) {
			if (FilterOptions.successCode.equals(state)) {
				goToDetail();
			} else {
				// Any non-success state is reported as a wrong code; the user stays on the form.
				AppUtil.showToast(IllegalActivity.this, getResources().getString(R.string.illegal_sms_code_error));
			}
		} else if (action == 1003) {
			if (FilterOptions.successCode.equals(state)) {
				// The parsed list is cached only when it is non-empty. Message 2 is sent to the
				// handler after any successful download, even an empty one.
				provinces = IllegalCityActivity.parseProvinces(result.toString());
				if (provinces == null || provinces.size() == 0) {
					// do nothing
				} else {
					PrefsHelper.saveString(this, "illegal_list_city",
							com.alibaba.fastjson.JSON.toJSONString(provinces));
				}
				handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * The receiver is rebuilt on every start. Unregistering the previous one first stops two
	 * receivers from staying registered after repeated onStart calls.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// Maximum priority on the SMS received filter.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, intentFilter);
		// The code listener is set statically on the receiver class and is replaced on every
		// start.
		SMSBroadcastReceiver.setCodeListener(new SelectedTextListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the last receiver created in onStart.
		unregisterReceiver(smsReceiver);
	}

	private String getCarLevelText(String carType) {
		if(carLevels == null) {
			carLevels = getResources().getStringArray(R.array.illegal_car_level);
		}
		// Example: "01" gives index 0, the first level text. A non-numeric code throws
		// NumberFormatException, and "00" gives index -1.
		return carLevels[Integer.parseInt(carType) - 1];
	}

	/**
	 * Enabled and selected always move together, and the button text turns orange when enabled and
	 * grey when disabled. The code field and its hint change only when codeSent is true.
	 */
	private void setCodeButtonState(boolean ableToGet, boolean codeSent) {
		getCodeButton.setEnabled(ableToGet);
		getCodeButton.setSelected(ableToGet);
		if(codeSent) {
			smsCodeEdit.setEnabled(ableToGet);
		}
		if(!ableToGet) {
			getCodeButton.setTextColor(getResources().getColor(R.color.text_color_9));
			if (codeSent) {
				smsCodeEdit.setHint(getString(R.string.illegal_sms_validated_tip));
			}
		} else {
			getCodeButton.setTextColor(getResources().getColor(R.color.theme_orange));
			if (codeSent) {
				smsCodeEdit.setHint(getString(R.string.input_verified_code));
			}
		}
	}

	private void applyCityRules(IllegalCityBean bean) {
		// Stores the city first, so the saved query carries the rules it follows even when the
		// city turns out to be unsupported.
		selectedCity = bean; // the query is saved with the city whose rules it follows
		// Only a value equal to "true", ignoring case, counts as supported.
		if (Boolean.parseBoolean(bean.getIsSupport())) {
			// Engine rule from getEin: empty hides the field and makes it optional; "1" asks for
			// the full number; any other number n shows n in the hint and builds the watcher with
			// n and 20. A non-numeric value throws NumberFormatException.
			if (!TextUtils.isEmpty(bean.getEin())
					&& Integer.parseInt(bean.getEin()) == 1) {
				setEngineVisible(true);
				engineNumberEdit.setHint(getResources()
						.getString(R.string.illegal_engine_all_tip));
				engineNumberEdit
						.addTextChangedListener(new InputValidationWatcher(this, 7, 20, "",0));
				engineRequired = true;
			} else if (!TextUtils.isEmpty(bean.getEin())
					&& Integer.parseInt(bean.getEin()) != 1) {
				setEngineVisible(true);
				engineNumberEdit
						.setHint(String.format(getResources().getString(
								R.string.illegal_engine_tip), bean.getEin()));
				engineNumberEdit
						.addTextChangedListener(new InputValidationWatcher(this, Integer.parseInt(bean.getEin()), 20, "",0));
				engineRequired = true;
			} else if (TextUtils.isEmpty(bean.getEin())) {
				setEngineVisible(false);
				engineRequired = false;
			}
			// Flag rule from getVin: "17" asks for the full code, another number n shows n in the
			// hint and builds the watcher with n and 17, and empty hides the field and makes it
			// optional.
			if (!TextUtils.isEmpty(bean.getVin())
					&& Integer.parseInt(bean.getVin()) == 17) {
				setFlagVisible(true);
				carFlagCodeEdit.setHint(getResources().getString(
						R.string.illegal_flag_all_tip));
				carFlagCodeEdit.addTextChangedListener(new InputValidationWatcher(this, 17, 17, "",1));
				flagRequired = true;
			} else if (!TextUtils.isEmpty(bean.getVin())
					&& Integer.parseInt(bean.getVin()) != 17) {
				setFlagVisible(true);
				carFlagCodeEdit.setHint(String.format(getResources()
						.getString(R.string.illegal_flag_tip), bean.getVin()));
				carFlagCodeEdit
						.addTextChangedListener(new InputValidationWatcher(this,Integer.parseInt(bean.getVin()), 17, "",1));
				flagRequired = true;
			} else if (TextUtils.isEmpty(bean.getVin())) {
				setFlagVisible(false);
				flagRequired = false;
			}

			updateSubmitState();
		} else {
			// Unsupported city: the city text falls back to the hint and a dialog offers to reopen
			// city selection. The submit state is not recomputed here.
			cityText.setText(getResources().getString(R.string.illegal_car_select_city_hint));
			DialogHelper.showSimpleDialog(
					IllegalActivity.this,
					getResources().getString(R.string.illegal_reset_choose_city_tip),
					new OpenCitySelectListener(this));
		}
	}

	/**
	 * One switch shows or hides the code button and code row, and sets whether the phone field can
	 * be edited.
	 */
	private void setPhoneInputState(boolean enable) {
		getCodeButton.setVisibility(enable ? View.VISIBLE : View.GONE);
		validateCodeLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
		phoneNumberEdit.setEnabled(enable);
	}

	private void goToDetail() {
		// The query parameters go to ApiCodes.illegalQueryPath only for a logged-in user with a
		// stored phone. Example: carType "02" gives vehicleTypeCode 1, and prefix "京" with body
		// "a12345" gives plateNo "京A12345".
		if (AppUtil.isLoggedIn(this)
				&& !TextUtils.isEmpty(AppUtil
						.getPhoneNumber(this))) {
			String params = "&vehicleTypeCode="
					+ (Integer.parseInt(carType.substring(1)) - 1)
					+ "&plateNo="
					+ licensePrefixText.getText().toString().trim()
					+ carNumberEdit.getText().toString().toUpperCase().trim()
					+ "&engineNo="
					+ engineNumberEdit.getText().toString().toUpperCase()
							.trim()
					+ "&vin="
					+ carFlagCodeEdit.getText().toString().trim() + "&remark="
					+ "" + "&keyword=";
			AppUtil.sendAppRequest(IllegalActivity.this,
					ApiCodes.illegalQueryPath, AppUtil.getPhoneNumber(this),
					"", params);
		}

		// The detail screen opens in every case, whether or not the request above was sent.
		Intent intent = new Intent(IllegalActivity.this,
				IllegalSelectDetail.class);
		// The plate and engine number are upper-cased, the flag code keeps its case, and the phone
		// is trimmed.
		IllegalConditionResultBean bean = new IllegalConditionResultBean(
				new IllegalSelectConditionBean(carType, provinceName, cityName,
						licensePrefixText.getText().toString().trim()
								+ carNumberEdit.getText().toString()
										.toUpperCase().trim(), engineNumberEdit
								.getText().toString().toUpperCase().trim(),
						carFlagCodeEdit.getText().toString().trim()),
				phoneNumberEdit.getText().toString().trim(), null, selectedCity);
		intent.putExtra("url_parameters", bean);
		intent.putExtra("illegal_condition_edit", editMode);
		intent.putExtra("illegal_edit_key_carnumber", editCarNumberKey);
		startActivity(intent);
	}

	/**
	 * Created once per activity; it receives the message sent after a city list download.
	 */
	private Handler handler = new ProvinceHandler(this);

	/**
	 * Last downloaded province list, kept after a 1003 reply.
	 */
	private List<IllegalProvinceBean> provinces;

	/**
	 * Parses the cached list on each call and returns the first province whose first city's name
	 * contains cityName. It returns null when the cache is empty or nothing matches. Example:
	 * cityName "北京" matches a province whose first city is "北京市".
	 */
	private IllegalProvinceBean findProvince(String cityName) {
		String cityListJson = PrefsHelper.getString(this, "illegal_list_city");
		if (!TextUtils.isEmpty(cityListJson)) {
			List<IllegalProvinceBean> provinces = JSON.parseArray(
					cityListJson, IllegalProvinceBean.class);

			for (IllegalProvinceBean illegalProvinceBean : provinces) {
				if (illegalProvinceBean.getListCity().get(0).getCityName()
						.contains(cityName)) {
					return illegalProvinceBean;
				}
			}
		}
		return null;
	}
}
