/*
 * Plays one video whose address comes from the "videoUrl" intent extra. initData loads the extras
 * first and then configures and starts the player. The lifecycle callbacks pause a playing video
 * in onPause and restart a paused one in onResume. They release the shared player through
 * NiceVideoPlayerManager in both onStop and onDestroy. Back presses go to that manager first.
 */
package com.velvaria.ui.weddinginvitation.activity

import com.velvaria.R
import com.velvaria.ui.BaseActivity
import com.mijwed.videoplayer.AutoVideoPlayerController2
import com.mijwed.videoplayer.NiceVideoPlayerManager

class MVVideoPreviewActivity : BaseActivity() {
    // Views of the layout, looked up once on first use.
    private val videoPlayer: com.mijwed.videoplayer.NiceVideoPlayer by lazy { findViewById<com.mijwed.videoplayer.NiceVideoPlayer>(R.id.videoPlayer) }
    private var context: MVVideoPreviewActivity? = null
    /**
     * getString replaces this empty default in loadIntentExtras and returns null when the key is
     * absent, so setUp may receive null.
     */
    private var videoUrl: String? = ""
    private var coverUrl: String? = "" // 可用于视频封面展示
    override fun initLayout(): Int {
        return R.layout.mv_video_preview_activity
    }

    override fun initView() {
        context = this;
    }

    private fun setupVideoPlayer() {
        videoPlayer.setPlayerType(111)
        videoPlayer.setUp(videoUrl, null);
        val controller =
            AutoVideoPlayerController2(context);
        videoPlayer.setController2(controller);
        videoPlayer.start()
    }

    private fun loadIntentExtras() {
        if (intent != null && intent.extras != null) {
            val mData = intent.extras
            mData?.let {
                videoUrl = it.getString("videoUrl")//视频播放地址
                coverUrl = it.getString("coverUrl")//视频封面地址
            }

        }
    }

    override fun initData() {
        // The order matters: setupVideoPlayer passes videoUrl to setUp and starts at once, so the
        // extras must already be read.
        loadIntentExtras()
        setupVideoPlayer()
    }

    private fun releasePlayer() {
        // 释放
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
    }

    override fun onBackPressed() {
        // 播放器已处理返回键（如退出全屏）时不关闭Activity
        if (NiceVideoPlayerManager.instance().onBackPressd()) return
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // 应用返回后台或退出activity后一定要释放
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // onPause acts only on a playing video and onResume only on a paused one, so a video that
        // was stopped or released is not restarted.
        if (videoPlayer.isPlaying) {
            videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayer.isPaused) {
            videoPlayer.restart()
        }
    }
}
