package invitation.constants

/**
 * 请柬相关常量
 */
object InvitationConstants {
    /** 请柬宽 */
    private const val INVITATION_WIDTH= 164f
    /** 请柬高 */
    private const val INVITATION_HEIGHT = 264f
    /** 请柬高宽比 */
    const val INVITATION_SCALE: Float = INVITATION_HEIGHT / INVITATION_WIDTH //1.6097561f
    /**
     * This is height over width for a 16:9 frame, so a 1280px width gives a 720px height.
     */
    const val MV_SCALE: Float = 0.5625f//16：9

    /** 贴图shape 类型 文字*/
    const val INVITATION_SHAPETYPE_TXT=1
    /** 贴图shape 类型 图片*/
    const val INVITATION_SHAPETYPE_PIC=2
    /** 贴图shape 类型 视频*/
    const val INVITATION_SHAPETYPE_VIDEO=3
    /** 贴图shape 类型 导航*/
    const val INVITATION_SHAPETYPE_NAVIGATOR=4
    /** 贴图shape 类型 地图*/
    const val INVITATION_SHAPETYPE_STATICMAP=5
    /** 贴图shape 类型 文字合并图片*/
    const val INVITATION_SHAPETYPE_TXTPIC=6
    /** 贴图shape 类型 svg*/
    const val INVITATION_SHAPETYPE_SVG=7
    /** 请柬cacheKey */
    const val INVITATION_CACHE_FILE="invitation_cache_file"
    /** 请柬cacheKey VIP*/
    const val INVITATION_CACHE_VIP="invitation_cache_vip"
    /** 请柬cacheKey weddingInfo*/
    const val INVITATION_CACHE_WEDDINGINFO="invitation_cache_weddinginfo"
    /** 请柬cacheKey tag*/
    const val INVITATION_CACHE_TAG="invitation_cache_tag"
    /** 请柬cacheKey 音乐tag*/
    const val INVITATION_CACHE_MUSIC_TAG="invitation_cache_music_tag"
    /** 请柬cacheKey 贴图*/
    const val INVITATION_CACHE_XITIE="invitation_cache_xitie"
    /** 请柬cacheKey 是否展示指引*/
    const val INVITATION_SHOW_GUIDE="invitation_show_guide"
    /**
     * These strings are cache keys. They must stay distinct and unchanged, or entries saved under
     * an earlier value are no longer found.
     */
    const val INVITATION_CACHE_TEMPLATE="invitation_cache_template"
    const val INVITATION_CACHE_TEMPLATE_ASSET="invitation_cache_template_asset"
    const val INVITATION_CACHE_TEMPLATE_ASSET_UI_XITIE="invitation_cache_template_asset_ui_xitie"
    /** MV制作data */
    const val INVITATION_VIDEO_CACHE_FILE="invitation_video_cache_file"
    /** 视频是否首次进入 */
    const val INVITATION_VIDEO_SHOW_GUIDE="invitation_video_show_guide"

}
