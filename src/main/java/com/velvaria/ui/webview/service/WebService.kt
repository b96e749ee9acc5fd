package com.velvaria.ui.webview.service

import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.entity.ShopCommentEntity
import com.velvaria.entity.article.ArticleCateBean
import com.velvaria.entity.article.ArticleListBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文章相关接口, sent through WebModel.
 */
interface WebService {

    /** 评论文章 */
    @FormUrlEncoded
    @POST("mijwed/article/comment/create")
    fun addComment(@Field("article_id") articleId: String, @Field("content") content: String): Call<MJBaseHttpResult<String>>

    /** 文章分类 */
    @GET("mijwed/article/cate")
    fun getArticleCate(): Call<MJBaseHttpResult<ArticleCateBean>>

    /** 一个分类的文章, 分页 */
    @GET("mijwed/article/list")
    fun getArticleList(@Query("cat_id") catId: String, @Query("page") page: Int, @Query("limit") limit: Int,
                       @Query("filter") filter: Int): Call<MJBaseHttpResult<ArticleListBean>>

    /** 一个标签的文章, 分页 */
    @GET("mijwed/article/label/list")
    fun getArticleListByLabel(@Query("label_id") catId: String, @Query("page") page: Int,
                              @Query("limit") limit: Int): Call<MJBaseHttpResult<ArticleListBean>>

    /** 文章的评论列表 */
    @GET("mijwed/article/comment/list")
    fun getCommentList(@Query("article_id") articleId: String, @Query("page") page: Int,
                       @Query("limit") limit: Int): Call<MJBaseHttpResult<ShopCommentEntity>>

    /** 收藏的文章列表 */
    @GET("mijwed/me/favorite/article")
    fun getCollecttList(@Query("page") page: Int, @Query("limit") limit: Int): Call<MJBaseHttpResult<ArticleListBean>>
}
