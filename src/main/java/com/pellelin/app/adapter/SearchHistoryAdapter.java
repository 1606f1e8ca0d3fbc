/*
 * Lists search history entries, one row per map, showing each map's "car_name" value next to an
 * icon. Rows reuse a SearchHistoryViewHolder stored in the view's tag. showIcon is set only in the
 * constructor, to true, so the icon is visible on every row.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * SearchHistoryAdapter
 * 
 * 搜索历史列表
 */
public final class SearchHistoryAdapter extends BaseAdapter
{
    private Context context;
    
    private ArrayList<HashMap<String, Object>> items;
    
    private boolean showIcon;
    
    public SearchHistoryAdapter(Context context,
            ArrayList<HashMap<String, Object>> items)
    {
        this.context = context;
        this.items = items;
        this.showIcon = true;
    }
    
    @Override
    public int getCount()
    {
        // items must not be null.
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the map.
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchHistoryViewHolder viewHolder;
        if(convertView == null)
        {
            // The inflater comes from the context's system service, and the row is inflated with
            // no parent.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.search_history_item,
                    null);
            viewHolder = new SearchHistoryViewHolder();

            viewHolder.title = (TextView)linearLayout.findViewById(R.id.car_name);
            viewHolder.icon = (ImageView)linearLayout.findViewById(R.id.img);
            convertView = linearLayout;
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder = (SearchHistoryViewHolder)convertView.getTag();
        }

        // Each map needs a non-null "car_name" entry. Its toString() is shown, so any value type
        // works.
        String carName = items.get(position).get("car_name").toString();
        viewHolder.title.setText(carName);
        // Visibility is set in both branches, so a recycled row never keeps an old state.
        if (showIcon)
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }else
        {
            viewHolder.icon.setVisibility(View.GONE);
        }
        
        return convertView;
    }
}
