/*
 * Validates the phone field of IllegalActivity on each change, setting the verify-code button
 * state and phoneValid before recomputing the submit state. It checks, in order, the number held
 * in conditionResult, then savedPhone, then the pattern, then an exact length of 11. Either stored
 * number is accepted without needing a new code.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

import java.util.regex.Pattern;

/** 电话号码输入框的监听。*/
final class PhoneNumberTextWatcher implements TextWatcher {
    /** 父类实例。 */
    private final IllegalActivity activity;
    /** 正则表达式。*/
    private final Pattern   pattern;

    /**
     * 构造函数。
     *
     * @param _activity 父类实例。
     * @param _pattern 正则表达式。
     */
    PhoneNumberTextWatcher(
    final IllegalActivity _activity, final Pattern _pattern) {

        this.activity   = _activity;
        this.pattern    = _pattern;
    }

    /**
     * 文字改变时。
     * @param s 更改后的文字。
     * @param start 开始位置。
     * @param before 被替换的字符个数。
     * @param count 改变个数。
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty skips this branch when the stored number is null or empty, so only a
        // real stored number can match here.
        if (!TextUtils.isEmpty(this.activity.conditionResult.getPhoneNumber()) &&
            this.activity.conditionResult.getPhoneNumber().equals(s.toString())) {
            /* 设置获取验证码按钮为灰色。*/
            IllegalActivity.setCodeButtonStateOf(this.activity, false, true);

            this.activity.phoneValid    = true;
        } else if (!TextUtils.isEmpty(this.activity.savedPhone) &&
                this.activity.savedPhone.equals(s.toString())) {
            /* 设置获取验证码按钮为灰色。*/
            IllegalActivity.setCodeButtonStateOf(this.activity, false, true);

            this.activity.phoneValid    = true;
        } else if (!this.pattern
                .matcher(s.toString()).find()) {
            /*设置获取验证码按钮为灰色。*/
            IllegalActivity.setCodeButtonStateOf(this.activity, false, false);
            // A pattern miss stays silent below 11 characters; at 11 or more a tip toast appears.
            if (s.length() >= 11) {
                AppUtil.showToast
                (this.activity,
                this.activity.getResources()
                .getString(
                        R.string.illegal_phone_number_edit_tip));
            }

            this.activity.phoneValid    = false;
        } else {
            // For example, a matching 11-character number turns the button red and sets phoneValid
            // true, while the same number missing one digit leaves both off.
            if (s.length() == 11) {
                /* 设置获取验证码按钮为红色。*/
                IllegalActivity.setCodeButtonStateOf(this.activity, true, true);

                this.activity.phoneValid    = true;
            } else {
                /* 设置获取验证码按钮为灰色。*/
                IllegalActivity.setCodeButtonStateOf(this.activity, false, false);

                this.activity.phoneValid    = false;
            }
        }

        // This runs after phoneValid is set so the submit state reflects this change.
        this.activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
