/*
 * Shows the activation warranty flow screen with a title, a back button and a phone icon on the
 * right of the title bar; taps on the icon go to ActivationWarrantyClickListener, which receives
 * this activity.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

public class ActivationWarrantyFlowsActivity extends AppActivity {

	private ImageView phoneView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation_warranty_flows);

		setTitleText(getResources().getString(R.string.activition_warranty_flows));
		setLeftButtonVisible(true);
		phoneView = new ImageView(this);
		// The icon is 24 dp square, converted to pixels for this device's density before it is
		// used for both width and height.
		int wh = AppUtil.dp2px(this, 24.0F);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(wh, wh);
		phoneView.setLayoutParams(linearParams);
		phoneView.setBackgroundResource(R.drawable.phone);
		setRightView(phoneView);
		phoneView.setOnClickListener(new ActivationWarrantyClickListener(this));

	}

}
