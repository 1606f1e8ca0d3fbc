/*
 * Confirms the city chosen in CitySelectActivity. It returns the city to the caller under the
 * extra "city" with result code 1, saves its name and area id as the cityName and cityCode
 * preferences, and closes the screen.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pellelin.app.util.PrefsHelper;

final class CitySelectConfirmListener implements View.OnClickListener {
	final CitySelectActivity activity;

	CitySelectConfirmListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A topCity without a name is ignored: no result is set, nothing is saved, and the screen
		// stays open.
		if (activity.topCity.getName() == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("city", activity.topCity);
		intent.putExtras(bundle);
		activity.setResult(1, intent);
		
		PrefsHelper.saveString(activity, "cityName", activity.topCity.getName());
		PrefsHelper.saveString(activity, "cityCode", activity.topCity.getAreaId());
		
		activity.finish();
	}
}
