/*
 * Click handler for the popup on ReservationDetailActivity. Clicking cancel_reserve shows a short
 * toast, and every click then dismisses the popup.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

final class ReservationCancelClickListener
    implements android.view.View.OnClickListener
{

    final ReservationDetailActivity activity;

    ReservationCancelClickListener(ReservationDetailActivity reservationdetailactivity)
    {
        super();
        activity = reservationdetailactivity;
    }

    public final void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;

        case R.id.cancel_reserve: 
            AppUtil.showToast(activity, "shanchu !");
            break;
        }
        // This runs after the switch for every view id, so the popup also closes on clicks that
        // match no case.
        activity.dismissPopup();
    }
}
