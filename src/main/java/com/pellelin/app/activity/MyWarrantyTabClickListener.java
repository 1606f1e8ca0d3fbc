/*
 * Click handler for MyWarrantyActivity's tabs. It delegates to the activity's static requestPage
 * helper, passing the activity explicitly because the helper is static.
 */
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
     * Every click reloads page one, whichever view was clicked.
     */
    public final void onClick(View view)
    {
        MyWarrantyActivity.requestPage(activity, 0);
    }
}
