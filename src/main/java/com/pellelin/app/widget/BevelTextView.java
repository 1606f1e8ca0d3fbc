/*
 * Draws its text tilted 15 degrees counterclockwise about the bottom-right corner of its measured
 * size, by rotating the canvas before TextView draws.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class BevelTextView extends TextView {

    public BevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BevelTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-15, getMeasuredWidth(), getMeasuredHeight());
        super.onDraw(canvas);
    }
}
