/*
 * Flattens a letter-keyed brand map into rows for a sectioned list: a fixed "热门品牌" title row and a
 * hot-brand logo panel come first, then each other section title followed by its brand rows. Each
 * row's code picks its layout in getView and doubles as the view type, and title rows (code 1) are
 * reported as pinned. Tapping a hot-brand logo closes the drawer and passes the brand id and name
 * to the listener from setListener, so setListener must be called before a logo can be tapped.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.BrandItem;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.widget.AutoLogo;
import com.pellelin.app.widget.SectionIndexable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CarBrandAdapter extends BaseAdapter implements SectionIndexable {

	/**
	 * Rows built once by buildItems; list positions index straight into this, and each row's code
	 * (0 brand, 1 title, 2 panel) is its view type.
	 */
	private ArrayList<BrandItem> items;
	private List<String> sectionTitles;
	/**
	 * Must hold a list for every entry of sectionTitles other than "热门品牌", because buildItems
	 * calls size() on each lookup; getView separately reads the "热门品牌" list for the panel.
	 */
	private Map<String, List<CarBrandsBean>> brandsByLetter;
	private Context context;
	DrawerLayout drawerLayout;
	/**
	 * Reloaded from brandsByLetter each time the panel row is rendered, and read again by the logo
	 * click handlers when tapped.
	 */
	List<CarBrandsBean> hotBrands;
	ResultCallback listener;
	
	public CarBrandAdapter(Context context,
			Map<String, List<CarBrandsBean>> brandsByLetter,
			List<String> sectionTitles,DrawerLayout drawerLayout) {
		this.sectionTitles = sectionTitles;
		this.brandsByLetter = brandsByLetter;
		this.context = context;
		this.drawerLayout = drawerLayout;
		// Rows are built here only, so later changes to the map or titles do not show until a new
		// adapter is made.
		buildItems();
	}

	// 行类型：0 品牌，1 分组标题，2 热门品牌面板
	private void buildItems() {
		items = new ArrayList<BrandItem>();
		// The hot title and panel rows are always added first, whether or not sectionTitles lists
		// "热门品牌".
		BrandItem row1 = new BrandItem(1, "热门品牌",
				null,null);
		items.add(row1);
		BrandItem hotRow = new BrandItem(2,null,null,null);
		items.add(hotRow);

		for (int i = 0; i < sectionTitles.size(); i++) {

			String title = sectionTitles.get(i);
			// Skipped so the hot section is not listed twice. Example: titles ["热门品牌","A","B"]
			// with two A brands and one B brand give seven rows: hot title, panel, A title, two A
			// rows, B title, one B row.
			if (title.equals("热门品牌")) {
			} else {
				BrandItem rowTitile = new BrandItem(
						1, title, null,null);
				items.add(rowTitile);

				for (int j = 0; j < brandsByLetter.get(title).size(); j++) {
					BrandItem rowContent = new BrandItem(
							0,
							brandsByLetter.get(title).get(j).getName(),
							brandsByLetter.get(title).get(j).getId(),brandsByLetter.get(title).get(j).getLogoUrl());
					items.add(rowContent);
				}
			}
		}
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	public final BrandItem getEntry(int position) {
		return items.get(position);
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 这里对热门品牌布局文件进行初始化
	 * */
	private View createHotBrandsView() {
		// The inflated container is emptied so it holds only the rows and dividers built below.
		LinearLayout hotBrandsRootView = (LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.select_car_by_brands_container, null);
		hotBrandsRootView.removeAllViews();
		
		// At most two rows of four logos, so at most eight hot brands show; the slot index is i +
		// index * 4, and a row stops early once the brands run out.
		for (int index = 0; 2 > index; index++) {
			final LinearLayout container = new LinearLayout(context);

			container.setOrientation(LinearLayout.HORIZONTAL);
			// Row height is a quarter of PagingState.pageCount plus 10; each logo receives a
			// quarter of it as its size.
			container.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, PagingState.pageCount / 4 + 10));

			for (int i = 0; 4 > i; i++) {
				// Final so the click listener below captures this slot's index.
				final int row = i + index * 4;
				if (row >= hotBrands.size()) {
					break;
				}
				final AutoLogo rightView = new AutoLogo(context,
						PagingState.pageCount / 4, hotBrands.get(row)
								.getName(),hotBrands.get(row).getLogoUrl());
				
				rightView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						drawerLayout.closeDrawers();
						listener.onResult(hotBrands.get(row).getId(), hotBrands.get(row).getName());
					}
				});
				// Zero width with weight 1 gives every logo an equal share of the row.
				container.addView(rightView, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				// A vertical divider follows every logo except slots 3 and 7, the last of each
				// full row; with six brands a divider still follows slot 5.
				if (!(3 == row) && !(7 == row)) {
					View line = new View(context);
					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(context.getResources()
							.getDimensionPixelSize(
									R.dimen.hot_brands_divider_line_height),
							LinearLayout.LayoutParams.MATCH_PARENT);
					line.setBackgroundColor(context.getResources().getColor(
							R.color.divider_line_color));
					line.setLayoutParams(ll);
					container.addView(line);
				}
			}
			hotBrandsRootView.addView(container);
			// A horizontal divider is placed only between the first and second row.
			if (0 == index) {
				View dividerline = new View(context);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						context.getResources().getDimensionPixelSize(
								R.dimen.hot_brands_divider_line_height));
				dividerline.setBackgroundColor(context.getResources().getColor(
						R.color.divider_line_color));
				dividerline.setLayoutParams(ll);
				hotBrandsRootView.addView(dividerline);
			}
		}
		return hotBrandsRootView;
	}

	private static class TextHolder {
		TextView text;
	}

	private static class LogoTextHolder {
		TextView nameText;
		ImageView logo;
	}

	private static class ViewHolder {
		View view;
	}

	@Override
	public final int getViewTypeCount() {
		// One type per row code: 0 brand, 1 title, 2 panel.
		return 3;
	}

	@Override
	public final int getItemViewType(int position) {
		return items.get(position).code;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		TextHolder titleHolder;
		LogoTextHolder textHolder;
		ViewHolder viewHolder;
		int type = getItemViewType(position);

		switch (type) {
		case 2: {

			// 热门品牌logo面板，每次重新创建
			viewHolder = new ViewHolder();
			hotBrands = brandsByLetter.get("热门品牌");
			convertView = createHotBrandsView();
			viewHolder.view = convertView;
			convertView.setTag(viewHolder);
			break;
		}

		case 1: {

			// Reuse relies on the list handing back only views of the same type, which
			// getItemViewType guarantees, so the tag is always a TextHolder here.
			if (convertView == null) {

				titleHolder = new TextHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ctiy_list_section, null);
				titleHolder.text = (TextView) convertView
						.findViewById(R.id.car_header_text);
				convertView.setTag(titleHolder);

			} else {
				titleHolder = (TextHolder) convertView.getTag();
			}

			BrandItem row = items.get(position);
			titleHolder.text.setText(row.label);
			break;
		}

		case 0: {

			if (convertView == null) {

				textHolder = new LogoTextHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.select_car_by_brand_normal_item_optimize,
						null);
				textHolder.nameText = (TextView) convertView
						.findViewById(R.id.tv_brand_name);
				textHolder.logo = (ImageView) convertView
						.findViewById(R.id.iv_brand_logo);
				convertView.setTag(textHolder);

			} else {
				textHolder = (LogoTextHolder) convertView.getTag();
			}

			BrandItem row = items.get(position);
			textHolder.nameText.setText(row.label);
			// The logo address is RegionConfig.logoBaseUrl with the row's extra field appended.
			ImageLoaderUtils.displayDefault(RegionConfig.logoBaseUrl+row.extra, textHolder.logo);
			
			break;
		}
		}
		return convertView;
	}

	@Override
	public final boolean isItemViewTypePinned(int viewType) {
		// Only section title rows stay pinned while scrolling.
		return viewType == 1;
	}
	
	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

}
