/*
 * Drives one ActionBar tab that shows one fragment, keyed by a tag, inside the activity's content
 * area. The constructor hides any fragment the manager already holds under that tag, so only the
 * selected tab's fragment is visible. Selecting the tab creates the fragment lazily or shows the
 * existing one, and unselecting hides it. Each switch is reported to FragmentTracker, using the
 * main activity's currentFragment as the previous fragment.
 */
package com.pellelin.app.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.pellelin.app.util.FragmentTracker;
import com.pellelin.app.util.PrefsHelper;

/**
 * Tab监听器
 */
public final class FragmentTabListener<T extends Fragment> implements
        ActionBar.TabListener {
    /**
     * Null until the tab is first selected, unless the fragment manager already held one under
     * tag.
     */
    private Fragment fragment;
    private final Activity hostActivity;
    private final String tag;
    private final Class<T> fragmentClass;
    private final Bundle args;

    final MainActivity activity;

    public FragmentTabListener(MainActivity activity, Activity activity1, String s,
                                Class class1) {
        // Delegates with no arguments bundle; the raw Class is passed through unchecked.
        this(activity, activity1, s, class1, null);
    }

    private FragmentTabListener(MainActivity activity, Activity activity1, String s, Class<T> class1,
                                Bundle bundle) {
        this.activity = activity;
        hostActivity = activity1;
        tag = s;
        fragmentClass = class1;
        args = bundle;
        fragment = hostActivity.getFragmentManager()
                .findFragmentByTag(tag);
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction fragmenttransaction = hostActivity
                    .getFragmentManager().beginTransaction();
            fragmenttransaction.hide(fragment);
            fragmenttransaction.commit();
        }
    }

    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmenttransaction) {
    }

    public final void onTabSelected(ActionBar.Tab tab,
                                     FragmentTransaction fragmenttransaction) {
        if (fragment == null) {
            fragment = Fragment.instantiate(hostActivity,
                    fragmentClass.getName(), args);
            fragmenttransaction.add(android.R.id.content, fragment, tag);
        } else {
            fragmenttransaction.show(fragment);
        }
        FragmentTracker.trackTabSwitch(activity, activity.currentFragment, fragment);
        // Selecting the tab tagged discoverfragment also hides the hint view and clears the
        // firstNewHint preference flag.
        if ("discoverfragment".equals(tag) && activity.newHintView != null) {
            activity.newHintView.setVisibility(View.GONE);
            PrefsHelper.clearFlag(activity, "firstNewHint");
        }
    }

    public final void onTabUnselected(ActionBar.Tab tab,
                                       FragmentTransaction fragmenttransaction) {
        if (fragment != null) {
            fragmenttransaction.hide(fragment);
            // currentFragment keeps the outgoing fragment, and the next tab's onTabSelected
            // reports it as the previous one. This works because Android calls onTabUnselected
            // before onTabSelected.
            activity.currentFragment = fragment;
        }
    }
}
