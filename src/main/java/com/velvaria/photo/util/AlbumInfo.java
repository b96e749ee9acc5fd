package com.velvaria.photo.util;

import com.velvaria.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the device: its name, the path of its cover picture and its pictures.
 */
public class AlbumInfo {
	public String name;
	public String cover;
	public List<ImageItem> images = new ArrayList<ImageItem>();
}
