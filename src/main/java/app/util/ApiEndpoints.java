/*
 * Holds the app's server addresses, relative page names, request path fragments, class-name
 * strings, broadcast tags and paging values as public static fields, with no methods. Only the
 * three base URLs and the two formats built on mobileBaseUrl are computed. They read the API base
 * URL from the application class once, when this class is first initialized, so that value must be
 * ready by then, and later changes to it are not seen here. Every final field set from literals
 * alone is a compile-time constant that javac copies into each class that reads it, so editing one
 * means recompiling those classes too.
 */
package app.util;

import com.velvaria.app.GaudetenetApplication;

public class ApiEndpoints {

	/**
	 * Must stay declared above the three base URLs, which concatenate it during static
	 * initialization.
	 */
	public static final String hostName = GaudetenetApplication.getApiBaseUrl();

	public static final String mobileBaseUrl = hostName + "/mobile/";

	public static final String appBaseUrl = hostName + "/bridalhub/";

	public static final String api6BaseUrl = hostName + "/api6/";

	/**
	 * The same segment that api6BaseUrl appends to the host, held here without the host.
	 */
	public static final String api6Path = "api6/";

	/**
	 * The same segment that appBaseUrl appends to the host, without the host.
	 */
	public static final String appPathSegment = "bridalhub/";

	/**
	 * An absolute address with a fixed host, so unlike the bases above it does not follow the
	 * runtime API base URL.
	 */
	public static final String filesBaseUrl = "https://files.bridalhub.example/";

	/**
	 * Also fixed; its query parameter is part of the literal rather than added at runtime.
	 */
	public static final String downloadUrl = "https://m.bridalhub.example/v5/index-downloadUrl?app_channel_id=android";

    
	/**
	 * The bare page names from here down carry no scheme or host, so each becomes a full address
	 * only once joined to a base such as mobileBaseUrl.
	 */
	public static final String msgWeddingUrl = "zhibo-msgWedding.html";

	public static final String sucssInvitationUrl = "zhibo-sucssInvitation.html";

	public static final String saveInfoUrl = "passport-saveInfo.html";

	public static final String inviteUrl = "ucenter-invite.html";

	/**
	 * The points mall page; the caller formats it with the user id.
	 */
	public static final String POINTS_MALL_URL = mobileBaseUrl + "ucenter-pointsMall.html?uid=%s";

	public static final String toInviteUrl = "ucenter-toInvite.html";

	public static final String zhiboUrl = "zhibo-zhibo.html";
	
	public static final String zhiboRoleUrl = "zhibo-zhiboRole.html";
	
	public static final String returnCommentUrl = "zhibo-returnComment.html";
	
	public static final String updateUserScheduleUrl = "ucenter-udpateUserSchedule.html";
	
	public static final String yuyueUrl = "zhibo-yuyue.html";
	
	public static final String albumDetailUrl = "zhibo-albumDetail.html";
	
	public static final String invitationUrl = "zhibo-invitation.html";
	
	public static final String questionCommentUrl = "question-comment.html";

	public static final String articleDetailUrl = "article-getArticleDetail.html";
	
	/**
	 * These are fully qualified class names stored as plain strings, so renaming or moving one of
	 * those classes leaves the value stale without any compile error; update them by hand.
	 */
	public static final String invitationWebPagesActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity";
	
	public static final String invitationFeedbackHistoryActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity";

	public static final String invitationSampleHomeFragmentClass = "com.velvaria.ui.weddinginvitation.fragment.InvitationSampleHomeFragment";

	public static final String invitationHomeActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity";

	public static final String invitationVideoSetActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationVideoSetActivity";
	
	public static final String invitationVideoEditActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationVideoEditActivity";
	
	public static final String invitationVideoLiveActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationVideoLiveActivity";

	public static final String invitationVideoLivePreviewActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationVideoLivePreviewActivity";

	public static final String invitationVideoFinishPreviewActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationVideoFinishPreviewActivity";

	public static final String invitationMoveActivityClass = "com.velvaria.ui.weddinginvitation.activity.InvitationMoveActivity";

	public static final String mvHomeActivityClass = "com.velvaria.ui.weddinginvitation.activity.MVHomeActivity";

