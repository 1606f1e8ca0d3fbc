/*
 * Reports its vertical scroll offset to a single registered AdChildClickListener after each scroll
 * change, once ScrollView has handled the change itself.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RecordScrollView extends ScrollView {
    
    private AdChildClickListener scrollListener = null;

    public RecordScrollView(Context context) {
        super(context);
    }

    public RecordScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setScrollListener(AdChildClickListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            AdChildClickListener listener = scrollListener;
            getScrollX();
            // getScrollY is read after super.onScrollChanged, so the listener gets the new top
            // offset, the same value as t.
            listener.onScrollChanged(getScrollY());
        }
    }
}
