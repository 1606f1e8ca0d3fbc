/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.pellelin.app.widget;

public interface SwipeEventListener {

}
