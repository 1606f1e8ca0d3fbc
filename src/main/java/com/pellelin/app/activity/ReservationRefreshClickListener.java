/*
 * Click handler that reloads the reservation detail by calling ReservationDetailActivity's static
 * requestDetail with the owning activity. The clicked view is never consulted.
 */
package com.pellelin.app.activity;

import android.view.View;

final class ReservationRefreshClickListener
    implements android.view.View.OnClickListener
{

    final ReservationDetailActivity activity;

    ReservationRefreshClickListener(ReservationDetailActivity reservationdetailactivity)
    {
        super();
        activity = reservationdetailactivity;
    }

    public final void onClick(View view)
    {
        ReservationDetailActivity.requestDetail(activity);
    }
}
