/*
 * Lists the individual violations of one query result, one row per IllegalSelectBean. Each bind
 * fills in the time, location, points, fine and a fixed status label, reusing
 * ViolationDetailHolder tags on recycled views.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.IllegalSelectBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ViolationDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<IllegalSelectBean> details = new ArrayList<IllegalSelectBean>();

	public ViolationDetailAdapter(Context context, List<IllegalSelectBean> details) {
		this.details = details;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViolationDetailHolder holder;
		if (view == null) {
			holder = new ViolationDetailHolder(this);
			view = inflater.inflate(R.layout.illegal_select_detail_item, null);
			holder.time = (TextView) view.findViewById(R.id.text_time);
			holder.address = (TextView) view.findViewById(R.id.text_addr);
			holder.score = (TextView) view.findViewById(R.id.text_score);
			holder.fine = (TextView) view.findViewById(R.id.text_fine);
			holder.handleButton = (TextView) view.findViewById(R.id.dowith_button);
			holder.divider = view.findViewById(R.id.line);

			view.setTag(holder);
		} else {
			holder = (ViolationDetailHolder) view.getTag();
		}
		
		// A non-zero date is read as epoch milliseconds and formatted with a Chinese pattern that
		// includes the weekday, in the default locale and time zone. When the date is zero, the
		// raw time string is shown if it is present.
		if(0L!=details.get(position).getViolationDate()){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 EEE HH:mm");
			holder.time.setText(sdf.format(new Date(details.get(position).getViolationDate())));
		} else if (!TextUtils.isEmpty(details.get(position).getViolationTime())) {
			holder.time.setText(details.get(position).getViolationTime());
		}
		// For example, road "中山路" and regulation "闯红灯" give "中山路 闯红灯"; with no road only the
		// regulation appears, and with neither the text is empty.
		String addr = "";
		if(!TextUtils.isEmpty(details.get(position).getViolationRoad())) {
			addr += details.get(position).getViolationRoad() + " ";
		}
		if (!TextUtils.isEmpty(details.get(position).getRegulationName())) {
			addr += details.get(position).getRegulationName();
		}
		holder.address.setText(addr);
		// Points and fine use the same tip format strings as the history totals in HistoryAdapter.
		holder.score.setText(String.format(context.getResources().getString(R.string.illegal_score_tip), details.get(position).getPorint()));
		holder.fine.setText(String.format(context.getResources().getString(R.string.illegal_fine_tip), details.get(position).getFineAmount()));
		// Every row gets the same 未处理 label, whatever the bean holds.
		holder.handleButton.setText("未处理");
		// The last row hides its divider, and both branches set visibility because a recycled row
		// keeps its previous state.
		if(details.size()-1 == position) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
