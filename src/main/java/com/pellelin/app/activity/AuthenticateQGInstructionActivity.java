/*
 * Shows the warranty instruction layout with a back button and a MediumText-styled text view on
 * the right of the title bar, whose taps go to AuthenticateQGInstructionClickListener with this
 * activity.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * 质保说明
 *
 */
public class AuthenticateQGInstructionActivity extends AppActivity {

	private TextView instructionView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authenticate_qg_instruction);
		
		setTitleText(getResources().getString(R.string.authenticate_quality_guarantee));
		setLeftButtonVisible(true);
		
		instructionView = new TextView(this);
		// The right view shows the single character set here; what a tap does is decided by the
		// listener, not this class.
		instructionView.setText("十");
		instructionView.setTextAppearance(this,R.style.MediumText);
		setRightView(instructionView);
		instructionView.setOnClickListener(new AuthenticateQGInstructionClickListener(this));
	}

}
