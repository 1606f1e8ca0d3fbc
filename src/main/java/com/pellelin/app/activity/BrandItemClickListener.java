/*
 * Handles a tap on a brand in the grouped list of BuyCarbyBrandActivity. It stores the tapped
 * brand's id and, when that id is non-null, its name.
 */
package com.pellelin.app.activity;

import java.util.List;

import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.GroupChildClickListener;

final class BrandItemClickListener extends GroupChildClickListener {
    final BuyCarbyBrandActivity activity;

    BrandItemClickListener(BuyCarbyBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // The group position picks a letter from letters, that letter keys brandsByLetter to a
        // list, and the child position picks the CarBrandsBean in that list.
        activity.selectedBrandId = ((CarBrandsBean) ((List) activity.brandsByLetter.get(activity.letters.get(groupPosition)))
                .get(childPosition)).getId();
        LogUtil.info("TB", "Item Click id:" + activity.selectedBrandId);
        if (activity.selectedBrandId != null && activity.selectedBrandId != "") {
            activity.selectedBrandName = ((CarBrandsBean) ((List) activity.brandsByLetter.get(activity.letters.get(groupPosition)))
                    .get(childPosition)).getName();
        }
    }
}
