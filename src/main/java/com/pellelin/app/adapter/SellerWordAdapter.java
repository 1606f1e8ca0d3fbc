/*
 * Binds SellUserWordBean entries to rows that show an avatar, the seller's name, the month
 * written, the text and a picture. Views are found once per inflated row and kept in a
 * SellerWordViewHolder. The picture view's height is set at that point to pageCount * 3 / 4. Each
 * bind loads the images through ImageLoaderUtils and formats infoDate as year and month.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.R;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 卖车人用车心得adpater
 * 
 */
public final class SellerWordAdapter extends BaseAdapter {
	private ArrayList<SellUserWordBean> items;
	private Context context;

	public SellerWordAdapter(Context context,
			ArrayList<SellUserWordBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null; getItem returns the position itself rather than a bean.
		return items.size();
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
		SellerWordViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_seller_word_item, parent, false);
			holder = new SellerWordViewHolder(this);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.head_img);
			holder.sellerName = (TextView) convertView
					.findViewById(R.id.seller_name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img);
			// The picture height is pageCount * 3 / 4, so 720 gives 540. It is set only at
			// inflation, and recycled rows keep it.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					PagingState.pageCount * 3 / 4);
			holder.image.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (SellerWordViewHolder) convertView.getTag();
		}
		SellUserWordBean bean = items.get(position);
		if (bean != null) {
			// The avatar is loaded from infoUrl only when infoPicture is non-null; header is shown
			// on an empty URI or a failure.
			if (bean.getInfoPicture() != null) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.header)
						.showImageOnFail(R.drawable.header)
						.cacheInMemory(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheOnDisc(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoaderUtils.displayWithOptions(bean.getInfoUrl(),
						holder.headImage, options);
			}
			if (bean.getInfoPicture() != null) {
				ImageLoaderUtils.display(bean.getInfoPicture(),
						holder.image);
			} else {
				// With no picture, any pending load on this recycled view is cancelled and the
				// image is cleared, so a late load from an earlier item cannot appear in this row.
				ImageLoader.getInstance().cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
			}
			if (bean.getInfoName() != null) {
				holder.sellerName.setText(bean.getInfoName());
			}
			if (bean.getInfoDate() != null) {
				// infoDate is parsed as epoch milliseconds, and a string that is not a number
				// makes parseLong throw.
				long milTime = Long.parseLong(bean
						.getInfoDate());
				Date date = new Date(milTime);
				DateFormat format = new SimpleDateFormat("yyyy年MM月");
				String time = format.format(date);
				holder.time.setText(time);
			}
			if (bean.getInfoContent() != null) {
				holder.text
						.setText((bean.getInfoContent()));
			}
		}
		return convertView;
	}
}
