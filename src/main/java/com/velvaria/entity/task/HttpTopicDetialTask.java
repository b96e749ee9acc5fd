/*
 * Parses a forum thread page response into a title, page counters and an ordered list of
 * ForumTopicMember entries. responDataParse reads the JSON text from the second argument and
 * copies posts_count and currentPage. It then fills topicMember: on page "1" it first parses the
 * thread text itself with an empty member list and mode 0, then parses the posts with member_list
 * and mode 1. Callers read the results through the getters after a parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ForumTopicMember;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTopicDetialTask extends HttpTask {

	String thread = "";

	String member_list = "";

	String posts = "";

	String currentPage = "";

	String posts_count = "";

	/**
	 * The same list object is kept across responses and cleared on each parse rather than
	 * replaced, unless setTopicMember swaps it.
	 */
	private ArrayList<ForumTopicMember> topicMember = new ArrayList<ForumTopicMember>();
	
	String title;
	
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

	public ArrayList<ForumTopicMember> getTopicMember() {
		return topicMember;
	}

	public void setTopicMember(ArrayList<ForumTopicMember> topicMember) {
		this.topicMember = topicMember;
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

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public HttpTopicDetialTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		// Only index 1 is read, and it must be a String or the cast fails outside the
		// JSONException catch.
		String JsonText = (String) paramArgs[1];
		try {
			JSONObject mainJson = new JSONObject(JsonText);
			if (mainJson != null && !mainJson.equals("[]")) {
						// getString throws JSONException on a missing key, which ends parsing
						// there; fields already assigned keep their new values and later ones keep
						// the previous response's.
						posts_count = mainJson.getString("posts_count");
						
						currentPage = mainJson.getString("currentPage");
						
						topicMember.clear();
						
						thread = mainJson.getString("thread");
						// The thread text is parsed again here only to pull its title; the same
						// text is what ForumTopicMember.parse receives for page one.
						JSONObject tt = new JSONObject(thread);
						title = tt.getString("title");
						
						// the thread itself is shown as the first entry on page one
						if(currentPage.equals("1"))
							ForumTopicMember.parse(topicMember, thread, "", 0);	

						member_list = mainJson.getString("member_list");
						
						
						posts = mainJson.getString("posts");
						// Posts go into the same list after the thread entry, so on page one the
						// thread precedes them.
						ForumTopicMember.parse(topicMember, posts, member_list, 1);				
					}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
