/*
 * Shows a payment-success prompt whose texts and button target depend on the boolean "isMv" intent
 * extra. initView reads the flag once. The button's click listener captures that flag and calls
 * either JumpRouter.openMVHome or JumpRouter.openHomeTab with the "付款成功" label, then finishes the
 * activity.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.util.JumpRouter
import com.velvaria.R
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView

/**
 * 支付成功后的提示页面
 */
class InvitationWXPaySucceedActivity : BaseActivity() {
    private var mContext: InvitationWXPaySucceedActivity? = null

    override fun initLayout(): Int {
        return R.layout.invitation_pay_succeed_activity
    }

    override fun initView() {
        setRightSlipdingClose()
        // The click listener below passes this field to JumpRouter, so it is only non-null after
        // initView has run.
        mContext = this;

        // A missing "isMv" extra defaults to false, which selects the invitation texts and the
        // home-tab route.
        var mData = intent.getBooleanExtra("isMv", false)
        if (mData) {
            findViewById<TextView>(R.id.tvTip1).setText("您的MV正在生成中")
            findViewById<TextView>(R.id.tvTip2).setText("稍后请在“我的MV”列表查看和分享。")
            findViewById<Button>(R.id.goXitieHome).setText("前往我的MV列表")
        } else {
            findViewById<TextView>(R.id.tvTip1).setText("您的请帖正在生成中")
            findViewById<TextView>(R.id.tvTip2).setText("稍后请在“我的请帖”列表查看和分享。")
            findViewById<Button>(R.id.goXitieHome).setText("前往我的请帖列表")
        }
        findViewById<InvitationTitleView>(R.id.titleBar).setTitle("温馨提示")
        findViewById<InvitationTitleView>(R.id.titleBar).setLeftVisibility(View.GONE)
        findViewById<Button>(R.id.goXitieHome).setOnClickListener {
            if (mData) {
                JumpRouter.openMVHome(mContext, "付款成功",0)
                // Both branches finish after the jump, so this prompt leaves the back stack
                // whichever list is opened.
                finish()
            }else{
                JumpRouter.openHomeTab(mContext, false, "付款成功")
                finish()
            }


        }
    }

    override fun initData() {
    }
}
