/*
 * Binds SellStroeBean stores to rows that show an image, the store name, non-working days with
 * opening hours, and the address. Rows are inflated into the parent, and their views are kept in a
 * SellStoreViewHolder tag. Each bind builds the time line from the day numbers in nonWorkdays2,
 * mapped through weekdayNames, and then adds the start and end times.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.R;
import com.pellelin.app.bean.SellStroeBean;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 卖车逻辑--去卖店面adapter
 * 
 */
public final class SellStoreAdapter extends BaseAdapter {
	// 卖车店面
	private ArrayList<SellStroeBean> stores;
	private Context context;
	// 1-7的数字表示星期一至星期天
	private String[] weekdayNames = { "周一", "周二", "周三", "周四", "周五", "周六",
			"周日" };

	public SellStoreAdapter(Context context, ArrayList<SellStroeBean> stores) {
		super();
		this.context = context;
		this.stores = stores;
	}

	@Override
	public int getCount() {
		// stores must not be null; getItem returns the position itself rather than a store.
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellStoreViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_sell_store_item, parent, false);
			holder = new SellStoreViewHolder(this);
			holder.storeImage = (ImageView) convertView
					.findViewById(R.id.store_img);
			holder.storeName = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (SellStoreViewHolder) convertView.getTag();
		}
		SellStroeBean store = stores.get(position);
		// A null entry skips all binding, so a recycled row keeps what it showed before.
		if (store != null) {
			// Stores with a picture URL use options that show big_image on an empty URI or a
			// failure, scale exactly and decode as RGB_565. Stores without one show a fixed
			// drawable URI instead.
			if (store.getSmallPicURL() != null) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.big_image)
						.showImageOnFail(R.drawable.big_image)
						.cacheInMemory(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheOnDisc(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoaderUtils.displayWithOptions(store.getSmallPicURL(),
						holder.storeImage, options);
			} else {
				ImageLoaderUtils.display("drawable://2130837578",
						holder.storeImage);
			}
			if (store.getStoreName() != null) {
				holder.storeName.setText(store.getStoreName());
			}
			String nonWorkday = "";
			// nonWorkdays2 holds day numbers from 1 to 7 separated by commas, and each number
			// minus one indexes weekdayNames, so "6,7" becomes "周六 周日". A single number gets a
			// leading space instead, so "7" gives " 周日". A value outside 1 to 7, or one that is
			// not a number, throws.
			if (!TextUtils.isEmpty(store.getNonWorkdays2())) {
				if (store.getNonWorkdays2().contains(",")) {
					String[] temp = store.getNonWorkdays2().split(",");
					for (int i = 0; i < temp.length; i++) {
						if (nonWorkday.equals("")) {
							nonWorkday = nonWorkday
									+ weekdayNames[Integer
											.valueOf(temp[i].toString()) - 1];
						} else {
							nonWorkday = nonWorkday
									+ " "
									+ weekdayNames[Integer
											.valueOf(temp[i].toString()) - 1];
						}
					}
				} else {
					nonWorkday = " "
							+ weekdayNames[Integer.valueOf(store
									.getNonWorkdays2()) - 1];
				}
			}
			// Hours are added only when both the start and end time are present, so the line reads
			// like " 周日 09:00-18:00".
			if (store.getWorkEndTime() != null
					&& store.getWorkStartTime() != null) {
				nonWorkday = nonWorkday + " " + store.getWorkStartTime() + "-"
						+ store.getWorkEndTime();
			}
			holder.time.setText(nonWorkday);
			if (store.getStoreAddr() != null) {
				// The address is trimmed, then all three HTML line break spellings are removed. A
				// null address leaves the earlier text in place.
				String addr = store.getStoreAddr().trim();
				addr = addr.replace("<br />", "");
				addr = addr.replace("<br/>", "");
				addr = addr.replace("<br>", "");
				holder.address.setText(addr);
			}
		}
		return convertView;
	}
}
