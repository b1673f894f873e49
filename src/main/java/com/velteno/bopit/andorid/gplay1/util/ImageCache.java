package com.velteno.bopit.andorid.gplay1.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * Images by URL. A cached image is returned at once; otherwise the image is fetched in the
 * background and the listener is called on the main thread once it has loaded.
 */
public class ImageCache {
	private final HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public Drawable load(final String url, final ImageLoadListener listener) {
		synchronized (cache) {
			SoftReference<Drawable> ref = cache.get(url);
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		Thread loader = new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable drawable = fetch(url);
				if (drawable == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, new SoftReference<Drawable>(drawable));
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onImageLoaded(drawable, url);
					}
				});
			}
		});
		loader.setDaemon(true);
		loader.start();
		return null;
	}

	private static Drawable fetch(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return Drawable.createFromStream(in, url);
		} catch (Exception e) {
			Logger.log("ImageCache", "load failed " + url + ": " + e);
			return null;
		}
	}
}
