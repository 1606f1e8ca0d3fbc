/*
 * Fills a grid with car names taken from a list of maps, one cell per map. Cells are reused, and
 * the text view is found through ViewUtil.findViewCached.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * HotCarGridAdapter
 * 
 * 车辆grid adapter
 */
public final class HotCarGridAdapter extends BaseAdapter
{
    private Context context;
    
    private ArrayList<HashMap<String, Object>> items;
    
    public HotCarGridAdapter(Context context,
            ArrayList<HashMap<String, Object>> items)
    {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount()
    {
        // The list must not be null; its size is read with no check.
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
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_car_grid_item,
                        parent,
                        false);
        }
        
        TextView textView = (TextView)ViewUtil.findViewCached(convertView,
                    R.id.car_name);
        // Each map needs a non-null "name" entry. Its toString() is shown, so any value type
        // works.
        String carName = items.get(position).get("name").toString();
        textView.setText(carName);
        
        return convertView;
    }
}
