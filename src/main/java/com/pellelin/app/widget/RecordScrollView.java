package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Reports the vertical scroll offset to a listener on every scroll change.
 */
public class RecordScrollView extends ScrollView {
    
    private ScrollListener scrollListener = null;

    public RecordScrollView(Context context) {
        super(context);
    }

    public RecordScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            ScrollListener listener = scrollListener;
            getScrollX();
            // Called after super, so the listener sees the updated offset.
            listener.onScroll(getScrollY());
        }
    }
}
