/*
 * Click handler for the economy theme tile of its GridFiveView. It logs an analytics event, stores
 * a fixed title in the owner's titleName field, and starts SecondHandVehicleListByThemeActivity
 * with that title and ThemeType.ECONOMY as extras.
 */
package com.pellelin.app.widget;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListByThemeActivity;
import com.pellelin.app.constants.ThemeType;
import com.pellelin.app.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

final class ThemeEconomyClickListener implements View.OnClickListener {

	final GridFiveView owner;

	ThemeEconomyClickListener(GridFiveView gridfiveview) {
		this.owner = gridfiveview;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.context, "surface_buycarhome_12");
		Intent intent = new Intent(owner.context, SecondHandVehicleListByThemeActivity.class);
		// This writes to a field shared with the owner, so the title of the last clicked tile
		// remains on the GridFiveView afterwards.
		owner.titleName = "\u7ECF\u6D4E\u4EE3\u6B65";
		intent.putExtra("selected_title_name", owner.titleName);
		intent.putExtra("selected_theme_type", ThemeType.ECONOMY);
		LogUtil.info("TB", (new StringBuilder("selected titleName:")).append(owner.titleName).toString());
		owner.context.startActivity(intent);
	}
}
