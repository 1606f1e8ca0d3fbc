/*
 * Page listener that copies the selected page into SellFragment's currentWordIndex.
 * PageAdvanceTask then continues from the page the user swiped to. The scroll callbacks are left
 * empty.
 */
package com.pellelin.app.fragment;

import android.support.v4.view.ViewPager;

final class SellPageChangeListener implements ViewPager.OnPageChangeListener {
    final SellFragment fragment;

    SellPageChangeListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int index) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        // Written without taking the wordPager lock that PageAdvanceTask holds while it changes
        // the same field.
        fragment.currentWordIndex = arg0;
    }
}
