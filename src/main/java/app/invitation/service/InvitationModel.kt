/*
 * Each request method gives one XitieService endpoint a callback-based entry point, all on a
 * single shared object that getInstance builds. The method asks the Retrofit service for a fresh
 * Call, records it in callMap under a fixed string key, wraps it in a RequestCall with the weakly
 * held context, and enqueues it, so the result reaches the caller's HttpCallback asynchronously.
 * callMap is the shared state that lets cancelRequests stop one request by its key, or every
 * pending one at once. A key holds only the latest Call put under it, so if the same request is
 * started twice, only the second can still be cancelled.
 */
package app.invitation.service

import android.content.Context

import androidx.collection.ArrayMap

import app.http.HttpCallback
import app.http.RequestCall
import app.http.RetrofitWrapper
import app.core.util.StringUtils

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

import java.lang.ref.WeakReference

/**
 * The constructor is private, so getInstance in the companion is the only way to obtain an
 * instance, and every caller shares the same service, context holder and callMap.
 */
class InvitationModel private constructor(context: Context?) {

    /**
     * This is created once from the shared RetrofitWrapper instance, and every request method asks
     * it for a new Call, because a Retrofit Call can be executed only once.
     */
    private val retrofitService: XitieService
    /**
     * The context is held weakly, so the long-lived singleton does not keep a caller such as an
     * Activity alive. The field is a var so getInstance can swap in a newer context. Each
     * RequestCall receives the WeakReference object that is current when the request is built.
     */
    private var mContext: WeakReference<Context?>
    /**
     * Maps a request key to the last Call started under it. The type is nullable, but init always
     * assigns a map, so the `!!` in the request methods does not throw. Entries are only ever
     * removed all at once, by cancelRequests with an empty tag, so finished calls stay in the map
     * until then.
     */
    private val callMap: MutableMap<String, Call<*>>?


    init {
        retrofitService = RetrofitWrapper.getInstance().create(XitieService::class.java)
        mContext = WeakReference(context)
        callMap = HashMap()
    }

    companion object {
        /**
         * This is null until the first getInstance call and is then reused for the rest of the
         * process.
         */
        private var invitationModel: InvitationModel? = null

        fun getInstance(context: Context?): InvitationModel {
            // Only the first call builds the instance. A later call with a non-null context
            // replaces the held context, so requests carry the latest caller's context.
            if (null == invitationModel) {
                // If this first call passes a null context, the held reference stays empty until a
                // later getInstance call supplies a non-null one.
                invitationModel = InvitationModel(context)
            } else if (null != context) {
                invitationModel!!.mContext = WeakReference(context)
            }
            // The cast always succeeds, because both branches above leave invitationModel
            // assigned.
            return invitationModel as InvitationModel
        }
    }

