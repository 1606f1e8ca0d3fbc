/*
 * Dialog button handler that opens IllegalCityActivity for a result whichever button was pressed,
 * since the button index is not checked.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

/** 开启城市选择页面监听实现类。*/
final class OpenCitySelectListener implements DialogInterface.OnClickListener  {
    /** 父类实例。 */
    private final IllegalActivity activity;

    /** 构造函数。 */
    OpenCitySelectListener(final IllegalActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 进入违章查询城市选择页面。
     * @param dialog 对话框。
     * @param which 被点击的按钮。
     */
    @Override
    public final void onClick(
    final DialogInterface dialog, final int which) {
        final Intent    intent  = new Intent
                                (this.activity,
                                IllegalCityActivity.class);
        // Request code 51 comes back to IllegalActivity's onActivityResult with whatever the city
        // screen returns. The dialog itself is not dismissed here.
        this.activity.startActivityForResult
        (intent, 51);
    }
}
