package com.pellelin.app.activity;

import android.support.v4.view.ViewPager;

/** CarPicViewPager当前页改变时的逻辑处理。*/
final class  BigPicPageChangeListener implements ViewPager.OnPageChangeListener {
    /** 父类实例。 */
    private final HistoryDamgeBigPicActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    BigPicPageChangeListener(
    final HistoryDamgeBigPicActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 当页面状态更改时。
     * @param status 滚动状态。
     */
    @Override
    public final void onPageScrollStateChanged(final int status) {
        /*只进行页面切换，不做其他操作。*/
    }

    /**
     * 当页面滑动时。
     * @param arg0 当前滑动位置。
     * @param arg1 正在滑动的View偏移的百分比。
     * @param arg2 正在滑动的View偏移的像素值。
     */
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        /*只进行页面切换，不做其他操作。*/
    }

    /**
     * 当页面切换完成时。
     * @param index 切换后的页面序号。
     */
    @Override
    public final void onPageSelected(final int index) {
        // The pager index is zero-based but the counter is one-based, so index 0 displays 1.
        this.activity.currentIndexView
        .setText(String.valueOf(index + 1));
        final String    picUrl  =
                        this.activity.picList.get(index).getFirst();
        // With a null URL, picName keeps its previous value, and the description lookup below uses
        // that value.
        if (null != picUrl) {
            final String[]  urlParts    =
                            picUrl.split("/");
            // The last path segment is cut at its first dot, or used whole without one. For
            // example, a/b/front.jpg gives front.jpg and then front.
            final String    picName =
                            urlParts[urlParts.length - 1];
            final int       dot     =
                            picName.indexOf(".");
            this.activity.picName   =
            dot >= 0 ? picName.substring(0, dot) : picName;
        }
        this.activity.descView.setText(
        (CharSequence) this.activity.partNameMap.get(this.activity.picName));
    }
}
