package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.PersonalPostData;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalPostTask extends HttpDataConnet {

	 private ArrayList<PersonalPostData> personalPost = new ArrayList<PersonalPostData>();
	 private String threads ="";
	 /**
	  * thread_count and currentPage are null until a response sets them.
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
			// Keys are read in order; if thread_count or currentPage is missing, threads is
			// already updated but personalPost is not.
			this.threads = json.getString("threads");
			this.thread_count = json.getString("thread_count");
			this.currentPage = json.getString("currentPage");
			// personalPost is replaced, not refilled, by the parse result.
			personalPost = PersonalPostData.parse(threads);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
