/*
 * Parses one page of a forum topic: the thread header, the members on the page and its posts, with
 * the paging values and the error and message strings. responDataParse first reads every field as
 * a string. It then builds each object or list only when its string is non-empty, so those getters
 * return null until a matching value has been parsed. The posts are kept twice: every post, and a
 * second list that drops posts pointing at another post on the same page.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.entity.ForumMember;
import com.velvaria.entity.ForumThreads;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.http.HttpTask;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function:淘论坛的帖子内容
 * 
 */
public class HttpTopicTask extends HttpTask {

	/**
	 * Raw response values; currentPage and posts_count stay as text and are not converted to
	 * numbers here.
	 */
	String thread = "";
	String member_list = "";
	String posts = "";
	String currentPage = "";
	String posts_count ="";
	/**
	 * Unlike the strings above these start as null, so getError and getMessage return null before
	 * a parse.
	 */
	String error;
	String message;
	ForumThreads forumThreads;
	ArrayList<ForumMember> forumMembers;
	/**
	 * Every post on the page, in the order the parser adds them.
	 */
	ArrayList<ForumTopicPosts> forumTopicPostses;
	/**
	 * Subset of forumTopicPostses without the posts whose rela_id matches the pid of some post on
	 * the page.
	 */
	ArrayList<ForumTopicPosts> forumTopicReplyPostses;
	public HttpTopicTask(Handler mHandler, int requestType) {
		super(mHandler, requestType);
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public ArrayList<ForumMember> getForumMembers() {
		return forumMembers;
	}

	public void setForumMembers(ArrayList<ForumMember> forumMembers) {
		this.forumMembers = forumMembers;
	}

	public ForumThreads getForumThreads() {
		return forumThreads;
	}

	public void setForumThreads(ForumThreads forumThreads) {
		this.forumThreads = forumThreads;
	}

	public ArrayList<ForumTopicPosts> getForumTopicPostses() {
		return forumTopicPostses;
	}

	public void setForumTopicPostses(ArrayList<ForumTopicPosts> forumTopicPostses) {
		this.forumTopicPostses = forumTopicPostses;
	}

	public ArrayList<ForumTopicPosts> getForumTopicReplyPostses() {
		return forumTopicReplyPostses;
	}

	public void setForumTopicReplyPostses(
			ArrayList<ForumTopicPosts> forumTopicReplyPostses) {
		this.forumTopicReplyPostses = forumTopicReplyPostses;
	}

	public String getMember_list() {
		return member_list;
	}

	public void setMember_list(String member_list) {
		this.member_list = member_list;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPosts() {
		return posts;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public String getPosts_count() {
		return posts_count;
	}

	public void setPosts_count(String posts_count) {
		this.posts_count = posts_count;
	}

	public String getThread() {
		return thread;
	}

	public void setThread(String thread) {
		this.thread = thread;
	}

	@Override
	public void responDataParse(Object... params) {
		String data = (String) params[1];
		try {
			JSONObject jsonObject = new JSONObject(data);
			if(StringUtil.isNotEmpty(jsonObject)){
				thread = JsonFieldReader.getInstance().getString(jsonObject, "thread");
				member_list = JsonFieldReader.getInstance().getString(jsonObject, "member_list");
				posts = JsonFieldReader.getInstance().getString(jsonObject, "posts");
				currentPage = JsonFieldReader.getInstance().getString(jsonObject, "currentPage");
				posts_count = JsonFieldReader.getInstance().getString(jsonObject, "posts_count");
				error = JsonFieldReader.getInstance().getString(jsonObject, "error");
				message = JsonFieldReader.getInstance().getString(jsonObject, "message");
				if(StringUtil.isNotEmpty(member_list)){
					// A fresh list per parse, so members from an earlier response are not carried
					// over.
					forumMembers = new ArrayList<ForumMember>();
					ForumMember.parse(member_list, forumMembers);
				}
				if(StringUtil.isNotEmpty(posts)){
					forumTopicPostses = new ArrayList<ForumTopicPosts>();
					forumTopicReplyPostses = new ArrayList<ForumTopicPosts>();
					//所有的回复
					ForumTopicPosts.parse(posts, forumTopicPostses);
					//去掉回复其他帖子的回复
					forumTopicReplyPostses.addAll(forumTopicPostses);
					// For each pid, every post whose rela_id equals it is removed from the copy.
					// Example: A (pid 1), B (pid 2, rela_id 1) and C (pid 3, rela_id 9) leave A
					// and C, because B answers A and 9 is not on this page. Removal works on the
					// copy, so both index loops run over the unchanged full list, and the cost
					// grows with the square of the post count.
					for(int i=0;i<forumTopicPostses.size();i++){
						String pid = forumTopicPostses.get(i).getPid();
						for(int j=0;j<forumTopicPostses.size();j++){
							if(pid.equals(forumTopicPostses.get(j).getRela_id())){
								forumTopicReplyPostses.remove(forumTopicPostses.get(j));
							}
						}
					}
				}
				if(StringUtil.isNotEmpty(thread)){
					forumThreads = new ForumThreads();
					ForumThreads.parse(thread, forumThreads);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
