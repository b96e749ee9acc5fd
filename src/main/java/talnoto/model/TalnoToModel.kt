/*
 * Issues the home-page header, encyclopedia and live-show header requests through one Retrofit
 * service, sharing a single lazily created instance. Each request method builds its Call, stores
 * it in callMap under the method's own name, and then enqueues it through RequestCall with the
 * weakly held context and the caller's callback. Because every method writes to callMap under a
 * fixed key, a repeated request replaces the previous entry for that key. The stored keys are the
 * method names, so a caller targeting one request uses that method's name as its key.
 */
package talnoto.model

import android.annotation.SuppressLint
import android.content.Context
import androidx.collection.ArrayMap
import com.velvaria.entity.LiveShowMainHomeHeaderEntity
import com.velvaria.entity.article.ArticleListBean
import com.velvaria.entity.talnoto.TalnoToHomePageHeadBean
import com.velvaria.entity.talnoto.EncyclopediaArticleBean
import com.velvaria.entity.talnoto.EncyclopediaHomePageHeadBean
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import app.http.RequestCall
import app.http.RetrofitWrapper
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * <pre>
 * desc  : 问诵网络请求
 * </pre>
 */
class TalnoToModel private constructor(context: Context?) {

    private val retrofitService: TalnoToService = RetrofitWrapper.getInstance().create(TalnoToService::class.java)

    /**
     * The context may be null, because obtain accepts a nullable Context, so this reference can be
     * empty from the start.
     */
    private val mContext = WeakReference(context)

    /**
     * 当前网络请求回去，key->方法名   value->Call请求
     */
    private val callMap: MutableMap<String, Call<*>>? = HashMap()

    companion object Factory {

        @SuppressLint("StaticFieldLeak")
        private var talnoToModel: TalnoToModel? = null

        // The instance is built on the first call only; any later call returns it unchanged and
        // does not use its context argument.
        fun obtain(context: Context?): TalnoToModel {
            if (talnoToModel == null) {
                talnoToModel = TalnoToModel(context)
            }
            return talnoToModel!!
        }
    }


    /**
     * 问诵首页 HEADER
     */
    fun getTalnoToHomePageHead(callback: HttpCallback<MJBaseHttpResult<TalnoToHomePageHeadBean>>) {
        val call = retrofitService.getTalnoToHomePageHead()
        // Every request method follows this order: it creates the Call, records it under its own
        // method name, then enqueues it, so the Call is already in the map when the request
        // starts.
        callMap!!["getTalnoToHomePageHead"] = call
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * 小百科下面文章列表
     */
    fun getEncyclopediaArticleBlockList(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<ArticleListBean>>) {
        val call = retrofitService.getEncyclopediaArticleBlockList(map)
        // The caller's map is passed straight to the service as the request parameters; this model
        // neither reads nor changes it.
        callMap!!["getEncyclopediaArticleBlockList"] = call
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * 小百科中间文章
     */
    fun getEncyclopediaHomePageArticleLable(callback: HttpCallback<MJBaseHttpResult<EncyclopediaArticleBean>>) {
        val call = retrofitService.getEncyclopediaHomePageArticleLable()
        callMap!!["getEncyclopediaHomePageArticleLable"] = call
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * 小百科首页 HEADER
     */
    fun getEncyclopediaHomePageHead(callback: HttpCallback<MJBaseHttpResult<EncyclopediaHomePageHeadBean>>) {
        val call = retrofitService.getEncyclopediaHomePageHead()
        callMap!!["getEncyclopediaHomePageHead"] = call
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * 直播秀首页 HEADER
     */
    fun getShowHomePageHeadList(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<LiveShowMainHomeHeaderEntity>>) {
        val call = retrofitService.getShowHomePageHeadList(map)
        // A second call replaces the previous entry, so callMap holds at most one Call per method
        // name.
        callMap!!["getShowHomePageHeadList"] = call
        RequestCall(mContext, call).enqueue(callback)
    }

}
