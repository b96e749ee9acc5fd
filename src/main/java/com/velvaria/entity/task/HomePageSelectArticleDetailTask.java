/*
 * Parses one article-detail response into its link, tag name, a list of recommended articles and a
 * Share. responDataParse stores six top-level strings through JsonFieldReader and rebuilds the
 * list from getArticleRecommends with HomePageSelectArticleItems.parse. It also builds a new Share
 * from the share text each time that text is non-empty. The strings are overwritten on every parse
 * that gets past the object check, while the list and shares are replaced only when their source
 * text is non-empty.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.Share;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectArticleDetailTask extends HttpTask {
    private String article_link;
    private String tag_name;
    private String error;
    private String message;
    private String getArticleRecommends;
    private List<HomePageSelectArticleItems> secondArticles;
    private String share;
    /**
     * Replaced on every response that has share text, unlike the once-only rule in
     * HomePageSecondArticleTask.
     */
    private Share shares;

    public List<HomePageSelectArticleItems> getSecondArticles() {
        return secondArticles;
    }

    public void setSecondArticles(List<HomePageSelectArticleItems> secondArticles) {
        this.secondArticles = secondArticles;
    }

    public Share getShares() {
        return shares;
    }

    public void setShares(Share shares) {
        this.shares = shares;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getGetArticleRecommends() {
        return getArticleRecommends;
    }

    public void setGetArticleRecommends(String getArticleRecommends) {
        this.getArticleRecommends = getArticleRecommends;
    }

    public String getArticle_link() {
        return article_link;
    }

    public void setArticle_link(String article_link) {
        this.article_link = article_link;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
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

    public HomePageSelectArticleDetailTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Reads the body as a String from params[1]. share is read second among the strings, but the
     * Share itself is built last, after the list.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            if (StringUtils2.isNotEmpty(object)) {
                article_link = JsonFieldReader.getInstance().getString(object, "article_link");
                share = JsonFieldReader.getInstance().getString(object, "share");
                tag_name = JsonFieldReader.getInstance().getString(object, "tag_name");
                error = JsonFieldReader.getInstance().getString(object, "error");
                message = JsonFieldReader.getInstance().getString(object, "message");
                getArticleRecommends = JsonFieldReader.getInstance().getString(object, "getArticleRecommends");
                if (StringUtils2.isNotEmpty(getArticleRecommends)) {
                    secondArticles = new ArrayList<HomePageSelectArticleItems>();
                    HomePageSelectArticleItems.parse(getArticleRecommends, secondArticles);
                }
                if (StringUtils2.isNotEmpty(share)) {
                    // shares is replaced before the share text is parsed, so if new JSONObject
                    // throws, the getter returns a Share that received no data from this response.
                    shares = new Share();
                    JSONObject json = new JSONObject(share);
                    shares.parseJsonData(json);
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and whatever was assigned before the throw remains.
            e.printStackTrace();
        }
    }
}
