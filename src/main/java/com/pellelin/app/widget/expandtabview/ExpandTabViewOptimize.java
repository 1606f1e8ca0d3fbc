/*
 * Horizontally scrolling filter bar for the second-hand car list. init builds a single inner row,
 * and setValue fills it with one toggle button and divider per content view and wraps each view
 * for a drop-down FrameLayout found outside the bar. toggleExpand opens or closes the selected
 * wrapper based on whether toggleButton is checked, and scrollToTab posts a scroll to the UI
 * thread. Only the first three tabs are visible at first; setLayoutFlag, showTabAt and hideTabAt
 * change which extra tabs appear. setValue may be called again, because it empties the row and
 * every list first.
 */
package com.pellelin.app.widget.expandtabview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.pellelin.app.R;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.AppUtil;
import com.pingan.base.Log;

import java.util.ArrayList;

/**
 * 二手车条件筛选栏TabView
 */
public class ExpandTabViewOptimize extends HorizontalScrollView {

    //view
    private LinearLayout tabRow;
    /**
     * A quarter of PagingState.pageCount minus 10, in integer math; for example, a pageCount of
     * 720 gives 180 − 10 = 170. The value is computed at field initialization, so later changes to
     * pageCount do not affect an existing view.
     */
    private int tabWidth = PagingState.pageCount * 1 / 4 - 10;
    /**
     * ARGB with alpha 0xb0, a translucent black set behind each content wrapper.
     */
    private int normalColor = 0xb0000000;
    /**
     * Alpha is 0, so the toggle buttons get a fully transparent background.
     */
    private int highlightColor = 0x00ffffff;
    private LayoutInflater inflater;
    Context context;
    private ArrayList<View> tabViews;
    private RelativeLayout.LayoutParams contentParams;
    private LinearLayout.LayoutParams fixedParams;
    /**
     * Wrap-content width that setTitle switches to when a title would not fit in tabWidth.
     */
    private LinearLayout.LayoutParams narrowParams;
    /**
     * Number of tabs built by the last setValue; scrollToTab does nothing while this is 0.
     */
    int tabCount2;
    /**
     * Read only inside setValue, so setLayoutFlag must be called before setValue to affect tab 9.
     */
    private boolean showExtraTabs;
    ToggleButton toggleButton;
    int lastScrollX;

    private OnExtraListener scrollListener = null;

    ArrayList<RelativeLayout> tabLayouts = new ArrayList<RelativeLayout>();
    ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
    /**
     * Holds the divider ImageViews: entry i is the divider right after tab i, including the last
     * one, which is never attached.
     */
    private ArrayList<ImageView> toggleImages = new ArrayList<ImageView>();

    int selectedTab = 0; //config for selected tab
    int tabCount = 0;
    FrameLayout container = null;

    OnOptimizeTabListener buttonClickListener;
    private String[] titles;
    int selectedIndex;

    /**
     * 根据当前选中标签的开关状态展开或收起底部视图,首次使用时取得底部容器
     */
    static void toggleExpand(ExpandTabViewOptimize optimize) {
        // The grandparent must hold a FrameLayout as its child at index 3. It is looked up once
        // and kept, because there is no parent before the view is attached.
        if (optimize.container == null) {
            optimize.container = (FrameLayout) ((ViewGroup) optimize.getParent().getParent()).getChildAt(3);
        }
        // Checked means open: showTab clears any shown wrapper before adding the selected one.
        // When unchecked, the container is only cleared if a wrapper is showing.
        if (optimize.toggleButton.isChecked()) {
            if (!optimize.hasContainerViews()) {
                optimize.showTab(optimize.selectedIndex);
            } else {
                optimize.showTab(optimize.selectedIndex);
                optimize.tabLayouts.get(optimize.selectedIndex).getChildAt(0);
            }
        } else if (optimize.hasContainerViews()) {
            optimize.clearContainer();
            optimize.tabLayouts.get(optimize.selectedIndex).getChildAt(0);
        }
    }

