/*
 * Returns selectedConditions under the extra "hashmap" with RESULT_OK and finishes the screen.
 * These are the same steps as ScreenConditionsConfirmClickListener, so callers read one key
 * whichever button was used.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ScreenConditionsSubmitClickListener implements android.view.View.OnClickListener{

    final CarScreenConditionsActivity activity;
    
    ScreenConditionsSubmitClickListener(CarScreenConditionsActivity activity) {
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
