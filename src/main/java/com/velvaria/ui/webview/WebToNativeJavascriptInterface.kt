/*
 * Turns JavaScript calls from an H5 page into native actions for the host Activity and its
 * WebView: switching tabs, opening screens, sharing, copying text and reloading. The methods
 * marked @JavascriptInterface become callable from page script once this object is registered on a
 * WebView. Those calls arrive on a background bridge thread, so every access to the WebView, and
 * each broadcast-then-finish step, is posted with runOnUiThread. Share data can be stored with
 * setShareParam. The no-argument shareForJS reads that stored bean. The two-argument shareForJS
 * parses its own bean from JSON and writes it into the stored ShareSDKState and ShareHelper.
 */
package com.velvaria.ui.webview

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util.JumpRouter
import app.util.ShareHelper
import app.core.util.StringUtils
import app.util.UserManager
import app.util.VerifyCodeTimer
import com.velvaria.utils.json.JsonParser
import com.velvaria.app.GaudetenetApplication
import com.velvaria.entity.PersonalDataEntity
import com.velvaria.entity.ShareBean
import com.velvaria.entity.ShareSDKState
import com.velvaria.entity.im.JsForIM
import com.velvaria.entity.shence.ShenceSharePage
import com.velvaria.ui.weddinghotels.HotelDetailActivity
import com.velvaria.ui.homepage.activity.HotelListActivity
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity
import com.velvaria.ui.personalcenter.ucenter.PersonalAddressActivity
import com.velvaria.ui.personalcenter.ucenter.PersonalData
import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity
import com.velvaria.ui.weddingplanner.MarryTaskActivity

/**
 * 此类中的通常为针对H5的javascrip函数
 */
open class WebToNativeJavascriptInterface {
    /**
     * The host activity serves as the Intent context, the UI-thread poster and the target of
     * finish(). Most entry points check it for null and skip their work when it is missing.
     */
    private var mContext: Activity? = null
    /**
     * Only read on the UI thread, to take its title as a source tag and to reload it.
     */
    private var mWebView: WebView? = null

    // 分享组件
    private var sds: ShareSDKState? = null
    private var customerShare: ShareHelper? = null

    /**
     * Only showShare reads this field. While it is null, the no-argument shareForJS does nothing.
     */
    private var mShareBean: ShareBean? = null

    // 设置分享参数
    fun setShareParam(mShareBean: ShareBean?, sds: ShareSDKState?, customerShare: ShareHelper?): WebToNativeJavascriptInterface {
        // All three values are stored as given, nulls included. The method returns this so it can
        // be chained onto the constructor.
        this.sds = sds
        this.customerShare = customerShare
        this.mShareBean = mShareBean
        return this
    }

    /**
     * Both arguments may be null. Methods that need them then skip the work or pass the null on.
     */
    constructor(mContext: Activity?, mWebView: WebView?) {
        this.mContext = mContext
        this.mWebView = mWebView
    }

    /***************** 逻辑方法 */
    @JavascriptInterface
    fun toDirectPage() {
        // The broadcast and the finish() call run together on the UI thread. The action string and
        // the index/currentItem extras (1 and -1 here) are read by whatever receiver registers
        // that action.
        if (mContext != null) {
            mContext!!.runOnUiThread(object : Runnable {
                override fun run() {
                    val i = Intent("com.velvaria.ui.homepage.HomePageFragmentActivity")
                    i.putExtra("index", 1)
                    i.putExtra("currentItem", -1)
                    GaudetenetApplication.getApplication().sendBroadcast(i)
                    mContext?.finish()
                }
            })
        }

    }

    /**
     * Follows the pattern of toDirectPage with index 2 and currentItem 0. toLiveShowQuestion below
     * differs only in using currentItem 1.
     */
    @JavascriptInterface
    fun toLiveShowNew() {
        if (mContext != null) {
            mContext!!.runOnUiThread(object : Runnable {
                override fun run() {
                    val i = Intent("com.velvaria.ui.homepage.HomePageFragmentActivity")
                    i.putExtra("index", 2)
                    i.putExtra("currentItem", 0)
                    GaudetenetApplication.getApplication().sendBroadcast(i)
                    mContext?.finish()
                }
            })
        }
    }

    /**
     * 跳转到首页问题tab
     */
    @JavascriptInterface
    fun toLiveShowQuestion() {
        if (mContext != null) {
            mContext!!.runOnUiThread(object : Runnable {
                override fun run() {
                    val i = Intent("com.velvaria.ui.homepage.HomePageFragmentActivity")
                    i.putExtra("index", 2)
                    i.putExtra("currentItem", 1)
                    GaudetenetApplication.getApplication().sendBroadcast(i)
                    mContext?.finish()
                }
            })
        }
    }

