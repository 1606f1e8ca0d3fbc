/*
 * Binds insurance entries to list rows. getView inflates item_my_warranty for a new row, keeps its
 * views in a MyWarrantyHolder tag, and fills the due date, frame number, car picture and two-line
 * model description from the bean at that position. setWarranties swaps the list reference, and a
 * null list gives zero rows.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyWarrantyBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要办保险
 * */
public final class MyWarrantyAdapter extends BaseAdapter{

	private Context context;
	private List<MyWarrantyBean> warranties = new ArrayList<MyWarrantyBean>();

	public MyWarrantyAdapter(Context context, List<MyWarrantyBean> warranties) {
		this.context = context;
		this.warranties = warranties;
	}

	public void setWarranties(List<MyWarrantyBean> warranties) {
		this.warranties = warranties;
	}
	
	@Override
	public int getCount() {
		int i = 0;
		if (warranties != null) {
			i = warranties.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (warranties != null) {
			object = warranties.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyWarrantyHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_warranty, null);
			holder = new MyWarrantyHolder(this);
			holder.carImage = (ImageView)convertView.findViewById(R.id.iv_my_warranty_car);
			holder.introText = (TextView)convertView.findViewById(R.id.tv_my_warranty_car_intro);
			holder.frameNoText = (TextView)convertView.findViewById(R.id.tv_my_warranty_vehicle_frame_no);
			holder.dueDateText = (TextView)convertView.findViewById(R.id.tv_my_warranty_due_to_date);
			convertView.setTag(holder);
		}else {
			holder = (MyWarrantyHolder)convertView.getTag();
		}
		if (warranties != null && warranties.size() > 0) {
			MyWarrantyBean bean = warranties.get(position);
			if (bean != null) {
				
				String effectiveFinishDate = bean.getEffectiveFinishDate();
				
				// The due-date label is always written; an empty finish date shows the
				// due_to_decide text after it.
				if (!TextUtils.isEmpty(effectiveFinishDate)) {
					holder.dueDateText.setText(context.getString(R.string.my_warranty_due_to_date)+effectiveFinishDate);
				}else {
					holder.dueDateText.setText(context.getString(R.string.my_warranty_due_to_date)+context.getString(R.string.due_to_decide));
				}
				
				String vin = bean.getVin();
				// The frame-number label and VIN are set only when a VIN is present; otherwise the
				// text is left untouched.
				if (!TextUtils.isEmpty(vin)) {
					holder.frameNoText.setText(context.getString(R.string.my_warranty_vehicle_frame_no)+vin);
				}
				
				String picUrl = bean.getStandardPicUrl();
				// An empty picture url shows a toast each time such a row is bound, and the image
				// view is not changed.
				if (!TextUtils.isEmpty(picUrl)) {
					ImageLoaderUtils.display(picUrl, holder.carImage);
				}else {
					AppUtil.showToast(context, "图片url为空");
				}
				
				String yearStyle = bean.getYearStyle();
				String info = bean.getVehicleModelAll();
				// Accepted only when the substringFrom result is non-empty, shorter than the full
				// description, and yearStyle's index was found. For example, 'Audi A4L 2015款' with
				// '2015款' yields 'Audi A4L ' and the suffix.
				int index = AppUtil.indexOfSafe(info, yearStyle);
				yearStyle = AppUtil.substringFrom(info, bean.getYearStyle());   //款式如:2015款，依赖于接口的数据
				if (!TextUtils.isEmpty(yearStyle) && yearStyle.length() < info.length() && index != -1) {
					holder.introText.setText(info.substring(0, index)+"\n"+yearStyle);
				}else {
					String modelName = bean.getModelName();
					if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(modelName)) {
						int end = AppUtil.indexOfSafe(info, modelName);
						if (end != -1) {
							// Math.min clamps start to the text length, so a model name at the end
							// of the text leaves an empty second line.
							int start = Math.min(end + modelName.length()+1, info.length());
							String preStr = info.substring(0, start);
							String lastStr = info.substring(start, info.length());
							holder.introText.setText(preStr+"\n"+lastStr);
						}else {
							if (!TextUtils.isEmpty(info) && info.contains("款")) {
								// The cut is four characters before the first 款, floored at 0 so a
								// 款 near the start never gives a negative index.
								int length = Math.max(0, info.indexOf("款")-4);
								String preStr = info.substring(0, length);
								String lastStr = info.substring(length, info.length());
								holder.introText.setText(preStr+"\n"+lastStr);
							}else {
								holder.introText.setText(info);
							}
						}
					}
				}

			}
		}
		return convertView;
	}

}
