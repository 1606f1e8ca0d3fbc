/*
 * Back handler for SecondHandVehicleListActivity. It starts a new SearchCarActivity and then
 * finishes this screen, so the search screen takes the list's place on top.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

final class SecondHandBackClickListener
    implements android.view.View.OnClickListener
{

    final SecondHandVehicleListActivity activity;

    SecondHandBackClickListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SearchCarActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
