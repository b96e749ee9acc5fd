/*
 * Parses a forum topic response into a thread object, a member list, the full list of posts and a
 * filtered reply list, together with paging, count, error and message strings. Every string field
 * is read through JsonHelper's org.json service, and each non-empty section is then handed to its
 * entity's parse method. The filtered list starts as a copy of all posts and drops each post whose
 * rela_id equals the pid of any post in the same response. The lists and the thread object stay
 * null until a response includes their section.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumMember;
import com.velvaria.entity.ForumThreads;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTopicTask extends HttpDataConnet{

	/**
	 * Null until a response with non-empty posts arrives; each such parse replaces it with a new
	 * list.
	 */
	ArrayList<ForumTopicPosts> forumTopicPostses;
	ForumThreads forumThreads;
	ArrayList<ForumMember> forumMembers;
	/**
	 * Holds the same post objects as forumTopicPostses, minus those removed by the pid loop below.
	 */
	ArrayList<ForumTopicPosts> forumTopicReplyPostses;  //过滤后的回复列表
	String thread = "";
	String member_list = "";
	String posts = "";            //话题回复列表
	String currentPage = "";
	String posts_count = "";  //评论条数
	String error;
	String message;

	public HttpTopicTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	public ArrayList<ForumTopicPosts> getForumTopicReplyPostses() {
		return forumTopicReplyPostses;
	}

	public void setForumTopicReplyPostses(
			ArrayList<ForumTopicPosts> forumTopicReplyPostses) {
		this.forumTopicReplyPostses = forumTopicReplyPostses;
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

	public void setForumTopicPostses(
			ArrayList<ForumTopicPosts> forumTopicPostses) {
		this.forumTopicPostses = forumTopicPostses;
	}

	public ArrayList<ForumMember> getForumMembers() {
		return forumMembers;
	}

	public void setForumMembers(ArrayList<ForumMember> forumMembers) {
		this.forumMembers = forumMembers;
	}

	public String getThread() {
		return thread;
	}

	public void setThread(String thread) {
		this.thread = thread;
	}

	public String getMember_list() {
		return member_list;
	}

	public void setMember_list(String member_list) {
		this.member_list = member_list;
	}

	public String getPosts() {
		return posts;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPosts_count() {
		return posts_count;
	}

	public void setPosts_count(String posts_count) {
		this.posts_count = posts_count;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void responDataParse(Object... object) {
		String info = (String) object[1];
		try {
			JSONObject jo = new JSONObject(info);
			// Only a JSON object that ValidateUtil treats as non-empty is read; otherwise every
			// field keeps its earlier value.
			if (ValidateUtil.isNotEmptyOrgJsonObj(jo)) {
				// Values are taken through JsonHelper's string getter rather than getString, so
				// how a missing key is handled is left to that service.
				thread = JsonHelper.getOrgJsonDataService().getStringValue(jo,
						"thread");
				member_list = JsonHelper.getOrgJsonDataService()
						.getStringValue(jo, "member_list");
				posts = JsonHelper.getOrgJsonDataService().getStringValue(jo,
						"posts");
				currentPage = JsonHelper.getOrgJsonDataService()
						.getStringValue(jo, "currentPage");
				posts_count = JsonHelper.getOrgJsonDataService()
						.getStringValue(jo, "posts_count");
				error = JsonHelper.getOrgJsonDataService().getStringValue(jo,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(jo,
						"message");
				// Each section is parsed only when its text is non-empty per ValidateUtil, so an
				// empty section leaves in place the list or object from the previous parse.
				if (ValidateUtil.isNotEmptyString(member_list)) {
					forumMembers = new ArrayList<ForumMember>();
					ForumMember.parse(member_list, forumMembers);
				}
				if (ValidateUtil.isNotEmptyString(posts)) {
					forumTopicPostses = new ArrayList<ForumTopicPosts>();
					forumTopicReplyPostses = new ArrayList<ForumTopicPosts>();
					ForumTopicPosts.parse(posts, forumTopicPostses);
					// The copy shares the post objects, so the removals below change only which
					// posts the reply list holds, not forumTopicPostses.
					forumTopicReplyPostses.addAll(forumTopicPostses);
					//去掉回复其他帖子的帖子
					for(int x=0;x<forumTopicPostses.size();x++){
						String pid = "";
						// For each post x, its pid is compared with the rela_id of every post,
						// including its own; this costs time in proportion to the square of the
						// post count.
						pid = forumTopicPostses.get(x).getPid();
						for(int y=0;y<forumTopicPostses.size();y++){
							String realid = forumTopicPostses.get(y).getRela_id();
							// pid must not be null here. Example: with posts A (pid 5), B (pid 6,
							// rela_id 5) and C (pid 7, rela_id 9), B is removed because its
							// rela_id matches A's pid, while A and C stay because no post has pid
							// 9.
							if(pid.equals(realid)){
								// remove(Object) drops the first element equal to post y under
								// ForumTopicPosts.equals; removing a post that is already gone
								// leaves the list unchanged, so repeated matches do no harm.
								forumTopicReplyPostses.remove(forumTopicPostses.get(y));
							}
						}
					}
				}
				// The thread section is parsed last into a new ForumThreads, replacing any earlier
				// one.
				if (ValidateUtil.isNotEmptyString(thread)) {
					forumThreads = new ForumThreads();
					ForumThreads.parse(thread, forumThreads);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
