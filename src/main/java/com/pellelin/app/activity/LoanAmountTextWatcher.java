/*
 * Validates the car price typed into the loan calculator's total price box. On each change it
 * parses the value. A value over 500 while the menu is visible brings up a warning on the slide-in
 * banner, and text that is not a number clears the box with a toast. After each edit it trims a
 * third decimal digit and drops a leading dot.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pellelin.app.util.AppUtil;

/**
 * 车价总额输入框的监听器
 */
final class LoanAmountTextWatcher implements TextWatcher {

    final LoanCalculationActivity activity;

    LoanAmountTextWatcher(LoanCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i2, int j2,
                                         int l2) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i2, int j2,
                                     int l2) {
        if (charsequence.length() != 0) {
            try {
                double number = Double.valueOf(charsequence.toString());
                // The limit of 500 matches the banner text, which states the total in units of ten
                // thousand yuan.
                if (number > 500 && activity.menuVisible) {
                    activity.backFirstPage();
                    activity.adText.setText("车价总额不能超过500万元");
                    activity.adText.setVisibility(View.VISIBLE);
                    activity.adText.startAnimation(activity.slideInAnim);
                }
            } catch (Exception e) {
                activity.totalPriceInput.setText("");
                AppUtil.showToast(activity, "请输入正确的数字");
            }

        }
    }


    public final void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            if (temp.length() - posDot - 1 > 2) {
                // Deletes only the character at posDot+3, so 12.345 becomes 12.34. Since each
                // keystroke triggers this, one extra digit is removed at a time.
                editable.delete(posDot + 3, posDot + 4);
                activity.backFirstPage();

                activity.adText.setText("输入金额小数点后 \n不超过两位数字");
                activity.adText.setVisibility(View.VISIBLE);
                activity.adText.startAnimation(activity.slideInAnim);
            } else if (posDot == 0) {
                editable.delete(posDot, posDot + 1);

            }
        }
    }

}
