/*
 * Holds the text view of the no-more row so it can be reused.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class NoMoreHolder {
    TextView text;
}