    /**
     * 有标签时,在界面线程中滚动到指定标签
     */
    static void scrollToTab(ExpandTabViewOptimize optimize, int index) {
        // The scroll is posted to run later on the UI thread instead of inline; with no tabs,
        // nothing is posted.
        if (optimize.tabCount2 != 0) {
            optimize.post(new ScrollToTabRunnable(optimize, index));
        }
    }

    public ExpandTabViewOptimize(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * items[i] titles the tab for viewArray.get(i), so items needs at least viewArray.size()
     * entries. The content views are kept in tabViews.
     */
    public void setValue(String[] items, ArrayList<View> viewArray) {
        if (context == null)
            return;

        this.titles = items;
        this.tabViews = viewArray;
        // The visible row is cleared here, and tabLayouts, toggleButtons and toggleImages are
        // emptied after releasing the content views.
        tabRow.removeAllViews();
        // Old wrappers release their content views here, so callers can pass the same views again
        // without them already having a parent.
        for (RelativeLayout oldLayout : tabLayouts) {
            oldLayout.removeAllViews();
        }
        tabLayouts.clear();
        toggleButtons.clear();
        toggleImages.clear();
        tabCount2 = tabViews.size();

        for (int i = 0; i < tabCount2; i++) {
            RelativeLayout tabLayout = new RelativeLayout(context);
            tabLayout.setBackgroundColor(normalColor);
            tabLayout.setTag(i);
            // All wrappers share contentParams, which fills the wrapper in both directions.
            tabLayout.addView(tabViews.get(i), contentParams);
            tabLayout.setOnClickListener(new OptimizeTabClickListener(this));
            tabLayouts.add(tabLayout);

            // The button is added to tabRow rather than to this view, because a
            // HorizontalScrollView accepts only one direct child.
            ToggleButton toggleButton = (ToggleButton) inflater.inflate(R.layout.second_hand_tab_toggle_button, this, false);
            toggleButton.setBackgroundColor(highlightColor);
            toggleButton.setLayoutParams(fixedParams);
            tabRow.addView(toggleButton);

            ImageView tv = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.dp2px(context, 1.0F), LinearLayout.LayoutParams.MATCH_PARENT);
            tv.setBackgroundColor(this.getResources().getColor(R.color.theme_light_gray));
            layoutParams.topMargin = 25;
            layoutParams.bottomMargin = 25;
            tv.setLayoutParams(layoutParams);
            // Dividers are attached only between tabs, but every divider is still stored in
            // toggleImages so that its index matches its tab.
            if (i < tabViews.size() - 1) {
                tabRow.addView(tv);
            }

            // With twelve tabs and the flag off, tabs 0–2 and dividers 0–1 show. With the flag on,
            // tab 9 and divider 8 also show, so a divider sits just before tab 9.
            if (i > 2) {
                toggleButton.setVisibility(View.GONE);
            }
            if (i > 1) {
                tv.setVisibility(View.GONE);
            }
            if (showExtraTabs) {
                if (i == 9) {
                    toggleButton.setVisibility(View.VISIBLE);
                }
                if (i == 8) {
                    tv.setVisibility(View.VISIBLE);
                }
            }

            toggleButtons.add(toggleButton);
            tv.setTag(i);
            toggleImages.add(tv);
            toggleButton.setTag(i);
            toggleButton.setText(titles[i]);
            toggleButton.setOnClickListener(new OptimizeTabCheckedListener(this));
        }

    }

    /**
     * Besides setting the text, this picks the button width from the title. With tabWidth 170 and
     * padding 20, a title measuring 150 px gives 170 ≥ 165 and switches to wrap-content. A title
     * measuring 140 px gives 160 and keeps the fixed width.
     */
    public void setTitle(String title, int position) {
        if (position < toggleButtons.size()) {
            toggleButtons.get(position).setText(title);
        }
        //文字太多的情况
        ToggleButton toggleButton = toggleButtons.get(position);
        int padding = toggleButton.getPaddingRight() + toggleButton.getPaddingLeft();
        int textWidth = (int) toggleButton.getPaint().measureText(title) + padding;
        if (textWidth >= tabWidth - 5) {
            toggleButton.setLayoutParams(narrowParams);
        } else {
            toggleButton.setLayoutParams(fixedParams);
        }
    }

