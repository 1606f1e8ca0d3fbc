/*
 * Declares no methods, so it serves only as a type for tab listeners.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnTabSelectListener {
}
