/*
 * Loads images over Volley through one shared ImageLoader, which uses the app's request queue and
 * an in-memory bitmap LRU cache. Static helpers start loads and build listeners that put the
 * result into an ImageView.
 */
package com.weltedex.shop.net;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.weltedex.shop.LVCApplication;

public class ImageCacheManager {
	
	/**
	 * One eighth of the per-app heap, in bytes: a memory class of 64 MB gives 64 * 1024 * 1024 / 8
	 * = 8,388,608.
	 */
	private static final int MEM_CACHE_SIZE = ((ActivityManager) LVCApplication.getInstance().getSystemService(
        Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;
	
	/**
	 * Built once when the class loads, so RequestManager.mRequestQueue and the LVCApplication
	 * instance must already exist by then.
	 */
	private static ImageLoader mLoader = new ImageLoader(RequestManager.mRequestQueue, new BitmapLruCache(MEM_CACHE_SIZE));
	
	private ImageCacheManager(){}
	
	public static ImageContainer loadImage(String imageUrl, ImageListener listener) {
		// A width and height of zero ask Volley for the image at its full decoded size.
		return loadImage(imageUrl, listener, 0, 0);
	}
	
	public static ImageContainer loadImage(String imageUrl, ImageListener listener, int maxWidth, int maxHeight) {
		return mLoader.get(imageUrl, listener, maxWidth, maxHeight);
	}

	public static ImageListener getImageListener(final ImageView view, final Drawable defaultDrawable, final Drawable errorDrawable) {
		return new ImageListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(view != null && errorDrawable != null){
					view.setImageDrawable(errorDrawable);
				}
			}
			
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley may call this at once with a null bitmap while the download runs, so the
				// default drawable shows until the real image arrives.
				if(response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				}else if(defaultDrawable != null) {
					view.setImageDrawable(defaultDrawable);
				}
			}
		};
	}
}
