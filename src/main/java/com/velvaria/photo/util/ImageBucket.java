/*
 * Plain holder for an album: its name, its ImageItem list and a count field that starts at zero
 * and is not tied to the list size.
 */
package com.velvaria.photo.util;

import com.velvaria.entity.ImageItem;

import java.util.List;

/**
 * 暂放的相册详情信息
 *
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
