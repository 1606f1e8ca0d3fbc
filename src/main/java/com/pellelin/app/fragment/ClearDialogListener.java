/*
 * Dialog button handler that applies BuyFragment's targetCity. The field is read at click time,
 * unlike the bean CitySelectedDialogListener captures when it is built.
 */
package com.pellelin.app.fragment;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener {
    final BuyFragment fragment;

    ClearDialogListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.applyCity(fragment.targetCity);
    }
}
