/*
 * Stacks a fragment frame above a one-pixel divider and a footer bar of tabs, and switches the
 * shown fragment when a tab is chosen. Each list entry is a map read by key: "image", "text" and
 * "Fragment" are required, while "image2" and "itemBg" style the selected tab. The constructor
 * only stores the list, so buildTabs must be called afterwards, once; it creates tabViews at the
 * same indexes and then selects defItem. Because selectTab restyles every tab from the colour
 * fields, the colour setters and setDefItem must be called before buildTabs to affect the first
 * selection.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.FragmentTracker;
import com.pellelin.app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部标签切换Fragment的视图
 *
 */
@SuppressLint({ "NewApi", "ViewConstructor", "ValidFragment" })
public class FragmentTabView extends LinearLayout {
    // Container id given to the content frame, into which selectTab adds each tab's fragment.
    private final int frameId = 523593624;
    private IntSelectListener listener;
    private int defItem = 0;
    // -2 marks a colour that is not set: unselected text then falls back to white, and when
    // tabEffectTextColor is also -2 the selected tab keeps that same colour.
    private int tabTextColor = -2;
    
    private int tabEffectTextColor = -2;
    private FrameLayout contentFrame;
    private List<HashMap<String, Object>> tabItems;
    private List<HashMap<String, Object>> tabViews;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private LinearLayout footerLayout;
    
    // Maps a tab's clickable layout to its badge, and is filled only for the third tab while the
    // "firstNewHint" flag is set.
    Map<LinearLayout, TextView> numTextViews = new HashMap<LinearLayout, TextView>();
    private Activity activity;
    // Full size with weight 1 lets the content frame take all the height left by the divider and
    // the footer, which have weight 0.
    private LayoutParams contentParams = new LayoutParams(-1, -1, 1.0f);
    // The footer is 100 pixels high by default, and setFooterHeigth replaces this.
    private LayoutParams footerParams = new LayoutParams(-1, 100, 0.0f);
    private LayoutParams dividerParams = new LayoutParams(-1, 1, 0.0f);
    private LayoutParams tabItemParams = new LayoutParams(-1, -2);
    private LayoutParams iconParams =
            new LayoutParams(getResources()
            .getDimensionPixelSize(R.dimen.tab_image_size_width),
            getResources()
            .getDimensionPixelSize(R.dimen.tab_image_size_width), 1.0f);
    private int numTextBgId = 0;
    

    //竖线参数
    private LayoutParams dividerVerticalParams = new LayoutParams(1, -1, 0.0f);
    // The views are added as frame, divider, footer, which becomes their top-to-bottom order once
    // the orientation is vertical.
    public FragmentTabView(Activity activity, List<HashMap<String, Object>> list) {
        super(activity);
        this.activity = activity;
        this.tabViews = new ArrayList<HashMap<String, Object>>();
        contentFrame = new FrameLayout(activity);
        contentFrame.setId(frameId);
        contentFrame.setLayoutParams(contentParams);

        footerLayout = new LinearLayout(activity);
        ImageView divider = new ImageView(activity);

        divider.setBackgroundColor(getResources().getColor(R.color.tab_menu_top_line));
        
        divider.setLayoutParams(dividerParams);
        footerLayout.setLayoutParams(footerParams);
        
        this.addView(contentFrame);
        this.addView(divider);
        this.addView(footerLayout);
        this.fragmentManager = activity.getFragmentManager();
        setOrientation(LinearLayout.VERTICAL);

        setListTab(list); 
    }

    public void setDefItem(int defItem) {
        this.defItem = defItem;
    }
    
