/*
 * Supplies the pages and tab labels for AuthenticateQGActivity's view pager. Count, labels and
 * fragment arguments all come from the activity's static tabTitles array, so changing that array
 * changes every part of the pager together.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellelin.app.fragment.AuthenticateItemFragment;

/**
 * Pager over the static AuthenticateQGActivity.tabTitles array: one page per title, each page a fresh
 * AuthenticateItemFragment.
 */
final class AuthenticateQGPagerAdapter extends FragmentPagerAdapter
{
    final AuthenticateQGActivity activity;

    public AuthenticateQGPagerAdapter(AuthenticateQGActivity authenticateqgactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = authenticateqgactivity;
    }

    public final Fragment getItem(int i)
    {
        Fragment fragment = new AuthenticateItemFragment();
        Bundle bundle = new Bundle();
        // The page's title reaches its fragment in the arguments bundle under the key "arg", so
        // the fragment can tell which tab it belongs to.
        bundle.putString("arg", AuthenticateQGActivity.tabTitles[i]);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final CharSequence getPageTitle(int i)
    {
        // The modulo keeps the index inside the array; with 3 titles, position 4 yields
        // tabTitles[1].
        return AuthenticateQGActivity.tabTitles[i % AuthenticateQGActivity.tabTitles.length];
    }

    public final int getCount()
    {
        return AuthenticateQGActivity.tabTitles.length;
    }
}
