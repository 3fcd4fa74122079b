/*
 * Thin static helpers around Universal Image Loader's singleton. defaultOptions uses one banner
 * drawable for the loading, empty-URL and failure states, caches in memory and on disk, and
 * decodes to RGB_565. The display methods pass the options, and optionally a loading listener,
 * straight to the loader, which must be initialized before it can display.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class ImageHelper {
	/**
	 * The context argument is not used; the call always returns the shared singleton.
	 */
	public static com.nostra13.universalimageloader.core.ImageLoader getImageLoader(Context context) {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/**
	 * RGB_565 takes two bytes per pixel, half of ARGB_8888, and has no alpha channel. The extra
	 * value 1 is handed to the image downloader unchanged.
	 */
	public static com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions() {
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.banner_news)
				.showImageOnFail(R.drawable.banner_news)
				.showImageOnLoading(R.drawable.banner_news)
				.extraForDownloader(Integer.valueOf(1))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	public static void displayImage(Context context, ImageView imageView,
			String url, com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		getImageLoader(context).displayImage(url, imageView, options);
	}

	public static void displayImageWithListener(Context context, ImageView imageView,
			String url, com.nostra13.universalimageloader.core.DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		getImageLoader(context).displayImage(url, imageView, options, listener);
	}
}
