/*
 * Displays a BarChartPanel, created with a title string, as the entire content view.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pellelin.app.widget.BarChartPanel;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new BarChartPanel(this, "Quarter Vs. sales volume"));
	}

}
