/*
 * Parses one page of ForumEssenceThread items and stores the thread count and current page as
 * text. responDataParse skips bodies that are null, an empty array or the literal null, and those
 * leave every field as it was. Otherwise the threads text is parsed and replaces allMember through
 * the setter.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumEssenceThread;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumEssenceFragmentTask extends HttpTask{

	public HttpForumEssenceFragmentTask(Handler handler, int what) {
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

	public ArrayList<ForumEssenceThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumEssenceThread> allMember) {
		this.allMember = allMember;
	}

	/**
	 * 论坛帖子
	 */
	private ArrayList<ForumEssenceThread> allMember=new ArrayList<ForumEssenceThread>();
	
	/**
	 * Raw JSON text of the threads field, which ForumEssenceThread.parse turns into allMember.
	 */
	String thread;
	
	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		
	// String comparison catches responses that carry no object before JSONObject is built. For
	// example, a body of [] parses nothing and throws nothing.
	if (value!=null&&!value.equals("[]")&&!value.equals("null"))
	{
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(value);
			// getString throws on a missing key. So if thread_count or currentPage is absent,
			// allMember keeps its prior contents.
			thread_count=jsonObject.getString("thread_count");
			currentPage=jsonObject.getString("currentPage");
			thread=jsonObject.getString("threads");
			setAllMember(ForumEssenceThread.parse(thread));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	

		
		
		
	}

}
