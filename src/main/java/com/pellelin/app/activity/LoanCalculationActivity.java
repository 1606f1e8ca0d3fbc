/*
 * Car loan calculator. The user types a total price in units of 10,000 yuan, picks a loan ratio in
 * tenths (2 to 8) from a bottom wheel dialog, and taps one of three term labels. Calculate checks
 * that the price is present, at most 500, and gives a loan of at least 4. It then sends the loan
 * URL with the price multiplied by 10000. The adText banner slides in and out. Its listener
 * callbacks, a background delay task and LoanCalculationHandler use menuVisible to keep it from
 * reappearing while it is shown.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class LoanCalculationActivity extends AppActivity implements View.OnClickListener, Animation.AnimationListener {
	/**
	 * Passed as the request id, so LoanCalculationCallback receives 1.
	 */
	int requestType = 1;
	Animation slideInAnim;
	Animation slideOutAnim;
	/**
	 * Filled in onCreate with "2" to "8": index 0 holds "2" and index 6 holds "8".
	 */
	String[] scaleOptions = new String[7];
	String priceInput;
	String scale;
	EditText totalPriceInput;
	TextView scaleView;
	TextView adText;
	private HttpClient requestManager;
	private TextView[] termViews = new TextView[3];
	private int[] termIds = new int[]{R.id.first, R.id.second, R.id.third};
	/**
	 * Index into termViews of the highlighted term, always 0, 1 or 2.
	 */
	int selectedIndex = 0;
	/**
	 * False while the banner is showing. Set back to true only when the slide-out animation ends.
	 */
	boolean menuVisible = true;
	private Button calculateButton;

	private ResultCallback responseListener = new LoanCalculationCallback(this);
	@SuppressLint("HandlerLeak")
	final Handler handler = new LoanCalculationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_calculation);
		for (int i = 0; i < 7; ++i) {
			scaleOptions[i] = String.valueOf(i + 2);
		}
		requestManager = new HttpClient(this);
		setTitleText(getResources().getString(R.string.car_loan_calculation));
		setLeftButtonVisible(true);
		scaleView = (TextView) findViewById(R.id.loan_scale);
		scaleView.setOnClickListener(this);
		// The default ratio is 8 tenths, which matches the wheel's last option.
		scale = "8";
		scaleView.setText(scale + "成");
		for (int i = 0; i < termIds.length; ++i) {
			termViews[i] = (TextView) findViewById(termIds[i]);
			termViews[i].setOnClickListener(this);
		}
		highlightTerm(selectedIndex);
		calculateButton = (Button) findViewById(R.id.calculation);
		calculateButton.setOnClickListener(this);
		adText = (TextView) findViewById(R.id.ad_text);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.menu_topbottom_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.menu_topbottom_out);
		slideInAnim.setAnimationListener(this);
		slideOutAnim.setAnimationListener(this);
		totalPriceInput = (EditText) findViewById(R.id.total_price);
		totalPriceInput.addTextChangedListener(new LoanAmountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.loan_scale:
				final Dialog priceD = new Dialog(this, R.style.ActionSheet);
				View view = getLayoutInflater().inflate(R.layout.dialog_condition, null);
				WheelView first = (WheelView) view.findViewById(R.id.first);
				Button confirmButton = (Button) view.findViewById(R.id.btn_ok);
				TextView title = (TextView) view.findViewById(R.id.title);
				title.setText("贷款比例");
				// The confirm listener receives the dialog and wheel so that it can read the
				// chosen option and dismiss the dialog.
				confirmButton.setOnClickListener(new PriceWheelConfirmListener(this, priceD, first));
				first.setCenterDrawable(getResources().getDrawable(R.drawable.weel_value));
				first.setVisibleItems(5);
				ArrayWheelAdapter<String> priceAdapter = new ArrayWheelAdapter<String>(this, scaleOptions);
				priceAdapter.setTextColor(Color.GRAY);
				priceAdapter.setSelectedTextColor(Color.BLACK);
				priceAdapter.setTextSize(16);
				priceAdapter.setTextBold(false);
				first.setViewAdapter(priceAdapter);
				// The wheel always opens on "8", the last option, whatever ratio is currently
				// chosen.
				first.setCurrentItem(scaleOptions.length - 1);
				priceD.setContentView(view);
				Window window = priceD.getWindow();
				WindowManager.LayoutParams p = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);
				// The dialog is pinned to the bottom edge and stretched to the full screen width.
				p.width = AppUtil.getScreenWidth(this);
				window.setAttributes(p);
				priceD.show();
				break;
			case R.id.first:
				selectedIndex = 0;
				highlightTerm(selectedIndex);
				break;
			case R.id.second:
				selectedIndex = 1;
				highlightTerm(selectedIndex);
				break;
			case R.id.third:
				selectedIndex = 2;
				highlightTerm(selectedIndex);
				break;
			case R.id.calculation:
				priceInput = totalPriceInput.getText().toString();
				if (priceInput.equals("")) {
					DialogHelper.showSimpleDialog(LoanCalculationActivity.this,"请输入贷款金额",null);
				} else {
					// A non-numeric string such as "." makes Double.valueOf throw.
					Double totalPrice = Double.valueOf(priceInput);
					// Prices above 500 show the loan_ad_text dialog instead of calculating.
					if (totalPrice > 500) {
						DialogHelper.showSimpleDialog(LoanCalculationActivity.this,getResources().getString(R.string.loan_ad_text), null);
					} else {
						Integer integer = Integer.valueOf(scale);
						// Loan amount = price × ratio / 10. A price of 5 at ratio 8 gives 4.0 and
						// passes. A price of 4 at ratio 8 gives 3.2 and is rejected.
						if (((totalPrice * (integer.intValue())) / 10) < 4) {
							DialogHelper.showSimpleDialog(LoanCalculationActivity.this,"贷款总额不能低于4万元", null);
						} else {
							// The price is converted to yuan, so 20 becomes 200000.0. The ratio is
							// sent as its digit string.
							String position = ApiUrls.getLoanUrl(totalPrice * 10000, scale);
							requestManager.sendRequestWithOptions(position, responseListener, requestType, true, false);
						}
					}
				}
				break;
		}
	}

	/**
	 * 横幅滑入前调用：横幅显示期间不再重复弹出，滑出结束后复位
	 */
	void backFirstPage() {
		menuVisible = false;
	}

	/**
	 * Every label is reset to text_color_6 before the chosen one gets logout_color, so exactly one
	 * term stays highlighted.
	 */
	private void highlightTerm(int index) {
		for (int i = 0; i < termViews.length; ++i) {
			termViews[i].setTextColor(getResources().getColor(R.color.text_color_6));
		}
		termViews[index].setTextColor(getResources().getColor(R.color.logout_color));
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// equals on Animation compares identity here. At the end of the slide-in, the delay task
		// starts on a new thread. At the end of the slide-out, the banner is hidden and
		// menuVisible is restored.
		if (animation.equals(slideInAnim)) {
			adText.clearAnimation();
			new Thread(new LoanCalculationDelayTask(this)).start();
			LogUtil.info("2", "2");
		} else if (animation.equals(slideOutAnim)) {
			adText.clearAnimation();
			adText.setVisibility(View.GONE);
			menuVisible = true;
			LogUtil.info("4", "4");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
