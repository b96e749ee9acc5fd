/*
 * Turns the JSON text of one HTTP response into fields that callers read through getters after
 * parsing. responDataParse builds a JSONObject from params[1] and copies nine top-level values
 * into String fields through JsonFieldReader. It then hands the firstTags text to
 * HomePageArticle.parse, which fills a fresh list of articles. The strings are overwritten on each
 * call, so the getters reflect the last response parsed, and the setters let callers replace any
 * value.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageArticle;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomaPageArticleTask extends HttpTask {
    /**
     * Keeps its previous value (null before any parse) when a response has empty firstTags text.
     */
    private List<HomePageArticle> articlees;
    private String error;
    private String message;
    private String firstTags;
    private String task_item;
    private String finish_count;
    private String unfinish_count;
    private String instance_id;
    private String show_time;
    private String today_sign;

    public String getTask_item() {
        return task_item;
    }

    public String getFinish_count() {
		return finish_count;
	}

	public void setFinish_count(String finish_count) {
		this.finish_count = finish_count;
	}

	public String getUnfinish_count() {
		return unfinish_count;
	}

	public void setUnfinish_count(String unfinish_count) {
		this.unfinish_count = unfinish_count;
	}

	public void setTask_item(String task_item) {
        this.task_item = task_item;
    }


    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getToday_sign() {
        return today_sign;
    }

    public void setToday_sign(String today_sign) {
        this.today_sign = today_sign;
    }

    public List<HomePageArticle> getArticlees() {
        return articlees;
    }

    public void setArticlees(List<HomePageArticle> articlees) {
        this.articlees = articlees;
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

    public String getFirstTags() {
        return firstTags;
    }

    public void setFirstTags(String firstTags) {
        this.firstTags = firstTags;
    }

    public HomaPageArticleTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Expects the response body as a String at index 1 of params; a value of another type fails
     * the cast with a ClassCastException, which the catch below does not handle. Text that is not
     * a JSON object makes the JSONObject constructor throw, and the catch then leaves every field
     * as it was.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            if (StringUtils2.isNotEmpty(jsonObject)) {
                error = JsonFieldReader.getInstance().getString(jsonObject, "error");
                message = JsonFieldReader.getInstance().getString(jsonObject, "message");
                firstTags = JsonFieldReader.getInstance().getString(jsonObject, "firstTags");
                task_item = JsonFieldReader.getInstance().getString(jsonObject, "task_item");
                instance_id = JsonFieldReader.getInstance().getString(jsonObject, "instance_id");
                show_time = JsonFieldReader.getInstance().getString(jsonObject, "show_time");
                today_sign = JsonFieldReader.getInstance().getString(jsonObject, "today_sign");
                finish_count = JsonFieldReader.getInstance().getString(jsonObject, "finish_count");
                unfinish_count = JsonFieldReader.getInstance().getString(jsonObject, "unfinish_count");
            }
            // Sits outside the object check, so if that check fails, firstTags still holds the
            // value from an earlier call and that older text is parsed again.
            if (StringUtils2.isNotEmpty(firstTags)) {
                // A new list is built each time rather than appended to, so articles from an
                // earlier response never mix with this one.
                articlees = new ArrayList<HomePageArticle>();
                HomePageArticle.parse(firstTags, articlees);
            }

        } catch (JSONException e) {
            // The error is only printed, so a caller sees a failed parse only as fields that
            // stayed unchanged.
            e.printStackTrace();

        }
    }
}
