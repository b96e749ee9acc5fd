package com.velvaria.photo.util;

import com.velvaria.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked in the album, shared by the pickers and the screens that post or upload them.
 * The screens of the different versions name this one selection differently (selected,
 * selectedItems, selectedImages, items, photos, selectedList): each name is the same list.
 */
public class SelectedPhotos {

	public static final List<ImageItem> selected = new ArrayList<ImageItem>();
	public static final List<ImageItem> selectedItems = selected;
	public static final List<ImageItem> selectedImages = selected;
	public static final List<ImageItem> items = selected;
	public static final List<ImageItem> photos = selected;
	public static final List<ImageItem> selectedList = selected;
}
