package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class ImageHelper {
	/**
	 * The context is not used; the same shared loader is always returned.
	 */
	public static d.f.a.b.d_2 getImageLoader(Context context) {
		return d.f.a.b.d_2.m();
	}

	/**
	 * Builds a new options object on each call. banner_news fills every drawable slot, and RGB_565
	 * drops alpha and uses half the memory of ARGB_8888.
	 */
	public static d.f.a.b.c_2 defaultOptions() {
		d.f.a.b.c_2 options = new d.f.a.b.c_2.b_2()
				.a(true)
				.c(true)
				.b(R.drawable.banner_news)
				.c(R.drawable.banner_news)
				.d(R.drawable.banner_news)
				.a(Integer.valueOf(1))
				.a(Bitmap.Config.RGB_565).a();
		return options;
	}

	public static void displayImage(Context context, ImageView imageView,
			String url, d.f.a.b.c_2 options) {
		getImageLoader(context).a(url, imageView, options);
	}

	public static void displayImageWithListener(Context context, ImageView imageView,
			String url, d.f.a.b.c_2 options, d.f.a.b.m.a_2 listener) {
		getImageLoader(context).a(url, imageView, options, listener);
	}
}
