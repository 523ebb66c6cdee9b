/*
 * Decodes raw image resources into RGB_565 bitmaps and caches each in a static table keyed by the
 * resource id's decimal string; remove and removes drop a cached bitmap by identity.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class DpcBitMap {

	public static Hashtable<String, Bitmap> bitmap = new Hashtable<String, Bitmap>();

	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		String id = resId + "";
		Bitmap im= BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
		}
		// Put replaces any bitmap already cached under this id.
		bitmap.put(id,im);
		return im;
	}

	/**
	 * Matches by reference and stops at the first hit, so a bitmap stored under two ids loses only
	 * one entry.
	 */
	public static void remove(Bitmap im) {

		Enumeration<String> e = bitmap.keys();

		while (e.hasMoreElements()) {
			String key = e.nextElement();

			Bitmap bit = bitmap.get(key);
			if (im == bit) {
				bitmap.remove(key);
				break;
			}

		}
	}

	/**
	 * Same identity search and single removal as remove.
	 */
	public static void removes(Bitmap im) {
		Enumeration<String> e = bitmap.keys();

		while (e.hasMoreElements()) {
			String key = e.nextElement();

			Bitmap bit = bitmap.get(key);
			if (im == bit) {

				bitmap.remove(key);
				break;
			}

		}
	}

}
