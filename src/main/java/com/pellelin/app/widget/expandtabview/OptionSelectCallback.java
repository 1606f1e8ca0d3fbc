/*
 * Receives a chosen filter option as two values, its title and its list position.
 */
package com.pellelin.app.widget.expandtabview;

public interface OptionSelectCallback {
    void onSelect(String firstValue, String secondValue, String title, int position);
}
