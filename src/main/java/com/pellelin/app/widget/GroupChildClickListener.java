package com.pellelin.app.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

/**
 * 分组列表的点击：把平铺位置换成（组, 子项）后回调；点组标题不回调。
 */
public abstract class GroupChildClickListener implements AdapterView.OnItemClickListener {

    public abstract void onChildClick(int groupPosition, int childPosition);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapter = parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapper = (HeaderViewListAdapter) adapter;
            position -= wrapper.getHeadersCount();
            adapter = wrapper.getWrappedAdapter();
        }
        if (adapter instanceof ExpandableListBase) {
            ExpandableListBase list = (ExpandableListBase) adapter;
            int child = list.getChildPosition(position);
            if (child >= 0) {
                onChildClick(list.getGroupPosition(position), child);
            }
        }
    }
}
