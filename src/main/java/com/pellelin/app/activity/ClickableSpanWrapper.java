/*
 * Turns any View click listener into a clickable text span: a tap on the span is forwarded to the
 * wrapped listener, and the span is drawn without the default underline.
 */
package com.pellelin.app.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可单击超链接
 */
final class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener clickListener;

    public ClickableSpanWrapper(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void onClick(View widget) {
        clickListener.onClick(widget);
    }

    public final void updateDrawState(TextPaint textpaint) {
        textpaint.setUnderlineText(false);
    }
}
