/*
 * Runs a subclass's load() on a background thread and passes its return value to result() on the
 * main thread. By default a loading dialog is shown before the work and dismissed after result()
 * runs. The AsyncTask is built and started inside the constructor, so load() can begin before any
 * subclass field initializers or constructor body have run.
 */
package com.velvaria.chatmgr.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.velvaria.R;

public abstract class XmppLoadThread {
	
	
	
	
	private Context mContext;
	
	ProgressDialog mdialog;
	
	/**
	 * Read in onPreExecute and onPostExecute; when true, a loading dialog wraps the work and
	 * result delivery depends on it.
	 */
	boolean isHint=true;
	
	@SuppressLint("NewApi")
	public XmppLoadThread(Context context){
		mContext=context;
		AsyncTask<Void,Integer,Object> mTask=new AsyncTask<Void, Integer, Object>(){
			@Override
			protected Object doInBackground(Void... params) {
				return load();
			}
			@Override
			protected void onPostExecute(Object result) {
				// result() is called only when no dialog is wanted or the dialog is still showing.
				// A dialog that failed to open, or was dismissed early (for example by the user),
				// means the result is skipped. Any Throwable from result() is printed and
				// swallowed.
				if(!isHint||(mdialog!=null&&mdialog.isShowing())){
				try{
					result(result);
					if(isHint&&mdialog!=null&&mdialog.isShowing()){
						mdialog.dismiss();
					}
				}catch(Throwable e){
					e.printStackTrace();
				}
				}
			}
			@Override
			protected void onPreExecute() {
				if(isHint){
					try{
					// Creation failures are caught and only printed, leaving mdialog null; with
					// isHint true, onPostExecute then skips result().
					mdialog=new ProgressDialog(mContext,R.style.loading_dialog);
					mdialog.show();
					mdialog.setContentView(R.layout.dialog_loadding);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		};
		mTask.execute();
	}
	protected abstract Object load();
	protected abstract void result(Object result);
	
	
}
