/*
 * Parses one page of an article listing. responDataParse reads getarticles, error, message and
 * article_count as strings. It reads page and count as ints into currentPage and totals, and also
 * keeps count as a string. Finally it turns getarticles into a new list via
 * HomePageSelectArticleItems.parse. The same count value therefore reaches callers twice, through
 * getTotals and getCount.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectArticleTask extends HttpTask {
    private List<HomePageSelectArticleItems> selectArticles;
    private String count;
    private String error;
    private String message;
    private String getarticles;
    private String article_count;
    /**
     * Taken from the response's page key.
     */
    private int currentPage;
    /**
     * Taken from the count key, the same key that fills the count string.
     */
    private int totals;

    public String getArticle_count() {
        return article_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public List<HomePageSelectArticleItems> getSelectArticles() {
        return selectArticles;
    }

    public void setSelectArticles(List<HomePageSelectArticleItems> selectArticles) {
        this.selectArticles = selectArticles;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGetarticles() {
        return getarticles;
    }

    public void setGetarticles(String getarticles) {
        this.getarticles = getarticles;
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

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public HomePageSelectArticleTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Reads the body as a String from params[1]. Malformed JSON leaves every field as it was,
     * including the two ints, which are 0 before the first parse.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            if (StringUtils2.isNotEmpty(jsonObject)) {
                getarticles = JsonFieldReader.getInstance().getString(jsonObject, "getarticles");
                error = JsonFieldReader.getInstance().getString(jsonObject, "error");
                message = JsonFieldReader.getInstance().getString(jsonObject, "message");
                currentPage = JsonFieldReader.getInstance().getInt(jsonObject, "page");
                // Both this int and the count string two lines below come from the same key, one
                // through getInt and one through getString.
                totals = JsonFieldReader.getInstance().getInt(jsonObject, "count");
                article_count = JsonFieldReader.getInstance().getString(jsonObject, "article_count");
                count = JsonFieldReader.getInstance().getString(jsonObject, "count");
                // Replaced only when the getarticles text is non-empty; otherwise the list from
                // the previous page stays.
                if (StringUtils2.isNotEmpty(getarticles)) {
                    selectArticles = new ArrayList<HomePageSelectArticleItems>();
                    HomePageSelectArticleItems.parse(getarticles, selectArticles);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
