package com.pellelin.app.widget;

/**
 * PinnedSectionListView 的适配器：哪种行类型是要钉在顶部的分组标题。
 */
public interface SectionIndexable {
    boolean isItemViewTypePinned(int viewType);
}
