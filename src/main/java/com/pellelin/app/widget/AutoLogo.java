/*
 * Builds a centred vertical tile with a 35 dp icon, loaded from a string through ImageLoaderUtils,
 * above a 14 sp label, sized from a given width.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

public class AutoLogo extends LinearLayout {
    private ImageView icon;
    private TextView label;

    public AutoLogo(Context context, int scrWidth, String text, String iconStr) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The tile is three quarters as tall as it is wide: a width of 400 gives a height of 300.
        setLayoutParams(new LayoutParams(scrWidth, scrWidth * 3 / 4));

        icon = new ImageView(context);
        ImageLoaderUtils.display(iconStr, icon);
        addView(icon, new LayoutParams(AppUtil.dp2px(context, 35), AppUtil.dp2px(context, 35)));

        label = new TextView(context);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // label must already exist at this point, since setText writes to it.
        setText(text);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }
}
