/*
 * A one-column list of mileage bands that fills this RelativeLayout. init inflates the shared list
 * layout, binds a ConditionAdapter over mileageNames and hands this view to a
 * MileageItemSelectListener. On a pick, that listener reads the {min, max} pair at the same index
 * from mileageRanges and passes it to mileageListener. The two static arrays must stay aligned,
 * with six entries each.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByMileageViewOptimize extends RelativeLayout {
	
	private Context context;

	private ListView listView;

	private ConditionAdapter adapter;

	OnMileageSelectListener mileageListener;

	String selectedValue = "";
	
	public static String[] mileageNames = {"不限","1万公里以下","3万公里以下","5万公里以下","10万公里以下","10万公里以上"};
	/**
	 * Each pair is {min, max} with an empty string for an open end. For example, row 2 gives "0"
	 * and "30000", row 5 gives "100000" and an empty max, and row 0 is empty on both sides.
	 */
	public static String[][] mileageRanges = {{"",""}, {"0","10000"}, {"0","30000"}, 
		{"0","50000"}, {"0","100000"}, {"100000",""}};	
	
	public FilterByMileageViewOptimize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FilterByMileageViewOptimize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterByMileageViewOptimize(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

		listView = (ListView) findViewById(R.id.listView);
		adapter = new ConditionAdapter(context, mileageNames, (byte) 0);
		adapter.setTextSize(14.0F);
		listView.setAdapter(adapter);
		
		adapter.setOnItemSelectedListener(new MileageItemSelectListener(this));
	}

	/**
	 * Stored for MileageItemSelectListener, which skips every pick while this is null.
	 */
	public void setOnSelectListener(OnMileageSelectListener listener) {
		mileageListener = listener;
	}

	public final ConditionAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Swaps only the field behind getAdapter; the ListView keeps the adapter from init.
	 */
	public void setAdapter(ConditionAdapter adapter) {
		this.adapter = adapter;
	}

}
