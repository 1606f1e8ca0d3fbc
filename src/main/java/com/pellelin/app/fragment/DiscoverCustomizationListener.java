/*
 * Click handler for DiscoverFragment that opens MyCustomization. It logs no analytics event,
 * unlike CustomizationClickListener.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.MyCustomization;

final class DiscoverCustomizationListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverCustomizationListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MyCustomization.class);
        fragment.startActivity(intent);
    }
}
