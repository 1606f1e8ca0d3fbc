/*
 * Subclass of LinearLayout that declares three public integer mode values: 0, 1 and 2.
 */
package com.pellelin.app.widget;

import android.widget.LinearLayout;

public class SevenGridView extends LinearLayout {

    public static int MODE_ZERO = 0;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;

    protected SevenGridView() {
        super(null);
    }
}
