/*
 * Parses one page of essence forum threads with org.json. It reads thread_count, currentPage and
 * the threads string, then converts the threads into ForumEssenceThread objects stored as
 * allMember. Bodies that are clearly empty are ignored before any parsing.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumEssenceThread;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumEssenceFragmentTask extends HttpDataConnet {

	String thread;
	String member_list;
	String  thread_count;
	String  currentPage;
	/**
	 * Starts empty, so reading it before the first usable response gives an empty list.
	 */
	private ArrayList<ForumEssenceThread> allMember = new ArrayList<ForumEssenceThread>();
	
	public HttpForumEssenceFragmentTask(Handler mHandler, int cmdId) {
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

	public ArrayList<ForumEssenceThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumEssenceThread> allMember) {
		this.allMember = allMember;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		// A body that is null, the literal "[]" or the literal "null" returns without touching any
		// field. For example, a "[]" response leaves the previous page's list in place.
		if (info != null && !info.equals("[]") &&!info.equals("null")) {
			try {
				JSONObject js = new JSONObject(info);
				// thread_count, currentPage and threads are all required. The first missing one
				// throws and stops every later assignment.
				thread_count = js.getString("thread_count");
				currentPage = js.getString("currentPage");
				thread = js.getString("threads");
				ArrayList<ForumEssenceThread> forumAllThreads = ForumEssenceThread.parse(thread);
				// Replaces the whole list through the setter rather than appending to the existing
				// page.
				setAllMember(forumAllThreads);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