	public static final String weddingInvitationPreviewActivityClass = "com.velvaria.ui.editorinvitations.activity.WeddingInvitationPreviewActivity";

	public static final String weddingInvitationTemplistFragmentClass = "com.velvaria.ui.editorinvitations.fragment.WeddingInvitationTemplistFragment";

	public static final String finishActivityClass = "com.velvaria.ui.weddinginvitation.activity.finish";

	public static final String homePageActivityClass = "com.velvaria.ui.homepage.HomePageFragmentActivity";

	public static final String talnoToFragmentClass = "com.velvaria.ui.talnoto.fragment.TalnoToFragment";

	public static final String talnoToHomeFragmentClass = "com.velvaria.ui.talnoto.fragment.TalnoToHomeFragment";

	public static final String invitationHomeFragmentClass = "com.velvaria.ui.homepage.weddingtools.InvitationHomeFragment";

	public static final String tabFragmentClass = "com.velvaria.ui.liveshow.fragment.TabFragment";

	public static final String liveShowDetailsActivityClass = "com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity";

	public static final String liveShowMainFragmentClass = "com.velvaria.ui.liveshow.fragment.LiveShowMainFragment";

	public static final String shopsHomeTaoCanDetailActivityClass = "com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity";

	public static final String liveShowMyAssetsActivityClass = "com.velvaria.ui.personalcenter.assets.LiveShowMyAssetsActivity";

	/**
	 * A fragment's qualified name with an extra ".dongtai" suffix, so this is a tag string and not
	 * a loadable class name.
	 */
	public static final String liveShowTabDongtaiTag = "com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai";

	public static final String personalCenterFragmentClass = "com.velvaria.ui.homepage.PersonalCenterFragment";

	/**
	 * Request paths from here on are relative with no leading slash, which suits the bases above
	 * that end in "/": appended to api6BaseUrl this one would read
	 * "<host>/api6/planner/planner-getCasesDetails".
	 */
	public static final String casesDetailsPath = "planner/planner-getCasesDetails";

	public static final String callPath = "call";
	
	//我的圈子
	public static final String myShuosPath = "me/shuos";

	//他的圈子
	public static final String zhiboShuosPath = "zhibo/shuos";

	public static final String hotelListPath = "hotel/hotlist";

	public static final String hotelCommentPath = "hotel/comment";

	public static final String newPlannersPath = "planner/planner-getPlannersNew";

	public static final String questionsPath = "zhibo/question-getQuestions";

	public static final String rewardListPath = "zhibo/reward-getRewardList";

	/**
	 * rewardToMeListPath below is this path plus "/list", so changing the prefix here means
	 * changing both.
	 */
	public static final String rewardToMePath = "zhibo/reward/tome";

	public static final String rewardToMeListPath = "zhibo/reward/tome/list";

	public static final String rewardsPath = "zhibo/reward-getRewards";
	//打赏
	public static final String rewardPath = "zhibo/reward";
	//送礼物
	public static final String giftPath = "zhibo/gift";

	/**
	 * Mixes a "zhibo/" directory with a dash-joined action name, the same shape as questionsPath
	 * and rewardListPath.
	 */
	public static final String userQuestionDetailsPath = "zhibo/question-getUserQuestionDetails";

////////////////////////////////////////// 生活圈   ///////////////////////////////////////////

	//生活圈
	public static final String shuoListPath = "shuo/list";

	//生活圈-话题
	public static final String shuoTopicsPath = "shuo/topics";

	/**
	 * shuoHomeHeadPath below is this path plus "-head"; questionHomeHeadPath follows the same
	 * pattern.
	 */
	public static final String shuoHomePath = "shuo/homepage";

	public static final String shuoHomeHeadPath = "shuo/homepage-head";

	//生活圈-热门搜索
	public static final String gallerySearchHotkeyPath = "gallery/search/hotkey";

	//生活圈-搜索
	public static final String gallerySearchPath = "gallery/search";

	//生活圈-搜索2
	public static final String searchPath = "search";

	/**
	 * The hotkey variant of searchPath; gallerySearchHotkeyPath pairs with gallerySearchPath in
	 * the same way.
	 */
	public static final String searchHotkeyPath = "search/hotkey";