    /**
     * 重置所有标签的文字颜色
     */
    protected final void resetTextColors() {
        // Only text colors are reset here, because toggleImages holds dividers rather than arrows
        // in this view.
        for (int i = 0; i < toggleButtons.size(); i++) {
            toggleButtons.get(i).setTextColor(getResources().getColor(R.color.theme_gray));
        }
    }

    /**
     * 显示底部下滑的界面
     */
    final void showTab(final int index) {
        // Clearing first means the wrapper has no parent when it is added below; the tint goes to
        // selectedIndex, while the argument picks the wrapper.
        clearContainer();
        View contentView = tabLayouts.get(selectedIndex).getChildAt(0);
        // 点中标签的文体颜色
        toggleButtons.get(selectedIndex).setTextColor(getResources().getColor(R.color.theme_orange));
        container.addView(tabLayouts.get(index));
    }

    /**
     * Removes only tagged children, leaving untagged views of the container in place.
     */
    final void clearContainer() {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getTag() != null) {
                    container.removeViewAt(i);
                }
            }
        }
    }

    /**
     * 判断底部视图是否在显示
     */
    final boolean hasContainerViews() {
        // False both when no wrapper is present and when the container has not been looked up yet.
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getTag() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 摧毁前先结束掉下滑的View
     */
    public final boolean collapse() {
        // Returns true only when a wrapper was showing, and unchecks the toggle so that the next
        // toggleExpand treats the bar as closed.
        if (hasContainerViews()) {
            clearContainer();
            View contentView = tabLayouts.get(selectedIndex).getChildAt(0);
            if (toggleButton != null)
                toggleButton.setChecked(false);
            return true;
        } else
            return false;
    }

    /**
     * 返回我们的标题
     */
    public final String getTitle(int position) {
        // Returns an empty string for a position past the last button or for a button with null
        // text.
        if (position < toggleButtons.size()
                && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }


    /**
     * @param buttonClickListener 要设置的 buttonClickListener
     */
    public void setOnButtonClickListener(
            OnOptimizeTabListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * 优化的初始化方法
     */
    @SuppressLint("NewApi")
    @TargetApi(11)
    private void init(Context context) {
        // setFillViewport stretches the row to the scroll view's width when the tabs are narrower.
        // setWillNotDraw(false) keeps drawing enabled for this view.
        setFillViewport(true);
        setWillNotDraw(false);
        this.context = context;
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tabRow.setLayoutParams(rowParams);
        addView(tabRow);
        // Fixed tabs share one params object with width tabWidth; setTitle swaps a button to
        // narrowParams when its title is long.
        fixedParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        narrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        inflater  = (LayoutInflater) (this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * config for tab show or collect
     *
     * @param flag
     */
    public void setLayoutFlag(boolean flag) {
        // Takes effect only on the next setValue, which reads the flag while building the tabs.
        this.showExtraTabs = flag;
    }

    /**
     * show a tab and the divider before it
     *
     * @param index
     */
    public final void showTabAt(int index) {
        // index must be at least 1, because the divider shown is the one at index − 1, just before
        // the tab. setValue must already have built that many tabs.
        toggleButtons.get(index).setVisibility(View.VISIBLE);
        toggleImages.get(index - 1).setVisibility(View.VISIBLE);
    }

    /**
     * hide a tab and the divider before it
     *
     * @param index
     */
    public final void hideTabAt(int index) {
        // Mirrors showTabAt: index must be at least 1, and the divider before the tab is hidden
        // along with it.
        toggleButtons.get(index).setVisibility(View.GONE);
        toggleImages.get(index - 1).setVisibility(View.GONE);
    }

    public void setScrollListener(OnExtraListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Logs the scroll offset on every change; lastScrollX is updated last, after the super
        // call.
        Log.d("scrollhor", "" + this.getScrollX());
        if (scrollListener != null) {
            OnExtraListener listener = scrollListener;
            this.getScrollX();
            this.getScrollY();
        }
        lastScrollX = this.getScrollX();
    }
}
