/*
 * Acts on a serial picked on the car brand screen, branching on the flags of the intent that
 * started the activity. With flags 2 or 3, it returns result code 2 with the brand name, the brand
 * id and, for a specific serial, the serial name, then finishes. With other flags, it opens the
 * vehicle list screen filtered by the brand name or the serial name.
 */
package com.pellelin.app.activity;

import android.content.Intent;

import com.pellelin.app.util.LogUtil;

final class BuyCarbyBrandSelectListener implements com.pellelin.app.adapter.OnSerialSelectedListener {
    final BuyCarbyBrandActivity activity;
    BuyCarbyBrandSelectListener(BuyCarbyBrandActivity a) { activity = a; }
    // 点击具体车系
    @Override
    public final void onSerialSelected(final String srname, String brandId) {
        // With intent flag 2, the label 全部车系 fails this test and reaches the else-if, which
        // returns the brand name joined with the label as the serial.
        if (srname.equals("全部车系") && activity.getIntent().getFlags() != 2) {
            // If no brand has been chosen yet, the all-serials entry does nothing.
            if (activity.selectedBrandName != null) {
                // Flag 2 was excluded above, so only flag 3 reaches the result path here.
                if (activity.getIntent().getFlags() == 2 || activity.getIntent().getFlags() == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_brand_name", activity.selectedBrandName);
                    intent.putExtra("selected_brand_ID", brandId);
                    activity.setResult(2, intent);
                    activity.finish();
                } else {
                    Intent it = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                    it.putExtra("selected_brand_name", activity.selectedBrandName);
                    LogUtil.info("TB", "selected brand Name:" + activity.selectedBrandName);
                    activity.startActivity(it);
                }
            }
        } else if (srname != null) {
            if (activity.getIntent().getFlags() == 2 || activity.getIntent().getFlags() == 3) {
                Intent intent = new Intent();
                // Brand and serial are joined with no separator, so "A" and "B" give "AB"; the
                // serial is also sent on its own.
                intent.putExtra("selected_brand_name", activity.selectedBrandName + srname);
                intent.putExtra("selected_serial_name", srname);
                intent.putExtra("selected_brand_ID", brandId);
                activity.setResult(2, intent);
                activity.finish();
            } else {
                Intent it = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                // Only the serial name goes to the list screen, not the brand.
                it.putExtra("selected_serial_name", srname);

                LogUtil.info("TB", "selected serial Name:" + srname);
                activity.startActivity(it);
            }
        }
    }
}
