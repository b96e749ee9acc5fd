/*
 * Wraps the Retrofit service for the works, host, designer, calendar and comment endpoints behind
 * one shared instance obtained through getInstance. Each request method builds a Call from the
 * service and records it in callMap under that method's own name. It then hands the Call, with the
 * weakly held context, to RequestCall, which enqueues it with the caller's callback.
 * cancelRequests later finds those recorded calls by name to cancel one kind of request or, with
 * an empty tag, all of them. No method returns data; results arrive only through the callbacks.
 */
package com.velvaria.ui.zenrelor.service

import android.app.Activity
import android.content.Context

import com.velvaria.entity.CommentNewEntity
import com.velvaria.entity.zenrelor.DesignerCalendarQueryBean
import com.velvaria.entity.zenrelor.DesignerDetailsEntity
import com.velvaria.entity.zenrelor.DesignerEntity
import com.velvaria.entity.zenrelor.DesignerGoodAtServiceBean
import com.velvaria.entity.zenrelor.ZenreLorAndWorkListBean
import com.velvaria.entity.zenrelor.ZenreLorCommentRequest
import com.velvaria.entity.zenrelor.ZenreLorDetailsBean
import com.velvaria.entity.zenrelor.ZenreLorHeadBean
import com.velvaria.entity.zenrelor.OblaraCommentListBean
import com.mjhttplibrary.base.MJBaseHttpResult

import app.core.util.StringUtils

import androidx.collection.ArrayMap

import app.http.HttpCallback
import app.http.RequestCall
import app.http.RetrofitWrapper

import retrofit2.Call

import java.lang.ref.WeakReference
import java.util.HashMap

class ZenreLorModel private constructor(context: Context) {

    /**
     * The service proxy is created once per model, and the singleton keeps one model, so every
     * request reuses the same proxy.
     */
    private val retrofitService: ZenreLorService = RetrofitWrapper.getInstance().create(ZenreLorService::class.java)

    /**
     * Held weakly so the model does not by itself keep an Activity alive; the same reference is
     * given to every RequestCall this model builds.
     */
    private val mContext: WeakReference<Context> = WeakReference(context)
    
    //用于存储具体请求
    private val callMap: MutableMap<String, Call<*>>? = HashMap<String, Call<*>>()

    /**
     * The tag is compared with the keys the request methods use, for example "getHeader". An empty
     * tag cancels every stored call and then empties the map. A non-empty tag cancels at most one
     * call, since map keys are unique, and that entry stays in the map.
     */
    fun cancelRequests(tag: String) {
        callMap?.let {
            for (entry in it) {
                val methodName = entry.key
                val requestCall = entry.value
                //当tag为空，取消所有请求
                if (StringUtils.isEmpty(tag)) {
                    requestCall.cancel()
                } else {
                    //当methodName等于tag时，则取消该请求
                    if (methodName == tag) {
                        requestCall.cancel()
                    }
                }
            }
            //清空整个Map
            if (StringUtils.isEmpty(tag)) {
                // Clearing comes after the loop because removing entries from a HashMap while
                // iterating over it with a for loop throws ConcurrentModificationException.
                it.clear()
            }
        }
    }

