/*
 * Reports a province tap through the adapter's onProvinceSelected, passing the name text the row's
 * ProvinceHolder currently shows instead of the captured position.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class ProvinceClickListener implements View.OnClickListener {
    ProvinceClickListener(CitySectionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.onProvinceSelected(((ProvinceHolder)(view.getTag())).nameView.getText().toString());
	}

	final CitySectionAdapter owner;
    final int position;
}
