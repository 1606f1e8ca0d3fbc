/*
 * Fades an image in over 1000 ms only the first time its URI finishes loading in this process.
 * Each such URI is recorded in the shared LoadedImageHolder list so later loads show at once;
 * loads with no bitmap are ignored.
 */
package com.pellelin.app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class FadeInImageListener extends SimpleImageLoadingListener {

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean isFirstDisplay = !LoadedImageHolder.loadedUrls.contains(imageUri);
			if (isFirstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 1000);
				LoadedImageHolder.loadedUrls.add(imageUri);
				String sizeString = String.valueOf(LoadedImageHolder.loadedUrls.size());
				LogUtil.info("ddd", sizeString);
			}
		}
	}

}
