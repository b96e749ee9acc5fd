/*
 * Parses a user's post-list response. The threads JSON text is turned into personalPost by
 * PersonalPostData.parse. thread_count and currentPage are kept as the strings the server sent.
 * Getters and setters expose each value, and responDataParse replaces them together on a
 * successful response.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.PersonalPostData;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalPostTask extends HttpDataConnet {

	 /**
	  * Replaced by the list that PersonalPostData.parse returns on each successful response.
	  */
	 private ArrayList<PersonalPostData> personalPost = new ArrayList<PersonalPostData>();
	 /**
	  * Keeps the raw threads JSON text of the last successful response. No getter exposes it.
	  */
	 private String threads ="";
	 /**
	  * thread_count and currentPage are null until the first successful parse.
	  */
	 String thread_count;
     String currentPage;
     
	public HttpPersonalPostTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public ArrayList<PersonalPostData> getPersonalPost() {
		return personalPost;
	}

	public void setPersonalPost(ArrayList<PersonalPostData> personalPost) {
		this.personalPost = personalPost;
	}

	public String getThread_count() {
		return thread_count;
	}

	public void setThread_count(String thread_count) {
		this.thread_count = thread_count;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			JSONObject json = new JSONObject(info);
			// All keys are read first; fields change only once every key and the post list are parsed.
			String newThreads = json.getString("threads");
			String newThreadCount = json.getString("thread_count");
			String newCurrentPage = json.getString("currentPage");
			personalPost = PersonalPostData.parse(newThreads);
			this.threads = newThreads;
			this.thread_count = newThreadCount;
			this.currentPage = newCurrentPage;
		} catch (JSONException e) {
			// On failure every field keeps its value from the last successful response, including
			// personalPost.
			e.printStackTrace();
		}
	}

}
