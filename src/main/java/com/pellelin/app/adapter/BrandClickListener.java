/*
 * Handles a click on one hot-brand entry. It opens the adapter's drawer from the right, reads the
 * id and name at the stored position, and passes them to the adapter's listener.
 */
package com.pellelin.app.adapter;

import android.view.Gravity;
import android.view.View;

import com.pellelin.app.bean.CarBrandsBean;

final class BrandClickListener implements View.OnClickListener
{
    final CarBrandAdapter activity;

    /**
     * 点击项位置
     */
    final int position;

    BrandClickListener(final CarBrandAdapter activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onClick(View arg0)
    {
        // The drawer opens before the id check, so it also opens when no callback follows.
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
        String brand = null;
        String id = ((CarBrandsBean) activity.hotBrands.get(position)).getId();
        brand = ((CarBrandsBean) activity.hotBrands.get(position)).getName();
        
        // 车系为空
        if (null == id || id.isEmpty())
        {
            return;
        }
        
        // 回调车系查询
        activity.listener.onResult(id, brand);
    }
}
