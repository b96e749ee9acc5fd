package com.velvaria.ui.webview.api;

import android.content.Context;

import com.mjhttplibrary.RequestCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.article.ArticleListBean;

import java.lang.ref.WeakReference;

import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.profile.PersonalCenterApi;

/**
 * Article requests of the personal centre: the user's favourite articles, page by page.
 */
public class ArticleApi {

    private static ArticleApi instance;
    private final PersonalCenterApi api;
    private final WeakReference<Context> contextRef;

    private ArticleApi(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(PersonalCenterApi.class);
    }

    /**
     * The first Context passed in is the one kept, held weakly; later calls reuse this instance.
     */
    public static ArticleApi getInstance(Context context) {
        if (instance == null) {
            instance = new ArticleApi(context);
        }
        return instance;
    }

    public void getCollectArticles(int page, int limit, RequestCallback<MJBaseHttpResult<ArticleListBean>> callback) {
        new RequestCall<>(contextRef, api.getFavoriteArticles(page, limit)).enqueue(callback);
    }
}
