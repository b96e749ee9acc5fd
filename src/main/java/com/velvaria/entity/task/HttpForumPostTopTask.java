/*
 * Parses one page of ForumTopicTopThread items, along with the thread count, current page and
 * member list text. responDataParse logs the raw body, reads the keys in order and then replaces
 * allMember with the parsed threads. All String fields start empty, so the getters return empty
 * strings before a parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumTopicTopThread;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumPostTopTask extends HttpTask{

	public HttpForumPostTopTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * Raw JSON text of the threads field. It is set just before being parsed into allMember.
	 */
	String thread="";
	String member_list="";
	String thread_count="";
	String currentPage="";
	
	
	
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

	/**
	 * 论坛帖子
	 */
	private ArrayList<ForumTopicTopThread> allMember=new ArrayList<ForumTopicTopThread>();
	
	@Override
	public void responDataParse(Object... respon) {
		try {
			String value = (String) respon[1];
			// Logs the full body at info level before JSONObject is built.
			Log.i("dsgargfwaefqwgrt", value);
			JSONObject jsonObject;
			jsonObject = new JSONObject(value);
			thread_count=jsonObject.getString("thread_count");
			currentPage=jsonObject.getString("currentPage");
			// member_list is read with getString. If it is missing, the parse stops here before
			// threads is read, and allMember keeps its old list.
			member_list=jsonObject.getString("member_list");
			ForumAllMember.parse(member_list);
			thread=jsonObject.getString("threads");
			// The setter replaces the whole list. The previous page's items are dropped, not
			// extended.
			setAllMember(ForumTopicTopThread.parse(thread));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