	//发现-话题详情
	public static final String shuoTopicDetailPath = "shuo/topic/detail";

	public static final String shuoTypeDetailPath = "shuo/type/detail";

	public static final String shuoLabelDetailPath = "shuo/label/detail";

	//生活圈-gallery/detail
	public static final String galleryDetailPath = "gallery/detail";

	public static final String shuoDetailPath = "shuo/detail";

	public static final String galleryTagsPath = "gallery/tags";

	public static final String teamShuoListPath = "team/shuo/list";

    
    //分享直播链接
    public static final String shareZhiboPath = "zhibo/zhibo-share?";   
	
	//热播
	public static final String zhiboHomePath = "zhibo/homepage";

	public static final String pushHistoryPath = "me/push/history";

	
	//热播（预约）
	public static final String yuyuePath = "me/yuyue";

	/**
	 * Differs from sendVoiceVerifyCodePath only by its "/voice" suffix, so the two must change
	 * together.
	 */
	public static final String sendVerifyCodePath = "login/send-verifycode";

	public static final String sendVoiceVerifyCodePath = "login/send-verifycode/voice";

	//我的模块
	public static final String homepagePath = "me/homepage";
	//创建热播
	public static final String createZhiboPath = "zhibo/create";
	//获取商圈信息
	public static final String shopInfoPath = "zhibo/zhibo-getShopInfo";

	/**
	 * createSuccessPath shares the "zhibo/create/" prefix with this path and with createZhiboPath.
	 */
	public static final String createPrehandlePath = "zhibo/create/prehandle";

	public static final String createSuccessPath = "zhibo/create/success";

	public static final String openSearchPath = "zhibo/opensearch-search";
	
	public static final String speechRolePath = "speech-getrole";
	//问答
	public static final String questionHomePath = "question/homepage";

	public static final String questionListPath = "question/list";
	//圈子问答
	public static final String questionHomeHeadPath = "question/homepage-head";

	public static final String questionTagsPath = "zhibo/question-getTags";

	//圈子问答详情
	public static final String questionDetailPath = "question/detail";

	public static final String zhiboMessagePath = "zhibo/message";
	// 消息
	public static final String messagesPath = "message/message-getMessages";
	//删除评论
	public static final String deleteCommentPath = "zhibo/comment/delete";

	public static final String zhiboDeletePath = "zhibo/detail/delete";

	public static final String getZansPath = "zhibo/zhibo-getZans";

	public static final String inviteQuestionsPath = "zhibo/zhibo-getInviteQusetions";

	/**
	 * Unlike the request paths around it, this is a page name ending in ".html" and so belongs
	 * with the page names above.
	 */
	public static final String shopBookUrl = "shop-book.html";

	//点赞
	public static final String zanPath = "zhibo/zan";

	public static final String commentPath = "zhibo/comment";
	//评论
	public static final String createCommentPath = "unified/comment/create";

	public static final String favoriteAddPath = "member/favorite/add";

	public static final String favoriteDeletePath = "member/favorite/delete";

	//我的帐号
	public static final String assetPath = "me/asset";
	//提现
	public static final String withdrawPath = "me/withdraw";
	//余额直接提现
	public static final String wechatWithdrawPath = "wexin/wthdraw";
//充值
	public static final String rechargeListPath = "pay/recharge/list";

	public static final String shareSuccessUrl = "zhibo-shareSuccess.html";


	/**
	 * Compared by exact text, so the sending and receiving sides must both use this constant.
	 */
	public static final String chatNewMsgAction = "ChatNewMsg";


	// not final: may be changed at runtime
	public static int firstPage = 1;

	/**
	 * Final, unlike firstPage above, which any code can reassign at runtime for every reader at
	 * once; smallPageSize below is half this value.
	 */
	public static final int pageSize = 20;

	public static final int smallPageSize = 10;

	/**
	 * A compile-time constant false: javac omits code guarded by if (enabled) in the classes that
	 * read it, so changing it takes effect only after they are recompiled.
	 */
	public static final boolean enabled = false;

	/**
	 * Charset.forName matches charset names case-insensitively, so the lower-case spelling
	 * resolves to UTF-8.
	 */
	public static final String charset = "utf-8";

