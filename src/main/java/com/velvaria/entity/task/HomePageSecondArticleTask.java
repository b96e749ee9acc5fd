/*
 * Parses one response into a list of recommended articles, a tag name, an article link and a Share
 * object. responDataParse stores six top-level strings through JsonFieldReader, turns
 * getArticleRecommends into a new list via HomePageSelectArticleItems.parse, and turns the share
 * text into a Share. The list is rebuilt on each response that has recommendation text. shares, by
 * contrast, is filled at most once while it stays non-null: later share text is stored in share
 * but not parsed again.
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

public class HomePageSecondArticleTask extends HttpTask {
    private String getArticleRecommends;
    private String tag_name;
    private String article_link;
    private String error;
    private String message;
    /**
     * The explicit null start is what the once-only check in responDataParse relies on. Calling
     * setShares(null) lets the next response with share text fill it again, while any non-null
     * value blocks that.
     */
    private Share shares = null;
    private List<HomePageSelectArticleItems> secondArticles;
    /**
     * Raw share text from the latest response, which may differ from the text shares was built
     * from.
     */
    private String share;

    public HomePageSecondArticleTask(Handler handler, int taskId) {
        super(handler, taskId);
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

    public List<HomePageSelectArticleItems> getSecondArticles() {
        return secondArticles;
    }

    public void setSecondArticles(List<HomePageSelectArticleItems> secondArticles) {
        this.secondArticles = secondArticles;
    }

    public String getGetArticleRecommends() {
        return getArticleRecommends;
    }

    public void setGetArticleRecommends(String getArticleRecommends) {
        this.getArticleRecommends = getArticleRecommends;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getArticle_link() {
        return article_link;
    }

    public void setArticle_link(String article_link) {
        this.article_link = article_link;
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

    /**
     * Reads the body as a String from params[1]. A JSONException from the outer object leaves all
     * fields as they were.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            if (StringUtils2.isNotEmpty(object)) {
                getArticleRecommends = JsonFieldReader.getInstance().getString(object, "getArticleRecommends");
                tag_name = JsonFieldReader.getInstance().getString(object, "tag_name");
                article_link = JsonFieldReader.getInstance().getString(object, "article_link");
                error = JsonFieldReader.getInstance().getString(object, "error");
                message = JsonFieldReader.getInstance().getString(object, "message");
                share = JsonFieldReader.getInstance().getString(object, "share");
                if (StringUtils2.isNotEmpty(getArticleRecommends)) {
                    secondArticles = new ArrayList<HomePageSelectArticleItems>();
                    HomePageSelectArticleItems.parse(getArticleRecommends, secondArticles);
                }
                if (shares == null && StringUtils2.isNotEmpty(share)) {
                    // If share is not JSON object text, this throws before shares is assigned,
                    // so shares stays null and a later response can still fill it.
                    JSONObject json = new JSONObject(share);
                    // The Share is built in a local and assigned only after parseJsonData returns,
                    // so shares also stays null if parseJsonData throws.
                    Share parsed = new Share();
                    parsed.parseJsonData(json);
                    shares = parsed;
                }
            }
        } catch (JSONException e) {
            // This catch is also reached when only the share text is malformed; the strings and
            // list already stored stay set.
            e.printStackTrace();
        }
    }
}
