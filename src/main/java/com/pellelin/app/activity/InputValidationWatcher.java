/*
 * Validates one input field of IllegalActivity on each text change. The length must fall between
 * an inclusive minimum and maximum, and when a regex is set it must also be found in the text. The
 * verdict is stored through setInputValid under the field's id, and then the submit state is
 * recomputed.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 输入检验。*/
final class InputValidationWatcher implements TextWatcher {
    /** 父类实例。 */
    private final IllegalActivity activity;

    /** 输入框的最小长度。*/
    private int     minLength;
    /** 正则表达式。*/
    private String  regex;
    /** 输入框ID。*/
    private int     fieldId;
    /** 输入框的最大长度。*/
    private int     maxLength;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     * @param _minLength 输入框的最小长度。
     * @param _maxLength 输入框的最大长度。
     * @param _regex 正则表达式。
     * @param _fieldId 输入框ID。
     */
    public InputValidationWatcher(
    final IllegalActivity _activity,
    final int _minLength,
    final int _maxLength,
    final String _regex,
    final int _fieldId) {
        this.activity   = _activity;
        this.minLength  = _minLength;
        this.regex      = _regex;
        this.fieldId    = _fieldId;
        this.maxLength  = _maxLength;
    }

    @Override
    public final void afterTextChanged(final Editable arg0) {

    }

    @Override
    public final void beforeTextChanged(final CharSequence arg0,
            final int arg1, final int arg2, final int arg3) {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onTextChanged(final CharSequence arg0,
    final int arg1, final int arg2, final int arg3) {
        // An empty or null regex means only length counts; with min 6 and max 6, "ABC12" fails and
        // "ABC123" passes.
        if (TextUtils.isEmpty(this.regex)) {
            if (arg0.length() >= this.minLength &&
                    arg0.length() <= this.maxLength) {
                IllegalActivity.setInputValid(this.activity, this.fieldId, true);
            } else {
                IllegalActivity.setInputValid(this.activity, this.fieldId, false);
            }
        } else {

            // The pattern is compiled again on every change.
            final Pattern   pattern =
            Pattern.compile(this.regex);
            /*如果需要根据规则进行匹配的话，则只有匹配上了才可以。*/
            final Matcher   matcher =
            pattern.matcher(arg0);
            // find() succeeds when any part of the text matches, so the regex needs ^ and $
            // anchors to constrain the whole input.
            if (arg0.length() >= this.minLength && matcher.find()
            && arg0.length() <= this.maxLength) {
                IllegalActivity.setInputValid(this.activity, this.fieldId, true);
            } else {
                IllegalActivity.setInputValid(this.activity, this.fieldId, false);
            }
        }
        // This runs after setInputValid so the submit state sees this field's new verdict.
        this.activity.updateSubmitState();
    }

}
