package talnoto.model;

import androidx.collection.ArrayMap;

import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.article.ArticleListBean;
import com.velvaria.entity.talnoto.EncyclopediaArticleBean;
import com.velvaria.entity.talnoto.EncyclopediaHomePageHeadBean;
import com.velvaria.entity.talnoto.TalnoToHomePageHeadBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Requests of the encyclopedia tab (问呗 / 小百科) that TalnoToModel sends.
 */
public interface TalnoToService {

    /** 问呗首页 header */
    @GET("mijwed/question/homepage-head")
    Call<MJBaseHttpResult<TalnoToHomePageHeadBean>> getTalnoToHomePageHead();

    /** 小百科 articles of one label, paged */
    @GET("mijwed/baike/article/list")
    Call<MJBaseHttpResult<ArticleListBean>> getEncyclopediaArticleBlockList(@QueryMap ArrayMap<String, Object> map);

    /** 小百科 article labels (the tabs) */
    @GET("mijwed/baike/article/label")
    Call<MJBaseHttpResult<EncyclopediaArticleBean>> getEncyclopediaHomePageArticleLable();

    /** 小百科首页 header: menu labels and banners */
    @GET("mijwed/baike/homepage-head")
    Call<MJBaseHttpResult<EncyclopediaHomePageHeadBean>> getEncyclopediaHomePageHead();

    /** 直播秀首页 header */
    @GET("mijwed/shuo/homepage-head")
    Call<MJBaseHttpResult<LiveShowMainHomeHeaderEntity>> getShowHomePageHeadList(@QueryMap ArrayMap<String, Object> map);
}
