/*
 * A one-column price-band list that fills this RelativeLayout, with the same tables as
 * FilterByPriceView. It builds its adapter with the three-argument ConditionAdapter constructor
 * and reports through its own listener types. init inflates the shared list layout, binds the
 * adapter over priceNames and hands this view to a PriceOptimizeItemSelectListener, which can read
 * priceListener and selectedValue by package access.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByPriceViewOptimize extends RelativeLayout {
	
	private Context context;

	private ListView listView;

	private ConditionAdapter adapter;

	OnPriceOptimizeSelectListener priceListener;

	String selectedValue = "";
	
	/**
	 * Eight names aligned by index with the eight {min, max} pairs in priceRanges.
	 */
	public static String[] priceNames = { "不限","5万以下","5–10万","10–15万","15–20万","20–30万","30–50万","50万以上"};
	/**
	 * An empty string marks an open bound. For example, row 1 gives "0" to "50000", and row 7
	 * gives "500000" with no max.
	 */
	public static String[][] priceRanges = {{"", ""}, {"0", "50000"}, {"50000", "100000"}, {"100000", "150000"},
		{"150000", "200000"}, {"200000", "300000"}, {"300000", "500000"}, {"500000", ""} };	

	
	public FilterByPriceViewOptimize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FilterByPriceViewOptimize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterByPriceViewOptimize(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

		listView = (ListView) findViewById(R.id.listView);
		adapter = new ConditionAdapter(context, priceNames, (byte) 0);
		adapter.setTextSize(14.0F);
		listView.setAdapter(adapter);
		
		adapter.setOnItemSelectedListener(new PriceOptimizeItemSelectListener(this));
	}

	/**
	 * Holds the callback for PriceOptimizeItemSelectListener; it can be set at any time after
	 * construction.
	 */
	public void setOnSelectListener(OnPriceOptimizeSelectListener listener) {
		priceListener = listener;
	}

	public final ConditionAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Only the getAdapter result changes; the ListView keeps the adapter from init.
	 */
	public void setAdapter(ConditionAdapter adapter) {
		this.adapter = adapter;
	}

}
