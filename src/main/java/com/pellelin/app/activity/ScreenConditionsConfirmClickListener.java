/*
 * Hands selectedConditions back to the caller under the extra "hashmap" with RESULT_OK, then
 * finishes CarScreenConditionsActivity. It takes the same steps as
 * ScreenConditionsSubmitClickListener.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ScreenConditionsConfirmClickListener implements android.view.View.OnClickListener{

    final CarScreenConditionsActivity activity;
    
    ScreenConditionsConfirmClickListener(CarScreenConditionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("hashmap", activity.selectedConditions);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();  
    }

}
