/*
 * Drop-down list of vehicle age choices. init inflates a list layout into this view, fills it with
 * AGE_LABELS through a ConditionAdapter and hands item selection to an AgeItemSelectListener built
 * on this view.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByAgeViewOptimize extends RelativeLayout {

    private Context context;
    public static String[] AGE_LABELS = {"不限", "1年以内", "1–3年", "3–5年", "5年以上"};
    /**
     * Parallel to AGE_LABELS: entry i pairs with label i, so index 2 holds {"1","3"} beside
     * "1–3年". Both arrays must keep the same length and order.
     */
    public static String[][] AGE_RANGES = {{"", ""}, {"", "1"}, {"1", "3"}, {"3", "5"}, {"5", ""}};
    private ListView listView;
    String selectedAge = "";

    OnAgeSelectListener selectListener;
    private ConditionAdapter adapter;

    public FilterByAgeViewOptimize(Context context) {
        super(context);
        init(context);
    }

    public FilterByAgeViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByAgeViewOptimize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set to true makes the list a child of this view, which is
        // why findViewById below can find it.
        layoutInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView)findViewById(R.id.listView);
        adapter = new ConditionAdapter(context, AGE_LABELS, (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);

        // The selection listener is attached to the adapter, not to the ListView, so replacing the
        // adapter also drops it.
        adapter.setOnItemSelectedListener(new AgeItemSelectListener(this));
    }

    public final ConditionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only replaces the field that getAdapter returns; listView keeps the adapter given to it in
     * init.
     */
    public void setAdapter(ConditionAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnSelectListener(OnAgeSelectListener listener) {
        this.selectListener = listener;
    }
}
