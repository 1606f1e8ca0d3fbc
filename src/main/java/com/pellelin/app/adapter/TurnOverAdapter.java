/*
 * Fills a grid of closed-deal cars: each cell shows a 4:3 picture, brand plus series name, the
 * remaining trim description, mileage and registration month, the deal price and a fixed "已成交"
 * label. Cell views are recycled and their children are found through ViewUtil.findViewCached.
 * Numeric fields arrive as strings and are parsed and scaled to units of ten thousand for display.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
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
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class TurnOverAdapter extends BaseAdapter {
	
	private Context context;
	private List<HistoryTurnOverListBean> items;
	/**
	 * Half of the screen width minus 30dp; for a 1080px screen at density 3 that is (1080 - 90) /
	 * 2 = 495. Computed once, so the context must be an Activity.
	 */
	int cellWidth = 0;
	public TurnOverAdapter(Context context,List<HistoryTurnOverListBean> items) {
		this.context = context;
		this.items = items;
		cellWidth = (AppUtil.getScreenWidth((Activity) context) - AppUtil.dp2px(context, 30f)) / 2;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recomsimcar_grid_item, parent, false);
		}
		TextView price = (TextView) ViewUtil.findViewCached(convertView,R.id.tv_item_price);
		TextView name = (TextView) ViewUtil.findViewCached(convertView,R.id.tv_item_name);
		TextView cardes = (TextView) ViewUtil.findViewCached(convertView,R.id.tv_item_des);
		TextView km = (TextView) ViewUtil.findViewCached(convertView,R.id.tv_item_km);
		TextView labelStr = (TextView) ViewUtil.findViewCached(convertView,
				R.id.tv_latest_on_shelves_vehicle_list_item_label2);
		ImageView pic = (ImageView) ViewUtil.findViewCached(convertView,R.id.img_item);
		HistoryTurnOverListBean bean = items.get(position);
		if (bean != null) {

			ViewGroup.LayoutParams picParament = pic.getLayoutParams();
			// Picture height is three quarters of the cell width, e.g. 495 * 3 / 4 = 371 with
			// integer division.
			picParament.height = (cellWidth * 3) / 4;
			pic.setLayoutParams(picParament);
			if (!TextUtils.isEmpty(bean.getSmallPicURL())) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.big_image)
				.showImageOnFail(R.drawable.big_image).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
				
		
				ImageLoaderUtils.displayWithOptions(bean.getSmallPicURL(), pic, options);
				
				
				} else { // 设置默认图
				// When the small picture URL is empty, a fixed drawable URI is displayed instead.
				ImageLoaderUtils.display("drawable://2130837578", pic);
				}

			// The name is the brand and series names joined with no separator.
			name.setText(bean.getBrandName() + bean.getCarSeriesName());


			// Strips the brand and series prefixes by length: "AB CD 1.6L" with brand "AB" and
			// series "CD" leaves "1.6L". On any exception the text is cleared.
			try {
			String des = bean.getCarTypeFullName().trim();
			des = des.substring(bean.getBrandName().trim().length()).trim();
			des = des.substring(bean.getCarSeriesName().trim().length()).trim();
			cardes.setText(des);
			} catch (Exception e) {

			e.printStackTrace();
			cardes.setText("");
			}

			String mileage ="";
			String registration="";

			if (bean.getMileage() != null) {
			/** 里程 */
			double miledno = Integer.parseInt(bean
			.getMileage()) / 10000.0;
			mileage = String.format("%.1f", miledno) + "万公里";

			}
			if (bean.getRegisrationDate() != null) {
			/** 时间戳转造时间 */
			long time = Long.parseLong(bean
			.getRegisrationDate());
			Date date = new Date(time);
			SimpleDateFormat dateformat = new SimpleDateFormat(
			"yyyy年MM月");
			registration = "/"+dateformat.format(date);
			}
			km.setText(mileage +registration);
			if (bean.getBiddingResult() != null) {
			/** 成交的价格 */
			double price_current_food = Integer
			.parseInt(bean.getBiddingResult()) / 10000.0;
			price.setText(String.format("%.2f", price_current_food) + "万成交");
			} else {
			price.setText("");
			}
			
		}
		// Set for every cell, including those whose bean is null.
		labelStr.setText("已成交");
		
		return convertView;
	}

}
