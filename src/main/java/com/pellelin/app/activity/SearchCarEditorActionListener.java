/*
 * Handles the keyboard's search action in SearchCarActivity's search box. It hides the soft
 * keyboard first; then, for non-empty text, it records the text in search history and opens the
 * vehicle list for it.
 */
package com.pellelin.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchCarEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final SearchCarActivity activity;

    SearchCarEditorActionListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)textview.getContext().getSystemService("input_method");
            // isActive guards the hide call, so nothing is attempted when no view is using the
            // input method.
            if (inputmethodmanager.isActive())
            {
                inputmethodmanager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
            }
            // Empty text still consumes the action but starts no search.
            if (!textview.getText().toString().equals(""))
            {
                SearchCarActivity.saveHistory(activity, textview.getText().toString());
                SearchCarActivity.openVehicleList(activity, textview.getText().toString());
            }
            // Returning true marks the search action as handled; other actions, such as done or
            // next, return false and keep their default handling.
            return true;
        } else
        {
            return false;
        }
    }
}
