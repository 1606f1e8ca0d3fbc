/*
 * Hosts a single CarBrandListFragment in root_container. It adds the fragment only on first
 * creation; after recreation it looks up the instance the fragment manager restored under the tag
 * single_pane, so a rotation does not stack a second copy.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pellelin.app.R;
import com.pellelin.app.fragment.CarBrandListFragment;

public class SelectCarByBrandActivity extends FragmentActivity {

	private CarBrandListFragment brandFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car_by_brand);

		if (savedInstanceState == null) { // New creation
			brandFragment = new CarBrandListFragment();

			// Add the fragment to the 'root_container' layout
			getSupportFragmentManager().beginTransaction()
					.add(R.id.root_container, brandFragment, "single_pane")
					.commit();
		} else { // Recreated, reuse the existing fragment
			// The tag must match the one used in add above, or this lookup returns null.
			brandFragment = (CarBrandListFragment) getSupportFragmentManager()
					.findFragmentByTag("single_pane");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
