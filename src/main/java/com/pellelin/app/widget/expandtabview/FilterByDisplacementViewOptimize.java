/*
 * Shows a fixed single-choice list of six engine-displacement options in a ListView through
 * ConditionAdapter at text size 14, and reports picks through DisplacementSelectListener.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByDisplacementViewOptimize extends RelativeLayout {

    public static final String[] displacementNames = { "不限", "1.0以下",
            "1.0–1.6", "1.6–2.0", "2.0–3.0", "3.0以上" };
    /**
     * Parallel to displacementNames: entry i holds the {lower, upper} bounds, and an empty string
     * means no bound. Index 2 (1.0–1.6) gives {"1.0","1.6"}, and index 0 (不限) gives {"",""}.
     */
    public static final String[][] displacementRanges = { new String[] { "", "" },
            new String[] { "", "1.0" }, new String[] { "1.0", "1.6" },
            new String[] { "1.6", "2.0" }, new String[] { "2.0", "3.0" },
            new String[] { "3.0", "" }, };
    private ListView listView;
    private ConditionAdapter adapter;
    private Context context;
    OptionSelectCallback selectListener;
    String selectedValue = "";

    public FilterByDisplacementViewOptimize(Context context) {
        super(context);
        initView(context);
    }

    public FilterByDisplacementViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterByDisplacementViewOptimize(Context context, AttributeSet attrs,
                                            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);

        adapter = new ConditionAdapter(context, displacementNames,
                (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);

        // Registered after the adapter is attached; selections are handled by a listener that
        // holds this view.
        adapter.setOnItemSelectedListener(new DisplacementSelectListener(this));

    }

    public void setOnSelectListener(OptionSelectCallback getValueListener) {
        this.selectListener = getValueListener;
    }

    public final ConditionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces only the field that getAdapter returns; the ListView keeps the adapter attached in
     * initView.
     */
    public void setAdapter(ConditionAdapter adapter) {
        this.adapter = adapter;
    }

}
