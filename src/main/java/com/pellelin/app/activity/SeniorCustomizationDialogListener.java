package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 为定制添加 OK 之后的监听
 * */
final class SeniorCustomizationDialogListener implements DialogInterface.OnClickListener {

	final SeniorCustomization customization;


	SeniorCustomizationDialogListener(SeniorCustomization customization) {
		this.customization = customization;
	}


	//重置定制条件
	public final void onClick(DialogInterface arg0, int arg1) {
		// The button index is ignored, so any button bound to this listener resets the conditions.
		SeniorCustomization.resetConditions(customization);
	}
}
