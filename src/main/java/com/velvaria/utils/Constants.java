/*
 * Collects the client's server endpoint names as string constants: three base addresses derived
 * once from GaudetenetApplication.getHttpPrefix(), one fixed absolute file prefix, and many
 * relative "group-action.html" paths, some nested under folders such as "market/", "shequ/" or
 * "wedding/". The relative paths carry no host, so a full address only appears when one is joined
 * to a base such as HTTPHOST; this class does no joining itself. A block of dotted identifiers
 * serves as broadcast action names that sender and receiver must match character for character. A
 * few fields are not final and act as shared global state for every reader and writer.
 */
package com.velvaria.utils;

import com.velvaria.app.GaudetenetApplication;

/**
 * Every member is static. String and int fields with literal initializers are compile-time
 * constants, so the compiler copies their values into each class that uses them; after changing
 * one here, those classes must be rebuilt or they keep the old value.
 */
public class Constants {

	/**
	 * Not a compile-time constant: getHttpPrefix() runs once, when Constants is first initialized,
	 * and the result is then fixed, so a prefix the application changes later never reaches this
	 * field or the three below. Declaration order matters, since the fields below read this value
	 * during the same initialization. If the call returned null, Java string concatenation would
	 * give "null/mobile/" and "null/api5/" below rather than throwing.
	 */
	public static final String HTTP_PREFIX = GaudetenetApplication.getHttpPrefix();
	/**
	 * Ends with a slash so a relative path can be appended directly; with a prefix P the value is
	 * P + "/mobile/", and appending USERLOGIN would yield P/mobile/passport-login.html.
	 */
	public static final String HTTP_HOST_MOBILE =HTTP_PREFIX+"/mobile/";
	/**
	 * The same prefix with "/api5/"; for example HTTPHOST + WINEDETAIL gives
	 * P/api5/market/product-detail.html, because the folder part of a nested path follows this
	 * trailing slash.
	 */
	public static final String HTTPHOST=HTTP_PREFIX+"/api5/";
	/**
	 * Holds exactly the same string as HTTPHOST, copied at initialization, so both names give one
	 * address.
	 */
	public static final String HTTPHOST2=HTTPHOST;

	/**
	 * Compile-time int, copied into callers like the string constants.
	 */
	public static final int pageLimit = 20;

	/**
	 * Absolute and independent of HTTP_PREFIX, so moving the API host leaves this address
	 * unchanged.
	 */
	public final static String PHOTOADD = "http://files.wedapp.example/";// 头像加前缀.
	/**
	 * A charset name; Java charset lookups ignore case, so "utf-8" resolves the same as "UTF-8".
	 */
	public final static String encoding = "utf-8";

	public final static String mimeType = "text/html";
	/**
	 * Not a path: like FACE and UNAME it is a short underscore-led token with no .html ending.
	 */
	public final static String DATALINE = "_dateline";
	public final static String FACE = "_face";
	
	/**
	 * Int constant of zero, copied at compile time into any class that reads it.
	 */
	public final static int judgeHost = 0;
	
	// 定义外部环境静态常量.
	public static final String PASSPORTRESET = "passport-resetPasswdVerifyCode.html";// 输入手机号码
																								// 获取验证码.
	public static final String USERCENTER = "ucenter-newUcenter.html";// 个人中心.
	
	/**
	 * Paths in this class follow a "group-action.html" form; the part before the hyphen
	 * (passport-, ucenter-, data-, hotel-, zhibo- and so on) groups related server actions.
	 */
	public static final String MEMBERINFO = "ucenter-memberinfo.html";// 会员等级
	
	// 获取验证码
	public static final String VERFICATIONCODE = "passport-sendVerifyCode.html";
	// 验证验证码
	public static final String VERFICATIONSU = "passport-verifyCode.html";

	
	/**
	 * RESETPASSWD, PASSPORTRESET and VERFICATIONSU are separate passport paths, so renaming one
	 * server action touches only its own constant.
	 */
	public static final String RESETPASSWD = "passport-resetPasswd.html";// 重置密码.

	public static final String USERREGISTER = "passport-signup.html"; // 用户注册

	/**
	 * Not final and starts as null: any code may assign it at runtime, and a read before an
	 * assignment gets null, so readers need a null check. Being non-final, it is not copied into
	 * callers and each read sees the current value.
	 */
	public static String[] HOTEL_TYPE = null;// 标识

	public static final String USERLOGIN = "passport-login.html";// 用户登录
	
	/**
	 * THIRD_LOGIN_LOGIN and THIRD_LOGIN_CHECK_BIND carry the same trailing comment yet map to
	 * different paths; choose by name, not by that comment.
	 */
	public static final String THIRD_LOGIN_LOGIN = "passport-otherLogin.html";// 第3方登录
	public static final String THIRD_LOGIN_CHECK_BIND = "passport-check.html";// 第3方登录

