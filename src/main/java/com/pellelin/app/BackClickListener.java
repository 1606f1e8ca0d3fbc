package com.pellelin.app;

import android.view.View;
import android.widget.ImageView;

// 默认返回按钮的点击操作
final class BackClickListener implements View.OnClickListener {
	final AppActivity activity;
	final ImageView backButton;
	
	BackClickListener(AppActivity activity, ImageView backButton) {
		this.activity = activity;
		this.backButton = backButton;
	}

	@Override
	public final void onClick(View v) {
		// The pressed image is shown before finishing. The transition override comes after finish
		// so the screen leaves sliding right.
		backButton.setImageResource(R.drawable.fanhui_press);
		this.activity.finish();
		this.activity
				.overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
	}
}
