/*
 * Parses one page of ForumNewextThread items and stores the thread count and current page as text.
 * Bodies that are null, an empty array or the literal null are skipped, so all fields keep their
 * values. Any other body is logged and then parsed, and the threads text replaces allMember.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumNewextThread;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumNewestFragmentTask extends HttpTask{


	public HttpForumNewestFragmentTask(Handler handler, int what) {
		super(handler, what);
	}
	
	String currentPage;
	String thread_count;
	String member_list;
	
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

	/**
	 * 论坛帖子
	 */
	private ArrayList<ForumNewextThread> allMember=new ArrayList<ForumNewextThread>();
	
	/**
	 * Raw JSON text of the threads field, kept after each parse alongside the list built from it.
	 */
	String thread;
	
	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		
	// These checks stop an empty-array or null body from reaching JSONObject. For example, a body
	// of null leaves currentPage and allMember untouched.
	if (value!=null&&!value.equals("[]")&&!value.equals("null"))
	{
		// Writes the full raw body to the log at info level before any parsing happens.
		Log.i("adsgrhtgwer", value);
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(value);
			thread_count=jsonObject.getString("thread_count");
			currentPage=jsonObject.getString("currentPage");
			thread=jsonObject.getString("threads");
			// Replaces allMember only if thread_count, currentPage and threads were all found,
			// because any missing key throws first.
			setAllMember(ForumNewextThread.parse(thread));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
		
		
	}

}
