/*
 * Runs the discover tab: a menu of rows, each opening its own activity. One onClick method
 * dispatches on the view id, and most rows log a MobclickAgent event "surface_find_N" before
 * navigating; the authentication row has its own listener instead. A "new" hint on the peccancy
 * row stays visible only while a stored flag is set, and the first tap on that row clears the flag
 * for good. The fragment registers for messages through AppUtil in onCreateView and releases them
 * in onDestroy, though its onEvent does nothing.
 */
package com.pellelin.app.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppFragment;
import com.pellelin.app.R;
import com.pellelin.app.activity.CarInsuranceActivity;
import com.pellelin.app.activity.IdentificationActivity;
import com.pellelin.app.activity.IllegalHistoryListActivity;
import com.pellelin.app.activity.LoanCalculationActivity;
import com.pellelin.app.activity.MyHaocheEasyLoanActivity;
import com.pellelin.app.activity.SellStoreActivity;
import com.pellelin.app.activity.SellVehicleValuaActivity;
import com.pellelin.app.activity.TestLoanAbilityActivity;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("InflateParams")
@TargetApi(11)
public class DiscoverFragment extends AppFragment implements View.OnClickListener{

	private TextView titleText;
	private RelativeLayout helpCenter, myHaocheLoan, loanAbilityTest,
			 locationEntry, applyLoan, carInsurance,requirePeccancy;
	private View authentication;
	private RelativeLayout valuation;
	private RelativeLayout qualityAssurance;
	private View rootView;
	private ImageView peccancyNewHint;
	private boolean hintEnabled = true;
	/**
	 * Preference flag that controls the "new" hint on the peccancy row.
	 */
	private final String peccancyFlagKey = "FIRSTRequirePeccancyNative";

	private View.OnClickListener clickListener = new DiscoverClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_discover, null);
		// The same title view gets a layout height of 7% of PagingState.pageIndex and then
		// setHeight of 8%; for example 1920 gives 134 and 153.
		LinearLayout.LayoutParams topparams = (LinearLayout.LayoutParams) ((TextView) rootView.findViewById(R.id.tv_discover_title)).getLayoutParams();
		topparams.height = (int) (PagingState.pageIndex*0.07);
		// 显示大header
		titleText = (TextView) rootView.findViewById(R.id.tv_discover_title);
		titleText.setHeight((int) (PagingState.pageIndex*0.08));
		// 帮助中心
		authentication = rootView.findViewById(R.id.LinearLayout_authentication);
		helpCenter = (RelativeLayout) rootView.findViewById(R.id.rl_help_center);
		helpCenter.setOnClickListener(this);

		// 我的哈车易贷
		myHaocheLoan = (RelativeLayout) rootView.findViewById(R.id.rl_my_haoche_loan);
		myHaocheLoan.setOnClickListener(this);

		loanAbilityTest = (RelativeLayout) rootView.findViewById(R.id.rl_loan_ability_test);
		loanAbilityTest.setOnClickListener(this);

		valuation = (RelativeLayout) rootView.findViewById(R.id.sell_guzhi);
		valuation.setOnClickListener(this);
		
		// 门店定位
		locationEntry = (RelativeLayout) rootView.findViewById(R.id.md_location);
		locationEntry.setOnClickListener(this);

		// 申请贷款
		applyLoan = (RelativeLayout) rootView.findViewById(R.id.rl_apply_for_loan);
		applyLoan.setOnClickListener(this);

		// 车险
		carInsurance = (RelativeLayout) rootView.findViewById(R.id.rl_car_insurance);
		carInsurance.setOnClickListener(this);

		// 质量保证
		qualityAssurance = (RelativeLayout) rootView.findViewById(R.id.quality_assurance);
		qualityAssurance.setOnClickListener(this);
		
		peccancyNewHint = (ImageView)rootView.findViewById(R.id.iv_require_peccancy_new_hint);
		
		// The hint is hidden as soon as the flag is no longer set.
		if (!PrefsHelper.getFlag(getActivity(), peccancyFlagKey)) {
			peccancyNewHint.setVisibility(View.INVISIBLE);
		}
		
		// 违章查询
		requirePeccancy = (RelativeLayout)rootView.findViewById(R.id.rl_require_peccancy);
		requirePeccancy.setOnClickListener(this);
		
		// 对客户认证的监听
		authentication.setOnClickListener(new DiscoverCustomizationListener(this));
		
		// 获取上次下拉刷新时间
		tag = PrefsHelper.getString(getActivity(), PrefsHelper.HOME_REFRESH_UPDATE_TIME);
		// 注册消息
		AppUtil.saveToApp(this, this,"onEvent");
		return rootView;
	}

	public void onEvent(Object obj) {
	}
	
	@Override
	public void onClick(View arg0) {
		// Most cases fill this shared intent; a few build their own.
		Intent intent = new Intent();
		switch (arg0.getId()) {
		case R.id.rl_help_center:
			MobclickAgent.onEvent(getActivity(), "surface_find_5");
			intent.setClass(getActivity(), LoanCalculationActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_haoche_loan:
			MobclickAgent.onEvent(getActivity(), "surface_find_1");
			 // Two rows open the same activity, told apart by the
			 // "type_authenticate_qualitygurantee" extra: 1 here and 2 for quality assurance.
			 intent.putExtra("type_authenticate_qualitygurantee", 1);
			 intent.setClass(getActivity(), IdentificationActivity.class);
			 startActivity(intent);
			break;
	  	case R.id.quality_assurance:
		  	MobclickAgent.onEvent(getActivity(), "surface_find_2");
			intent.putExtra("type_authenticate_qualitygurantee", 2);
			intent.setClass(getActivity(), IdentificationActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_require_peccancy:
			MobclickAgent.onEvent(getActivity(), "surface_find_3");
			// The flag is cleared before navigating, so the hint also stays hidden when the view
			// is recreated.
			PrefsHelper.clearFlag(getActivity(), peccancyFlagKey);
			peccancyNewHint.setVisibility(View.INVISIBLE);
			intent.setClass(this.getActivity(), IllegalHistoryListActivity.class);
			// Asks the history list to load its data again.
			intent.putExtra("get_data_again", true);
			startActivity(intent);
			break;
		case R.id.rl_car_insurance:
			MobclickAgent.onEvent(getActivity(), "surface_find_4");
			intent.setClass(getActivity(), CarInsuranceActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_loan_ability_test:
			MobclickAgent.onEvent(getActivity(), "surface_find_6");
			Intent intentTestLoanAbility = new Intent(getActivity(), TestLoanAbilityActivity.class);
			startActivity(intentTestLoanAbility);
			break;
		case R.id.rl_apply_for_loan:
			MobclickAgent.onEvent(getActivity(), "surface_find_7");
			intent.setClass(getActivity(), MyHaocheEasyLoanActivity.class);
			startActivity(intent);
			break;
		case R.id.sell_guzhi:
			MobclickAgent.onEvent(getActivity(), "surface_find_8");
			Intent intents = new Intent();
			intents.setClass(getActivity(), SellVehicleValuaActivity.class);
			startActivity(intents);
			break;
		case R.id.md_location:
			MobclickAgent.onEvent(getActivity(), "surface_find_9");
			Intent intentLoan = new Intent();
			intentLoan.setClass(getActivity(), SellStoreActivity.class);
			startActivity(intentLoan);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the registration made by saveToApp in onCreateView.
		AppUtil.addToApp(this,this);
	}
}
