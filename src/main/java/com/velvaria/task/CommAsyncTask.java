/*
 * Wraps a request's UI feedback and result dispatch. onPreExecute shows a ProgressDialog and any
 * registered ProgressBars; onPostExecute hides them, reads the result map and calls the
 * TaskFinishedListener's onFinished or onError. execute forwards to getResult, which here only
 * runs onPreExecute. isConnect is a standalone static check of the active network.
 */
package com.velvaria.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.velvaria.entity.ParamMap;

import java.util.ArrayList;

public class CommAsyncTask {
	public static final String SUCCESS_KEY = "_____success";
	public static final String KEY_SEED = "KEY_SEED_PLACEHOLDER";
	/**
	 * Created lazily by setDialogMessage. It stays null when no message is set, so no dialog is
	 * shown.
	 */
	private ProgressDialog pd = null;
	private Context context = null;
	private String processorName = null;
	private ArrayList<ProgressBar> listProgressBar = null;
	private TaskFinishedListener listener = null;

	public CommAsyncTask(Context cont, String processorName, TaskFinishedListener l) {
		context = cont;
		listener = l;
		this.processorName = processorName;
	}

	public void setProcessorName(String processorName) {
		this.processorName = processorName;
	}

	public void setListener(TaskFinishedListener listener) {
		this.listener = listener;
	}

	/**
	 * Null bars are ignored, and a bar added twice is toggled twice. Returns this for chaining.
	 */
	public CommAsyncTask addProgressBar(ProgressBar progressBar) {
		if (progressBar != null) {
			if (listProgressBar == null) {
				listProgressBar = new ArrayList<ProgressBar>();
			}
			listProgressBar.add(progressBar);
		}
		return this;
	}

	public CommAsyncTask setDialogMessage(String message) {
		if (pd == null) {
			pd = new ProgressDialog(context);
		}
		// A null or empty message falls back to the default waiting text.
		if (message != null && message.length() != 0)
			pd.setMessage(message);
		else {
			pd.setMessage("正在提交，请稍候...");
		}
		return this;
	}

	public CommAsyncTask setToastMessage(String message) {
		return this;
	}

	public void execute(ParamMap param, String path) {
		getResult(param, path);
	}

	public void execute(ParamMap param) {
		getResult(param, null);
	}

	public void getResult(ParamMap param, String path) {
		onPreExecute();
	}

	protected void onPreExecute() {
		if (pd != null && !pd.isShowing()) {
			pd.show();
		}

		if (listProgressBar != null && listProgressBar.size() > 0) {
			for (ProgressBar progressBar : listProgressBar) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}


	protected void onPostExecute(ParamMap resultPm) {

		if (pd != null && pd.isShowing()) {
			pd.hide();
		}

		if (listProgressBar != null && listProgressBar.size() > 0) {
			for (ProgressBar progressBar : listProgressBar) {
				progressBar.setVisibility(View.GONE);
			}
		}

		// A null result skips code parsing and reports the fixed failure text, after the UI has
		// already been hidden.
		if (resultPm == null) {
			if (listener != null) {
				listener.onError("操作失败");
			}
			return;
		}

		// A missing code becomes -1 and counts as failure. A non-numeric code makes parseInt throw
		// NumberFormatException, which is not caught. Example: code "0" gives 0 and reaches
		// onFinished, while code "3" goes to the error branch.
		int result = Integer.parseInt(resultPm.getString("code", "-1"));
		if (result == 0) {// 返回成功
			if (listener != null) {
				listener.onFinished(resultPm);
			}
		} else { // 失败
			boolean isResponsed = false;
			String errorMsg = null;
			// A present but empty msg is replaced by the fixed failure text. With no msg key,
			// isResponsed is false, so the same text is used.
			if (resultPm.containsKey("msg")) {
				errorMsg = resultPm.getString("msg");
				if (errorMsg == null || errorMsg.length() == 0) {
					errorMsg = "操作失败";
				}
			} else if (!isResponsed || errorMsg.length() == 0) {
				errorMsg = "操作失败";
			}
			Log.d("CommAsyncTask:" + processorName, errorMsg);
			if (listener != null) {
				listener.onError(errorMsg);
			}
		}
	}

	/**
	 * Cancellation reports an error first and then hides the dialog. Progress bars are left as
	 * they are.
	 */
	protected void onCancelled() {
		if (listener != null) {
			listener.onError("Cancelled Task");
		}
		if (pd != null && pd.isShowing()) {
			pd.hide();
		}
	}

	public static boolean isConnect(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					// Both CONNECTED and CONNECTING count as online. Any exception, such as one
					// from a null context, is logged and yields false.
					if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			Log.v("mcn", ex.toString());
		}
		return false;
	}

	// 获取网络工作完成后，返回结果
	public interface TaskFinishedListener {
		public void onError(String error);

		public void onFinished(ParamMap resultPm);
	}
}
