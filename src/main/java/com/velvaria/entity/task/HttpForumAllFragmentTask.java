/*
 * Parses one page of the full forum thread list. The page carries a thread count, the current
 * page, a member list, the thread list and optional HomeGuangGaoWei entries. responDataParse reads
 * the body from its second argument and stores the raw text of each part. It then builds the typed
 * lists from that text, and the getters expose both forms. allMember starts as an empty list.
 * forumMembers and homeGuangGaoWeis stay null until a response carries non-empty text for them.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumAllFragmentTask extends HttpTask{

	public HttpForumAllFragmentTask(Handler handler, int what) {
		super(handler, what);
	}



	/**
	 * 论坛帖子
	 */
	private ArrayList<ForumAllThread> allMember=new ArrayList<ForumAllThread>();
	  /**
	   * Null until a response with non-empty member_list text is parsed. Each such parse builds a
	   * fresh list.
	   */
	  ArrayList<ForumMember> forumMembers;
	  String member_list;
	  /**
	   * Follows the same pattern as forumMembers, driven by the retdts text instead.
	   */
	  ArrayList<HomeGuangGaoWei> homeGuangGaoWeis;
	  String retdts;
	   String thread;
	


	public ArrayList<ForumMember> getForumMembers() {
		return forumMembers;
	}
	
	

	public void setForumMembers(ArrayList<ForumMember> forumMembers) {
		this.forumMembers = forumMembers;
	}



	public String getMember_list() {
		return member_list;
	}



	public void setMember_list(String member_list) {
		this.member_list = member_list;
	}



	public ArrayList<HomeGuangGaoWei> getHomeGuangGaoWeis() {
		return homeGuangGaoWeis;
	}
	
	public void setHomeGuangGaoWeis(ArrayList<HomeGuangGaoWei> homeGuangGaoWeis) {
		this.homeGuangGaoWeis = homeGuangGaoWeis;
	}
	
	



	public String getRetdts() {
		return retdts;
	}



	public void setRetdts(String retdts) {
		this.retdts = retdts;
	}





	public String getThread() {
		return thread;
	}



	public void setThread(String thread) {
		this.thread = thread;
	}



	String currentPage;
	String thread_count;
	
	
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

	public ArrayList<ForumAllThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumAllThread> allMember) {
		this.allMember = allMember;
	}

	@Override
	public void responDataParse(Object... respon) {
		try {
			String value = (String) respon[1];
			JSONObject jsonObject;
			jsonObject = new JSONObject(value);
			// thread_count, currentPage and threads use getString, so a missing key throws and
			// skips every step after it. member_list and retdts go through JsonFieldReader
			// instead.
			thread_count=jsonObject.getString("thread_count");
			currentPage=jsonObject.getString("currentPage");
			member_list=JsonFieldReader.getInstance().getString(jsonObject, "member_list");
			ForumAllMember.parse(member_list);
			thread=jsonObject.getString("threads");
			retdts=JsonFieldReader.getInstance().getString(jsonObject, "retdts");
			// The threads text is required, and it replaces allMember whole through the setter.
			setAllMember(ForumAllThread.parse(thread));
			// A new list is created only when the text is non-empty. An empty retdts leaves
			// homeGuangGaoWeis as it was, which is null if no earlier parse set it.
			if (StringUtils2.isNotEmpty(retdts))
			{
				homeGuangGaoWeis=new ArrayList<HomeGuangGaoWei>();
				// The list is allocated before the call because HomeGuangGaoWei.parse takes it as
				// an argument rather than having a returned list assigned. ForumMember.parse below
				// works the same way.
				HomeGuangGaoWei.parse(retdts, homeGuangGaoWeis);
			}
			if (StringUtils2.isNotEmpty(member_list))
			{
				forumMembers=new ArrayList<ForumMember>();
				ForumMember.parse(member_list, forumMembers);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
}
