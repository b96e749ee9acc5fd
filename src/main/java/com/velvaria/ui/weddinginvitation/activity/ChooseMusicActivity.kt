/*
 * initView reads the extras and adds the music list fragment, which reports each pick through
 * onMusicSelected. save sends the pick with updateMusic, optionally follows it with
 * composeMusicChange, and every successful path ends in done(). The loading dialog is shown once
 * in save and dismissed on each path that leaves a request.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.velvaria.R
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitieMusicBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.editorinvitations.service.MusicService
import com.velvaria.ui.weddinginvitation.fragment.InvitationMusicListAllFragment
import com.velvaria.ui.weddinginvitation.listener.MusicSelectCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import app.core.util.StringUtils
import app.http.HttpCallback
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.LoadingDialogHelper
import app.util.VerifyCodeTimer

/**
 * 选择音乐：the music lists for the invitation "instId" (current track "musicId", "music_from").
 * Saving sets the chosen track, keeps the returned invitation and tells the edit screen (1011);
 * with "needMakeMP4" the video is then composed again with the new music.
 */
class ChooseMusicActivity : BaseNewActivity(), MusicSelectCallback {
    /**
     * These fields default to empty strings and false when the extras are missing.
     */
    private var musicId = ""
    private var instId = ""
    private var musicFrom = ""
    private var needMakeMP4 = false
    /**
     * Null until the list reports a pick, and the latest pick wins. save refuses to run while this
     * is null.
     */
    private var selectedMusic: XitieMusicBean? = null

    override fun initLayout(): Int {
        return R.layout.invitation_choose_music_activity
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            musicId = extras.getString("musicId") ?: ""
            instId = extras.getString("instId") ?: ""
            musicFrom = extras.getString("music_from") ?: ""
            needMakeMP4 = extras.getBoolean("needMakeMP4", false)
        }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener { save() }
        // After recreation the fragment manager restores the existing list, so adding another
        // would stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.fl_music_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_music_container, InvitationMusicListAllFragment.newInstance(0, musicId, instId, musicFrom))
                .commit()
        }
    }

    override fun initData() {
    }

    /**
     * musicType is not used here; only the bean is kept.
     */
    override fun onMusicSelected(musicsBean: XitieMusicBean, musicType: Int) {
        selectedMusic = musicsBean
    }

    private fun save() {
        val music = selectedMusic
        // A bean with an empty id counts as no choice.
        if (music == null || StringUtils.isEmpty(music.id)) {
            VerifyCodeTimer.showToast(getString(R.string.invweb_choose_music_none), 1)
            return
        }
        // Returns with no toast and no dialog when the invitation id is empty.
        if (StringUtils.isEmpty(instId)) return
        // When needMakeMP4 is set, this dialog stays up across both requests and is dismissed at
        // the end of composeVideo.
        LoadingDialogHelper.getInstance().show(this, "")
        InvitationModel.getInstance(this).updateMusic(instId, music.id, object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<SingleXitieBean>, url: String?) {
                if (result.error != 0) {
                    LoadingDialogHelper.getInstance().dismiss()
                    showSaveFailed(result.message)
                    return
                }
                // The change is announced before composing, so the edit screen reloads with the
                // new music even if composing fails afterwards.
                announceXitieChange(1011, result.data?.xitie)
                if (needMakeMP4) {
                    composeVideo(music.id)
                } else {
                    LoadingDialogHelper.getInstance().dismiss()
                    done()
                }
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                showSaveFailed(errorMsg)
            }
        })
    }

    /**
     * Each outcome calls done(), so the screen closes with RESULT_OK even when composing fails,
     * because the music itself is already saved. A server error is shown only when its message is
     * non-empty.
     */
    private fun composeVideo(newMusicId: String) {
        InvitationModel.getInstance(this).composeMusicChange(instId, newMusicId, object : HttpCallback<MJBaseHttpResult<String>>() {
            override fun onSuccess(result: MJBaseHttpResult<String>, url: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                if (result.error != 0 && StringUtils.isNotEmpty(result.message)) {
                    VerifyCodeTimer.showToast(result.message, 1)
                }
                done()
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                if (StringUtils.isNotEmpty(errorMsg)) VerifyCodeTimer.showToast(errorMsg, 1)
                done()
            }
        })
    }

    /**
     * Returns RESULT_OK without any data Intent.
     */
    private fun done() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Stops a track the lists were playing as a preview.
        MusicService.sendCommand(this, 3, "", true)
        super.onDestroy()
    }
}
