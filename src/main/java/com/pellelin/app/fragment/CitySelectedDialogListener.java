/*
 * Dialog button handler that applies a CityBean to BuyFragment. The bean is fixed when the
 * listener is built, not read from the fragment at click time.
 */
package com.pellelin.app.fragment;

import android.content.DialogInterface;

import com.pellelin.app.bean.CityBean;

final class CitySelectedDialogListener implements DialogInterface.OnClickListener {
    final BuyFragment fragment;
    final CityBean bean;

    CitySelectedDialogListener(BuyFragment fragment, CityBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.applyCity(bean);
    }
}
