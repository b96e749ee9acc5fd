package com.velvaria.chatmgr.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures and voice of the chat as the messages carry them.
 */
public class ImageUtil {

	/** The file's bytes as Base64 text; "" when it can't be read. */
	public static String getBase64StringFromFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
