/*
 * Handles clicks on the three rating buttons of an EvaluationChartView. After a fast-double-click
 * check, it reports the choice to the chart's buttonsClickListener, resets the button colors and
 * tints the pressed button. Nothing changes when no listener is set.
 */
package com.pellelin.app.widget;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

final class ChartButtonClickListener implements View.OnClickListener
{
	final EvaluationChartView chartView;

	ChartButtonClickListener(EvaluationChartView evalChartView) {
		this.chartView = evalChartView;
	}

	@Override
	public final void onClick(View view)
	{
		// Clicks that AppUtil.isFastDoubleClick flags as too quick are dropped. Ids other than the
		// three buttons fall through the switch and do nothing.
		if (!AppUtil.isFastDoubleClick())
		{
		switch (view.getId())
		{
		case R.id.btn_very_good:
			if (this.chartView.buttonsClickListener != null)
			{
				this.chartView.buttonsClickListener.onVeryGood();
				// The reset runs before the pressed button is tinted, so the tint is applied last
				// and is not overwritten.
				this.chartView.resetButtonColors();
				this.chartView.veryGoodButton.setTextColor(this.chartView.context.getResources().getColor(R.color.logout_color));
			}
			return;
		case R.id.btn_good:
			if (this.chartView.buttonsClickListener != null)
			{
				LogUtil.info("btn_good", "btn_good");
				this.chartView.buttonsClickListener.onGood();
				this.chartView.resetButtonColors();
				this.chartView.goodButton.setTextColor(this.chartView.context.getResources().getColor(R.color.logout_color));
			}
			return;
		case R.id.btn_common:
			if (this.chartView.buttonsClickListener != null)
			{
				LogUtil.info("common", "common");
				this.chartView.buttonsClickListener.onCommon();
				this.chartView.resetButtonColors();
				this.chartView.commonButton.setTextColor(this.chartView.context.getResources().getColor(R.color.logout_color));
			}
			return;
		}
		}
	}
}
