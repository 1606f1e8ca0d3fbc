/*
 * A one-column list of seller-source choices that fills this RelativeLayout. Construction inflates
 * the shared list layout, binds a ConditionAdapter over locationNames and registers a
 * LocationItemSelectListener holding this view. When a row is picked, that listener writes
 * selectedValue and calls locationListener with the entry of locationCodes at the same index.
 * locationNames and locationCodes are parallel three-entry arrays and must keep the same length.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByLocationViewOptimize extends RelativeLayout {
    
    private Context context;
    
    private ListView listView;
    
    private ConditionAdapter adapter;
    
    OnLocationSelectListener locationListener;
    
    String selectedValue = "";
    
    public static String[] locationNames = {"不限","个人","商家"};
    /**
     * Indexed by row position. Row 0 carries an empty code, and for that row
     * LocationItemSelectListener reports a fixed title instead of the name.
     */
    public static String[] locationCodes = {"","0","1"};
    
    public FilterByLocationViewOptimize(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterByLocationViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByLocationViewOptimize(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new ConditionAdapter(context, locationNames, (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);
        
        adapter.setOnItemSelectedListener(new LocationItemSelectListener(this));
    }

    /**
     * The field is read at selection time, not here. While it is null, row picks are ignored
     * completely, including the update of selectedValue.
     */
    public void setOnSelectListener(OnLocationSelectListener listener) {
        locationListener = listener;
    }

    public final ConditionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Changes only the getAdapter result. The list stays bound to the adapter created in init.
     */
    public void setAdapter(ConditionAdapter adapter) {
        this.adapter = adapter;
    }

}
