/*
 * Confirms the licence date picked on the year and month wheels. It closes the dialog, shows the
 * date as text, and stores licenseDate as the year followed by a two-digit month.
 */
package com.pellelin.app.activity;

import android.app.Dialog;
import android.view.View;

import com.pellelin.app.util.LogUtil;

/**时间选择点击事件*/
final class SellVehicleDateConfirmListener implements View.OnClickListener {
	final SellVehicleValuaActivity activity;
	final Dialog choiceDialog;

	SellVehicleDateConfirmListener(SellVehicleValuaActivity sellvehiclevaluaactivity, Dialog dialog) {
		activity = sellvehiclevaluaactivity;
		choiceDialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		// Clicks after the dialog is gone are ignored, so a second tap can't apply the selection
		// again.
		if (choiceDialog.isShowing()) {
			choiceDialog.dismiss();

			String year = activity.years[activity.yearWheel.getCurrentItem()];
			String month = activity.months[activity.monthWheel.getCurrentItem()];

			activity.timeText.setText(year + "年" + month + "月");

			// Month "3" becomes "03", so licenseDate is the year followed by "03"; "12" is kept as
			// is.
			if (month.length() < 2) {
				month = "0" + month;
			}
			activity.licenseDate = year + month;
			LogUtil.info("date", activity.licenseDate);
		}
	}
}