    @JavascriptInterface
    fun toPulishNote() {
        // The publish screen opens only when checkLogin() returns true. Otherwise the call does
        // nothing.
        if (StringUtils.checkLogin()) {
            JumpRouter.openLiveShowSendMessage(mContext, "", "", "", "0", "", "", "H5-JS调用")
        }
    }

    @JavascriptInterface
    fun updateAddress(isCheckAddress: Boolean, msg: String) {

        // When the flag is false, the address editor opens with no extras. When it is true, msg is
        // parsed as a PersonalUser, and its delivery address, mobile and real name are passed
        // under the keys address, phone and name.
        if (!isCheckAddress) {
            // 跳转地址编辑
            openActivity(PersonalAddressActivity::class.java)
        } else {
            // 编辑是否有需要编辑或者选取的地址
            val extras = Bundle()
            // If msg is empty or does not parse to a user, extras stays empty and the screen opens
            // without prefilled values.
            if (StringUtils.isNotEmpty(msg)) {
                // 找有无默认参数存在
                val pUser = JsonParser.getInstance().fromJson<PersonalDataEntity.PersonalUser>(msg, PersonalDataEntity.PersonalUser::class.java)
                if (StringUtils.isNotEmpty(pUser)) {
                    extras.putString("address", StringUtils.nullToEmpty(pUser!!.deliver_address))
                    extras.putString("phone", StringUtils.nullToEmpty(pUser!!.deliver_mobile))
                    extras.putString("name", StringUtils.nullToEmpty(pUser!!.deliver_realname))
                }
            }
            openActivity(PersonalAddressActivity::class.java, extras)// 如果无信息添加，则交由编辑
        }
    }

    @JavascriptInterface
    fun goFliesSetNew() {
        openActivity(CyreRaActivity::class.java)
    }

    @JavascriptInterface
    fun goMyFliesNew() {
        openActivity(PersonalData::class.java)
    }

    @JavascriptInterface
    fun shareForJS() {
        showShare()
    }

    @JavascriptInterface
    fun goToolTaskNew() {
        openActivity(MarryTaskActivity::class.java)
    }

    @JavascriptInterface
    fun goZhiboGambitNew() {
        JumpRouter.openLiveShowTopicList(mContext, "h5-JS调用")
    }

    @JavascriptInterface
    fun goLogin() {
        JumpRouter.restartWelcome()
    }

    // 复制文本
    @JavascriptInterface
    fun copyToClipBoard(copyStr: String) {
        // Replaces the clipboard contents with copyStr, then shows the success toast.
        val clipboard = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = copyStr
        VerifyCodeTimer.showToast("复制成功", 1)
    }

    @JavascriptInterface
    fun goStoryList() {
        JumpRouter.openDirectStory(mContext)
    }

    @JavascriptInterface
    fun toShopPage(shopId: String) {
        JumpRouter.openShopHome(mContext, shopId)
    }

    @JavascriptInterface
    fun toHotelPage(hotelId: String) {
        // The hotel id is added on the bridge thread. positionFrom is added on the UI thread
        // because the WebView title is read there. With a null WebView, the tag becomes "H5-null".
        val extras = Bundle()
        extras.putString("hotel_id", hotelId)
        mContext?.runOnUiThread {
            extras.putString("positionFrom", "H5-" + mWebView?.title)
            openActivity(HotelDetailActivity::class.java, extras)
        }
    }

    // 根据类型跳转, shop|hotel
    @JavascriptInterface
    fun toShopOrHotelPage(type: String, id: String) {
        // The match is exact and case-sensitive. Any type other than "shop" or "hotel" is ignored.
        if ("shop" == type) {
            toShopPage(id)
        } else if ("hotel" == type) {
            toHotelPage(id)
        }
    }

    @JavascriptInterface
    fun toTaoCanDetail(shopId: String, productId: String) {
        // JumpRouter receives productId before shopId, which is the reverse of this method's
        // parameter order.
        JumpRouter.openShopTaoCanDetail(mContext, productId, shopId)
    }

    @JavascriptInterface
    fun goHotelNew() {
        // Reads the WebView title on the UI thread, as toHotelPage does, but passes no id.
        val bundle = Bundle()
        mContext?.runOnUiThread {
            bundle.putString("positionFrom", "H5-" + mWebView?.title)
            openActivity(HotelListActivity::class.java, bundle)
        }
    }

    @JavascriptInterface
    fun toDirectProductDetail(productId: String) {
        JumpRouter.openDirectProductDetail(mContext, productId, "h5-JS调用")
    }

    @JavascriptInterface
    fun toCaseDetail(caseID: String) {
        JumpRouter.openDirectCaseDetails(mContext, caseID, "h5-JS调用")
    }

    @JavascriptInterface
    fun goProductHomeNew() {
        JumpRouter.openDirectProductList(mContext, "h5-JS调用")
    }

