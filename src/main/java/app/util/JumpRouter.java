/*
 * Turns in-app jump requests into started Android activities and, for some targets, into a
 * broadcast that switches tabs inside an already running home screen. Every open… method builds an
 * Intent, copies its arguments into extras under the key names the target screen reads, and starts
 * it. handleJump and handleAdsJump parse a numeric type code from a JumpBean, collect known keys
 * from its params map, and route each code to one of those open… methods. The chat path runs in a
 * fixed order: a server query for the service account, then openP2PChat, then a NetEase IM login
 * through ensureImLogin when the local IM session or cached credentials are missing. claimCoupon
 * sends a coupon request and, on success, goes through that same chat path.
 */
package app.util;
import app.core.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.ChatQueryBean;
import com.velvaria.entity.ChatRegisterBean;
import com.velvaria.entity.ChatRegisterEntity;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.HtDetailVo;
import com.velvaria.entity.im.CardMessage;
import com.velvaria.entity.shence.ShenceAdvParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.ui.editorinvitations.activity.WeddingReplayActivity;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;
import com.velvaria.ui.homepage.straightwedding.SweetMasterQuestionActivity;
import com.velvaria.ui.homepage.weddingtools.WeddingArticleActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.hotel.HotelDetailCommonActivity;
import com.velvaria.ui.hotel.HotelHotSaleActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.hotel.couponscenter.CouponsCenterActivity;
import com.velvaria.ui.im.activity.P2PMessageActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;
import com.velvaria.ui.lexidirect.DirectCommentListActivity;
import com.velvaria.ui.lexidirect.DirectGalleryActivity;
import com.velvaria.ui.lexidirect.DirectMjOXActivity;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.lexidirect.DirectProductListActivity;
import com.velvaria.ui.lexidirect.DirectStoryActivity;
import com.velvaria.ui.lexidirect.DirectThemeSemiCustomActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSendQuestionNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowTopicListActivity;
import com.velvaria.ui.liveshow.activity.WedPersonListActivity;
import com.velvaria.ui.personalcenter.MyCardActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity;
import com.velvaria.ui.weddinginvitation.activity.MVEditActivity;
import com.velvaria.ui.weddinginvitation.activity.MVHomeActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;
import com.velvaria.ui.wedplayer.activity.DesignerHomeActivity;
import com.velvaria.ui.zenrelor.activity.ZenreLorHomeActivity;
import com.velvaria.ui.WelcomeActivity;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.netease.nim.uikit.api.NimUIKit;

import app.core.ActivityTracker;
import app.hotel.api.HotelApiManager;
import app.chat.session.data.account.ImAccountCache;
import app.chat.session.login.ImSessionManager;
import app.chat.session.logout.ImLogoutHandler;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.sample.HotelImagePagerActivity;

/***
 * 页面跳转工具类
 */
public class JumpRouter {

	
    /**
     * 登录IM
     * @param account
     * @param token
     */
    private static void loginIm(String account, String token) {
        // Dismisses any loading dialog first, then registers a login callback that dismisses it
        // again once a status arrives. A false status shows a toast; a true status does nothing
        // more. The callback is set before login is called so that it is already in place when
        // login reports its result.
        LoadingDialogHelper.getInstance().dismiss();
        ImSessionManager.getInstance().setLoginCallback(status -> {
            LoadingDialogHelper.getInstance().dismiss();
            if (!status) {
                VerifyCodeTimer.showToast("聊天信息登录失败", 1);
            } else {
                //登陆成功
            }
        });

        ImSessionManager.getInstance().login(account, token);
    }

    /**
     * 获取IM 云信账号
     */
    public static void ensureImLogin(Context context){
        // Cached credentials are tried first, so a server round trip happens only when the cache
        // lacks the account or the token.
        String account = ImAccountCache.getAccount();
        String token = ImAccountCache.getToken();

        // Both values must be non-empty. TextUtils.isEmpty treats null and "" the same, so a
        // cached account with a null token still falls through to the server query.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)){
            ImSessionManager.getInstance().login(account, token);
        } else {
            // The server call is asynchronous and this method returns at once. Any login happens
            // later, inside the callback.
            HotelApiManager.getInstance(context).getChatRegisterInfo(new HttpCallback<MJBaseHttpResult<ChatRegisterBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ChatRegisterBean> response, String path) {
                    // A null response ends the attempt silently, with no toast, unlike a transport
                    // failure.
                    if (response == null) {
                        return;
                    }

                    // Only error code 0 goes on. Any other code is dropped without a message, and
                    // no login is attempted.
                    int error = response.getError();
                    if (error == 0) {
                        ChatRegisterBean data = response.getData();
                        if (data != null) {
                            // The IM account and token are read from the nested service info. A
                            // null data or a null service info stops the attempt, again without a
                            // message.
                            ChatRegisterEntity chatRegisterEntity = data.getYunXinKeFuInfo();
                            if (chatRegisterEntity != null) {

                                String im_account = chatRegisterEntity.getAccid();
                                String im_token = chatRegisterEntity.getToken();

                                // The fetched account and token go straight to login. This method
                                // itself does not write them into ImAccountCache.
                                ImSessionManager.getInstance().login(im_account, im_token);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String errorResponse) {
                    // Only transport failures reach this branch. It shows a toast and does nothing
                    // else.
                    VerifyCodeTimer.showToast("网络问题，请稍后再试", 1);
                }
            });
        }
    }

    /**
     * Starts the welcome screen from the application context, so no caller Activity is needed.
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, which is why the flag is set below.
     */
    public static void restartWelcome() {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(GaudetenetApplication.getApplication(), WelcomeActivity.class);
        GaudetenetApplication.getApplication().startActivity(i);
    }

    /**
     * @param connet        网页链接地址
     * @param titleText     标题名称
     * @param shareBean     网页分享内容
     * @param baseParam     神策基础数据
     * @param advParam      广告位数据
     */
    public static void openWebPage(Context mContext, String connet, String titleText, ShareBean shareBean, ShenceBaseParam baseParam, ShenceAdvParam advParam) {
        // A null context or an empty URL opens nothing. Callers such as handleJump can pass an
        // empty link without checking it first.
        if (mContext == null || StringUtils.isEmpty(connet)) {
            return;
        }
        // Any URL containing "article-detail" goes to the native article screen instead of the web
        // view. For example, an ad link ".../article-detail-5.html" with title "T" calls
        // openArticleDetail(ctx, "", link, shareBean, "T", "广告位"). The tracking parameters
        // baseParam and advParam are not passed on in that case.
        if (connet.contains("article-detail")) {
            openArticleDetail(mContext, "", connet, shareBean, titleText, "广告位");
            return;
        }
        // The web view reads the URL under "connet", the share content under "share_content_new",
        // and the two tracking objects under "baseParam" and "advParam". These keys must match
        // what WebCommonActivity reads.
        Intent intent = new Intent(mContext, WebCommonActivity.class);
        intent.putExtra("connet", connet);
        intent.putExtra("titleText", titleText);
        intent.putExtra("share_content_new", shareBean);
        intent.putExtra("baseParam", baseParam);
        intent.putExtra("advParam", advParam);
        mContext.startActivity(intent);
    }

