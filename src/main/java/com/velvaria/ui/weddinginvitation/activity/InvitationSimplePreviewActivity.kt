/*
 * Shows a web page for an invitation template inside a WebView, under a bottom bar chosen by the
 * launch extras, and turns taps on that bar into navigation. initView reads the extras, shows
 * either the use bar (rlUse) or the share bar (llshare), builds the page URL with addParam and
 * loads it through setWebView. It then registers the close broadcast and wires the click listener.
 * The page reports its current page through the "webtonative" bridge into nowSelectPageNum, which
 * txtEdit returns as the activity result. onPause and onResume stop and restart page music by
 * script, and onDestroy unregisters the receiver, dismisses the progress dialog and tears the
 * WebView down.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvaria.R
import com.velvaria.entity.ShareBean
import com.velvaria.entity.invitation.XitieShareBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.FileManagement
import com.velvaria.utils.UserUtils

class InvitationSimplePreviewActivity : BaseNewActivity() {
    /**
     * 0 shows the use bar with the create button; any other value shows the share bar instead.
     */
    private var type = 0
    private var instId: String? = null
    private var mContext: InvitationSimplePreviewActivity? = null
    private var url: String? = ""
    /**
     * Set only when onPause finds the WebView; onResume restarts music only while it is true, so
     * the first onResume after launch does nothing to the page.
     */
    private var isOnPause = false
    private var tempId: String? = ""
    private var shareBean: XitieShareBean? = null
    private var progressDialog: Dialog? = null
    private var isVip = 0
    /**
     * -1 means no page was chosen, and addParam then adds no pages parameter.
     */
    private var choosePageNum = -1
    /**
     * Stays empty until the page calls azGetThisPageFn; txtEdit does nothing while it is empty.
     */
    private var nowSelectPageNum = ""

    private var vipUrl = ""

    private var helpLink = ""
    private var helpShare: ShareBean? = null
    private var needHelp = 0

    override fun initLayout(): Int {
        return R.layout.invitation_preview_web
    }

    override fun initView() {
        mContext = this@InvitationSimplePreviewActivity
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // The page URL comes only from the "connet" extra, and initView asserts it is
                // non-null when it loads the page.
                url = bundle.getString("connet")
                tempId = bundle.getString("tempId")
                type = bundle.getInt("type", 0)
                instId = bundle.getString("instId", "")
                choosePageNum = bundle.getInt("choosePageNum", -1)
                isVip = bundle.getInt("vip", 0)
                // Read only when present, so a missing extra leaves shareBean null and the share
                // button then does nothing.
                if (bundle.getSerializable("shareBean") != null)
                    shareBean =
                        bundle.getSerializable("shareBean") as XitieShareBean
                if (bundle.getString("vipUrl") != null)
                    // Left as "" when absent; the VIP dialog button then only closes the dialog.
                    vipUrl = bundle.getString("vipUrl")
                needHelp = bundle.getInt("needHelp", 0) //需要好友助力
                helpLink = bundle.getString("helpLink", "")
                if (bundle.getSerializable("helpShare") != null) {
                    helpShare =
                        bundle.getSerializable("helpShare") as ShareBean
                }
            }
        }

        if (type == 0) {
            var rlUse = findViewById<RelativeLayout>(R.id.rlUse)
            rlUse.visibility = View.VISIBLE
            var llshare = findViewById<RelativeLayout>(R.id.llshare)
            llshare.visibility = View.GONE
            // The relabel applies only in use mode, because only that bar holds the create button.
            if (needHelp == 1) { //1 需要助力，0 不需要助力
                findViewById<TextView>(R.id.preview_create).text = "邀请好友助力解锁"
            }
        } else {
            var rlUse = findViewById<RelativeLayout>(R.id.rlUse)
            rlUse.visibility = View.GONE
            var llshare = findViewById<RelativeLayout>(R.id.llshare)
            llshare.visibility = View.VISIBLE
        }

        // Must run after the extras are read, since addParam depends on choosePageNum.
        setWebView(addParam(url!!))
        InitReceiverMsg()
        initListener()
    }

    override fun initData() {
    }

    private fun initListener() {
        findViewById<TextView>(R.id.img_back).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.txtEdit).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.txtTop).setOnClickListener(onClickListener)
        findViewById<Button>(R.id.preview_share).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.preview_create).setOnClickListener(onClickListener)
    }

    /**
     * 地址添加公共参数
     */
    private fun addParam(url: String): String {
        var urlP = StringBuilder()
        urlP.append(url)
        if (!url.contains("?")) {
            urlP.append("?")
        } else {
            urlP.append("&")
        }
        // Pages is added only when the URL has none and the caller set a page. -1 means no page,
        // and a missing "choosePageNum" extra also reads as -1.
        if (!url.contains("pages=") && -1 != choosePageNum) {
            urlP.append("pages=" + choosePageNum)
        }
        if (!url.contains("&uid=")) {
            urlP.append("&uid=")
            urlP.append("" + UserUtils.getUserId())
        }
        if (!url.contains("&city_id=")) {
            urlP.append("&city_id=")
            urlP.append("" + UserUtils.getCityId())
        }
        // Added on every call with no check, unlike the parameters above.
        urlP.append("&from_type=app")

        return urlP.toString()
    }

    private fun showDialog() {
        // Reached only when the template is VIP-only and the stored user is not a VIP.
        var dialog = Dialog(this@InvitationSimplePreviewActivity, R.style.NobackDialog)
        dialog.setContentView(R.layout.common_ist_vip_dialog)
        (dialog.findViewById<View>(R.id.ivClose) as ImageView).setOnClickListener { dialog.dismiss() }
        (dialog.findViewById<View>(R.id.btnVip) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                //跳转开通VIP页面
                if (CheckUtils.isNotEmpty(vipUrl)) {
                    ActivityRouter.openWebPage(
                        this@InvitationSimplePreviewActivity,
                        vipUrl,
                        "",
                        null
                    )
                }
            }
        })
        dialog.show()
    }

    inner class WebToNativeJavascriptInterface {
        @JavascriptInterface
        fun azGetThisPageFn(nowPage: String) {
            // Called by the page on the WebView bridge thread, not the main thread; the click
            // handler later reads the value on the main thread.
            nowSelectPageNum = nowPage
        }

        fun goToPageByIndex(index: String) {
            var web = findViewById<WebView>(R.id.webview)
            // The index goes into the script without quotes, so it has to be a valid script
            // expression such as a number.
            web.loadUrl("javascript:goToPageByIndex($index)")
        }

        fun backToTop() {
            var web = findViewById<WebView>(R.id.webview)
            web.loadUrl("javascript:backToTop()")
        }
    }

    /**
     * Guards the unregister in onDestroy so it happens at most once.
     */
    private var isReceiver = true
    var receiverMSG: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with this action from anywhere in the app closes the preview.
            if (intent.action == "com.velvaria.ui.editorinvitations.activity.WeddingInvitationPreviewActivity") {
                finish()
            }
        }
    }

    private fun InitReceiverMsg() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.velvaria.ui.editorinvitations.activity.WeddingInvitationPreviewActivity")
        // Registered in initView and paired with the unregister in onDestroy.
        registerReceiver(receiverMSG, intentFilter)
        isReceiver = true
    }

    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.img_back -> finish()
                R.id.txtTop -> {
                    // A fresh bridge object is made only to reuse backToTop, which looks up the
                    // WebView by id itself.
                    var web = WebToNativeJavascriptInterface()
                    web.backToTop()
                }
                R.id.preview_share -> {
                    if (shareBean != null) {
                        val bundle = Bundle()
                        bundle.putSerializable("shareBean", shareBean)
                        bundle.putString("instId", instId)
                        openActivity(InvitationShareActivity::class.java, bundle)
                    }
                }
                R.id.preview_create -> {
                    //是VIP专属并且当前用户不是VIP
                    if (isVip == 1 && "0" == FileManagement.getUserData().vip) {
                        showDialog()
                    } else if (needHelp == 1) { //需要好友助力
                        ActivityRouter.openWebPage(
                            mContext,
                            helpLink,
                            "模板解锁",
                            helpShare
                        )
                    } else {
                        // The default path opens the user-info editor in create mode for this
                        // template.
                        val bundle = Bundle()
                        bundle.putString("tempId", tempId)
                        bundle.putBoolean("isCreate", true)
                        openActivity(
                            WeddingInvitationUserInfoActivity::class.java,
                            bundle
                        )
                    }
                }

                R.id.txtEdit -> {
                    // Returns the page the script last reported, as a String extra under
                    // "choosePageNum", even though this activity reads that key as an Int on
                    // launch.
                    if (nowSelectPageNum.length > 0) {
                        val intentnew = Intent()
                        intentnew.putExtra("choosePageNum", nowSelectPageNum)
                        setResult(RESULT_OK, intentnew)
                        finish()
                    }
                }
            }
        }

    }

    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    private fun setWebView(url: String) {
        var webview = findViewById<WebView>(R.id.webview)
        val ws = webview.settings
        // JavaScript must be on for the bridge and for the javascript: calls used for music,
        // paging and backToTop.
        ws.javaScriptEnabled = true
        ws.allowFileAccess = true
        ws.builtInZoomControls = true
        ws.setSupportZoom(true)
        ws.displayZoomControls = false
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page audio start without a tap, which playMusicFn in onResume relies on; the
            // setting exists only from API 17.
            ws.mediaPlaybackRequiresUserGesture = false
        }
        if (Build.VERSION.SDK_INT >= 21) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        val webView = findViewById<WebView>(R.id.webview)
        webView?.run {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            addJavascriptInterface(WebToNativeJavascriptInterface(), "webtonative")
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The dialog is dismissed once the load reaches 100; later javascript: loads
                    // never show it again.
                    if (newProgress >= 100 && progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }
            }
            // An empty WebViewClient keeps links that the page follows inside this WebView rather
            // than handing them to an outside browser.
            webViewClient = object : WebViewClient() {}
            // Shown before loadUrl so the progress callback has a dialog to dismiss.
            showProgress()
            loadUrl(url)
        }
    }

    /**
     * 显示进度对话框
     */
    private fun showProgress() {
        // Created once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = Dialog(this, R.style.NobackDialog)
            progressDialog!!.setContentView(R.layout.common_ist_progress_loading_dialog)
        }
        // Not shown while the activity is finishing or while the dialog is already up.
        if (!isFinishing && progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (isOnPause) {
                var webView = findViewById<WebView>(R.id.webview)
                if (webView != null) {
                    webView.onResume()
                    webView.loadUrl("javascript:playMusicFn()")
                }
                isOnPause = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onPause() {
        try {
            var webview = findViewById<WebView>(R.id.webview)
            if (webview != null) {
                // Music is stopped before super.onPause runs.
                webview.loadUrl("javascript:stopMusicFn()")
                isOnPause = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // Any exception here is only printed, so the teardown below still runs.
            if (receiverMSG != null && isReceiver) unregisterReceiver(receiverMSG)
            isReceiver = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        val webview = findViewById<WebView>(R.id.webview)
        if (webview != null) {
            dealJavascriptLeak()
            // The WebView is removed from its parent before it is destroyed; the cast assumes the
            // parent is a ViewGroup.
            val parent = webview.parent as ViewGroup
            parent.removeView(webview)
            webview.clearCache(true)
            webview.clearHistory()
            webview.destroy()
        }
        super.onDestroy()
    }

    /**
     * Removes these three named interfaces from the WebView before onDestroy destroys it; it does
     * nothing if the view is not found.
     */
    @TargetApi(11)
    private fun dealJavascriptLeak() {
        val webview = findViewById<WebView>(R.id.webview)
        if (webview != null) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_")
            webview.removeJavascriptInterface("accessibility")
            webview.removeJavascriptInterface("accessibilityTraversal")
        }
    }
}
