/*
 * Encodes a bitmap as PNG bytes held in memory. The single static method returns null for a null
 * bitmap.
 */
package cn.zenbeno.android.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

	/**
	 * Encodes the bitmap as PNG and returns the bytes; null gives null.
	 */
	public static byte[] convertBitmapToBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect on the output. The whole
		// encoded image is buffered in memory before it is returned.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
