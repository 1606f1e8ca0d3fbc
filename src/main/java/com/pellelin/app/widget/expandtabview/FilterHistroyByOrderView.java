/*
 * A one-column sort-order list for history results. It follows FilterByOrderView but takes names
 * from a different resource, uses the two-argument ConditionAdapter constructor and a text size of
 * 17 instead of 14. init loads the arrays, inflates the shared list layout, binds the adapter and
 * hands this view to a HistoryOrderItemSelectListener. That listener can read the value arrays,
 * fromHistory, selectedOrder and historyOrderListener through package access.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterHistroyByOrderView extends RelativeLayout {
    
    private Context context;
    
    private ListView listView;
    
    private ConditionAdapter adapter;
    
    OnHistoryOrderSelectListener historyOrderListener;
    
    String[] orderNames;
    String[] orderValues;
    String[] orderValuesHistory;
    String selectedOrder = "item1";
    
    /**
     * Changed only by setFromHistory; nothing in this class reads it.
     */
    boolean fromHistory = false;
        
    public FilterHistroyByOrderView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterHistroyByOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterHistroyByOrderView(Context context) {
        super(context);
        init(context);
    }
    
    public void setFromHistory(boolean val){
    	fromHistory = val;
    }

    private void init(Context context) {
        
        this.context = context;
        // Only the names come from the history resource. The two value arrays are the same
        // resources FilterByOrderView reads.
        orderNames = context.getResources().getStringArray(R.array.filters_order_histroy_items_name);
        orderValues = context.getResources().getStringArray(R.array.filters_order_items_value);
        orderValuesHistory = context.getResources().getStringArray(R.array.filters_order_items_value_history);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new ConditionAdapter(context, orderNames);
        // 17 here against 14 in every other list view in this package.
        adapter.setTextSize(17.0F);
        listView.setAdapter(adapter);
        
        adapter.setOnItemSelectedListener(new HistoryOrderItemSelectListener(this));
    }

    public void setOnSelectListener(OnHistoryOrderSelectListener listener) {
        historyOrderListener = listener;
    }

}
