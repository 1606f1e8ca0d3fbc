package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * 车系平铺列表：每行车系名和车系图，点击回调车系名和 id（"全部车系"行的 id 为 null）。
 */
public final class SerialListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<CarSerialBean> serials;
	private OnSerialSelectedListener listener;

	public SerialListAdapter(Context context, List<CarSerialBean> serials) {
		this.inflater = LayoutInflater.from(context);
		this.serials = serials;
	}

	public void setSerialSelectListener(OnSerialSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return serials == null ? 0 : serials.size();
	}

	@Override
	public Object getItem(int position) {
		return serials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.model_list_view_item, parent, false);
		}
		final CarSerialBean serial = serials.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_model_name);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_model_logo);
		name.setText(serial.getName());
		if (serial.getSerialLogoUrl() != null && serial.getSerialLogoUrl().length() > 0) {
			logo.setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayDefault(serial.getSerialLogoUrl(), logo);
		} else {
			logo.setVisibility(View.INVISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSerialSelected(serial.getName(), serial.getId());
				}
			}
		});
		return convertView;
	}
}
