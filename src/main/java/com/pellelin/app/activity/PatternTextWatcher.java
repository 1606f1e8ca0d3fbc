/*
 * Checks the phone field of IllegalActivity on each change, sets the verify-code button state and
 * phoneValid, and then recomputes the submit state. A number equal to savedPhone is accepted
 * without a new code. A number that misses the pattern is rejected, and one that matches is
 * accepted only at exactly 11 characters.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

import java.util.regex.Pattern;

/** 电话号码输入检测。*/
final class PatternTextWatcher implements TextWatcher {
    /** 父类实例。 */
    private final IllegalActivity activity;
    /** 正则表达式。*/
    private final Pattern   pattern;

    /**
     * 类构造函数。
     * @param _parent 父类实例。
     * @param _pattern 正则表达式。
     */
    PatternTextWatcher(
    final IllegalActivity _parent, final Pattern _pattern) {
        this.activity   = _parent;
        this.pattern    = _pattern;
    }
    @Override
    public final void afterTextChanged(final Editable arg0) {

    }

    @Override
    public final void beforeTextChanged(final CharSequence arg0,
            final int arg1, final int arg2, final int arg3) {

    }

    @Override
    public final void onTextChanged(final CharSequence str,
    final int arg1, final int arg2, final int arg3) {
        // This check runs first, so a saved number is valid even if the pattern would reject it.
        // The button gets (false, true) here rather than the (false, false) of a rejected number.
        if (!TextUtils.isEmpty(this.activity.savedPhone) &&
        this.activity.savedPhone.equals(str.toString())) {

            IllegalActivity.setCodeButtonStateOf(this.activity, false, true);/* 设置获取验证码按钮为灰色。*/
            this.activity.phoneValid    = true;
        } else if (!this.pattern
                .matcher(str.toString()).find()) {

            IllegalActivity.setCodeButtonStateOf(this.activity, false, false);/*设置获取验证码按钮为灰色。*/
            // The toast waits until 11 or more characters are typed, so partial input is rejected
            // silently.
            if (str.length() >= 11) {
                AppUtil.showToast
                (this.activity,
                this.activity.getResources().getString
                (R.string.illegal_phone_number_edit_tip));
            }
            this.activity.phoneValid    = false;
        } else {
            // A matching number of 10 characters still leaves the button grey and phoneValid
            // false.
            if (str.length() == 11) {

                IllegalActivity.setCodeButtonStateOf(this.activity, true, true);/* 设置获取验证码按钮为红色。*/
                this.activity.phoneValid    = true;
            } else {

                IllegalActivity.setCodeButtonStateOf(this.activity, false, false);/* 设置获取验证码按钮为灰色。*/
                this.activity.phoneValid    = false;
            }
        }

        this.activity.updateSubmitState();
    }

}
