/*
 * Callback contract reporting which XitieBean the user has selected.
 */
package app.invitation.listener

import com.velvaria.entity.invitation.XitieBean

interface BeanListener {
    fun onBeanSelected(xitieBean: XitieBean)//喜帖选中监听接口
}
