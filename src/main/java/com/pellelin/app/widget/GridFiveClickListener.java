/*
 * Opens the themed second-hand vehicle list from a GridFiveView cell. It logs a Umeng event,
 * stores a fixed title on the grid view and starts SecondHandVehicleListByThemeActivity with that
 * title and SourceTypes.sourceType8.
 */
package com.pellelin.app.widget;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListByThemeActivity;
import com.pellelin.app.config.SourceTypes;
import com.pellelin.app.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

final class GridFiveClickListener implements View.OnClickListener
{
	final GridFiveView gridView;

	GridFiveClickListener(GridFiveView gridfiveview) {
		this.gridView = gridfiveview;
	}

	@Override
	public final void onClick(View view)
	{
		MobclickAgent.onEvent(this.gridView.context, "surface_buycarhome_8");
			Intent intent = new Intent(this.gridView.context, SecondHandVehicleListByThemeActivity.class);
			// titleName is written on the shared GridFiveView, so the grid keeps the last clicked
			// title after the activity starts.
			this.gridView.titleName = "个人好车";
			intent.putExtra("selected_title_name", this.gridView.titleName);
			intent.putExtra("selected_theme_type", SourceTypes.sourceType8);
			LogUtil.info("TB", "selected titleName:" + this.gridView.titleName);
			this.gridView.context.startActivity(intent);
	}
}
