package com.velvaria.ui.zenrelor.service

import androidx.collection.ArrayMap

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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The server paths of the wedding people pages (hosts and their works, planners and designers),
 * one per ZenreLorModel request; paths are relative to the Retrofit base URL. Comments are created
 * on the same path as app.oblara.api.CommentApi.
 */
interface ZenreLorService {

    /** 婚礼人首页头部：banner 等 */
    @GET("mijwed/zenrelor/header")
    fun getHeader(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorHeadBean>>

    /** 婚礼人作品列表 */
    @GET("mijwed/zenrelor/work/list")
    fun getWorkList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorAndWorkListBean>>

    /** 婚礼人（主持人等）列表 */
    @GET("mijwed/zenrelor/host/list")
    fun getHostList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorAndWorkListBean>>

    /** 作品详情 */
    @GET("mijwed/zenrelor/work/detail")
    fun queryWorksDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorDetailsBean>>

    /** 婚礼人主页 */
    @GET("mijwed/zenrelor/host/homepage")
    fun queryHostHomepage(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorDetailsBean>>

    /** 某个婚礼人的作品列表 */
    @GET("mijwed/zenrelor/work/listByUserId")
    fun queryWorksListByUserId(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorAndWorkListBean>>

    /** 评论列表 */
    @GET("mijwed/oblara/commentList")
    fun queryCommentList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<OblaraCommentListBean>>

    /** 发表评论 */
    @POST("mijwed/oblara/createComment")
    fun createComment(@Body commentRequest: ZenreLorCommentRequest): Call<MJBaseHttpResult<CommentNewEntity>>

    /** 策划师首页头部 */
    @GET("mijwed/planer/header")
    fun getPlanerHeader(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<ZenreLorHeadBean>>

    /** 策划师/设计师列表 */
    @GET("mijwed/planer/list")
    fun getDesignerList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<DesignerEntity>>

    /** 策划师详情 */
    @GET("mijwed/planer/detail")
    fun queryPlanerDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Call<MJBaseHttpResult<DesignerDetailsEntity>>

    /** 策划师擅长的服务类型 */
    @GET("mijwed/planer/service/list")
    fun getDesignerServiceList(@Query("planerId") planerId: String): Call<MJBaseHttpResult<DesignerGoodAtServiceBean>>

    /** 策划师档期 */
    @GET("mijwed/planer/calendar")
    fun getDesignerCalendar(@Query("planerId") planerId: String,
                            @Query("yearAndMonth") yearAndMonth: String): Call<MJBaseHttpResult<DesignerCalendarQueryBean>>
}
