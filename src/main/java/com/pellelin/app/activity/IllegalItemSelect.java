/*
 * Shows the car levels from the illegal_car_level string array and marks the level passed in the
 * "car_model_select" extra; item clicks go to CarLevelItemClickListener.
 */
package com.pellelin.app.activity;

import android.content.res.Resources;
import android.os.Bundle;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarLevelAdapter;
import com.pellelin.app.widget.MyListView;

import java.util.Arrays;
import java.util.List;

public class IllegalItemSelect extends AppActivity {
	private Resources resources;
	private String[] carLevels;
	private List<String> items;
	private MyListView listView;
	CarLevelAdapter adapter;
	String selectedCarModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_select);
		resources = getResources();
		setLeftButtonVisible(true);
		setTitleWithBack(getString(R.string.illegal_car_level_title));
		selectedCarModel = getIntent().getStringExtra("car_model_select");
		carLevels = resources.getStringArray(R.array.illegal_car_level);
		// Arrays.asList returns a fixed-size list backed by carLevels, so the adapter cannot add
		// or remove rows.
		items = Arrays.asList(carLevels);
		listView = (MyListView) findViewById(R.id.select_car_model_listview);
		adapter = new CarLevelAdapter(IllegalItemSelect.this, items);
		// selectedCarModel is null when the extra is missing, and the adapter receives it
		// unchanged.
		adapter.setSelectedLevel(selectedCarModel);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CarLevelItemClickListener(this));
	}
}