	public static final String USEREXIT = "passport-loginout.html";// 退出

	// 首页banner
	public static final String HOMEPAGE_INDEX = "data-indexIcon.html";
	/**
	 * The home-page constants mix data-, article-, direct-, tools- and search- groups, so the
	 * group prefix does not mark which screen uses a path.
	 */
	public static final String INDEX_RECOM_HOTELS = "data-recommendHotel.html";// 首页推荐酒店列表
	public static final String HOMERECOMMENDCASE = "data-recommendCase.html";
	public static final String SYSTEMPARAM = "data-getSystemParam.html";// 获取系统常量前往定位
	public static final String HOMEPAGENEWPRESENT = "data-getNoviceGift.html";// 获取新手大礼包
	public static final String HOMEPAGETOOLSMUSIC = "tools-musicitem.html";// 获取婚礼音乐
	public static final String HOMEPAGESELECT = "article-getDaySwitchTags.html";// 首页精选标签
	public static final String HOMEPAGESELECTARTICLE = "article-getArticles.html";// 首页焦点资讯
	public static final String HOMEPAGESELECTARTICLEDETAIL = "article-getArticleDetail.html";// 首页焦点资讯详情
	public static final String HOMEPAGEWEDDPLANADD = "article-fastinstance.html";// 获取极速计划表
	public static final String HOMEPAGEJIEHUNGONGJUSHOUYE = "tools-getToolsAndLessons.html";// 结婚工具首页
	public static final String ARTICLE = "data-getArticle.html";// 文章
	public static final String ARTICLECATE = "data-getArticleCate.html";// 文章分类

	public static final String HOMEPAGESECONDARTICLE = "article-getArticleRecommends.html";// 首页推荐资讯
	public static final String HOMEPAGETUIJIANARTICLEDETAIL = "article-getRecommendsDetail.html";// 首页推荐资讯
	/**
	 * Shares the getDaySwitch stem with HOMEPAGESELECT but names a separate action, so each needs
	 * its own constant.
	 */
	public static final String HOMEPAGEARTICLE = "article-getDaySwitchTagArticles.html";// 首页精选文章列表（新）
	public static final String HOMEPAGEDYNAMICLIST = "direct-getdynamicslist.html";// 首页5条动态
	public static final String HOMEPAGEFIND = "article-discover.html";// 首页发现
	public static final String HOME_PAGE_CIRCLE_PHOTO = "article-getFace.html";// 左上角的头像
	/**
	 * Same string as STRAIGHTWEDDINGDYNAMICS; the two are independent fields, so editing one
	 * leaves the other on the old path.
	 */
	public static final String HOMEPAGEAUTOTEXTSLIP = "direct-getdynamics.html";// 滚动
	public static final String HOMEPAGEACTIVITY = "direct-getactivity.html";// 活动
	public static final String HOMEPAGESEARCHHOT = "search-gethotkey.html";// 搜索热门词汇
	public static final String HOMEPAGESEARCHARTICLE = "article-search.html";// 资讯搜索
	/**
	 * Sits among the home-page constants but points into the "shequ/" folder, like the forum
	 * constants further down.
	 */
	public static final String HOMEPAGESEARCHTIEZI = "shequ/data-search.html";// 帖子搜索

	public static final String HOMEPAGEHUNYINDENGJICHU = "tools-officeitem.html";// 婚姻登记处
	/**
	 * DATADENGJI carries the same trailing comment but a different data- path.
	 */
	public static final String HOMEPAGESEARCHSECOND = "search-search.html";// (名片搜索)
	
	public static final String DATADENGJI = "data-dengji.html";// 名片搜索

	public static final String WEDDING_TOOLS_STRATEGY_URL = "article-getstrategy.html";// 结婚攻略
	public static final String WEDDING_TOOLS_STRATEGY_ARTICLES_URL = "article-getstrategylist.html";// 结婚攻略文章列表
	
	// 雾室 商品信息.
	// 酒柜
	public final static String WINEBUTTON = "market/product-Buttomlunbo.html";// 新首页下部分轮播图
	/**
	 * Market paths carry the "market/" folder inside the value, so they append to a base exactly
	 * like flat paths.
	 */
	public final static String WINECENTER = "market/product-Centerlunbo.html";// 新首页中部分轮播
	public final static String WINEHOTPRODUCT = "market/product-hotproduct.html";// 酒热门商品
	public final static String WINEDETAIL = "market/product-detail.html";// 酒详情
	public final static String WINEGETCOUPON = "market/product-getCoupon.html";// 获取优惠券
	public final static String WINESEARCH = "market/product-search.html";// 商品搜索
	
