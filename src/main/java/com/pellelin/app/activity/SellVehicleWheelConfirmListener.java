/*
 * Confirms the car condition picked on a wheel. It closes the dialog, shows the label from
 * conditions and stores the wheel index as condition; clicks after the dialog is gone are ignored.
 */
package com.pellelin.app.activity;

import android.app.Dialog;
import android.view.View;

import kankan.wheel.widget.WheelView;

/**车况选择按钮事件*/
final class SellVehicleWheelConfirmListener implements View.OnClickListener {
	final SellVehicleValuaActivity activity;
	final Dialog choiceDialog;
	final WheelView wheelView;


	SellVehicleWheelConfirmListener(SellVehicleValuaActivity sellvehiclevaluaactivity, Dialog dialog,
			WheelView wheelview) {
		activity = sellvehiclevaluaactivity;
		choiceDialog = dialog;
		wheelView = wheelview;
	}


	/**车况选择按钮事件*/
	@Override
	public final void onClick(View paramView) {
		if (choiceDialog.isShowing()) {
			choiceDialog.dismiss();

			String info = activity.conditions[wheelView.getCurrentItem()];
			activity.conditionText.setText(info);

			// condition holds the index as text, not the label: index 2 gives "2" while the screen
			// shows conditions[2].
			activity.condition = String.valueOf(wheelView.getCurrentItem());
		}
	}
}
