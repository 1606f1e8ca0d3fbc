/*
 * Builds a horizontal bar of sort tabs from a string array, with divider lines between the tabs
 * and an arrow icon on each tab except the first. Each tab's views and its current sort rule live
 * in one map in tabItems. A click reaches selectTab through FilterTabClickListener: selectTab
 * clears all tabs, advances the clicked tab's rule and reports the rule string to the
 * StringSelectListener. A layout linked with setFilterTabInShopLayout is moved to the same state
 * without notifying its own listener.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺内筛选标签
 */
public class FilterTabInShopLayout extends LinearLayout {
    private Context context;
    private final String ruleKey = "RULE";
    private String tabNames [];
    /**
     * Row index - 1 holds the two rules of tab index, because tab 0 has no sort rule. With two
     * rows, toggleSortRule finds a row only for tabs 1 and 2.
     */
    private String sortRules[][]= {{"salePrice:desc", "salePrice:asc"},{"registerDate:asc", "registerDate:desc"}};
    private StringSelectListener listener;
    private int tabCount = 0;
    private List<HashMap<String, Object>> tabItems = new ArrayList<HashMap<String, Object>>();
    private FilterTabInShopLayout linkedLayout;

    public FilterTabInShopLayout(Context context) {
        super(context);
        this.context = context;
        buildTabs();
    }

    public FilterTabInShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        buildTabs();
    }

    @SuppressLint("NewApi")
    private void buildTabs() {

        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.HORIZONTAL);
        tabNames = context.getResources().getStringArray(R.array.filters_in_shop);
        tabCount = tabNames.length;
        for(int i = 0; i <tabCount; i++) {
            // 添加menu
            RelativeLayout itemLayout = new RelativeLayout(context);
            int height = context.getResources().getDimensionPixelSize(R.dimen.filter_height_shop);
            // Zero width with weight 1 gives every tab an equal share of the bar.
            LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(0, height, 1.0f);
            itemLayout.setLayoutParams(item_params);

            // 文本
            TextView nameTv = new TextView(context);
            nameTv.setGravity(Gravity.CENTER);
            nameTv.setText(tabNames[i]);
            // The id only needs to differ per tab, so that the icon's RIGHT_OF rule can point at
            // this tab's text.
            nameTv.setId(301989888 + i);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 图标
            ImageView iconIv = new ImageView(context);
            iconIv.setImageResource(R.drawable.sanjiao);

            // 添加文本
            RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(-2, -2);
            RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(-2, -2);

            tv_params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            icon_params.addRule(RelativeLayout.RIGHT_OF, nameTv.getId());
            icon_params.addRule(RelativeLayout.CENTER_VERTICAL);
            icon_params.setMargins(18, 0, 0, 0);
            itemLayout.addView(nameTv, tv_params);
            itemLayout.addView(iconIv, icon_params);

            // The tag holds the tab index because the children of this layout alternate between
            // tabs and divider lines, so a child's position is not its tab index.
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(clickListener);
            addView(itemLayout, item_params);
            // 添加一条线
            if (i < tabCount-1) {
                ImageView line = new ImageView(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                LinearLayout.LayoutParams v_lp = new LinearLayout.LayoutParams(1, LayoutParams.FILL_PARENT);
                v_lp.setMargins(0, 15, 0, 15);
                addView(line, v_lp);
            }
            HashMap<String, Object> tabItem = new HashMap<String, Object>();
            tabItem.put("relativelayout", itemLayout);
            tabItem.put("imageview", iconIv);
            tabItem.put("textview", nameTv);
            tabItem.put(ruleKey, "none");
            // The first tab starts out selected, with orange text and no arrow, and nothing in
            // this class makes its icon visible again.
            if (i==0) {
                nameTv.setTextColor(getResources().getColor(R.color.theme_orange));
                iconIv.setVisibility(View.GONE);
            }
            tabItems.add(tabItem);
        }
    }

    /**
     * Turns all texts black and resets every arrow, but leaves each stored rule as it is, so a tab
     * chosen again carries on its cycle.
     */
    private void resetTabs() {
        if (tabItems != null && tabItems.size() > 0) {
            for (int i = 0; i<tabItems.size(); i++) {
                if (tabItems.get(i) != null) {
                    ImageView iv = (ImageView) tabItems.get(i).get("imageview");
                    TextView tv = (TextView) tabItems.get(i).get("textview");
                    tv.setTextColor(Color.BLACK);
                    iv.setImageResource(R.drawable.sanjiao);
                }
            }
        }
    }

    public final void selectTab(int index) {
        resetTabs();
        // The clicked tab is highlighted and its rule advanced only when a listener is set.
        if (listener != null) {
            HashMap<String, Object> clickMap = toggleSortRule(index);
            String rule = (String) clickMap.get(ruleKey);
            listener.onSelect(rule);
        }
        // The linked layout gets the same reset and toggle but no listener call, so the selection
        // is reported only once.
        if (linkedLayout != null) {
            linkedLayout.resetTabs();
            linkedLayout.toggleSortRule(index);
        }
    }

    /**
     * Tabs 1 and up cycle through their rules: from rule 0 to rule 1 with an up arrow, and from
     * rule 1 or "none" to rule 0 with a down arrow. For tab 1 that gives none, salePrice:desc,
     * salePrice:asc, salePrice:desc. Tab 0 keeps "none", which is what the listener receives for
     * it.
     */
    private HashMap<String, Object> toggleSortRule(int index) {
        HashMap<String, Object> clickMap = tabItems.get(index);
        if (clickMap.get("imageview") != null && index>0) {
            ImageView iv = (ImageView) clickMap.get("imageview");
            if (clickMap.get(ruleKey).equals(sortRules[index-1][0])) {
                iv.setImageResource(R.drawable.sanjiao_up);
                clickMap.put(ruleKey, sortRules[index-1][1]);
            } else if (clickMap.get(ruleKey).equals(sortRules[index-1][1])) {
                iv.setImageResource(R.drawable.sanjiao_down);
                clickMap.put(ruleKey, sortRules[index-1][0]);
            } else {
                iv.setImageResource(R.drawable.sanjiao_down);
                clickMap.put(ruleKey, sortRules[index-1][0]);
            }
        }
        if (clickMap.get("textview") != null) {
            TextView nameTv = (TextView) clickMap.get("textview");
            nameTv.setTextColor(getResources().getColor(R.color.theme_orange));
        }
        return clickMap;
    }

    /**
     * The link works one way: two layouts mirror each other only if each is given the other.
     */
    public void setFilterTabInShopLayout(FilterTabInShopLayout layout) {
        this.linkedLayout = layout;
    }

    /**
     * Field initializers run before the constructor body, so this listener is set before buildTabs
     * assigns it.
     */
    private OnClickListener clickListener = new FilterTabClickListener(this);

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
