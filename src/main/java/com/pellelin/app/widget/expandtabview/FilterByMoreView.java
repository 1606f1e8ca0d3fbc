/*
 * A two-pane filter: the left list shows categories from a string resource, the right list shows
 * the options of the chosen category, and a confirm button sits below. init reads seven string
 * arrays, builds one option list per category into columnsByIndex and copies the default
 * category's options into the shared columnLabels list. It then wires three listeners that each
 * hold this view: MoreItemSelectListener swaps the right-hand options when a category is picked,
 * MoreFilterListener receives option picks, and ConfirmClickListener handles the button. The value
 * fields and range tables are protected or package-visible so those listener classes can read and
 * write them.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pellelin.app.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class FilterByMoreView extends LinearLayout {
    
    public static final String[] levelCodes = {"微型车,小型车","紧凑型车","中型车","中大型车,大型车","",
            "中型车,中大型车,紧凑型车,小型车,大型车,微型客车,微型车,轻型客车,中型客车","",""};
    public static final String[] bodyTypeCodes = {
            "轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
            "轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
            "轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
            "轿车,敞篷轿车,掀背车,掀背轿车,掀背跑车",
            "SUV,越野车,敞篷越野车",
            "MPV,旅行车,旅行轿车",
            "跑车,敞篷跑车,轿跑车,敞篷轿跑车跑车",
            "房车,货车,皮卡,客车"};
    
    /**
     * Per-category selection state. Nothing in this class assigns these fields, so they stay null
     * until the listeners holding this view set them.
     */
    protected String typeValue;
    protected String levelValue;
    protected String bodyValue;
    protected String ageValue;
    protected String mileageValue;
    protected String gearboxValue;
    protected String dischargeValue;
    protected String sourceValue;
    String selectedTitle;
    String fullQuery;
    
    private ListView moreListView;
    private ConditionAdapter moreAdapter;
    
    private ListView subListView;
    ColumnAdapter columnAdapter;
    
    private Button okButton;
    /**
     * Updated by MoreItemSelectListener whenever a category within range is picked.
     */
    int selectedMoreIndex;
    
    OnFilterSelectListener filterListener;
    
    private String[] moreNames;
    private String[] ageNames;
    private String[] mileageNames;
    private String[] gearboxNames;
    private String[] dischargeNames;
    private String[] sellerSourceNames;
    private String[] vehicleTypeNames;
    private String[][] columnOptions;
    
    /**
     * Reset to 0 by init and changed only through setRequestType.
     */
    int requestType = 0;
    
    private ArrayList<String> moreLabels = new ArrayList<String>();
    
    /**
     * The list displayed in the right pane. MoreItemSelectListener clears and refills this same
     * instance, which is the one handed to the ColumnAdapter constructor in init.
     */
    LinkedList<String> columnLabels = new LinkedList<String>();
    /**
     * Keyed by category position: entry i holds the options taken from columnOptions[i].
     */
    SparseArray<LinkedList<String>> columnsByIndex = new SparseArray<LinkedList<String>>();
    
    /**
     * Both start at 0 and are never reassigned here, so the first category and its first option
     * are the defaults.
     */
    private int defaultMoreIndex = 0;
    private int defaultColumnIndex = 0;
    
    //条件选择范围
    String[][] ageRanges = {{"",""}, {"","1"}, {"1","3"}, {"3","5"},{"5","8"},{"8","10"},{"10",""}};
	/**
	 * Like ageRanges, each pair is {min, max} with an empty string for an open end, in the order
	 * of the matching name array from resources.
	 */
	String[][] mileageRanges = {{"", ""}, {"0", "10000"}, {"0", "30000"}, {"0", "50000"}, {"0", "100000"}, {"100000", ""}};	
	/**
	 * Row-to-code tables for two of the categories. Entry 0 is empty in both gearboxCodes and
	 * sourceCodes.
	 */
	String[] gearboxCodes = {"", "0", "1"};
	/**
	 * Uses the same {min, max} form as ageRanges. For example, row 2 gives "1.0" to "1.6", and row
	 * 5 gives "3.0" with an open max.
	 */
	String[][] dischargeRanges = {{"", ""}, {"", "1.0"}, {"1.0", "1.6"}, {"1.6", "2.0"},	{"2.0", "3.0"}, {"3.0", ""}};
	String[] sourceCodes = {"", "0", "1"};
	

    public FilterByMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterByMoreView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view_region layout must supply listView, listView2 and btn_ok, because the lookups
        // below cast each result directly.
        mInflater.inflate(R.layout.view_region, this, true);

        moreListView = (ListView) findViewById(R.id.listView);
        subListView = (ListView) findViewById(R.id.listView2);
        okButton = (Button) findViewById(R.id.btn_ok);
        
        
        // moreNames decides how many categories exist. The loop below reads columnOptions[mi] for
        // every one of them, so this resource can hold at most six entries before the index runs
        // past columnOptions.
        moreNames = context.getResources().getStringArray(R.array.filters_more_items);
        ageNames = context.getResources().getStringArray(R.array.filters_vehicle_age_items_name);
        mileageNames = context.getResources().getStringArray(R.array.filters_vehicle_mileage_items_name);
        gearboxNames = context.getResources().getStringArray(R.array.filters_gearbox_items_name);
        dischargeNames = context.getResources().getStringArray(R.array.filters_discharge_capacity_items_name);
        sellerSourceNames = context.getResources().getStringArray(R.array.filters_seller_source_items_name);
        vehicleTypeNames = context.getResources().getStringArray(R.array.filters_vehicle_type_items_name);
        
        // A slot's position here is the category position in moreNames, so this order must follow
        // the order of the filters_more_items resource.
        columnOptions = new String[6][];
        columnOptions[0] = ageNames;
        columnOptions[1] = mileageNames;
    	columnOptions[2] = gearboxNames;
    	columnOptions[3] = dischargeNames;
    	columnOptions[4] = sellerSourceNames;
    	columnOptions[5] = vehicleTypeNames;
        
        requestType = 0;
        for(int mi=0; mi<moreNames.length; mi++){
        	moreLabels.add(moreNames[mi]);
        	// A fresh list per category, separate from the columnLabels field, so each category
        	// keeps its own options in columnsByIndex.
        	LinkedList<String> columnLabels = new LinkedList<String>();
        	for(int si=0; si<columnOptions[mi].length; si++){
        		columnLabels.add(columnOptions[mi][si]);
        	}
        	columnsByIndex.put(mi, columnLabels);
        }
        
        moreAdapter = new ConditionAdapter(context, moreLabels);
        moreAdapter.setTextSize(14.0F);
        // Marks the default category before the adapter is attached to the left list.
        moreAdapter.setSelectedPositionSilently(defaultMoreIndex);
        moreListView.setAdapter(moreAdapter);
        
        moreAdapter.setOnItemSelectedListener(new MoreItemSelectListener(this));
        
        // Guards against an empty category resource. SparseArray.get returns null for a missing
        // key, and addAll(null) would throw, so with no categories the right pane simply starts
        // empty.
        if(defaultMoreIndex < columnsByIndex.size()){
            columnLabels.addAll(columnsByIndex.get(defaultMoreIndex));
        }
        
        // Built on the columnLabels field, now holding the default category's options.
        columnAdapter = new ColumnAdapter(context, columnLabels);
        columnAdapter.useLargeText();
        
        subListView.setAdapter(columnAdapter);
        columnAdapter.setOnColumnSelectedListener(new MoreFilterListener(this));
        
        // Runs after both adapters are attached, because ListView.setSelection positions rows of
        // the current adapter.
        setDefaultSelect();
        
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Only moves both lists to the default rows; it changes neither adapter, columnLabels nor
     * selectedMoreIndex.
     */
    public void setDefaultSelect() {
    	moreListView.setSelection(defaultMoreIndex);
    	subListView.setSelection(defaultColumnIndex);
    }

    public void setOnSelectListener(OnFilterSelectListener listener) {
        filterListener = listener;
    }
    
    /**
     * Stores the value only. init sets requestType back to 0, so this must be called after
     * construction to take effect.
     */
    public void setRequestType(int type){
    	requestType = type;
    }
}
