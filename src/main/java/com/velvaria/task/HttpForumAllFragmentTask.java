/*
 * Parses a forum thread page that may also carry a member list and ad slots. It reads thread_count
 * and currentPage with getString, and reads member_list and retdts through JsonHelper's
 * getStringValue. The threads string becomes the ForumAllThread list. A non-empty retdts fills a
 * new HomeGuangGaoWei list, and a non-empty member_list fills a new ForumMember list. Every field
 * without an initializer stays null until a response sets it.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpForumAllFragmentTask extends HttpDataConnet {

	/**
	 * Null until a response with a non-empty member_list arrives. A new list is created for each
	 * such response.
	 */
	ArrayList<ForumMember> forumMembers;
	/**
	 * Null until a response with a non-empty retdts arrives. It is rebuilt as a new list each
	 * time.
	 */
	ArrayList<HomeGuangGaoWei> homeGuangGaoWeis;// 广告位
	String thread;
	String member_list;
	String  thread_count;
	String  currentPage;
	String retdts;
	/**
	 * The only field that starts as an empty list instead of null.
	 */
	private ArrayList<ForumAllThread> allMember = new ArrayList<ForumAllThread>();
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


	public HttpForumAllFragmentTask(Handler mHandler, int cmdId) {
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

	public ArrayList<ForumAllThread> getAllMember() {
		return allMember;
	}

	public void setAllMember(ArrayList<ForumAllThread> allMember) {
		this.allMember = allMember;
	}

	@Override
	public void responDataParse(Object... param) {
		try {
			// The cast sits inside the try block, but only JSONException is caught below.
			String info = (String) param[1];
			JSONObject js = new JSONObject(info);
			// thread_count and currentPage must be present, because getString throws when a key is
			// missing. member_list and retdts are read through getStringValue instead.
			thread_count = js.getString("thread_count");
			currentPage = js.getString("currentPage");
			member_list = JsonHelper.getOrgJsonDataService().getStringValue(js, "member_list");
			ForumAllMember.parse(member_list);
			// The JSON key is "threads", plural, although the field is named thread.
			thread = js.getString("threads");
			retdts = JsonHelper.getOrgJsonDataService().getStringValue(js, "retdts");
			ArrayList<ForumAllThread> forumAllThreads = ForumAllThread.parse(thread);
			// Replaces allMember through the setter before the optional ad and member lists are
			// handled.
			setAllMember(forumAllThreads);
			// When retdts is empty, no new list is created, so homeGuangGaoWeis keeps the list
			// from an earlier response, or null.
			if (ValidateUtil.isNotEmptyString(retdts)) {
				homeGuangGaoWeis = new ArrayList<HomeGuangGaoWei>();
				// HomeGuangGaoWei.parse fills the list passed to it rather than returning a new
				// one.
				HomeGuangGaoWei.parse(retdts, homeGuangGaoWeis);
			}
			if (ValidateUtil.isNotEmptyString(member_list)) {
				forumMembers = new ArrayList<ForumMember>();
				// The members are filled into the freshly created list in place, the same way as
				// the ads above.
				ForumMember.parse(member_list, forumMembers);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
