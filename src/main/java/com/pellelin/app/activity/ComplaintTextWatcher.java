/*
 * Keeps the complaint screen's supplement field short: after every edit, reaching the limit shows
 * a toast and trims the text.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellelin.app.util.AppUtil;

/** Caps the supplement textbox at 140 chars. */
final class ComplaintTextWatcher implements TextWatcher {
    final UserComplaintsActivity activity;

    ComplaintTextWatcher(UserComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Resetting the text fires this watcher again; the trimmed text is below 140, so the
        // second pass does nothing.
        if (s.length() >= 140) {
            AppUtil.showToast(activity, "说明内容不能超过140字");
            String truncated = activity.supplementInput.getEditableText().toString().substring(0, 139);
            activity.supplementInput.setText(truncated);
            // The cursor is moved to the end so typing continues after the kept text.
            activity.supplementInput.setSelection(truncated.length());
        }
    }
}
