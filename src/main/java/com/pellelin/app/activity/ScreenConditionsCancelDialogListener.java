/*
 * Does nothing when the dialog's cancel choice is clicked, so the screen's conditions and car list
 * stay as they were.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

final class ScreenConditionsCancelDialogListener implements DialogInterface.OnClickListener {
    final CarScreenConditionsActivity activity;
    
    ScreenConditionsCancelDialogListener(CarScreenConditionsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
    }
}
