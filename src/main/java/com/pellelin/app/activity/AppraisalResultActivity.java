/*
 * Shows the vehicle valuation layout under the appraisal result title with a back button; the
 * activity is its own click listener, but onClick matches no view id and does nothing.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

public class AppraisalResultActivity extends AppActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_valuation);
		setTitleText(getResources().getString(R.string.appraisalresult));
		setLeftButtonVisible(true);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
