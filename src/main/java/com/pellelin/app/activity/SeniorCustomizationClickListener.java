/*
 * Button listener that passes each click to sendCustomization on its SeniorCustomization, adding
 * no checks of its own.
 */
package com.pellelin.app.activity;

import android.view.View;

/**
 * 按钮点击监听
 * */
final class SeniorCustomizationClickListener implements View.OnClickListener {
    final SeniorCustomization customization;

    SeniorCustomizationClickListener(SeniorCustomization customization) {
        this.customization = customization;
    }

    public final void onClick(View v) {
        customization.sendCustomization();
    }
}
