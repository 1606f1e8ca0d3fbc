/*
 * Shows a list of price strings and colours the one equal to the selected string orange, with the
 * rest in text_color_3. setSelected only stores the value, so colours change when rows are next
 * bound. getItem returns the position itself, not the price string.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.ViewUtil;

import java.util.List;

public final class PriceSelectAdapter extends BaseAdapter {
	private List<String> prices;
	private Context context;
	/**
	 * Null highlights no row; matching is by string equality, so duplicate prices are all
	 * highlighted.
	 */
	private String selected;
	
	public PriceSelectAdapter(Context context, List<String> prices) {
		super();
		this.context = context;
		this.prices = prices;
	}

	/** 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return prices.size();
	}

	/** 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/** 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent and false applies the layout's own params without
			// attaching the view.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_customization_price_select_item, parent, false);
		}
		TextView priceText = ViewUtil.findViewCached(convertView, R.id.tv_item_price);
		priceText.setText( prices.get(position) );
		// Both branches set a colour, because a recycled view may still carry the highlight from
		// another price.
		if (selected != null && selected.equals(prices.get(position))) {
			priceText.setTextColor(context.getResources().getColor(R.color.theme_orange));
		}else {
			priceText.setTextColor(context.getResources().getColor(R.color.text_color_3));
		}
		return convertView;
	}
	
	public void setSelected(String selected){
		this.selected = selected;
	}
}
