/*
 * Shows highlight configuration entries as rows of an image and a name, with data supplied later
 * through setItems. Until then the list has no rows. Each row is inflated once, and its image and
 * text views are cached in a HighLightViewHolder stored in the view's tag. setItems only swaps the
 * reference, so the caller must refresh the adapter for new data to show.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.HighLightConfigBean;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

public final class HighLightConfigAdapter extends BaseAdapter
{
    private Context context;

    private List<HighLightConfigBean> items;
    
    private LayoutInflater inflater;
    
    public HighLightConfigAdapter(Context context)
    {
        this.context = context;
        items = null;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        // Null means no items have been set yet, reported as zero rows.
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HighLightViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new HighLightViewHolder();
            // Inflated with no parent; the list supplies layout params when it adds the row.
            convertView = inflater.inflate(R.layout.high_light_config_item, null);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
            viewHolder.title = (TextView)convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder = (HighLightViewHolder)convertView.getTag();
        }
        
        viewHolder.title.setText(items.get(position).getName());
        // Every bind starts a new image display into the reused ImageView.
        ImageLoaderUtils.displayPlain(items.get(position).getImg(),viewHolder.image);
        
        return convertView;
    }
    
    public void setItems(final List<HighLightConfigBean> items)
    {
        this.items = items;
    }
}