	/**
	 * Stored as text rather than an int, so any comparison with it is a string comparison.
	 */
	public static final String appCode = "790";




    /**
     * The login paths below share the "login/" prefix; verifyCodeOpenIdPath joins the openid and
     * verifycode names with a dash.
     */
    public static final String openIdLoginPath = "login/openid";

    public static final String verifyCodePath = "login/verifycode";

	public static final String verifyCodeOpenIdPath = "login/verifycode-openid";

    public static final String clValidatePath = "login/clvalidate";

    public static final String clFlashPath = "login/clflash";


    /**
     * A format string whose %s sits inside the file name: String.format with "7" gives
     * "...signup-my_point-7.html"; it uses plain http and a fixed host, not hostName.
     */
    public static final String pointsSignupUrlFormat = "http://m.bridalhub.example/signup-my_point-%s.html";

	/**
	 * Built on mobileBaseUrl, so this is not a compile-time constant; String.format with 42 fills
	 * the uid parameter, giving "<mobileBaseUrl>member-point_goods_lst?uid=42".
	 */
	public static final String memberPointGoodsUrlFormat = mobileBaseUrl + "member-point_goods_lst?uid=%s";


    public static final String followPath = "me/guanzhu";

    ///// 个人信息

    public static final String profileSettingPath = "me/profile/setting";

//服务
    public static final String serviceUrl = "https://m.bridalhub.example/kf53.html";


    ///判断是否绑定微信
    public static final String isBindWechatPath = "member/isbind/wechat";

    /**
     * Pairs with isBindWechatPath above and unbindWechatPath below, all under the "member/"
     * prefix.
     */
    public static final String bindWechatPath = "member/bind/wechat";
    //解绑微信
    public static final String unbindWechatPath = "member/unbind/wechat";

    /**
     * The three product detail paths share the "product/detail/" prefix and differ only in their
     * last segment.
     */
    public static final String productSummaryPath = "product/detail/summary";

    public static final String productParamsPath = "product/detail/params";

    public static final String productPhotosPath = "product/detail/photos";

    public static final String productCommentPath = "product/comment";

    public static final String shopToQuestionPath = "ziying/shop-toQuestion";

    public static final String bestCommentPath = "zhibo/comment/best";

    public static final String plannerUserDetailPath= "planner/planner-getUserDetail";

    public static final String weddingDetailPath= "planner/WeddingDetail";

    //wxapi 微信支付
    public static final String orderQueryPath = "wexin/order/query";
    /**
     * Shares the "wexin/order/" prefix with orderQueryPath above and createOrderPath below.
     */
    public static final String orderCallbackPath = "wexin/order/callback";


    public static final String fetchCouponPath = "ucenter/ucenter-fetchCoupon";

    public static final String carePath = "zhibo/care";

    public static final String shopNewsPath = "ziying/shop-getShopNews";

    public static final String shareFromOtherAssetPath = "me/asset/share-from-other";

    /**
     * Has no directory segment, unlike its neighbours, so it joins directly onto whatever base it
     * is appended to.
     */
    public static final String pushMessagesPath = "ucenter-getPushMessages";
    public static final String shopFetchCouponPath = "shop/shop-fetchCoupon";

    //订单相关
    public static final String createOrderPath = "wexin/order/create";

    public static final String unreadCountPath = "message/unread/count";

    public static final String todoListPath = "todo/list";
    public static final String todoAddPath = "todo/add";
    public static final String todoDeletePath = "todo/delete";
    //执行未办事宜
    public static final String todoCompletePath = "todo/complete";
    public static final String todoCancelPath = "todo/cancle";

    //广播刷新事件
    public static final String refreshBroadcastTag = "broadcast_refresh_tag";
    /**
     * Broadcast tags are compared by exact text, so the upper-case spelling here must match on
     * both the sending and the receiving side.
     */
    public static final String vipRefreshBroadcastTag = "BROADCAST_WEBVIEW_VIP_REFRESH_TAG";

    public static final String shopQuestionsPath = "ziying/shop-getQuestions";

	/**
	 * Like the other paths, this is relative and gets no host until it is joined to a base.
	 */
	public static final String xtjcActivityPath = "activity/xtjc";
}
