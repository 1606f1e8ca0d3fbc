/*
 * A one-column list of gearbox choices that fills this RelativeLayout. init inflates the shared
 * list layout, binds a ConditionAdapter over transmissionNames and registers a
 * TransmissionItemSelectListener holding this view. That listener can read transmissionListener
 * and selectedValue through package access. transmissionNames and transmissionCodes are parallel
 * three-entry arrays.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByTransmissionViewOptimize extends RelativeLayout {
    
    private Context context;
    
    private ListView listView;
    
    private ConditionAdapter adapter;
    
    OnTransmissionSelectListener transmissionListener;
    
    String selectedValue = "";
    
    public static String[] transmissionNames = {"不限","手动","自动"};
    /**
     * Codes by row: row 0 has an empty code, and rows 1 and 2 carry "0" and "1".
     */
    public static String[] transmissionCodes = {"","0","1"};
    
    public FilterByTransmissionViewOptimize(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterByTransmissionViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByTransmissionViewOptimize(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);
        // The (byte) 0 argument picks the same three-argument adapter constructor as the other
        // Optimize views.
        adapter = new ConditionAdapter(context, transmissionNames, (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);
        
        adapter.setOnItemSelectedListener(new TransmissionItemSelectListener(this));
    }

    /**
     * Stored for the item listener; the list works without it.
     */
    public void setOnSelectListener(OnTransmissionSelectListener listener) {
        transmissionListener = listener;
    }

    public final ConditionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Swaps the field only; the ListView stays bound to the adapter created in init.
     */
    public void setAdapter(ConditionAdapter adapter) {
        this.adapter = adapter;
    }
}
