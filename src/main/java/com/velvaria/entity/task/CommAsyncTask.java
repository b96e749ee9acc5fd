/*
 * Manages the visible side of a request: an optional progress dialog and progress bars are shown
 * before work and hidden after, and the outcome in a ParamMap becomes a call to onFinished or
 * onError on a TaskFinishedListener. Configuration methods return this so they can be chained
 * before execute. execute and getResult run only the showing step, while onPostExecute and
 * onCancelled are protected hooks for the hide-and-report step. isConnect is a standalone check of
 * the device's active network.
 */
package com.velvaria.entity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.velvaria.entity.ParamMap;

import java.util.ArrayList;

public class CommAsyncTask
{
	public static final String KEY_SEED = "KEY_SEED_PLACEHOLDER";
	public static final String SUCCESS_KEY = "_____success";

	//打印进度条
	private ProgressDialog pd = null;
	//上下文
	private Context context = null;
	//流程名称
	private String processorName = null;
	//滚动条-可多个
	private ArrayList<ProgressBar> listProgressBar = null;
	//任务完成后的动作：回调和消息展示
	private TaskFinishedListener listener = null;


	public CommAsyncTask(Context context, String procName,  TaskFinishedListener listener){
		this.context = context;
		this.listener = listener;
		this.processorName = procName;
		
	}
	public void setProcessorName(String processorName) {
		this.processorName = processorName;
	}
	
	public void setListener(TaskFinishedListener listener) {
		this.listener = listener;
	}


	/**
	 * Null bars are ignored, and the list is created on the first non-null one, which is why the
	 * show and hide steps test it for null.
	 */
	public CommAsyncTask addProgressBar(ProgressBar pb){
		if(pb!=null){
			if(listProgressBar==null){
				listProgressBar = new ArrayList<ProgressBar>();
			}
			listProgressBar.add(pb);
		}
		return this;
	}

	/**
	 * Creating the dialog lazily is also what enables it for onPreExecute. A null or empty message
	 * falls back to the default prompt text.
	 */
	public CommAsyncTask setDialogMessage(String msg){
		if(pd==null){
			pd = new ProgressDialog(context);
		}
		if(msg==null || msg.length()==0){
			msg = "正在提交，请稍候...";
		}
		pd.setMessage(msg);
		return this;	
	}

	public CommAsyncTask setToastMessage(String msg){
		return this;
	}

	public void execute(ParamMap params, String url){
		getResult(params, url);
	}
	
	public void execute(ParamMap params){
		getResult(params, null);
	}


	public void getResult(ParamMap params, String url){
		onPreExecute();
	}


	/**
	 * 显示进度条
	 */
	protected void onPreExecute() {
		// pd is non-null and typed ProgressDialog here, so the instanceof test holds and the
		// dialog is shown through VdsAgent.showDialog.
		if(pd!=null && !pd.isShowing()){
			if(!(pd instanceof ProgressDialog)){
				pd.show();
			}else{
				VdsAgent.showDialog(pd);
			}
		}

		if(listProgressBar!=null && listProgressBar.size()>0){
			for(ProgressBar pb : listProgressBar){
				pb.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void onPostExecute(ParamMap result){


		if(pd!=null && pd.isShowing()){
			pd.hide();
		}
		if(listProgressBar!=null && listProgressBar.size()>0){
			for(ProgressBar pb : listProgressBar){
				pb.setVisibility(View.GONE);
			}
		}

		if(result==null){
			if(listener!=null) listener.onError("操作失败");
		}
		else{
			// code is read as text with "-1" passed as the fallback and then parsed as an integer,
			// so only code 0 counts as success. For example, "0" calls onFinished, "-1" or "5"
			// goes to the error branch, and non-numeric text throws NumberFormatException.
			int code = Integer.parseInt(result.getString("code","-1"));
			if(code==0){
				if(listener!=null) listener.onFinished(result);
			}else{
				// The listener receives the server's msg when it is present and non-empty,
				// otherwise the generic failure text, so onError never gets null or empty here.
				String errmsg = null;
				if(result.containsKey("msg")){
					errmsg = result.getString("msg");
					if(errmsg==null || errmsg.length()==0){
						errmsg = "操作失败";
					}
				}else{
					if(errmsg==null || errmsg.length()==0){
						errmsg = "操作失败";
					}
				}
				Log.d("CommAsyncTask:"+processorName, errmsg);
				if(listener!=null) listener.onError(errmsg);
			}
		}
	}

	/**
	 * Reports cancellation to the listener before hiding the dialog; progress bars are left as
	 * they are.
	 */
	protected void onCancelled() {
		if(listener!=null) listener.onError("Cancelled Task");
		if(pd!=null && pd.isShowing()){
			pd.hide();
		}
	}



	/**
	 * Returns true only when an active network exists, reports itself connected, and is in state
	 * CONNECTED or CONNECTING. Any exception, such as one from a null context, is logged and
	 * yields false.
	 */
	public static boolean isConnect(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				// 获取网络连接管理的对象
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					// 判断当前网络是否已经连接
					if (info.getState() == NetworkInfo.State.CONNECTED
							|| info.getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}

				}
			}
		} catch (Exception e) {
			Log.v("mcn", e.toString());
		}

		return false;
	}


	public interface TaskFinishedListener
	{
		public void onFinished(ParamMap result);
		public void onError(String msg);
	}
}
