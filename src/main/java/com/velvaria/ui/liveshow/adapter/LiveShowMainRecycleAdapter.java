/*
 * Drives a RecyclerView feed of live-show posts. Each row gets its avatar, grade badge, a header
 * that depends on whichPage and LiveShowMainFragment.whose, photos, time, like, comment, share and
 * delete controls, reward lists, likers and comments. Each tap sends a BaseRequest whose reply
 * comes back through myHandler under one of the message codes below. The response methods then
 * change detailItemsBeans in place and call updateListView. Rewards run as a chain: the gift list
 * request, the gift dialog, then a coin reward or, when the gift costs more than the balance, a
 * server-created WeChat Pay order. GetPrepayIdTask, genPayReq and the dS* fields carry that chain
 * across its asynchronous steps.
 */
package com.velvaria.ui.liveshow.adapter;
import com.velvaria.utils.Tools;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.callback.LiveShowDaShangCallBack;
import com.velvaria.entity.LiveShowDaShangGiftEntity;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowMainFragment;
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
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.CommentListView;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.PraiseListView;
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

import uk.co.senab.photoview.sample.ImageZoomActivity;

/**
 * Extends LoadMoreAdapter, which calls onCreateItemViewHolder and onBindItemViewHolder for data
 * rows and supplies the row list through getDataList().
 */
public class LiveShowMainRecycleAdapter extends LoadMoreAdapter<LiveShowItemEntity.RetDetailItemsBean> {
    /**
     * Reassigned from getDataList() on every bind, so it refers to the list the base adapter
     * holds. The response handlers index into it with the positions the server echoes back.
     */
    private List<LiveShowItemEntity.RetDetailItemsBean> detailItemsBeans = new ArrayList<>();
    /**
     * Replaced each time a row with two or more photos is bound, so it only ever refers to the
     * latest grid adapter.
     */
    private PicAdapter mPicAdapter;
    /**
     * These four flags are scratch values for the row being bound. setDaShang and
     * setCommentAndFavortItem set them, and onBindItemViewHolder reads them right after to decide
     * whether the bottom strip shows.
     */
    private boolean hasFavort = false;
    private boolean hasComment = false;
    private boolean hasShopsDs = false;
    private boolean hasUserDs = false;
    /**
     * Message.what codes that myHandler switches on. They must stay distinct from each other, and
     * DATA_FOLLOW_SUCCEED and DATA_WXDS_SUCCEED are public.
     */
    private static final int DATA_ZAN_SUCCEED = 9437185;
    public static final int DATA_FOLLOW_SUCCEED = 9437186;
    private static final int DATA_DELETESUCCEED = 9437187;
    private static final int NOTIFY_DETAIL_REPLY_SUCCEED = 9437188;
    private static final int DATA_DELETECOMMENT_SUCCEED = 9437189;
    private static final int REWARD_GIFT_SUCCEED = 9437190;//打赏礼物
    private static final int REWARD_SUCCEED = 9437191;//打赏结果
    private static final int ADD_JING_SUCCEED = 9502724;//设置为精
    public static final int DATA_WXDS_SUCCEED = 10027009;//微信打赏
    /**
     * Selects the header layout in setPageSwitch: "1", "2", or any other value for the default
     * layout.
     */
    private String whichPage = "0";
    private Context mContext;
    /**
     * At most one copy/delete popup, one reply dialog and one reward dialog exist at a time; each
     * is dismissed and replaced when opened again.
     */
    private PopupWindow popupWindow;//粘贴条
    private Dialog replyDialog;//弹层
    Dialog daShangdialog;//打赏弹层
    /**
     * Set by initDialog and read later by its listeners and by tanchuInput, so they always refer
     * to the most recently opened reply dialog.
     */
    private EditText replyContentDialog;
    private TextView replyOneDialog;
    private TextView replyTwoDialog;

    /**
     * The context is cast to Activity when sizing photos and dialogs, so it must be an Activity.
     * registerWXPay runs here so that req and api exist before genPayReq needs them.
     */
    public LiveShowMainRecycleAdapter(Context context, String whichPage) {
        mContext = context;
        this.whichPage = whichPage;
        registerWXPay();
    }

