/*
 * Callback contract passing a selected XitieMusicBean together with an integer category.
 */
package app.invitation.listener

import com.velvaria.entity.invitation.XitieMusicBean

interface MusicTypeListener {
    fun onMusicTypeSelected(musicbean: XitieMusicBean, musicType: Int)//音乐分类选中监听接口
}
