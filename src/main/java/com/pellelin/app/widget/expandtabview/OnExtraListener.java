/*
 * Declares no methods, so it serves only as a type.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnExtraListener {
}
