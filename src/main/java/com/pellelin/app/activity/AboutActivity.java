/*
 * Shows the about screen: onCreate inflates the layout, gives the title the about text, a text
 * color, size 17 and the other style arguments as passed, sets a white title-bar background, and
 * looks up the content text view.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

public class  AboutActivity extends AppActivity {

	private TextView aboutContent;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_about);
		applyTitleStyle(getString(R.string.about_title),
				getResources().getColor(R.color.text_color_3),
				17, false, null, 0, -1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));

		// The content view is only looked up here; nothing in this class sets its text.
		aboutContent = (TextView) findViewById(R.id.cytv_about_content);
	}

	/**
	 * The resume, pause and destroy overrides only delegate to the base activity.
	 */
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
}
