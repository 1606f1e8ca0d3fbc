/*
 * Supplies ad pages to the AdView's ViewPager from a list of image addresses. With more than one
 * item, it reports a very large page count and wraps each virtual position with a modulo, so
 * paging appears endless. Each page is inflated fresh, gets its image loaded through
 * ImageLoaderUtils and carries its virtual position as a tag. The shared clickListener turns that
 * tag back into a real index.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellelin.app.R;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

final class AdPagerAdapter extends PagerAdapter {
	final AdView adView;
	private List<String> items;
	private Context context;
	private LayoutInflater inflater;
	private boolean showAuthFlag = false;

	/**
	 * The raw List is stored as List<String>, so its elements must be strings. Otherwise items.get
	 * in instantiateItem fails with a ClassCastException.
	 */
	public AdPagerAdapter(AdView adView, List items, Context context,
			boolean showAuthFlag) {
		this.adView = adView;
		this.items = items;
		this.context = context;
		this.showAuthFlag = showAuthFlag;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// More than one item gives Integer.MAX_VALUE virtual pages, and exactly one item gives a
		// single page, so no swiping is possible. The final return covers an empty list.
		if (items.size() > 1) {
			return Integer.MAX_VALUE;
		} else if (items.size() == 1) {
			return 1;
		}
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent. The view is attached explicitly with container.addView below.
		View view = inflater.inflate(R.layout.adview_layout, null);
		ImageView imgDisplay = (ImageView) view
				.findViewById(R.id.image_display);
		ImageView imageAuth = (ImageView) view
				.findViewById(R.id.img_auth_flag);

		// The modulo maps a virtual position to a real item, for example position 10 with 4 items
		// loads item 2.
		ImageLoaderUtils.display(items.get(position % items.size()), imgDisplay);

		// The authentication badge is shown or hidden the same way on every page, depending on the
		// constructor flag.
		if (showAuthFlag) {
			imageAuth.setVisibility(View.VISIBLE);
		} else {
			imageAuth.setVisibility(View.GONE);
		}
		container.addView(view, 0);

		// The virtual position is stored as the tag. AdClickListener reduces it modulo the image
		// count.
		imgDisplay.setTag(position);
		imgDisplay.setOnClickListener(adView.clickListener);

		return view;
	}

}
