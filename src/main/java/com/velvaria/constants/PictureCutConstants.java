/*
 * Request codes for camera (1), gallery (2) and crop (3) results; all three values are distinct.
 */
package com.velvaria.constants;

public class PictureCutConstants {
	
    /* 用来标识请求裁剪图片后的activity */
    public static final int PHOTO_REQUEST_CUT = 3;
    /*照相图片*/
    public static final int PIC_FROM_CAMERA = 1;
    /** 用来标识请求gallery的activity */
    /*相册*/
    public static final int PIC_FROM_LOCALPHOTO = 2;
}
