/*
 * Parses a paged thread response: threads, thread_count and currentPage are read as strings, and
 * the threads text goes to PersonalPostData.parse, whose list replaces personalPost. The count and
 * page values are kept as text for callers to read through the getters.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PersonalPostData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalPostTask extends HttpTask{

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

    private ArrayList<PersonalPostData> personalPost = new ArrayList<PersonalPostData>();
    private String threads = "";
    /**
     * thread_count and currentPage stay null until a response supplies them, unlike personalPost,
     * which starts as an empty list.
     */
    String thread_count;
    String currentPage;
    
    public HttpPersonalPostTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    @Override
    public void responDataParse(Object... params) {
        String json=(String) params[1];
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Keys are read in order and each getString throws when its key is missing, so a
            // response without "currentPage" updates threads and thread_count but leaves
            // personalPost from the previous parse.
            threads = jsonObject.getString("threads");
            thread_count = jsonObject.getString("thread_count");
            currentPage = jsonObject.getString("currentPage");
            personalPost = PersonalPostData.parse(threads);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

}
