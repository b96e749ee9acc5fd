package com.velvaria.chatmgr.activites;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture for the chat: type 1 takes one with the camera, type 2 picks one from the
 * gallery. The result carries the picture as "imgName" (a new .jpg name) and "base64String".
 * Cancelled or unreadable, it returns RESULT_CANCELED.
 */
public class PicSrcPickerActivity extends Activity {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		if (getIntent().getIntExtra("type", 2) == 1) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, REQUEST_GALLERY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String base64 = null;
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_GALLERY && data.getData() != null) {
				base64 = readBase64(data.getData());
			} else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
					&& data.getExtras().get("data") instanceof android.graphics.Bitmap) {
				android.graphics.Bitmap bitmap = (android.graphics.Bitmap) data.getExtras().get("data");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
				base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			}
		}
		if (base64 == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("imgName", "img_" + System.currentTimeMillis() + ".jpg");
			result.putExtra("base64String", base64);
			setResult(RESULT_OK, result);
		}
		CropImageActivity.isAutoSend = false;
		finish();
	}

	private String readBase64(Uri uri) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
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
			return null;
		}
	}
}
