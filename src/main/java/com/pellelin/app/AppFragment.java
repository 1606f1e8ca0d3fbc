package com.pellelin.app;

import android.annotation.SuppressLint;
import android.app.Fragment;

/**
 * Adds only a protected tag field for subclasses, with no other behavior.
 */
@SuppressLint("NewApi")
public class AppFragment extends Fragment {

    protected String tag;
}