    public final void buildTabs() {
        if (tabItems != null) {
            for (int i=0; i<tabItems.size(); i++) {
                final HashMap<String, Object> tabItem = tabItems.get(i);
                // Each tab is a RelativeLayout with two overlaid children: the clickable icon and
                // label column, and a padded row that carries the badge.
                RelativeLayout parentLayout = new RelativeLayout(activity);
                parentLayout.setLayoutParams(contentParams);
                
                LinearLayout linearLayout = new LinearLayout(activity);

                linearLayout.setLayoutParams(contentParams);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // 图标
                ImageView iconIv = new ImageView(activity);
                iconIv.setLayoutParams(iconParams);
                iconIv.setImageResource((Integer) tabItem.get("image"));

                // 文本
                TextView nameTv = new TextView(activity);
                nameTv.setLayoutParams(tabItemParams);
                nameTv.setTextColor(Color.WHITE);
                nameTv.setGravity(Gravity.CENTER);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                        .getDimensionPixelSize(R.dimen.text_size12));
                nameTv.setText("" + tabItem.get("text").toString());

                linearLayout.addView(iconIv);
                linearLayout.addView(nameTv);
                // The tag holds the tab index for TabClickListener.
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(tabClickListener);
                
                LinearLayout itemLayout = new LinearLayout(activity);
                itemLayout.setLayoutParams(tabItemParams);
                // 新内容提示
                
                TextView numTv = new TextView(activity);
                numTv.setBackground(getResources().getDrawable(R.drawable.bg_discover_fragment_new_hint));
                // 第三个标签在标记为首次时显示新内容提示
                if (2 == i && PrefsHelper.getFlag(getContext(), "firstNewHint")) {
                    numTv.setVisibility(View.VISIBLE);
                    numTextViews.put(linearLayout, numTv);
                } else {
                    numTv.setVisibility(View.GONE);
                }
                numTv.setTextSize(10);
                final LayoutParams numParam = new LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.new_hint_size),
                        getResources().getDimensionPixelSize(R.dimen.new_hint_size));
                numParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp35);
                numTv.setGravity(Gravity.CENTER);
                numTv.setLayoutParams(numParam);
                itemLayout.addView(numTv);
                
                itemLayout.setPadding(5, 5, 5, 5);
                itemLayout.setGravity(Gravity.CENTER);
                
                parentLayout.addView(linearLayout);
                parentLayout.addView(itemLayout);
                HashMap<String, Object> viewItem = new HashMap<String, Object>();
                viewItem.put("LinearLayout", linearLayout);
                viewItem.put("RelativeLayout", parentLayout);
                viewItem.put("ImageView", iconIv);
                viewItem.put("TextView", nameTv);
                viewItem.put("numTv", numTv);

                // Adding at i keeps tabViews aligned with tabItems, because selectTab reads both
                // lists with the same index.
                tabViews.add(i, viewItem);

                footerLayout.addView(parentLayout);
            }
            
        }
        // Selecting the default here also attaches its fragment, so setDefItem has effect only
        // before this call.
        selectTab(defItem);
    }

    public void setFooterHeigth(int heigth) {
        if (footerLayout != null) {
            footerParams = new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    heigth, 0.0f);
            footerLayout.setLayoutParams(footerParams);
        }
    }

    public void setTabBg(int colorId) {
        footerLayout.setBackgroundResource(colorId);
    }

    // Takes a colour value, not a resource id as setTabBg(int) does.
    public void setTabBgColor(int colorId) {
        footerLayout.setBackgroundColor(colorId);
    }

    // The string must be in a form Color.parseColor accepts, such as "#RRGGBB", or the call throws
    // IllegalArgumentException.
    public void setTabBg(String color) {
        footerLayout.setBackgroundColor(Color.parseColor("" + color));
    }
    
    public void setTabTextColor(int color) {
        this.tabTextColor = color;
    }

    public void setTabEffectTextColor(int color) {
        this.tabEffectTextColor = color;
    }

    public void setNumTextBgId(int id) {
        this.numTextBgId = id;
    }
    public final void selectTab(int index)
    {
        // First resets every tab to the unselected look: 10 pixel top and bottom padding, no
        // background, its "image" and the unselected text colour.
        for (int i = 0; i < tabItems.size(); i++) {
            HashMap<String, Object> map = tabItems.get(i);
            HashMap<String, Object> viewMap = tabViews.get(i);

            ImageView iconView = (ImageView) viewMap.get("ImageView");
            LinearLayout linearLayout = (LinearLayout) viewMap.get("LinearLayout");
            //修改tab的上下内边距
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundDrawable(null);
            iconView.setImageResource((Integer) map.get("image"));
            TextView nameTv = (TextView) viewMap.get("TextView");
            if (tabTextColor != -2) {
                nameTv.setTextColor(tabTextColor);
            } else {
                nameTv.setTextColor(Color.WHITE);
            }
        }

        // Then restyles only the chosen tab, with whichever of "image2", "itemBg" and
        // tabEffectTextColor are present.
        HashMap<String, Object> map = tabItems.get(index);
        HashMap<String, Object> viewMap = tabViews.get(index);
        if (map.get("image2") != null) {
            ImageView view = (ImageView) viewMap.get("ImageView");
            view.setImageResource((Integer) map.get("image2"));
        }

        if (map.get("itemBg") != null) {
            LinearLayout view = (LinearLayout) viewMap.get("LinearLayout");
            view.setBackgroundResource((Integer) map.get("itemBg"));
        }

        if (tabEffectTextColor != -2) {
            TextView view = (TextView) viewMap.get("TextView");
            view.setTextColor(tabEffectTextColor);
        }
        
        Fragment targetFragment = (Fragment) map.get("Fragment");

        // The listener hears the index before any fragment switch, even when the tab is already
        // the current one.
        if (listener != null) {
            listener.onSelect(index);
        }

        // Choosing the current tab changes no fragment. A fragment is added to the frame the first
        // time it is chosen; later it is shown and its onResume is called directly. The previous
        // fragment is then paused and hidden, or skipped when there is none yet. Each step is its
        // own transaction committed with state loss allowed, so it can run after the activity has
        // saved its state.
        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction().add(frameId, targetFragment);
                ft.commitAllowingStateLoss();
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction().show(targetFragment);
                ft.commitAllowingStateLoss();
                targetFragment.onResume();
            }
            // Gets the previous fragment, which is null on the first selection, and the new one.
            FragmentTracker.trackTabSwitch(activity, currentFragment, targetFragment);

            if (currentFragment != null) {
                currentFragment.onPause();
                FragmentTransaction ft = fragmentManager.beginTransaction().hide(currentFragment);
                ft.commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }
    }

    /**
     * 设置Fragment列表
     */
    public void setListTab(List<HashMap<String, Object>> list) {
        // Keeps the caller's list object, and buildTabs and selectTab read from it later.
        this.tabItems = list;
    }

    public void setOnItemSelectListener(IntSelectListener listener) {
        this.listener = listener;
    }
    
    // Field initializers run before the constructor body, so this listener exists before buildTabs
    // assigns it to the tabs.
    private OnClickListener tabClickListener = new TabClickListener(this);
}