    /**
     * Creates the reusable PayReq and a WeChat API handle with signature checking on, and
     * registers the app id with the WeChat client.
     */
    private void registerWXPay() {
        req = new PayReq();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Because onBindItemViewHolder re-reads getDataList(), callers change that same list in place
     * and pass it here mostly to trigger notifyDataSetChanged.
     */
    public void updateListView(List<LiveShowItemEntity.RetDetailItemsBean> detailItemsBeans) {
        this.detailItemsBeans = detailItemsBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_liveshow_mianitem, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        ViewHolder holder = (ViewHolder) viewholder;
        if (ValidateUtil.isEmptyCollection(detailItemsBeans)) {
            detailItemsBeans.clear();
        }
        // Each bind re-reads the base adapter's list, so the positions used here and in the click
        // listeners refer to that list.
        detailItemsBeans = getDataList();
        if (!ValidateUtil.isEmptyCollection(detailItemsBeans)) {
            // A position past the end of the list leaves the holder untouched.
            if (position < detailItemsBeans.size()) {
                final LiveShowItemEntity.RetDetailItemsBean detailItemsBean = detailItemsBeans.get(position);
                // 1 头像
                setIconContentAndName(holder, detailItemsBean);
                // 2 信息条
                setPageSwitch(holder, detailItemsBean, position);
                // 3 图片
                setPictureShowStyle(holder, detailItemsBean);
                // 4 时间
                setTimeCommentDaleteAndFavortStyle(position, holder, detailItemsBean);
                // 5 打赏
                setDaShang(holder, detailItemsBean, position);
                // 6 赞、评论条
                setCommentAndFavortItem(position, holder, detailItemsBean);

                // The flags were just set by setDaShang and setCommentAndFavortItem for this row.
                // Those two calls must stay above this check, or the strip would follow the
                // previous row's values.
                if (!hasFavort && !hasComment && !hasShopsDs && !hasUserDs) {
                    holder.llBottom.setVisibility(View.GONE);
                } else {
                    holder.llBottom.setVisibility(View.VISIBLE);
                }
                // 7 精品
                holder.tvAddjing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addJing(detailItemsBean.getDetail_id());
                    }
                });
            }
        }
    }

    //1 头像
    private void setIconContentAndName(ViewHolder holder, final LiveShowItemEntity.RetDetailItemsBean detailItemsBean) {
        // An empty face URL falls back to the default user icon.
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getFace())) {
            ImageUtils.loadImage(Tools.getPortraitIconOption(100), holder.ivIcon, detailItemsBean.getFace(), null);
        } else {
            holder.ivIcon.setImageResource(R.drawable.user_icon);
        }
        // Only grades 1 to 5 set a badge image. Grade 0, any other number, or a non-numeric grade
        // (caught below) leaves ivClass as it was.
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getGrade())) {
            int grade = 0;
            try {
                grade = Integer.parseInt(detailItemsBean.getGrade());
                switch (grade) {
                    case 0:
                        break;
                    case 1:
                        holder.ivClass.setImageResource(R.drawable.v1);
                        break;
                    case 2:
                        holder.ivClass.setImageResource(R.drawable.v2);
                        break;
                    case 3:
                        holder.ivClass.setImageResource(R.drawable.v3);
                        break;
                    case 4:
                        holder.ivClass.setImageResource(R.drawable.v4);
                        break;
                    case 5:
                        holder.ivClass.setImageResource(R.drawable.v5);
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A c_sign of "1", "2" or "3" picks one of three background colours; any other value hides
        // the flag.
        String colorSign = detailItemsBean.getC_sign();
        holder.tvColorflag.setVisibility(View.VISIBLE);
        if (colorSign.equals("1")) {
            holder.tvColorflag.setBackgroundResource(R.color.color_679951);
        } else if (colorSign.equals("2")) {
            holder.tvColorflag.setBackgroundResource(R.color.color_faa552);
        } else if (colorSign.equals("3")) {
            holder.tvColorflag.setBackgroundResource(R.color.color_cca2f0);
        } else {
            holder.tvColorflag.setVisibility(View.GONE);
        }
        holder.tvUserTypeName.setText(detailItemsBean.getUser_type_name());
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(detailItemsBean.getContent());
            // A long press on the body opens the copy popup with canDelete false, so only Copy and
            // Cancel show.
            holder.tvContent.setOnItemLongClickListener(new ExpandTextView.OnItemLongClickListener() {
                @Override
                public void onLongClick(View v) {
                    itemClickPop(v, detailItemsBean.getContent(), false, "", 0, 0);
                }
            });
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
    }

    //2 图片的类型
    private void setPictureShowStyle(ViewHolder holder, LiveShowItemEntity.RetDetailItemsBean detailItemsBean) {
        final List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> imgUrls = detailItemsBean.getPhoto();

        // With no photos the whole picture area is hidden. One photo uses a single sized
        // ImageView; two or more use the grid.
        if (ValidateUtil.isNotEmptyCollection(imgUrls) && imgUrls.size() > 0) {
            holder.flCenterPic.setVisibility(View.VISIBLE);
            if (imgUrls.size() == 1) {
                holder.mgvComment.setVisibility(View.GONE);
                holder.ivCommentPic.setVisibility(View.VISIBLE);
                // One photo takes half the screen width minus 36dp, with height scaled by 174/180.
                // Example: a 1080px screen at density 3 gives (1080 - 108) / 2 = 486 wide and 486
                // * 174 / 180 = 469 high.
                int picWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 36)) / 2;
                ViewGroup.LayoutParams lp = holder.ivCommentPic.getLayoutParams();
                lp.height = picWidth * 174 / 180;
                lp.width = picWidth;
                holder.ivCommentPic.setLayoutParams(lp);
                // The thumbnail loads small_path, while the zoom screen opens the full-size path.
                ImageUtils.loadImageGlide(mContext, imgUrls.get(0).getSmall_path(), holder.ivCommentPic, R.color.backgroud_common_image);
                holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", imgUrls.get(0).getPath());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.mgvComment.setVisibility(View.VISIBLE);
                holder.ivCommentPic.setVisibility(View.GONE);
                // The cell width is a third of (screen - 36dp). Four photos use 2 columns, two
                // cells plus one 8dp gap; any other count uses 3 columns, three cells plus two 8dp
                // gaps.
                int picWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 36)) / 3;

                if (imgUrls.size() == 4) {
                    holder.mgvComment.setNumColumns(2);
                    picWidth = picWidth * 2 + DisplayUtil.dip2px(mContext, 8);
                } else {
                    picWidth = picWidth * 3 + DisplayUtil.dip2px(mContext, 16);
                    holder.mgvComment.setNumColumns(3);
                }
                ViewGroup.LayoutParams lp = holder.mgvComment.getLayoutParams();
                // Example at 1080px and density 3: each cell is 972 / 3 = 324. Four photos give
                // 648 + 24 = 672 wide and 672 * 88 / 105 = 563 high. Other counts give 972 + 48 =
                // 1020 wide and 854 high.
                lp.height = picWidth * 88 / 105;
                lp.width = picWidth;
                holder.mgvComment.setLayoutParams(lp);


                holder.mgvComment.setHorizontalSpacing(DisplayUtil.dip2px(mContext, 8));
                holder.mgvComment.setVerticalSpacing(DisplayUtil.dip2px(mContext, 8));
                mPicAdapter = new PicAdapter(mContext, R.layout.adapter_liveshow_pic, imgUrls);
                holder.mgvComment.setAdapter(mPicAdapter);
            }
        } else {
            holder.flCenterPic.setVisibility(View.GONE);
        }
    }

    //3 时间 删除（是否是本人） 分享 评论 赞
    private void setTimeCommentDaleteAndFavortStyle(final int position, ViewHolder holder, final LiveShowItemEntity.RetDetailItemsBean detailItemsBean) {
        holder.tvTime.setText(detailItemsBean.getDateline());
        // An is_zan of "0" shows the hollow like icon and anything else the filled one. If is_zan
        // is empty, neither the icon nor the count is updated here.
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getIs_zan())) {
            if (detailItemsBean.getIs_zan().equals("0")) {
                Drawable dra = mContext.getResources().getDrawable(R.drawable.dianzan);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                holder.tvDianzan.setCompoundDrawables(dra, null, null, null);
            } else {
                Drawable dra = mContext.getResources().getDrawable(R.drawable.dianzan02);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                holder.tvDianzan.setCompoundDrawables(dra, null, null, null);
            }

            holder.tvDianzan.setText(detailItemsBean.getZan_num());
        }
        // Liking needs a login, and either a "member" live-show source or the "我的" (mine) tab;
        // otherwise a prompt says the feature is not open to merchants. If the post is not yet
        // liked, the like is applied locally at once. The request is sent in both cases.
        holder.tvDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    if ((ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) || (LiveShowMainFragment.whose.equals("我的"))) {
                        if (detailItemsBeans.get(position).getIs_zan().equals("0")) {

                            detailItemsBeans.get(position).setIs_zan("1");
                            int i = 0;
                            // An empty zan_num counts as 0. Example: "7" becomes "8", and ""
                            // becomes "1".
                            if (ValidateUtil.isNotEmptyString(detailItemsBeans.get(position).getZan_num())) {
                                i = Integer.parseInt(detailItemsBeans.get(position).getZan_num());
                            }
                            detailItemsBeans.get(position).setZan_num("" + (i + 1));

                            LiveShowItemEntity.RetDetailItemsBean.ZansBean zansBean = new LiveShowItemEntity.RetDetailItemsBean.ZansBean();
                            zansBean.setZhibo_id(FileManagement.getUserliveshowid());
                            zansBean.setType(FileManagement.getUserliveshowtype());
                            zansBean.setNickname(CommonUtils.getUserNickName());
                            zansBean.setFrom(FileManagement.getUserliveshowFrom());
                            // A liker whose source is not "member" gets the stored shop id, hotel
                            // id and shop title, replacing the nickname. This way the liker list
                            // routes taps on it to the shop or hotel page.
                            if (!FileManagement.getUserliveshowFrom().equals("member")) {
                                zansBean.setShop_id(FileManagement.getShopId());
                                zansBean.setHotel_id(FileManagement.getHohelId());
                                zansBean.setNickname(FileManagement.getShopTitle());
                            }
                            detailItemsBeans.get(position).getZans().add(zansBean);
                            updateListView(detailItemsBeans);
                        }
                        // The row position travels as item_position and comes back in the reply,
                        // where setZanRespose uses it to find the row.
                        setZanRequest(detailItemsBean.getZhibo_id(), detailItemsBean.getDetail_id(), position + "");
                    } else {
                        Tools.showPrompt("暂未对商家开放该功能", 1);
                    }
                }
            }
        });

        holder.tvFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share_* fields of the post are passed unchanged to showShare.
                showShare(detailItemsBean.getShare_link(), detailItemsBean.getShare_title(), detailItemsBean.getShare_content(), detailItemsBean.getShare_photo(), v);
            }
        });
        holder.tvPinglun.setText(detailItemsBean.getComment_num());
        holder.tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    if ((ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) || (LiveShowMainFragment.whose.equals("我的"))) {
                        // An empty CommentsBean has no comment_id, so initDialog treats this as a
                        // reply to the post itself and uses the post-level draft.
                        LiveShowItemEntity.RetDetailItemsBean.CommentsBean comment_id = new LiveShowItemEntity.RetDetailItemsBean.CommentsBean();
                        initDialog(detailItemsBean, comment_id, position + "");
                    } else {
                        Tools.showPrompt("暂未对商家开放该功能", 1);
                    }
                }
            }
        });

        // Hidden first on every bind, so a reused row never keeps a delete button from another
        // author's post.
        holder.tvDelete.setVisibility(View.GONE);

        // Only the author (uid equal to the current user id) sees delete, and deletion first asks
        // for confirmation in deleteDialog.
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getUid()) && detailItemsBean.getUid().equals(CommonUtils.getUserId())) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValidateUtil.checkUserLogin()) {
                        deleteDialog(detailItemsBean.getDetail_id(), position + "");
                    }
                }
            });
        }
    }

    //打赏
    private void setDaShang(ViewHolder holder, final LiveShowItemEntity.RetDetailItemsBean detailItemsBean, final int position) {
        holder.tvDasahng.setText(detailItemsBean.getReward_num());
        holder.tvDasahng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    //自己不能打赏自己
                    if (!detailItemsBean.getUid().equals(CommonUtils.getUserId())) {
                        ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                        dSUid = detailItemsBean.getUid();
                        dSzhiboId = detailItemsBean.getZhibo_id();
                        dSdetailId = detailItemsBean.getDetail_id();
                        dSNickName = detailItemsBean.getNick_name();
                        dsPosition = position;
                        requestDaShangGift();
                    } else {
                        Tools.showPrompt("不能给自己打赏哦", 1);
                    }
                }
            }
        });

        // Shop rewards show in a grid and user rewards in a PraiseListView. If both lists are
        // empty, the whole reward block is hidden.
        hasShopsDs = ValidateUtil.isNotEmptyCollection(detailItemsBean.getShop_rewards()) && detailItemsBean.getShop_rewards().size() > 0;
        hasUserDs = ValidateUtil.isNotEmptyCollection(detailItemsBean.getUser_rewards()) && detailItemsBean.getUser_rewards().size() > 0;
        holder.llDashangPeople.setVisibility(View.VISIBLE);
        if (!hasShopsDs && !hasUserDs) {
            holder.llDashangPeople.setVisibility(View.GONE);
        } else {
            if (hasShopsDs) {
                holder.mgvShopDasahng.setVisibility(View.VISIBLE);
                // The adapter gets its own copy of the shop reward list.
                List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shopRewardsBeens = new ArrayList<>();
                shopRewardsBeens.addAll(detailItemsBean.getShop_rewards());
                DaShangShopsAdapter daShangShopsAdapter = new DaShangShopsAdapter(mContext, R.layout.adapter_liveshow_dashang_shops, shopRewardsBeens);
                holder.mgvShopDasahng.setAdapter(daShangShopsAdapter);
            } else {
                holder.mgvShopDasahng.setVisibility(View.GONE);
            }
            if (hasUserDs) {
                holder.praiseListViewMemberDashang.setVisibility(View.VISIBLE);
                final List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeens = new ArrayList<>();
                userRewardsBeens.addAll(detailItemsBean.getUser_rewards());
                holder.praiseListViewMemberDashang.setUserRewardsBeens(userRewardsBeens);

                // This position is the index within userRewardsBeens and hides the row position. A
                // type of "0" opens the couple live page; other types open the wedding-team page.
                holder.praiseListViewMemberDashang.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position < userRewardsBeens.size()) {
                            String zhibo_id = userRewardsBeens.get(position).getZhibo_id();
                            if (ValidateUtil.isNotEmptyString(zhibo_id)) {
                                if (userRewardsBeens.get(position).getType().equals("0")) {
                                    startActivityInCouple(zhibo_id, "");
                                } else {
                                    startActivityInWedTeam(zhibo_id, "", "");
                                }
                            } else {
                                Tools.showPrompt("该用户暂无直播", 1);
                            }
                        }


                    }
                });
            } else {
                holder.praiseListViewMemberDashang.setVisibility(View.GONE);
            }
        }
    }

    //评论和赞
    private void setCommentAndFavortItem(final int position, ViewHolder holder, final LiveShowItemEntity.RetDetailItemsBean detailItemsBean) {
        // Liker and comment flags for this row. They feed the bottom-strip check in
        // onBindItemViewHolder.
        hasFavort = ValidateUtil.isNotEmptyCollection(detailItemsBean.getZans()) && detailItemsBean.getZans().size() > 0;
        hasComment = ValidateUtil.isNotEmptyCollection(detailItemsBean.getComments()) && detailItemsBean.getComments().size() > 0;

        if (hasFavort) {
            final List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> zansBeens = detailItemsBean.getZans();
            holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (position < zansBeens.size()) {
                        String zhibo_id = zansBeens.get(position).getZhibo_id();
                        // Likers are routed by source: "member" goes to a live page chosen by
                        // type, "hotel" goes to the hotel page, and anything else goes to the shop
                        // page.
                        if (zansBeens.get(position).getFrom().equals("member")) {
                            if (ValidateUtil.isNotEmptyString(zhibo_id)) {
                                if (zansBeens.get(position).getType().equals("0")) {
                                    startActivityInCouple(zhibo_id, "");
                                } else {
                                    startActivityInWedTeam(zhibo_id, "", "");
                                }
                            } else {
                                Tools.showPrompt("该用户暂无直播", 1);
                            }
                        } else if (zansBeens.get(position).getFrom().equals("hotel")) {
                            startActivityInHotel(zansBeens.get(position).getHotel_id());
                        } else {
                            startActivityInShops(zansBeens.get(position).getShop_id());
                        }
                    }
                }
            });
            holder.praiseListView.setDatas(zansBeens);
            holder.llZanPeople.setVisibility(View.VISIBLE);
        } else {
            holder.llZanPeople.setVisibility(View.GONE);
        }

        if (hasComment) {
            final List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> commentsDatas = detailItemsBean.getComments();
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int onItemposition) {
                    if (ValidateUtil.checkUserLogin()) {
                        // Tapping a comment opens the reply dialog aimed at that comment, with the
                        // same login and member checks as the like button. The index is
                        // bounds-checked against the comment list.
                        if ((ValidateUtil.isNotEmptyString(FileManagement.getUserliveshowFrom()) && FileManagement.getUserliveshowFrom().equals("member")) || (LiveShowMainFragment.whose.equals("我的"))) {
                            if (ValidateUtil.isNotEmptyCollection(commentsDatas)&&onItemposition<commentsDatas.size())
                            {
                            LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = commentsDatas.get(onItemposition);
                                initDialog(detailItemsBean, commentsBean, position + "");
                            }
                        } else {
                            Tools.showPrompt("暂未对商家开放该功能", 1);
                        }
                    }
                }
            });
            holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int itemPosition) {
                    if (ValidateUtil.checkUserLogin()) {
                        if (ValidateUtil.isNotEmptyCollection(commentsDatas)&&itemPosition<commentsDatas.size()) {
                            final LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = commentsDatas.get(itemPosition);
                            // Only the comment's own author may delete it. An empty member_id
                            // keeps canDelete false.
                            boolean canDelete = false;
                            if (ValidateUtil.isNotEmptyString(commentsBean.getMember_id())) {
                                if (commentsBean.getMember_id().equals(CommonUtils.getUserId())) {
                                    canDelete = true;
                                } else {
                                    canDelete = false;
                                }
                            }

                            // itemPosition is the comment's index within the post, and position is
                            // the post's row. The popup's delete button needs both.
                            itemClickPop(v, commentsBean.getComment(), canDelete, commentsBean.getComment_id(), itemPosition, position);
                        }
                    }
                }
            });
            holder.commentList.setDatas(commentsDatas);
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
    }

    //判断隐藏信息条
    private void setPageSwitch(final ViewHolder holder, final LiveShowItemEntity.RetDetailItemsBean detailItemsBean, final int position) {
        //判断精
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getIs_jing())) {
            // An is_jing of "1" shows the featured tag and any other non-empty value hides it. An
            // empty is_jing leaves the tag as it was.
            if ("1".equals(detailItemsBean.getIs_jing())) {
                //精品图片
                holder.ivTag.setVisibility(View.VISIBLE);
            } else {
                holder.ivTag.setVisibility(View.GONE);
            }
        }
        // The divider is reset to 0.5dp on each bind because the first row of the "我的" tab widens
        // it to 10dp.
        LinearLayout.LayoutParams paramsline2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 0.5f));
        paramsline2.setMargins(0, 0, 0, 0);
        holder.viewBottomline.setLayoutParams(paramsline2);
        // Page "1" shows the title row without follow and detail controls. Tapping the top opens
        // the wedding-team page only when is_master is "0".
        if (whichPage.equals("1")) {
            holder.llMainTitle.setVisibility(View.VISIBLE);
            holder.llMainFollowanddetail.setVisibility(View.GONE);
            holder.tvItemType.setVisibility(View.GONE);
            holder.tvItemType.setText(detailItemsBean.getType_name());
            holder.tvTitle.setText(detailItemsBean.getNick_name());
            if (ValidateUtil.isNotEmptyString(detailItemsBean.getType_name())) {
                holder.tvTag.setText(" • " + detailItemsBean.getType_name());
            } else {
                holder.tvTag.setText("");
            }
            holder.llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailItemsBean.getIs_master().equals("0")) {
                        startActivityInWedTeam(detailItemsBean.getZhibo_id(), detailItemsBean.getFace(), detailItemsBean.getUid());
                    }
                }
            });
        } else if (whichPage.equals("2")) {
            // On page "2", a post with is_couple "0" is shown as synced from a wedding, with the
            // wedding title as the tag, and tapping the top opens the couple live page.
            if (detailItemsBean.getIs_couple().equals("0")) {
                holder.llMainTitle.setVisibility(View.VISIBLE);
                holder.llMainFollowanddetail.setVisibility(View.GONE);
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvUserTypeName.setVisibility(View.GONE);
                holder.tvTitle.setText("同步自婚礼:");
                holder.tvTag.setText("【" + detailItemsBean.getTitle() + "】");
                holder.tvItemType.setText(detailItemsBean.getType_name());
                holder.llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityInCouple(detailItemsBean.getZhibo_id(), detailItemsBean.getFace());
                    }
                });
            } else {
                holder.tvDetail.setVisibility(View.GONE);
                holder.llMainTitle.setVisibility(View.VISIBLE);
                holder.llMainFollowanddetail.setVisibility(View.GONE);
                holder.tvItemType.setVisibility(View.GONE);
                holder.llContent.setVisibility(View.VISIBLE);
                holder.viewBottomline.setVisibility(View.VISIBLE);
            }

        } else {
            // The default page shows the follow/detail row, and the tab named in
            // LiveShowMainFragment.whose decides which controls appear.
            holder.tvDetail.setVisibility(View.GONE);
            holder.llMainTitle.setVisibility(View.VISIBLE);
            holder.llMainFollowanddetail.setVisibility(View.VISIBLE);
            holder.tvItemType.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.VISIBLE);
            holder.viewBottomline.setVisibility(View.VISIBLE);
            // On the "大家的" (everyone's) tab the follow button is hidden only on the user's own
            // live show, found by comparing zhibo_id with the stored live-show id.
            if (LiveShowMainFragment.whose.equals("大家的")) {
                if (ValidateUtil.isNotEmptyString(detailItemsBean.getUid())) {
                    if (detailItemsBean.getZhibo_id().equals(FileManagement.getUserliveshowid())) {
                        holder.tvFollow.setVisibility(View.GONE);
                    } else {
                        holder.tvFollow.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvFollow.setVisibility(View.VISIBLE);
                }

            } else if (LiveShowMainFragment.whose.equals("我的")) {
                holder.tvDianzan.setVisibility(View.VISIBLE);
                holder.tvPinglun.setVisibility(View.VISIBLE);
                holder.tvFollow.setVisibility(View.GONE);
                // On the "我的" tab, row 0 becomes an "enter my live room" header when the user's
                // live-show type is not "0" or the post is a business post. That header hides the
                // body, shows tvDetail and uses a 10dp divider.
                if (position == 0 && ((!FileManagement.getUserliveshowtype().equals("0")) || (detailItemsBean.getIs_business().equals("1")))) {
                    holder.tvDetail.setVisibility(View.VISIBLE);
                    holder.tvDetail.setText("进入我的直播间");
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 80),
                            DisplayUtil.dip2px(mContext, 22));
                    para.setMargins(0, 0, DisplayUtil.dip2px(mContext, 10), 0);
                    holder.tvDetail.setLayoutParams(para);

                    holder.llContent.setVisibility(View.GONE);
                    holder.viewBottomline.setVisibility(View.VISIBLE);
                    holder.ivJing.setVisibility(View.GONE);

                    LinearLayout.LayoutParams paramsline21 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 10));
                    paramsline21.setMargins(0, 0, 0, 0);
                    holder.viewBottomline.setLayoutParams(paramsline21);
                } else {
                    holder.tvDetail.setVisibility(View.GONE);
                }
            } else {
                holder.tvFollow.setVisibility(View.GONE);
            }
        }

        // These assignments run after the page branches, so they replace the title and tag set
        // there. For business posts the nickname moves into the name view and the title takes its
        // place.
        if (detailItemsBean.getIs_business().equals("1")) {
            //商家
            holder.tvUserTypeName.setText(detailItemsBean.getNick_name());
            holder.tvTitle.setText(detailItemsBean.getTitle());
        } else {
            holder.tvTitle.setText(detailItemsBean.getNick_name());
        }

        if (ValidateUtil.isNotEmptyString(detailItemsBean.getType_name())) {
            holder.tvTag.setText(" • " + detailItemsBean.getType_name());
        } else {
            holder.tvTag.setText("");
        }
        final String zhibo_id = detailItemsBean.getZhibo_id();
        // Per the inline note, is_guanzhu "1" means followed. Both states share the same colour
        // and background, and only the label differs.
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getIs_guanzhu()) && detailItemsBean.getIs_guanzhu().equals("1")) {//0 未关注，1 已关注
            setFollewStyle(holder, "已关注", R.color.color_fe6e5d, R.drawable.shop_yuyue_inpug, zhibo_id, position);
        } else {
            setFollewStyle(holder, "关注", R.color.color_fe6e5d, R.drawable.shop_yuyue_inpug, zhibo_id, position);
        }

        // Taps on the row body and on tvDetail use the same routing. Business posts open the hotel
        // page when the logged-in user's stored source is "hotel", and the shop page otherwise.
        // Other posts open the wedding-team page when type is not "0" and is_master is "1", and
        // the couple page otherwise. An empty type does nothing.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailItemsBean.getIs_business().equals("1")) {
                    //商家
                    if (FileManagement.getUserliveshowFrom().equals("hotel")) {
                        startActivityInHotel(detailItemsBean.getHotel_id());
                    } else {
                        startActivityInShops(detailItemsBean.getShop_id());
                    }
                } else {
                    if (ValidateUtil.isNotEmptyString(detailItemsBean.getType())) {
                        if (!detailItemsBean.getType().equals("0") && detailItemsBean.getIs_master().equals("1")) {
                            startActivityInWedTeam(detailItemsBean.getZhibo_id(), detailItemsBean.getFace(), detailItemsBean.getUid());
                        } else {
                            startActivityInCouple(detailItemsBean.getZhibo_id(), "");
                        }
                    }
                }
            }
        });
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailItemsBean.getIs_business().equals("1")) {
                    //商家
                    if (FileManagement.getUserliveshowFrom().equals("hotel")) {
                        startActivityInHotel(detailItemsBean.getHotel_id());
                    } else {
                        startActivityInShops(detailItemsBean.getShop_id());
                    }
                } else {
                    if (ValidateUtil.isNotEmptyString(detailItemsBean.getType())) {
                        if (!detailItemsBean.getType().equals("0") && detailItemsBean.getIs_master().equals("1")) {
                            startActivityInWedTeam(detailItemsBean.getZhibo_id(), detailItemsBean.getFace(), detailItemsBean.getUid());
                        } else {
                            startActivityInCouple(detailItemsBean.getZhibo_id(), "");
                        }
                    }
                }
            }
        });
    }

    /**
     * The "" + prefix turns a null argument into the text "null" instead of a null extra. The
     * values travel in a Bundle under the keys zhibo_id, icon and zhibo_uid.
     */
    private void startActivityInWedTeam(String zhibo_id, String icon, String zhibo_uid) {
        Bundle bundle = new Bundle();
        bundle.putString("zhibo_id", "" + zhibo_id);
        bundle.putString("icon", "" + icon);
        bundle.putString("zhibo_uid", "" + zhibo_uid);
        Intent intent = new Intent(mContext, LiveShowDetailsToWedTeamActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens the couple live page, passing the live-show id and icon as string extras.
     */
    private void startActivityInCouple(String zhibo_id, String icon) {
        Intent intent = new Intent(mContext, LiveShowDetailsActivity.class);
        intent.putExtra("zhibo_id", "" + zhibo_id);
        intent.putExtra("icon", "" + icon);
        mContext.startActivity(intent);
    }

    /**
     * The shop page reads its id from the "shop_id" extra.
     */
    private void startActivityInShops(String shop_id) {
        Intent intent = new Intent(mContext, ShopsHomeDetailActivity.class);
        intent.putExtra("shop_id", "" + shop_id);
        mContext.startActivity(intent);
    }

    /**
     * The hotel page reads its id from "hotelId", a different key style from the other pages.
     */
    private void startActivityInHotel(String hotel_id) {
        Intent intent = new Intent(mContext, HotelDetailActivity.class);
        intent.putExtra("hotelId", "" + hotel_id);
        mContext.startActivity(intent);
    }


    /**
     * Sets the follow label, colour and background, then binds the click. A logged-in tap sends
     * the follow request with the row position; the reply's flag becomes the row's is_guanzhu.
     */
    private void setFollewStyle(ViewHolder holder, String strTxt, int colorid, int bgid, final String zhibo_id, final int position) {
        holder.tvFollow.setText(strTxt);
        holder.tvFollow.setTextColor(mContext.getResources().getColor(colorid));
        holder.tvFollow.setBackgroundResource(bgid);

        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    setFollowRequest(zhibo_id, position + "");
                }
            }
        });
    }

    private void showShare(String url, String title, String content, String photo, View view) {
        ShareSDKState shareInfo = new ShareSDKState();
        shareInfo.setTitle(title);
        shareInfo.setContent(content);

        // An empty photo URL leaves the share image unset.
        if (ValidateUtil.isNotEmptyString(photo)) {
            shareInfo.setImageurl(photo);
        }

        CommonUtils.initShareDialog(mContext, url, shareInfo, new VelvariaCommonCallBack() {
            @Override
            public void callBack(Map<String, Object> params) {
                // Only a "complete" result counts as success. A share to WechatMoments also sends
                // an extra request through CommonUtils that reports back to myHandler.
                if ("complete".equals(params.get("oper_key"))) {
                    Tools.showPrompt("分享成功", 1);
                    if (params.get("platform").equals("WechatMoments")) {
                        CommonUtils.setShareRequest(myHandler, 8978432);
                    }
                }
            }
        });

    }

    //打赏事件
    private void requestDaShang(String uid, String zhibo_id, String detail_id, String gift_id, String gift_gold) {
        Map map = new HashMap<>();
        map.put("uid", uid);
        map.put("reward_uid", CommonUtils.getUserId());
        map.put("reward_utype", FileManagement.getUserliveshowFrom());
        map.put("zhibo_id", zhibo_id);
        map.put("detail_id", detail_id);
        map.put("gift_id", gift_id);
        map.put("gift_gold", gift_gold);
        BaseRequest.requestData(map, "zhibo-toReward.html", 0, myHandler, REWARD_SUCCEED, "dashang", false);
    }

    /**
     * The reward target and chosen gift, shared by the reward button, the gift dialog callback and
     * the confirm buttons. dsPosition stays -1 until a reward button is first tapped.
     */
    String dSUid;
    String dSzhiboId;
    String dSdetailId;
    String dSgiftGold;
    String dSNickName;
    String dSgiftId;
    int dsPosition = -1;

    /**
     * On flag "1", reward_infos is parsed as a post, and only its non-empty shop rewards, user
     * rewards and reward_num are copied onto the row at dsPosition. A non-empty msg is shown
     * whatever the flag.
     */
    private void setDaShangRespose(String msgStr) {
        ProgressDialogUtil.getInstance().stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String rewardInfos = jsonObject.optString("reward_infos");

            if ("1".equals(flag)) {
                LiveShowItemEntity.RetDetailItemsBean itemsBeans = GsonImpl.get().toObject(rewardInfos, LiveShowItemEntity.RetDetailItemsBean.class);
                if (itemsBeans != null && ValidateUtil.isNotEmptyString(flag) && dsPosition<detailItemsBeans.size()) {
                    List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> shopRewardsBeanList = itemsBeans.getShop_rewards();
                    List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeanList = itemsBeans.getUser_rewards();
                    String rewardNum = itemsBeans.getReward_num();
                    if(ValidateUtil.isNotEmptyCollection(shopRewardsBeanList)){
                        detailItemsBeans.get(dsPosition).setShop_rewards(shopRewardsBeanList);
                    }
                    if(ValidateUtil.isNotEmptyCollection(userRewardsBeanList)){
                        detailItemsBeans.get(dsPosition).setUser_rewards(userRewardsBeanList);
                    }
                    if(ValidateUtil.isNotEmptyString(rewardNum)){
                        detailItemsBeans.get(dsPosition).setReward_num(rewardNum);
                    }

                    updateListView(detailItemsBeans);
                }
            }
            if (ValidateUtil.isNotEmptyString(msg)) {
                Tools.showPrompt(msg, 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the gift definitions and the user's coin balance. The reply arrives as
     * REWARD_GIFT_SUCCEED.
     */
    private void requestDaShangGift() {
        Map map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());
        BaseRequest.requestData(map, "zhibo-reward.html", 0, myHandler, REWARD_GIFT_SUCCEED, "gift", false);
    }

    /**
     * The loader started by the reward tap is stopped first. A non-numeric gold_num is caught, and
     * then no gift dialog opens.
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
     * item_position is echoed back in the reply so setFollowRespose can find the row again.
     */
    private void setFollowRequest(String zhiboId, String itemPosition) {
        Map map = new HashMap<>();
        map.put("member_id", CommonUtils.getUserId());
        map.put("zhibo_id", zhiboId);
        map.put("item_position", itemPosition);
        BaseRequest.requestData(map, "zhibo-guanZhu.html", 0, myHandler, DATA_FOLLOW_SUCCEED, "follow", false);
    }

    /**
     * The liker's logo comes from the stored user data's face, not from the chat image used for
     * comments.
     */
    private void setZanRequest(String zhiboId, String detail_id, String itemPosition) {
        Map map = new HashMap<>();
        map.put("member_id", CommonUtils.getUserId());
        map.put("zhibo_id", zhiboId);
        map.put("detail_id", detail_id);
        map.put("nickname", CommonUtils.getUserNickName());
        map.put("logo", FileManagement.getUserData().getFace());
        map.put("item_position", itemPosition);
        BaseRequest.requestData(map, "zhibo-zan.html", 0, myHandler, DATA_ZAN_SUCCEED, "zan", false);
    }

    /**
     * Any non-empty flag is written to the row as is_guanzhu, so the server's flag decides the
     * shown follow state. The list is refreshed even when the echoed position is out of range.
     */
    private void setFollowRespose(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String itemPosition = jsonObject.optString("item_position");
            if (ValidateUtil.isNotEmptyString(flag)) {
                if (ValidateUtil.isNotEmptyString(itemPosition)) {
                    if(Integer.parseInt(itemPosition)<detailItemsBeans.size()) {
                        detailItemsBeans.get(Integer.parseInt(itemPosition)).setIs_guanzhu(flag);
                    }
                }
                updateListView(detailItemsBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives as DATA_DELETECOMMENT_SUCCEED.
     */
    private void setDeleteCommentRequest(String comment_id) {
        Map map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());
        map.put("comment_id", comment_id);
        BaseRequest.requestData(map, "zhibo-deleteComment.html", 0, myHandler, DATA_DELETECOMMENT_SUCCEED, "delete", false);
    }

    /**
     * This reply nests flag and message inside a "data" object, unlike the other replies, which
     * have them at the top level. The comment was already removed locally, so only the prompt is
     * shown, and only on flag "1".
     */
    private void setDeleteCommentRespose(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String dataStr = jsonObject.optString("data");
            JSONObject dataJsonObject = new JSONObject(dataStr);
            String flag = dataJsonObject.optString("flag");
            String msg = dataJsonObject.optString("message");
            if (ValidateUtil.isNotEmptyString(flag)) {
                if (flag.equals("1")) {
                    Tools.showPrompt(msg, 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * item_position is echoed back so the reply knows which row to remove.
     */
    private void setDeleteRequest(String detail_id, String itemPosition) {
        Map map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());
        map.put("detail_id", detail_id);
        map.put("item_position", itemPosition);
        BaseRequest.requestData(map, "zhibo-deleteDetail.html", 0, myHandler, DATA_DELETESUCCEED, "delete", false);
    }

    /**
     * On flag "1" the row at the echoed index is removed, but only when 0 <= index < size. msg is
     * shown in every case.
     */
    private void setDeleteRespose(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String itemPosition = jsonObject.optString("item_position");

            if (ValidateUtil.isNotEmptyString(flag)) {
                if (flag.equals("1")) {
                    if (ValidateUtil.isNotEmptyString(itemPosition)) {
                        try {
                            int index = Integer.parseInt(itemPosition);
                            if (index >= 0 && index < detailItemsBeans.size()) {
                                detailItemsBeans.remove(index);
                                updateListView(detailItemsBeans);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Tools.showPrompt(msg, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a "yes" result from the confirmation dialog sends the delete request.
     */
    private void deleteDialog(final String detail_id, final String itemPosition) {
        Map<String, Object> tempParams;
        tempParams = new HashMap<String, Object>();
        tempParams.put("middleContent", "您确定要删除吗？");
        CommonUtils.dialog(new VelvariaCommonCallBack() {

            @Override
            public void callBack(Map<String, Object> params) {
                String oper = params.get("operationResultKey").toString();
                if ("yes".equals(oper)) {
                    setDeleteRequest(detail_id, itemPosition);
                }
            }
        }, tempParams, mContext);
    }

    /**
     * Confirms the local like by setting is_zan to "1" on the echoed row. The like count is left
     * as the button click set it.
     */
    private void setZanRespose(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String itemPosition = jsonObject.optString("item_position");
            if (ValidateUtil.isNotEmptyString(flag)) {
                try {
                    if (flag.equals("1")) {
                        if (ValidateUtil.isNotEmptyString(itemPosition)) {
                            if(Integer.parseInt(itemPosition)<detailItemsBeans.size()) {
                                detailItemsBeans.get(Integer.parseInt(itemPosition)).setIs_zan("1");
                                updateListView(detailItemsBeans);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * describeDialog holds the trimmed text of the open reply dialog. copyTxt holds the text the
     * copy popup puts on the clipboard.
     */
    private String describeDialog = "";
    private String copyTxt = "";

    /**
     * Drafts are cached per target. Replies to a post use key "dongtai" plus detail_id, and
     * replies to a comment use "comment" plus comment_id. For a comment reply, describeDialog is
     * cleared before the comment draft is looked up, so the post draft never carries over.
     */
    private void initDialog(final LiveShowItemEntity.RetDetailItemsBean detailItemsBean, final LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean, final String itemPosition) {
        describeDialog="";
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }

        replyDialog = new Dialog(mContext, R.style.BackDialog);
        View view = LinearLayout.inflate(mContext, R.layout.liveshow_notify_comment_dialog, null);
        replyContentDialog = (EditText) view.findViewById(R.id.reply_content_dialog);
        replyOneDialog = (TextView) view.findViewById(R.id.reply_one_dialog);
        replyTwoDialog = (TextView) view.findViewById(R.id.reply_two_dialog);
        replyDialog.setContentView(view);
        String hint = commentsBean.getNickname();
        if (ValidateUtil.isNotEmptyString(hint)) {
            hint = "回复:" + hint;
        } else {
            hint = "回复:";
        }
        //回复:需要回复的名字
        replyContentDialog.setHint(hint);
        if (ValidateUtil.isNotEmptyString(detailItemsBean.getDetail_id()) && ValidateUtil.isNotEmptyString(FileManagement.getCommentCache(mContext, "dongtai", detailItemsBean.getDetail_id()))) {
            describeDialog = FileManagement.getCommentCache(mContext, "dongtai", detailItemsBean.getDetail_id());
        }
        if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
            describeDialog = "";
            if (ValidateUtil.isNotEmptyString(FileManagement.getCommentCache(mContext, "comment", commentsBean.getComment_id()))) {
                describeDialog = FileManagement.getCommentCache(mContext, "comment", commentsBean.getComment_id());
            }
        }
        // replyTwoDialog, the view with the send listener, shows only when there is text.
        // replyOneDialog shows in its place when the field is empty.
        if (ValidateUtil.isNotEmptyString(describeDialog)) {
            replyContentDialog.setText(describeDialog);
            // The cursor is placed after a restored draft so typing continues at its end.
            replyContentDialog.setSelection(describeDialog.length());
            replyOneDialog.setVisibility(View.GONE);
            replyTwoDialog.setVisibility(View.VISIBLE);
        } else {
            replyOneDialog.setVisibility(View.VISIBLE);
            replyTwoDialog.setVisibility(View.GONE);
        }

        // The dialog spans the full screen width and sits at the bottom, above the keyboard that
        // tanchuInput opens.
        WindowManager.LayoutParams p = replyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = SystemCommonUtil.getScreenWidth(mContext);    //宽度设置为屏幕宽度
        replyDialog.getWindow().setAttributes(p);
        replyDialog.getWindow().setGravity(Gravity.BOTTOM);
        replyContentDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text trims to empty and shows replyOneDialog, so such text
                // cannot be sent.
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
                // Every edit saves the untrimmed text as the draft, under the same key that
                // initDialog reads.
                if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
                    FileManagement.saveCommentChache(mContext, "comment", s.toString(), commentsBean.getComment_id());
                } else {
                    FileManagement.saveCommentChache(mContext, "dongtai", s.toString(), detailItemsBean.getDetail_id());
                }
            }
        });


        // Sending clears the draft, closes the dialog and posts the trimmed text. Nothing happens
        // if the trimmed text is empty.
        replyTwoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.checkUserLogin()) {
                    if (ValidateUtil.isNotEmptyString(describeDialog)) {
                        if (ValidateUtil.isNotEmptyString(commentsBean.getComment_id())) {
                            FileManagement.saveCommentChache(mContext, "comment", "", commentsBean.getComment_id());
                        } else {
                            FileManagement.saveCommentChache(mContext, "dongtai", "", detailItemsBean.getDetail_id());
                        }
                        if (replyDialog != null && replyDialog.isShowing()) {
                            replyDialog.dismiss();
                            replyDialog = null;
                        }
                        replyNotifyData(detailItemsBean.getDetail_id(), detailItemsBean.getZhibo_id(), commentsBean.getComment_id(), describeDialog, itemPosition + "");
                    }
                }
            }
        });

        replyDialog.show();
        tanchuInput();

    }

    /**
     * Opens the keyboard 300 ms after the dialog is shown. The TimerTask runs once on the Timer's
     * own thread and then cancels the timer.
     */
    private void tanchuInput() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) replyContentDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyContentDialog, 0);
                timer.cancel();
            }
        }, 300);
    }

    /**
     * comment_id is included only when replying to a comment; without it the reply goes to the
     * post. This request passes mode 1, where the others pass 0, and the reply arrives as
     * NOTIFY_DETAIL_REPLY_SUCCEED.
     */
    private void replyNotifyData(String detail_id, String zhibo_id, String comment_id, String comment, String itemPosition) {
        Map map = new HashMap<>();
        map.put("detail_id", detail_id);
        map.put("zhibo_id", zhibo_id);
        map.put("member_id", CommonUtils.getUserId());
        map.put("nickname", CommonUtils.getUserNickName());
        map.put("logo", CommonUtils.getUserChatImage());
        map.put("item_position", itemPosition);
        map.put("comment", comment);
        if (ValidateUtil.isNotEmptyString(comment_id)) {
            map.put("comment_id", comment_id);
        }
        BaseRequest.requestData(map, "zhibo-returnComment.html", 1, myHandler, NOTIFY_DETAIL_REPLY_SUCCEED, "", false);
    }


    /**
     * On flag "1" with a ret_comment, the returned comment is appended to the echoed row and
     * comment_num goes up by one, with empty counting as 0 (so "4" becomes "5"). A non-numeric
     * position is caught.
     */
    private void setReplayRespose(String msgStr) {
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String ret_comment = jsonObject.optString("ret_comment");
            String itemPosition = jsonObject.optString("item_position");
            if (ValidateUtil.isNotEmptyString(flag)&&"1".equals(flag)) {
                if (ValidateUtil.isNotEmptyString(ret_comment)) {
                    LiveShowItemEntity.RetDetailItemsBean.CommentsBean commentsBean = GsonImpl.get().toObject(ret_comment, LiveShowItemEntity.RetDetailItemsBean.CommentsBean.class);
                    try {
                        if (detailItemsBeans.size() > 0) {
                            if(Integer.parseInt(itemPosition)<detailItemsBeans.size()) {
                                int i = 0;
                                if (ValidateUtil.isNotEmptyString(detailItemsBeans.get(Integer.parseInt(itemPosition)).getComment_num())) {
                                    i = Integer.parseInt(detailItemsBeans.get(Integer.parseInt(itemPosition)).getComment_num());
                                }
                                detailItemsBeans.get(Integer.parseInt(itemPosition)).setComment_num(i + 1 + "");
                                detailItemsBeans.get(Integer.parseInt(itemPosition)).getComments().add(commentsBean);
                                updateListView(detailItemsBeans);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (ValidateUtil.isNotEmptyString(msg)) {
                Tools.showPrompt(msg, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //长按复制/删除弹窗
    private void itemClickPop(View parent, String copy, boolean canDelete, final String comment_id, final int itemPosition, final int position) {
        copyTxt = copy;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.pop_longclick_copy, null);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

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
        // The delete button appears only for comments whose author is the current user.
        btn_delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);


        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // This uses the android.text.ClipboardManager API, which takes plain text through
                // setText.
                cm.setText(copyTxt);
                popupWindow.dismiss();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is removed from the row by index before the server replies, and
                // comment_num is decremented (for example "3" becomes "2"). A count that is not
                // numeric is caught and left unchanged.
                detailItemsBeans.get(position).getComments().remove(itemPosition);
                setDeleteCommentRequest(comment_id);
                try {
                    int commentNum=Integer.parseInt(detailItemsBeans.get(position).getComment_num());
                    commentNum--;
                    detailItemsBeans.get(position).setComment_num(""+commentNum);
                }catch (Exception e){
                    e.printStackTrace();
                }
                updateListView(detailItemsBeans);
                popupWindow.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // 设置好参数之后再show
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //打赏弹窗
    private void rewardClickPop(final int goldNum, final List<LiveShowDaShangGiftEntity.GiftDefsBean> mGiftDefsBeen) {
        if (daShangdialog != null && daShangdialog.isShowing()) {
            daShangdialog.dismiss();
            daShangdialog = null;
        }
        dSgiftGold = "";
        daShangdialog = new Dialog(mContext, R.style.NobackDialog);
        View view = RelativeLayout.inflate(mContext, R.layout.pop_reward, null);

        view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_300));
        MyGridView mgv_dasahng_gift = (MyGridView) view.findViewById(R.id.mgv_dasahng_gift);

        final TextView tv_remain_num = (TextView) view.findViewById(R.id.tv_remain_num);
        final TextView tv_gift_sum = (TextView) view.findViewById(R.id.tv_gift_sum);
        TextView tv_dashang = (TextView) view.findViewById(R.id.tv_dashang);

        daShangdialog.setContentView(view);
        //剩余喜币
        tv_remain_num.setText(goldNum + "喜币");

        mgv_dasahng_gift.setHorizontalSpacing(DisplayUtil.dip2px(mContext, 1));
        mgv_dasahng_gift.setVerticalSpacing(DisplayUtil.dip2px(mContext, 10));
        DaShangAdapter daShangAdapter = new DaShangAdapter(mContext, R.layout.adapter_liveshow_dashang_gift, mGiftDefsBeen, new LiveShowDaShangCallBack() {
            @Override
            public void callBack(String giftGold, String giftId, int position) {
                try {
                    dSgiftId = giftId;
                    dSgiftGold = giftGold;
                    tv_gift_sum.setText("花费:" + dSgiftGold + "喜币");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        mgv_dasahng_gift.setAdapter(daShangAdapter);
        //打赏
        tv_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gift must be chosen and must cost more than "0". If the cost exceeds the
                // balance, the detail id is stored under "WXPayDongtaiId" and a WeChat Pay order
                // is requested; otherwise coins are spent. Example: with a balance of 50, a gift
                // of 66 goes to WeChat Pay and a gift of 30 uses coins.
                if (ValidateUtil.isNotEmptyString(dSgiftGold) && !dSgiftGold.equals("0")) {
                    try {
                        if (Integer.parseInt(dSgiftGold) > goldNum) {
                            ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                            FileManagement.setStringValue("WXPayDongtaiId", dSdetailId);
                            setWXDsRequest(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                        } else {
                            ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
                            requestDaShang(dSUid, dSzhiboId, dSdetailId, dSgiftId, dSgiftGold);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes after either path, even when the cost fails to parse.
                    daShangdialog.dismiss();
                } else {
                    Tools.showPrompt("请选择要打赏的礼品", 1);
                }
            }
        });

        WindowManager.LayoutParams p = daShangdialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = SystemCommonUtil.getScreenWidth(mContext);    //宽度设置为屏幕宽度
        daShangdialog.getWindow().setAttributes(p);
        daShangdialog.getWindow().setGravity(Gravity.BOTTOM);
        daShangdialog.show();
    }

    //打赏确认弹窗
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
                        FileManagement.setStringValue("WXPayDongtaiId", dSdetailId);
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
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 80% of the screen width, for example 864px on a 1080px screen.
        p.width = (int) (DisplayUtil.getScreenWidth((Activity) mContext) * 0.8);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Its fields are bound by ButterKnife to views in adapter_liveshow_mianitem. tvUserTypeName is
     * bound to the tv_name id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commentList)
        CommentListView commentList;
        @BindView(R.id.fl_center_pic)
        FrameLayout flCenterPic;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.iv_comment_pic)
        ImageView ivCommentPic;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_jing)
        ImageView ivJing;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_center_zan)
        LinearLayout llCenterZan;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_dashang_people)
        LinearLayout llDashangPeople;
        @BindView(R.id.ll_main_followanddetail)
        LinearLayout llMainFollowanddetail;
        @BindView(R.id.ll_main_title)
        LinearLayout llMainTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_zan_people)
        LinearLayout llZanPeople;
        @BindView(R.id.mgv_comment)
        MyGridView mgvComment;
        @BindView(R.id.mgv_shop_dasahng)
        MyGridView mgvShopDasahng;
        @BindView(R.id.praiseListView)
        PraiseListView praiseListView;
        @BindView(R.id.praiseListView_member_dashang)
        PraiseListView praiseListViewMemberDashang;
        @BindView(R.id.tv_addjing)
        TextView tvAddjing;
        @BindView(R.id.tv_colorflag)
        TextView tvColorflag;
        @BindView(R.id.tv_content)
        ExpandTextView tvContent;
        @BindView(R.id.tv_dasahng)
        TextView tvDasahng;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_dianzan)
        TextView tvDianzan;
        @BindView(R.id.tv_fenxiang)
        TextView tvFenxiang;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_item_type)
        TextView tvItemType;
        @BindView(R.id.tv_pinglun)
        TextView tvPinglun;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvUserTypeName;
        @BindView(R.id.view_bottomline)
        View viewBottomline;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding must happen here, before onBindItemViewHolder reads any field.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Obtains the prepay order. The progress dialog is shown on the UI thread, doInBackground runs
     * wifi() off the UI thread, and onPostExecute acts on the parsed reply.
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
            // A null result reads as a null code. Only "FAIL" shows a prompt and only "SUCCESS"
            // continues to genPayReq; anything else just closes the progress dialog.
            String return_code = result == null ? null : result.get("return_code");
            if ("FAIL".equals(return_code)) {
                Tools.showPrompt("支付未成功！", 1);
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
            // The task returns the xml field, which wifi() sets only when it actually posts the
            // order.
            if (!ValidateUtil.isNetworkAvailable(mContext)) {
                Tools.showPrompt("网络未连接", 1);
            } else {
                wifi();
            }


            return xml;
        }
    }

    /**
     * Payment state. resultunifiedorder is the parsed order reply read by genPayReq. sb collects
     * the strings genAppSign signs. Address is the client IP sent as spbill_create_ip.
     * orderNumber, orderName and orderMoney come from setWXDsRespose.
     */
    private Map<String, String> resultunifiedorder;
    StringBuffer sb = new StringBuffer();
    String Address = "";
    double orderMoney = 0.00;
    private String orderNumber = "";
    private String orderName = "";
    private PayReq req;
    private IWXAPI api;
    private Map<String, String> xml;

    /**
     * The client IP comes from the Wi-Fi connection when Wi-Fi is on, and otherwise from the first
     * non-loopback interface address. With no IP a prompt is shown and nothing is posted; with an
     * IP the order XML is posted and the reply is parsed into xml.
     */
    public void wifi() {
        WifiManager mWifi = (WifiManager) this.mContext.getSystemService(Context.WIFI_SERVICE);

        if (!mWifi.isWifiEnabled()) {
            Address = getLocalIpAddress();
        } else {
            WifiInfo wifiinfo = mWifi.getConnectionInfo();
            int i = wifiinfo.getIpAddress();
            Address = intToIp(i);
        }

        if (Address == null || Address.length() == 0) {
            Tools.showPrompt("未获取到IP地址，请重试", 1);
        } else {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");

            String entity = genProductArgs();
            LogUtil.e("orion", "" + entity);

            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);
            LogUtil.e("orion", "" + content);
            xml = decodeXml(content);
        }
    }

    /**
     * Returns the first non-loopback address across all interfaces, which may be IPv6. Returns
     * null when there is none or when listing the interfaces fails.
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
     * WifiInfo stores the address lowest byte first. Example: 0x0101A8C0 gives 192.168.1.1.
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * The app-side signature covers the six fields in ascending key order, and genAppSign joins
     * them in list order, so the add order below must stay sorted. The timestamp is in seconds and
     * the nonce is new for each call.
     */
    private void genPayReq() {

        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_MCH_ID";
        req.prepayId = resultunifiedorder.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());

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
     * Returns null without an order number. The parameters are added in ascending key order
     * because genPackageSign joins them in list order; the sign is appended after signing and
     * everything is serialized by toXml. Any exception also returns null.
     */
    private String genProductArgs() {
        StringBuffer xml = new StringBuffer();

        try {
            String nonceStr = genNonceStr();
            if (orderNumber == null || orderNumber.length() == 0) {
                Tools.showPrompt("未获取到订单号！", 1);

                return null;
            } else {

                xml.append("</xml>");
                List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
                packageParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
                packageParams.add(new BasicNameValuePair("body", orderName));
                packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
                packageParams.add(new BasicNameValuePair("mch_id", "YOUR_WX_MCH_ID"));
                packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
                packageParams.add(new BasicNameValuePair("notify_url", Constants.HTTPHOST + "zhibo-wxPayCallBackForReward.html"));
                packageParams.add(new BasicNameValuePair("out_trade_no", orderNumber));

                packageParams.add(new BasicNameValuePair("spbill_create_ip", Address));
                // The amount is in fen: 12.5 gives 1250, and 0.1 gives
                // Math.round(10.000000000000002) = 10.
                int orderPayInt = (int) Math.round(orderMoney * 100);
                packageParams.add(new BasicNameValuePair("total_fee", orderPayInt + ""));//金额，单位分
                packageParams.add(new BasicNameValuePair("trade_type", "APP"));

                String sign = genPackageSign(packageParams);
                packageParams.add(new BasicNameValuePair("sign", sign));

                String xmlstring = toXml(packageParams);

                // The default-charset bytes are decoded as ISO-8859-1, so each byte becomes one
                // char.
                return new String(xmlstring.toString().getBytes(), "ISO8859-1");
            }

        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Builds "name=value&" for each parameter in list order, appends "key=" and the partner key,
     * and returns the uppercase MD5 hex of the result. Example: [appid=A, body=B] signs
     * "appid=A&body=B&key=" plus the key.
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
        sb.append("YOUR_WX_PARTNER_KEY");
        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.e("orion", packageSign);
        return packageSign;
    }

    /**
     * Maps each element except the root "xml" to its text, so a later duplicate tag overwrites an
     * earlier one. nextText fails on nested elements. Any parse failure is logged and yields null.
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

                        if ("xml".equals(nodeName) == false) {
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
     * The uppercase-free MD5 hex of a random number from 0 to 9999, so at most 10000 distinct
     * nonces can occur.
     */
    private String genNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Seconds since the epoch, as the pay request expects.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Uses the same join and MD5 as genPackageSign over the app fields, and also appends the exact
     * signed string to this.sb.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_PARTNER_KEY");

        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.e("orion", appSign);
        return appSign;
    }

    /**
     * Wraps each parameter as <name>value</name> inside <xml>, in list order; values are inserted
     * as given. Example: [appid=A] becomes <xml><appid>A</appid></xml>.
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

    /**
     * Takes the same parameters as requestDaShang but posts to the WeChat Pay reward endpoint. The
     * reply, handled by setWXDsRespose, carries the order to pay.
     */
    private void setWXDsRequest(String uid, String zhibo_id, String detail_id, String gift_id, String gift_gold) {
        Map map = new HashMap<>();
        map.put("uid", uid);
        map.put("reward_uid", CommonUtils.getUserId());
        map.put("reward_utype", FileManagement.getUserliveshowFrom());
        map.put("zhibo_id", zhibo_id);
        map.put("detail_id", detail_id);
        map.put("gift_id", gift_id);
        map.put("gift_gold", gift_gold);
        BaseRequest.requestData(map, "zhibo-rewardByWxPay.html", 0, myHandler, DATA_WXDS_SUCCEED, "wxdashang", false);
    }

    /**
     * reward_id becomes out_trade_no and title becomes the order body. A money value that is empty
     * or unparsable keeps the previous orderMoney. GetPrepayIdTask then starts the unified order
     * call.
     */
    private void setWXDsRespose(String msgStr) {
        ProgressDialogUtil.getInstance().stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(msgStr);

            orderNumber = jsonObject.optString("reward_id");
            orderName = jsonObject.optString("title");

            if (ValidateUtil.isNotEmptyString(jsonObject.optString("money"))) {
                try {
                    orderMoney = Double.parseDouble(jsonObject.optString("money"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            Constants.PAYTYPE = 4;
            GetPrepayIdTask getPrepayId = new GetPrepayIdTask();

            getPrepayId.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each BaseRequest reply through the matching response method, keyed by msg.what. Every
     * case calls msg.obj.toString(), so those replies must carry an object, and codes not listed
     * are ignored.
     */
    private BaseHandler myHandler = new BaseHandler((Activity) mContext) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_ZAN_SUCCEED:// 点赞
                    setZanRespose(msg.obj.toString());
                    break;
                case DATA_FOLLOW_SUCCEED:// 关注
                    setFollowRespose(msg.obj.toString());
                    break;
                case DATA_DELETESUCCEED:// 删除动态
                    setDeleteRespose(msg.obj.toString());
                    break;

                case NOTIFY_DETAIL_REPLY_SUCCEED:// 回复评论
                    setReplayRespose(msg.obj.toString());
                    break;

                case DATA_DELETECOMMENT_SUCCEED:// 删除评论
                    setDeleteCommentRespose(msg.obj.toString());
                    break;

                case REWARD_SUCCEED:// 打赏结果
                    setDaShangRespose(msg.obj.toString());
                    break;
                case REWARD_GIFT_SUCCEED:// 打赏礼物
                    setDaShangGiftRespose(msg.obj.toString());
                    break;
                case ADD_JING_SUCCEED:
                    setAddJINGRespose(msg.obj.toString());
                    break;
                case DATA_WXDS_SUCCEED:
                    setWXDsRespose(msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * The loader started here is stopped in setAddJINGRespose when the ADD_JING_SUCCEED reply
     * arrives.
     */
    private void addJing(String detail_id) {
        ProgressDialogUtil.getInstance().startLoad(mContext, "加载中...");
        Map map = new HashMap<>();
        map.put("detail_id", detail_id);
        map.put("uid", CommonUtils.getUserId());
        BaseRequest.requestData(map, "zhibo-jing.html", 1, myHandler, ADD_JING_SUCCEED, "", false);
    }

    /**
     * Only shows the server message; the featured state of the row is not changed here.
     */
    private void setAddJINGRespose(String strJson) {
        ProgressDialogUtil.getInstance().stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            String msg = jsonObject.optString("msg");
            if (ValidateUtil.isNotEmptyString(msg)) {
                Tools.showPrompt(msg, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
