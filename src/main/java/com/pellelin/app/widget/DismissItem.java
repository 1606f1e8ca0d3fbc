/*
 * Records a row that is waiting for its dismiss collapse to finish. It orders such records by
 * adapter position, highest first.
 */
package com.pellelin.app.widget;

import android.view.View;

final class DismissItem implements Comparable {
    final SwipeTouchListener owner;
    /**
     * The adapter position of the dismissed row.
     */
    public int position;
    public View view;

    public DismissItem(SwipeTouchListener swipeTouchListener, int position, View view) {
        owner = swipeTouchListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public int compareTo(Object another) {
        // Returns the other position minus this one, so higher positions sort first. For example,
        // an item at 2 compared with one at 5 gives 3, placing 5 before 2.
        return ((DismissItem)another).position - position;
    }
}
