/*
 * Follows the same flow as GridFiveClickListener for another cell. It logs event
 * surface_buycarhome_9, stores its own fixed title on the GridFiveView and starts
 * SecondHandVehicleListByThemeActivity with SourceTypes.sourceType5.
 */
package com.pellelin.app.widget;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListByThemeActivity;
import com.pellelin.app.config.SourceTypes;
import com.pellelin.app.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

final class GridFiveSecondClickListener implements View.OnClickListener
{
	final GridFiveView gridView;

	GridFiveSecondClickListener(GridFiveView gridfiveview) {
		this.gridView = gridfiveview;
	}

 @Override
 public final void onClick(View view)
  {
    MobclickAgent.onEvent(this.gridView.context, "surface_buycarhome_9");
    Intent intent = new Intent(this.gridView.context, SecondHandVehicleListByThemeActivity.class);
    this.gridView.titleName = "经典SUV";
    // These are the same extra keys that GridFiveClickListener uses; only the title and theme
    // values differ.
    intent.putExtra("selected_title_name", this.gridView.titleName);
    intent.putExtra("selected_theme_type", SourceTypes.sourceType5);
    LogUtil.info("TB", (new StringBuilder("selected titleName:")).append(this.gridView.titleName).toString());
    this.gridView.context.startActivity(intent);
  }
}
