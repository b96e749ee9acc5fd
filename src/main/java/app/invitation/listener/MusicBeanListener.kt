/*
 * Callback contract reporting the XitieMusicBean chosen, passed as one argument.
 */
package app.invitation.listener

import com.velvaria.entity.invitation.XitieMusicBean

interface MusicBeanListener {
    fun onMusicSelected(musicsBean: XitieMusicBean)//音乐选中监听接口
}
