/*
 * Watches SearchCarActivity's search box and switches between history and suggestions as the text
 * changes. Only onTextChanged does any work.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class SearchCarTextWatcher
    implements TextWatcher
{

    final SearchCarActivity activity;

    SearchCarTextWatcher(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Clearing the box restores the content view, reloads history and empties the suggestion
        // data.
        if (charsequence.length() == 0)
        {
            LogUtil.info("1", "1");
            ErrorViews.showContent(activity.searchResultList);
            activity.loadHistory();
            activity.searchResultData.clear();
            return;
        } else
        {
            // Any non-empty text, even a single character, becomes the keyword and calls
            // showSearchResults on every change.
            activity.keyword = charsequence.toString();
            activity.showSearchResults();
            return;
        }
    }
}
