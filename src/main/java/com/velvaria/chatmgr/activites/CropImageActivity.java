package com.velvaria.chatmgr.activites;

/**
 * The chat's picture step. isAutoSend tells PicSrcPickerActivity that the picked picture goes
 * straight back to the chat to be sent, without a crop screen in between.
 */
public class CropImageActivity {

	public static boolean isAutoSend = false;
}
