package com.velvaria.chatmgr.constant;

import android.os.Environment;

import com.velvaria.app.GaudetenetApplication;

import java.io.File;

/**
 * The chat's settings: the chat server's managing account, the password every app account uses
 * there, the folders that received voice and pictures are saved in, and the chat account logged
 * in now (USER_NAME, set by LoginServices once the chat login succeeds).
 */
public class ChatMgrConstants {

	/** 当前登录的聊天账号, "" until the chat login succeeds. */
	public static String USER_NAME = "";

	/** The chat server's managing account, which looks accounts up and registers new ones. */
	public static final String DEFAULT_MGR_USER = "admin";

	/** The password of the app's chat accounts. */
	public static final String DEFAULT_PWD = "velvaria";

	/** 接收的图片保存目录 */
	public static final String SAVE_IMG_PATH = baseDir() + "/chat/images";

	/** 接收的语音保存目录 */
	public static final String SAVE_SOUND_PATH = baseDir() + "/chat/sounds";

	private static String baseDir() {
		if (GaudetenetApplication.getAppContext() != null) {
			File dir = GaudetenetApplication.getAppContext().getExternalFilesDir(null);
			if (dir == null) {
				dir = GaudetenetApplication.getAppContext().getFilesDir();
			}
			return dir.getAbsolutePath();
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/velvaria";
	}
}