	public final static String WINEMARKETBRAND = "market/product-brandProducts.html";// 品牌商品.
	public final static String WINEMARKETMEAL = "market/product-mealProducts.html";// 套餐商品.
	public final static String WINEPRODUCT = "market/product-productList.html";// 列表
	public final static String WINEGENERATEORDER = "market/product-generateOrder.html";// 生成订单
	public final static String PERSONALORDERWINE = "market/product-myOrder.html";// 个人中心我的婚嫁超市订单
	public final static String PERSONALORDERHOTEL = "market/product-hotelOrder.html";// 个人中心婚宴筹备商品订单
	public final static String PERSONALORDERCONFIRM = "market/product-confirmReceiptOrder.html";// 个人中心确认收货
	public final static String PERSONALORDERDELETE = "market/product-deleteOrder.html";// 个人中心删除商品
	// 婚嫁超市.
	public final static String WEDDING_PRODUCT_CAT = "market/wedding-getCat.html";// 分类
	public final static String WEDDING_PRODUCT_TOPIC = "market/wedding-topic.html";// 专题

	
	/**
	 * Uses the "wedding/" folder while its neighbours use "market/", so it resolves to a different
	 * folder on the server.
	 */
	public final static String WEDDING_PRODUCT_TOPIC_LIST = "wedding/product-getProductTheme.html";// 最新 专题
	
	public final static String WEDDING_PRODUCT_HOT = "market/wedding-hotProduct.html";// 热门品牌


	public final static String WEDDING_PRODUCT_LIST = "market/wedding-productList.html";//  列表
	
	// 婚嫁超市地址管理.
	public final static String WINE_RECEIPE_ADDRESSL = "market/product-createAddr.html";//  创建地址
	/**
	 * The address endpoints (create, region lookup, list, edit, delete) all share the
	 * "market/product-" stem.
	 */
	public final static String WINE_RECEIPE_ADDRESS_DETAIL = "market/product-getregion.html";//  地址详情
	public final static String WINE_RECEIPE_ADDRESS_LIST = "market/product-addrlist.html";//  地址列表
	public final static String WINE_RECEIPE_ADDRESS_UPDATE = "market/product-editAddr.html";//  地址修改
	public final static String WINE_RECEIPE_ADDRESS_DELETE = "market/product-deleteAddr.html";//  地址删除
	// 商铺
	public final static String SHOPSEARCH = "shop-search.html";// 商铺搜索
	public final static String SHOPSEARCHMORE = "shop-searchMore.html";// 商铺搜索更多
	public final static String SHOPDETAIL = "shop-detail.html";// 商铺详情
	public final static String SHOPCASESLIST = "shop-caselist.html";// 宝款列表查询
	public final static String SHOPDOWNLOAD = "shop-download.html";// 商铺下载
	public final static String SHOPPHOTOS = "shop-photos.html";// 商铺相册
	public final static String SHOPCASES = "shop-cases.html";// 商铺上传案例
	public final static String SHOPSETS = "shop-productdetail.html";// 商铺婚嫁超市
	public final static String ADVITEMSMARKET = "market/product-Indexlunbo.html";// 婚嫁超市广告栏
	public final static String SHOPCASESDETAIL = "shop-casedetail.html";// 商铺案例详情
	public final static String SHOPCOMMENT = "shop-comment.html";// 商铺评论
	public final static String SHOPFETCH = "shop-fetchQueryCondition.html";// 商铺工具栏
	public static final String DIRECTQUESTIONSHANGCHUAN = "shop-addmessage.html";// 直销问答发表
	public static  final  String  DIRECTQUESTION_REPLY = "shop-getmessage.html";// 直销问答查看评论等信息
	/**
	 * 商铺当中套餐
	 */
	public static final String SHOPSETOFDETAIL = "shop-productmore.html";// 商铺套餐加载更多
	public static final String SHOPSETSLIST = "shop-productlist.html";// 商铺套餐列表
	public static final String SHOPSETS_PACKAGEDETAILS = "shop-packageDetails.html";// 套餐详情

	
	public static final String SHOPGETCATE = "shop-getCate.html";// 筛选品牌
	// 直销
	public static final String STRAIGHT_WEDDING_BAOKUAN = "shop-direct_list.html";//直销案例列表
	/**
	 * Differs from DIRECT_SALE_COMMSETS_URL ("direct-product_list.html") despite the matching
	 * comment; the shop- and direct- groups are distinct.
	 */
	public static final String STRAIGHT_WEDDING_TAOCAN = "shop-direct_product_list.html";//直销套餐列表接口
	public static final String STRAIGHT_WEDDING_WENDA = "shop-direct_message.html";//商铺做在详情问答列表
	public static final String BUSINESS_HOME_NEW_CASES = "direct-direct_product.html";//直销最新案例上传查看加载完成接口

