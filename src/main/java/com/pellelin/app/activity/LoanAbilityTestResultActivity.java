/*
 * Shows loan-ability evaluation results. onCreate reads six answers from the intent and sends the
 * credit request (type 0) before the views are bound. All replies go to LoanAbilityResultCallback,
 * which receives the type as its request id. Type 1 asks for cars priced from 0 up to totalPrice,
 * sorted by total price descending and limited to the stored city. The retest, retry, footer and
 * item listeners are separate classes built with this activity.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.LoanResultAdapter;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评估结果
 *
 */
public class LoanAbilityTestResultActivity extends AppActivity {
	/**
	 * Backing list of resultAdapter. It starts empty and is filled outside this class.
	 */
	List<GridViewCarInfoBean> cars = new ArrayList<GridViewCarInfoBean>();
	View.OnClickListener retestClickListener = new TestAgainClickListener(this);

	private ResultCallback responseListener = new LoanAbilityResultCallback(this);

	View.OnClickListener resultClickListener = new LoanAbilityRetryClickListener(this);

	TextView loanAmountView;
	LinearLayout emptyLayout;
	private String age;
	private String education;
	private String marriage;
	private String housing;
	private String income;
	private String career;
	/**
	 * Upper bound of the type 1 price query, so it must be set before requestResult(1) runs.
	 */
	Double totalPrice;

	ListView resultList;
	LoanResultAdapter resultAdapter;

	private TextView retestButton;
	private HttpClient requestManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_ability_test_result);
		Intent intent = getIntent();
		age = intent.getStringExtra("age");
		education = intent.getStringExtra("education");
		marriage = intent.getStringExtra("marriage");
		housing = intent.getStringExtra("housing");
		income = intent.getStringExtra("income");
		career = intent.getStringExtra("career");
		requestManager = new HttpClient(this);
		// The request is sent before the list and text views are found, so the reply handling
		// relies on them being bound by the time it arrives.
		requestResult(0);
		applyTitleStyle(getString(R.string.loan_ability_test_result_title), getResources().getColor(R.color.white), 20, false, getString(R.string.edit), 15,
			getResources().getColor(R.color.logout_color));
		setTitleBackgroundColor(getResources().getColor(R.color.logout_color));
		leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.white_return_selector));
		retestButton = (TextView) findViewById(R.id.tv_test_again);
		retestButton.setOnClickListener(retestClickListener);
		loanAmountView = (TextView) findViewById(R.id.tv_loan_amount);
		resultList = (ListView) findViewById(R.id.lv_loan_ability_test_result);
		View view = LayoutInflater.from(this).inflate(R.layout.loan_ability_test_result_footer, null);
		view.setOnClickListener(new StartListClickListener(this));
		// The footer is added before setAdapter, which older ListView versions require.
		resultList.addFooterView(view);
		resultAdapter = new LoanResultAdapter(this, cars);
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
		resultList.setAdapter(resultAdapter);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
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

	/**
	 * 请求结果
	 */
	void requestResult(int type) {
		// Any type other than 0 or 1 leaves url as the empty string.
		String url = "";
		switch (type) {
			case 0:
				url = ApiUrls.getCreditUrl(age, education, marriage, housing, career, income);
				break;
			case 1:
				String cityCode = PrefsHelper.getString(this, "cityCode");
				// A stored city code of "0" means no city filter, and an empty code is sent
				// instead. A null code takes the first branch.
				if (!"0".equals(cityCode)) {
					url = ApiUrls.getPriceRangeUrl(0.0, totalPrice, "totalPrice%3Adesc", cityCode);
				} else {
					url = ApiUrls.getPriceRangeUrl(0.0, totalPrice, "totalPrice%3Adesc", "");
				}
				break;
		}
		// The type doubles as the request id so that the callback can tell a credit reply from a
		// price reply.
		requestManager.sendRequestWithOptions(url, responseListener, type, true, true);
	}
}
