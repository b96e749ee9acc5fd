/*
 * Declares the Retrofit HTTP endpoints for invitations (xitie) and wedding MVs (wedmv). These
 * cover home pages and lists, creating, editing and copying, background music, video composition,
 * wishes, gifts and appointments, payment orders, withdrawals, feedback and upload tokens. Each
 * method only builds a Retrofit Call, and no request is sent until the caller executes or enqueues
 * it. Most responses are wrapped in MJBaseHttpResult and decoded by the converter on the Retrofit
 * instance. deleteMusic, uploadMusic, saveMusic and withdraw return a raw String, so their callers
 * must read that body themselves. Paths are relative and resolve against the base URL given to the
 * Retrofit builder.
 */
package app.invitation.service

import androidx.collection.ArrayMap
import com.velvaria.entity.LiveShowRecordEntity
import com.velvaria.entity.invitation.MyAssetsBean
import com.velvaria.entity.invitation.MyAttendBean
import com.velvaria.entity.invitation.MyBlessBean
import com.velvaria.entity.invitation.MyGiftBean
import com.velvaria.entity.invitation.ReqWishReplyDTO
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XiTieTraceBean
import com.velvaria.entity.invitation.XitieCashConfirmBean
import com.velvaria.entity.invitation.XitieCopyBean
import com.velvaria.entity.invitation.XitieFeedBackBean
import com.velvaria.entity.invitation.XitieFeedBackEntity
import com.velvaria.entity.invitation.XitieHistoryListBean
import com.velvaria.entity.invitation.XitieListBean
import com.velvaria.entity.invitation.XitieMusicListBean
import com.velvaria.entity.invitation.XitiePayBean
import com.velvaria.entity.invitation.XitieSamplaHomeEntity
import com.velvaria.entity.invitation.XitieSampleListBean
import com.velvaria.entity.invitation.XitieSamplePageListBean
import com.velvaria.entity.invitation.XitieUploadTokenBean
import com.velvaria.entity.invitation.XitieWedingInfoBean
import com.mjhttplibrary.base.MJBaseHttpResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface XitieService {

    /**
     * 获取首页数据
     */
    @get:GET("mijwed/xitie/homepage")
    val weddingHomepage: Call<MJBaseHttpResult<XitieWedingInfoBean>>

    /**
     * 获取婚礼mv列表
     */
    @GET("mijwed/wedmv/user/list")
    fun getWedmvUserList(): Call<MJBaseHttpResult<XitieListBean>>
    /**
     * 获取喜帖基本信息
     */
    @get:GET("mijwed/xitie/user/list")
    val xitieList: Call<MJBaseHttpResult<XitieListBean>>

    /**
     * 创建喜帖
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/create")
    fun createXitie(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<SingleXitieBean>>


    /**
     * 喜帖概况
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/setting")
    fun updateSetting(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 修改喜帖拥有者
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/change/owner")
    fun changeOwner(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<String>>

    /**
     * 修改喜帖样式
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/shape/change/photo")
    fun changeShapePhoto(@FieldMap params: ArrayMap<String, String>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 修改婚礼mv样式
     */
    @FormUrlEncoded
    @POST("mijwed/wedmv/shape/change/photo")
    fun changeWedmvShapePhoto(@FieldMap params: ArrayMap<String, String>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 修改喜帖文字
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/shape/change/text")
    fun changeShapeText(@FieldMap params: ArrayMap<String, String>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 修改婚礼mv文字
     */
    @FormUrlEncoded
    @POST("mijwed/wedmv/shape/change/text")
    fun changeWedmvShapeText(@FieldMap params: ArrayMap<String, String>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 获取婚礼mv背景音乐列表
     */
    @GET("mijwed/wedmv/music/list")
    fun getWedmvMusicList(@QueryMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitieMusicListBean>>


    /**
     * 获取喜帖背景音乐列表
     */
    @GET("mijwed/xitie/music/list")
    fun getMusicList(@QueryMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitieMusicListBean>>

    /**
     * 生产视频(音乐替换后)
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/music/change/compose")
    fun composeMusicChange(@Field("xitieId") instId: String, @Field("musicId") musicId: String): Call<MJBaseHttpResult<String>>

    /**
     * 删除音频
     */
    @GET("mijwed/xitie/music/delete")
    fun deleteMusic(@Query("music_id") musicId: String): Call<String>

    /**
     * 音频服务器上传
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/music/upload")
    fun uploadMusic(@FieldMap map: ArrayMap<String, Any>): Call<String>

    /**
     * 修改背景音乐
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/music/change")
    fun changeMusic(@Field("xitieId") instId: String, @Field("musicId") musicId: String): Call<MJBaseHttpResult<SingleXitieBean>>


    /**
     * 修改背景音乐
     */
    @FormUrlEncoded
    @POST("mijwed/wedmv/music/change")
    fun changeWedmvMusic(@Field("wedmvId") wedmvId: String, @Field("musicId") musicId: String): Call<MJBaseHttpResult<SingleXitieBean>>


    /**
     * 保存音乐
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/music/save")
    fun saveMusic(@FieldMap map: ArrayMap<String, Any>): Call<String>

    /**
     * 保存视频地址
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/saveMp4Url")
    fun saveMp4Url(@Field("xitieId") xitieId: String,@Field("videoUrl") videoUrl: String): Call<MJBaseHttpResult<String>>

    /**
     * 上报埋点事件
     */
    @POST("mijwed/trace/event")
    fun sendTraceEvent(@Body traceBean: XiTieTraceBean): Call<MJBaseHttpResult<String>>

    /**
     * 复制喜帖
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/copy")
    fun copyXitie(@Field("xitieId") xitieId: String): Call<MJBaseHttpResult<XitieCopyBean>>

    /**
     * 删除喜帖
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/delete")
    fun deleteXitie(@Field("xitieId") xitieId: String): Call<MJBaseHttpResult<String>>

    /**
     * 删除婚礼mv
     */
    @FormUrlEncoded
    @POST("mijwed/wedmv/delete")
    fun deleteWedmv(@Field("wedmvId") wedmvId: String): Call<MJBaseHttpResult<String>>

    /**
     * 修改喜帖分享信息
     */
    @GET("mijwed/xitie/share/change")
    fun changeShare(@QueryMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 获取喜帖样本
     */
    @GET("mijwed/xitie/sample/list")
    fun getSampleList(@Query("tagId") tagId: String,@Query("page") page: Int,@Query("limit") limit: Int): Call<MJBaseHttpResult<XitieSampleListBean>>

    /**
     * 获取喜帖样本
     */
    @GET("mijwed/xitie/sample/page/list")
    fun getSamplePageList(@QueryMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitieSamplePageListBean>>

    /**
     * 获取婚礼mv样本
     */
    @GET("mijwed/wedmv/sample/list")
    fun getWedmvSampleList(@Query("tagId") tagId: String,@Query("page") page: Int,@Query("limit") limit: Int): Call<MJBaseHttpResult<XitieSampleListBean>>

    /**
     * 获取单个婚礼mv样本
     */
    @GET("mijwed/wedmv/view/sample")
    fun getWedmvSample(@Query("sampleId") sampleId: String): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 获取喜帖祝福列表
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/wish/list")
    fun getWishList(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<MyBlessBean>>

    /**
     * 获取喜帖礼金记录
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/gift/list")
    fun getGiftList(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<MyGiftBean>>

    /**
     * 获取喜帖参与预约记录
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/yuyue/list")
    fun getAppointmentList(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<MyAttendBean>>

    /**
     * 修改姓名
     */
    @FormUrlEncoded
    @POST("mijwed/me/profile/setting")
    fun updateRealName(@Field("realname") realName: String): Call<MJBaseHttpResult<String>>

    /**
     * 删除祝福语
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/wish/delete")
    fun deleteWish(@Field("wishId") wishId: String): Call<MJBaseHttpResult<String>>

    /**
     * 添加新页数
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/page/add")
    fun addPage(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 排序
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/page/sort")
    fun sortPages(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<SingleXitieBean>>

    /**
     * 回复祝福
     */
    @POST("mijwed//xitie/wish/reply")
    fun replyWish(@Body reply: ReqWishReplyDTO): Call<MJBaseHttpResult<String>>

    /**
     * 反馈
     */
    @POST("mijwed//xitie/user/idea")
    fun submitFeedback(@Body bean: XitieFeedBackBean): Call<MJBaseHttpResult<Any>>

    /**
     * 获取历史记录列表
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/note")
    fun getNote(@Field("xitieId") xitieId: String): Call<MJBaseHttpResult<XitieHistoryListBean>>

    /**
     * 生成视频
     */
    @GET("mijwed/wedmv/ve/compose")
    fun composeWedmvVideo(@Query("wedmvId") wedmvId: String): Call<MJBaseHttpResult<String>>

    /**
     * 生成视频
     */
    @GET("mijwed/xitie/ve/compose")
    fun composeXitieVideo(@Query("xitieId") musicId: String): Call<MJBaseHttpResult<String>>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/withdraw/confirm")
    fun confirmWithdraw(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitieCashConfirmBean>>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/withdraw")
    fun withdraw(@FieldMap map: ArrayMap<String, Any>): Call<String>

    /**
     * 提现记录
     */
    @GET("mijwed/xitie/withdraw/list")
    fun getWithdrawList(@Query("page") page: Int, @Query("limit") limit: Int): Call<MJBaseHttpResult<LiveShowRecordEntity>>

    /**
     * 用户反馈列表
     */
    @GET("mijwed/xitie/user/idea/list")
    fun getIdeaList(): Call<MJBaseHttpResult<XitieFeedBackEntity>>

    /**
     * 提交用户反馈
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/user/idea")
    fun submitIdea(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<String>>

    /**
     * 创建视频订单
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/video/payorder/create")
    fun createVideoPayOrder(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitiePayBean>>

    /**
     * 创建婚礼mv视频订单
     */
    @FormUrlEncoded
    @POST("mijwed/wedmv/video/payorder/create")
    fun createWedmvVideoPayOrder(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitiePayBean>>

    /**
     * 查询微信订单
     */
    @FormUrlEncoded
    @POST("mijwed/weixin/unifiedorder/query")
    fun queryWeixinOrder(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<XitiePayBean>>

    /**
     * 获取喜帖样本信息
     */
    @GET("mijwed/xitie/sample/homepage")
    fun getSampleHomepage(): Call<MJBaseHttpResult<XitieSamplaHomeEntity>>

    /**
     * 获取喜帖余额
     */
    @GET("mijwed/xitie/balance")
    fun getBalance(@Query("xitieId") xitieId: String): Call<MJBaseHttpResult<MyAssetsBean>>

    /**
     * 解绑微信
     */
    @GET("mijwed/member/unbind/wechat")
    fun unbindWechat(): Call<MJBaseHttpResult<MyAssetsBean>>

    /**
     * 设置配置项
     */
    @FormUrlEncoded
    @POST("mijwed/xitie/settingjson")
    fun updateSettingJson(@FieldMap map: ArrayMap<String, Any>): Call<MJBaseHttpResult<String>>

    /**
     * 获取图片上传的临时token（type：文件类型，如 png）
     */
    @GET("mijwed/xitie/upload/token")
    fun getUploadToken(@Query("type") type: String): Call<MJBaseHttpResult<XitieUploadTokenBean>>
}
