/*
 * General callback that receives a map of named values. The interface also declares three string
 * constants; one of them is named as an operation key for that map.
 */
package com.velvaria.callback;

import java.util.Map;

public interface VelvariaCommonCallBack {
	public static final String CALLBACK_OPERATION_KEY = "callback_operation_key";
	/**
	 * 邀请上传图片成功回调通知
	 */
	public static final String CALLBACK_INVITATION_UPLOAD_FILE_SUCCESS = "invalitation_upload_file_success";
	/**
	 * 停止处理中的对话框
	 */
	public static final String CALLBACK_INVITATION_STOP_PROCESSING_DIALOG = "invalitation_stop_processing_dialog";
	
	/**
	 * 通用回调
	 * @param params
	 */
	public void callBack(Map<String, Object> params);
}
