package com.pellelin.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 分组列表适配器：把各组平铺成一列，每组先是一行组标题（getGroupView），后跟该组的子项行。
 * 供 PinnedHeaderListView 使用，它把当前组的标题钉在顶部。
 */
public abstract class ExpandableListBase extends BaseAdapter {

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract View getChildView(int groupPosition, int childPosition,
            View convertView, ViewGroup parent);

    /** 组标题视图；适配器可自行缓存，标题行不参与复用 */
    public abstract View getGroupView(int groupPosition, ViewGroup parent);

    public long getChildId(int groupPosition) {
        return groupPosition;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /** 该组子项行的视图类型，取值 0..getChildTypeCount()-1 */
    public int getGroupType(int groupPosition) {
        return 0;
    }

    public int getChildTypeCount() {
        return 1;
    }

    /** 平铺位置所在的组 */
    public int getGroupPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int end = start + 1 + getChildrenCount(g);
            if (position < end) {
                return g;
            }
            start = end;
        }
        return -1;
    }

    /** 平铺位置在组内的子项序号；组标题行返回 -1 */
    public int getChildPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int end = start + 1 + getChildrenCount(g);
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    public boolean isGroupHeader(int position) {
        return getGroupPosition(position) >= 0 && getChildPosition(position) == -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += 1 + getChildrenCount(g);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int child = getChildPosition(position);
        return child < 0 ? null : getChild(getGroupPosition(position), child);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return getChildTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isGroupHeader(position)) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        return getGroupType(getGroupPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int group = getGroupPosition(position);
        int child = getChildPosition(position);
        if (child < 0) {
            return getGroupView(group, parent);
        }
        return getChildView(group, child, convertView, parent);
    }
}
