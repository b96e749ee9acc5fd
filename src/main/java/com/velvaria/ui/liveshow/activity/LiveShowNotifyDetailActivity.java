/*
 * Shows one live-show post in full. It loads the post from zhibo-msgDetail.html and renders its
 * author, text, photos, likes, comments and rewards. From there the user can like, comment or
 * reply, copy or delete a comment, share, or send a gift reward. Every server call goes through
 * BaseRequest with myHandler as its target, and handleMessage routes each reply code to a parser
 * that updates the detail field and redraws the page through initDetailView. A reward first
 * fetches the gift list, then pays from the coin balance, or through a WeChat pay order when the
 * gift costs more: a server reward order, a unified order posted from GetPrepayIdTask, and a
 * signed PayReq sent with IWXAPI. A broadcast receiver, registered at start and removed in
 * onDestroy, reloads the post when another screen signals a change.
 */
package com.velvaria.ui.liveshow.activity;
import com.velvaria.utils.Tools;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.callback.LiveShowDaShangCallBack;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.entity.LiveShowDaShangGiftEntity;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.entity.LiveShowNotifyDetailEntity;
import com.velvaria.entity.LiveShowSendMessage;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.liveshow.adapter.DaShangAdapter;
import com.velvaria.ui.liveshow.adapter.DaShangShopsAdapter;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.LogUtil;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.CommentListView;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.PraiseListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import uk.co.senab.photoview.sample.ImagePagerActivity;
import uk.co.senab.photoview.sample.ImageZoomActivity;

@ContentView(R.layout.liveshow_notify_detail)
public class LiveShowNotifyDetailActivity extends BaseActivity {

