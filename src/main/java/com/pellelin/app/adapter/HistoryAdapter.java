/*
 * Backs the swipeable list of saved violation queries, with one row per stored history entry. Each
 * row shows the entry key as the car number, plus point and fine totals summed over the violations
 * of the entry's first condition result. Delete and edit listeners are rebuilt on every bind with
 * the current position, and they reach back into the package-visible context, histories and
 * swipeList fields. The context must be the hosting activity, because the listeners cast it and
 * start activities from it.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.IllegalConditionResultBean;
import com.pellelin.app.bean.IllegalJsonToStringBean;
import com.pellelin.app.bean.IllegalSelectBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Replaced whole by the constructor and by setHistories; the delete listener removes entries
     * from this same list.
     */
    List<IllegalJsonToStringBean> histories = new ArrayList<IllegalJsonToStringBean>();
    SwipeListView swipeList;
    
    public HistoryAdapter(Context context, List<IllegalJsonToStringBean> histories,SwipeListView swipeList) {
        this.histories = histories;
        this.context = context;
        this.swipeList = swipeList;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HistoryHolder holder;
        if (view == null) {
            holder = new HistoryHolder(this);
            view = inflater.inflate(R.layout.illegal_select_history_item, null);
            holder.carNumber = (TextView) view.findViewById(R.id.his_car_number);
            holder.totalScore = (TextView) view.findViewById(R.id.his_total_score);
            holder.totalFine = (TextView) view.findViewById(R.id.his_total_fine);
            holder.divider = view.findViewById(R.id.line);
            holder.deleteButton = (TextView) view.findViewById(R.id.delete);
            holder.editButton = (TextView) view.findViewById(R.id.edit);
            view.setTag(holder);
        } else {
            holder = (HistoryHolder) view.getTag();
        }
        // Listeners are set on every bind, not only on inflation, so a recycled row always acts on
        // its current position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.editButton.setOnClickListener(new EditClickListener(this, position));
        holder.carNumber.setText(histories.get(position).getKey());
        // For example, two violations worth 3 points/200 and 6 points/100 give totals of 9 and
        // 300.
        int allScore = 0;
        int allFine = 0;
        for (IllegalSelectBean sel : ((IllegalConditionResultBean) histories.get(position).getList().get(0)).getList()) {
            allScore += sel.getPorint();
            allFine += sel.getFineAmount();
        }
        // The totals are joined with a comma and split back apart, so each formatted number equals
        // allScore or allFine.
        String scoreFine = allScore + "," + allFine;
        String totalScore = String.format(context.getResources().getString(R.string.illegal_score_tip), Integer.parseInt(scoreFine.split(",")[0]));
        // The highlighted span is fixed at index 3 through length−1 of the formatted text, so it
        // covers the number only while the tip string keeps that shape.
        AppUtil.highlightText(holder.totalScore, totalScore, 3, totalScore.length() - 1, (int) context.getResources().getDimension(R.dimen.text_size16));
        String totalFine = String.format(context.getResources().getString(R.string.illegal_fine_tip), Integer.parseInt(scoreFine.split(",")[1]));
        AppUtil.highlightText(holder.totalFine, totalFine, 3, totalFine.length() - 1, (int) context.getResources().getDimension(R.dimen.text_size16));
        return view;
    }

    /**
     * Does not call notifyDataSetChanged itself, so the caller must do it for the list to redraw.
     */
    public void setHistories(List<IllegalJsonToStringBean> histories) {
        this.histories = histories;
    }
}