	/**
	 * Same string as HOMEPAGEAUTOTEXTSLIP.
	 */
	public static final String STRAIGHTWEDDINGDYNAMICS = "direct-getdynamics.html";// 直销动态
	public static final String STRAIGHTWEDDINGHOMEDATE = "direct-direct_shop.html";// 直销头部栏
	public static final String STRAIGHTWEDDINGHOMECOMMENT = "shop-direct_shop.html";// 直销评论
	// 案例
	public static final String CASESEARCH = "case-search.html";// 案例搜索
	public static final String CASEFETCH = "case-fetchQueryCondition.html";// 案例工具栏
	public static final String CASEDEDATIL = "case-detail.html";// 案例详情
	// 酒店
	public static final String HOTELSEARCH = "hotel-search.html";// 酒店搜索
	public static final String HOTELDETAIL = "hotel-detailHotelInfo.html";// 酒店详情
	public static final String HOTELPHOTOS = "hotel-photos.html";// 酒店相册
	public static final String HOTELHALLS = "hotel-halls.html";// 酒店宴会厅
	public static final String HOTELHALLSPHOTOS = "hotel-hallPhotos.html";// 宴会厅相册
	public static final String HOTELMENUS = "hotel-menus.html";// 酒店基础菜单
	public static final String HOTELGEtCOMMENt = "hotel-getComments.html";// 酒店菜单评论
	public static final String HOTELFETCH = "hotel-fetchQueryCondition.html";// 酒店查询类型
	public static final String HOTELDETAILLIST = "hotel-cases.html";// 酒店案例详情列表
	public static final String HOTELDOWNLOAD = "hotel-download.html";// 酒店图片下载
	public static final String HOTELCOMMENT = "hotel-comment.html";// 酒店留言板
	public static final String HOTEL_CASE_DETAIL = "hotel-casedetail.html";// 酒店案例详情
	public static final String HOTEL_GETEVENTS = "hotel-getEvents.html";// 酒店活动
	public static final String HOTEL_YUYUE = "hotel-yuyue.html";// 预约信息
	/**
	 * HOTEL_YUYUE and YUYUEBOOKSTORE are distinct hotel paths; YUYUE and SHOPBOOK point to yet
	 * other paths.
	 */
	public static final String YUYUEBOOKSTORE = "hotel-yuyuelook.html";// 预约看店
	//邀请码邀请注册送特权本  ucenter-invite
	public static final String PERSONALCENTER_INVITE_DATA = "ucenter-invite.html";// 点击之后的数据
	/**
	 * Uses the zhibo- group although it sits between ucenter- invite paths.
	 */
	public static final String PERSONALCENTER_ASSETS = "zhibo-myAssets.html";//我的资产
	public static final String PERSONALCENTER_INVITE = "ucenter-toInvite.html";// 当有数据之后进入
//////the live/////////
//////live broadcast////////
	public static final String ZHIBO_ALLDETAIl = "zhibo-allDetail.html";//全部
	public static final String ZHIBO_FOLLOWED_DETAIl  = "zhibo-guanzhuDetail.html";//关注
	public static final String ZHIBO_MINE_DETAIl = "zhibo-myDetail.html";//我的
	public static final String ZHIBO_MYCOUPLE = "zhibo-mycouple.html";//我的邀请
	public static final String ZHIBO_GUANZHU = "zhibo-guanZhu.html";//关注她们
	public static final String ZHIBO_SHARESUCCESS = "zhibo-shareSuccess.html";//分享
	public static final String ZHIBO_TO_REWARD = "zhibo-toReward.html";//打赏
	public static final String ZHIBO_REWARD = "zhibo-reward.html";//送礼物-执行
	public static final String ZHIBO_WEDDINGDETAILLIST = "zhibo-weddingDetailList.html";//婚礼详情
	public static final String ZHIBO_WEDDINGINFO = "zhibo-weddingInfo.html";//单个婚礼信息
	public static final String ZHIBO_WEDDINGPEOPLE = "zhibo-weddingPeople.html";//婚礼春秋人员
	public static final String ZHIBO_ZHIBODETAILLIST = "zhibo-zhiboDetailList.html";//直播界面详情
	public static final String ZHIBO_ZHIBOINDEX = "zhibo-zhiboIndex.html";//直播首页
	public static final String ZHIBO_ADD_JING = "zhibo-jing.html";//添加折扣
	/**
	 * Same string as ZHIBO_ZAN, held in two separate fields.
	 */
	public static final String ZHIBO_DIANZAN_DATA  = "zhibo-zan.html";//点赞
	/**
	 * Its value belongs to the passport- group, not zhibo-, despite the ZHIBO_ name.
	 */
	public static final String ZHIBO_ADD_WEDDING_DATA = "passport-saveInfo.html";//上传婚礼用户信息
	public static final String ZHIBO_ZHIBO = "zhibo-zhibo.html";//直播列表数据
	public static final String ZHIBO_EDITINFO = "zhibo-editInfo.html";//编辑信息
	public static final String ZHIBO_DELETEDETAIL = "zhibo-deleteDetail.html";//删除
	public static final String LIVESHOW_NOTIFY_DETAIL_SUCCESS = "zhibo-msgDetail.html";//发送成功界面获取信息
	public static final String ZHIBO_DELETECOMMENTDETAIL = "zhibo-deleteComment.html";//删除评论
	public static final String LIVESHOW_NOTIFY_DETAIL_REPLY = "zhibo-returnComment.html";//回复评论
	public static final String LIVESHOW_NOTIFY_INVITE_DATA = "zhibo-msgWedding.html";//获取邀请信息
	public static final String LIVESHOW_NOTIFY_INVITE_ADD_SUCCESS = "zhibo-sucssInvitation.html";//确定发送此邀请
	public static final String LIVESHOW_NOTIFY_WEDDING_STYLE = "zhibo-wedStyleData.html";//获取婚礼风格
	public static final String LIVESHOW_NOTIFY_INVITE_ADD_DATA = "zhibo-addWedding.html";//获取输入的数据
	/**
	 * Same string as ZHIBO_TYPEDATA.
	 */
	public static final String LIVESHOW_SEND_MESSAGE_DATE = "zhibo-typeData.html";//发送信息选择数据
	public static final String LIVESHOW_NOTIFY_ZHIBO_ROLE = "zhibo-zhiboRole.html";//个人主页get
	/**
	 * Same string as LIVESHOW_NOTIFY_ZHIBO_ROLE.
	 */
	public static final String ZHIBO_ZHIYE_DATA = "zhibo-zhiboRole.html";//职业数据
	public static final String LIVESHOW_INVITATION = "zhibo-invitation.html";//直播邀请
	public static final String LIVESHOW_DETAILREWARDINFO = "zhibo-detailRewardInfo.html";//获取直播详情里面的打赏总金额
	public static final String LIVESHOW_REWARD_DATA = "zhibo-getRewardList.html";//获取直播详情里面的打赏信息
	public static final String LIVESHOW_YUYUE = "zhibo-yuyue.html";//直播预约.
	/**
	 * Not an endpoint: a dotted, class-style identifier named as a broadcast action; a receiver
	 * registered under any other spelling will not get it.
	 */
	public final static String BROADCAST_ZHIBO_INFO_SAVE = "com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity";//直播更新
	public final static String BROADCAST_ZHIBO_INFO_LIVESHOWMAINFRAGMENT = "com.velvaria.ui.liveshow.fragment.LiveShowMainFragment";//直播更新
	/**
	 * Differs from BROADCAST_ZHIBO_INFO_SAVE only in its last segment, so the two are distinct
	 * actions.
	 */
	public final static String BROADCAST_ZHIBO_INFO_WENDTEAM_SAVE = "com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity";//直播婚礼团页更新
	public static final String ZHIBO_ZAN = "zhibo-zan.html";//赞
	public static final String ZHIBO_MYCAVEOLAE_HEAD = "zhibo-roleIndex.html";//我的主页的头部
	public static final String ZHIBO_MYCAVEOLAE_DETAIL = "zhibo-roleDetail.html";//我的主页的详情
	public static final String ZHIBO_TYPEDATA = "zhibo-typeData.html";//获取婚礼数据
	public static final String ZHIBO_DELETE_NOTIFY_DATA = "zhibo-delete.html";//删除消息
	public static final String LIVESHOW_NOTIFY = "zhibo-xiaoxi.html";//消息
	public static final String LIVESHOW_SEND_MESSAGE = "zhibo-live.html";//发布直播
	public static final String LIVESHOW_SELECTWORK_DETAIL = "zhibo-albumDetail.html";//相册详情
	public static final String LIVESHOW_WEDSELECTWORK = "zhibo-couplePhotos.html";//新人照片
	public static final String LIVESHOW_WEDDING_COVER_EDIT = "zhibo-editSave.html";//保存婚礼封面
	public static final String LIVESHOW_WEDDING_COVER_DATA = "zhibo-see.html";//查看婚礼封面
	public static final String LIVESHOW_TORECHARGE = "zhibo-toRecharge.html";//充值
	public static final String LIVESHOW_RECORD_DATA = "zhibo-getCashList.html";//提现记录
	public static final String LIVESHOW_GETCASH = "zhibo-toGetCash.html";//提现
	/**
	 * The recharge callback and the reward callback are separate paths, so the two payment flows
	 * report through different endpoints.
	 */
	public static final String LIVESHOW_WXPAYCALLBACKFORRECHARGE = "zhibo-wxPayCallBackForRecharge.html";//微信支付充值回调
	public static final String LIVESHOW_REWARDBYWXPAY = "zhibo-rewardByWxPay.html";//微信支付打赏
	public static final String LIVESHOW_WXPAYCALLBACKFORREWARD = "zhibo-wxPayCallBackForReward.html";//微信支付打赏回调
	//广播地址
	public static final String BROADCAST_TABFRAGMENT = "com.velvaria.ui.liveshow.fragment.TabFragment";
	/**
	 * BROADCAST_TABFRAGMENT plus ".TOP"; because actions match as whole strings, a listener for
	 * one never receives the other.
	 */
	public static final String BROADCAST_TABFRAGMENT_TOP = "com.velvaria.ui.liveshow.fragment.TabFragment.TOP";
	//更新个人中心界面 资产数据
	public static final String BROADCAST_REFRESH_USERCENTER = "com.velvaria.ui.homepage.PersonalCenterFragment";
	//刷新挂件里面的数据 动态
	public static final String BROADCAST_REFRESH_DONGTAI = "com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai";
	//刷新现在的变成setmenu
	public static final String BROADCAST_REFRESH_LIVESHOWMAIN_TAB = "broadcast_refresh_liveshowmain_tab";
	//刷新我的资产的界面
	public static final String BROADCAST_LIVESHOWMYASSETSACTIVITY = "com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity";
	//广播 更新评论 商铺中的套餐
	public static final String BROADCAST_SHOP_TAOCAN_COMMENT= "com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity";
	////////wedding planer////////////////
	public final static String ADDWEDDINGPLANNER = "marry-unselect_task.html";//未选择的事项
	/**
	 * The marry- paths pair up as select/unselect, finish/unfinish, update and delete, each a
	 * separate server action.
	 */
	public final static String SELECTWEDDINGPLANNERTASK = "marry-select_task.html";//选择方案删除词条
	public final static String FINISHWEDDINGPLANNERTASK = "marry-finish_task.html";//完成事项
	public final static String CANCELFINISHWEDDINGPLANNER = "marry-unfinish_task.html";//取消完成事项
	public final static String DEFINEWEDDINGPLANNERTASK = "marry-custom_task.html";//自定义安排事项
	public final static String UPDATEWEDDINGPLANNERTASK = "marry-update_task.html";//更新一条信息
	public final static String DELETEWEDDINGPLANNERTASK = "marry-delete_task.html";//删除一条信息
	public final static String ACHIEVEWEDDINGPLANNERTASK = "marry-wedding_task.html";//筹备清单
	
