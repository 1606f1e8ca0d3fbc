/*
 * Wraps the image loader singleton: initImageLoader configures it once, and the display methods
 * forward a URL and target view with a choice of options and listener. display, displayDefault and
 * displayWithFadeIn share one options object, built lazily on first use with the same colour as
 * the loading, empty-URI and failure placeholder. display also attaches a FadeInImageListener.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellelin.app.R;

import java.util.Hashtable;
import java.util.Map;

public final class ImageLoaderUtils {
	public static Map cache = new Hashtable();
	private static DisplayImageOptions defaultImageOptions;

	/**
	 * Options cache in memory and on disc, scale down to the target size, honour EXIF orientation
	 * and decode to RGB_565, which stores two bytes per pixel instead of four.
	 */
	public static DisplayImageOptions buildOptions(int loading, int empty, int failed) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loading).showImageForEmptyUri(empty)
				.showImageOnFail(failed).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static void display(String url, ImageView imageView) {
		SimpleImageLoadingListener faceInListener = new FadeInImageListener();
		if (defaultImageOptions == null) {
			defaultImageOptions = buildOptions(R.color.contentBgColor, R.color.contentBgColor,
					R.color.contentBgColor);
		}
		DisplayImageOptions options = defaultImageOptions;
		ImageLoader.getInstance().displayImage(url, imageView, options, faceInListener, null);
	}

	public static void displayDefault(String url, ImageView imageView) {
		if (defaultImageOptions == null) {
			defaultImageOptions = buildOptions(R.color.contentBgColor, R.color.contentBgColor,
					R.color.contentBgColor);
		}
		DisplayImageOptions options = defaultImageOptions;
		ImageLoader.getInstance().displayImage(url, imageView, options, null, null);
	}

	/**
	 * Passing null options leaves the loader's configured defaults in force.
	 */
	public static void displayPlain(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, null, null, null);
	}

	public static void displayWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options, null, null);
	}

	public static void displayWithListener(String url, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, listener, null);
	}

	/**
	 * Must run before any display call. Loader threads run at NORM_PRIORITY - 2, which is 3, with
	 * five at a time, and the newest queued request is served first. Only one size per URI is kept
	 * in memory, and disc files are named by the MD5 of the URI.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(5)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(configuration);
	}

	/**
	 * Unlike display, the caller supplies the listener, so a null listener gives no fade-in.
	 */
	public static void displayWithFadeIn(String mImgPath, ImageView imageView,
			SimpleImageLoadingListener listener) {
		if (defaultImageOptions == null) {
			defaultImageOptions = buildOptions(R.color.contentBgColor, R.color.contentBgColor,
					R.color.contentBgColor);
		}
		DisplayImageOptions options = defaultImageOptions;
		ImageLoader.getInstance().displayImage(mImgPath, imageView, options, listener, null);

	}
}
