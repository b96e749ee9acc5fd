/*
 * Parses one page of the newest forum threads with org.json. It reads thread_count, currentPage
 * and the threads string, then converts the threads into ForumNewextThread objects stored as
 * allMember. Empty-looking bodies are skipped, and usable ones are logged before parsing.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.ForumNewextThread;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumNewestFragmentTask extends HttpDataConnet {

	
	String thread;
	String member_list;
	String  thread_count;
	String  currentPage;
	/**
	 * Starts empty and is replaced, not extended, by each parsed page.
	 */
	private ArrayList<ForumNewextThread> allMember = new ArrayList<ForumNewextThread>();
	
	public HttpForumNewestFragmentTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	public String getCurrentPage() {
		return currentPage;
	}


	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getThread_count() {
		return thread_count;
	}

	public void setThread_count(String thread_count) {
		this.thread_count = thread_count;
	}

	public ArrayList<ForumNewextThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumNewextThread> allMember) {
		this.allMember = allMember;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		// Skips a body that is null, the literal "[]" or the literal "null", leaving all fields as
		// they were.
		if (info != null && !info.equals("[]") &&!info.equals("null")) {
			// Logs the full response body at info level under a fixed tag, before any parsing.
			Log.i("adsgrhtgwer", info);
			try {
				JSONObject js = new JSONObject(info);
				// All three keys are read with getString, so a missing one throws and leaves the
				// thread list unchanged.
				thread_count = js.getString("thread_count");
				currentPage = js.getString("currentPage");
				thread = js.getString("threads");
				ArrayList<ForumNewextThread> forumAllThreads = ForumNewextThread.parse(thread);
				// The new page replaces the previous list as a whole.
				setAllMember(forumAllThreads);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