	/**
	 * Same string as DEFINEWEDDINGPLANNERTASK, held in two separate fields.
	 */
	public final static String DEFINEADDWEDDINGPLANNER = "marry-custom_task.html";//添加自定义任务
	public final static String SENDADDWEDDINGPLANNER = "marry-task_item_name.html";//添加自定义任务之前获取声明的任务列表
	
	/**
	 * These endpoints keep the "wedding/" folder inside the value.
	 */
	public final static String INTF_GET_WEDDING_PLANERS = "wedding/data-getWeddingPlanersNew.html";// 获取婚嫁达人
	public final static String INTF_GET_WEDDING_PLANERSBYUID = "wedding/data-getPlanerDetail.html";// 根据userid获取营销信息
	public final static String INTF_SEND_WEDDING_PLANERS_EVALUATION = "wedding/data-sendPlanerEvaluation.html";// 给管家评价
	public final static String YUYUE = "wedding/data-yuyue.html";// 预约达人

	// 微信版婚礼策划相关的接口，包括分享
	public final static String INVITATION_SHARE_COUNT = "invitation-share_count.html";// 分享
	public final static String INVITATION_SHOP_GIFTS = "invitation-gift.html";// 商家礼品条目
	/**
	 * A complete absolute address rather than a relative path, and not built from HTTP_PREFIX, so
	 * it stays fixed whatever host is configured.
	 */
	public final static String INVITATION_SHARE_SUFFIX = "http://dwz.cn/4y80Lu";// 分享固定前缀
	public final static String INVITATION_SEARCH_INST_DETAIL = "invitation-detail.html";// 根据ID查找成品

