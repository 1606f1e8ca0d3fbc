/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.pellelin.app.widget.expandtabview;

public interface SerialListener {
}
