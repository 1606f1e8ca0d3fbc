/*
 * Click handler that opens ErcodeScanActivity from the AuthenticateQGInstructionActivity it was
 * built with. It uses an explicit-class Intent with no extras and ignores which view was clicked.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

final class AuthenticateQGInstructionClickListener
    implements android.view.View.OnClickListener
{

    final AuthenticateQGInstructionActivity activity;

    AuthenticateQGInstructionClickListener(AuthenticateQGInstructionActivity authenticateqginstructionactivity)
    {
        super();
        activity = authenticateqginstructionactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ErcodeScanActivity.class);
        activity.startActivity(intent);
    }
}
