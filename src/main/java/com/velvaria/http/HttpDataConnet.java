/*
 * Runs a GET or POST through LynSyncHttpClient on a new thread and reports the result to Handlers.
 * sendRequestCommon rebuilds paramsData and starts the thread. The response callback sets
 * isDataExist and, for a non-empty body, responParam. requestHandler then calls the subclass's
 * responDataParse only when the data is normal, and sends each receiver a Message with what set to
 * httpCmd and obj set to this instance, so receivers read the status through isDataExist. All
 * request state lives in instance fields, so a second send on the same instance overwrites the
 * first one's params and results.
 */
package com.velvaria.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velvaria.utils.Constants;
import com.velvaria.utils.LogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.LynSyncHttpClient;
import com.zenmerel.wkxannotationlib.http.PersistentCookieStore;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * @Description: HTTP CONNET
 */


public abstract  class HttpDataConnet {

	/**
	 * Replaced with a fresh RequestParams by httPutParam on each send.
	 */
	private RequestParams paramsData = new RequestParams();
	private Map<String, Object> fileParams = new HashMap<String, Object>();
	/**
	 * Extra receivers added by addHandler; each gets its own Message after the constructor's
	 * handler.
	 */
	private ArrayList<Handler> handList = new ArrayList<Handler>();
	private Handler handler = null;
	private int httpCmd;
	/**
	 * Holds one of the DATA_EXIST codes, set by the response callback just before requestHandler
	 * runs.
	 */
	private int isDataExist = DATA_EXIST_NORMAL;
	/**
	 * Set to {httpCmd, body} only on a normal response. It is cleared at the start of every send,
	 * so a failed request leaves it null.
	 */
	private Object[] responParam = null;
	private HttpDataConnet httpDataConnet;
	private Context context;
	private LynSyncHttpClient lynHttpClient;// 负责HTTP请求
	private Object[] parserData;

	public static final String EXCEPTION_HTTP_NET = "http_net_exception";
	public static final String EXCEPTION_HTTP_DEADLY = "http_deadly_exception";

	/**
	 * Status values: normal for a body with content, no-data for an empty, "[]" or "null" body,
	 * and fatal when the request fails.
	 */
	public static final int DATA_EXIST_NORMAL = 0;
	public static final int DATA_EXIST_NO_DATA = -1;
	public static final int DATA_EXIST_NETWORK_ERROR = -2;
	public static final int DATA_EXIST_FATAL_ERROR = -3;

	public static final int GET_HTTPCONNET_TYPE = 1;
	public static final int POST_HTTPCONNET_TYPE = 2;
	public static final int UPLOAD_PHOTO_HTTPCONNET_TYPE = 3;


	/**
	 * handler may be null, in which case only handlers from addHandler are told; httpCmd becomes
	 * every message's what.
	 */
	public HttpDataConnet(Handler handler, int httpCmd) {
		this.handler = handler;
		this.httpCmd = httpCmd;
		httpDataConnet = this;
		lynHttpClient = new LynSyncHttpClient();
	}

	// 参数说明：url 表示该请求的URI ； type 定义get请求还是post请求 ； paramKey 表示请求参数的键数组； paramValue
	// 请求参数的值数组；
	public void sendRequest(String url, int type, String[] paramKey, Object[] paramValue, ArrayList<File> fileList) throws HttpException, BaseException, FileNotFoundException {
		sendRequestCommon(Constants.HTTPHOST + url, type, paramKey, paramValue, fileList);
	}

	public void sendRequest(String httpHost, String url, int type, String[] paramKey, Object[] paramValue, ArrayList<File> fileList) throws HttpException, BaseException,
			FileNotFoundException {
		sendRequestCommon(httpHost + url, type, paramKey, paramValue, fileList);
	}

