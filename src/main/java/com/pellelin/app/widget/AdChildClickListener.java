package com.pellelin.app.widget;

/**
 * Told of the vertical scroll offset of a RecordScrollView.
 */
public interface AdChildClickListener {

    /**
     * @param y the new vertical scroll offset
     */
    public void onScrollChanged(int y);
}
