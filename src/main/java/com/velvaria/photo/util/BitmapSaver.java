/*
 * Returns false for a null bitmap or path, or when opening or writing the file fails. Otherwise it
 * returns the PNG compression result, and any stream that was opened gets closed.
 */
package com.velvaria.photo.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a PNG file, creating its folder first.
 */
public class BitmapSaver {

	public static boolean save(Bitmap bitmap, String filePath) {
		if (bitmap == null || filePath == null) {
			return false;
		}
		File file = new File(filePath);
		File dir = file.getParentFile();
		// The mkdirs result is not checked; a folder that could not be made shows up as an
		// exception from FileOutputStream.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
