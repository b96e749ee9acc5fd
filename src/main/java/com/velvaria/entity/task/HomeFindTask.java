/*
 * Parses one response into category and article data. responDataParse reads six top-level values
 * as strings through JsonFieldReader. It then hands the article_defs text to
 * HomePageSelectKind.parse and the getarticles text to HomePageSelectArticleItems.parse, and each
 * fills a new list. Both page and count are kept as the raw strings from the response. Getters
 * return what the last call stored.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFindTask extends HttpTask {
    private String article_defs;
    private String error;
    private String message;
    private String getarticles;
    /**
     * Built from article_defs and left unchanged when that value is empty, so it may still hold
     * the kinds from an earlier response.
     */
    private List<HomePageSelectKind> kinds;
    private String count;
    private String page;
    /**
     * Built from getarticles and follows the same rule as kinds.
     */
    private List<HomePageSelectArticleItems> selectArticles;

    public List<HomePageSelectArticleItems> getSelectArticles() {
        return selectArticles;
    }

    public void setSelectArticles(List<HomePageSelectArticleItems> selectArticles) {
        this.selectArticles = selectArticles;
    }

    public List<HomePageSelectKind> getKinds() {
        return kinds;
    }

    public void setKinds(List<HomePageSelectKind> kinds) {
        this.kinds = kinds;
    }

    public String getArticle_defs() {
        return article_defs;
    }

    public void setArticle_defs(String article_defs) {
        this.article_defs = article_defs;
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

    public String getGetarticles() {
        return getarticles;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setGetarticles(String getarticles) {
        this.getarticles = getarticles;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public HomeFindTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Takes the response text at params[1], which must be a String or the cast throws a
     * ClassCastException that is not caught here. A JSONException from malformed text stops the
     * method before any field is written.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            if (StringUtils2.isNotEmpty(object)) {
                article_defs = JsonFieldReader.getInstance().getString(object, "article_defs");
                error = JsonFieldReader.getInstance().getString(object, "error");
                message = JsonFieldReader.getInstance().getString(object, "message");
                getarticles = JsonFieldReader.getInstance().getString(object, "getarticles");
                page = JsonFieldReader.getInstance().getString(object, "page");
                count = JsonFieldReader.getInstance().getString(object, "count");
                // The two lists are built only after all six strings are stored, so the raw text
                // can still be read through the getters if a list parse throws a JSONException.
                if (StringUtils2.isNotEmpty(article_defs)) {
                    kinds = new ArrayList<HomePageSelectKind>();
                    HomePageSelectKind.parse(article_defs, kinds);
                }
                if (StringUtils2.isNotEmpty(getarticles)) {
                    selectArticles = new ArrayList<HomePageSelectArticleItems>();
                    HomePageSelectArticleItems.parse(getarticles, selectArticles);
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and fields set before the failure keep their new values.
            e.printStackTrace();

        }
    }
}
