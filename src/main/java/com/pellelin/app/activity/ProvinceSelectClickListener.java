/*
 * Each instance holds one prefix text. A click fills the licence prefix field with it, marks the
 * prefix as chosen and closes the province popup.
 */
package com.pellelin.app.activity;

import android.view.View;

/** 点击窗口的逻辑处理。*/
final class ProvinceSelectClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final IllegalActivity   activity;
    /** 要填入的车牌前缀。*/
    private final String            text;

    /** 构造函数。 */
    ProvinceSelectClickListener(
    final IllegalActivity _activity, final String _text) {
        this.activity   = _activity;
        this.text       = _text;
    }

    /**
     * 点击弹出窗口时的逻辑处理。
     * @param view View对象。
     */
    @Override
    public final void onClick(final View view) {
        this.activity.licensePrefixText.setText(this.text);
        IllegalActivity.markLicensePrefixSelected(this.activity);
        // The popup is closed last, after the field and its selected state are updated.
        this.activity.provincePopup.dismiss();
    }
}
