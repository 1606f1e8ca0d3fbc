/*
 * Displays a single titled item. It inflates its layout without attaching it to the container,
 * then sets the title TextView to the "arg" string from the fragment's arguments.
 */
package com.pellelin.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellelin.app.R;

public final class AuthenticateItemFragment extends Fragment {
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.activity_authenticate_qg_item_fragment, container,
				false);
		TextView item = (TextView) rootView
				.findViewById(R.id.tv_authenticate_qg_item_title);
		// Whoever creates this fragment must set an arguments Bundle first; its "arg" string
		// becomes the shown title.
		item.setText(getArguments().getString("arg"));
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
