/*
 * Click listener whose onClick does nothing; it only holds the SellFragment it was created with.
 */
package com.pellelin.app.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final SellFragment sellFragment;

    EmptyClickListener(SellFragment sellfragment) {
    	sellFragment = sellfragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
