/*
 * A one-column list of vehicle levels that fills this RelativeLayout. Every constructor calls
 * init, which inflates the shared list layout, binds a ConditionAdapter over levelNames and
 * registers a LevelSelectListener built on this view. Selection handling therefore lives outside
 * this class and reaches back through the package-visible levelListener and selectedValue fields.
 * The three static arrays are laid out in parallel with nine entries each, one per row of the
 * list.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pellelin.app.R;

public class FilterByLevelViewOptimize extends RelativeLayout {
    
    private Context context;
    
    private ListView listView;
    
    private ConditionAdapter adapter;
    
    OnLevelSelectListener levelListener;
    
    String selectedValue = "";
    
    public static String[] levelNames = {"不限","小型车","紧凑型车","中型车","豪华车","SUV","MPV","跑车","商用车"};
    /**
     * A single entry can hold several comma-separated codes in one string. Entries 0, 5, 7 and 8
     * are empty strings.
     */
    public static final String[] levelCodes = {"","微型车,小型车","紧凑型车","中型车","中大型车,大型车","","中型车,中大型车,紧凑型车,小型车,大型车,微型客车,微型车,轻型客车,中型客车","",""};
    public static final String[] levelTypeCodes = {
    	"",
    	"轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
    	"轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
    	"轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
    	"轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
    	"SUV,越野车,敞篷越野车",
    	"MPV,旅行车,旅行轿车",
    	"跑车,敞篷跑车,轿跑车,敞篷轿跑车跑车",
    	"房车,货车,皮卡,客车"};
    
    public FilterByLevelViewOptimize(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterByLevelViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByLevelViewOptimize(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root with attachToRoot true adds the inflated children directly to this
        // layout, which is why the findViewById on this view finds the list on the next line.
        mInflater.inflate(R.layout.view_filters_tab_listview, this, true);

        listView = (ListView) findViewById(R.id.listView);
        
        // The (byte) 0 argument selects a three-argument ConditionAdapter constructor, unlike the
        // two-argument one used by FilterByPriceView.
        adapter = new ConditionAdapter(context, levelNames, (byte) 0);
        adapter.setTextSize(14.0F);
        listView.setAdapter(adapter);
        
        adapter.setOnItemSelectedListener(new LevelSelectListener(this));
    }

    /**
     * Only stores the callback, so it can be set before or after init has wired the adapter.
     */
    public void setOnSelectListener(OnLevelSelectListener listener) {
        levelListener = listener;
    }

    public final ConditionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces only the field that getAdapter returns. The ListView keeps the adapter attached in
     * init, because setAdapter on the list is called nowhere else.
     */
    public void setAdapter(ConditionAdapter adapter) {
        this.adapter = adapter;
    }
}
