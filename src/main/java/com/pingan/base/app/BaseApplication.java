package com.pingan.base.app;

import android.app.Application;

/**
 * The Application base class of apps built on this framework.
 */
public class BaseApplication extends Application {
}
