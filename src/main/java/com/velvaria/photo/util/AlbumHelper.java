package com.velvaria.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvaria.entity.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from the MediaStore and groups them by album (bucket), newest
 * first. The result is kept until getAlbumList(true) reads it again.
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private static String allCover;
	private ContentResolver resolver;
	private final LinkedHashMap<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
	private final List<ImageItem> allImages = new ArrayList<ImageItem>();
	private boolean loaded = false;

	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** The albums, read again from the MediaStore when refresh is true or on the first call. */
	public List<AlbumInfo> getAlbumList(boolean refresh) {
		if (refresh || !loaded) {
			load();
		}
		return new ArrayList<AlbumInfo>(albums.values());
	}

	/** Every picture of every album, newest first. */
	public List<ImageItem> getAllImages() {
		if (!loaded) {
			load();
		}
		return new ArrayList<ImageItem>(allImages);
	}

	/** The path of the newest picture, the cover of the "all pictures" album. */
	public static String getAllCover() {
		return allCover;
	}

	private void load() {
		albums.clear();
		allImages.clear();
		allCover = null;
		loaded = true;
		if (resolver == null) {
			return;
		}
		String[] columns = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = null;
		try {
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor == null) {
				return;
			}
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String path = cursor.getString(1);
				String bucketId = cursor.getString(2);
				String bucketName = cursor.getString(3);
				if (path == null) {
					continue;
				}
				ImageItem item = new ImageItem();
				item.setImageId(id);
				item.setImagePath(path);
				AlbumInfo album = albums.get(bucketId);
				if (album == null) {
					album = new AlbumInfo();
					album.name = bucketName;
					album.cover = path;
					albums.put(bucketId, album);
				}
				album.images.add(item);
				allImages.add(item);
				if (allCover == null) {
					allCover = path;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