	// 请求HTTP连接公用方法
	public void sendRequestCommon(final String path, final int type, String[] paramKey, Object[] paramValue, ArrayList<File> fileList) throws HttpException, BaseException, FileNotFoundException {
		responParam = null;
		// Every type except UPLOAD_PHOTO_HTTPCONNET_TYPE rebuilds the parameters; that type keeps
		// the current paramsData.
		if (type != UPLOAD_PHOTO_HTTPCONNET_TYPE) {
			httPutParam(paramKey, paramValue, fileList);
		}

		LogUtil.i("http", path);
		if (paramKey != null) {
			LogUtil.i("http", paramKey.toString());
		}
		if (paramsData != null) {
			LogUtil.i("http", paramsData.toString());
		}

		// The request starts on a new thread, so this method returns before any result, and
		// callers learn the outcome only from a Message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				switch (type) {
				case GET_HTTPCONNET_TYPE:
					// Cookies are attached only for GET, and only when setContext was called
					// before sending.
					if (context != null) {
						PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
						lynHttpClient.setCookieStore(myCookieStore);
					}
					lynHttpClient.get(path, paramsData, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, String content) {
							String responStr = content;
							// For example, "", "[]" and "null" count as no data, while "{}" or
							// "[1]" counts as normal and is passed to responDataParse.
							if (!ValidateUtil.isEmptyString(responStr) && !"[]".equals(responStr) && !"null".equals(responStr)) {
								setDataExist(DATA_EXIST_NORMAL);
								responParam = new Object[] {
										httpCmd, responStr
								};
							} else {
								setDataExist(DATA_EXIST_NO_DATA);
							}
							requestHandler();
							super.onSuccess(statusCode, headers, content);
						}

						@Override
						public void onProgress(long totalSize, long currentSize, long speed) {
							onExecuteProgress(totalSize, currentSize, speed);
							super.onProgress(totalSize, currentSize, speed);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							// A failure never sets responParam, so responDataParse is skipped and
							// receivers see DATA_EXIST_FATAL_ERROR.
							setDataExist(DATA_EXIST_FATAL_ERROR);
							requestHandler();
							super.onFailure(error, content);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
					break;
				// POST handles responses the same way as GET but sets no cookie store.
				case POST_HTTPCONNET_TYPE:
					lynHttpClient.post(path, paramsData, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, String content) {
							String responStr = content;
							if (!ValidateUtil.isEmptyString(responStr) && !"[]".equals(responStr) && !"null".equals(responStr)) {
								setDataExist(DATA_EXIST_NORMAL);
								responParam = new Object[] {
										httpCmd, responStr
								};
							} else {
								setDataExist(DATA_EXIST_NO_DATA);
							}
							requestHandler();
							super.onSuccess(statusCode, headers, content);
						}

						@Override
						public void onProgress(long totalSize, long currentSize, long speed) {
							onExecuteProgress(totalSize, currentSize, speed);
							super.onProgress(totalSize, currentSize, speed);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							setDataExist(DATA_EXIST_FATAL_ERROR);
							requestHandler();
							super.onFailure(error, content);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
					break;
				}
			}
		}).start();
	}

	public void onExecuteProgress(long totalSize, long currentSize, long speed) {
	}

	/**
	 * Parsing runs before any message is sent, so receivers see whatever responDataParse stored
	 * when they read the instance.
	 */
	public void requestHandler() {
		if (isDataExist == DATA_EXIST_NORMAL) {
			responDataParse(responParam);
		}
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = httpCmd;
			msg.obj = httpDataConnet;
			handler.sendMessage(msg);
		}
		for (int i = 0; i < handList.size(); i++) {
			Handler h = handList.get(i);
			Message msg1 = h.obtainMessage();
			msg1.what = httpCmd;
			msg1.obj = httpDataConnet;
			h.sendMessage(msg1);
		}
	}

	public abstract void responDataParse(Object... parm);

	// 获取请求的参数
	public void httPutParam(String[] paramKey, Object[] paramValue, ArrayList<File> fileList) throws FileNotFoundException {
		// Starts from empty params, so nothing from an earlier send is carried over.
		paramsData = new RequestParams();
		if (paramKey != null && paramValue != null) {
			// paramKey and paramValue are parallel arrays, and a paramValue shorter than paramKey
			// throws ArrayIndexOutOfBoundsException. String.valueOf turns a null value into the
			// text "null" before the emptiness check.
			for (int i = 0; i < paramKey.length; i++) {
				String key = paramKey[i];
				String value = String.valueOf(paramValue[i]);
				if (!Utils.isEmpty(value)) {
					paramsData.put(key, value);
				}
			}
			// Files are added only when both arrays are non-null, and they all go under the same
			// key "file".
			if (fileList != null && fileList.size() > 0) {
				for (int i = 0; i < fileList.size(); i++) {
					paramsData.put("file", fileList.get(i));
				}
			}
		}
	}

	public void httpFilePutParam(String[] paramKey, Object[] paramValue) {
		if (paramKey != null && paramValue != null) {
			for (int i = 0; i < paramKey.length; i++) {
				String key = paramKey[i];
				String value = String.valueOf(paramValue[i]);
				fileParams.put(key, value);
			}
		}
	}

	// 取消HTTP请求
	public void httpCancelRequests(boolean mayInterruptIfRunning) {
		// Cancelling needs the context from setContext; without it, the call does nothing.
		if (null != lynHttpClient && null != context) {
			lynHttpClient.cancelRequests(context, mayInterruptIfRunning);
		}
	}

	public void setContext(Context mContext) {
		this.context = mContext;
	}

	public void addHandler(Handler handler) {
		this.handList.add(handler);
	}

	public int isDataExist() {
		return isDataExist;
	}

	public void setDataExist(int exist) {
		isDataExist = exist;
	}

	public Object[] getParserData() {
		return parserData;
	}

	public void setParserData(Object[] parserData) {
		this.parserData = parserData;
	}
}
