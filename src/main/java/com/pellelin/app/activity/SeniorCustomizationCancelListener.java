/*
 * Dialog button listener whose onClick does nothing, so pressing the button has only the dialog's
 * own effect.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 定制对话框的 cancel 点击监听
 * */
final class SeniorCustomizationCancelListener implements DialogInterface.OnClickListener {

	final SeniorCustomization customization;


	SeniorCustomizationCancelListener(SeniorCustomization customization) {
		this.customization = customization;
	}


	public final void onClick(DialogInterface arg0, int arg1) {
	}
}
