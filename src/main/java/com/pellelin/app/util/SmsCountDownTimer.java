/*
 * Counts down 60 seconds on a button once start() is called: each second it disables the button
 * and shows format filled with the remaining whole seconds in gray, and at the end it shows
 * finishedText and enables the button again.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * 
 * <使用CountDownTimer类来实现60秒倒计时功能>
 */
public final class SmsCountDownTimer extends CountDownTimer {
	private Button button;
	private String format;
	private String finishedText;

	public SmsCountDownTimer(Button btn, String format, String finishedString) {
		//共60000毫秒，每过1000毫秒运行onTick()方法
		super(60 * 1000, 1000);
		button = btn;
		this.format = format;
		this.finishedText = finishedString;
	}

	@Override
	@SuppressLint("NewApi")
	public void onFinish() {
		button.setText(finishedText);
		button.setClickable(true);
		button.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// format receives a long of whole seconds, for example 59999 ms left shows 59, so it needs
		// an integer placeholder such as %d.
		button.setText(String.format(format, millisUntilFinished / 1000));
		button.setEnabled(false);
		SpannableString spanText = new SpannableString(button.getText().toString());
		spanText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spanText.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		button.setText(spanText);
	}
}