    @JavascriptInterface
    fun goCaseHomeNew() {
        JumpRouter.openDirectCaseList(mContext, "h5-JS调用")
    }

    @JavascriptInterface
    fun goReload() {
        // reload() is posted to the UI thread. A null activity or WebView makes the call a no-op.
        if (mContext != null) {
            mContext!!.runOnUiThread(object : Runnable {
                override fun run() {
                    if (null != mWebView) {
                        mWebView!!.reload()
                    }
                }
            })
        }
    }

    @JavascriptInterface
    open fun goLiveShowDetails(type: String, zhiBoID: String) {
        // A blank type does nothing. "0" opens LiveShowDetailsActivity and any other value opens
        // the wed-team variant, both with zhibo_id set. The activity is started directly, without
        // runOnUiThread.
        if (mContext != null && StringUtils.isNotBlank(type)) {
            val intent = Intent()
            intent.putExtra("zhibo_id", zhiBoID)
            if ("0" != type) {
                intent.setClass(mContext!!, LiveShowDetailsToWedTeamActivity::class.java)
            } else {
                intent.setClass(mContext!!, LiveShowDetailsActivity::class.java)
            }
            mContext!!.startActivity(intent)
        }
    }

    @JavascriptInterface
    open fun goLiveShowMain() {
        // Only finishes the host activity and sends no broadcast. The method is open, so
        // subclasses may replace this behaviour.
        if (mContext != null) {
            mContext!!.finish()
        }
    }

    // 跳转到nim咨询
    @JavascriptInterface
    fun goNimConsult(msg: String) {
        // The call returns early for an empty msg, a parse result of null or a missing activity.
        // Otherwise both visit id/type pairs are passed on to startVisitChat.
        if (StringUtils.isEmpty(msg)) {
            return
        }
        val entity = JsonParser.getInstance().fromJson<JsForIM>(msg, JsForIM::class.java)
        if (null == entity || mContext == null) {
            return
        }
        JumpRouter.startVisitChat(mContext, entity.visit_id, entity.visit_id2, entity.visit_type, entity.visit_type2)
    }

    // ***************** 分享显示 */
    private fun showShare() {
        // A fresh ShareSDKState is built from the stored bean on every call; the stored sds is not
        // used. Title, image, link, content, wx_id and wx_path are copied, and the share is opened
        // with an H5 page tag.
        val ssss = ShareSDKState()
        if (null != mShareBean) {
            ssss.title = mShareBean!!.share_title
            ssss.setImageurl(mShareBean!!.share_photo)
            ssss.setUrl(mShareBean!!.share_link)
            ssss.setContent(mShareBean!!.share_content)
            ssss.wx_id = mShareBean!!.wx_id
            ssss.wx_path = mShareBean!!.wx_path
            val shencePage = ShenceSharePage()
            shencePage.setShare_type("H5-JS调用")
            UserManager.openShare(mContext, mShareBean!!.share_link, "H5详情-分享", ssss, shencePage)
        }
    }

    @JavascriptInterface
    fun shareForJS(json: String, shareType: String) {

        // 首先转换成json，不知道是否成功，需要捕获异常
        var mShareBean: ShareBean? = null
        // Parse exceptions are caught and treated as no bean, so malformed JSON from the page ends
        // the call quietly.
        try {
            mShareBean = JsonParser.getInstance().fromJson<ShareBean>(json, ShareBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            mShareBean = null
        }

        if (null == mShareBean) {
            return
        }

        // This local bean shadows the field, and the field set by setShareParam keeps its value.
        // Image, title and content are written into the stored sds only when sds exists.
        if (sds != null) {
            sds!!.setImageurl(mShareBean!!.share_photo)
        }
        if (sds != null) {
            sds!!.setTitle(mShareBean!!.share_title)
        }
        if (sds != null) {
            sds!!.setContent(mShareBean!!.share_content)
        }
        // 跳转的url
        if (customerShare != null) {
            // The link, the possibly null sds and the platform type from the page are set on
            // customerShare first. shareLink() is called last, after all three are in place.
            customerShare!!.setShareUrl(mShareBean!!.share_link)
        }
        if (customerShare != null) {
            customerShare!!.setShareSdkState(sds)
        }
        // 设置来自js的平台类型
        if (customerShare != null) {
            customerShare!!.setPlatformType(shareType)
        }
        if (customerShare != null) {
            customerShare!!.shareLink()
        }
    }

    // ********* 与h5交互 ********
    fun openActivity(pClass: Class<*>, bundle: Bundle?) {
        // When mContext is null, nothing is started. A non-null bundle has its extras copied onto
        // the intent.
        if (mContext != null) {
            val intent = Intent(mContext, pClass)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            mContext!!.startActivity(intent)
        }
    }

    fun openActivity(pClass: Class<*>) {
        openActivity(pClass, null)
    }
}
