/*
 * Parses one page of pinned forum threads with org.json. It reads thread_count, currentPage,
 * member_list and the threads string, then converts the threads into ForumTopicTopThread objects
 * stored as allMember. String fields start empty rather than null. HttpDataConnet passes the body
 * as the second argument.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumPostTopTask extends HttpDataConnet {

	String thread ="";
	String member_list = "";
	String  thread_count = "";
	String  currentPage = "";
	/**
	 * Starts empty and is replaced as a whole by each successful parse.
	 */
	private ArrayList<ForumTopicTopThread> allMember = new ArrayList<ForumTopicTopThread>();
	
	public HttpForumPostTopTask(Handler mHandler, int cmdId) {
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

	public ArrayList<ForumTopicTopThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumTopicTopThread> allMember) {
		this.allMember = allMember;
	}

	@Override
	public void responDataParse(Object... param) {
		try {
			// Unlike the essence and newest tasks, this body is only checked for null, not for
			// "[]" or "null", before it is logged and parsed.
			String info = (String) param[1];
			if (info == null) {
				return;
			}
			// Logs the full body at info level under a fixed tag before parsing.
			Log.i("dsgargfwaefqwgrt", info);
			JSONObject js = new JSONObject(info);
			thread_count = js.getString("thread_count");
			currentPage = js.getString("currentPage");
			// member_list is read with getString here. A response without it therefore throws, and
			// both threads and allMember stay unchanged.
			member_list = js.getString("member_list");
			ForumAllMember.parse(member_list);
			thread = js.getString("threads");
			// Thread parsing happens only after all four keys were read.
			ArrayList<ForumTopicTopThread> forumAllThreads = ForumTopicTopThread.parse(thread);
			setAllMember(forumAllThreads);
		} catch (JSONException e) {
			// Errors are only printed, and fields assigned before the failing key keep their new
			// values.
			e.printStackTrace();
		}
	}
	
}