	public final static String INVITATION_MUSIC_LIST = "invitation-inst_music.html";// 音乐列表查询
	public final static String INVITATION_UPDATE_MUSIC = "invitation-inst_music_update.html";// 歌词更新
	public final static String INVITATION_UPDATE_USER_INFO = "invitation-inst_user_update.html";// 更新用户信息
	public final static String INVITATION_USER_INFO = "invitation-inst_user_info.html";// 点击背景图获取用户基本信息

	public final static String INVITATION_TEMPLATE_LIST = "invitation-template.html";// 模板列表
	/**
	 * Separate from INVITATION_TEMPLATE_LIST; the two template lists come from different paths.
	 */
	public final static String INVITATION_TEMPLATE_LIST_ALL = "invitation-template_test.html";// 模板测试接口
	public final static String INVITATION_TEMPLATE_ITEMS = "invitation-template_item.html";// 模板基本条目
	public final static String INVITATION_DELETE_INST_ITEM = "invitation-delete_temp_inst_item.html";// 删除成品条目
	public final static String INVITATION_UPDATE_INST_ITEM_ORDER = "invitation-update_temp_inst_item_order.html";// 保存成品条目的位置
	public final static String INVITATION_INST_DELETE = "invitation-inst_delete.html";// 删除婚礼策划(成品)
	public final static String INVITATION_UPDATE_TEMP_INST = "invitation-inst_update.html";// 更新婚礼策划(成品)
	public final static String INVITATION_SEARCH_TEMP_INST = "invitation-inst.html";// 重进后查询是否有婚礼策划(成品),或者点击获取婚礼策划列表
	public final static String INVITATION_SEARCH_INST_ITEMS_DETAIL = "invitation-inst_detail.html";// 获取婚礼策划(成品)详情

