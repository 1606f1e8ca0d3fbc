/*
 * A one-column list of price bands that fills this RelativeLayout. init inflates the shared list
 * layout, binds a ConditionAdapter over priceNames and registers a PriceItemSelectListener holding
 * this view, which can reach priceListener and selectedValue through package access. priceNames
 * and priceRanges are parallel eight-entry arrays.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByPriceView extends RelativeLayout {
	
	private Context context;

	private ListView listView;

	private ConditionAdapter adapter;

	OnPriceSelectListener priceListener;

	String selectedValue = "";
	
	public static String[] priceNames = {
		"不限","5万以下","5–10万","10–15万","15–20万","20–30万","30–50万","50万以上"};

	/**
	 * Each pair is {min, max} with an empty string for an open end. For example, row 3 gives
	 * "100000" to "150000", row 7 gives "500000" with no max, and row 0 has neither bound.
	 */
	public static String[][] priceRanges = {
		 {"", ""}, {"0", "50000"}, {"50000", "100000"}, {"100000", "150000"},
		{"150000", "200000"}, {"200000", "300000"}, {"300000", "500000"}, {"500000", ""} };	

	
	public FilterByPriceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FilterByPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterByPriceView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

		listView = (ListView) findViewById(R.id.listView);
		// Uses the two-argument ConditionAdapter constructor, unlike the Optimize views that pass
		// an extra (byte) 0.
		adapter = new ConditionAdapter(context, priceNames);
		adapter.setTextSize(14.0F);
		listView.setAdapter(adapter);
		
		adapter.setOnItemSelectedListener(new PriceItemSelectListener(this));
	}

	public void setOnSelectListener(OnPriceSelectListener listener) {
		priceListener = listener;
	}

	public final ConditionAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Replaces only the getAdapter result; the list keeps the adapter bound in init.
	 */
	public void setAdapter(ConditionAdapter adapter) {
		this.adapter = adapter;
	}
}
