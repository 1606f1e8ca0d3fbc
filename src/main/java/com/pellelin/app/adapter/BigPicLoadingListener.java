/*
 * Drives one picture page's progress bar and info layout from image-loading callbacks. The bar
 * shows when loading starts and hides when loading fails or completes. The info layout becomes
 * visible only on completion, so after a failure it keeps the visibility the inflated layout gave
 * it.
 */
package com.pellelin.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BigPicLoadingListener extends SimpleImageLoadingListener
{
    final BigPicPagerAdapter owner;
    /**
     * 进度条
     */
    final ProgressBar progressBar;
    
    /**
     * 控制图片详情信息的UI变动
     */
    final RelativeLayout layout;

    BigPicLoadingListener(final BigPicPagerAdapter owner, final ProgressBar progressBar, final RelativeLayout layout)
    {
        this.owner       = owner;
        this.progressBar = progressBar;
        this.layout      = layout;
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadingFailed(
            String imageUri,
            View view,
            FailReason failReason)
    {
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        progressBar.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }
}