	public final static String INVITATION_TO_CUSTOMER_CONTENT_CREATE_UPDATE = "invitation-inst_guest.html";// 邀请宾客创建更新

	public final static String INVITATION_TO_CUSTOMER_CONTENT = "invitation-get_guest.html";// 邀请宾客接口

	public final static String INVITATION_CREATE_TEMP_INST = "invitation-inst_create.html";// 在进入界面后，如无成品，则调用创建接口

	public final static String INVITATION_GET_TEMPLATE_PHOTO_ITEMS = "invitation-get_template_photo_items.html";// 根据模板条目信息获取模板图片信息
	public final static String INVITATION_UPLOAD_FILE = "invitation-uploadFile.html";// 图片上传

	public final static String INVITATION_CUSTOMER_ROLLBACK = "invitation-inst_yuyue.html";// 客服回访
	public final static String INVITATION_CUSTOMER_ROLLBACK_DELETE = "invitation-delete_yuyue.html";// 删除客服回访

	public static final String USER_SIGNIN_GETPOINT = "signin-getPoint.html";// 签到获得积分
	public static final String USER_SIGNIN_NUMSBYUID = "signin-numsByUid.html";// 获得持续积分
	public static final String USER_SIGNIN_POINTDEF = "signin-pointDef.html";// 获得全部本月累计签到情况
	/**
	 * UCENTER and USERCENTER are different ucenter- paths.
	 */
	public static final String UCENTER = "ucenter-ucenter.html";
	public static final String UCENTER_UPDATE_SHCEDULE = "ucenter-udpateUserSchedule.html";// 修改结婚日期
	public static final String AREASQUERT = "data-areas.html";//获取省份
	public static final String CITIESWITHAREAS = "data-citiesWithAreas.html";//获取某省下的城市及区县
	public static final String CITYQUERT = "data-cities.html";// 获取市
	/**
	 * A second city path in the data- group, separate from CITYQUERT.
	 */
	public static final String CITYQUERT2 = "data-citys.html";// 获取市 商家筛选城市
	public final static String EDITPASSWD = "passport-editPasswd.html";// 修改密码
	public final static String EDITMOBILE = "passport-editmobile.html";//修改手机号码
	public final static String COLLECTIONBUSINESSES = "favorite-update.html";//收藏商家。
	public final static String DATAJIRIS = "data-jiris.html";// 民间吉日查询
	public static final String PROMOTION_DETAIL_URL = "direct-getactivitydetail.html";// 活动详情请求
	public static final String PROMOTION_SUPPORT_URL = "direct-activity_yuyue.html";// 活动报名
	public static final String DIRECT_SALE_CASEDETAIL_URL = "direct-getcasedetail.html";// 直销案例详情接口
	public static final String DIRECT_SALE_CASES_URL = "direct-getcaselist.html";// 直销案例列表
	public static final String DIRECT_SALE_COMMSETS_URL = "direct-product_list.html";// 直销套餐列表接口
	public static final String DIRECT_SALE_HOTSETS_URL = "direct-direct_list.html";// 直销热卖商品列表接口
	/**
	 * Not final and with no initializer, so it is null until some code assigns it, and every
	 * reader shares that one value.
	 */
	public static String BUSINESSESSHOPID;// 商家id
	public final static String MYINFO = "ucenter-myInfo.html";// 个人中心 我的资料
	public final static String PERSONALRED = "ucenter-couponsum.html";// 个人中心 我的积分 红包
	public final static String Favoritecollect = "favorite-myfavorite.html"; // 收藏接口