    /**
     * 获取样本列表
     */
    fun fetchSampleList(tagId: String, page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<XitieSampleListBean>>) {
        // tagId, page and limit go to the endpoint unchanged; paging values are not checked here.
        val call: Call<MJBaseHttpResult<XitieSampleListBean>> = retrofitService.getSampleList(tagId, page, limit)
        // The key is "getSampleList", not the method name, and cancelRequests must be given this
        // exact key. The put happens before enqueue, so the Call can be cancelled as soon as it
        // starts. Any earlier Call stored under the same key is dropped from the map but not
        // cancelled.
        callMap!!.put("getSampleList", call)
        // The RequestCall captures the WeakReference that is current now, so if getInstance later
        // swaps mContext, this in-flight request keeps its original context holder.
        val requestCall: RequestCall<MJBaseHttpResult<XitieSampleListBean>> = RequestCall<MJBaseHttpResult<XitieSampleListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取MV列表
     */
    fun fetchWedMvList(callback: HttpCallback<MJBaseHttpResult<XitieListBean>>) {
        val call: Call<MJBaseHttpResult<XitieListBean>> = retrofitService.getWedmvUserList()
        // "getWedMVList" is the cancel key for this request.
        callMap!!.put("getWedMVList", call)
        val requestCall: RequestCall<MJBaseHttpResult<XitieListBean>> = RequestCall<MJBaseHttpResult<XitieListBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 获取婚礼试请首页
     */
    fun fetchWeddingHomepage(callback: HttpCallback<MJBaseHttpResult<XitieWedingInfoBean>>) {
        // Reading this Kotlin property calls the Java-style getter on the service, which produces
        // a new Call on each read.
        val call = retrofitService.weddingHomepage
        callMap!!.put("getWeddingHomepage", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieWedingInfoBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取试请
     */
    fun fetchXitieList(callback: HttpCallback<MJBaseHttpResult<XitieListBean>>) {
        // Like weddingHomepage, this property read yields a new Call on each access, so two calls
        // to fetchXitieList create two independent requests.
        val call = retrofitService.xitieList
        callMap!!.put("getXitieList", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取试请记录
     */
    fun fetchXitieNote(xitieId: String, callback: HttpCallback<MJBaseHttpResult<XitieHistoryListBean>>) {
        // "getXitieNote" is the key for the history request; it does not vary with xitieId, so
        // notes for two different ids share one map slot.
        val call = retrofitService.getNote(xitieId)
        callMap!!.put("getXitieNote", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieHistoryListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }


    /**
     * 获取提现列表(流水)
     */
    fun fetchWithdraw(page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<LiveShowRecordEntity>>) {
        // The withdrawal list is paged with page and limit, and the result arrives as a
        // LiveShowRecordEntity inside MJBaseHttpResult.
        val call = retrofitService.getWithdrawList(page, limit)
        callMap!!.put("getWithdraw", call)
        val requestCall = RequestCall<MJBaseHttpResult<LiveShowRecordEntity>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *  迁移试请
     */
    fun moveInst(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // The request body is the caller's ArrayMap as given; this class adds no fields and does
        // not validate any.
        val call = retrofitService.changeOwner(map)
        callMap!!.put("moveInst", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 开始合成音乐
     */
    fun composeMusicChange(instId: String, musicId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // This request is stored under "musicChangeCompose", not under "composeMusicChange".
        val call = retrofitService.composeMusicChange(instId, musicId)
        callMap!!.put("musicChangeCompose", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 创建MV支付订单
     */
    fun payMvOrder(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitiePayBean>>) {
        // MV payment orders use the key "mvPayOrder", while payOrder uses "payorder", so both can
        // be pending and cancelled separately.
        val call = retrofitService.createWedmvVideoPayOrder(map)
        callMap!!.put("mvPayOrder", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitiePayBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取样本信息
     */
    fun updateSampleShareInfo(sampleId: String, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // Despite its name, this method fetches a sample via getWedmvSample. It stores the Call
        // under "updateInstShareInfo", the same key updateInstShareInfo uses, so only the more
        // recently started of the two can be reached by cancelRequests.
        val call = retrofitService.getWedmvSample(sampleId)
        callMap!!.put("updateInstShareInfo", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 查询订单
     */
    fun queryOrder(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitiePayBean>>) {
        // The order query sends the caller's map and reports through the same XitiePayBean result
        // type as the two order-creation methods.
        val call = retrofitService.queryWeixinOrder(map)
        callMap!!.put("orderQuery", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitiePayBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 创建试请支付订单
     */
    fun payOrder(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitiePayBean>>) {
        val call = retrofitService.createVideoPayOrder(map)
        callMap!!.put("payorder", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitiePayBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 保存音乐
     */
    fun saveMusic(map: ArrayMap<String, Any>, callback: HttpCallback<String>) {
        // Unlike most methods here, the callback receives a plain String rather than an
        // MJBaseHttpResult wrapper, so the caller handles the raw response body.
        val call = retrofitService.saveMusic(map)
        callMap!!.put("saveMusic", call)
        val requestCall = RequestCall<String>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *保存试请数据
     */
    fun saveXitieDate(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // This sends the map to updateSettingJson under the key "saveXitieDate".
        val call = retrofitService.updateSettingJson(map)
        callMap!!.put("saveXitieDate", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *保存试请Url
     */
    fun saveXitieMp4Url(xitieId: String, videoUrl: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // xitieId and videoUrl are passed through unchanged to saveMp4Url.
        val call = retrofitService.saveMp4Url(xitieId, videoUrl)
        callMap!!.put("saveXitieMp4Url", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *发送祝福回复
     */
    fun sendBlessReply(reply: ReqWishReplyDTO, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // The reply is sent as a ReqWishReplyDTO object rather than an ArrayMap.
        val call = retrofitService.replyWish(reply)
        callMap!!.put("sendBlessReply", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 向服务器提交意见或建议
     */
    fun sendIdea(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // sendIdea posts a form-style map, while sendIdeaJson posts an XitieFeedBackBean object;
        // their keys differ, so both can run at once.
        val call = retrofitService.submitIdea(map)
        callMap!!.put("sendIdea", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 获取所有意见
     */
    fun fetchIdeaHistory(callback: HttpCallback<MJBaseHttpResult<XitieFeedBackEntity>>) {
        val call = retrofitService.getIdeaList()
        // The feedback-history Call is stored under "sendIdeaHistory", which is the key
        // cancelRequests needs.
        callMap!!.put("sendIdeaHistory", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieFeedBackEntity>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 向服务器提交意见或建议 json
     */
    fun sendIdeaJson(bean: XitieFeedBackBean, callback: HttpCallback<MJBaseHttpResult<Any>>) {
        // The result payload type is Any, so the callback must cast or inspect the data it
        // receives.
        val call = retrofitService.submitFeedback(bean)
        callMap!!.put("sendIdeaJson", call)
        val requestCall = RequestCall<MJBaseHttpResult<Any>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更新试请基本信息
     */
    fun updateInstBaseInfo(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // This call and updateInstShareInfo both return the updated SingleXitieBean, but under
        // different keys.
        val call = retrofitService.updateSetting(map)
        callMap!!.put("updateInstBaseInfo", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更新试请分享信息
     */
    fun updateInstShareInfo(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        val call = retrofitService.changeShare(map)
        // This key is also written by updateSampleShareInfo; whichever of the two methods ran last
        // owns the slot.
        callMap!!.put("updateInstShareInfo", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     *
     * 更新MV音乐
     */
    fun updateMvMusic(wedmvId: String, musicId: String, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The MV music change is stored under "updateMVMusic", separate from the "updateMusic"
        // key, so both can be pending and cancelled independently.
        val call = retrofitService.changeWedmvMusic(wedmvId, musicId)
        callMap!!.put("updateMVMusic", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更新音乐
     */
    fun updateMusic(instId: String, musicId: String, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // instId and musicId are passed unchanged to changeMusic.
        val call = retrofitService.changeMusic(instId, musicId)
        callMap!!.put("updateMusic", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 上传音乐
     */
    fun uploadMusic(map: ArrayMap<String, Any>, callback: HttpCallback<String>) {
        // Like saveMusic, this callback gets the raw String body, not an MJBaseHttpResult.
        val call = retrofitService.uploadMusic(map)
        callMap!!.put("uploadMusic", call)
        val requestCall = RequestCall<String>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *开始合成试请视频
     */
    fun composeVideo(xitieId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        val call = retrofitService.composeXitieVideo(xitieId)
        // The key is spelled "vedioCompose", and cancelRequests must match it exactly.
        callMap!!.put("vedioCompose", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *开始合成MV视频
     */
    fun composeMvVideo(wedmvId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        val call = retrofitService.composeWedmvVideo(wedmvId)
        // MV composition uses "vedioMVCompose", so it can be cancelled apart from the invitation
        // composition.
        callMap!!.put("vedioMVCompose", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *试请排序
     */
    fun sortXitie(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The page order travels inside the caller's map, and the response is the updated
        // SingleXitieBean.
        val call = retrofitService.sortPages(map)
        callMap!!.put("xitieSort", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 试请跟踪
     */
    fun addXitieTrace(traceBean: XiTieTraceBean, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // Trace events share the single "xitieTrace" slot, so sending several in a row leaves only
        // the last one cancellable by key.
        val call = retrofitService.sendTraceEvent(traceBean)
        callMap!!.put("xitieTrace", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     *添加新页
     */
    fun addPage(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The new page's data comes from the caller's map, and the response is the updated
        // SingleXitieBean.
        val call = retrofitService.addPage(map)
        callMap!!.put("addPage", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 取消指定（全部）网络请求
     */
    fun cancelRequests(tag: String) {
        // For example, if the map holds "getXitieList" and "copyXitie",
        // cancelRequests("copyXitie") cancels only that Call and both entries stay.
        // cancelRequests("") cancels both and empties the map. A tag that matches no key does
        // nothing.
        if (null != callMap) {
            for ((key, value) in callMap) {
                // The empty-tag test is checked first, so when StringUtils.isEmpty accepts the
                // tag, every entry is cancelled whatever its key. The isCanceled check skips calls
                // that are already cancelled.
                if (StringUtils.isEmpty(tag) && !value.isCanceled) {
                    value.cancel()
                } else if (key == tag && !value.isCanceled){
                    value.cancel()
                }
            }
            // The map is cleared only in the cancel-all case; after a targeted cancel, the
            // cancelled Call stays under its key until it is replaced or cleared.
            if (StringUtils.isEmpty(tag)) callMap.clear()
        }

    }

    /**
     * 编辑MV壳子文字
     */
    fun changeMvShapeText(map: ArrayMap<String, String>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The shape-editing methods take ArrayMap<String, String> rather than ArrayMap<String,
        // Any>, so every value must already be a string.
        val call = retrofitService.changeWedmvShapeText(map)
        callMap!!.put("changeMVShapeTxt", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更换MV壳子
     */
    fun changeMvShape(map: ArrayMap<String, String>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // Changing the MV shell photo uses the key "changeMvShape"; the text edit above uses
        // "changeMVShapeTxt".
        val call = retrofitService.changeWedmvShapePhoto(map)
        callMap!!.put("changeMvShape", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更换试请壳子
     */
    fun changeXitieShape(map: ArrayMap<String, String>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The photo and text variants for invitations use separate keys, so one does not replace
        // the other in callMap.
        val call = retrofitService.changeShapePhoto(map)
        callMap!!.put("changeXitieShape", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 更换试请壳子文字
     */
    fun changeXitieShapeText(map: ArrayMap<String, String>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The map goes to changeShapeText under "changeXitieShapeTxt".
        val call = retrofitService.changeShapeText(map)
        callMap!!.put("changeXitieShapeTxt", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 检查余额
     */
    fun checkAssets(xitieId: String, callback: HttpCallback<MJBaseHttpResult<MyAssetsBean>>) {
        // The balance is looked up per xitieId, but the key "checkAssets" is shared across ids.
        val call = retrofitService.getBalance(xitieId)
        callMap!!.put("checkAssets", call)
        val requestCall = RequestCall<MJBaseHttpResult<MyAssetsBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 复制一条试请
     */
    fun copyXitie(xitieId: String, callback: HttpCallback<MJBaseHttpResult<XitieCopyBean>>) {
        // The copy result comes back as an XitieCopyBean rather than a SingleXitieBean.
        val call = retrofitService.copyXitie(xitieId)
        callMap!!.put("copyXitie", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieCopyBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 创建试请
     */
    fun createXitie(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<SingleXitieBean>>) {
        // The creation fields come from the caller's map, and the response carries the new
        // SingleXitieBean.
        val call = retrofitService.createXitie(map)
        callMap!!.put("createXitie", call)
        val requestCall = RequestCall<MJBaseHttpResult<SingleXitieBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 删除MV
     */
    fun deleteMv(wedmvId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // Deletion reports only a String payload inside MJBaseHttpResult.
        val call = retrofitService.deleteWedmv(wedmvId)
        callMap!!.put("deleteMV", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 删除用户自定义音乐
     */
    fun deleteOwnMusic(musicId: String, callback: HttpCallback<String>) {
        // This is one of the methods whose callback receives the raw String body.
        val call = retrofitService.deleteMusic(musicId)
        callMap!!.put("deleteOwnMusic", call)
        val requestCall = RequestCall<String>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 删除试请
     */
    fun deleteXitie(xitieId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // xitieId is passed unchanged to deleteXitie under the key "deleteXitie".
        val call = retrofitService.deleteXitie(xitieId)
        callMap!!.put("deleteXitie", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 删除祝福
     */
    fun deleteXitieBless(wishId: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // The wish to remove is identified by wishId alone.
        val call = retrofitService.deleteWish(wishId)
        callMap!!.put("deleteXitieBless", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取或修改真实姓名
     */
    fun fetchRealName(realName: String, callback: HttpCallback<MJBaseHttpResult<String>>) {
        // The given realName is sent to updateRealName, and the Call is stored under
        // "getRealName".
        val call = retrofitService.updateRealName(realName)
        callMap!!.put("getRealName", call)
        val requestCall = RequestCall<MJBaseHttpResult<String>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取当前样本有的页数列表
     */
    fun fetchAddSampleList(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitieSamplePageListBean>>) {
        // Which pages are returned depends on the caller's map; the key is "getAddSampleList".
        val call = retrofitService.getSamplePageList(map)
        callMap!!.put("getAddSampleList", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieSamplePageListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 提现申请
     */
    fun fetchCash(map: ArrayMap<String, Any>, callback: HttpCallback<String>) {
        // The withdrawal request returns a raw String to the callback, while fetchCashConfirm
        // returns a typed XitieCashConfirmBean.
        val call = retrofitService.withdraw(map)
        callMap!!.put("getCash", call)
        val requestCall = RequestCall<String>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取提现申请初始信息
     */
    fun fetchCashConfirm(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitieCashConfirmBean>>) {
        // This fetches the initial data for a withdrawal request through confirmWithdraw, stored
        // under "getCashConfirm".
        val call = retrofitService.confirmWithdraw(map)
        callMap!!.put("getCashConfirm", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieCashConfirmBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 获取MV音乐列表
     */
    fun fetchMvMusicList(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitieMusicListBean>>) {
        // Filters and paging for the MV music list come entirely from the caller's map.
        val call = retrofitService.getWedmvMusicList(map)
        callMap!!.put("getMVMusicList", call)
        val requestCall = RequestCall<MJBaseHttpResult<XitieMusicListBean>>(mContext, call)
        requestCall.enqueue(callback)

    }

    /**
     * 获取MV样本列表
     */
    fun fetchMvSampleList(tagId: String, page: Int, limit: Int, callback: HttpCallback<MJBaseHttpResult<XitieSampleListBean>>) {
        // This takes the same tagId, page and limit as fetchSampleList but uses the key
        // "getMVSampleList", so the two lists can be loaded and cancelled independently.
        val call: Call<MJBaseHttpResult<XitieSampleListBean>> = retrofitService.getWedmvSampleList(tagId, page, limit)
        callMap!!.put("getMVSampleList", call)
        val requestCall: RequestCall<MJBaseHttpResult<XitieSampleListBean>> = RequestCall<MJBaseHttpResult<XitieSampleListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取试请音乐列表
     */
    fun fetchMusicList(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<XitieMusicListBean>>) {
        // The invitation music list uses "getMusicList", separate from the MV list key.
        val call: Call<MJBaseHttpResult<XitieMusicListBean>> = retrofitService.getMusicList(map)
        callMap!!.put("getMusicList", call)
        val requestCall: RequestCall<MJBaseHttpResult<XitieMusicListBean>> = RequestCall<MJBaseHttpResult<XitieMusicListBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取我的出席列表
     */
    fun fetchMyAttend(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<MyAttendBean>>) {
        // The attendance list is requested through getAppointmentList with the caller's map.
        val call: Call<MJBaseHttpResult<MyAttendBean>> = retrofitService.getAppointmentList(map)
        callMap!!.put("getMyAttend", call)
        val requestCall: RequestCall<MJBaseHttpResult<MyAttendBean>> = RequestCall<MJBaseHttpResult<MyAttendBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取祝福列表
     */
    fun fetchMyBless(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<MyBlessBean>>) {
        // The blessing list is requested through getWishList under the key "getMyBless".
        val call: Call<MJBaseHttpResult<MyBlessBean>> = retrofitService.getWishList(map)
        callMap!!.put("getMyBless", call)
        val requestCall: RequestCall<MJBaseHttpResult<MyBlessBean>> = RequestCall<MJBaseHttpResult<MyBlessBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取礼物列表
     */
    fun fetchMyGift(map: ArrayMap<String, Any>, callback: HttpCallback<MJBaseHttpResult<MyGiftBean>>) {
        // The gift list parameters come from the caller's map.
        val call: Call<MJBaseHttpResult<MyGiftBean>> = retrofitService.getGiftList(map)
        callMap!!.put("getMyGift", call)
        val requestCall: RequestCall<MJBaseHttpResult<MyGiftBean>> = RequestCall<MJBaseHttpResult<MyGiftBean>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取样本首页
     */
    fun fetchSampleHomepage( callback: HttpCallback<MJBaseHttpResult<XitieSamplaHomeEntity>>) {
        // This request takes no parameters; each call still creates a new Call, which replaces the
        // previous one under "getSampleHomepage".
        val call: Call<MJBaseHttpResult<XitieSamplaHomeEntity>> = retrofitService.getSampleHomepage()
        callMap!!.put("getSampleHomepage", call)
        val requestCall: RequestCall<MJBaseHttpResult<XitieSamplaHomeEntity>> = RequestCall<MJBaseHttpResult<XitieSamplaHomeEntity>>(mContext, call)
        requestCall.enqueue(callback)
    }

    /**
     * 获取图片上传的临时token
     */
    fun getUploadToken(type: String, callback: HttpCallback<MJBaseHttpResult<XitieUploadTokenBean>>) {
        // type is passed through to select the kind of temporary upload token, and it does not
        // affect the map key.
        val call: Call<MJBaseHttpResult<XitieUploadTokenBean>> = retrofitService.getUploadToken(type)
        callMap!!.put("getUploadToken", call)
        val requestCall: RequestCall<MJBaseHttpResult<XitieUploadTokenBean>> = RequestCall<MJBaseHttpResult<XitieUploadTokenBean>>(mContext, call)
        requestCall.enqueue(callback)
    }
}
