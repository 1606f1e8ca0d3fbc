/*
 * Type of the object a client hands to the service through TimerBinder; it declares no methods.
 */
package com.pellelin.app.service;

public interface TimerCallback {
}