    /**
     * Same as openWebPage with both tracking parameters null. The article-detail diversion still
     * applies.
     */
    public static void openWebPageSimple(Context mContext, String connet, String titleText, ShareBean shareBean) {
        openWebPage(mContext, connet, titleText, shareBean, null, null);
    }

    /**
     * Opens a live-show channel. Every string argument is stored through "" + value, so a null
     * argument becomes the four-character text "null" rather than a missing extra; receivers
     * cannot tell null from that text. handleJump and handleAdsJump call this with jump_type 2 and
     * empty display fields.
     */
    public static void openLiveShowChannel(Context mContext, String type_id, String type_name, String type_photo, String type_desc, String type_views, boolean is_question, int jump_type, String positionFrom, String positionType) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, LiveShowChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_id", "" + type_id);
        bundle.putString("type_name", "" + type_name);
        bundle.putString("type_photo", "" + type_photo);
        bundle.putString("type_desc", "" + type_desc);
        bundle.putString("type_views", "" + type_views);
        bundle.putBoolean("is_question", is_question);
        bundle.putInt("jump_type", jump_type);
        bundle.putString("positionFrom", "" + positionFrom);
        bundle.putString("positionType", "" + positionType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * The whole JumpBean goes to the hotel list under "jumpbean", so the list screen can read the
     * jump's params itself. A null bean is stored as a null extra, not rejected.
     */
    public static void openHotelList(Context mContext, JumpBean jumpBean) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("jumpbean", jumpBean);
        Intent intent = new Intent(mContext, HotelListActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /***
     * 跳转到酒店详情选项卡
     */
    public static void openHotelDetailCommon(Context mContext, HtDetailVo hotelInfo, int showType, int showIndex, String hotelId, String hotelName, String positionFrom, int commentCount) {
        // Argument names differ from the extra keys: showType goes under "activityType", showIndex
        // under "tabIndex", and commentCount under "commentNum". The hotel id and name are stored
        // as given, without the "" + conversion used elsewhere.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, HotelDetailCommonActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelName", hotelName);
        intent.putExtra("activityType", showType);
        intent.putExtra("tabIndex", showIndex);
        intent.putExtra("positionFrom", positionFrom);
        intent.putExtra("commentNum", commentCount);
        intent.putExtra("hotelInfo", hotelInfo);
        mContext.startActivity(intent);
    }

    /**
     * Same as openHotelDetailCommon with a comment count of 0.
     */
    public static void openHotelDetailDefault(Context mContext, HtDetailVo hotelInfo, int showType, int showIndex, String hotelId, String hotelName, String positionFrom) {
        openHotelDetailCommon(mContext, hotelInfo, showType, showIndex, hotelId, hotelName, positionFrom, 0);
    }

    /**
     *
     * @param mContext          上下文对象
     * @param hotel_id          酒店ID
     * @param positionFrom      来源页面简述
     */
    public static void openHotelDetail(Context mContext, String hotel_id, String positionFrom) {
        // The hotel id passes through "" + hotel_id, so a null id arrives as the text "null" and
        // an empty id as "". positionFrom is stored unchanged, so null stays null.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, HotelDetailActivity.class);
        intent.putExtra("hotelId", "" + hotel_id);
        intent.putExtra("positionFrom", positionFrom);
        mContext.startActivity(intent);
    }

    /**
     * Unlike most openers, this one also returns when the JumpBean is null. The bean is stored
     * under the key "edition".
     */
    public static void openWeddingList(Context mContext, JumpBean data) {
        if (mContext == null || data == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("edition", data);
        Intent wedIntent = new Intent(mContext, WeddingListActivity.class);
        wedIntent.putExtras(bundle);
        mContext.startActivity(wedIntent);
    }

    /**
     * Switches to the home tab with index 1 only when the home activity is the top tracked
     * activity. It does this by broadcasting an Intent whose action string is the home class name,
     * with "index" 1 and "currentItem" -1. Otherwise it starts the home page afresh.
     */
    public static void openHomeFragmentTab(Context mContext, String positionFrom) {
        if (mContext == null) {
            return;
        }
        // The comparison uses the fully qualified class name as a string literal. Moving or
        // renaming HomePageFragmentActivity requires updating this literal and the matching
        // broadcast actions throughout this class.
        String topName = ActivityTracker.getInstance().getTopActivity().getClass().getName();
        if (topName.equals("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
            Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
            intent.putExtra("index", 1);
            intent.putExtra("currentItem", -1);
            intent.putExtra("positionFrom", positionFrom);
            GaudetenetApplication.getApplication().sendBroadcast(intent);
        } else {

            // This cast requires the caller's context to be an Activity. An application or service
            // context throws ClassCastException here.
            UserManager.startHomePage((Activity) mContext, null);
        }
    }

    /**
     * Unlike openHomeFragmentTab, this checks whether the home activity is anywhere in the tracked
     * stack, not only on top. It then selects "index" 3 with "currentItem" 0 when isGoIndexOne is
     * true and 1 otherwise. For example, isGoIndexOne=false sends index 3 with currentItem 1.
     */
    public static void openHomeTab(Context mContext, boolean isGoIndexOne, String positionFrom) {
        if (mContext == null) {
            return;
        }
        if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
            Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
            intent.putExtra("index", 3);
            intent.putExtra("currentItem", isGoIndexOne ? 0 : 1);
            intent.putExtra("positionFrom", positionFrom);
            GaudetenetApplication.getApplication().sendBroadcast(intent);
            // Finishes every other tracked activity after the broadcast, so the existing home
            // activity is the one left showing the chosen tab.
            for (Activity activity : ActivityTracker.getInstance().getActivityStack()) {

                if (!activity.getClass().getName().equals("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    activity.finish();
                }
            }

        } else {

            UserManager.startHomePage((Activity) mContext, null);
        }
    }

    /**
     * No null check is made. The context is used only in the fallback, where it must be an
     * Activity. The broadcast carries "index" 2 and "currentItem" 0 but no positionFrom.
     */
    public static void openHomeMainTab(Context mContext) {

        if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
            Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
            intent.putExtra("index", 2);
            intent.putExtra("currentItem", 0);
            GaudetenetApplication.getApplication().sendBroadcast(intent);
        } else {

            UserManager.startHomePage((Activity) mContext, null);
        }
    }

    /**
     * Opens the daily sign-in web page only when StringUtils.checkLogin() returns true; otherwise
     * nothing is started here. The URL and title are put straight into the bundle and do not go
     * through openWebPage's checks or article diversion.
     */
    public static void openDailySignIn(Context mContext) {
        if (mContext == null) {
            return;
        }
        if (StringUtils.checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("titleText", "每日签到");
            bundle.putString("connet", "http://m.wedapp.example/signup-my_point-%s.html");
            Intent wedIntent = new Intent(mContext, WebCommonActivity.class);
            wedIntent.putExtras(bundle);
            mContext.startActivity(wedIntent);
        }
    }

    /**
     * No null check is made: a null context throws on startActivity.
     */
    public static void openMyCard(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MyCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券中心
     *
     * @param mContext
     */
    public static void openCouponsCenter(Context mContext) {
        // Same login gate as openDailySignIn. A false checkLogin() result starts nothing from this
        // method.
        if (mContext == null) {
            return;
        }
        if (StringUtils.checkLogin()) {
            Intent wedIntent = new Intent(mContext, CouponsCenterActivity.class);
            mContext.startActivity(wedIntent);
        }
    }

    /**
     * Opens the wedding-person list with no extras.
     */
    public static void openWedPersonList(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent wedIntent = new Intent(mContext, WedPersonListActivity.class);
        mContext.startActivity(wedIntent);
    }

    /**
     * The id is stored under "cat_id". handleJump and handleAdsJump pass "" for the whole list
     * (code 114) and the parsed cat_id for one category (code 118).
     */
    public static void openArticleList(Context mContext, String type_id) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", type_id);
        Intent wedIntent = new Intent(mContext, WeddingArticleActivity.class);
        wedIntent.putExtras(bundle);
        mContext.startActivity(wedIntent);
    }

    /**
     * No null check is made. Codes 125 and 126 in both dispatchers open this same screen.
     */
    public static void openMessageCenter(Context context){
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the home activity, then broadcasts "index" 2 with "currentItem" 0. These are the same
     * tab values used by openHomeMainTab and by code 106.
     */
    public static void openHomePage(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent wedIntent = new Intent(mContext, HomePageFragmentActivity.class);
        mContext.startActivity(wedIntent);
        Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
        intent.putExtra("index", 2);
        intent.putExtra("currentItem", 0);
        GaudetenetApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * The local variable is named Intent, which shadows the class name inside this method but
     * compiles and behaves like any other local.
     */
    public static void openZenreLorHome(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent Intent = new Intent(mContext, ZenreLorHomeActivity.class);
        mContext.startActivity(Intent);
    }

    /**
     * No null check is made: a null context throws on the Intent constructor.
     */
    public static void openSystemNotify(Context mContext) {
        Intent intent = new Intent(mContext, SystemNotifyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * No null check is made, the same as openSystemNotify.
     */
    public static void openInterlocution(Context mContext) {
        Intent intent = new Intent(mContext, InterlocutionActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * The index is stored under "currentItem". FLAG_ACTIVITY_NEW_TASK lets this start from a
     * non-Activity context as well.
     */
    public static void openMVHome(Context mContext, String positionFrom, int index) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MVHomeActivity.class);
        intent.putExtra("positionFrom", positionFrom);
        intent.putExtra("currentItem", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Also sets FLAG_ACTIVITY_NEW_TASK. hasCreate is stored under the key of the same name.
     */
    public static void openMVEdit(Context mContext, String positionFrom, String sampleId, boolean hasCreate) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MVEditActivity.class);
        // MV编辑
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("positionFrom", positionFrom);
        intent.putExtra("sampleId", sampleId);
        intent.putExtra("hasCreate", hasCreate);
        mContext.startActivity(intent);
    }

    /**
     * Argument names differ from the extra keys: isCustomTag goes under "isCreate", isCommonMV
     * under "isVideo", templateId under "tempId", templateName under "tagId", rollingBarrageType
     * under "rollingBarrage", redPacketType under "redPacket", and banquetReplyType under
     * "banquetReply". Renaming either side must keep these pairs in step with what the info screen
     * reads.
     */
    public static void openInvitationUserInfo(Context mContext, boolean isCustomTag, boolean isCommonMV, String positionFrom,
                                              String templateId, String templateName, int sceneType, String giftTag,
                                              String showWishWall, String rollingBarrageType, String redPacketType,
                                              String banquetReplyType) {
        if (mContext == null) {
            return;
        }
        Intent invitationInfo = new Intent(mContext, WeddingInvitationUserInfoActivity.class);
        invitationInfo.putExtra("positionFrom", positionFrom);
        invitationInfo.putExtra("isCreate", isCustomTag);
        invitationInfo.putExtra("isVideo", isCommonMV);
        invitationInfo.putExtra("tempId", templateId);
        invitationInfo.putExtra("sceneType", sceneType);
        invitationInfo.putExtra("tagId", templateName);
        invitationInfo.putExtra("giftTag", giftTag);
        invitationInfo.putExtra("showWishWall", showWishWall);
        invitationInfo.putExtra("rollingBarrage", rollingBarrageType);
        invitationInfo.putExtra("banquetReply", banquetReplyType);
        invitationInfo.putExtra("redPacket", redPacketType);
        mContext.startActivity(invitationInfo);
    }

    /** Opens the invitation's info screen (WeddingInvitationUserInfoActivity) to modify it. */
    public static void toModifyXitieInfo(Context mContext, boolean isCustomTag, boolean isCommonMV, String positionFrom,
                                         String templateId, String templateName, int sceneType, String giftTag,
                                         String showWishWall, String rollingBarrageType, String redPacketType,
                                         String banquetReplyType) {
        // Every argument is passed through unchanged and in the same order.
        openInvitationUserInfo(mContext, isCustomTag, isCommonMV, positionFrom, templateId, templateName, sceneType,
                giftTag, showWishWall, rollingBarrageType, redPacketType, banquetReplyType);
    }

    /**
     * No null check is made. Codes 129, 130 and 161 in both dispatchers open this screen.
     */
    public static void openWeddingReplay(Context mContext) {
        Intent intent = new Intent(mContext, WeddingReplayActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Returns without opening anything when topic_id is null or empty. The position label is
     * stored under "positionFrom".
     */
    public static void openLiveShowHotTopic(Context mContext, String topic_id, String positionType) {
        if (mContext == null || StringUtils.isEmpty(topic_id)) {
            return;
        }
        Intent tt_intent = new Intent(mContext, LiveShowHotTopicActivity.class);
        tt_intent.putExtra("topicId", topic_id);
        tt_intent.putExtra("positionFrom", positionType);
        mContext.startActivity(tt_intent);
    }

    /**
     * Here the position label is required: an empty positionType opens nothing, even though the
     * screen takes no other input.
     */
    public static void openLiveShowTopicList(Context mContext, String positionType) {
        if (mContext == null || StringUtils.isEmpty(positionType)) {
            return;
        }
        Intent intent = new Intent(mContext, LiveShowTopicListActivity.class);
        intent.putExtra("positionFrom", positionType);
        mContext.startActivity(intent);
    }

    /**
     * No null check is made. Code 180 opens this screen.
     */
    public static void openHotelHotSale(Context mContext) {
        Intent intent = new Intent(mContext, HotelHotSaleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The label is stored under "positionFrom". Both dispatchers pass "广告位" for code 104.
     */
    public static void openDirectCaseList(Context mContext, String positionFrom) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, DirectCaseListActivity.class);
        intent.putExtra("positionFrom", positionFrom);
        mContext.startActivity(intent);
    }

    /**
     * The dispatchers pass the parsed album_id as id here for code 4.
     */
    public static void openDirectCaseDetails(Context mContext, String id, String positionType) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("positionFrom", positionType);
        Intent intent = new Intent(mContext, DirectCaseDetailsActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * No null check is made. Code 170 opens this screen.
     */
    public static void openDirectStory(Context context){
        Intent intent = new Intent(context,DirectStoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * currentPos is stored under "image_index", and positionType under "positionFrom". The photo
     * list is put as an ArrayList of the bean type.
     */
    public static void openHotelImagePager(Context mContext, int currentPos, String hotelId, String hotelName, ArrayList<PhotosBean> photosBeen, String positionType){
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, HotelImagePagerActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelName",hotelName);
        intent.putExtra("image_index", currentPos);
        intent.putExtra("photosBean", photosBeen);
        intent.putExtra("positionFrom", positionType);
        mContext.startActivity(intent);
    }

    /**
     * Starts the chat lookup with an empty url_sub. Code 190 calls this with empty ids from
     * handleJump and with the ad's own ids from handleAdsJump.
     */
    public static void startVisitChat(Context context, String seller_id, String product_id, String type, String companyName) {
        queryKefuAndChat(context, seller_id, product_id, type, companyName, "");
    }

    /**
     * Logged-out users get no request. A logged-in user sees the loading dialog, which both
     * callbacks below dismiss.
     */
    public static void claimCoupon(Context mContext, String couponId, String urlSub) {
        if (StringUtils.checkLogin()){
            LoadingDialogHelper.getInstance().show(mContext, GaudetenetApplication.getApplication().getResources().getString(R.string.tips_loadind));
        } else {
            return;
        }
        // The request sends only the coupon id and the current user id.
        Map<String, Object> params = new HashMap<>();
        params.put("coupon_id", couponId);
        params.put("uid", UserManager.getUid());
        HotelApiManager.getInstance(mContext).getCoupons(params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, String path) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    // The success body is parsed as raw JSON text rather than a typed result.
                    JSONObject json = new JSONObject(response);
                    String msg = json.optString("message");
                    // An error value of 0 counts as a successful claim and opens the service chat.
                    // The coupon id goes in as seller_id, product_id is empty, the type is
                    // "couponMine", and urlSub is forwarded.
                    if (json.optInt("error") == 0) {
                        JumpRouter.queryKefuAndChat(mContext, couponId, "", "couponMine", "", urlSub);
                    } else if (response != null) {
                        // Any non-zero error shows the server's "message" text.
                        VerifyCodeTimer.showToast(msg, 1);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON ends with a stack trace only. The dialog has
                    // already been dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorResponse) {
                // A transport failure also closes the dialog before the toast.
                LoadingDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.showToast("网络问题，请稍后再试", 1);
            }
        });
    }

    /**
     * Claims with an empty urlSub. Code 191 in both dispatchers calls this with the value parsed
     * from "coupon_ids".
     */
    private static void receiveCoupon(Context mContext, String couponId){
        claimCoupon(mContext, couponId, "");
    }

    /**
     * Asks the server which IM service account handles this seller, product and type. On success
     * it passes that account, its phone, and any card messages to openP2PChat.
     */
    public static void queryKefuAndChat(Context context, String seller_id, String product_id, String type, String company_name, String url_sub) {
        HotelApiManager.getInstance(context).getChatQueryInfo(seller_id, product_id, type,
                company_name, url_sub, new HttpCallback<MJBaseHttpResult<ChatQueryBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<ChatQueryBean> response, String path) {
                        if (response == null) {
                            return;
                        }

                        int error = response.getError();
                        if (error == 0) {
                            ChatQueryBean data = response.getData();
                            if (data != null) {
                                // The card list is forwarded as returned and may be null.
                                // openP2PChat stores it in the bundle either way.
                                ArrayList<CardMessage> carList = data.getMessageList();
                                ChatRegisterEntity yunXinKeFuInfo = data.getYunXinKeFuInfo();
                                // Without service info there is no account to chat with, so
                                // nothing opens and no message is shown.
                                if (yunXinKeFuInfo == null) {
                                    return;
                                }
                                String phone = yunXinKeFuInfo.getPhone();
                                String im_accid = yunXinKeFuInfo.getAccid();
                                openP2PChat(context, im_accid, phone, carList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorResponse) {
                        // The loading dialog shown by claimCoupon is closed here on failure; on
                        // success, claimCoupon has already closed it.
                        LoadingDialogHelper.getInstance().dismiss();
                        VerifyCodeTimer.showToast("网络问题，请稍后再试", 1);
                    }
                });
    }

    /**
     * An empty account opens nothing. The chat needs a peer IM account.
     */
    public static void openP2PChat(Context context, String im_accid, String phone, ArrayList<CardMessage> carList) {
        if (TextUtils.isEmpty(im_accid)) {
            return;
        }

        // Opening a chat needs a live SDK session (NimUIKit.getAccount) and cached credentials. If
        // any of the three is empty, the chat is not opened on this call.
        if (TextUtils.isEmpty(NimUIKit.getAccount()) || TextUtils.isEmpty(ImAccountCache.getAccount()) || TextUtils.isEmpty(ImAccountCache.getToken())) {
            // Clears any partial session before ensureImLogin logs in again. The user has to
            // trigger the chat again after that login completes.
            ImLogoutHandler.logout();
            ensureImLogin(context);
        } else {
            // The chat screen reads the peer under "account", the phone under "phone", and the
            // list under "card_message".
            Intent intent = new Intent(context, P2PMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("account", im_accid);
            bundle.putString("phone", phone);
            bundle.putSerializable("card_message", carList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Finishes the calling activity, then starts the welcome screen with the JumpBean under
     * "jump". The welcome screen can then replay the jump after startup.
     */
    public static void restartWelcomeWithJump(Activity mContext, JumpBean pushJumpBean) {
        if (mContext == null) {
            return;
        }
        mContext.finish();
        Intent intent = new Intent(mContext, WelcomeActivity.class);
        intent.putExtra("jump", pushJumpBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Code 105 in both dispatchers calls this with "广告位".
     */
    public static void openDirectProductList(Context mContext, String positionFrom) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, DirectProductListActivity.class);
        intent.putExtra("positionFrom", positionFrom);
        mContext.startActivity(intent);
    }

    /**
     * The id is stored under "id". handleJump passes the parsed id, but handleAdsJump passes ""
     * for code 115.
     */
    public static void openDirectMjOX(Context mContext, String id) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, DirectMjOXActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Codes 3 and 10 both call this with the parsed product_id. A missing product_id reaches the
     * screen as "".
     */
    public static void openDirectProductDetail(Context mContext, String product_id, String positionType) {
        if (mContext == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_id", product_id);
        bundle.putString("positionFrom", positionType);
        Intent intent = new Intent(mContext, DirectProductDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * option_ids is stored under "skuId", product_id under "productId", and positionType under
     * "positionFrom".
     */
    public static void openDirectThemeSemiCustom(Context mContext, String product_id, String option_ids, String positionType) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, DirectThemeSemiCustomActivity.class);
        intent.putExtra("productId", product_id);
        intent.putExtra("skuId", option_ids);
        intent.putExtra("positionFrom", positionType);
        mContext.startActivity(intent);
    }

    /**
     * A null shop id becomes the text "null" through the string concatenation.
     */
    public static void openShopHome(Context mContext, String shop_id) {
        if (mContext == null) {
            return;
        }

        Intent tt_intent = new Intent(mContext, ShopsHomeDetailActivity.class);
        tt_intent.putExtra("shop_id", "" + shop_id);
        mContext.startActivity(tt_intent);
    }

    /**
     * Both lookup paths land here. handleJump passes an article id with an empty url, while
     * openWebPage passes an empty id with the url, so the screen has to handle either one being
     * empty. The title and position are stored with putSerializable, but they are Strings.
     */
    public static void openArticleDetail(Context mContext, String id, String url, ShareBean shareBean, String title, String positionFrom) {
        if (mContext == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("articleId", id);
        bundle.putString("url", url);
        bundle.putSerializable("share", shareBean);
        bundle.putSerializable("title", title);
        bundle.putSerializable("positionFrom", positionFrom);
        Intent infoIntent = new Intent(mContext, HomePageArticleDetailActivity.class);
        infoIntent.putExtras(bundle);
        mContext.startActivity(infoIntent);
    }

    /**
     * An empty bundle is attached, so the screen receives no extras.
     */
    public static void openDesignerHome(Context mContext) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent Intent = new Intent(mContext, DesignerHomeActivity.class);
        Intent.putExtras(bundle);
        mContext.startActivity(Intent);
    }

    /**
     * zhibo_uid is stored under the key "icon". Both dispatchers pass "" for it.
     */
    public static void openLiveShowDetails(Context mContext, String zhibo_id, String zhibo_uid) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, LiveShowDetailsActivity.class);
        intent.putExtra("zhibo_id", "" + zhibo_id);
        intent.putExtra("icon", "" + zhibo_uid);
        mContext.startActivity(intent);
    }

    /**
     * The icon argument is stored under "zhibo_uid", the reverse of openLiveShowDetails. Both ids
     * go through "" + value.
     */
    public static void openLiveShowDetailsToWedTeam(Context mContext, String zhibo_id, String icon) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("zhibo_id", "" + zhibo_id);
        bundle.putString("zhibo_uid", "" + icon);
        Intent intent = new Intent(mContext, LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * comID is always sent as "", so the screen opens without a specific comment id.
     */
    public static void openDirectCommentList(Context mContext) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("comID", "");
        Intent intent = new Intent(mContext, DirectCommentListActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * No null check is made. Code 123 passes detail_id, which handleAdsJump can also fill from an
     * "id" param.
     */
    public static void openLiveShowNotifyDetail(Context mContext, String detailId, String positionType) {
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailId);
        bundle.putString("positionFrom", positionType);
        Intent gxIntent = new Intent(mContext, LiveShowNotifyDetailNewActivity.class);
        gxIntent.putExtras(bundle);
        mContext.startActivity(gxIntent);
    }

    /**
     * Opens the question screen with an empty bundle.
     */
    public static void openSweetMasterQuestion(Context mContext){
        if (mContext == null){
            return;
        }
        Bundle bundle = new Bundle();
        Intent gxIntent = new Intent(mContext, SweetMasterQuestionActivity.class);
        gxIntent.putExtras(bundle);
        mContext.startActivity(gxIntent);
    }

    /**
     * Code 122 uses this with the parsed detail_id.
     */
    public static void openLiveShowQuestionDetail(Context mContext, String detail_id, String positionFrom) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, LiveShowQuestionDetailActivity.class);
        intent.putExtra("detail_id", detail_id);
        intent.putExtra("positionFrom", positionFrom);
        mContext.startActivity(intent);
    }

    /**
     * Code 116 passes the parsed album_id.
     */
    public static void openShopCaseDetail(Context mContext, String album_id) {
        if (mContext == null) {
            return;
        }

        Intent shopCaseIntent = new Intent(mContext, ShopCaseDetailActivity.class);
        shopCaseIntent.putExtra("album_id", album_id);
        mContext.startActivity(shopCaseIntent);
    }

    /**
     * productId is stored under "setsId" and shopId under "shop_id".
     */
    public static void openShopTaoCanDetail(Context mContext,String productId,String shopId) {
        if (mContext == null) {
            return;
        }

        Intent shopTaoCanIntent = new Intent(mContext, ShopsHomeTaoCanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("setsId", productId);
        bundle.putString("shop_id", shopId);
        shopTaoCanIntent.putExtras(bundle);
        mContext.startActivity(shopTaoCanIntent);
    }

    /**
     * The post screen's role and live-show id come from the cached current user, not from the
     * arguments. A null cached user bean fails on the first getter. FLAG_ACTIVITY_NEW_TASK is set,
     * as for the MV screens.
     */
    public static void openLiveShowSendMessage(Context mContext, String is_topic, String topic_title, String topicID,
                                               String is_question, String channelId, String channel_name, String positionType) {
        if (mContext == null) {
            return;
        }
        UserBaseBean bean = AppCache.getUserBean();

        Bundle bundle = new Bundle();
        bundle.putString("type", bean.getRole_id());
        bundle.putString("zhibo_id", bean.getZhibo_id());
        bundle.putString("is_topic", is_topic);
        bundle.putString("topicTitle", topic_title);
        bundle.putString("topicID", topicID);
        bundle.putString("is_question", is_question);
        bundle.putString("channelId", channelId);
        bundle.putString("channelName", channel_name);
        bundle.putString("positionFrom", positionType);

        Intent intent = new Intent(mContext, LiveShowSendQuestionNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Same as openHomeFragmentTab with an empty position label. Code 103 uses it when no tracking
     * parameters are available.
     */
    public static void openHomeFragmentDefault(Context mContext) {
        openHomeFragmentTab(mContext, "");
    }


    /**
     * Routes a profile tap by the bean's from value. Non-members go to a shop, hotel or home page.
     * Members go to their live show or, on their own profile, to the post screen.
     */
    public static void openUserProfile(Context mContext,UserBaseBean userBean, String positionFrom){
        if (mContext == null) {
            return;
        }
        // A null bean is replaced by a fresh one, so later getters do not throw. Where it ends up
        // then depends on that bean's default field values.
        if (userBean == null) {
            userBean = new UserBaseBean();
        }

        String zhibo_id = userBean.getZhibo_id();

        if (!"member".equals(userBean.getFrom())) {
            // An is_zy value of "1" opens the home page, whatever shop id the bean carries.
            if ("1".equals(userBean.getIs_zy())) {
                JumpRouter.openHomePage(mContext);
            } else {
                // Any other non-member without a shop id gets a toast and nothing opens.
                if (StringUtils.isEmpty(userBean.getShop_id())) {
                    VerifyCodeTimer.showToast("该商家暂未开通此功能", 1);
                    return;
                }
                // from "hotel" with shop_id "12" opens hotel detail 12. Any other from value with
                // a shop id opens that shop's home page.
                if ("hotel".equals(userBean.getFrom())) {
                    JumpRouter.openHotelDetail(mContext, userBean.getShop_id(), positionFrom);
                } else {
                    JumpRouter.openShopHome(mContext, userBean.getShop_id());
                }
            }
        } else { //普通用户，进入直播
            // The double negation means "zhibo_id is empty". A member without a live show can only
            // reach the post screen, and only on their own profile.
            if (!StringUtils.isNotEmpty(zhibo_id)){
                // Own profile means the bean's uid equals the current uid, and that uid is
                // non-empty. This stops two empty uids from matching. The post screen then opens
                // with is_question "0".
                if (UserManager.getUid().equals(userBean.getUid()) && !"".equals(UserManager.getUid())) {
                    JumpRouter.openLiveShowSendMessage(mContext, "", "", "", "0", "", "","");
                } else {
                    VerifyCodeTimer.showToast("该用户暂无直播", 1);
                }

                return;
            }
            // A role id of "0" opens the regular live-show details. Any other role, including
            // null, opens the wedding-team variant.
            if (!"0".equals(userBean.getRole_id())) {
                JumpRouter.openLiveShowDetailsToWedTeam(mContext, zhibo_id, "");
            } else {
                JumpRouter.openLiveShowDetails(mContext, zhibo_id, "");
            }
        }
    }

    /**
     * No null check on the context is made. Code 0 calls getClass on it first, and several codes
     * cast it to Activity, so callers must pass a live Activity.
     */
    public static void handleJump(Context mContext, JumpBean jumpBean) {
        if (jumpBean == null) {
            return;
        }
        ShareBean shareBean = jumpBean.getShare();
        String type = jumpBean.getType();
        // A jump with no type string does nothing.
        if (StringUtils.isEmpty(type)) {
            return;
        }
        int mType = 0;
        try {
            mType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Every target id starts as "" and keeps that value when the params lack the key, so a
        // jump missing its id still opens the screen with an empty id.
        String link = "";
        String district_id = "";
        String product_id = "";
        String cat_id = "";
        String shop_id = "";
        String article_id = "";
        String album_id = "";
        String hotel_id = "";
        String zhibo_id = "";
        String topic_id = "";
        String detail_id = "";
        String id = "";
        String coupon_id = "";
        // Only the listed keys are read, and any other key is ignored. "type_id" fills district_id
        // and "coupon_ids" fills coupon_id. "member_id" and "activity_id" are matched but not
        // stored. If the same key appeared twice, the last value read would win.
        Map<String, String> paramMap = jumpBean.getParams();
        if (paramMap != null) {//此处判空只是粗略判断了参数有效性，未考虑具体取值是否合理有效，可酌情补充判断
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if ("link".equals(entry.getKey())) {
                    link = entry.getValue();
                } else if ("cat_id".equals(entry.getKey())) {
                    cat_id = entry.getValue();
                } else if ("hotel_id".equals(entry.getKey())) {
	            	hotel_id = entry.getValue();
	            } else if ("shop_id".equals(entry.getKey())) {
	                shop_id = entry.getValue();
	            } else if ("product_id".equals(entry.getKey())) {
	                product_id = entry.getValue();
	            } else if ("album_id".equals(entry.getKey())) {
	                album_id = entry.getValue();
	            } else if ("article_id".equals(entry.getKey())) {
	                article_id = entry.getValue();
	            } else if ("member_id".equals(entry.getKey())) {
	                // 暂不处理
	            } else if ("activity_id".equals(entry.getKey())) {
		                // 暂不处理
	            } else if ("zhibo_id".equals(entry.getKey())) {
	                zhibo_id = entry.getValue();
	            } else if ("type_id".equals(entry.getKey())) {
                    district_id = entry.getValue();
	            } else if ("topic_id".equals(entry.getKey())) {
	                topic_id = entry.getValue();
	            } else if ("detail_id".equals(entry.getKey())) {
                    detail_id = entry.getValue();
                } else if ("id".equals(entry.getKey())) {
                    id = entry.getValue();
                } else if ("coupon_ids".equals(entry.getKey())) {
                    coupon_id = entry.getValue();
                }
            }
        }

        // Codes not listed here, for example 5, 9 or 131, fall through with no action. For
        // example, type "1" with params {hotel_id:"88"} opens hotel detail 88 with the label "广告".
        switch (mType) {

            case 0:
                // Class.toString gives "class " plus the full name, and contains is used to match
                // it. A jump handled on the welcome screen opens the splash variant of the web
                // page, which carries isspalsh=true.
                if (mContext.getClass().toString().contains("WelcomeActivity")) {
                    openSplashWebPage(mContext, link, "", shareBean, true);
                } else {
                    openWebPageSimple(mContext, link, "", shareBean);
                }
                break;
            case 1: //酒店详情
                openHotelDetail(mContext, hotel_id, "广告");
                break;
            case 2: //商家主页
                openShopHome(mContext, shop_id);
                break;
            case 3: //婚品详情
                openDirectProductDetail(mContext, product_id, "广告位");
                break;
            case 4: //案例详情
                openDirectCaseDetails(mContext, album_id, "广告位");
                break;
            case 6: //文章详情
                openArticleDetail(mContext, article_id, "", shareBean, "", "广告位");
                break;
            case 7: //直播详情
                openLiveShowDetails(mContext, zhibo_id, "");
                break;
            case 8: //王者观礼团(婚礼直播)
                openLiveShowDetailsToWedTeam(mContext, zhibo_id, "");
                break;
            case 10: //婚品详情
                openDirectProductDetail(mContext, product_id, "广告位");
                break;
            case 11: //案例馆评价
                openDirectCommentList(mContext);
                break;
            case 12: //直播点播美女主播问答
                openSweetMasterQuestion(mContext);
                break;
            case 101://跳转酒店列表
                // The whole bean goes to the hotel list, so the list screen receives every param,
                // not only the ones parsed above.
                openHotelList(mContext,jumpBean);
                break;
            case 102://首页
                // Unlike openHomeFragmentTab, this checks whether the home activity is anywhere in
                // the stack. It then broadcasts "index" 0 and "currentItem" -1.
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 0);
                    intent.putExtra("currentItem", -1);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {

                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 103://仪式感
                openHomeFragmentDefault(mContext);
                break;
            case 104://案例
                openDirectCaseList(mContext, "广告位");
                break;
            case 105://婚品
                openDirectProductList(mContext, "广告位");
                break;
            case 106://婚品页
                // After broadcasting "index" 2 and "currentItem" 0, this finishes the calling
                // activity, which must be an Activity, so the home screen is shown. handleAdsJump
                // does not finish the caller for this code.
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 2);
                    intent.putExtra("currentItem", 0);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                    ((Activity) mContext).finish();
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 107://直播页
                // In this dispatcher code 107 sends "currentItem" 1. handleAdsJump sends 0 for the
                // same code.
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 2);
                    intent.putExtra("currentItem", 1);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 108://邀请函
                // Sends "index" 3 and "currentItem" 0, with a fixed position label for the
                // invitation tab.
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 3);
                    intent.putExtra("currentItem", 0);
                    intent.putExtra("positionFrom", "首页-分类-电子请帖");
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 109://婚礼清单
                openWeddingList(mContext,jumpBean);
                break;
            case 110://婚礼人
                openWedPersonList(mContext);
                break;
            case 111://打开优惠券中心
                openCouponsCenter(mContext);
                break;
            case 112://每日签到
                openDailySignIn(mContext);
                break;
            case 113://商城化
                // Selects home tab 3, page 0, using the fixed label "广告位".
                openHomeTab(mContext, true, "广告位");
                break;
            case 114://知识库列表
                openArticleList(mContext, "");
                break;
            case 115://mjox
                // Passes the value parsed from the "id" param.
                openDirectMjOX(mContext, id);
                break;
            case 116://商家案例详情
                openShopCaseDetail(mContext, album_id);
                break;
            case 117://商家套餐详情
                openShopTaoCanDetail(mContext,product_id,shop_id);
                break;
            case 118://知识库某个文章分类列表
                openArticleList(mContext, cat_id);
                break;
            case 119:
                openDirectGallery(mContext);
                break;
            case 120://直播频道
                // The channel id comes from the "type_id" param. The display fields are empty and
                // the question flag is false.
                openLiveShowChannel(mContext,district_id,"","","", "", false, 2,"广告位","");
                break;
            case 121://直播话题详情
                openLiveShowHotTopic(mContext,topic_id,"广告位");
                break;
            case 122://直播问答详情
                openLiveShowQuestionDetail(mContext,detail_id,"广告位");
                break;
            case 123://婚礼直播-便签列表
                openLiveShowNotifyDetail(mContext,detail_id,"广告位");
                break;
            case 124://网页
                openWebPageSimple(mContext, link, "", shareBean);
                break;
            case 125:
                openMessageCenter(mContext);
                break;
            case 126:
                openMessageCenter(mContext);
                break;
            case 127://系统消息
                openSystemNotify(mContext);
                break;
            case 128:
                openInterlocution(mContext);
                break;
            case 129:
                openWeddingReplay(mContext);
                break;
            case 130:
                openWeddingReplay(mContext);
                break;
            case 133:
                openMVHome(mContext, "广告位", 0);
                break;
            case 150://预约日历
                // The calendar screen gets hotelId "0", put as Serializable, and type "1".
                Intent dateCalIntent = new Intent(mContext, ScheduleSearchActivity.class);
                Bundle dateCalbundle = new Bundle();
                dateCalbundle.putSerializable("hotelId", "0");
                dateCalbundle.putString("type", "1");
                dateCalIntent.putExtras(dateCalbundle);
                mContext.startActivity(dateCalIntent);
                break;
            case 151: //结婚登记
                mContext.startActivity(new Intent(mContext, MarriageRegistryActivity.class));
                break;
            case 152:
                mContext.startActivity(new Intent(mContext, MarryTaskActivity.class));
                break;
            case 161://观礼团
                openWeddingReplay(mContext);
                break;
            case 170:
                openDirectStory(mContext);
                break;
            case 180://打开豪华酒店
                openHotelHotSale(mContext);
                break;
            case 190: //打开商家云信聊天
                // The chat lookup runs with empty seller and product ids and the type "adv".
                startVisitChat(mContext, "", "", "adv", "");
                break;
            case 191:  //领取优惠券
                // Claims the coupon, which opens the service chat when the claim succeeds.
                receiveCoupon(mContext, coupon_id);
                break;
            case 200://跳转婚礼人主页
                openZenreLorHome(mContext);
                break;
            case 201://跳转设计师页
                openDesignerHome(mContext);
                break;
            case 192:
                openMyCard(mContext);
                break;
        }
    }

    /** Opens what a list-head banner points at; a banner without a jump opens nothing. */
    public static void openBanner(Context mContext, LiveNotifyInterlocution.Data.BannerBean banner) {
        // Returns when the context, the banner or its jump is null. Otherwise it routes the jump
        // exactly as handleJump does.
        if (mContext == null || banner == null || banner.getJump() == null) {
            return;
        }
        handleJump(mContext, banner.getJump());
    }

    /**
     * Passes null tracking parameters. Codes 0, 103, 107, 113 and 133 then use their default
     * labels and send no tracking data.
     */
    public static void handleAdsJumpDefault(Context mContext, AdsBean mjAdsBean) {
        handleAdsJump(mContext, mjAdsBean, null, null);
    }

    /**
     * Routes an ad's jump much as handleJump does, with these differences: context and bean null
     * checks, tracking parameters passed to the web view, position labels built from baseParam,
     * the ad's own ids for chat, and the per-code variations noted below.
     */
    public static void handleAdsJump(final Context mContext, AdsBean mjAdsBean, ShenceBaseParam baseParam, ShenceAdvParam advParam) {
        if (mContext == null) {
            return;
        }
        if (mjAdsBean == null) {
            return;
        }
        JumpBean jump = mjAdsBean.getJump();
        if (jump == null) {
            return;
        }
        ShareBean shareBean = jump.getShare();
        int mType = 0;
        String type = jump.getType();
        // An empty type string opens nothing, and a non-numeric one falls to code 0, as in
        // handleJump.
        if (StringUtils.isEmpty(type)) {
            return;
        }
        try {
            mType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String link = "";
        String district_id = "";
        String product_id = "";
        String cat_id = "";
        String shop_id = "";
        String article_id = "";
        String album_id = "";
        String hotel_id = "";
        String zhibo_id = "";
        String topic_id = "";
        String detail_id = "";
        String coupon_id = "";

        // Parses the same keys as handleJump, except for "id".
        Map<String, String> paramMap = jump.getParams();
        if (paramMap != null) {//此处判空只是粗略判断了参数有效性，未考虑具体取值是否合理有效，可酌情补充判断
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if ("link".equals(entry.getKey())) {
                    link = entry.getValue();
                } else if ("cat_id".equals(entry.getKey())) {
                    cat_id = entry.getValue();
                } else if ("hotel_id".equals(entry.getKey())) {
                    hotel_id = entry.getValue();
                } else if ("shop_id".equals(entry.getKey())) {
                    shop_id = entry.getValue();
                } else if ("product_id".equals(entry.getKey())) {
                    product_id = entry.getValue();
                } else if ("album_id".equals(entry.getKey())) {
                    album_id = entry.getValue();
                } else if ("article_id".equals(entry.getKey())) {
                    article_id = entry.getValue();
                } else if ("member_id".equals(entry.getKey())) {
                    // 暂不处理
                } else if ("activity_id".equals(entry.getKey())) {
                    // 暂不处理
                } else if ("zhibo_id".equals(entry.getKey())) {
                    zhibo_id = entry.getValue();
                } else if ("type_id".equals(entry.getKey())) {
                    district_id = entry.getValue();
                } else if ("topic_id".equals(entry.getKey())) {
                    topic_id = entry.getValue();
                } else if ("detail_id".equals(entry.getKey())) {
                    detail_id = entry.getValue();
                } else if ("id".equals(entry.getKey())) {
                    // Here an "id" param is stored into detail_id. It can replace a "detail_id"
                    // value, or be replaced by it, depending on iteration order. It then feeds
                    // codes 122 and 123.
                    detail_id = entry.getValue();
                } else if ("coupon_ids".equals(entry.getKey())) {
                    coupon_id = entry.getValue();
                }
            }
        }
        // Unlisted codes do nothing, as in handleJump.
        switch (mType) {
        case 0:
            if(mContext.getClass().toString().contains("WelcomeActivity")){
                // The welcome-screen splash variant has no tracking parameters.
                openSplashWebPage(mContext, link, "", shareBean,true);
            } else {
                // Only this path forwards baseParam and advParam to the web view. Code 124 below
                // drops them.
                openWebPage(mContext, link, "", shareBean, baseParam, advParam);
            }
            break;
        case 1://酒店详情
            // The label here is "广告位", where handleJump uses "广告" for the same code.
            openHotelDetail(mContext, hotel_id, "广告位");
            break;
        case 2://商家主页
            openShopHome(mContext, shop_id);
            break;
        case 3://婚品详情
            openDirectProductDetail(mContext, product_id, "广告位");
            break;
        case 4://案例详情
            openDirectCaseDetails(mContext, album_id, "广告位");
            break;
        case 6://文章详情
            openArticleDetail(mContext, article_id, "", shareBean, "", "广告位");
            break;
        case 7://直播详情
            openLiveShowDetails(mContext, zhibo_id, "");
            break;
        case 8://王者观礼团(婚礼直播)
            openLiveShowDetailsToWedTeam(mContext, zhibo_id, "");
            break;
        case 10://婚品详情
            openDirectProductDetail(mContext, product_id, "广告位");
            break;
        case 11://案例馆评价
            openDirectCommentList(mContext);
            break;
        case 12:
            openSweetMasterQuestion(mContext);
            break;
            case 101://跳转酒店列表
                openHotelList(mContext,jump);
                break;
            case 102://首页
                // Unlike handleJump, this checks only the top tracked activity, as
                // openHomeFragmentTab does.
                String topName = ActivityTracker.getInstance().getTopActivity().getClass().getName();
                if (topName.equals("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 0);
                    intent.putExtra("currentItem", -1);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {

                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 103://仪式感
                // Passes the tracking position label on when one was given.
                if (baseParam != null) {
                    openHomeFragmentTab(mContext,baseParam.getPositionFrom());
                } else {
                    openHomeFragmentDefault(mContext);
                }
                break;
            case 104://案例
                openDirectCaseList(mContext, "广告位");
                break;
            case 105://婚品
                openDirectProductList(mContext, "广告位");
                break;
            case 106://婚品页
                // Broadcasts the same tab as handleJump but leaves the calling activity open.
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 2);
                    intent.putExtra("currentItem", 0);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 107://直播页
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    // A position label containing "首页-分类-" is written to the home activity's
                    // static sourcePage before the broadcast. It stays there for the home activity
                    // to read, and is not cleared by this method.
                    if(baseParam!=null&&baseParam.getPositionFrom().contains("首页-分类-")){
                        HomePageFragmentActivity.sourcePage=baseParam.getPositionFrom();
                    }
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 2);
                    intent.putExtra("currentItem", 0);
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 108://邀请函
                if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.homepage.HomePageFragmentActivity")) {
                    Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                    intent.putExtra("index", 3);
                    intent.putExtra("currentItem", 0);
                    intent.putExtra("positionFrom", "首页-分类-电子请帖");
                    GaudetenetApplication.getApplication().sendBroadcast(intent);
                } else {
                    UserManager.startHomePage((Activity) mContext, null);
                }
                break;
            case 109://婚礼清单
                openWeddingList(mContext,jump);
                break;
            case 110://婚礼人
                openWedPersonList(mContext);
                break;
            case 111://打开优惠券中心
                openCouponsCenter(mContext);
                break;
            case 112://每日签到
                openDailySignIn(mContext);
                break;
            case 113://商城化
                // The label joins plate and button names with "-". For example, plate "A" and
                // button "B" give "A-B"; without tracking it is "广告位".
                openHomeTab(mContext, true, baseParam != null ? baseParam.getPlateName() + "-" + baseParam.getButtonName() : "广告位");
                break;
            case 114://知识库列表
                openArticleList(mContext, "");
                break;
            case 115://mjox
                // Always passes an empty id here, so the parsed "id" value is not used for this
                // code.
                openDirectMjOX(mContext, "");
                break;
            case 116://商家案例详情
                openShopCaseDetail(mContext, album_id);
                break;
            case 117://商家套餐详情
                openShopTaoCanDetail(mContext,product_id, shop_id);
                break;
            case 118://知识库某个文章分类列表
                openArticleList(mContext, cat_id);
                break;
            case 119:
                openDirectGallery(mContext);
                break;
            case 120: //直播频道
                openLiveShowChannel(mContext,district_id,"","","", "", false, 2,"广告位","");
                break;
            case 121: //直播话题
                openLiveShowHotTopic(mContext,topic_id,"广告位");
                break;
            case 122:
                openLiveShowQuestionDetail(mContext,detail_id,"广告位");
                break;
            case 123: //婚礼直播 便签详情
                openLiveShowNotifyDetail(mContext,detail_id,"广告位");
                break;
            case 124://网页
                openWebPageSimple(mContext, link, "", shareBean);
                break;
            case 125:
                openMessageCenter(mContext);
                break;
            case 126:
                openMessageCenter(mContext);
                break;
            case 127://系统消息
                openSystemNotify(mContext);
                break;
            case 128:
                openInterlocution(mContext);
                break;
            case 129:
                openWeddingReplay(mContext);
                break;
            case 130:
                openWeddingReplay(mContext);
                break;
            case 133:
		        // Uses the tracking position label when given, with page 0.
		        openMVHome(mContext, baseParam != null ? baseParam.getPositionFrom() : "广告位", 0);
                break;
            case 150://预约日历
                Intent dateCalIntent = new Intent(mContext, ScheduleSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("hotelId", "0");
                bundle.putString("type", "1");
                dateCalIntent.putExtras(bundle);
                mContext.startActivity(dateCalIntent);
                break;
            case 151: //结婚登记
                mContext.startActivity(new Intent(mContext, MarriageRegistryActivity.class));
                break;
            case 152: //婚礼关卡攻略
                mContext.startActivity(new Intent(mContext, MarryTaskActivity.class));
                break;
            case 161://观礼团
                openWeddingReplay(mContext);
                break;
            case 170:
                openDirectStory(mContext);
                break;
            case 180://打开豪华酒店
                openHotelHotSale(mContext);
                break;
            case 190: //打开商家云信聊天
                // Chat is queried with the ad's adv_id as seller_id and its id as product_id, so
                // the service account can be chosen per ad.
                startVisitChat(mContext, mjAdsBean.getAdv_id(), mjAdsBean.getId(), "adv", "");
                break;
            case 191:  //领取优惠券
                receiveCoupon(mContext, coupon_id);
                break;
            case 200://跳转婚礼人主页
                openZenreLorHome(mContext);
                break;
            case 201://跳转设计师页
                openDesignerHome(mContext);
                break;
            case 192:
                openMyCard(mContext);
                break;
        }
    }

    /**
     * Differs from openWebPage: there is no article-detail diversion and no tracking extras, and
     * isspalsh is stored under that key.
     */
    public static void openSplashWebPage(Context mContext, String connet, String titleText, ShareBean shareBean, boolean isspalsh) {
        if (mContext == null || StringUtils.isEmpty(connet)) {
            return;
        }


        Intent intent = new Intent(mContext, WebCommonActivity.class);
        intent.putExtra("connet", connet);
        intent.putExtra("titleText", titleText);
        intent.putExtra("share_content_new", shareBean);
        intent.putExtra("isspalsh", isspalsh);
        mContext.startActivity(intent);
    }

    /**
     * The screen reads the key "GalleyType", spelled as here, with the value "map". Code 119 calls
     * this.
     */
    public static void openDirectGallery(Context mContext) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("GalleyType", "map");
        Intent intent = new Intent(mContext, DirectGalleryActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
