/*
 * Feeds the brand picker's expandable list, where each title in sectionTitles keys a list of
 * CarBrandsBean in brandsByLetter. The hot-brands section is drawn as one child that holds a grid
 * of up to eight logos in rows of four. Every other section shows one row per brand, with its name
 * and logo. Taps on normal rows go through BrandRowClickListener, which uses drawer and listener
 * from this adapter. Taps on hot logos go through DrawerBrandClickListener, which is given this
 * adapter and the logo index. hotBrands is filled while the hot-brands child is built and is then
 * read by addLogoItem.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.widget.AutoLogo;
import com.pellelin.app.widget.ExpandableListBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表adapter
 * 
 */
public final class CarBrandsAdapter extends ExpandableListBase {
	private Context context;
	/**
	 * Maps a section title to the brands in that section; the hot-brands section is stored here
	 * under its own title as well.
	 */
	private Map<String, List<CarBrandsBean>> brandsByLetter;

	/**
	 * These are the values getGroupType returns and getChildView switches on to pick the grid
	 * container or a single brand row.
	 */
	private final int TYPE_HOT_BRANDS = 0;
	private final int TYPE_BRAND = 1;
	private final int TYPE_SECTION = 2;
	private LayoutInflater inflater;

	private List<String> sectionTitles = new ArrayList<String>();

	/**
	 * Holds section header views by group position, so each header is inflated only once.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> headerViews = new HashMap<Integer, View>();

	/**
	 * When true, brand names and section titles are set to 14sp on every bind.
	 */
	private boolean largeText = false;

	/**
	 * Receives the brand id and name from BrandRowClickListener.
	 */
	OnBrandChosenListener listener;

	/**
	 * Set in getChildView just before the logo grid is built, because addLogoItem reads brands
	 * from this field by index.
	 */
	List<CarBrandsBean> hotBrands;

	/**
	 * Opened from the right by BrandRowClickListener on every normal row tap.
	 */
	DrawerLayout drawer;

