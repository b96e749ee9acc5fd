/*
 * Wraps article requests: each method builds a Retrofit call, stores it in callMap under a fixed
 * string tag, and enqueues it through RequestCall with a weak context, so results reach the
 * caller's HttpCallback. cancelCall uses those tags to cancel one request or all of them.
 * Instances come from a companion-held singleton.
 */
package com.velvaria.ui.webview.service

import android.app.Activity
import android.content.Context
import app.core.util.StringUtils
import com.velvaria.entity.ShopCommentEntity
import com.velvaria.entity.article.ArticleCateBean
import com.velvaria.entity.article.ArticleListBean
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import app.http.RequestCall
import app.http.RetrofitWrapper
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * 文章相关接口
 */
class WebModel private constructor(context: Context) {
  private val retrofitService: WebService = RetrofitWrapper.getInstance().create(WebService::class.java) as WebService
  /**
   * Held weakly so the singleton does not keep the first Activity alive.
   */
  private val mContext: WeakReference<Context> = WeakReference(context)

  fun addComment(articleId: String, content: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
    val call = retrofitService.addComment(articleId, content)
    // The fixed tag means starting the same request again replaces the earlier Call in the map
    // without cancelling it.
    callMap!!["addComment"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  fun getArticleCate(callback: HttpCallback<MJBaseHttpResult<ArticleCateBean>>) {
    val call: Call<MJBaseHttpResult<ArticleCateBean>> = retrofitService.getArticleCate()
    callMap!!["getArticleCate"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  fun getArticleList(catId: String, page: Int, limit: Int, filter: Int, callback: HttpCallback<MJBaseHttpResult<ArticleListBean>>) {
    val call: Call<MJBaseHttpResult<ArticleListBean>> = retrofitService.getArticleList(catId, page, limit, filter)
    callMap!!["getArticleList"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  fun getArticleListByLabel(catId: String, page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<ArticleListBean>>) {
    val call: Call<MJBaseHttpResult<ArticleListBean>> = retrofitService.getArticleListByLabel(catId, page, limit)
    // Uses the same "getArticleList" tag as getArticleList, so cancelCall("getArticleList")
    // cancels whichever of the two was stored last.
    callMap!!["getArticleList"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  /**
   * 获取文章的评论列表
   */
  fun getCommentList(articleId: String, page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<ShopCommentEntity>>) {
    val call: Call<MJBaseHttpResult<ShopCommentEntity>> = retrofitService.getCommentList(articleId, page, limit)
    callMap!!["getCommentList"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  /**
   * 获取收藏的文章列表
   */
  fun getCollecttList(page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<ArticleListBean>>) {
    val call: Call<MJBaseHttpResult<ArticleListBean>> = retrofitService.getCollecttList(page, limit)
    callMap!!["getCollecttList"] = call
    RequestCall(mContext, call).enqueue(callback)
  }

  /**
   * 取消请求，[tag] 为空时取消全部
   */
  fun cancelCall(tag: String) {
    // An empty tag cancels every stored Call. Any other tag cancels only the entry whose key
    // matches.
    callMap?.let {
      for ((key, value: Call<*>?) in callMap!!) {
        if (value != null) {
          if (StringUtils.isEmpty(tag)) value.cancel()
          else if (key == tag) value.cancel()
        }
      }
      // The map is cleared only when everything is cancelled. A cancelled named entry stays until
      // the same tag is reused.
      if (StringUtils.isEmpty(tag))
        callMap.clear()
    }
  }

  companion object {
    private var invitationModel: WebModel? = null
    /**
     * 获取单例引用
     */
    fun getInstance(context: Activity): WebModel {
      // The context is used only on first creation. Later calls return the existing instance,
      // which keeps the first Activity's weak reference.
      if (invitationModel == null)
        invitationModel = WebModel(context)
      return invitationModel as WebModel
    }
  }
  /**
   * Declared last, but no initializer above reads it, so it exists before any request method runs.
   */
  private val callMap: MutableMap<String, Call<*>>? = HashMap()
}
