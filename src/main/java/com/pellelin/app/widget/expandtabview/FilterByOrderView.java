/*
 * A one-column list of sort orders loaded from string resources. init reads three resource arrays
 * (display names, values and a second value set), inflates the shared list layout and binds a
 * ConditionAdapter over the names. It registers an OrderItemSelectListener that holds this view.
 * That listener reaches orderValues, orderValuesHistory, fromHistory, selectedOrder and
 * orderListener through package access.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByOrderView extends RelativeLayout {
    
    private Context context;
    
    private ListView listView;
    
    private ConditionAdapter adapter;
    
    OnOrderSelectListener orderListener;
    
    String[] orderNames;
    String[] orderValues;
    String[] orderValuesHistory;
    /**
     * Starting value before any row has been picked.
     */
    String selectedOrder = "item1";
    
    /**
     * Changed only by setFromHistory and false until then.
     */
    boolean fromHistory = false;
        
    public FilterByOrderView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterByOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByOrderView(Context context) {
        super(context);
        init(context);
    }
    
    /**
     * Nothing in this class reads the flag, so it takes effect only through code that holds this
     * view, such as its item listener.
     */
    public void setFromHistory(boolean val){
    	fromHistory = val;
    }

    private void init(Context context) {
        
        this.context = context;
        // All three arrays are loaded before the adapter is built, because the adapter is created
        // from orderNames.
        orderNames = context.getResources().getStringArray(R.array.filters_order_items_name);
        orderValues = context.getResources().getStringArray(R.array.filters_order_items_value);
        orderValuesHistory = context.getResources().getStringArray(R.array.filters_order_items_value_history);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new ConditionAdapter(context, orderNames, (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);
        
        adapter.setOnItemSelectedListener(new OrderItemSelectListener(this));
    }

    /**
     * Stored for the item listener; setting null leaves the list in place.
     */
    public void setOnSelectListener(OnOrderSelectListener listener) {
        orderListener = listener;
    }

}
