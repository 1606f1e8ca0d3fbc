/*
 * Builds a tabbed screen: AuthenticateQGPagerAdapter supplies pages through the support fragment
 * manager, the ViewPager shows them, and TabPageIndicator draws the tabs and follows the pager.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.viewpagerindicator.TabPageIndicator;

public class AuthenticateQGActivity extends AppActivity {

	/**
	 * Two tab labels, one per tab shown by the indicator.
	 */
	static final String[] tabTitles = new String[] { "认证证书", "质保报告" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_authenticate_qg);
		setTitleText(getResources().getString(
				R.string.authenticate_quality_guarantee));
		setLeftButtonVisible(true);

		AuthenticateQGPagerAdapter adapter = new AuthenticateQGPagerAdapter(this,
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.vp_authenticate_qg);
		pager.setAdapter(adapter);

		TabPageIndicator stripIndicator = (TabPageIndicator) findViewById(R.id.tpa_authenticate_qg);
		stripIndicator.setViewPager(pager);
		// Page changes are observed through the indicator, which was bound to the pager just
		// above, and reach AuthenticateQGPageListener with this activity.
		stripIndicator
				.setOnPageChangeListener(new AuthenticateQGPageListener(this));
	}

}
