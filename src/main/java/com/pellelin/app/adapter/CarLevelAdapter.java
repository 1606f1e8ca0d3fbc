/*
 * Lists car level names, coloring the one that matches the selected level code in theme orange and
 * the rest in the normal text color. Rows are reused and looked up through
 * ViewUtil.findViewCached. setSelectedLevel only stores the code, so the new highlight appears
 * after the list is refreshed.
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
import com.pellelin.app.util.ViewUtil;

import java.util.List;

/**
 * 违章查询车辆级别选择adapter
 */
public final class CarLevelAdapter extends BaseAdapter
{
    private Context context;
    
    private List<String> levels;
    
    private String selectedLevel;
    
    public CarLevelAdapter(Context context,
            List<String> items)
    {
        this.context = context;
        this.levels = items;
    }
    
    @Override
    public int getCount()
    {
        return levels.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the level string.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.illegal_car_level_select_item, parent, false);
        }
        
        TextView tvLevel = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_car_level);
        tvLevel.setText(levels.get(position));
        
        // The selected code is compared with a zero-padded, 1-based position. Position 0 matches
        // "01" and position 2 matches "03"; position 9 yields "010".
        if(!TextUtils.isEmpty(selectedLevel) && selectedLevel.equals("0" + (position + 1)))
        {
            // 高亮
            tvLevel.setTextColor(context.getResources().getColor(R.color.theme_orange));
        }else
        {
            // Both branches set a color because a recycled row may still carry the highlight.
            tvLevel.setTextColor(context.getResources().getColor(R.color.text_color_3));
        }
        
        return convertView;
    }
    
    public void setSelectedLevel(String selectedLevel)
    {
        this.selectedLevel = selectedLevel;
    }
}
