/*
 * Parses one forum topic page into a single list of ForumTopicMember entries, along with the
 * topic's title, page number and reply count as strings. The thread object supplies the title and,
 * on page "1" only, a leading entry. The posts array, together with member_list, then adds reply
 * entries to the same list. That list object is reused and cleared on each parse, so callers
 * holding it see it change.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.ForumTopicMember;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述  单个话题内容
 */
public class HttpTopicDetialTask extends HttpDataConnet{
	
	/**
	 * Has no initial value, so getTitle returns null until a parse reaches the thread title.
	 */
	String title;
	String thread = "";
	String member_list = "";
	String posts = "";            //话题回复列表
	String currentPage= "";
	String posts_count = "";  //评论条数
	
	private ArrayList<ForumTopicMember> topicMember = new  ArrayList<ForumTopicMember>();
	
	public HttpTopicDetialTask(Handler handler, int cmd) {
		super(handler, cmd);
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


	@Override
	public void responDataParse(Object... object) {

		String info = (String) object[1];
		
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				posts_count =  json.getString("posts_count");
				currentPage = json.getString("currentPage");
				// Clearing the existing list instead of creating a new one means any reference
				// obtained from getTopicMember is emptied and refilled in place.
				topicMember.clear();
				thread = json.getString("thread");
				JSONObject json1 = new JSONObject(thread);
				// The thread text is parsed a second time as its own object just to read the
				// title.
				title = json1.getString("title");
				// The comparison is on text, so only the exact string "1" counts as the first
				// page; in that case the thread itself is added first, with an empty member list
				// and mode 0.
				if(currentPage.equals("1")){
					
					ForumTopicMember.parse(topicMember, thread, "", 0);

				}
				
				member_list
						 = json.getString("member_list");
				posts = json.getString("posts");
				 
				 // Replies are appended after any thread entry using mode 1, with member_list
				 // passed along; a missing member_list or posts key throws before this point,
				 // leaving the list holding only what was added so far.
				 ForumTopicMember.parse(topicMember, posts, member_list, 1);
				 
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	

}