    /**
     * Hidden in onPreOnCreate and made visible only by initDetailView, so the page stays blank
     * until a detail reply has been parsed successfully.
     */
    @ViewInject(R.id.scroll_layout)
    VelvariaScrollView mScrollView;
    /**
     * Row of users who liked the post, fed from zans; a tap hands back a position that is looked
     * up in zans to choose which profile page to open.
     */
    @ViewInject(R.id.praiseListView)
    PraiseListView mPraiseListView;
    /**
     * Comment list fed from comments; a click opens the reply dialog for that comment, and a long
     * click opens the copy/delete popup.
     */
    @ViewInject(R.id.commentList)
    CommentListView mCommentListView;
    @ViewInject(R.id.tv_content)
    ExpandTextView mExpandTextView;
    /**
     * Wraps both photo views: ivCommentPic is used for a single photo and mgvComment for several;
     * the frame is hidden when the post has no photos.
     */
    @ViewInject(R.id.fl_center_pic)
    FrameLayout flCenterPic;
    @ViewInject(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @ViewInject(R.id.mgv_comment)
    MyGridView mgvComment;
    /**
     * Bottom reply field; tapping it only opens the reply dialog, and its hint names the post's
     * author, first from the intent extra and later from the loaded nick_name.
     */
    @ViewInject(R.id.reply_content)
    TextView replyContent;
    @ViewInject(R.id.iv_icon)
    ImageView userLogo;
    @ViewInject(R.id.iv_class)
    ImageView ivClass;
    @ViewInject(R.id.tv_name)
    TextView userNameView;
    @ViewInject(R.id.tv_name_type)
    TextView userType;
    @ViewInject(R.id.tv_item_type)
    TextView tag;
    @ViewInject(R.id.tv_time)
    TextView dateLine;
    /**
     * Shows the like count; its left drawable switches between dianzan and dianzan02 to show
     * whether the current user has liked the post.
     */
    @ViewInject(R.id.tv_dianzan)
    TextView tvDianzan;
    @ViewInject(R.id.tv_pinglun)
    TextView tvPinglun;
    @ViewInject(R.id.all_layout)
    LinearLayout allLayout;
    @ViewInject(R.id.ll_comment)
    LinearLayout llCommentLayout;
    /**
     * Container for the likes, comments and rewards blocks; initDetailView shows it when any of
     * the four has entries and hides it otherwise.
     */
    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottomLayout;
    /**
     * Shows the reward count; setDaShang attaches the click that starts the reward flow.
     */
    @ViewInject(R.id.tv_dasahng)
    TextView tvDasahng;
    @ViewInject(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @ViewInject(R.id.tanchu_layout)
    LinearLayout tanchuLayout;

    private Context mContext;
    private PicAdapter mPicAdapter;
    /**
     * Post id from the launching intent; post-level requests (load, reply, like) send this value
     * rather than detail.getDetail_id().
     */
    private String detailId;
    private String userName;
    /**
     * Trimmed text currently typed in the reply dialog; it is reset when a dialog opens, can be
     * prefilled from the draft cache, and replyNotifyData sends it as comment.
     */
    private String describeDialog;
    private String zhiboId;
    /**
     * Comment being replied to, or empty for a reply to the post itself; replyNotifyData adds
     * comment_id to the request only when this is non-empty.
     */
    private String commentId;
    private Dialog replyDialog;
    private TextView replyOneDialog;
    private TextView replyTwoDialog;
    private EditText replyContentDialog;
    /**
     * Message codes: each request passes one of them to BaseRequest, and handleMessage uses it to
     * choose the parser for the reply.
     */
    private final int NOTIFY_DETAIL_SUCCEED = 0x440001;
    private final int NOTIFY_DETAIL_REPLY_SUCCEED = 0x440002;
    private final int NOTIFY_DETAIL_DIANZAN = 0x440003;
    /**
     * Liked-by list shown in mPraiseListView; replaced by the server's list when the detail has
     * likes, and appended to locally after a successful like.
     */
    private List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> zans = new ArrayList<>();
    private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> comments = new ArrayList<>();
    /**
     * Starts as an empty bean so code that reads detail before the first reply gets an object; it
     * is replaced only when a parsed reply carries a non-empty detail.
     */
    private LiveShowNotifyDetailEntity.DetailBean detail = new LiveShowNotifyDetailEntity.DetailBean();
    @ViewInject(R.id.praiseListView_member_dashang)
    PraiseListView praiseListViewMemberDashang;
    @ViewInject(R.id.mgv_shop_dasahng)
    MyGridView mgvShopDasahng;
    @ViewInject(R.id.ll_dashang_people)
    LinearLayout llDashangPeople;
    @ViewInject(R.id.ll_zan_people)
    LinearLayout zanPeopleLayout;
    /**
     * DATA_DELETECOMMENT_SUCCEED and COMMON_SHARE have no case in handleMessage, so their replies
     * only close the progress dialog.
     */
    private static final int DATA_DELETECOMMENT_SUCCEED = 0x900005;
    private static final int REWARD_GIFT_SUCCEED = 0x900006;
    private static final int REWARD_SUCCEED = 0x900007;
    private static final int WX_DASHANG_SUCCEED = 10027009;
    private static final int COMMON_SHARE = 8978432;
    /**
     * Receives every BaseRequest reply of this screen; msg.obj is treated as the reply body and
     * converted with toString before parsing.
     */
    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch for every code, including the unhandled ones, so any reply
            // ends the loading dialog that its request may have started.
            ProgressDialogUtil.getInstance().stopLoad();
            switch (msg.what) {
                case NOTIFY_DETAIL_SUCCEED:
                    setNotifyDetailData(msg.obj.toString());
                    break;
                case NOTIFY_DETAIL_REPLY_SUCCEED:
                    replyNotifySuccess(msg.obj.toString());
                    break;
                case NOTIFY_DETAIL_DIANZAN:
                    getDianzanSuccess(msg.obj.toString());
                    break;
                case REWARD_GIFT_SUCCEED:
                    setDaShangGiftRespose(msg.obj.toString());
                    break;
                case REWARD_SUCCEED:
                    setDaShangRespose(msg.obj.toString());
                    break;
                case WX_DASHANG_SUCCEED:
                    setWXDsRespose(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Kept so anonymous listeners and the pay task can reach the activity as a Context.
        mContext = this;
        setRightSlipdingClose();
        mScrollView.setVisibility(View.GONE);
        // The extras must exist and carry detail_id; detail_username only fills the reply hint
        // until initDetailView replaces it with the loaded nick_name.
        detailId = getIntent().getExtras().getString("detail_id");
        userName = getIntent().getExtras().getString("detail_username");
        replyContent.setHint("回复:" + userName);
        // Starts the load; the page is filled only when the NOTIFY_DETAIL_SUCCEED reply reaches
        // setNotifyDetailData.
        getNotifyDetailData();
        // Registers receiverMSG so other screens can trigger a reload; onDestroy unregisters it,
        // guarded by isReceiver.
        InitReceiverMsg();
        // Creates the PayReq and IWXAPI that genPayReq fills and uses, so they must exist before
        // any WeChat-pay reply is handled.
        registerWXPay();
        mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position comes from the view, so it is checked against zans before indexing,
                // and taps beyond the list are ignored.
                if (position < zans.size()) {
                    String zhiboId = zans.get(position).getZhibo_id();
                    // Routing example: from "member" with type "2" opens the wedding-team page,
                    // type "0" opens the couple page, from "hotel" opens the hotel by hotel_id,
                    // and any other from opens the shop by shop_id.
                    if (zans.get(position).getFrom().equals("member")) {
                        // A member who has no live show (empty zhibo_id) gets a prompt instead of
                        // a page.
                        if(ValidateUtil.isNotEmptyString(zhiboId)){
                            if (!zans.get(position).getType().equals("0")) {
                                startActivityInWedTeam(zhiboId, "", "");
                            } else {
                                startActivityInCouple(zhiboId, "");
                            }
                        }else{
                            Tools.showPrompt("该用户暂无直播",Toast.LENGTH_LONG);
                        }
                    }else if(zans.get(position).getFrom().equals("hotel")){
                        startActivityInHotel(zans.get(position).getHotel_id());
                    }else{
                        startActivityInShops(zans.get(position).getShop_id());
                    }
                }
            }
        });
        mCommentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = comments.get(position);
                // commentId and zhiboId are set before the permission check, and initDialog sets
                // commentId again from the same bean, so the two values agree.
                commentId = commentsBean.getComment_id();
                zhiboId = detail.getZhibo_id();
                // Only logged-in members, or a non-member account replying on its own post, may
                // reply to a comment; other taps do nothing and show no prompt.
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) {
                        initDialog(commentsBean);
                    } else {
                        if (CommonUtils.getUserId().equals(detail.getUid())) {
                            initDialog(commentsBean);
                        }
                    }
                }
            }
        });
        mCommentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyCollection(comments) && position < comments.size()) {
                        LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = comments.get(position);
                        // Delete is offered only when the comment's member_id equals the current
                        // user id; copy is always offered.
                        boolean canDelete = false;
                        if (ValidateUtil.isNotEmptyString(commentsBean.getMember_id())) {
                            if (commentsBean.getMember_id().equals(CommonUtils.getUserId())) {
                                canDelete = true;
                            }
                        }
                        // The position is passed on so the popup's delete button can remove the
                        // same entry from the list locally.
                        itemClickPop(view, commentsBean.getComment(), canDelete, commentsBean.getComment_id(), position);
                    }
                }
            }
        });
    }

    /**
     * Every id listed here is routed to onclick; a new clickable view also needs its id added to
     * this list.
     */
    @OnClick({R.id.back, R.id.tv_dianzan, R.id.tv_pinglun, R.id.tv_fenxiang, R.id.share, R.id.reply_content, R.id.ll_top,
            R.id.all_layout})
    public void onclick(View view) {
        // Drops a second tap that comes too soon after the first, so one gesture cannot fire two
        // requests or open two dialogs.
        if (ValidateUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_dianzan:// 点赞
                if (ValidateUtil.checkUserLogin()) {
                    // Members may always like; non-member accounts (shops, hotels) may like only
                    // their own post, and otherwise they get a notice.
                    if (ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) {
                        sendDianzanData();
                    } else {
                        if (CommonUtils.getUserId().equals(detail.getUid())) {
                            sendDianzanData();
                        } else {
                            Tools.showPrompt("暂未对商家开放该功能", Toast.LENGTH_LONG);
                        }
                    }
                }
                break;
            case R.id.tv_pinglun:// 评论
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) {
                        // An empty CommentsBean has no comment id, so initDialog treats it as a
                        // reply to the post itself.
                        initDialog(new LiveShowItemEntity.RetDetailItemsBean.CommentsBean());
                    } else {
                        if (CommonUtils.getUserId().equals(detail.getUid())) {
                            initDialog(new LiveShowItemEntity.RetDetailItemsBean.CommentsBean());
                        } else {
                            Tools.showPrompt("暂未对商家开放该功能", Toast.LENGTH_LONG);
                        }
                    }
                }
                break;
            case R.id.tv_fenxiang:// 分享
                // The text link and the share icon run the same share, using the share fields of
                // the loaded detail.
                if (detail != null) {
                    showShare(detail.getShareLink(), detail.getShareTitle(), detail.getShareContent(), detail.getSharePhoto(), view);
                }
                break;
            case R.id.share:
                if (detail != null) {
                    showShare(detail.getShareLink(), detail.getShareTitle(), detail.getShareContent(), detail.getSharePhoto(), view);
                }
                break;
            case R.id.reply_content:
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) {
                        initDialog(new LiveShowItemEntity.RetDetailItemsBean.CommentsBean());
                    } else {
                        if (CommonUtils.getUserId().equals(detail.getUid())) {
                            initDialog(new LiveShowItemEntity.RetDetailItemsBean.CommentsBean());
                        }
                    }
                }
                break;
            case R.id.ll_top:
                // Business posts (is_business "1") open the hotel or shop page; other posts route
                // by type like the praise list, and a wedding team also gets the face and uid,
                // while an empty type does nothing.
                if (detail.getIs_business().equals("1")) {
                    if(detail.getFrom().equals("hotel")){
                        startActivityInHotel(detail.getHotel_id());
                    }else{
                        startActivityInShops(detail.getShop_id());
                    }
                } else {
                    if (ValidateUtil.isNotEmptyString(detail.getType())) {
                        if (!detail.getType().equals("0")) {
                            startActivityInWedTeam(detail.getZhibo_id(), detail.getFace(), detail.getUid());
                        } else {
                            startActivityInCouple(detail.getZhibo_id(), "");
                        }
                    }
                }
                break;
            case R.id.all_layout:// 隐藏键盘
                // Tapping the page background hides the keyboard after hindMethod's delay.
                hindMethod();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the post for detailId on behalf of the current user; the reply goes to
     * setNotifyDetailData. It is called at start, after a balance reward succeeds, and on the
     * refresh broadcast.
     */
    private void getNotifyDetailData() {
        ProgressDialogUtil.getInstance().startLoad(this, "正在加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("detail_id", detailId);
        map.put("member_id", CommonUtils.getUserId());
        BaseRequest.requestData(map, "zhibo-msgDetail.html", 0, myHandler, NOTIFY_DETAIL_SUCCEED,
                "", false);
    }

    /**
     * Parses the reply with Gson; a parse failure or an empty detail leaves the old detail and
     * views unchanged, and is only logged.
     */
    private void setNotifyDetailData(String msgStr) {
        try {
            LiveShowNotifyDetailEntity entity = GsonImpl.get().toObject(msgStr, LiveShowNotifyDetailEntity.class);
            if (ValidateUtil.isNotEmptyObjectOrString(entity.getDetail())) {
                detail = entity.getDetail();
                initDetailView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the post has shop rewards, user rewards, likes and comments; initDetailView and
     * setDaShang set them, and together they decide llBottomLayout's visibility.
     */
    private boolean hasShopsDs = false;
    private boolean hasUserDs = false;
    private boolean hasFavort = false;
    private boolean hasComment = false;

    /**
     * Redraws the whole page from detail and is called again after a new comment, so each branch
     * sets both the shown and the hidden state instead of relying on the layout's defaults.
     */
    private void initDetailView() {
        mScrollView.setVisibility(View.VISIBLE);
        userName = detail.getNick_name();
        replyContent.setHint("回复:" + userName);
        if (ValidateUtil.isNotEmptyString(detail.getContent())) {
            mExpandTextView.setText(detail.getContent());
            mExpandTextView.setVisibility(View.VISIBLE);
            // Long-pressing the post text offers copy only: canDelete is false and no comment id
            // is passed.
            mExpandTextView.setOnItemLongClickListener(new ExpandTextView.OnItemLongClickListener() {
                @Override
                public void onLongClick(View v) {
                    itemClickPop(v, detail.getContent(), false, "", 0);
                }
            });
        } else {
            mExpandTextView.setVisibility(View.GONE);
        }
        setPictureShowStyle();
        if (ValidateUtil.isNotEmptyString(detail.getFace())) {
            ImageUtils.loadImage(Tools.getIconOption(100), userLogo, detail.getFace(), null);
        }
        // Grades 1 to 5 pick the badge v1 to v5; any other number leaves the current image, and a
        // non-numeric grade is caught and logged.
        if (ValidateUtil.isNotEmptyString(detail.getGrade())) {
            try {
                int grade = Integer.parseInt(detail.getGrade());
                switch (grade) {
                    case 1:
                        ivClass.setImageResource(R.drawable.v1);
                        break;
                    case 2:
                        ivClass.setImageResource(R.drawable.v2);
                        break;
                    case 3:
                        ivClass.setImageResource(R.drawable.v3);
                        break;
                    case 4:
                        ivClass.setImageResource(R.drawable.v4);
                        break;
                    case 5:
                        ivClass.setImageResource(R.drawable.v5);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        zhiboId = detail.getZhibo_id();
        // For business posts the header swaps roles: nick_name goes into the type slot and title
        // becomes the shown name.
        if (detail.getIs_business().equals("1")) {
            userType.setText(detail.getNick_name());
            userNameView.setText(detail.getTitle());
        } else {
            userNameView.setText(detail.getNick_name());
            if (ValidateUtil.isNotEmptyString(detail.getUser_type_name())) {
                userType.setVisibility(View.VISIBLE);
                userType.setText(detail.getUser_type_name());
            } else {
                userType.setVisibility(View.GONE);
            }
        }
        if (ValidateUtil.isNotEmptyString(detail.getType_name())) {
            // Example: type_name "Photos" is shown as " • Photos"; an empty type_name clears the
            // tag.
            tag.setText(" • " + detail.getType_name());
        } else {
            tag.setText("");
        }
        dateLine.setText(detail.getDateline());
        // isZan "0" shows the unliked icon dianzan and any other non-empty value shows dianzan02;
        // an empty isZan leaves the icon as it was.
        if (ValidateUtil.isNotEmptyString(detail.getIsZan())) {
            if ("0".equals(detail.getIsZan())) {
                Drawable dra = mContext.getResources().getDrawable(R.drawable.dianzan);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvDianzan.setCompoundDrawables(dra, null, null, null);
            } else {
                Drawable dra = mContext.getResources().getDrawable(R.drawable.dianzan02);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvDianzan.setCompoundDrawables(dra, null, null, null);
            }
        }
        tvDianzan.setText(detail.getZan_num());
        replyContent.setHint("回复:" + detail.getNick_name());
        // True only when the list is non-empty; these flags and the reward flags feed the final
        // bottom-layout check.
        hasFavort = (ValidateUtil.isNotEmptyCollection(detail.getZans()) && detail.getZans().size()>0) ? true : false ;
        hasComment = (ValidateUtil.isNotEmptyCollection(detail.getComments()) && detail.getComments().size()>0) ? true : false ;
        // zans and comments take detail's lists by reference, so later appends and removals on
        // them also change detail's lists.
        if (ValidateUtil.isNotEmptyCollection(detail.getZans())) {
            zans = detail.getZans();
            zanPeopleLayout.setVisibility(View.VISIBLE);
            mPraiseListView.setDatas(zans);
        } else {
            zanPeopleLayout.setVisibility(View.GONE);
        }
        tvPinglun.setText(detail.getComment_num());
        if (ValidateUtil.isNotEmptyCollection(detail.getComments())) {
            llCommentLayout.setVisibility(View.VISIBLE);
            comments = detail.getComments();
            mCommentListView.setDatas(comments);
        } else {
            llCommentLayout.setVisibility(View.GONE);
        }
        // This first choice is overwritten below after setDaShang has set the reward flags;
        // setDaShang must run before the final check, or stale reward flags decide it.
        if (ValidateUtil.isEmptyCollection(zans) && ValidateUtil.isEmptyCollection(comments)) {
            llBottomLayout.setVisibility(View.GONE);
        } else {
            llBottomLayout.setVisibility(View.VISIBLE);
        }
        setDaShang(detail);
        if(!hasFavort && !hasComment && !hasShopsDs && !hasUserDs){
            llBottomLayout.setVisibility(View.GONE);
        }else{
            llBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPictureShowStyle() {
        // Photos decide the layout: none hides the frame, one uses a single image view, and
        // several use the grid.
        final List<LiveShowNotifyDetailEntity.DetailBean.PhotoBean> imgUrls = detail.getPhoto();
        if (ValidateUtil.isNotEmptyCollection(imgUrls) && imgUrls.size() > 0) {
            flCenterPic.setVisibility(View.VISIBLE);
            if (imgUrls.size() == 1) {
                mgvComment.setVisibility(View.GONE);
                ivCommentPic.setVisibility(View.VISIBLE);
                // Example with a 1080 px wide screen and dip2px(36) = 108: (1080 - 108) / 2 = 486
                // wide and 486 * 174 / 180 = 469 high.
                int picWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 36)) / 2;
                ViewGroup.LayoutParams lp = ivCommentPic.getLayoutParams();
                lp.height = picWidth * 174 / 180;
                lp.width = picWidth;
                ivCommentPic.setLayoutParams(lp);
                ImageUtils.loadImageGlide(this, imgUrls.get(0).getSmall_path(), ivCommentPic, R.color.backgroud_common_image);
                ivCommentPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LiveShowNotifyDetailActivity.this, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", imgUrls.get(0).getPath());
                        startActivity(intent);
                    }
                });
            } else {
                mgvComment.setVisibility(View.VISIBLE);
                ivCommentPic.setVisibility(View.GONE);
                // Cell width is a third of the screen less 36 dp; with 1080 px and 108 px that is
                // 324.
                int picWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 36)) / 3;
                // Four photos use a 2x2 grid: 324 * 2 + 24 = 672 wide and 672 * 88 / 105 = 563
                // high; other counts use three columns, 324 * 3 + 48 = 1020 wide and 854 high. The
                // added 8 or 16 dp matches the spacing set below.
                if (imgUrls.size() == 4) {
                    mgvComment.setNumColumns(2);
                    picWidth = picWidth * 2 + DisplayUtil.dip2px(mContext, 8);
                } else {
                    picWidth = picWidth * 3 + DisplayUtil.dip2px(mContext, 16);
                    mgvComment.setNumColumns(3);
                }
                ViewGroup.LayoutParams lp = mgvComment.getLayoutParams();
                lp.height = picWidth * 88 / 105;
                lp.width = picWidth;
                mgvComment.setLayoutParams(lp);
                mgvComment.setHorizontalSpacing(DisplayUtil.dip2px(this, 8));
                mgvComment.setVerticalSpacing(DisplayUtil.dip2px(this, 8));
                mPicAdapter = new PicAdapter(this, R.layout.adapter_liveshow_pic, imgUrls);
                mgvComment.setAdapter(mPicAdapter);
            }
        } else {
            flCenterPic.setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter for multi-photo posts; each cell shows the small image and opens the pager at
     * its own index.
     */
    class PicAdapter extends BaseListAdapter<LiveShowNotifyDetailEntity.DetailBean.PhotoBean> {
        private String[] image_urls;
        private ImageView adapter_liveshow_pic;

        public PicAdapter(Context context, int layoutId, List<LiveShowNotifyDetailEntity.DetailBean.PhotoBean> list) {
            super(context, layoutId, list);
            // image_urls holds the full-size paths for the pager while cells show small paths; it
            // stays null for an empty list.
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                imgs.add(list.get(i).getPath());
            }
            if (ValidateUtil.isNotEmptyCollection(imgs)) {
                image_urls = imgs.toArray(new String[imgs.size()]);
            }
        }

        @Override
        public void convert(CommonViewHolder viewHolder, LiveShowNotifyDetailEntity.DetailBean.PhotoBean bean, final int position) {
            adapter_liveshow_pic = viewHolder.getImageView(R.id.img_content_pic);
            // A cell with an empty small path keeps the layout's own size and shows no image, but
            // it still opens the pager.
            if (ValidateUtil.isNotEmptyString(bean.getSmall_path())) {
                int picWidth = (DisplayUtil.getScreenWidth(LiveShowNotifyDetailActivity.this) - DisplayUtil.dip2px(LiveShowNotifyDetailActivity.this, 36)) / 3;
                ViewGroup.LayoutParams lp = adapter_liveshow_pic.getLayoutParams();
                lp.height = picWidth * 88 / 105;
                lp.width = picWidth;
                adapter_liveshow_pic.setLayoutParams(lp);
                ImageUtils.loadImageGlide(LiveShowNotifyDetailActivity.this, bean.getSmall_path(), adapter_liveshow_pic, R.color.backgroud_common_image);
            }
            adapter_liveshow_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveShowNotifyDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", image_urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Posts the dialog text as a reply; the nickname comes from the stored shop title and the logo
     * from the chat image, and comment_id is sent only when replying to a comment.
     */
    private void replyNotifyData() {
        ProgressDialogUtil.getInstance().startLoad(this, "正在加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("detail_id", detailId);
        map.put("member_id", CommonUtils.getUserId());
        map.put("nickname", FileManagement.getShopTitle());
        map.put("logo", CommonUtils.getUserChatImage());
        map.put("comment", describeDialog);
        map.put("zhibo_id", zhiboId);
        if (ValidateUtil.isNotEmptyString(commentId)) {
            map.put("comment_id", commentId);
        }
        BaseRequest.requestData(map, "zhibo-returnComment.html", 0, myHandler, NOTIFY_DETAIL_REPLY_SUCCEED,
                "", false);
    }

    /**
     * Success needs flag "1" and a parseable ret_comment; otherwise only the server msg is shown,
     * and comments and the count are left untouched.
     */
    private void replyNotifySuccess(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String ret_comment = jsonObject.optString("ret_comment");
            LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = GsonImpl.get()
                    .toObject(ret_comment, LiveShowItemEntity.RetDetailItemsBean.CommentsBean.class);
            if (!"1".equals(flag) || commentsBean == null) {
                if (ValidateUtil.isNotEmptyString(msg)) {
                    Tools.showPrompt(msg, Toast.LENGTH_LONG);
                }
                return;
            }
            // Makes a list when none exists, so the first comment on a post has somewhere to go
            // before it is attached to detail.
            if (ValidateUtil.isEmptyCollection(comments)) {
                comments = new ArrayList<>();
            }
            comments.add(commentsBean);
            detail.setComments(comments);
            // Example: comment_num "4" becomes "5"; an empty count counts as 0 and becomes "1".
            int i = ValidateUtil.isNotEmptyString(detail.getComment_num()) ? Integer.parseInt(detail.getComment_num()) : 0;
            detail.setComment_num(i + 1 + "");
            // Re-renders so the comment block, the count and the bottom layout all follow the
            // grown list.
            initDetailView();
            hindMethod();
            if (ValidateUtil.isNotEmptyString(msg)) {
                Tools.showPrompt(msg, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard from replyContent's window after 768 ms, on the timer's own thread;
     * the timer cancels itself so it runs only once.
     */
    private void hindMethod() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(replyContent, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(replyContent.getWindowToken(), 0);
                timer.cancel();
            }
        }, 768);
    }

    /**
     * Sends a like only while isZan is "0"; any other value, including null, shows the
     * already-liked prompt, which is what a second tap hits after a success.
     */
    private void sendDianzanData() {
        if ("0".equals(detail.getIsZan())) {
            Map<String, String> map = new HashMap<>();
            map.put("detail_id", detailId);
            map.put("member_id", CommonUtils.getUserId());
            map.put("nickname", CommonUtils.getUserNickName());
            map.put("logo", CommonUtils.getUserChatImage());
            map.put("zhibo_id", zhiboId);
            BaseRequest.requestData(map, "zhibo-zan.html", 0, myHandler, NOTIFY_DETAIL_DIANZAN,
                    "", false);
        } else {
            Tools.showPrompt("已点赞", Toast.LENGTH_LONG);
        }
    }

    /**
     * On flag "1" the like is applied locally without reloading: icon, isZan, count and a new
     * entry in the praise list.
     */
    private void getDianzanSuccess(String msgStr) {
        try {
            LiveShowSendMessage liveShowSendMessage = GsonImpl.get().toObject(msgStr, LiveShowSendMessage.class);
            if ("1".equals(liveShowSendMessage.getFlag())) {
                // The first like on a post has no list yet: one is created and the likes block
                // shown, and the bottom layout is forced visible only when there are no comments
                // either, since comments would already have shown it.
                if (ValidateUtil.isEmptyCollection(zans)) {
                    if(ValidateUtil.isEmptyCollection(comments)){
                        llBottomLayout.setVisibility(View.VISIBLE);
                    }
                    zans = new ArrayList<>();
                    zanPeopleLayout.setVisibility(View.VISIBLE);
                }
                detail.setIs_master("1");
                Drawable dra = mContext.getResources().getDrawable(R.drawable.dianzan02);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvDianzan.setCompoundDrawables(dra, null, null, null);
                // Setting isZan to "1" makes the next tap on the like button prompt instead of
                // sending again.
                detail.setIsZan("1");
                int zanNum = 0;
                if (ValidateUtil.isNotEmptyString(detail.getZan_num())) {
                    zanNum = Integer.parseInt(detail.getZan_num());
                }
                // Example: zan_num "7" becomes "8"; an empty count becomes "1".
                detail.setZan_num((zanNum + 1) + "");
                tvDianzan.setText((zanNum + 1) + "");
                LiveShowItemEntity.RetDetailItemsBean.ZansBean zansBean = new LiveShowItemEntity.RetDetailItemsBean.ZansBean();
                // The new entry is built from the stored profile so praise-list clicks can route
                // it like server entries; non-member accounts also carry shop and hotel ids and
                // show the shop title.
                zansBean.setZhibo_id(FileManagement.getUserliveshowid());
                zansBean.setNickname(CommonUtils.getUserNickName());
                zansBean.setFrom(FileManagement.getUserliveshowFrom());
                zansBean.setType(FileManagement.getUserliveshowtype());
                if(!FileManagement.getUserliveshowFrom().equals("member")){
                    zansBean.setShop_id(FileManagement.getShopId());
                    zansBean.setHotel_id(FileManagement.getHohelId());
                    zansBean.setNickname(FileManagement.getShopTitle());
                }
                zans.add(zansBean);
                mPraiseListView.setDatas(zans);
                Tools.showPrompt("点赞成功", Toast.LENGTH_LONG);
            } else {
                Tools.showPrompt("点赞失败", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the bottom reply dialog for a comment (bean with a comment id) or for the post (empty
     * bean), restoring any unsent draft kept for that target.
     */
    private void initDialog(final LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean) {
        // An open reply dialog is replaced, not stacked, so the listeners and fields below always
        // belong to the one on screen.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        describeDialog = "";
        replyDialog = new Dialog(this, R.style.BackDialog);
        View view = LinearLayout.inflate(this, R.layout.liveshow_notify_comment_dialog, null);
        replyContentDialog = (EditText) view.findViewById(R.id.reply_content_dialog);
        // Sets commentId from the bean, which decides whether replyNotifyData sends comment_id,
        // and names the reply target in the hint.
        if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
            commentId = commentsBean.getComment_id();
            replyContentDialog.setHint("回复:" + commentsBean.getNickname());
        } else {
            commentId = "";
            replyContentDialog.setHint("回复:" + userName);
        }
        // Drafts are cached per target: "dongtai" plus the post id for replies to the post,
        // "comment" plus the comment id for replies to a comment.
        if (ValidateUtil.isNotEmptyString(detail.getDetail_id()) && ValidateUtil.isNotEmptyString(FileManagement.getCommentCache(mContext, "dongtai", detail.getDetail_id())))
            describeDialog = FileManagement.getCommentCache(mContext, "dongtai", detail.getDetail_id());
        // For a comment reply the post draft loaded above is discarded, and only that comment's
        // draft is used.
        if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
            describeDialog = "";
            if (ValidateUtil.isNotEmptyString(FileManagement.getCommentCache(mContext, "comment", commentsBean.getComment_id())))
                describeDialog = FileManagement.getCommentCache(mContext, "comment", commentsBean.getComment_id());
        }
        replyOneDialog = (TextView) view.findViewById(R.id.reply_one_dialog);
        replyTwoDialog = (TextView) view.findViewById(R.id.reply_two_dialog);
        replyDialog.setContentView(view);
        // replyOneDialog is shown while there is no text and replyTwoDialog, which has the send
        // click, once there is; a restored draft also puts the cursor at its end.
        if (ValidateUtil.isNotEmptyString(describeDialog)) {
            replyContentDialog.setText(describeDialog);
            replyContentDialog.setSelection(describeDialog.length());
            replyOneDialog.setVisibility(View.GONE);
            replyTwoDialog.setVisibility(View.VISIBLE);
        } else {
            replyOneDialog.setVisibility(View.VISIBLE);
            replyTwoDialog.setVisibility(View.GONE);
        }
        // Full screen width, pinned to the bottom of the window.
        WindowManager.LayoutParams p = replyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = SystemCommonUtil.getScreenWidth(this);    //宽度
        replyDialog.getWindow().setAttributes(p);     //设置生效
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        replyContentDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed text, so whitespace-only input counts as empty and keeps the
                // send view hidden.
                describeDialog = s.toString().trim();
                if (ValidateUtil.isNotEmptyString(describeDialog)) {
                    replyOneDialog.setVisibility(View.GONE);
                    replyTwoDialog.setVisibility(View.VISIBLE);
                } else {
                    replyOneDialog.setVisibility(View.VISIBLE);
                    replyTwoDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the untrimmed text on every change, so closing the dialog without sending
                // keeps the draft for that target.
                if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
                    FileManagement.saveCommentChache(mContext, "comment", s.toString(), commentsBean.getComment_id());
                } else if (detail != null) {
                    FileManagement.saveCommentChache(mContext, "dongtai", s.toString(), detail.getDetail_id());
                }
            }
        });
        // Send clears the target's draft, closes the dialog, then posts; it does nothing while
        // describeDialog is empty.
        replyTwoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(describeDialog)) {
                        if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
                            FileManagement.saveCommentChache(mContext, "comment", "", commentsBean.getComment_id());
                        } else {
                            FileManagement.saveCommentChache(mContext, "dongtai", "", detail.getDetail_id());
                        }
                        if (replyDialog != null && replyDialog.isShowing()) {
                            replyDialog.dismiss();
                            replyDialog = null;
                        }
                        replyNotifyData();
                    }
                }
            }
        });
        // Cancelling (back or outside tap) also hides the keyboard.
        replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hindMethod();
            }
        });
        replyDialog.show();
        // Called after show() so the soft keyboard opens on the dialog's input field.
        tanchuInput();
    }

    /**
     * Requests the soft keyboard for replyContentDialog after 558 ms on the timer's thread, then
     * cancels the timer so it fires once.
     */
    private void tanchuInput() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) replyContentDialog.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyContentDialog, 0);
                timer.cancel();
            }
        }, 558);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch that Utils.isEvenAboveView does not place over replyContentDialog hides the
        // keyboard; the event is still passed on normally.
        if (!Utils.isEvenAboveView(replyContentDialog, ev)) {
            GaudetenetApplication.hideInputMethodManager(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the share info (the image only when a photo path exists) and opens the common share
     * dialog; the callback reacts only to "complete".
     */
    private void showShare(String url, String title, String content, String photo, View view) {
        ShareSDK.initSDK(this);
        ShareSDKState shareInfo = new ShareSDKState();
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        if (ValidateUtil.isNotEmptyString(photo)) {
            shareInfo.setImageurl(CommonUtils.getImagePath(photo));
        }
        CommonUtils.initShareDialog(this, url, shareInfo, new VelvariaCommonCallBack() {
            @Override
            public void callBack(Map<String, Object> params) {
                if ("complete".equals(params.get("oper_key"))) {
                    Tools.showPrompt("分享成功", Toast.LENGTH_LONG);
                    // A completed share to WechatMoments also reports the share to the server
                    // through COMMON_SHARE.
                    if (params.get("platform").equals("WechatMoments")) {
                        CommonUtils.setShareRequest(myHandler, COMMON_SHARE);
                    }
                }
            }
        });
    }

    @Override
    public void releaseMemory() {

    }

    private PopupWindow popupWindow;
    private String copyTxt = "";

    /**
     * popwindow 复制 点击事件
     */
    private void itemClickPop(View parent, String copy, boolean canDelete, final String comment_id, final int itemPosition) {
        // copyTxt keeps the text for the copy button, and any earlier popup is dismissed so only
        // one is open.
        copyTxt = copy;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        ViewGroup view = (ViewGroup) ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_longclick_copy,
                null);
        // A full-screen popup, so taps anywhere on its root layout can dismiss it; the menu key
        // dismisses it too.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && (popupWindow.isShowing())) {
                    popupWindow.dismiss();
                    result = true;
                }
                return result;
            }
        });
        // Touches that reach the root layout rather than a button dismiss the popup; returning
        // false lets the event continue.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        Button btn_copy = (Button) view.findViewById(R.id.btn_copy);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_delete = (Button) view.findViewById(R.id.btn_delete);
        // The delete button exists in the layout but is shown only when the caller allows it.
        btn_delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(copyTxt);
                popupWindow.dismiss();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comments and detail's list are the same object after initDetailView, so removing
                // here also changes what setDatas shows; the removal happens locally before the
                // server request.
                detail.getComments().remove(itemPosition);
                mCommentListView.setDatas(comments);
                setDeleteCommentRequest(comment_id);
                popupWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Focusable, with outside touch and a background drawable set, so outside taps and back
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Asks the server to delete the comment for the current uid; the reply code has no parser, so
     * it only ends the loading dialog.
     */
    private void setDeleteCommentRequest(String comment_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());
        map.put("comment_id", comment_id);
        BaseRequest.requestData(
                map,
                "zhibo-deleteComment.html",
                0,
                myHandler,
                DATA_DELETECOMMENT_SUCCEED,
                "delete",
                false);
    }

    /**
     * Shows the reward count and rewarder lists and arms the reward button for this post; it also
     * sets hasShopsDs and hasUserDs, which initDetailView reads afterwards.
     */
    private void setDaShang(final LiveShowNotifyDetailEntity.DetailBean detailItemsBean) {
        tvDasahng.setText(detailItemsBean.getReward_num());
        tvDasahng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    // Rewarding one's own post is refused with a prompt; otherwise the target
                    // fields are stored for rewardClickPop and the gift list is fetched.
                    if (!detailItemsBean.getUid().equals(CommonUtils.getUserId())) {
                        ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                        dSUid = detailItemsBean.getUid();
                        dSzhiboId = detailItemsBean.getZhibo_id();
                        dSdetailId = detailItemsBean.getDetail_id();
                        dSNickName = detailItemsBean.getNick_name();
                        requestDaShangGift();
                    } else {
                        Tools.showPrompt("不能给自己打赏哦", Toast.LENGTH_LONG);
                    }
                }
            }
        });
        // True only for non-empty lists; with neither, the whole rewarder block is hidden.
        hasShopsDs = (ValidateUtil.isNotEmptyCollection(detailItemsBean.getShop_rewards()) && detailItemsBean.getShop_rewards().size()>0)? true:false ;
        hasUserDs = (ValidateUtil.isNotEmptyCollection(detailItemsBean.getUser_rewards()) && detailItemsBean.getUser_rewards().size()>0)? true:false ;
        llDashangPeople.setVisibility(View.VISIBLE);
        if (!hasShopsDs && !hasUserDs) {
            llDashangPeople.setVisibility(View.GONE);
        } else {
            if (hasShopsDs) {
                mgvShopDasahng.setVisibility(View.VISIBLE);
                // The adapters get copies, so later changes to detail's lists do not change what
                // the grids hold.
                List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shopRewardsBeens = new ArrayList<>();
                shopRewardsBeens.addAll(detailItemsBean.getShop_rewards());
                DaShangShopsAdapter daShangShopsAdapter =
                        new DaShangShopsAdapter(mContext, R.layout.adapter_liveshow_dashang_shops, shopRewardsBeens);
                mgvShopDasahng.setAdapter(daShangShopsAdapter);
            } else {
                mgvShopDasahng.setVisibility(View.GONE);
            }
            if (hasUserDs) {
                praiseListViewMemberDashang.setVisibility(View.VISIBLE);
                final List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeens = new ArrayList<>();
                userRewardsBeens.addAll(detailItemsBean.getUser_rewards());
                praiseListViewMemberDashang.setUserRewardsBeens(userRewardsBeens);
                praiseListViewMemberDashang.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Rewarder taps route like member likes: type "0" opens the couple page,
                        // other types the wedding-team page, and an empty zhibo_id gives a prompt.
                        if (position < userRewardsBeens.size()) {
                            String zhiboId = userRewardsBeens.get(position).getZhibo_id();
                            if(ValidateUtil.isNotEmptyString(zhiboId)) {
                                if (!userRewardsBeens.get(position).getType().equals("0")) {
                                    startActivityInWedTeam(zhiboId, "", "");
                                } else {
                                    startActivityInCouple(zhiboId, "");
                                }
                            }else{
                                Tools.showPrompt("该用户暂无直播",Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            } else {
                praiseListViewMemberDashang.setVisibility(View.GONE);
            }
        }
    }

    /**
     * flag "1" reloads the post so counts and rewarder lists come from the server; any non-empty
     * flag also shows the server msg.
     */
    private void setDaShangRespose(String msgStr) {
        ProgressDialogUtil.getInstance().stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            if (ValidateUtil.isNotEmptyString(flag)) {
                if (flag.equals("1")) {
                    getNotifyDetailData();// 重新刷新
                }
                Tools.showPrompt(msg, Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gift picker with the user's coin balance; a non-numeric gold_num is caught and no
     * picker opens.
     */
    private void setDaShangGiftRespose(String msgStr) {
        try {
            ProgressDialogUtil.getInstance().stopLoad();
            LiveShowDaShangGiftEntity daShangGiftEntity = GsonImpl.get().toObject(msgStr, LiveShowDaShangGiftEntity.class);
            try {
                rewardClickPop(Integer.parseInt(daShangGiftEntity.getGold_num()), daShangGiftEntity.getGift_defs());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打赏点击
     */
    Dialog daShangdialog;
    /**
     * Reward target and chosen gift: the target fields are set in setDaShang's click, the gift
     * fields by the picker's callback, and the pay calls read all of them.
     */
    String dSdetailId;
    String dSUid;
    String dSzhiboId;
    String dSgiftId;
    String dSgiftGold;
    String dSNickName;

    /**
     * Gift picker: the user picks a gift, the cost is shown, and the reward button pays from the
     * coin balance or through WeChat pay, depending on goldNum.
     */
    private void rewardClickPop(final int goldNum, List<LiveShowDaShangGiftEntity.GiftDefsBean> mGiftDefsBeen) {
        if (daShangdialog != null && daShangdialog.isShowing()) {
            daShangdialog.dismiss();
            daShangdialog = null;
        }
        // Clears any earlier choice, so the reward button refuses until a gift is picked in this
        // dialog.
        dSgiftGold = "";
        daShangdialog = new Dialog(mContext, R.style.NobackDialog);
        View view = RelativeLayout.inflate(mContext, R.layout.pop_reward, null);
        view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_300));
        // 初始化控件
        final MyGridView mgv_dasahng_gift = (MyGridView) view.findViewById(R.id.mgv_dasahng_gift);
        final TextView tv_remain_num = (TextView) view.findViewById(R.id.tv_remain_num);
        final TextView tv_gift_sum = (TextView) view.findViewById(R.id.tv_gift_sum);
        final TextView tv_dashang = (TextView) view.findViewById(R.id.tv_dashang);
        // 设置布局
        daShangdialog.setContentView(view);
        tv_remain_num.setText(goldNum + "喜币");
        mgv_dasahng_gift.setHorizontalSpacing(DisplayUtil.dip2px(mContext, 1));
        mgv_dasahng_gift.setVerticalSpacing(DisplayUtil.dip2px(mContext, 10));
        // The adapter calls back with the chosen gift's gold and id; the last pick wins.
        mgv_dasahng_gift.setAdapter(new DaShangAdapter(mContext, R.layout.adapter_liveshow_dashang_gift, mGiftDefsBeen, new LiveShowDaShangCallBack() {
            @Override
            public void callBack(final String giftGold, final String giftId, final int position) {
                try {
                    dSgiftId = giftId;
                    dSgiftGold = giftGold;
                    tv_gift_sum.setText("花费:" + dSgiftGold + "喜币");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }));
        tv_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unpicked gift or a gift costing "0" gives a prompt and keeps the dialog open.
                if (ValidateUtil.isNotEmptyString(dSgiftGold) && !dSgiftGold.equals("0")) {
                    try {
                        // Example: a balance of 50 and a gift of 66 goes to WeChat pay and stores
                        // the post id under WXPayDongtaiId; a gift of 30 is paid from the balance
                        // by requestDaShang.
                        if (Integer.parseInt(dSgiftGold) > goldNum) {
                            ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                            FileManagement.setStringValue("WXPayDongtaiId", dSdetailId);//设置点击微信支付的动态ID
                            setWXDsRequest(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                        } else {
                            ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                            requestDaShang(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes after either branch, even when the gold string fails to
                    // parse and nothing was sent.
                    daShangdialog.dismiss();
                } else {
                    Tools.showPrompt("请选择要打赏的礼品", Toast.LENGTH_LONG);
                }
            }
        });
        WindowManager.LayoutParams p = daShangdialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = SystemCommonUtil.getScreenWidth(mContext);//宽度
        daShangdialog.getWindow().setAttributes(p);     //设置生效
        daShangdialog.getWindow().setGravity(Gravity.BOTTOM);
        daShangdialog.show();
    }

    /**
     * Confirmation dialog naming the recipient; on confirm it takes the same balance-or-WeChat
     * decision as the reward button.
     */
    private void dialogWarn(final int goldNum) {
        final Dialog dialog = new Dialog(mContext, R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_tips);
        TextView quit = (TextView) dialog.findViewById(R.id.quit);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView tvDashangtip = (TextView) dialog.findViewById(R.id.tv_dashangtip);
        tvDashangtip.setText("确认打赏给【" + dSNickName + "】?");
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Integer.parseInt(dSgiftGold) > goldNum) {
                        ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                        FileManagement.setStringValue("WXPayDongtaiId", dSdetailId);//设置点击微信支付的动态ID
                        setWXDsRequest(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                    } else {
                        ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                        requestDaShang(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: an 80% width on a 1080 px screen is 864 px; the attributes are set after
        // show().
        p.width = (int) (DisplayUtil.getScreenWidth((Activity) mContext) * 0.8);    //宽度
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Fetches the current user's coin balance and gift definitions; the reply goes to
     * setDaShangGiftRespose.
     */
    private void requestDaShangGift() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());
        BaseRequest.requestData(
                map,
                "zhibo-reward.html",
                0,
                myHandler,
                REWARD_GIFT_SUCCEED,
                "gift",
                false);
    }

    /**
     * Pays a reward from the coin balance: uid is the post owner, reward_uid and reward_utype
     * describe the current user, and gift_gold is the gift's cost as a string.
     */
    private void requestDaShang(String uid, String zhibo_id, String detail_id, String gift_id, String gift_gold) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("reward_uid", CommonUtils.getUserId());
        map.put("reward_utype", FileManagement.getUserliveshowFrom());
        map.put("zhibo_id", zhibo_id);
        map.put("detail_id", detail_id);
        map.put("gift_id", gift_id);
        map.put("gift_gold", gift_gold);
        BaseRequest.requestData(
                map,
                "zhibo-toReward.html",
                0,
                myHandler,
                REWARD_SUCCEED,
                "dashang",
                false);
    }

    /**
     * Launch helpers; the + "" turns a null id into the string "null" instead of leaving the extra
     * empty.
     */
    private void startActivityInWedTeam(String zhibo_id, String icon, String zhibo_uid) {
        Bundle bundle = new Bundle();
        bundle.putString("zhibo_id", zhibo_id + "");
        bundle.putString("icon", icon + "");
        bundle.putString("zhibo_uid", zhibo_uid + "");
        Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startActivityInCouple(String zhibo_id, String icon) {
        Intent intent = new Intent(this, LiveShowDetailsActivity.class);
        intent.putExtra("zhibo_id", zhibo_id + "");
        intent.putExtra("icon", icon + "");
        startActivity(intent);
    }

    private void startActivityInShops(String shop_id) {
        Intent intent = new Intent(mContext, ShopsHomeDetailActivity.class);
        intent.putExtra("shop_id", shop_id + "");
        mContext.startActivity(intent);
    }

    private void startActivityInHotel(String hotel_id) {
        Intent intent = new Intent(mContext, HotelDetailActivity.class);
        intent.putExtra("hotelId", hotel_id+"");
        mContext.startActivity(intent);
    }

    /**
     * Guards against unregistering the receiver twice; set when it is registered and cleared in
     * onDestroy.
     */
    private boolean isReceiver = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters only while still registered, and any exception from it is caught and
            // logged.
            if (receiverMSG != null && isReceiver) {
                unregisterReceiver(receiverMSG);
            }
            isReceiver = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for the "dongtai" action so another screen can make this post reload.
     */
    private void InitReceiverMsg() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
        registerReceiver(receiverMSG, intentFilter);
        isReceiver = true;
    }

    public BroadcastReceiver receiverMSG = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
                getNotifyDetailData();
            }
        }
    };

    /**
     * Asks the server to create a reward order paid through WeChat, with the same fields as
     * requestDaShang; the reply goes to setWXDsRespose.
     */
    private void setWXDsRequest(String uid, String zhibo_id, String detail_id, String gift_id, String gift_gold) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("reward_uid", CommonUtils.getUserId());
        map.put("reward_utype", FileManagement.getUserliveshowFrom());
        map.put("zhibo_id", zhibo_id);
        map.put("detail_id", detail_id);
        map.put("gift_id", gift_id);
        map.put("gift_gold", gift_gold);
        BaseRequest.requestData(
                map,
                "zhibo-rewardByWxPay.html",
                0,
                myHandler,
                WX_DASHANG_SUCCEED,
                "wxdashang",
                false);
    }

    /**
     * Reads the reward order (reward_id as the trade number, title, money), then starts
     * GetPrepayIdTask; an empty or bad money value keeps the earlier orderMoney.
     */
    private void setWXDsRespose(String msgStr) {
        ProgressDialogUtil.getInstance().stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            /**
             * 获取服务端预下单的信息
             */
            orderNumber = jsonObject.optString("reward_id");
            orderName = jsonObject.optString("title");
            if (ValidateUtil.isNotEmptyString(jsonObject.optString("money"))) {
                try {
                    orderMoney = Double.parseDouble(jsonObject.optString("money"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Constants.PAYTYPE is set to 4 before the payment starts.
            Constants.PAYTYPE = 4;
            GetPrepayIdTask getPrepayId = new GetPrepayIdTask();
            getPrepayId.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付所用
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Merchant id and API key; the key is appended to both signing strings and is never sent as a
     * parameter.
     */
    private static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    private static final String WX_API_KEY = "YOUR_WX_API_KEY";
    /**
     * Reused for every payment and refilled by genPayReq before each sendReq.
     */
    private PayReq req;
    private IWXAPI api;
    private Map<String, String> resultunifiedorder;
    private Map<String, String> xml;

    /**
     * Creates the pay request object and registers the app id with the IWXAPI so sendReq can be
     * used later.
     */
    private void registerWXPay() {
        req = new PayReq();
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Gets a unified order off the main thread: doInBackground fills xml through wifi(), and
     * onPostExecute either reports failure or builds and sends the PayReq.
     */
    public class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(mContext, "提示", "正在获取预支付订单");
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            if (dialog != null) {
                dialog.dismiss();
            }
            LogUtil.i("asouirgerg", "---->" + result);
            resultunifiedorder = result;
            // A null map means no network, no IP, or an unparseable reply.
            if (result == null) {
                Tools.showPrompt("支付未成功！", Toast.LENGTH_LONG);
                return;
            }
            // "FAIL" reports failure and "SUCCESS" continues to genPayReq; any other return_code,
            // or none, does nothing.
            String return_code = result.get("return_code");
            if ("FAIL".equals(return_code)) {
                Tools.showPrompt("支付未成功！", Toast.LENGTH_LONG);
            } else if ("SUCCESS".equals(return_code)) {
                genPayReq();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // Cleared first so a failed attempt cannot return the previous order's result.
            xml = null;
            if (!ValidateUtil.isNetworkAvailable(mContext)) {
                Tools.showPrompt("网络未连接", Toast.LENGTH_LONG);
            } else {
                wifi();
            }
            return xml;
        }
    }

    StringBuffer sb = new StringBuffer();

    /**
     * Finds the device IP for spbill_create_ip, then posts the signed unified order and parses the
     * XML reply into the xml field.
     */
    public void wifi() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        //检查wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // With Wi-Fi off, the first non-loopback interface address is used; with it on, the
            // Wi-Fi IP.
            Address = getLocalIpAddress();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            Address = intToIp(ipAddress);
        }
        // Without an address the order is not sent and xml stays null, which the task reports as
        // failure.
        if (Address == null || Address.length() == 0) {
            Tools.showPrompt("未获取到IP地址，请重试", Toast.LENGTH_LONG);
        } else {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = genProductArgs();
            LogUtil.e("orion", entity + "");
            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);
            LogUtil.e("orion", content + "");
            // decodeXml returns null on parse errors, which also leads to the failure prompt.
            xml = decodeXml(content);
        }
    }

    /**
     * Returns the first non-loopback address on any interface, which may be IPv6; null when there
     * is none or listing the interfaces fails.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * Lowest byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    private String intToIp(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * Builds the client pay request from the prepay_id and signs six fields with the same key
     * scheme as the order.
     */
    private void genPayReq() {
        req.appId = WX_APP_ID;
        req.partnerId = WX_MCH_ID;
        req.prepayId = resultunifiedorder.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());

        // The names are added in alphabetical order and genAppSign keeps list order, so a new
        // field must be inserted at its place by name.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);
        api.sendReq(req);
    }

    /**
     * Filled by setWXDsRespose before the task starts and read by genProductArgs.
     */
    private String orderNumber = "";
    private String orderName = "";
    double orderMoney = 0;

    /**
     * Builds the signed unified-order XML; it returns null when there is no order number or when
     * any step throws, because the exception is swallowed.
     */
    private String genProductArgs() {
        StringBuffer xml = new StringBuffer();
        String s = null;
        try {
            String nonceStr = genNonceStr();
            if (orderNumber != null && orderNumber.length() != 0) {
                xml.append("</xml>");
                // The parameters are added in alphabetical order by name, and genPackageSign signs
                // them in list order, so a new one must be placed by name.
                List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
                packageParams.add(new BasicNameValuePair("appid", WX_APP_ID));
                packageParams.add(new BasicNameValuePair("body", orderName));
                packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
                packageParams.add(new BasicNameValuePair("mch_id", WX_MCH_ID));
                packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
                packageParams.add(new BasicNameValuePair("notify_url", Constants.HTTPHOST + "zhibo-wxPayCallBackForReward.html"));
                packageParams.add(new BasicNameValuePair("out_trade_no", orderNumber));
                packageParams.add(new BasicNameValuePair("spbill_create_ip", Address));
                // Money is in yuan and total_fee in cents: 12.5 gives 1250, and rounding turns 0.1
                // * 100 (10.000000000000002) into 10.
                int orderPayInt = (int) Math.round(orderMoney * 100);
                packageParams.add(new BasicNameValuePair("total_fee", orderPayInt + ""));
                packageParams.add(new BasicNameValuePair("trade_type", "APP"));
                // The sign is computed before it is added, so it is not part of its own input.
                String sign = genPackageSign(packageParams);
                packageParams.add(new BasicNameValuePair("sign", sign));
                String xmlstring = toXml(packageParams);
                // Maps each byte of the default-charset encoding of the XML to one ISO-8859-1
                // char.
                s = new String(xmlstring.toString().getBytes(), "ISO8859-1");
            } else {
                Tools.showPrompt("未获取到订单号！", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
        }
        return s;
    }

    String Address = "";

    /**
     * Joins the pairs as name=value& in list order, appends key= and the API key, and returns the
     * upper-case MD5; for example appid=A&body=B&key=... Empty values are still included.
     */
    private String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WX_API_KEY);
        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.e("orion", packageSign);
        return packageSign;
    }

    /**
     * Flattens a one-level XML reply into a map from each element name (except the root xml) to
     * its text; a later duplicate name overwrites an earlier one, and any parse error returns
     * null.
     */
    public Map<String, String> decodeXml(String content) {
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            // nextText moves the parser to the element's end tag, and the loop's
                            // next() carries on from there.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            LogUtil.e("orion", e.toString());
        }
        return null;
    }

    /**
     * Hash of a random number from 0 to 9999, so there are at most 10000 distinct nonces.
     */
    private String genNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Seconds since the epoch, not milliseconds.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 生成签名
     */
    private String genAppSign(List<NameValuePair> params) {
        // Same scheme as genPackageSign: name=value& in list order, then key= with the API key,
        // with an upper-case MD5 of the whole string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WX_API_KEY);
        // Adds the signing string to the activity's sb buffer as a labelled block.
        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.e("orion", appSign);
        return appSign;
    }

    /**
     * Wraps each pair as <name>value</name> inside <xml>, in list order: [appid=A] gives
     * <xml><appid>A</appid></xml>; values are inserted as they are.
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        LogUtil.e("orion", sb.toString());
        return sb.toString();
    }
}
