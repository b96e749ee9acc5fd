/*
 * Plays a looping video from the "videoUrl" extra over a cover image, and hides the cover once the
 * video is ready. When "mp4WithMusic" is false, the video's own sound is muted and a separate
 * looping MediaPlayer for "musicUrl" is prepared in the background. Whichever of the video and the
 * music becomes ready last starts the music, so the two begin together. onResume and onPause
 * resume and pause both, and onDestroy stops the video and releases the music player.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.velvaria.R
import com.velvaria.ui.BaseNewActivity
import app.core.util.StringUtils

/**
 * 视频模板预览：plays the template video ("videoUrl") over its cover ("coverUrl"). When the video has
 * no music of its own ("mp4WithMusic" false) the video is muted and "musicUrl" plays along.
 */
class InvitationVideoMp4PreviewActivity : BaseNewActivity() {
    private var videoUrl = ""
    private var musicUrl = ""
    private var coverUrl = ""
    private var mp4WithMusic = false
    private var musicPlayer: MediaPlayer? = null
    /**
     * Set only by the music player's prepared callback. startMusic and onPause check it because
     * start or pause on a MediaPlayer that is not yet prepared is an illegal state.
     */
    private var musicPrepared = false

    override fun initLayout(): Int {
        return R.layout.invitation_video_mp4_preview_activity
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            videoUrl = extras.getString("videoUrl") ?: ""
            musicUrl = extras.getString("musicUrl") ?: ""
            coverUrl = extras.getString("coverUrl") ?: ""
            mp4WithMusic = extras.getBoolean("mp4WithMusic", false)
        }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        val cover = findViewById<ImageView>(R.id.iv_cover)
        if (StringUtils.isNotEmpty(coverUrl)) {
            Glide.with(this).load(coverUrl).into(cover)
        }
        // With no video nothing plays: the cover stays, no music player is created, and onResume
        // starts nothing.
        if (StringUtils.isEmpty(videoUrl)) return
        val videoView = findViewById<VideoView>(R.id.video_view)
        // Runs once the video can play. The volume is zeroed only when the music comes from
        // musicUrl. If that music is not prepared yet, startMusic does nothing here and the
        // music's own prepared callback starts it later.
        videoView.setOnPreparedListener { mp ->
            mp.isLooping = true
            if (!mp4WithMusic) mp.setVolume(0f, 0f)
            cover.visibility = View.GONE
            mp.start()
            startMusic()
        }
        videoView.setVideoURI(Uri.parse(videoUrl))
        // Music is prepared only when the video has no sound of its own and a music URL is given.
        if (!mp4WithMusic && StringUtils.isNotEmpty(musicUrl)) {
            prepareMusic()
        }
    }

    override fun initData() {
    }

    private fun prepareMusic() {
        try {
            val player = MediaPlayer()
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            player.isLooping = true
            player.setDataSource(musicUrl)
            player.setOnPreparedListener {
                musicPrepared = true
                // The music starts here only if the video is already playing; otherwise the
                // video's prepared listener starts it through startMusic.
                if (findViewById<VideoView>(R.id.video_view).isPlaying) it.start()
            }
            player.prepareAsync()
            // Stored only when setDataSource and prepareAsync did not throw. On an exception the
            // field stays null and the muted video plays with no music.
            musicPlayer = player
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startMusic() {
        val player = musicPlayer
        // Starts only a prepared player that is not already playing, so calls from both the
        // video's prepared listener and onResume start it once.
        if (player != null && musicPrepared && !player.isPlaying) player.start()
    }

    override fun onResume() {
        super.onResume()
        if (StringUtils.isNotEmpty(videoUrl)) {
            // Resumes both after a pause. startMusic ignores a music player that is still
            // preparing.
            findViewById<VideoView>(R.id.video_view).start()
            startMusic()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.video_view).pause()
        val player = musicPlayer
        if (player != null && musicPrepared && player.isPlaying) player.pause()
    }

    override fun onDestroy() {
        findViewById<VideoView>(R.id.video_view).stopPlayback()
        // Clearing the field after release means startMusic and onPause find no player afterwards.
        musicPlayer?.release()
        musicPlayer = null
        super.onDestroy()
    }
}
