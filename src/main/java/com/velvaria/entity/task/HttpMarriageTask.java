/*
 * Holds the parsed result of one response that carries article and thread items. responDataParse
 * takes the response text from params[1], copies the five top-level values as strings through
 * JsonFieldReader, then turns the article_items text into gonglueList through the gonglue instance
 * and the thread_items text into tuijianList. Both lists stay null until a response supplies
 * non-empty text for them, and callers read every result through the getters once parsing has run.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HeXingGonglue;
import com.velvaria.entity.ReMenTuijian;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HttpMarriageTask extends HttpTask {
    
    private String counts;
    private String article_items;
    private String thread_items;
    private String error;
    private String message;
    
    /**
     * Serves as the parser for article_items; replacing it through setGonglue changes which
     * instance parses the next response.
     */
    private HeXingGonglue gonglue = new HeXingGonglue();
    
    private List<HeXingGonglue> gonglueList;
    private List<ReMenTuijian> tuijianList;

    
    
    public HttpMarriageTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getArticle_items() {
        return article_items;
    }

    public void setArticle_items(String article_items) {
        this.article_items = article_items;
    }

    public String getThread_items() {
        return thread_items;
    }

    public void setThread_items(String thread_items) {
        this.thread_items = thread_items;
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

    public HeXingGonglue getGonglue() {
        return gonglue;
    }

    public void setGonglue(HeXingGonglue gonglue) {
        this.gonglue = gonglue;
    }

    public List<HeXingGonglue> getGonglueList() {
        return gonglueList;
    }

    public void setGonglueList(List<HeXingGonglue> gonglueList) {
        this.gonglueList = gonglueList;
    }

    public List<ReMenTuijian> getTuijianList() {
        return tuijianList;
    }

    public void setTuijianList(List<ReMenTuijian> tuijianList) {
        this.tuijianList = tuijianList;
    }

    @Override
    public void responDataParse(Object... params) {
        // params[1] must be the response body as a String; the cast sits outside the try, so a
        // value of another type throws to the caller instead of reaching the catch below.
        String str = (String) params[1];
        try {
            JSONObject json = new JSONObject(str);
            if (StringUtils2.isValid(json)) {
                this.article_items =JsonFieldReader.getInstance().getString(json, "article_items");
                this.thread_items =JsonFieldReader.getInstance().getString(json, "thread_items");
                this.error =JsonFieldReader.getInstance().getString(json, "error");
                this.message =JsonFieldReader.getInstance().getString(json, "message");
                this.counts =JsonFieldReader.getInstance().getString(json, "counts");
                // Each list is rebuilt only when its text is non-empty per StringUtils2; otherwise
                // the list from an earlier response is kept, or stays null if none came before.
                if (StringUtils2.isNotEmpty(article_items)) {
                    this.gonglueList = new ArrayList<HeXingGonglue>();
                    this.gonglueList = gonglue.parse(article_items);
                }
                if (StringUtils2.isNotEmpty(thread_items)) {
                    // A fresh list for each response keeps items from an earlier parse out of the
                    // new result.
                    this.tuijianList = new ArrayList<ReMenTuijian>();
                    // fills tuijianList in place
                    ReMenTuijian.parse(thread_items,tuijianList);
                }
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, only prints the trace; fields assigned before
            // the failure keep their new values, while later ones keep their old values.
            e.printStackTrace();
        }
    }

}
