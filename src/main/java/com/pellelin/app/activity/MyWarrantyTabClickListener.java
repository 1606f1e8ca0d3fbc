package com.pellelin.app.activity;

import android.view.View;

final class MyWarrantyTabClickListener
    implements android.view.View.OnClickListener
{

    final MyWarrantyActivity activity;

    MyWarrantyTabClickListener(MyWarrantyActivity mywarrantyactivity)
    {
        super();
        activity = mywarrantyactivity;
    }

    /**
     * Every click goes to tab 0, whichever view was clicked.
     */
    public final void onClick(View view)
    {
        activity.selectTab(0);
    }
}