    fun getWorkList(map: ArrayMap<String, out Any?>,
                    callback: HttpCallback<MJBaseHttpResult<ZenreLorAndWorkListBean>>) {
        val call = retrofitService.getWorkList(map)
        // The key is fixed per method, so calling getWorkList twice before the first finishes
        // overwrites the stored Call. After that, cancelRequests("getWorkList") reaches only the
        // newer one.
        callMap!!.put("getWorkList", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun getHostList(map: ArrayMap<String, out Any?>,
                    callback: HttpCallback<MJBaseHttpResult<ZenreLorAndWorkListBean>>) {
        val call = retrofitService.getHostList(map)
        callMap!!.put("getHostList", call)
        RequestCall(mContext, call).enqueue(callback)
    }
    
    fun getHeader(map: ArrayMap<String, out Any?>,
                  callback: HttpCallback<MJBaseHttpResult<ZenreLorHeadBean>>) {
        val call = retrofitService.getHeader(map)
        callMap!!.put("getHeader", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun getPlanerHeader(map: ArrayMap<String, out Any?>,
                        callback: HttpCallback<MJBaseHttpResult<ZenreLorHeadBean>>) {
        val call = retrofitService.getPlanerHeader(map)
        callMap!!.put("getPlanerHeader", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun getDesignerList(map: ArrayMap<String, out Any?>,
                        callback: HttpCallback<MJBaseHttpResult<DesignerEntity>>) {
        val call = retrofitService.getDesignerList(map)
        callMap!!.put("getDesignerList", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * Unlike most methods here, the planer id goes straight to the service instead of being packed
     * into a parameter map.
     */
    fun getDesignerServiceList(planerId: String,
                        callback: HttpCallback<MJBaseHttpResult<DesignerGoodAtServiceBean>>) {
        val call = retrofitService.getDesignerServiceList(planerId)
        callMap!!.put("getDesignerServiceList", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun queryPlanerDetail(map: ArrayMap<String, out Any?>,
                          callback: HttpCallback<MJBaseHttpResult<DesignerDetailsEntity>>) {
        val call = retrofitService.queryPlanerDetail(map)
        callMap!!.put("queryPlanerDetail", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * The planer id and the year-month string are both passed through unchanged to the service
     * call.
     */
    fun getDesignerCalendar(planerId: String, yearAndMonth: String,
                        callback: HttpCallback<MJBaseHttpResult<DesignerCalendarQueryBean>>) {
        val call = retrofitService.getDesignerCalendar(planerId,yearAndMonth)
        callMap!!.put("getDesignerCalendar", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun queryCommentList(map: ArrayMap<String, out Any?>,
                         callback: HttpCallback<MJBaseHttpResult<OblaraCommentListBean>>) {
        val call = retrofitService.queryCommentList(map)
        callMap!!.put("queryCommentList", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * The comment request object is handed to the service as-is, and its Call is stored under
     * "createComment" like the queries.
     */
    fun createComment(commentRequest: ZenreLorCommentRequest,
                         callback: HttpCallback<MJBaseHttpResult<CommentNewEntity>>) {
        val call = retrofitService.createComment(commentRequest)
        callMap!!.put("createComment", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun queryWorksDetail(map: ArrayMap<String, out Any?>,
                         callback: HttpCallback<MJBaseHttpResult<ZenreLorDetailsBean>>) {
        val call = retrofitService.queryWorksDetail(map)
        callMap!!.put("queryWorksDetail", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    /**
     * This returns the same result type as queryWorksDetail, but it is tracked under its own key,
     * so the two can be cancelled separately.
     */
    fun queryHostHomepage(map: ArrayMap<String, out Any?>,
                          callback: HttpCallback<MJBaseHttpResult<ZenreLorDetailsBean>>) {
        val call = retrofitService.queryHostHomepage(map)
        callMap!!.put("queryHostHomepage", call)
        RequestCall(mContext, call).enqueue(callback)
    }

    fun queryWorksListByUserId(map: ArrayMap<String, out Any?>,
                               callback: HttpCallback<MJBaseHttpResult<ZenreLorAndWorkListBean>>) {
        val call = retrofitService.queryWorksListByUserId(map)
        callMap!!.put("queryWorksListByUserId", call)
        RequestCall(mContext, call).enqueue(callback)
    }
    companion object Instance {
        private var invitationModel: ZenreLorModel? = null

        /**
         * A model is built only when none exists yet. Later calls return that instance and do not
         * use their Activity, so mContext stays tied to the Activity from the first call.
         */
        fun getInstance(context: Activity): ZenreLorModel {
            if (invitationModel == null) {
                invitationModel = ZenreLorModel(context)
            }
            return invitationModel as ZenreLorModel
        }
    }
}