	// 用户交流区
	public static final String FORUMITEMSINDEX = "shequ/data-sheQuIndexlunbo.html";// 社区首页轮播
	public static final String FORUMALL = "shequ/data-getAllForums.html";// 版块Id和名称
	public static final String FORUMHOT = "shequ/data-getHotThreads.html";// 论坛新热门分类
	public static final String FORUMPUSH = "shequ/data-getPushedThreads.html";// 推送帖子
	public static final String LISTTOPIC = "shequ/data-getForumThreads.html";// 主题
	public static final String FORUMTHREADDETAIL = "shequ/data-showThreadDetail.html";// 帖子详情
	public static final String LOADFILE = "shequ/data-uploadFile.html";// 图片上传
	public static final String UPPOST = "shequ/data-upPost.html";// 帖子点赞
	public static final String REPLYPOST = "shequ/data-replyPost.html";// 评论上传
	public static final String CREATETHREAD = "shequ/data-createThread.html";// 点击确认上传新帖子
	public static final String PERSONALMYUP = "shequ/data-myUp.html";// 我赞过的帖子
	public static final String PERSONALMYREPLY = "shequ/data-myReply.html";// 我评论的帖子
	public static final String PERSONALMYTHREAD = "shequ/data-myThread.html";// 我的帖子
	/**
	 * Portrait upload uses the upload- group, not the "shequ/" folder like LOADFILE.
	 */
	public static final String LOADPORTRAITFILE = "upload-uploadfile.html";// 个人图像上传

	//bussiness popc
	public static final String DATA_USERS="data-user.html";//new_wedding_shop_most_interest
	public static final String DATA_SCHEDULE="data-Schedule.html";//本地婚礼设置日程
	public static final String ADVITEMS_TOOLS_HOME_BANNER= "data-tooltop.html";//工具主页的3个广告
	public static final String ADVITEMS_OVERSEAS_PHOTOGRAPHY = "data-Indexhaiwai.html";// 海外婚礼和婚礼摄影的广告条目
	public static final String ADVITEMS_OVERSEAS_PHOTOGRAPHY_BUSINESS = "data-Shopcenter.html";// 海外婚礼和婚礼摄影的广告列表获取(举办地条目)
	public static final String ADVITEMS_WEDDING_PLANER = "data-Indexshey.html";// 晒晒婚礼广告条目
	public static final String ADVITEMSINDEX = "data-indexlunbo.html";// 客户端首页
	public static final String ABOAT = "data-about.html";// 关于
	/**
	 * Separate from VERFICATIONCODE; the two send-code paths differ in "sendCode" versus
	 * "sendVerifyCode".
	 */
	public static final String COMMON_SEND_VERIFYCODE = "passport-sendCode.html";// 发送验证码(登录、注册、找回密码)

	/**
	 * Category codes held as strings, so compare them with equals(), not ==.
	 */
	public static final String WEDDINGPHOTOGRAPHY="2";//婚礼摄影
	public static final String WEDDINGCOMPANY="3";//婚庆公司
	public static final String PAYMENTCOMPLET="hotel-paymentComplet.html";//pay for complete;,酒店支付预约订单完成接口

	//navi
	public static final String HOMEPAGEBAOKUAN="data-getcsindex.html";//本地数据：主页宝款搜索标签硬编码截取到本地
	/**
	 * IMMEDIATE and HOTEL_YUYUE are both in the hotel- group but name different actions.
	 */
	public static final String IMMEDIATE="hotel-immediate.html";//立即预约接口

	//wedding person mind
	public static final String SHOPBOOK="shop-book.html";//预约达人

	public static final String SHOPCOMMENTDIANPING="shop-createcomment.html";//商家讨论

	/**
	 * An underscore-led token like DATALINE and FACE, not a path.
	 */
	public static final String UNAME = "_uname";//setting mind

	public static final String SHOPSUPS = "shop-ups.html";//直销婚礼送出的点赞数


	public static final String SEND_REQUEST_HOTEL = "hotel-Release.html";//酒店发布需求
	public static final String SEND_REQUEST_WEDDING = "shop-Release.html";// 发布需求

	public static final String SIGN_IN = "signin-my_signin.html";//签到

	public static final String MARRIAGE_LIST = "marrylist-listitem.html";//结婚清单


	/**
	 * Mutable static int starting at 1; any assignment changes it for every later reader.
	 */
	public static int PAYTYPE = 1;

	/**
	 * Mutable string starting as "3"; being non-final it is not copied into callers, so readers
	 * see the latest assignment.
	 */
	public static String edition="3";

	/**
	 * Mutable flag starting true; once code sets it false, every later reader sees false until
	 * something sets it back.
	 */
	public static boolean SETISREFRESH = true;

}