	public CarBrandsAdapter(Context context,
			Map<String, List<CarBrandsBean>> brandsByLetter,
			List<String> sectionTitles, DrawerLayout drawer) {
		this.context = context;
		this.brandsByLetter = brandsByLetter;
		this.sectionTitles = sectionTitles;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.drawer = drawer;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (brandsByLetter != null && brandsByLetter.size() > 0) {
			List<CarBrandsBean> tempBrands = brandsByLetter.get(groupPosition);
			if (tempBrands != null && tempBrands.size() > 0) {
				return tempBrands.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public int getGroupType(int i) {
		String title = sectionTitles.get(i);
		if (context.getString(R.string.hot_brands).equals(title)) {
			return TYPE_HOT_BRANDS;
		} else {
			return TYPE_BRAND;
		}
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public long getChildId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return sectionTitles != null ? sectionTitles.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 for an empty title or one with no map entry. The literal title "热门品牌" counts
		// as one child because all of its brands sit inside a single container. Any other title
		// counts its brands, so a list of 12 gives 12 rows.
		if (sectionTitles != null && sectionTitles.size() > 0) {
			String key = sectionTitles.get(groupPosition);
			if (!TextUtils.isEmpty(key)) {
				if (brandsByLetter != null && brandsByLetter.containsKey(key)) {
					List<CarBrandsBean> brands = brandsByLetter.get(key);
					if (brands != null && !key.equals("热门品牌")) {
						return brands.size();
					} else if (key.equals("热门品牌")) {
						// return 1 LinearLayout,
						// which is a container of hot types
						return 1;
					}
				}
			}
		}
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		// The type comes from the title, and the brands are looked up again by title. When the
		// list is missing or empty, nothing is built and null is returned.
		int type = getGroupType(groupPosition);
		BrandItemHolder holder = null;

		String title = sectionTitles.get(groupPosition);
		View view = null;
		List<CarBrandsBean> brands = brandsByLetter.get(title);
		if (brands != null && brands.size() != 0) {
			if (convertView == null) {
				switch (type) {
				case TYPE_HOT_BRANDS:
					CarBrandsViewHolder viewHolder = new CarBrandsViewHolder(this);
					// This is kept in the field so that addLogoItem, which takes only an index,
					// can reach the hot brands.
					hotBrands = brands;
					LinearLayout lin = (LinearLayout) inflater.inflate(
							R.layout.select_car_by_brands_container, null);
					// Empties the inflated container so that it holds only the rows generated
					// below.
					lin.removeAllViews();

					int count = hotBrands.size();

					// if there is no hotTypes we need to do nothing
					if (count == 0) {

					} else {

						// Each logo row is pageCount / 4 * 3 / 4 + 10 high in integer math. For
						// pageCount 720 that is 180, then 540, then 135, then 145.
						LinearLayout newLayout = new LinearLayout(context);
						newLayout.setOrientation(LinearLayout.HORIZONTAL);

						// set layout params
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								PagingState.pageCount / 4 * 3 / 4 + 10);
						newLayout.setLayoutParams(params);

						// 1 line if count <= 4
						if (count <= 4) {
							// One to four brands fit in a single row, and a divider line follows
							// it.
							for (int i = 0; i < count; i++) {
								addLogoItem(newLayout, i);
							}
							lin.addView(newLayout);
							addDivider(lin);
						} else if (count < 8) {
							// Five to seven brands put indexes 0 to 3 in the first row and a
							// divider after it. Indexes 4 to count-1 go in a second row with the
							// same params, so 6 brands give rows of 4 and 2.
							for (int i = 0; i < 4; i++) {
								addLogoItem(newLayout, i);
							}
							lin.addView(newLayout);
							addDivider(lin);

							newLayout = new LinearLayout(context);
							newLayout.setOrientation(LinearLayout.HORIZONTAL);
							newLayout.setLayoutParams(params);

							for (int i = 4; i < count; i++) {
								addLogoItem(newLayout, i);
							}
							lin.addView(newLayout);
						} else {
							// With eight or more brands there are exactly two rows of four, using
							// indexes j*4+k from 0 to 7, so brands past the eighth are not shown.
							// The divider goes only between the two rows.
							for (int j = 0; j < 2; j++) {

								newLayout = new LinearLayout(context);
								newLayout
										.setOrientation(LinearLayout.HORIZONTAL);
								newLayout.setLayoutParams(params);

								for (int k = 0; k < 4; k++) {
									addLogoItem(newLayout, j * 4 + k);
								}
								lin.addView(newLayout);
								if (j == 0) {
									addDivider(lin);
								}
							}
						}
					}
					// The container is both the returned view and the view stored in its
					// CarBrandsViewHolder tag.
					view = lin;
					viewHolder.view = lin;
					lin.setTag(viewHolder);
					break;
				case TYPE_BRAND:
					LinearLayout convertViewToLayout = (LinearLayout) inflater.inflate(
							R.layout.select_car_by_brand_normal_item, null);
					holder = new BrandItemHolder(this);
					holder.name = (TextView) convertViewToLayout
							.findViewById(R.id.tv_brand_name);
					holder.logo = (ImageView) convertViewToLayout
							.findViewById(R.id.iv_brand_logo);
					convertViewToLayout.setTag(holder);
					// Each newly inflated row gets its own click listener, which reads the id from
					// the holder that is refreshed on every bind below.
					convertViewToLayout
							.setOnClickListener(new BrandRowClickListener(this));
					convertView = convertViewToLayout;
					view = convertView;
					break;
				}
			} else {
				// A recycled view is returned as it is; the hot-brands container is not rebuilt,
				// so it keeps the logos it was first built with.
				switch (type) {
				case TYPE_HOT_BRANDS:
					convertView.getTag();
					view = convertView;
					break;
				case TYPE_BRAND:
					holder = (BrandItemHolder) convertView.getTag();
					view = convertView;
					break;
				}
			}
			// Only normal rows are bound on each call: the name, the logo via ImageLoaderUtils,
			// and the id that BrandRowClickListener reads.
			switch (type) {
			case TYPE_BRAND:
				holder.name.setText(brands.get(childPosition).getName());
				if (largeText) {
					holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				ImageLoaderUtils.displayDefault(brands.get(childPosition)
						.getLogoUrl(), holder.logo);
				// The id is kept on the holder so BrandRowClickListener can read it.
				holder.id = brands.get(childPosition).getId();
				break;
			}
		}
		return view;
	}

	private void addLogoItem(LinearLayout newLayout, int index) {

		// Each logo gets pageCount / 4 (180 for pageCount 720) along with the brand's name and
		// logo URL, and its click listener is told the index.
		AutoLogo logo = new AutoLogo(context, PagingState.pageCount / 4, hotBrands.get(index).getName(),
				hotBrands.get(index).getLogoUrl());
		logo.setOnClickListener(new DrawerBrandClickListener(this, index));

		newLayout.addView(logo);

		// A vertical divider follows each logo except at indexes 3 and 7, the last slots of the
		// first and second rows, so full rows end without a trailing line.
		if (3 != index && 7 != index) {
			View v = new View(context);

			// set layout params
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					context.getResources().getDimensionPixelSize(
							R.dimen.hot_brands_divider_line_height),
					LinearLayout.LayoutParams.MATCH_PARENT);
			int color = context.getResources().getColor(
					R.color.divider_line_color);
			v.setBackgroundColor(color);
			v.setLayoutParams(params);

			newLayout.addView(v);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		CarBrandsTitleHolder holder;
		LinearLayout view;
		// A header is inflated the first time its position is asked for and is taken from
		// headerViews after that.
		if (headerViews.get(groupPosition) == null) {
			holder = new CarBrandsTitleHolder(this);
			LayoutInflater layoutInflater = (LayoutInflater) parent
					.getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			view = (LinearLayout) layoutInflater.inflate(
					R.layout.brand_list_section, null);
			holder.text = (TextView) view.findViewById(R.id.car_header_text);
			headerViews.put(groupPosition, view);
			view.setTag(holder);
		} else {
			view = (LinearLayout) headerViews.get(groupPosition);
			holder = (CarBrandsTitleHolder) view.getTag();
		}

		// Text and size are applied on every call, so a cached header still shows the current
		// title for its position.
		holder.text.setText(sectionTitles.get(groupPosition));
		if (largeText) {
			holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		return view;
	}

	/**
	 * Draws a full-width horizontal line between logo rows, using the same thickness dimension and
	 * color as the vertical dividers in addLogoItem.
	 */
	private void addDivider(ViewGroup layout) {

		View divider = new View(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, context.getResources()
						.getDimensionPixelSize(
								R.dimen.hot_brands_divider_line_height));
		int color = context.getResources().getColor(R.color.divider_line_color);
		divider.setBackgroundColor(color);
		divider.setLayoutParams(params);

		layout.addView(divider);

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * This must be set before a row with an id is tapped, since BrandRowClickListener calls the
	 * listener without a null check.
	 */
	public void setListener(OnBrandChosenListener listener) {
		this.listener = listener;
	}

}
