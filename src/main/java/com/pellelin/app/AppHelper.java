package com.pellelin.app;

/**
 * Has no members.
 */
public final class AppHelper {
}
