/*
 * Click handler for the help link on MyWarrantyActivity. A click on tv_go_and_browse opens the
 * warranty help web page through AppUtil.openAdsPage, titled with the qa_intro string. Clicks on
 * any other view id do nothing.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

final class MyWarrantyHelpClickListener
    implements android.view.View.OnClickListener
{

    final MyWarrantyActivity activity;

    MyWarrantyHelpClickListener(MyWarrantyActivity mywarrantyactivity)
    {
        super();
        activity = mywarrantyactivity;
    }

    public final void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.tv_go_and_browse: 
            AppUtil.openAdsPage("http://m.usedcars.example/help/warranty.html?type=app", activity, activity.getString(R.string.qa_intro));
            return;
        }
    }
}
