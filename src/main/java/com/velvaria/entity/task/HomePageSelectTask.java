/*
 * Parses one response into two lists, the article kinds and the choice items, plus paging numbers.
 * responDataParse reads error, message, choice_item, article_defs and count as strings, and page
 * and count as ints. It then hands article_defs to HomePageSelectKind.parse and choice_item to
 * HomePageSecletKindItems.parse, and each fills a new list. The count key is read twice, into
 * totals and into count.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageSecletKindItems;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectTask extends HttpTask {
    private String choice_item;
    /**
     * Built from choice_item and null until a response with non-empty choice_item text is parsed.
     */
    private List<HomePageSecletKindItems> kinditems;
    private String article_defs;
    /**
     * Built from article_defs and rebuilt only when that text is non-empty.
     */
    private List<HomePageSelectKind> kinds;
    private String count;
    private String error;
    private String message;
    /**
     * Taken from the page key and 0 before the first successful parse.
     */
    private int currentPage;
    private int totals;

    public List<HomePageSelectKind> getKinds() {
        return kinds;
    }

    public void setKinds(List<HomePageSelectKind> kinds) {
        this.kinds = kinds;
    }

    public List<HomePageSecletKindItems> getKinditems() {
        return kinditems;
    }

    public void setKinditems(List<HomePageSecletKindItems> kinditems) {
        this.kinditems = kinditems;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getChoice_item() {
        return choice_item;
    }

    public void setChoice_item(String choice_item) {
        this.choice_item = choice_item;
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

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public HomePageSelectTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Reads the body as a String from params[1]. Malformed JSON leaves every field as it was.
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
                // totals and count come from the same count key, one as an int and one as a
                // string.
                totals = JsonFieldReader.getInstance().getInt(jsonObject, "count");
                currentPage = JsonFieldReader.getInstance().getInt(jsonObject, "page");
                choice_item = JsonFieldReader.getInstance().getString(jsonObject, "choice_item");
                article_defs = JsonFieldReader.getInstance().getString(jsonObject, "article_defs");
                count = JsonFieldReader.getInstance().getString(jsonObject, "count");
                // kinds is built before kinditems, so if the kinds parse throws a JSONException,
                // kinditems keeps its previous value.
                if (StringUtils2.isNotEmpty(article_defs)) {
                    kinds = new ArrayList<HomePageSelectKind>();
                    HomePageSelectKind.parse(article_defs, kinds);
                }
                if (StringUtils2.isNotEmpty(choice_item)) {
                    kinditems = new ArrayList<HomePageSecletKindItems>();
                    HomePageSecletKindItems.parse(choice_item, kinditems);
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and values set before the failure stay set.
            e.printStackTrace();
        }
    }

}
