/*
 * TimerTask that asks the input method to show the soft keyboard for SearchCarActivity's
 * searchEdit. When scheduled on a java.util.Timer, it runs on that timer's own thread.
 */
package com.pellelin.app.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SearchCarShowKeyboardTask extends TimerTask
{

    final SearchCarActivity activity;

    SearchCarShowKeyboardTask(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.searchEdit.getContext().getSystemService("input_method");
        inputmethodmanager.showSoftInput(activity.searchEdit, 0);
    }
}
