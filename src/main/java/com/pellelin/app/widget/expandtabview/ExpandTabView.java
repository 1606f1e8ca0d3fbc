/*
 * Horizontal tab bar in which each tab opens a drop-down content view inside a FrameLayout found
 * outside the bar. setValue builds one toggle button, arrow image and content wrapper per view,
 * and wires them to TabLayoutClickListener and ToggleButtonClickListener. toggleExpand shows or
 * hides the selected wrapper, depending on whether toggleButton is checked. Wrappers are told
 * apart from other children of the container by their non-null tag, and hasContainerViews,
 * clearContainer and collapse depend on that. selectedIndex and toggleButton must be set before
 * toggleExpand or showTab run.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout {

    private Context context;
    private String[] titles;
    /**
     * Index of the tab being opened: showTab colors this tab's button and arrow, while its own
     * argument chooses which wrapper is added.
     */
    int selectedIndex;

    /**
     * One RelativeLayout wrapper per tab, in tab order, each tagged with its position. The tag is
     * what marks a wrapper as tab content inside the container.
     */
    ArrayList<RelativeLayout> tabLayouts = new ArrayList<RelativeLayout>();

    /**
     * Toggle of the current tab, read by toggleExpand and unchecked by collapse. It is never
     * assigned in this class, so it stays null until package code sets it.
     */
    ToggleButton toggleButton;
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
    private ArrayList<ImageView> toggleImages = new ArrayList<ImageView>();

    int selectedTab = 0;
    int tabCount = 0;
    private int pendingIndex = 0;
    /**
     * Drop-down host. It is looked up on the first toggleExpand rather than in a constructor,
     * because the view has no parent until it is attached.
     */
    FrameLayout container = null;

    OnTabSelectListener buttonClickListener;

    // 根据当前选中标签的开关状态展开或收起底部视图,首次使用时取得底部容器
    static void toggleExpand(ExpandTabView view) {
        // The grandparent must hold a FrameLayout as its child at index 3, or this lookup or cast
        // fails. Once found, the container is kept for later calls.
        if (view.container == null) {
            view.container = (FrameLayout) ((ViewGroup) view.getParent().getParent()).getChildAt(3);
        }
        // Checked means open: both branches call showTab, which clears any shown wrapper first, so
        // switching tabs replaces content instead of stacking it. When unchecked, the container is
        // only cleared if something is showing.
        if (view.toggleButton.isChecked()) {
            if (!view.hasContainerViews()) {
                view.showTab(view.selectedIndex);
            } else {
                view.showTab(view.selectedIndex);
                view.tabLayouts.get(view.selectedIndex).getChildAt(0);
            }
        } else if (view.hasContainerViews()) {
            view.clearContainer();
            view.tabLayouts.get(view.selectedIndex).getChildAt(0);
        }
    }

    /**
     * Both constructors set up the same horizontal layout with a white background; no tabs exist
     * until setValue is called.
     */
    public ExpandTabView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Builds the bar from parallel inputs: items[i] titles the button for viewArray.get(i). items
     * needs at least viewArray.size() entries, or titles[i] throws. New entries are appended to
     * the lists, which this method does not clear.
     */
    public void setValue(String[] items, ArrayList<View> viewArray) {
        if (context == null)
            return;

        // 取得布局,空间的加载器
        LayoutInflater layoutinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 加入标签名
        this.titles = items;

        for (int i = 0; i < viewArray.size(); i++) {

            final RelativeLayout tabLayout = new RelativeLayout(context);
            // Each caller view is wrapped, so the wrapper carries the tag and click listener while
            // the caller's view stays untouched.
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            tabLayout.addView(viewArray.get(i), relativeLayout);
            tabLayouts.add(tabLayout);
            tabLayout.setTag(i);

            RelativeLayout toggleLayout = (RelativeLayout) layoutinflater
                    .inflate(R.layout.toggle_button, this, false);
            toggleLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.white));

            ToggleButton toggleButton = (ToggleButton) toggleLayout
                    .findViewById(R.id.toggleButton);
            ImageView toggleImage = (ImageView) toggleLayout.findViewById(R.id.toggleImage);

            addView(toggleLayout);

            ImageView tv = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppUtil.dp2px(context, 1.0F),
                    LinearLayout.LayoutParams.FILL_PARENT);
            tv.setBackgroundColor(this.getResources().getColor(R.color.theme_light_gray));
            layoutParams.topMargin = 25;
            layoutParams.bottomMargin = 25;
            tv.setLayoutParams(layoutParams);
            // Dividers go only between tabs: with three views, dividers follow tabs 0 and 1, and
            // none follows tab 2.
            if (i < viewArray.size() - 1) {
                addView(tv);
            }

            toggleButtons.add(toggleButton);
            toggleImages.add(toggleImage);
            // The button tag holds the same position i as its wrapper, linking the two by index.
            toggleButton.setTag(i);
            toggleButton.setText(titles[i]);

            tabLayout.setOnClickListener(new TabLayoutClickListener(this));


            View hiddenView = (View) findViewById(R.id.tab_click_layout);
            tabLayout.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));

            toggleButton.setOnClickListener(new ToggleButtonClickListener(this));
        }

    }

    // 改变标签名
    public void setTitle(String title, int position) {
        // Positions past the last button are ignored; a negative position throws.
        if (position < toggleButtons.size()) {
            toggleButtons.get(position).setText(title);
        }
    }

    /**
     * Returns an empty string when position is past the last button or the button's text is null.
     */
    public final String getTitle(int position) {
        if (position < toggleButtons.size()
                && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }

    // 重置所有标签的文字颜色和图片
    protected final void resetTextColors() {
        // Every button goes gray and every arrow points down; showTab then highlights a single
        // tab.
        for (int i = 0; i < toggleButtons.size(); i++) {
            toggleButtons.get(i).setTextColor(getResources().getColor(R.color.theme_gray));
        }

        for (int i = 0; i < toggleImages.size(); i++) { // 标签图片的置灰样式
            toggleImages.get(i).setImageResource(R.drawable.choosebar_press_down);
        }
    }

    /**
     * Clears the container, tints the button and arrow at selectedIndex, then adds the wrapper at
     * index. The container must already have been found, so this runs after toggleExpand's lookup.
     */
    final void showTab(final int index) {
        clearContainer();
        View contentView = tabLayouts.get(selectedIndex).getChildAt(0);
        toggleButtons.get(selectedIndex).setTextColor(getResources().getColor(R.color.theme_orange));// 点中标签的文体颜色
        toggleImages.get(selectedIndex).setImageResource(R.drawable.choosebar_press_up);
        // A view can have only one parent, so a wrapper must be removed from the container before
        // it is added again; the clear at the start of this method handles that.
        container.addView(tabLayouts.get(index));// 底部开合视图
    }

    /**
     * Removes only tagged children, so untagged views that belong to the container stay in place.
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

    // 判断底部视图是否在显示
    final boolean hasContainerViews() {
        // True when a tagged child, that is a tab wrapper, is in the container. False while the
        // container has not yet been looked up.
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getTag() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // 摧毁前先结束掉下滑的View
    public final boolean collapse() {
        // Returns true only when a wrapper was showing. The toggle is unchecked so that the next
        // toggleExpand sees the closed state.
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
     * @param buttonClickListener 要设置的 buttonClickListener
     */
    public void setOnButtonClickListener(
            OnTabSelectListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

}
