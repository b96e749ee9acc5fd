/*
 * Renders a list of LiveShowDetailsBean posts and questions in a RecyclerView using two row
 * layouts: a standard row (ViewHolder) and a feed row (FeedViewHolder), chosen by getBaseViewType
 * from each item's is_feed flag. bindItem picks binders from the isZhibo mode and the pageCode
 * passed to the constructor, and those binders attach click handlers that open other screens, show
 * dialogs or send HTTP requests. Every request is answered through messageHandler, whose
 * handleMessage routes each message code to a handle...Response method; that method edits the
 * shared items list and calls setItemsAndRefresh. Several responses do not name the row they
 * belong to, so the row index is stored in a field such as zanPosition, clickedPosition or
 * followPosition before the request goes out, and the handler reads it back. Unsent comment text
 * is kept in AppCache per post or per comment, so reopening the comment dialog restores the draft.
 */
package com.velvaria.ui.liveshow.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.CommentEntity;
import com.velvaria.entity.CommentsBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserEntity;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceAskParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.entity.shence.ShenceShuoParam;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveshowUserZansRankListActivity;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.UserCommentNewListView;
import com.velvaria.widget.discretescrollview.DSVOrientation;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.http.HttpCallback;
import app.http.request.ShareResultRequest;
import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.list.base.BaseRecyclerAdapter;
import app.shop.comment.PhotoGridAdapter;
import com.velvaria.ui.liveshow.adapter.LiveShowIndroduceBannerAdapater;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;
import app.core.util.analytics.ShenceTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.sample.ImageZoomActivity;

/**
 * 直播内容列表（无title）
 */
public class LiveShowMainNotitleRecycleAdapter extends BaseRecyclerAdapter<LiveShowDetailsBean> {

    /**
     * Mode codes compared against isZhibo: "2" shows every row as a question, "4" mixes posts and
     * questions item by item and shows the product banner, and any other value shows post rows.
     * valueOne also marks followed and favorited states in the action dialog, and it is the label
     * kind for post tags.
     */
    private final String valueOne = "1";
    private final String valueTwo = "2";
    private final String valueFour = "4";

    /**
     * Optional receiver set through setShencCallback. It is called only from the question click
     * handlers on page "106", and only when it is non-null, just before the question detail screen
     * opens.
     */
    private ShencCallback shencCallback;

    /**
     * Notified with the detail id, title and adapter position of a question tapped on page "106",
     * before the question detail activity starts.
     */
    public interface ShencCallback {
        void onTopicPicked(String detailId, String title, int position);
    }

    /**
     * Must be an Activity. The constructor builds messageHandler with an (Activity) cast, and
     * screen-width lookups and dialogs cast it the same way, so passing any other Context fails
     * when the adapter is constructed.
     */
    private Context context;
    /**
     * Display mode string. The constructors overwrite this default with their isLivePage argument,
     * and bindItem, bindTitleRow and handleCommentResponse read it.
     */
    private String isZhibo = "1";
    /**
     * With a header row, adapter positions are one ahead of list indexes, so getBaseViewType reads
     * items[position - 1].
     */
    private boolean hasHeader = false;
    /**
     * Scratch flags shared by all rows. bindFeedItem and bindComments recompute them for the row
     * being bound, and bindZhiboItem reads hasComments right after bindComments to decide whether
     * llBottom is shown.
     */
    private boolean hasZans = false;
    private boolean hasComments = false;

    /**
     * Short form for callers without a play flag: index becomes 0. The page argument becomes
     * isZhibo, and from becomes pageCode.
     */
    public LiveShowMainNotitleRecycleAdapter(Context context, String from, String page, boolean hasHeader) {
        this(context, from, 0, page, hasHeader);
    }

    /**
     * Main constructor; the others delegate here. messageHandler is created now, so the Activity
     * context must already be valid. isCouldPlay is stored in index and is read only on page "10",
     * where it turns floor labels on.
     */
    public LiveShowMainNotitleRecycleAdapter(Context context, String from, int isCouldPlay, String isLivePage, boolean hasHeader) {
        super();
        this.context = context;
        this.messageHandler = newMessageHandler();
        this.pageCode = from;
        this.index = isCouldPlay;
        this.isZhibo = isLivePage;
        this.hasHeader = hasHeader;
    }


    /**
     * Adds positionFrom, the source label that page "14" question clicks and page "12"/"13" post
     * clicks send to ShenceTracker.
     */
    public LiveShowMainNotitleRecycleAdapter(Context context, String from, int isCouldPlay, String isLivePage, boolean hasHeader, String positionFrom) {
        this(context, from, isCouldPlay, isLivePage, hasHeader);
        this.positionFrom = positionFrom;
    }


    /**
     * Also sets buttonFrom (the toPage argument). It becomes the tracked button name and is part
     * of page labels, such as the positionFrom extra on page "14".
     */
    public LiveShowMainNotitleRecycleAdapter(Context context, String from, int isCouldPlay, String isLivePage, boolean hasHeader, String toPage, String positionFrom) {
        this(context, from, isCouldPlay, isLivePage, hasHeader);
        this.positionFrom = positionFrom;
        this.buttonFrom = toPage;
    }

    /**
     * Detail id of the item being shared. It is set just before shareContent so the share tracking
     * page carries it as type_id and the completion handlers can log the share. An empty value
     * suppresses the share log request.
     */
    private String selectedDetailId = "";
    /**
     * Local view of the adapter data. bindItem and getBaseViewType reassign it from getData(), and
     * setItemsAndRefresh reassigns it as well. Click handlers and response handlers index into it
     * by row position.
     */
    private List<LiveShowDetailsBean> items = new ArrayList<>();
    /**
     * String index of the row whose favorite state was just toggled. handleFavoriteResponse parses
     * it, and when it is within range, writes the returned is_favorite into that row.
     */
    public String clickedPosition = "";

    //分享后的日志请求
    private static final int MSG_SHARE_LOG = 0x900009;
    /**
     * positionFrom and buttonFrom default to empty strings. An empty positionFrom turns off the
     * page "14" tracking branch in the question click handlers.
     */
    private String positionFrom = "";
    private String buttonFrom = "";
    /**
     * Screen identifier that chooses per-page behaviour. Besides the named constants below, the
     * literals "10", "12", "13", "14" and "106" are compared inline.
     */
    private String pageCode = "";
    /**
     * Copy of the constructor's isCouldPlay. On page "10", a value of 1 shows each row's floor
     * number.
     */
    private int index = 0;

    /**
     * Page codes: "5" is the plain mode that rebinds the row through bindPlainItem; "6" expands
     * content and never folds comments; "7" hides the more button and makes the title row inert.
     * "100", "101" and "102" are the favorites, browse-history and own-content lists: they hide
     * comments, turn the whole row into one tap target that opens the detail screen, and "101"
     * adds day headers.
     */
    private final String pageCodeFive = "5";
    private final String pageCodeSix = "6";
    private final String pageCodeSeven = "7";
    private final String pageCodeHundred = "100"; //内容收藏
    private final String pageCodeHundredTwo = "102";//我的内容
    private final String pageCodeHundredOne = "101";  //我看过的


    //feed流数据
    private final String feedFlagZero = "0";  //feed流

    //问题列表flag
    private final String questionFlagZero = "0";  //问题

    //点赞状态
    private final String unzanCode = "0";

    //收藏状态
    private final String uncollectedCode = "0";

    //未回答问题
    private final String zeroReplyCount = "0";

    //是否是受邀回答
    private final String invitedFlag = "1";

    //来源
    private final String shopSource = "shop";
    /**
     * Values of a user's from field. "shop" and "hotel" are sent as the item_type when favoriting
     * a merchant, and "member" separates individual users from merchants in the title, badge and
     * navigation logic.
     */
    private final String hotelSource = "hotel";
    private final String memberSource = "member";

    //头像限制
    private final int zanAvatarLimit = 8;

    //几行图片
    private final int gridColumnCount = 3;
    /**
     * A photo count, not a column count: exactly four photos are laid out as a 2x2 grid, while any
     * other count above one uses gridColumnCount columns.
     */
    private final int maxGridColumns = 4;

    private final String placeholderZeroA = "0";
    /**
     * bindVideoPreview treats a video width or height equal to this "0" the same as an empty one
     * and keeps its default size.
     */
    private final String placeholderZeroB = "0";
    private final String placeholderOneA = "1";
    private final String placeholderOneB = "1";
    private final String placeholderZeroC = "0";
    private final String placeholderOneC = "1";
    private final String placeholderZeroD = "0";
    private final String placeholderZeroE = "0";

    private final String placeholderOneD = "1";
    private final String falseLiteral = "false";
    private final String placeholderOneE = "1";

    /**
     * Optional observer. handleDeleteDetailResponse reports the remaining item count with type 1,
     * and onFollowClick reports the follow button's label as it was before the tap, with type 0.
     */
    private UpdateListener updateListener;

    /**
     * Callback through which the adapter reports count and follow changes to its owner; type tells
     * the two kinds of update apart.
     */
    public interface UpdateListener {

        void onCountUpdated(String info, int type);

    }

    /**
     * Products shown in the banner row. It is filled through addProducts or setProducts, and it is
     * read only when isZhibo is "4" and the list is non-empty.
     */
    public List<ShopProductsEntity.ProductsBean> products = new ArrayList<ShopProductsEntity.ProductsBean>();

    /**
     * Appends without removing duplicates and without notifying the RecyclerView; the banner picks
     * the new products up the next time row 2 is bound.
     */
    public void addProducts(List<ShopProductsEntity.ProductsBean> items) {
        products.addAll(items);
    }

    /** Replaces the products of the banner row. */
    public void setProducts(List<ShopProductsEntity.ProductsBean> items) {
        products.clear();
        addProducts(items);
    }

    /**
     * Replaces any earlier listener; passing null turns the notifications off, because each call
     * site null-checks it.
     */
    public void setUpdateListener(UpdateListener call) {
        this.updateListener = call;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the standard post/question row and view type 1 the feed row.
        // getBaseViewType returns only these two values; any other type returns null.
        if (viewType == 0) {
            View result = LayoutInflater.from(context).inflate(R.layout.adapter_liveshow_main_item_new, parent, false);
            return new ViewHolder(result);
        } else if (viewType == 1) {
            View result = LayoutInflater.from(context).inflate(R.layout.adapter_liveshow_feed_item, parent, false);
            return new FeedViewHolder(result);
        }
        return null;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, int pos) {
        // Both branches reload items from getData() first, so click handlers created during this
        // bind index the adapter's current list. An empty list or a position past its end returns
        // early and leaves the holder's previous contents in place.
        if (viewholder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewholder;
            if (StringUtils.isEmptyList(items)) {
                items.clear();
            }
            items = getData();
            if (StringUtils.isEmptyList(items)) {
                return;
            }
            // Guards the items.get(pos) call below against positions that the data list does not
            // cover.
            if (pos >= items.size()) {
                return;
            }
            LiveShowDetailsBean item = items.get(pos);
            // Browse-history day headers: the first row always shows its month-day, and each later
            // row shows a header only when its day differs from the row above. For example, if
            // rows 0 and 1 were browsed on the same day and row 2 on an earlier day, headers
            // appear on rows 0 and 2 only.
            if (pageCodeHundredOne.equals(pageCode)) {//我看过的
                if (StringUtils.isNotEmpty(item.getBrowse_time())) {
                    if (pos == 0) {
                        holder.topText.setVisibility(View.VISIBLE);
                        String currentTime = DateUtils.timestampToDate(item.getBrowse_time());
                        String currentMonthTime = DateUtils.toMonthDay(currentTime);
                        holder.tvMDTime.setText(currentMonthTime);
                    } else {
                        if (items.size() > 1) {
                            String currentTime = DateUtils.timestampToDate(item.getBrowse_time());
                            String currentMonthTime = DateUtils.toMonthDay(currentTime);
                            String currentMonthTimes = DateUtils.toMonthDay(DateUtils.timestampToDate(items.get(pos - 1).getBrowse_time()));
                            if (currentMonthTime.equals(currentMonthTimes)) {
                                holder.topText.setVisibility(View.GONE);
                            } else {
                                holder.topText.setVisibility(View.VISIBLE);
                                holder.tvMDTime.setText(currentMonthTime);
                            }
                        }
                    }
                }
            } else {
                // All other pages hide the day header, because holders are recycled from rows that
                // may have shown one.
                holder.topText.setVisibility(View.GONE);
            }

            // Mode dispatch. In mode "2" every row is a question. In mode "4", is_question "0"
            // binds a post and any other non-empty value binds a question; an empty is_question
            // binds nothing. In all other modes the row is a post, and page "5" then rebinds it as
            // a plain row.
            if (valueTwo.equals(isZhibo)) {
                //问答
                bindAskItem(pos, holder, item);
                holder.introduceLayout.setVisibility(View.GONE);
            } else if (valueFour.equals(isZhibo)) {
                if (StringUtils.isNotEmpty(item.getIs_question())) {
                    if (questionFlagZero.equals(item.getIs_question())) {
                        // A post inside the mixed mode-"4" list.
                        bindZhiboItem(pos, holder, item);
                    } else {
                        bindAskItem(pos, holder, item);
                    }

                    //banner
                    if (StringUtils.isNotEmptyList(products)) {
                        // The product banner goes only into the row at position 2, and only once
                        // products have been added. A new LiveShowIndroduceBannerAdapater is built each time
                        // that row binds.
                        if (pos == 2) {
                            holder.introduceLayout.setVisibility(View.VISIBLE);
                            bannerAdapter = new LiveShowIndroduceBannerAdapater(context, products);
                            holder.introduceBanner.setOrientation(DSVOrientation.HORIZONTAL);
                            holder.introduceBanner.setCondition(0);
                            holder.introduceBanner.setAdapter(bannerAdapter);
                        } else {
                            // Any other row in the mixed list hides the banner container, which
                            // may have been inflated for row 2 earlier.
                            holder.introduceLayout.setVisibility(View.GONE);
                        }
                    }


                }
            } else {
                // Default post path. The banner container is hidden right after, because only mode
                // "4" ever fills it.
                bindZhiboItem(pos, holder, item);
                holder.introduceLayout.setVisibility(View.GONE);
                // Page "7" hides the more button that bindTitleRow has just made visible.
                if (pageCodeSeven.equals(pageCode)) {
                    holder.imgSelect.setVisibility(View.GONE);
                }

                // bindPlainItem runs after bindZhiboItem on the same holder, so its visibility
                // changes (bottom bar, digest tag, centre zan bar, invited badge) override what
                // the post binder set.
                if (pageCodeFive.equals(pageCode)) {//no-title
                    bindPlainItem(pos, holder, item);
                }
            }
        } else if (viewholder instanceof FeedViewHolder) {
            // Feed rows follow the same reload-and-guard steps as standard rows before delegating
            // to bindFeedItem.
            FeedViewHolder holder = (FeedViewHolder) viewholder;
            if (StringUtils.isEmptyList(items)) {
                items.clear();
            }
            items = getData();
            if (StringUtils.isEmptyList(items)) {
                return;
            }
            if (pos >= items.size()) {
                return;
            }
            bindFeedItem(pos, holder, items.get(pos));
        }
    }

    /**
     * Binds a feed row: author, time, text, one cover picture, zan, favorite, share, comment and
     * the zan-avatar strip. All of it runs only when the item has a user; a feed item without one
     * leaves the recycled holder unchanged, listeners included.
     */
    private void bindFeedItem(final int pos, FeedViewHolder holder, final LiveShowDetailsBean item) {
        if(item.getUser() != null) {
            final UserBaseBean user = item.getUser();
            if (StringUtils.isNotEmpty(item.getUser().getFace())) {
                // A user with no face URL gets R.drawable.icon, while a failed load shows the
                // user_icon placeholder.
                ImageManager.getInstance().loadCircleImageWithPlaceholder(context, user.getFace(), holder.feedFace, R.drawable.user_icon);
            } else {
                holder.feedFace.setImageResource(R.drawable.icon);
            }

            // The nickname is shown only when the user's from field is non-empty; otherwise the
            // name is cleared.
            if (StringUtils.isNotEmpty(item.getUser().getFrom())) {
                holder.feedName.setText(item.getUser().getNickname());
            } else {
                holder.feedName.setText("");
            }

            if (StringUtils.isNotEmpty(item.getCreate_time())) {
                holder.feedTime.setText(item.getCreate_time());
            } else {
                holder.feedTime.setText("该用户未设置发布时间");
            }
            if (StringUtils.isNotEmpty(item.getContent())) {
                holder.feedContent.setText(item.getContent());
                holder.feedContent.setVisibility(View.VISIBLE);
            } else {
                holder.feedContent.setText("");
                holder.feedContent.setVisibility(View.GONE);
            }

            // Sizes the cover to the screen width minus 20dp, with a 360:710 height ratio. At 1080
            // px wide and density 3: 20dp is 60 px, width is 1020 and height is 1020 * 360 / 710 =
            // 517 (integer division).
            if (StringUtils.isNotEmptyList(item.getPhotos()) && item.getPhotos().size() > 0) {
                int width = ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dip2px(context, 20);
                int height = width * 360 / 710;
                ViewGroup.LayoutParams params = holder.feedPic.getLayoutParams();
                params.height = height;
                params.width = width;
                holder.feedPic.setLayoutParams(params);

                ImageManager.getInstance().loadImageWithListener(context, item.getPhotos().get(0).getThumbnail(), holder.feedPic, R.drawable.holder_mj_normal);

            } else {
                // Without photos, the view goes back to wrap_content and shows the placeholder
                // drawable, so a recycled holder does not keep the last cover's size.
                holder.feedPic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageManager.getInstance().loadGifFromResource(context, R.drawable.holder_mj_normal, holder.feedPic);
            }


            // is_zan "0" shows the empty thumb icon and any other non-empty value shows the filled
            // one. The zan count text is set only when is_zan is present.
            if (StringUtils.isNotEmpty(item.getIs_zan())) {
                if (unzanCode.equals(item.getIs_zan())) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.feedZan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dianzan02);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.feedZan.setCompoundDrawables(drawable, null, null, null);
                }
                holder.feedZan.setText(item.getZan_num());
            }


            // Optimistic zan: the row at pos is marked liked, its zan_num goes up by one (a
            // missing or non-numeric count counts as 0, so "12" becomes "13"), and the current
            // user is put in front of the avatar list before the request is sent.
            // handleZanResponse later replaces the list with the server's or removes that first
            // avatar again.
            holder.feedZanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (StringUtils.checkLogin()) {
                        // Reads items.get(pos) rather than the captured item, so the tap acts on
                        // whatever row sits at that index in the current list.
                        if (unzanCode.equals(items.get(pos).getIs_zan())) {
                            items.get(pos).setIs_zan("1");
                            int zans = 0;
                            try {
                                if (StringUtils.isNotEmpty((items.get(pos).getZan_num()))) {
                                    zans = Integer.parseInt(items.get(pos).getZan_num());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            zans += 1;
                            items.get(pos).setZan_num(zans + "");

                            // A logged-out cache returns null, and an empty UserBaseBean is then
                            // used so that the avatar list still grows by one.
                            UserBaseBean userBaseBean = AppCache.getUserBean();
                            if (userBaseBean == null) {
                                userBaseBean = new UserBaseBean();
                            }
                            // Creates the zan list when needed, so that add(0, ...) below has a
                            // list to insert into.
                            if (items.get(pos) != null && items.get(pos).getZans() == null) {
                                items.get(pos).setZans(new ArrayList<UserBaseBean>());
                            }
                            items.get(pos).getZans().add(0, userBaseBean);
                            setItemsAndRefresh(items);
                            // zanPosition must be set before requestZan, because handleZanResponse
                            // edits the row at that index when the reply arrives.
                            zanPosition = pos;
                            requestZan(item.getDetail_id());
                        } else {
                            VerifyCodeTimer.showToast("您已经点过赞了", 1);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.feedFace.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.openUserProfile(context, user, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.shopTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.openUserProfile(context, user, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // A single AdsBean carrying only the item's jump data serves the content, picture and
            // "check detail" taps. When getJump() is null the bean is left empty and
            // handleAdsJumpDefault gets it as is.
            final AdsBean bean = new AdsBean();//广告
            if (StringUtils.isNotNull(item.getJump())) {
                bean.setJump(item.getJump());
            }
            holder.feedContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.handleAdsJumpDefault(context, bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.feedPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.handleAdsJumpDefault(context, bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.feedCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.handleAdsJumpDefault(context, bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // is_favorite "0" shows the un-collected label and style. Every other value, including
            // null, shows the collected style.
            if (uncollectedCode.equals(item.getIs_favorite())) {
                holder.feedCollect.setText("收藏");
                holder.feedCollect.setTextColor(ContextCompat.getColor(context, R.color.color_fe6e5d));
                holder.feedCollect.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
            } else {
                holder.feedCollect.setText("已收藏");
                holder.feedCollect.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.feedCollect.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
            }
            // The tapped row is stored in clickedPosition before any request. Only authors whose
            // from is "shop" or "hotel" cause a request, with that value as the item_type; for
            // other authors the tap sends nothing.
            holder.feedCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    clickedPosition = pos + "";
                    if (uncollectedCode.equals(item.getIs_favorite())) {
                        if (StringUtils.isNotEmpty(item.getUser().getFrom())) {
                            if (shopSource.equals(item.getUser().getFrom())) {
                                requestShopCollect(item.getUser().getShop_id(), shopSource);
                            } else if (hotelSource.equals(item.getUser().getFrom())) {
                                requestShopCollect(item.getUser().getShop_id(), hotelSource);
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(item.getUser().getFrom())) {
                            if (shopSource.equals(item.getUser().getFrom())) {
                                requestShopUncollect(item.getUser().getShop_id(), shopSource);
                            } else if (hotelSource.equals(item.getUser().getFrom())) {
                                requestShopUncollect(item.getUser().getShop_id(), hotelSource);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // selectedDetailId is set before shareContent because shareContent copies it into the
            // share tracking page, and the completion handlers use it for the share log.
            holder.feedShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final ShareBean bean = item.getShare();
                    if (bean != null) {
                        selectedDetailId = item.getDetail_id();
                        shareContent(bean.getShare_link(), bean.getShare_title(), bean.getShare_content(), bean.getShare_photo(), "feed流", "新人说列表-分享");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //评论
            holder.feedComment.setText(item.getComment_num());
            // A new, empty CommentsBean means a top-level comment on the post rather than a reply
            // to an existing comment.
            holder.feedCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (StringUtils.checkLogin()) {
                        showCommentDialog(item, new CommentsBean(), pos + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            hasZans = StringUtils.isNotEmptyList(item.getZans()) && item.getZans().size() > 0;
            hasComments = StringUtils.isNotEmptyList(item.getComments()) && item.getComments().size() > 0;

            // Zan avatar strip: 26dp squares, the first with no margin and the rest pulled 17 px
            // left (raw pixels, not dp) so they overlap. At most zanAvatarLimit avatars are drawn;
            // with 11 zans, 8 avatars appear and the count label reads "  等11人".
            int leftWidth = ScreenUtils.dip2px(context, 26);
            if (hasZans) {
                final List<UserBaseBean> zans = item.getZans();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(leftWidth, leftWidth);
                params.setMargins(0, 0, 0, 0);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(leftWidth, leftWidth);
                params1.setMargins(-17, 0, 0, 0);
                int count = (zans.size() < zanAvatarLimit ? zans.size() : zanAvatarLimit);
                // The strip is emptied first because the holder may be recycled from a row that
                // already added avatars.
                holder.feedUserZanLayout.removeAllViews();
                for (int i = 0; i < count; i++) {
                    ImageView avatar = new ImageView(context);
                    ImageManager.getInstance().loadCircleImageWithPlaceholder(context, zans.get(i).getFace(), avatar, R.drawable.user_icon);
                    if (i == 0) {
                        avatar.setLayoutParams(params);
                    } else {
                        avatar.setLayoutParams(params1);
                    }
                    holder.feedUserZanLayout.addView(avatar);
                }

                if (item.getZans().size() > 8) {
                    holder.feedZansNum.setVisibility(View.VISIBLE);
                    holder.feedZansNum.setText("  等" + item.getZans().size() + "人");
                } else {
                    holder.feedZansNum.setVisibility(View.INVISIBLE);
                }

                holder.feedZansLayout.setVisibility(View.VISIBLE);
                // The whole zan area opens the full zan ranking list for this post's detail_id.
                holder.feedZansLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LiveshowUserZansRankListActivity.class);
                        intent.putExtra("detail_id", item.getDetail_id());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.feedZansLayout.setVisibility(View.GONE);
            }

            // Comment taps on a feed row open the reply dialog for the tapped comment. Both tap
            // and long-press check that the index is still inside the list captured at bind time.
            if (hasComments) {
                final List commentsDatas = item.getComments();
                holder.feedCommentList.setOnItemClickListener(new UserCommentNewListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int onItempostion) {
                        if (StringUtils.checkLogin()) {
                            if (StringUtils.isNotEmptyList(commentsDatas) && onItempostion < commentsDatas.size()) {
                                CommentsBean commentsBean = (CommentsBean) commentsDatas.get(onItempostion);
                                showCommentDialog(item, commentsBean, pos + "");
                            }
                        }
                    }
                });
                // Long-press opens the copy menu; a delete option is added when the comment's
                // author uid equals the logged-in uid.
                holder.feedCommentList.setOnItemLongClickListener(new UserCommentNewListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View v, int onItempostion) {
                        if (StringUtils.checkLogin()) {
                            if (StringUtils.isNotEmptyList(commentsDatas) && onItempostion < commentsDatas.size()) {
                                CommentsBean commentsBean = (CommentsBean) commentsDatas.get(onItempostion);
                                boolean zhibo_delete = false;
                                //自己的评论可删除
                                if (StringUtils.isNotEmpty(commentsBean.getUser().getUid()) && commentsBean.getUser().getUid().equals(UserManager.getUid())) {
                                    zhibo_delete = true;
                                }
                                showCopyMenu(v, commentsBean.getContent(), zhibo_delete, commentsBean.getComment_id(), onItempostion, pos);
                            }
                        }
                    }
                });
                holder.feedCommentList.setDatas(commentsDatas);
                holder.feedllComment.setVisibility(View.VISIBLE);
            } else {
                holder.feedllComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a standard post row in this order: author and content, title row, media (video takes
     * precedence over photos), bottom bar, then comments. Page-specific overrides run last.
     * bindTitleRow reads item.getUser() without a null check, so post rows need an author.
     */
    private void bindZhiboItem(final int pos, final ViewHolder holder, final LiveShowDetailsBean item) {

        //直播
        holder.layouyZhibo.setVisibility(View.VISIBLE);
        holder.layouyAsk.setVisibility(View.GONE);

        // The invited badge appears only when the author's is_invited equals "1"; otherwise it is
        // hidden so that recycled rows do not keep it.
        if (null != item.getUser() && invitedFlag.equals(item.getUser().getIs_invited())) {
            holder.tvColorflag.setVisibility(View.VISIBLE);
        } else {
            holder.tvColorflag.setVisibility(View.GONE);
        }

        bindUserAndContent(holder, item, pos);

        bindTitleRow(holder, item, pos);

        // A post with a video shows only the video preview, even if it also carries photos.
        if (StringUtils.isNotNull(item.getVideo())) {
            bindVideoPreview(holder, item);
        } else {
            bindPhotos(holder, item);
        }


        bindBottomBar(pos, holder, item);

        //评论
        if (!pageCodeHundred.equals(pageCode) && !pageCodeHundredOne.equals(pageCode) && !pageCodeHundredTwo.equals(pageCode)) {
            bindComments(pos, holder, item);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }

        // Follows hasComments as bindComments computed it a few lines above.
        if (hasComments) {
            holder.llBottom.setVisibility(View.VISIBLE);
        } else {
            holder.llBottom.setVisibility(View.GONE);
        }

        // On pages "100" to "102", inner views stop taking clicks so taps reach rootView, which
        // opens the detail screen. The more/delete button stays clickable only on page "102",
        // where bindTitleRow turns it into a delete button in mode "1".
        if (pageCodeHundred.equals(pageCode) || pageCodeHundredOne.equals(pageCode) || pageCodeHundredTwo.equals(pageCode)) {
            holder.layout.setClickable(false);
            if (pageCodeHundredTwo.equals(pageCode)) {
                holder.imgSelect.setClickable(true);
            } else {
                holder.imgSelect.setClickable(false);
            }
            holder.llContent.setClickable(false);
            holder.giftLayout.setClickable(false);
            holder.zanLayout.setClickable(false);
            holder.commentLayout.setClickable(false);
            holder.shareLayout.setClickable(false);
            holder.mgvComment.setClickable(false);
            holder.mgvComment.setFocusable(false);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Chooses the page label sent with the detail screen: "100" maps to the
                    // favorites label and any other code to the list label, with "101" and "102"
                    // overriding it.
                    String page = pageCodeHundred.equals(pageCode) ? "我-我的收藏" : "新人说-列表";
                    if (pageCodeHundredOne.equals(pageCode)) {
                        page = "我-我看过的";
                    }
                    if (pageCodeHundredTwo.equals(pageCode)) {
                        page = "我-我的内容";
                    }


                    ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "新人说-tab页");

                    if ("12".equals(pageCode) || "13".equals(pageCode)) {
                        if ("内容聚合-新人说".equals(buttonFrom)) {
                            page = buttonFrom;
                            shenceBaseParam.setPlateName("内容聚合-新人说");
                        } else {
                            page = "新人说-tab页-" + buttonFrom;
                            shenceBaseParam.setPlateName("新人说-tab页");
                        }
                        shenceBaseParam.setButtonName(buttonFrom);
                        ShenceAskPage shenceAskPage = new ShenceAskPage("XinrenMainPage");
                        ShenceShuoParam shenceShuoParam = new ShenceShuoParam();
                        shenceShuoParam.setXinrenshuo_id(item.getDetail_id());
                        shenceShuoParam.setXinrenshuo_title(item.getTitle());
                        shenceAskPage.setShuoParam(shenceShuoParam);

                        ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shenceAskPage);
                    }
                    JumpRouter.openLiveShowNotifyDetail(context, item.getDetail_id(), page);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Page "10": only the last row shows the bottom divider. The floor text is cleared first
        // because holders are recycled, then shown as the floor number plus "楼" (floor "3" becomes
        // "3楼") only when index is 1 and the floor is non-empty.
        if (pageCode.equals("10")) {
            if (pos == items.size() - 1) {
                holder.commonBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.commonBottomLine.setVisibility(View.GONE);
            }
            holder.txtFloor.setVisibility(View.GONE);
            holder.txtFloor.setText("");
            if (index == 1) {
                if (StringUtils.isNotEmpty(item.getFloor())) {
                    holder.txtFloor.setVisibility(View.VISIBLE);
                    holder.txtFloor.setText(item.getFloor() + "楼");
                }
            }
        }

        // Up to three labels fill the tags from right to left: tagThree shows label 0, tagTwo
        // label 1 and tagOne label 2. Any other count hides the whole tag bar, and an empty list
        // leaves it as it was.
        if (StringUtils.isNotEmptyList(item.getLabels())) {
            switch (item.getLabels().size()) {
                case 1:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.GONE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagThree.setText(item.getLabels().get(0).getName());
                    break;
                case 2:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagTwo.setText(item.getLabels().get(1).getName());
                    holder.tagThree.setText(item.getLabels().get(0).getName());
                    break;
                case 3:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.VISIBLE);
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagOne.setText(item.getLabels().get(2).getName());
                    holder.tagTwo.setText(item.getLabels().get(1).getName());
                    holder.tagThree.setText(item.getLabels().get(0).getName());
                    break;
                default:
                    holder.tagLayout.setVisibility(View.GONE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.GONE);
                    holder.tagThree.setVisibility(View.GONE);
                    break;
            }

            // Each tag's listener gets the label index it displays, so a tap opens that exact
            // label's channel; valueOne marks these as post labels.
            holder.tagOne.setOnClickListener(createLabelClickListener(item, 2, valueOne, "103"));
            holder.tagTwo.setOnClickListener(createLabelClickListener(item, 1, valueOne, "103"));
            holder.tagThree.setOnClickListener(createLabelClickListener(item, 0, valueOne, "103"));
        }

        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpRouter.openDirectProductList(context, "新人说-列表");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds a question row: an answer preview or an invitation to answer, the question title with
     * an icon, a summary of the latest answer, a picture, tags and three tap areas that open the
     * question detail.
     */
    private void bindAskItem(final int pos, ViewHolder holder, final LiveShowDetailsBean item) {
        if (null != item.getUser() && invitedFlag.equals(item.getUser().getIs_invited())) {
            holder.tvColorflagQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.tvColorflagQuestion.setVisibility(View.GONE);
        }

        holder.layouyZhibo.setVisibility(View.GONE);
        holder.layouyAsk.setVisibility(View.VISIBLE);
        holder.tvAskContent.setVisibility(View.VISIBLE);
        // When a latest reply exists and has text, it replaces the preview and the answer button
        // hides. With no reply at all, a fixed invitation and the answer button show.
        if (StringUtils.isNotNull(item.getNew_reply())) {
            if (StringUtils.isNotEmpty(item.getNew_reply().getContent())) {
                holder.tvAskContent.setText(item.getNew_reply().getContent());
                holder.toAnswer.setVisibility(View.GONE);
            }
        } else {
            holder.tvAskContent.setText("还没有人回答这个问题哦，快去抢沙发吧！");
            holder.toAnswer.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(item.getTitle())) {
            item.getUser().getIs_operation();
            // The span covers the first two characters of this prefix, so the icon replaces them.
            // The trailing space stays as a gap between the icon and the title.
            final String placeholder = "图片 ";
            SpannableString ss = new SpannableString(placeholder + item.getTitle());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ask);
            // The icon is sized to 20dp square through UserManager.dip2px before the span is
            // built, so it lines up with the title text.
            drawable.setBounds(0, 0, UserManager.dip2px(context, 20), UserManager.dip2px(context, 20));
            // 前两个字替换为问答图标
            ss.setSpan(new LiveShowQuestionDetailActivity.CenteredImageSpan(drawable), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvAskTitle.setText(ss);
        }
        //回答为空时隐藏回答的布局
        if (StringUtils.isEmpty(item.getReply_count()) || zeroReplyCount.equals(item.getReply_count())) {
            holder.scLayout.setVisibility(View.GONE);
        } else {
            holder.scLayout.setVisibility(View.VISIBLE);
            //回答：等N个回答，回答人头像，昵称。
            if (StringUtils.isNotEmpty(item.getReply_count())) {
                // For example, reply_count "5" is shown as "等5个回答".
                holder.answerNum.setText("等" + item.getReply_count() + "个回答");
                holder.answerNum.setVisibility(View.VISIBLE);
            } else {
                holder.answerNum.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNotNull(item.getNew_reply())) {
                if (StringUtils.isNotNull(item.getNew_reply().getUser())) {
                    if (StringUtils.isNotEmpty(item.getNew_reply().getUser().getNickname())) {
                        holder.answerName.setText(item.getNew_reply().getUser().getNickname());
                    } else {
                        holder.answerName.setText("该用户未设置昵称");
                    }

                    if (StringUtils.isNotEmpty(item.getNew_reply().getUser().getFace())) {
                        ImageManager.getInstance().loadCircleImageWithPlaceholder(context, item.getNew_reply().getUser().getFace(), holder.answerIcon, R.drawable.user_icon);
                    } else {
                        holder.answerIcon.setImageResource(R.drawable.user_icon);
                    }
                    // Members get a badge chosen by classify ("1" and "2" pick different images,
                    // any other value hides it). Answers from any non-member show the shop badge.
                    if (memberSource.equals(item.getNew_reply().getUser().getFrom())) {
                        if (StringUtils.isNotEmpty(item.getNew_reply().getUser().getClassify())) {
                            //分类: 1：优质内容创作者，2：备婚达人
                            if ("1".equals(item.getNew_reply().getUser().getClassify())) {
                                holder.answer_type.setVisibility(View.VISIBLE);
                                holder.answer_type.setImageResource(R.drawable.shuo_tag_daren);
                            } else if ("2".equals(item.getNew_reply().getUser().getClassify())) {
                                holder.answer_type.setVisibility(View.VISIBLE);
                                holder.answer_type.setImageResource(R.drawable.shuo_tag_geren);
                            } else {
                                holder.answer_type.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.answer_type.setVisibility(View.VISIBLE);
                        holder.answer_type.setImageResource(R.drawable.shuo_tag_shop);
                    }
                } else {
                    // A reply with no user hides the whole answer section, even though reply_count
                    // is non-zero.
                    holder.scLayout.setVisibility(View.GONE);
                }
            }
        }

        //点击问题查看详情
        holder.tlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The same body is repeated for tvAskContent and llQuestionUser; a change here
                // must be copied to both. Without a detail id the tap only records the click.
                if (StringUtils.isNotEmpty(item.getDetail_id())) {
                    Intent intent = new Intent(context, LiveShowQuestionDetailActivity.class);
                    intent.putExtra("detail_id", item.getDetail_id());
                    intent.putExtra("position", pos);

                    // Page "14" tracks the click and passes a composed positionFrom only when
                    // positionFrom was supplied; otherwise the detail screen opens without it.
                    if ("14".equals(pageCode)) {
                        if (!StringUtils.isEmpty(positionFrom)) {
                            ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "问呗-推荐问题解答");
                            shenceBaseParam.setButtonName(buttonFrom);
                            ShenceAskPage shenceAskPage = new ShenceAskPage("AskMainPage");

                            ShenceAskParam shenceAskParam = new ShenceAskParam();
                            shenceAskParam.setQaId(item.getDetail_id());
                            shenceAskParam.setQaTitle(item.getTitle());

                            shenceAskPage.setAskParam(shenceAskParam);

                            ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shenceAskPage);
                            intent.putExtra("positionFrom", "问呗-推荐问题解答" + "-" + buttonFrom);
                        }
                    } else if ("106".equals(pageCode)) {

                        // Page "106" always passes a fixed positionFrom and notifies shencCallback
                        // before the detail screen starts.
                        intent.putExtra("positionFrom", "内容聚合-问呗");
                        if (shencCallback != null) {
                            shencCallback.onTopicPicked(item.getDetail_id(), item.getTitle(), pos);
                        }
                    }

                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvAskContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same navigation as the title tap, for taps on the answer preview text.
                if (StringUtils.isNotEmpty(item.getDetail_id())) {
                    Intent intent = new Intent(context, LiveShowQuestionDetailActivity.class);
                    intent.putExtra("detail_id", item.getDetail_id());
                    intent.putExtra("position", pos);

                    if ("14".equals(pageCode)) {
                        if (!StringUtils.isEmpty(positionFrom)) {
                            ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "问呗-推荐问题解答");
                            shenceBaseParam.setButtonName(buttonFrom);
                            ShenceAskPage shenceAskPage = new ShenceAskPage("AskMainPage");

                            ShenceAskParam shenceAskParam = new ShenceAskParam();
                            shenceAskParam.setQaId(item.getDetail_id());
                            shenceAskParam.setQaTitle(item.getTitle());

                            shenceAskPage.setAskParam(shenceAskParam);

                            ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shenceAskPage);
                            intent.putExtra("positionFrom", "问呗-推荐问题解答" + "-" + buttonFrom);
                        }
                    } else if ("106".equals(pageCode)) {

                        intent.putExtra("positionFrom", "内容聚合-问呗");
                        if (shencCallback != null) {
                            shencCallback.onTopicPicked(item.getDetail_id(), item.getTitle(), pos);
                        }
                    }

                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.llQuestionUser.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same navigation as the title tap, for taps on the question author area.
                if (StringUtils.isNotEmpty(item.getDetail_id())) {
                    Intent intent = new Intent(context, LiveShowQuestionDetailActivity.class);
                    intent.putExtra("detail_id", item.getDetail_id());
                    intent.putExtra("position", pos);

                    if ("14".equals(pageCode)) {
                        if (!StringUtils.isEmpty(positionFrom)) {
                            ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "问呗-推荐问题解答");
                            shenceBaseParam.setButtonName(buttonFrom);
                            ShenceAskPage shenceAskPage = new ShenceAskPage("AskMainPage");

                            ShenceAskParam shenceAskParam = new ShenceAskParam();
                            shenceAskParam.setQaId(item.getDetail_id());
                            shenceAskParam.setQaTitle(item.getTitle());

                            shenceAskPage.setAskParam(shenceAskParam);

                            ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shenceAskPage);
                            intent.putExtra("positionFrom", "问呗-推荐问题解答" + "-" + buttonFrom);
                        }
                    } else if ("106".equals(pageCode)) {

                        intent.putExtra("positionFrom", "内容聚合-问呗");
                        if (shencCallback != null) {
                            shencCallback.onTopicPicked(item.getDetail_id(), item.getTitle(), pos);
                        }
                    }

                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shows the first photo's thumbnail when the item has photos. An item without photos hides
        // the picture view.
        if (StringUtils.isNotEmptyList(item.getPhotos()) && item.getPhotos().size() > 0) {
            if (StringUtils.isNotEmpty(item.getPhotos().get(0).getThumbnail())) {
                ImageManager.getInstance().loadImageWithListener(context, item.getPhotos().get(0).getThumbnail(), holder.askPic, R.drawable.holder_mj_normal);
                holder.askPic.setVisibility(View.VISIBLE);
            }
        } else {
            holder.askPic.setVisibility(View.GONE);
        }
        // Question tags use the same right-to-left layout as post tags; valueTwo marks them as
        // question labels for the channel screen.
        if (StringUtils.isNotEmptyList(item.getLabels())) {
            switch (item.getLabels().size()) {
                case 1:
                    holder.askTagLayout.setVisibility(View.VISIBLE);
                    holder.askTagOne.setVisibility(View.GONE);
                    holder.askTagTwo.setVisibility(View.GONE);
                    holder.askTagThree.setVisibility(View.VISIBLE);
                    holder.askTagThree.setText(item.getLabels().get(0).getName());
                    break;
                case 2:
                    holder.askTagLayout.setVisibility(View.VISIBLE);
                    holder.askTagOne.setVisibility(View.GONE);
                    holder.askTagTwo.setVisibility(View.VISIBLE);
                    holder.askTagThree.setVisibility(View.VISIBLE);
                    holder.askTagTwo.setText(item.getLabels().get(1).getName());
                    holder.askTagThree.setText(item.getLabels().get(0).getName());
                    break;
                case 3:
                    holder.askTagLayout.setVisibility(View.VISIBLE);
                    holder.askTagOne.setVisibility(View.VISIBLE);
                    holder.askTagTwo.setVisibility(View.VISIBLE);
                    holder.askTagThree.setVisibility(View.VISIBLE);
                    holder.askTagOne.setText(item.getLabels().get(2).getName());
                    holder.askTagTwo.setText(item.getLabels().get(1).getName());
                    holder.askTagThree.setText(item.getLabels().get(0).getName());
                    break;
                default:
                    holder.askTagLayout.setVisibility(View.GONE);
                    holder.askTagOne.setVisibility(View.GONE);
                    holder.askTagTwo.setVisibility(View.GONE);
                    holder.askTagThree.setVisibility(View.GONE);
                    break;
            }
            holder.askTagOne.setOnClickListener(createLabelClickListener(item, 2, valueTwo, "104"));
            holder.askTagTwo.setOnClickListener(createLabelClickListener(item, 1, valueTwo, "104"));
            holder.askTagThree.setOnClickListener(createLabelClickListener(item, 0, valueTwo, "104"));
        }

    }

    /**
     * Fills the author header (avatar, role text, tags) and the body (title, topics, content, copy
     * menu). The role text depends on pageCode, the author's source, role_id and classify.
     */
    private void bindUserAndContent(ViewHolder holder, final LiveShowDetailsBean item, int pos) {
        //用户
        if (item.getUser() != null) {
            final UserBaseBean user = item.getUser();
            if (StringUtils.isNotEmpty(item.getUser().getFace())) {
                ImageManager.getInstance().loadCircleImageWithPlaceholder(context, user.getFace(), holder.ivIcon, R.drawable.user_icon);
            } else {
                holder.ivIcon.setImageResource(R.drawable.user_icon);
            }
            // Outside page "5": merchants (a non-empty from other than "member") show their
            // shop_type and nickname; members with role_id "0" show wedding status plus classify;
            // all others show the name UserManager maps their role_id to.
            if (!pageCodeFive.equals(pageCode)) {
                if (StringUtils.isNotEmpty(item.getUser().getFrom()) && !memberSource.equals(item.getUser().getFrom())) {
                    holder.tvUserTypeName.setText(user.getShop_type());
                    user.getIs_operation();
                    holder.tvTitle.setText(item.getUser().getNickname());
                } else if (StringUtils.isNotEmpty(item.getUser().getRole_id()) && "0".equals(user.getRole_id())) {
                    // The wedding text starts as the "wedding finished" label. A wedding_date in
                    // yyyy-MM-dd HH:mm:ss that lies after now becomes "婚期:" plus its yyyy-MM-dd
                    // part. An unparsable date prints the exception and keeps the default.
                    String weddingDate = "婚礼已完成";
                    if (StringUtils.isNotEmpty(item.getUser().getWedding_date())) {
                        try {
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date inputDate = sdf.parse(user.getWedding_date());
                            if (inputDate.compareTo(date) > 0) {
                                String newDate = DateUtils.convertFormat("yyyy-MM-dd HH:mm:ss", user.getWedding_date(), "yyyy-MM-dd");
                                weddingDate = "婚期:" + newDate;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //分类: 1：优质内容创作者，2：备婚达人
                        if ("1".equals(item.getUser().getClassify())) {
                            holder.tvUserTypeName.setText("优质内容创作者");
                        } else if ("2".equals(item.getUser().getClassify())) {
                            holder.tvUserTypeName.setText(weddingDate + " | 备婚达人");
                        } else {
                            holder.tvUserTypeName.setText(weddingDate);
                        }
                    } else {
                        //分类: 1：优质内容创作者，2：备婚达人
                        if ("1".equals(item.getUser().getClassify())) {
                            holder.tvUserTypeName.setText("优质内容创作者");
                        } else if ("2".equals(item.getUser().getClassify())) {
                            holder.tvUserTypeName.setText("未设置婚期" + " | 备婚达人");
                        } else {
                            holder.tvUserTypeName.setText("未设置婚期");
                        }
                    }

                } else {
                    holder.tvUserTypeName.setText(UserManager.getRoleName(item.getUser().getRole_id()));
                }
            } else {
                // Page "5" hides the class tag and shows the author's signature, or a fixed
                // placeholder line when it is empty.
                holder.tvClass.setVisibility(View.GONE);
                holder.tvUserTypeName.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getUser().getDesc())) {
                    holder.tvUserTypeName.setText(item.getUser().getDesc());
                } else {
                    holder.tvUserTypeName.setText("该用户很懒，还没有设置个人签名.");
                }
            }
            // Sets the class, VIP and identity tag views from the author's vip, grade, from,
            // role_id and classify on every page.
            UserManager.setUserTags(holder.tvClass, holder.vip, holder.ivIDTag, user.getVip(), item.getUser().getGrade(), user.getFrom(), user.getRole_id(), user.getClassify());
        }

        if (StringUtils.isNotEmpty(item.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            // When is_jing is "1", DigestFlag holds a space plus an ideographic space (U+3000),
            // which is put in front of the title while ivTag shows the digest badge. DigestFlag1
            // builds the single-topic string.
            StringBuilder DigestFlag = new StringBuilder();  //精
            StringBuilder DigestFlag1 = new StringBuilder();
            if (StringUtils.isNotEmpty(item.getIs_jing())) {
                if ("1".equals(item.getIs_jing())) {
                    holder.ivTag.setVisibility(View.VISIBLE);
                    DigestFlag.append(" ");
                    DigestFlag.append("\u3000");
                } else {
                    holder.ivTag.setVisibility(View.GONE);
                }
            }

            List<String> topicStrings = new ArrayList<>();
            List<String> topicIds = new ArrayList<>();
            // Each topic name is wrapped in # marks (topics A and B give "#A#" and "#B#"); the
            // one-topic and many-topic paths give the same form. topicIds skips empty ids, so it
            // can be shorter than topicStrings.
            if (StringUtils.isNotEmptyList(item.getTopics())) {
                if (item.getTopics().size() == 1) {
                    DigestFlag1.append("#");
                    DigestFlag1.append(item.getTopics().get(0).getName());
                    DigestFlag1.append("#");
                    topicStrings.add(DigestFlag1.toString());
                } else {
                    for (int i = 0; i < item.getTopics().size(); i++) {
                        String topic = "#" + item.getTopics().get(i).getName() + "#";
                        topicStrings.add(topic);
                    }
                }

                for (int i = 0; i < item.getTopics().size(); i++) {
                    if (StringUtils.isNotEmpty(item.getTopics().get(i).getTopic_id())) {
                        topicIds.add(item.getTopics().get(i).getTopic_id());
                    }
                }


                // With a title, the digest prefix goes on the title and the content gets the flag
                // "0". Without one, the item's own is_jing is passed to the content instead.
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    holder.tvLiveTitle.setText(DigestFlag.toString() + item.getTitle());
                    holder.tvContent.setText(item.getContent(), topicStrings, topicIds, "0");
                } else {
                    holder.tvLiveTitle.setVisibility(View.GONE);
                    holder.tvContent.setText(item.getContent(), topicStrings, topicIds, item.getIs_jing());
                }

            } else {//无话题

                // Without topics, the digest prefix goes on the title when there is one, or in
                // front of the content otherwise.
                if (StringUtils.isNotEmpty(item.getTitle())) {//标题
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    holder.tvLiveTitle.setText(DigestFlag.toString() + item.getTitle());
                    holder.tvContent.setText(item.getContent(), "");
                } else {
                    holder.tvContent.setText(item.getContent(), DigestFlag.toString());
                    holder.tvLiveTitle.setVisibility(View.GONE);
                }
            }

            // Page "6" shows the content fully expanded; every other page starts collapsed.
            if (pageCodeSix.equals(pageCode)) {
                holder.tvContent.setExpand(true);
            } else {
                holder.tvContent.setExpand(false);
            }

            // Pages "5" and "6" get no item click on the content. Every other page opens the
            // detail screen through onItemTrackClick.
            switch (pageCode) {
                case pageCodeSix:
                case pageCodeFive:
                    break;
                default:
                    holder.tvContent.setmOnItemClickListener(v -> onItemTrackClick(item, v));
                    break;
            }

            // A long-press on post content offers copy only: the delete flag is false and the
            // comment id and positions are placeholders.
            holder.tvContent.setOnItemLongClickListener(new ExpandTextView.OnItemLongClickListener() {
                @Override
                public void onLongClick(View v) {
                    showCopyMenu(v, item.getContent(), false, "", 0,0);
                }
            });
        } else {
            // An item without content hides both the content and the title, even when it has a
            // title.
            holder.tvContent.setVisibility(View.GONE);
            holder.tvLiveTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to the full comment list for a post. Outside page "6", more than five comments
     * start folded with an expand button. For 8 comments the button reads "全部8条回复"; tapping it
     * shows all of them and swaps in the close button, and close folds them again.
     */
    private void bindComments(final int pos, final ViewHolder holder, final LiveShowDetailsBean item) {
        hasZans = StringUtils.isNotEmptyList(item.getZans()) && item.getZans().size() > 0;
        hasComments = StringUtils.isNotEmptyList(item.getComments()) && item.getComments().size() > 0;
        if (hasComments) {
            final List<CommentsBean> commentsDatas = item.getComments();
            //点击事件
            holder.commentList.setOnItemClickListener(new UserCommentNewListView.OnItemClickListener() {
                @Override
                public void onItemClick(int onItempostion) {
                    // Delegates so that the login check, index check and reply dialog match the
                    // feed row's handling.
                    onCommentItemClick(commentsDatas, item, pos, onItempostion);
                }
            });

            holder.commentList.setOnItemLongClickListener(new UserCommentNewListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int onItempostion) {
                    onCommentItemLongClick(commentsDatas, pos, v, onItempostion);
                }
            });

            // Page "6" never folds, whatever the comment count.
            if (pageCode.equals(pageCodeSix)) {
                holder.expand.setVisibility(View.GONE);
                holder.close.setVisibility(View.GONE);
                holder.commentList.setOverFive(false);
            } else {
                int count = commentsDatas.size();
                if (count > 5) {
                    holder.expand.setText("全部" + count + "条回复");
                    holder.expand.setVisibility(View.VISIBLE);
                    holder.close.setVisibility(View.GONE);
                    holder.commentList.setOverFive(true);
                    holder.expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The fold mode is set before setDatas in each toggle, so the list is
                            // redrawn in the mode just chosen.
                            holder.commentList.setOverFive(false);
                            holder.commentList.setDatas(commentsDatas);
                            if (holder.expand.getVisibility() == View.VISIBLE) {
                                holder.expand.setVisibility(View.GONE);
                            }
                            if (holder.close.getVisibility() == View.GONE) {
                                holder.close.setVisibility(View.VISIBLE);
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    holder.close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            holder.commentList.setOverFive(true);
                            holder.commentList.setDatas(commentsDatas);
                            if (holder.close.getVisibility() == View.VISIBLE) {
                                holder.close.setVisibility(View.GONE);
                            }
                            if (holder.expand.getVisibility() == View.GONE) {
                                holder.expand.setVisibility(View.VISIBLE);
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else {
                    // Five or fewer comments show unfolded, and both toggle buttons are hidden so
                    // a recycled row does not keep them.
                    holder.commentList.setOverFive(false);
                    holder.expand.setVisibility(View.GONE);
                    holder.close.setVisibility(View.GONE);
                }
            }

            // Data is set after the fold mode is decided, for the same reason as in the toggles.
            holder.commentList.setDatas(commentsDatas);
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the author name row and wires the title tap. It also decides what the right-hand
     * button does: hidden on page "5", "删除" (delete) on page "102" in mode "1", and the more menu
     * everywhere else.
     */
    private void bindTitleRow(ViewHolder holder, final LiveShowDetailsBean item, final int pos) {

        holder.llMainTitle.setVisibility(View.VISIBLE);
        // For non-member authors this sets shop_type again, so it overrides the role text that
        // bindUserAndContent produced.
        if (!memberSource.equals(item.getUser().getFrom())) {
            holder.tvUserTypeName.setText(item.getUser().getShop_type());
        }
        item.getUser().getIs_operation();
        holder.tvTitle.setText(item.getUser().getNickname());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onTitleClick(item, v);
            }
        });
        if (pageCodeFive.equals(pageCode)) {
            holder.imgSelect.setVisibility(View.GONE);
        } else if (pageCodeHundredTwo.equals(pageCode) && valueOne.equals(isZhibo)) {
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.imgSelect.setText("删除");
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onDeleteClick(item, pos, v);
                }
            });
        } else {
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onMoreClick(item, pos, v);
                }
            });
        }
    }

    @SensorsDataInstrumented
    private void onMoreClick(final LiveShowDetailsBean item, final int pos, View v) {

        // Ownership compares the author's zhibo_id with the cached user's. Without a cached user
        // or an author zhibo_id, the post is not treated as the user's own.
        boolean isMy = AppCache.getUserBean() != null && item.getUser().getZhibo_id() != null
                && item.getUser().getZhibo_id().equals(AppCache.getUserBean().getZhibo_id());
        // The row index travels as a string; the action dialog stores it in clickedPosition or
        // followPosition when the user picks an action.
        showActionDialog(item, pos + "", isMy);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 1：feed流条目，0：普通条目
    @Override
    public int getBaseViewType(final int position) {

        // Reloads items so the type matches the current data. Any is_feed other than "0" or ""
        // gives the feed type, including null and "1"; with a header, adapter position 1 reads
        // items[0].
        items = getData();
        if (hasHeader) {
            if (!feedFlagZero.equals(items.get(position - 1).getIs_feed())
                    && !"".equals(items.get(position - 1).getIs_feed())
                    ) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (!feedFlagZero.equals(items.get(position).getIs_feed())
                    && !"".equals(items.get(position).getIs_feed())
                    ) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Page "5" pass that runs after bindZhiboItem: it hides the bottom bar, digest tag, centre zan
     * bar and invited badge, rebinds title, author, content and photos, and shows the raw
     * create_time instead of the relative time.
     */
    private void bindPlainItem(int position, ViewHolder holder, final LiveShowDetailsBean item) {

        holder.layouyZhibo.setVisibility(View.VISIBLE);//no-title
        holder.layouyAsk.setVisibility(View.GONE);
        holder.llBottom.setVisibility(View.GONE);
        holder.ivTag.setVisibility(View.GONE);
        holder.llCenterZan.setVisibility(View.GONE);

        bindTitleRow(holder, item, position);

        bindUserAndContent(holder, item, position);

        //pic
        bindPhotos(holder, item);
        holder.tvTime.setText(item.getCreate_time());
        holder.tvColorflag.setVisibility(View.GONE);
    }


    /**
     * Lays out a post's photos. One photo goes into a single sized image view (with a long-picture
     * variant), several go into a grid, and none hides the picture area. The video marker is
     * always hidden here.
     */
    private void bindPhotos(final ViewHolder holder, LiveShowDetailsBean item) {
        //视频标示
        holder.videoIcon.setVisibility(View.GONE);

        List<PhotosBean> picList = item.getPhotos();
        if (StringUtils.isNotEmptyList(picList) && picList.size() > 0) {
            //图片
            holder.flCenterPic.setVisibility(View.VISIBLE);
            if (item.getPhotos().size() == 1) {
                holder.mgvComment.setVisibility(View.GONE);//九宫格
                holder.ivCommentPic.setVisibility(View.VISIBLE);
                holder.newCommentPic.setVisibility(View.GONE);

                // Unparsable dimensions leave w or h at 0, and the fallback below then replaces
                // that side with 500.
                int w = 0;
                int h = 0;
                try {
                    w = Integer.parseInt(picList.get(0).getWidth());
                    h = Integer.parseInt(picList.get(0).getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //防止分割数为0
                if (w == 0) {
                    w = 500;
                }
                if (h == 0) {
                    h = 500;
                }

                ViewGroup.LayoutParams params = holder.ivCommentPic.getLayoutParams();
                // Portrait or square picture. An integer ratio h / w of 3 or more counts as long:
                // 600x2000 gives 3 and is long, 600x1500 gives 2 and is not.
                if (h >= w) {
                    if (h / w >= 3) {
                        // A long picture gets a box 230dp tall and one third of that wide, a
                        // center-cropped cached load and the long marker. It opens the zoom screen
                        // through openImageZoom.
                        int width = ScreenUtils.dip2px(context, 230);
                        int height = width / 3;

                        params.height = width;
                        params.width = height;
                        holder.ivCommentPic.setLayoutParams(params);
                        holder.newCommentPic.setLayoutParams(params);

                        holder.newCommentPic.setVisibility(View.VISIBLE);
                        holder.ivCommentPic.setVisibility(View.GONE);
                        holder.isLongPic.setVisibility(View.VISIBLE);

                        ImageManager.getInstance().loadCenterCropImageCached(context, item.getPhotos().get(0).getThumbnail(), holder.newCommentPic);

                        holder.newCommentPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                openImageZoom(picList, v);
                            }
                        });

                    } else {
                        // A normal portrait picture is 230dp tall with a proportional width. At
                        // density 3, a 600x900 picture becomes 690 px tall and 600 * 690 / 900 =
                        // 460 px wide.
                        int width = ScreenUtils.dip2px(context, 230);
                        int height = w * width / h;
                        params.height = width;
                        params.width = height;
                        holder.ivCommentPic.setLayoutParams(params);

                        ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, item.getPhotos().get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                        holder.newCommentPic.setVisibility(View.GONE);
                        holder.ivCommentPic.setVisibility(View.VISIBLE);

                        holder.isLongPic.setVisibility(View.GONE);
                    }
                } else {
                    // A landscape picture is 230dp wide with a proportional height. At density 3,
                    // a 1200x800 picture becomes 690 px wide and 690 * 800 / 1200 = 460 px tall.
                    int height = ScreenUtils.dip2px(context, 230);
                    int width = height * h / w;
                    ViewGroup.LayoutParams params1 = holder.ivCommentPic.getLayoutParams();
                    params1.height = width;
                    params1.width = height;
                    holder.ivCommentPic.setLayoutParams(params1);

                    ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, item.getPhotos().get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                    holder.isLongPic.setVisibility(View.GONE);
                }


                // In every single-photo case, a tap on the normal image view opens the zoom screen
                // with the first photo's full path.
                holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", picList.get(0).getPath());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else {
                holder.mgvComment.setVisibility(View.VISIBLE);
                holder.ivCommentPic.setVisibility(View.GONE);
                holder.newCommentPic.setVisibility(View.GONE);
                // 每个图片平分手机横向宽度
                int avgWidth = (ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dip2px(context, 38)) / gridColumnCount;
                int height;
                // Four photos use two columns and a square of 2 * 322 + 12 = 656 px. Any other
                // count uses three columns and a square of 3 * 322 + 12 = 978 px (same 1080 px,
                // density 3 example).
                if (item.getPhotos().size() == maxGridColumns) {
                    //4图时显示为2x2的布局
                    holder.mgvComment.setNumColumns(2);
                    height = avgWidth * 2 + ScreenUtils.dip2px(context, 4);
                } else {
                    height = avgWidth * 3 + ScreenUtils.dip2px(context, 4);
                    holder.mgvComment.setNumColumns(gridColumnCount);
                }
                ViewGroup.LayoutParams params = holder.mgvComment.getLayoutParams();
                params.height = height;
                params.width = height;
                holder.mgvComment.setLayoutParams(params);
                holder.mgvComment.setHorizontalSpacing(ScreenUtils.dip2px(context, 4));//图片间离4dp
                holder.mgvComment.setVerticalSpacing(ScreenUtils.dip2px(context, 4));

                // A new grid adapter is built on every bind; pictureAdapter keeps only the most
                // recent one.
                pictureAdapter = new PhotoGridAdapter(context, R.layout.adapter_liveshow_pic, picList);
                holder.mgvComment.setAdapter(pictureAdapter);
            }
        } else {
            holder.flCenterPic.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the zoom screen for the first photo's full path; without a context it only records the
     * click.
     */
    @SensorsDataInstrumented
    private void openImageZoom(final List<PhotosBean> picList, View v) {
        if (context == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putExtra("imgUrl", picList.get(0).getPath());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // ==== 视频 ====

    private void bindVideoPreview(ViewHolder holder, final LiveShowDetailsBean b) {
        // Shows a video cover in the single-image view with the play marker, hiding the grid and
        // long-picture views. The item's video and its photo must be non-null.
        holder.flCenterPic.setVisibility(View.VISIBLE);
        holder.mgvComment.setVisibility(View.GONE);
        holder.newCommentPic.setVisibility(View.GONE);
        holder.isLongPic.setVisibility(View.GONE);
        holder.ivCommentPic.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.VISIBLE);

        // Default cover size when the width or height is empty, "0" or not a number: 180 wide and
        // 174 tall.
        int videos = 180;
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getWidth()) && !placeholderZeroB.equals(b.getVideo().getPhoto().getWidth())) {
            try {
                videos = Integer.valueOf(b.getVideo().getPhoto().getWidth());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int videosh = 174;
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getHeight()) && !placeholderZeroB.equals(b.getVideo().getPhoto().getHeight())) {
            try {
                videosh = Integer.valueOf(b.getVideo().getPhoto().getHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        ViewGroup.LayoutParams params = holder.ivCommentPic.getLayoutParams();
        // A portrait or square cover is 230dp tall with a proportional width. Otherwise the cover
        // is 230dp wide: with the 180x174 default at density 3 it is 690 px wide and 690 * 174 /
        // 180 = 667 px tall.
        if (videosh >= videos) {
            int height2 = ScreenUtils.dip2px(context, 230);
            int width2 = height2 * videos / videosh;
            params.height = height2;
            params.width = width2;
            holder.ivCommentPic.setLayoutParams(params);
        } else {
            int height2 = ScreenUtils.dip2px(context, 230);
            int width2 = height2 * videosh / videos;

            ViewGroup.LayoutParams params2 = holder.ivCommentPic.getLayoutParams();
            params2.height = width2;
            params2.width = height2;
            holder.ivCommentPic.setLayoutParams(params2);
        }

        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, b.getVideo().getPhoto().getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
        }
        holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(b.getVideo().getLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(b.getVideo().getLink());
                    intent.setDataAndType(uri, "video/*");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VerifyCodeTimer.showToast("视频网址出错，无法播放", 1);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills the time, zan, share and comment controls of a post row. Unlike the feed row, the zan
     * tap here changes nothing locally and relies on handleZanResponse to update the row.
     */
    private void bindBottomBar(final int pos, ViewHolder holder, final LiveShowDetailsBean item) {

        // Shows create_time converted by DateUtils.formatRelativeTime instead of the raw value.
        String createString = DateUtils.formatRelativeTime(item.getCreate_time());
        holder.tvTime.setText(createString);

        //赞
        if (StringUtils.isNotEmpty(item.getZan_num()) && !"0".equals(item.getZan_num())) {
            holder.tvDianzan.setText(item.getZan_num());
            if (StringUtils.isNotEmpty(item.getIs_zan())) {
                if ("0".equals(item.getIs_zan())) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvDianzan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dianzan02);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvDianzan.setCompoundDrawables(drawable, null, null, null);
                }
            }
        } else {
            holder.tvDianzan.setText("点赞");
        }

        //点赞
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    // Only an is_zan of exactly "0" sends a request; any other value, null
                    // included, shows the "already liked" toast.
                    if ("0".equals(items.get(pos).getIs_zan())) {
                        zanPosition = pos;
                        requestZan(item.getDetail_id());
                    } else {
                        VerifyCodeTimer.showToast("您已经点过赞了", 1);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //分享
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final ShareBean bean = item.getShare();
                if (bean != null) {
                    selectedDetailId = item.getDetail_id();
                    shareContent(bean.getShare_link(), bean.getShare_title(), bean.getShare_content(), bean.getShare_photo(), item.getTitle(), "新人说列表-分享");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //评论
        if (item.getComment_num() != null && !"0".equals(item.getComment_num())) {
            holder.tvPinglun.setText(item.getComment_num());
        } else {
            holder.tvPinglun.setText("评论");
        }
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    showCommentDialog(item, new CommentsBean(), pos + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * pos here is a label index (0 to 2), not a row index; onLabelClick reads
     * item.getLabels().get(pos).
     */
    @NonNull
    private View.OnClickListener createLabelClickListener(LiveShowDetailsBean detailItemsBean, int pos, String isZhibo, String activityflag) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onLabelClick(detailItemsBean, pos, isZhibo, v);
            }
        };
    }

    /**
     * Title-row tap. Page "7" does nothing but record the click, and pages "100" to "102" open the
     * detail screen. Otherwise merchants open a hotel or shop page (chosen by the logged-in user's
     * from, not the author's), and members open a live show page chosen by their role_id.
     */
    @SensorsDataInstrumented
    private void onTitleClick(final LiveShowDetailsBean item, View v) {
        if (pageCodeSeven.equals(pageCode)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (pageCodeHundred.equals(pageCode) || pageCodeHundredOne.equals(pageCode) || pageCodeHundredTwo.equals(pageCode)) {
            JumpRouter.openLiveShowNotifyDetail(context, item.getDetail_id(), "我-我的收藏");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // A merchant without a shop_id opens nothing.
        if (!memberSource.equals(item.getUser().getFrom())) {
            if (!StringUtils.isEmpty(item.getUser().getShop_id())) {
                if (hotelSource.equals(AppCache.getUserBean().getFrom())) {
                    JumpRouter.openHotelDetail(context, item.getUser().getShop_id(), "新人说列表");
                } else {
                    JumpRouter.openShopHome(context, item.getUser().getShop_id());
                }
            }
        } else {
            // role_id "0" opens the author's own live show page by zhibo_id; any other non-empty
            // role opens the wedding-team view with the author's uid.
            if (StringUtils.isNotEmpty(item.getUser().getRole_id())) {
                if ("0".equals(item.getUser().getRole_id())) {
                    JumpRouter.openLiveShowDetails(context, item.getUser().getZhibo_id(), "");
                } else {
                    JumpRouter.openLiveShowDetailsToWedTeam(context, item.getUser().getZhibo_id(), item.getUser().getUid());
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The login check comes first. The index is then checked against the list captured at bind
     * time, because comments may have been removed since.
     */
    private void onCommentItemClick(final List commentsDatas, final LiveShowDetailsBean item, final int pos, int onItempostion) {
        if (StringUtils.checkLogin()) {
            if (StringUtils.isNotEmptyList(commentsDatas) && onItempostion < commentsDatas.size()) {
                CommentsBean commentsBean = (CommentsBean) commentsDatas.get(onItempostion);
                showCommentDialog(item, commentsBean, pos + "");
            }
        }
    }

    /**
     * Offers delete only on the user's own comments. onItempostion and pos let the delete button
     * remove that comment locally before the server confirms.
     */
    private void onCommentItemLongClick(final List commentsDatas, final int pos, View v, int onItempostion) {
        if (StringUtils.checkLogin()) {
            if (StringUtils.isNotEmptyList(commentsDatas) && onItempostion < commentsDatas.size()) {
                CommentsBean commentsBean = (CommentsBean) commentsDatas.get(onItempostion);
                boolean zhibo_delete = false;
                //自己的评论可删除
                if (StringUtils.isNotEmpty(commentsBean.getUser().getUid()) && commentsBean.getUser().getUid().equals(UserManager.getUid())) {
                    zhibo_delete = true;
                }
                showCopyMenu(v, commentsBean.getContent(), zhibo_delete, commentsBean.getComment_id(), onItempostion, pos);
            }
        }
    }

    /**
     * Content tap: chooses the page label as the whole-row tap on pages "100" to "102" does, adds
     * tracking on pages "12" and "13", then opens the detail screen.
     */
    private void onItemTrackClick(final LiveShowDetailsBean item, View v) {
        String page = pageCodeHundred.equals(pageCode) ? "我-我的收藏" : "新人说-列表";
        if (pageCodeHundredOne.equals(pageCode)) {
            page = "我-我看过的";
        }
        if (pageCodeHundredTwo.equals(pageCode)) {
            page = "我-我的内容";
        }


        ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "新人说-tab页");

        // On pages "12" and "13" the label depends on buttonFrom: the aggregation label is used as
        // is, and any other value is appended to the tab label. The click is then tracked with the
        // post's id and title.
        if ("12".equals(pageCode) || "13".equals(pageCode)) {
            if ("内容聚合-新人说".equals(buttonFrom)) {
                page = buttonFrom;
                shenceBaseParam.setPlateName("内容聚合-新人说");
            } else {
                page = "新人说-tab页-" + buttonFrom;
                shenceBaseParam.setPlateName("新人说-tab页");
            }
            ShenceAskPage shenceAskPage = new ShenceAskPage("XinrenMainPage");
            ShenceShuoParam shenceShuoParam = new ShenceShuoParam();
            shenceShuoParam.setXinrenshuo_id(item.getDetail_id());
            shenceShuoParam.setXinrenshuo_title(item.getTitle());
            shenceAskPage.setShuoParam(shenceShuoParam);

            ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shenceAskPage);
        }
        JumpRouter.openLiveShowNotifyDetail(context, item.getDetail_id(), page);
    }

    /**
     * Opens the channel for the tapped label only when the label has an id. isZhibo "2" flags a
     * question channel and "1" passes mode 2: a post label gives (false, 2) and a question label
     * gives (true, 0).
     */
    @SensorsDataInstrumented
    private void onLabelClick(final LiveShowDetailsBean item, int pos, String isZhibo, View v) {
        if (StringUtils.isNotEmpty(item.getLabels().get(pos).getId())) {
            JumpRouter.openLiveShowChannel(context,
                    item.getLabels().get(pos).getId(),
                    item.getLabels().get(pos).getName(),
                    item.getLabels().get(pos).getCover(),
                    item.getLabels().get(pos).getDesc(),
                    item.getLabels().get(pos).getViews(),
                    valueTwo.equals(isZhibo),
                    valueOne.equals(isZhibo) ? 2 : 0,
                    "新人说-列表", "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(final LiveShowDetailsBean item, final int pos, View v) {
        // The row index is sent as item_position; handleDeleteDetailResponse reads item_position
        // back from the response to know which row to remove.
        requestDeleteDetail(item.getDetail_id(), pos + "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Share logging goes through ApiClient rather than HttpRequest, and its reply is only written
     * to the log under MSG_SHARE_LOG.
     */
    private void requestShareLog(String id) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("detail_id", id);
        ApiClient.request(params, "zhibo/zhibo-share?", 0, messageHandler, MSG_SHARE_LOG, "", false);
    }

    //关注的位置
    private int followPosition = 0;

    //关注
    public static final int MSG_FOLLOW = 0x900002;
    //删除直播动态
    private static final int MSG_DELETE_DETAIL = 0x900003;
    //评论
    private static final int MSG_COMMENT = 0x900004;
    //详情动态里的删除评论
    private static final int MSG_DELETE_COMMENT = 0x900005;


    /**
     * Scratch values used by handleFollowResponse while it compares each row's author with the
     * followed author.
     */
    private String targetUserId = "";
    private String currentUserId = "";


    /**
     * The one comment dialog that may be open; showCommentDialog dismisses the previous one before
     * building a new one.
     */
    private Dialog commentDialog;

    /**
     * Sends a comment or reply for a post. The row position travels with it, and currentDetailId
     * keeps the post id so that a successful post in mode "2" can open that question afterwards.
     */
    private void requestComment(String detailId, String commentId, String content, String position) {
        Map<String, String> params = new HashMap<>(16);
        params.put("detail_id", detailId);
        params.put("uid", UserManager.getUid());
        params.put("position", position);
        params.put("comment", content);
        currentDetailId = detailId;

        //回复评论
        if (StringUtils.isNotEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        HttpRequest.requestData(params, "zhibo/comment", 1, messageHandler, MSG_COMMENT, "", false);
    }

    /**
     * The type sent is the opposite of the current state: is_gz "1" sends "0" (unfollow), and any
     * other value sends "1" (follow).
     */
    private void requestFollow(String follow_id, String type) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("zhibo_id", follow_id);
        params.put("type", "1".equals(type) ? "0" : "1");// 0取消关注 1为关注

        HttpRequest.requestData(params, "zhibo/care", 0, messageHandler, MSG_FOLLOW, "follow", false);
    }

    /**
     * The reply arrives as MSG_ZAN. The caller must set zanPosition before this call.
     */
    private void requestZan(String id) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("detail_id", id);
        HttpRequest.requestData(params, "zhibo/zan", 0, messageHandler, MSG_ZAN, "zan", false);
    }

    /**
     * The comment was already removed locally by the copy menu; the reply only produces a toast.
     */
    private void requestDeleteComment(String comment_id) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("comment_id", comment_id);

        HttpRequest.requestData(params, "zhibo/comment/delete", 0, messageHandler, MSG_DELETE_COMMENT, "delete", false);
    }

    /**
     * The reply arrives as MSG_DELETE_DETAIL and carries item_position back, which decides which
     * row is removed.
     */
    private void requestDeleteDetail(String detailId, String itemPosition) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("detail_id", detailId);

        params.put("item_position", itemPosition);

        HttpRequest.requestData(params, "zhibo/detail/delete", 0, messageHandler, MSG_DELETE_DETAIL, "delete", false);
    }


    /**
     * Created once in the constructor and shared by every request this adapter sends. msg.what
     * identifies the request, and msg.obj holds the response body.
     */
    private ActivityHandler messageHandler;

    /**
     * Routes each message code to its handler. All four favorite replies share
     * handleFavoriteResponse. MSG_ZAN_RESET passes an empty body, which handleZanResponse treats
     * as undoing an optimistic zan.
     */
    private ActivityHandler newMessageHandler() {
        return new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHARE_LOG:
                        Log.d("point", msg.obj.toString());
                        break;
                    case MSG_DELETE_COMMENT://删除评论
                        handleDeleteCommentResponse(msg.obj.toString());
                        break;
                    case MSG_ZAN:
                        //赞
                        handleZanResponse(msg.obj.toString());
                        break;
                    case MSG_ZAN_RESET:
                        handleZanResponse("");
                        break;

                    case MSG_COMMENT: //回复评论
                        handleCommentResponse(msg.obj.toString());
                        break;
                    case MSG_FOLLOW: {
                        handleFollowResponse(msg.obj.toString());
                        break;
                    }
                    case MSG_DELETE_DETAIL: {
                        handleDeleteDetailResponse(msg.obj.toString());
                        break;
                    }
                    case MSG_COLLECT: {
                        // 收藏返回
                        handleFavoriteResponse(msg.obj.toString());
                        break;
                    }
                    case MSG_UNCOLLECT:
                        //取消收藏返回
                        handleFavoriteResponse(msg.obj.toString());
                        break;
                    case MSG_SHOP_COLLECT:
                        //商户、酒店收藏返回
                        handleFavoriteResponse(msg.obj.toString());
                        break;
                    case MSG_SHOP_UNCOLLECT:
                        //商户、酒店取消收藏返回
                        handleFavoriteResponse(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * Public message codes for zans; MSG_ZAN_RESET leads to the same handler with an empty body.
     */
    public static final int MSG_ZAN = 0x900001;
    public static final int MSG_ZAN_RESET = 0x910001;

    //记录评论的位置
    private String fallbackPosition = "";
    //记录点赞的位置
    private int zanPosition = 0;

    //处理收藏后返回
    private void handleFavoriteResponse(String user) {
        try {
            JSONObject jsonObject = new JSONObject(user);
            String message = jsonObject.optString("message");
            String data = jsonObject.optString("data");
            JSONObject dataObject = new JSONObject(data);
            String is_favorite = dataObject.optString("is_favorite");

            try {
                //只修改当前位置的
                if (StringUtils.isNotEmpty(clickedPosition) && Integer.parseInt(clickedPosition) < items.size()) {
                    items.get(Integer.parseInt(clickedPosition)).setIs_favorite(is_favorite);
                    notifyDataSetChanged();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //请求收藏
    private void requestCollectDetail(String detailId) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", detailId);
        params.put("item_type", "zhibo");
        HttpRequest.requestData(params, "member/favorite/add", 0,
                messageHandler, MSG_COLLECT, "Collect", false);
    }

    //取消收藏
    private void requestUncollectDetail(String detailId) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", detailId);
        params.put("item_type", "zhibo");
        HttpRequest.requestData(params, "member/favorite/delete", 0,
                messageHandler, MSG_UNCOLLECT, "CancleCollect", false);
    }

    //收藏
    public static final int MSG_COLLECT = 0x800002;

    //取消收藏
    public static final int MSG_UNCOLLECT = 0x800008;

    //收藏商家
    public static final int MSG_SHOP_COLLECT = 0x800010;

    //取消收藏商家
    public static final int MSG_SHOP_UNCOLLECT = 0x800011;

    /**
     * Favorites a merchant; type is "shop" or "hotel" as chosen in bindFeedItem, and the reply
     * arrives as MSG_SHOP_COLLECT.
     */
    private void requestShopCollect(String shop_id, String type) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", shop_id);
        params.put("item_type", type);
        HttpRequest.requestData(params, "member/favorite/add", 0,
                messageHandler, MSG_SHOP_COLLECT, "shopCollect", false);
    }

    private void requestShopUncollect(String shop_id, String type) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", shop_id);
        params.put("item_type", type);
        HttpRequest.requestData(params, "member/favorite/delete", 0,
                messageHandler, MSG_SHOP_UNCOLLECT, "shopCancleCollect", false);
    }

    /**
     * Opens the bottom comment dialog for a post, or for a reply when bean has a comment_id. It
     * restores any saved draft, saves the draft on every edit and sends the trimmed text on
     * submit, keeping the row position for handleCommentResponse.
     */
    public void showCommentDialog(final LiveShowDetailsBean item, final CommentsBean bean, final String position) {

        replyText = "";

        // Only one comment dialog may exist; an open one is dismissed before a new one is built.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
            commentDialog = null;
        }

        commentDialog = new Dialog(context, R.style.BackDialog);
        View view = LinearLayout.inflate(context, R.layout.liveshow_notify_comment_dialog, null);
        // These fields are replaced on every dialog, and handleCommentResponse later uses
        // replyEditText's window token to hide the keyboard.
        replyEditText = (EditText) view
                .findViewById(R.id.reply_content_dialog);
        replyOneView = (TextView) view
                .findViewById(R.id.reply_one_dialog);
        replyTwoView = (TextView) view
                .findViewById(R.id.reply_two_dialog);
        commentDialog.setContentView(view);

        // The hint reads "回复:" followed by the replied user's nickname, or just "回复:" for a
        // top-level comment.
        String hint = "回复:";
        if (null != bean.getUser() && StringUtils.isNotEmpty(bean.getUser().getNickname())) {
            hint += bean.getUser().getNickname();
        }
        replyEditText.setHint(hint);

        //判断缓存区中是否有内容
        if (StringUtils.isNotEmpty(item.getDetail_id()) && StringUtils.isNotEmpty(AppCache.getCommentData(context, "dongtai", item.getDetail_id()))) {
            replyText = AppCache.getCommentData(context, "dongtai", item.getDetail_id());
        }
        if (StringUtils.isNotEmpty(bean.getComment_id())) {
            replyText = "";
            if (StringUtils.isNotEmpty(AppCache.getCommentData(context, "comment", bean.getComment_id()))) {
                replyText = AppCache.getCommentData(context, "comment", bean.getComment_id());
            }
        }

        // The send button (replyTwoView) shows only while there is text; otherwise replyOneView
        // shows in its place.
        if (StringUtils.isNotEmpty(replyText)) {
            replyEditText.setText(replyText);
            replyEditText.setSelection(replyText.length());
            replyOneView.setVisibility(View.GONE);
            replyTwoView.setVisibility(View.VISIBLE);
        } else {
            replyOneView.setVisibility(View.VISIBLE);
            replyTwoView.setVisibility(View.GONE);
        }

        // The dialog spans the full screen width and sits at the bottom; the context is cast to
        // Activity for the width.
        WindowManager.LayoutParams params = commentDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth((Activity) context);
        commentDialog.getWindow().setAttributes(params);
        commentDialog.getWindow().setGravity(Gravity.BOTTOM);
        replyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //暂存 --- 未发送成功
                replyText = s.toString().trim();
                if (StringUtils.isNotEmpty(replyText)) {
                    replyOneView.setVisibility(View.GONE);
                    replyTwoView.setVisibility(View.VISIBLE);
                } else {
                    replyOneView.setVisibility(View.VISIBLE);
                    replyTwoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(bean.getComment_id())) {
                    AppCache.saveCommentData(context, "comment", s.toString(), bean.getComment_id());
                } else {
                    AppCache.saveCommentData(context, "dongtai", s.toString(), item.getDetail_id());
                }
            }
        });
        replyTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one press sends at most one comment.
                if (StringUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends only when logged in and the trimmed text is non-empty. The draft is
                // cleared first, so a sent comment is not offered again.
                if (StringUtils.checkLogin() && StringUtils.isNotEmpty(replyText)) {
                    //清除缓存
                    if (StringUtils.isNotEmpty(bean.getComment_id())) {
                        AppCache.saveCommentData(context, "comment", "", bean.getComment_id());
                    } else {
                        AppCache.saveCommentData(context, "dongtai", "", item.getDetail_id());
                    }

                    if (commentDialog != null && commentDialog.isShowing()) {
                        commentDialog.dismiss();
                        commentDialog = null;
                    }

                    // fallbackPosition is used by handleCommentResponse when the server reply
                    // carries no position.
                    fallbackPosition = position;
                    requestComment(item.getDetail_id(), bean.getComment_id(), replyText, position + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
            }
        });
        // The dialog is shown before the field takes focus, and the window is then asked to keep
        // the soft keyboard visible.
        commentDialog.show();
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private EditText replyEditText;
    private TextView replyOneView;
    private TextView replyTwoView;
    private String replyText = "";
    private String currentDetailId = "";//当前请求评论的id


    /**
     * flag and message are read from inside data, and a toast appears only when flag is "1". The
     * local list was already changed before the request.
     */
    private void handleDeleteCommentResponse(String user) {
        try {
            JSONObject jsonObject = new JSONObject(user);
            String data = jsonObject.optString("data");
            JSONObject dataObject = new JSONObject(data);
            String flag = dataObject.optString("flag");
            String message = dataObject.optString("message");
            if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                VerifyCodeTimer.showToast(message, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * flag, msg and item_position are read at the top level of this reply. On flag "1", the row at
     * item_position is removed and the listener gets the remaining count: with ten rows and
     * item_position "4", row 4 goes and the listener receives "9" with type 1.
     */
    private void handleDeleteDetailResponse(String user) {
        try {
            JSONObject jsonObject = new JSONObject(user);
            String flag = jsonObject.optString("flag");
            String msg = jsonObject.optString("msg");
            String poss = jsonObject.optString("item_position");
            if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                if (StringUtils.isNotEmptyList(items) && StringUtils.isNotEmpty(poss)) {

                    try {
                        int pos = Integer.parseInt(poss);
                        items.remove(pos);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    setItemsAndRefresh(items);
                    if (updateListener != null) {
                        updateListener.onCountUpdated(String.valueOf(items.size()), 1);
                    }
                }
            }
            // The server's msg is shown whether or not the deletion succeeded.
            VerifyCodeTimer.showToast(msg, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new is_gz to every row whose author uid equals the author of the row at
     * followPosition, so all posts by the followed author change together. For example, if rows 1,
     * 3 and 7 share an author and the follow was made from row 3, all three are updated.
     */
    private void handleFollowResponse(String user) {
        try {
            JSONObject jsonObject = new JSONObject(user);
            String data = jsonObject.optString("data");
            String message = jsonObject.optString("message");
            if (StringUtils.isNotEmpty(data)) {
                JSONObject dataObject = new JSONObject(data);
                String isGz = dataObject.optString("is_gz");
                if (StringUtils.isNotEmpty(isGz)) {

                    if (followPosition < items.size()) {
                        for (int i = 0; i < items.size(); i++) {
                            if (StringUtils.isNotNull(items.get(i)) && StringUtils.isNotNull(items.get(i).getUser())) {
                                if (StringUtils.isNotEmpty(items.get(i).getUser().getUid())) {
                                    currentUserId = items.get(i).getUser().getUid();
                                }
                            }
                            if (StringUtils.isNotNull(items.get(followPosition)) && StringUtils.isNotNull(items.get(followPosition).getUser())) {
                                if (StringUtils.isNotEmpty(items.get(followPosition).getUser().getUid())) {
                                    targetUserId = items.get(followPosition).getUser().getUid();
                                    if (currentUserId.equals(targetUserId)) {
                                        items.get(i).setIs_gz(isGz);
                                    }
                                }
                            }
                        }
                    }
                    setItemsAndRefresh(items);
                }
            }
            // The server message is shown even when data is empty and nothing changed.
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the returned comment to the row named by the reply's position, or by fallbackPosition
     * when the reply has none. comment_num goes up by one ("4" becomes "5") and the comment is
     * appended at the end; a comment without a uid gets the current user's.
     */
    private void handleCommentResponse(String user) {
        try {
            JSONObject jsonObject = new JSONObject(user);
            String message = jsonObject.optString("message");
            String data = jsonObject.optString("data");
            String error = jsonObject.optString("error");

            CommentEntity vo = JsonParser.getInstance().fromJson(data, CommentEntity.class);
            String getPosition = vo != null ? vo.getPosition() : null;
            CommentsBean comment = vo != null ? vo.getComment() : null;
            if (comment != null) {
                int position = 0;
                try {
                    if (!StringUtils.isNotEmpty(getPosition)) {
                        position = Integer.parseInt(fallbackPosition);
                    } else {
                        position = Integer.parseInt(getPosition);
                    }

                    if (items.size() > 0 && position < items.size()) {
                        int comment_num = 0;
                        if (StringUtils.isNotEmpty(items.get(position).getComment_num())) {
                            comment_num = Integer.parseInt(items.get(position).getComment_num());
                        }
                        items.get(position).setComment_num(comment_num + 1 + "");

                        if (items.get(position).getComments() == null) {
                            items.get(position).setComments(new ArrayList<CommentsBean>());
                        }
                        UserBaseBean currentUser = comment.getUser();
                        if (currentUser == null) {
                            currentUser = new UserBaseBean();
                        }
                        // Sets the current uid on a comment whose author has none, so the
                        // long-press menu recognises it as the user's own and offers delete.
                        if (StringUtils.isEmpty(currentUser.getUid())) {
                            currentUser.setUid(UserManager.getUid());
                            comment.setUser(currentUser);
                        }
                        items.get(position).getComments().add(comment);
                        setItemsAndRefresh(items);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            // Hides the keyboard through the window token of the most recently built reply field.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0); //强制隐藏键盘
            } else {
                imm.showSoftInputFromInputMethod(replyEditText.getWindowToken(), 0);
            }
            // Any error value other than "0", an empty one included, shows the failure toast;
            // success shows the server message when there is one.
            if (!("0".equals(error))) {
                VerifyCodeTimer.showToast("评论失败", 1);

            } else {
                if (StringUtils.isNotEmpty(message)) {
                    VerifyCodeTimer.showToast(message, 1);
                }
            }

            //问答发布成功后进入问题详情页
            if ("2".equals(isZhibo) && "0".equals(error)) {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", currentDetailId);
                Intent intent = new Intent(context, LiveShowQuestionDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom action sheet for a post row. The user's own posts get collect and delete, other posts
     * get follow and collect; share and cancel are always wired. The labels follow is_gz and
     * is_favorite being "1".
     */
    private void showActionDialog(final LiveShowDetailsBean item, final String position, boolean isMy) {
        final Dialog dialog1 = new Dialog(context, R.style.NobackDialog);
        dialog1.setContentView(R.layout.dialog_liveshow);
        TextView tvDialogFollow = (TextView) dialog1
                .findViewById(R.id.tv_dialog_follow);
        TextView tvDialogCollect = (TextView) dialog1
                .findViewById(R.id.tv_dialog_collect);
        TextView tvCancel = (TextView) dialog1
                .findViewById(R.id.tv_cancel);
        TextView tvDialogShare = (TextView) dialog1
                .findViewById(R.id.tv_dialog_share);
        View deleteLine = dialog1.findViewById(R.id.delete_line);
        View line2 = dialog1.findViewById(R.id.line2);
        TextView tv_dialog_delete = (TextView) dialog1
                .findViewById(R.id.tv_dialog_delete);
        // The two dividers swap visibility with the delete and follow entries, so the visible
        // entries stay separated.
        if (isMy) {
            tvDialogFollow.setVisibility(View.GONE);
            tvDialogCollect.setVisibility(View.VISIBLE);
            tv_dialog_delete.setVisibility(View.VISIBLE);
            deleteLine.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            tvDialogFollow.setVisibility(View.VISIBLE);
            tvDialogCollect.setVisibility(View.VISIBLE);
            tv_dialog_delete.setVisibility(View.GONE);
            deleteLine.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }

        if (valueOne.equals(item.getIs_gz())) {
            tvDialogFollow.setText("取消关注");
        } else {
            tvDialogFollow.setText("关注");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog1.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvDialogShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onShareClick(item, v);
            }
        });


        tvDialogFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onFollowClick(dialog1, position, item, tvDialogFollow, v);
            }
        });

        if (valueOne.equals(item.getIs_favorite())) {
            tvDialogCollect.setText("取消收藏");
        } else {
            tvDialogCollect.setText("收藏");
        }

        // The label uses is_favorite "1", but the request choice tests "0": is_favorite "1" shows
        // "取消收藏" and sends a delete, while "0" sends an add.
        tvDialogCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog1.dismiss();
                if (StringUtils.checkLogin()) {
                    // clickedPosition must be set before the request, because
                    // handleFavoriteResponse updates that row.
                    clickedPosition = position;
                    if (uncollectedCode.equals(item.getIs_favorite())) {
                        requestCollectDetail(item.getDetail_id());
                    } else {
                        requestUncollectDetail(item.getDetail_id());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_dialog_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (StringUtils.checkLogin()) {
                    requestDeleteDetail(item.getDetail_id(), position);
                    dialog1.dismiss();
                    // On page "6" the hosting Activity set through setActivity is finished right
                    // after the delete request is sent; without one nothing is finished.
                    if (pageCodeSix.equals(pageCode)) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog1.show();
        android.view.WindowManager.LayoutParams params = dialog1.getWindow()
                .getAttributes();
        params.width = ScreenUtils.getScreenWidth((Activity) context);
        dialog1.getWindow().setAttributes(params);
        Window signWindow = dialog1.getWindow();
        signWindow.setGravity(Gravity.BOTTOM);
        signWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialog1.show();

    }

    /**
     * Stores the row as followPosition (an unparsable position keeps the old value) and sends the
     * follow toggle for the author's zhibo_id. The listener receives the button text as it was
     * before the change, so "关注" means a follow was requested.
     */
    @SensorsDataInstrumented
    private void onFollowClick(final Dialog dialog1, final String position, final LiveShowDetailsBean item, final TextView tvDialogFollow, View v) {
        dialog1.dismiss();
        if (StringUtils.checkLogin()) {

            try {
                followPosition = Integer.parseInt(position);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (item.getUser() != null) {
                requestFollow(item.getUser().getZhibo_id(), item.getIs_gz());
            }
            if (updateListener != null) {
                updateListener.onCountUpdated(tvDialogFollow.getText().toString(), 0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same sharing path as the row share button, started from the action sheet; a post without
     * share data only records the click.
     */
    @SensorsDataInstrumented
    private void onShareClick(final LiveShowDetailsBean item, View v) {
        ShareBean bean = item.getShare();
        if (bean != null) {
            selectedDetailId = item.getDetail_id();
            shareContent(bean.getShare_link(), bean.getShare_title(), bean.getShare_content(), bean.getShare_photo(), item.getTitle(), "新人说列表-分享");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //处理点赞返回
    private void handleZanResponse(String user) {
        // An empty body undoes an optimistic zan. The first avatar is removed only when its uid is
        // the current user's, and zan_num then becomes the avatar count. Otherwise, only error "0"
        // with a non-empty users list changes the row: its zans and count are replaced by the
        // server's. Any exception is swallowed.
        try {
            List<UserBaseBean> zans = new ArrayList<UserBaseBean>();

            if (StringUtils.isEmpty(user)) {
                //只修改当前位置的
                //移除第一项赞头像
                if (zanPosition < items.size()) {
                    zans = items.get(zanPosition).getZans();
                    if (StringUtils.isNotEmptyList(zans)) {
                        // Rollback example: if the optimistic tap left 5 avatars in front of a
                        // zan_num of "12", removing the first avatar leaves 4, and zan_num becomes
                        // "4".
                        if (zans.get(0).getUid().equals(UserManager.getUid())) {
                            zans.remove(0);
                            items.get(zanPosition).setIs_zan("0");
                            items.get(zanPosition).setZans(zans);
                            items.get(zanPosition).setZan_num(zans.size() + "");
                            setItemsAndRefresh(items);
                        }
                    }
                }
            } else {
                JSONObject jsonObject = new JSONObject(user);
                String message = jsonObject.optString("message");
                String data = jsonObject.optString("data");
                String errorType = jsonObject.optString("error");
                // On success the server's user list replaces the row's zans, so an optimistic
                // avatar is swapped for the confirmed list. A list of 13 users sets zan_num to
                // "13".
                if ("0".equals(errorType)) {//成功情况下走
                    UserEntity userEntity = JsonParser.getInstance().fromJson(data.toString(), UserEntity.class);
                    if (userEntity == null) {
                        return;
                    }
                    zans = userEntity.getUsers();
                    if (StringUtils.isNotEmptyList(zans)) {
                        //只修改当前位置的
                        items.get(zanPosition).setIs_zan("1");
                        items.get(zanPosition).setZans(zans);
                        items.get(zanPosition).setZan_num(zans.size() + "");

                        setItemsAndRefresh(items);

                        if (StringUtils.isNotEmpty(message)) {
                            VerifyCodeTimer.showToast(message, 1);
                        }
                    }
                } else {
                    VerifyCodeTimer.showToast("点赞失败!", 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen copy/delete popup for a post body or a comment. Delete appears only when
     * the delete flag is true; it removes the comment locally, sends the delete request and lowers
     * the row's comment_num by one ("5" becomes "4").
     */
    private void showCopyMenu(View pView, String copyTxt, final boolean delete, final String comment_id, final int onItempostion, final int pos) {

        // The text to copy is kept in a field that the copy button reads; only one popup exists at
        // a time.
        copyText = copyTxt;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup parentView = (ViewGroup) inflater.inflate(R.layout.pop_longclick_copy, null);

        // Filling the whole screen lets taps anywhere reach parentView, whose touch listener
        // dismisses the popup.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        // The menu key closes the popup; other keys pass through.
        parentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                    return true;
                }
                return false;
            }
        });

        // Taps that the buttons do not consume reach this listener and dismiss the popup.
        // Returning false lets the event continue.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                return false;
            }
        });

        Button btnCopy = (Button) parentView.findViewById(R.id.btn_copy);
        Button btnCancel = (Button) parentView.findViewById(R.id.btn_cancel);
        Button btnDelete = (Button) parentView.findViewById(R.id.btn_delete);
        View viewLine = parentView.findViewById(R.id.view_line);
        btnDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(delete ? View.VISIBLE : View.GONE);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copyTxt", copyText);
                clipboard.setPrimaryClip(clip);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A comment list that is now null or too short means the comment is already gone,
                // so nothing is removed or sent.
                if (items.get(pos).getComments() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (items.get(pos).getComments().size() <= onItempostion) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The comment is removed from the row before the server replies, so the list
                // updates at once.
                items.get(pos).getComments().remove(onItempostion);
                requestDeleteComment(comment_id);
                try {
                    // A non-numeric comment_num is caught; the comment stays removed from the list
                    // and the row is not refreshed.
                    int commentCount = Integer.parseInt(items.get(pos).getComment_num());
                    commentCount--;
                    items.get(pos).setComment_num(commentCount + "");
                    setItemsAndRefresh(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Focusable so the key listener receives the menu key; outside touches also close the
        // popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(pView, Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow popupWindow;
    private String copyText = "";
    /**
     * Optional host Activity, used only to finish the screen on page "6" after deleting a post
     * from the action sheet.
     */
    private Activity activity = null;
    /**
     * Hold the most recently built banner and grid adapters; new ones replace them on each bind.
     */
    private LiveShowIndroduceBannerAdapater bannerAdapter;
    private PhotoGridAdapter pictureAdapter;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void setShencCallback(ShencCallback shencCallback) {
        this.shencCallback = shencCallback;
    }

    /**
     * Handlers pass items, the same list object, so in-place edits become visible through
     * notifyDataSetChanged. A different list passed here is replaced on the next bind, because
     * bindItem reloads items from getData().
     */
    public void setItemsAndRefresh(List<LiveShowDetailsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Builds the share content (the image only when imgurl is non-empty), a ShareBean copy and the
     * tracking page. details becomes the tracked type name and selectedDetailId the type id;
     * UserManager.share runs the share and reports back to onShareComplete.
     */
    public void shareContent(String url, String title, String content, String imgurl, String details, String positionFrom) {
        ShareSDKState shareOneday = new ShareSDKState();
        shareOneday.setTitle(title);
        shareOneday.setContent(content);
        if (StringUtils.isNotEmpty(imgurl)) {
            shareOneday.setImageurl(imgurl);
        }
        final ShareBean shareBean = new ShareBean();
        shareBean.setShare_link(url);
        shareBean.setShare_content(content);
        shareBean.setShare_title(title);
        shareBean.setShare_photo(imgurl);

        ShenceSharePage shenceSharePagehe = new ShenceSharePage();
        shenceSharePagehe.setShare_type("新人说");
        shenceSharePagehe.setType_name(details);
        shenceSharePagehe.setType_id(selectedDetailId);
        shenceSharePagehe.setShareBean(shareBean);

        UserManager.share(context, url, positionFrom, shareOneday, shenceSharePagehe, map -> onShareComplete(shareBean, map));
    }

    /**
     * Acts only on the "complete" result and records the share per platform. The "WechatMoments"
     * platform is confirmed through ShareResultRequest and handleShareResponse; every other
     * platform shows the success toast and logs the share at once.
     */
    private void onShareComplete(final ShareBean shareBean, Map params) {
        if ("complete".equals(params.get("oper_key"))) {
            String platform = params.get("platform").toString();
            UserManager.recordShare(context, platform, shareBean);
            if (params.get("platform").equals("WechatMoments")) {
                ShareResultRequest.with(context).send(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, String path) {
                        handleShareResponse(response);
                    }

                    @Override
                    public void onFailure(String errorResponse) {
                    }
                });
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
                if (!"".equals(selectedDetailId)) {
                    requestShareLog(selectedDetailId);
                }
            }
        }
    }

    /**
     * A non-empty message other than "false" is shown centred, and no share log is sent. An empty
     * message or "false" shows the success toast and logs the share for selectedDetailId.
     */
    private void handleShareResponse(String response) {
        try {
            String message = new JSONObject(response).optString("message");
            if (StringUtils.isNotEmpty(message) && !"false".equals(message)) {
                VerifyCodeTimer.showCenterToast(message, 1);
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
                if (!"".equals(selectedDetailId)) {
                    requestShareLog(selectedDetailId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for feed rows; ButterKnife fills each field from the view id in its annotation when
     * the holder is created.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_icon)
        public ImageView feedFace;
        @BindView(R.id.shop_title)
        public LinearLayout shopTitle;
        @BindView(R.id.feed_name)
        public TextView feedName;
        @BindView(R.id.feed_time)
        public TextView feedTime;
        @BindView(R.id.feed_content)
        public TextView feedContent;
        @BindView(R.id.feed_pic)
        public ImageView feedPic;
        @BindView(R.id.feed_comment_layout)
        public LinearLayout feedCommentLayout;
        @BindView(R.id.feed_comment)
        public TextView feedComment;
        @BindView(R.id.feed_zan_layout)
        public LinearLayout feedZanLayout;
        @BindView(R.id.feed_zan)
        public TextView feedZan;
        @BindView(R.id.feed_collect)
        public TextView feedCollect;
        @BindView(R.id.feed_share_layout)
        public LinearLayout feedShareLayout;
        @BindView(R.id.feed_check_detail)
        public TextView feedCheck;
        @BindView(R.id.feed_zans_layout)
        public RelativeLayout feedZansLayout;
        @BindView(R.id.feed_zans_num)
        public TextView feedZansNum;
        @BindView(R.id.feed_comment_list)
        public UserCommentNewListView feedCommentList;
        @BindView(R.id.feed_ll_comment)
        public LinearLayout feedllComment;
        @BindView(R.id.feed_user_zan_layout)
        public LinearLayout feedUserZanLayout;


        public FeedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for standard post and question rows. Both layouts live in one view, and layouyZhibo
     * and layouyAsk are toggled to show one of them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_select)
        public TextView imgSelect;
        @BindView(com.velvaria.R.id.tv_dasahng)
        public TextView tvDasahng;
        @BindView(com.velvaria.R.id.tl_title)
        public LinearLayout tlTitle;
        @BindView(R.id.ask_tag_two)
        public TextView askTagTwo;
        @BindView(R.id.answer_num)
        public TextView answerNum;
        @BindView(R.id.ask_tag_three)
        public TextView askTagThree;
        @BindView(R.id.ask_tag_layout)
        public LinearLayout askTagLayout;
        @BindView(R.id.second_content_layout)
        public LinearLayout scLayout;
        @BindView(R.id.to_answer)
        public TextView toAnswer;
        @BindView(R.id.ask_pic)
        public ImageView askPic;
        @BindView(R.id.answer_type)
        public ImageView answer_type;
        @BindView(R.id.ask_tag_one)
        public TextView askTagOne;
        @BindView(R.id.answer_icon)
        public ImageView answerIcon;
        @BindView(R.id.answer_name)
        public TextView answerName;
        @BindView(R.id.tag_one)
        public TextView tagOne;
        @BindView(R.id.tv_ask_content)
        public TextView tvAskContent;
        @BindView(R.id.see_more)
        public TextView seeMore;
        @BindView(R.id.tag_two)
        public TextView tagTwo;
        @BindView(R.id.tag_three)
        public TextView tagThree;
        @BindView(R.id.tag_layout)
        public LinearLayout tagLayout;
        @BindView(R.id.tv_colorflag_question)
        public TextView tvColorflagQuestion;
        @BindView(R.id.tv_ask_title)
        public TextView tvAskTitle;
        @BindView(R.id.ll_comment)
        public LinearLayout llComment;
        @BindView(com.velvaria.R.id.layouy_ask)
        public View layouyAsk;
        @BindView(R.id.close)
        public TextView close;
        @BindView(R.id.top_text)
        public View topText;
        @BindView(R.id.zan_layout)
        public LinearLayout zanLayout;
        @BindView(R.id.comment_layout)
        public LinearLayout commentLayout;
        @BindView(R.id.layout)
        public RelativeLayout layout;
        @BindView(R.id.expand)
        public TextView expand;
        @BindView(R.id.new_comment_pic)
        public ImageView newCommentPic;
        @BindView(R.id.comment_list)
        public UserCommentNewListView commentList;
        @BindView(com.velvaria.R.id.common_bottom_line)
        public View commonBottomLine;
        @BindView(com.velvaria.R.id.layouy_zhibo)
        public View layouyZhibo;
        @BindView(R.id.introduce_banner)
        public DiscreteScrollView introduceBanner;
        @BindView(R.id.introduce_layout)
        public RelativeLayout introduceLayout;
        @BindView(com.velvaria.R.id.iv_tag)
        public ImageView ivTag;
        @BindView(R.id.gift_img)
        public ImageView giftImg;
        @BindView(R.id.gift_layout)
        public LinearLayout giftLayout;
        @BindView(R.id.tv_class)
        public TextView tvClass;
        @BindView(R.id.ll_question_user)
        public LinearLayout llQuestionUser;
        @BindView(R.id.tv_dianzan)
        public TextView tvDianzan;
        @BindView(R.id.tv_pinglun)
        public TextView tvPinglun;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.share_layout)
        public TextView shareLayout;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.vip)
        public ImageView vip;
        @BindView(R.id.tv_user_type_name)
        public TextView tvUserTypeName;
        @BindView(R.id.fl_center_pic)
        public FrameLayout flCenterPic;
        @BindView(com.velvaria.R.id.ll_center_zan)
        public LinearLayout llCenterZan;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_md_time)
        public TextView tvMDTime;
        @BindView(R.id.ll_top)
        public LinearLayout llTop;
        @BindView(R.id.is_long_pic)
        public ImageView isLongPic;
        @BindView(R.id.iv_id_tag)
        public ImageView ivIDTag;
        @BindView(R.id.iv_comment_pic)
        public ImageView ivCommentPic;
        @BindView(R.id.mgv_comment)
        public MyGridView mgvComment;
        @BindView(com.velvaria.R.id.ll_bottom)
        public LinearLayout llBottom;
        @BindView(com.velvaria.R.id.tv_colorflag)
        public TextView tvColorflag;
        @BindView(com.velvaria.R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_content)
        public ExpandTextView tvContent;
        @BindView(com.velvaria.R.id.txtFloor)
        public TextView txtFloor;
        @BindView(R.id.common_suspension_line)
        public View commonSuspensionLine;

        @BindView(R.id.video_icon)
        public ImageView videoIcon;
        @BindView(com.velvaria.R.id.tv_live_title)
        public TextView tvLiveTitle;
        @BindView(R.id.ll_main_title)
        public LinearLayout llMainTitle;

        @BindView(R.id.ll_title)
        public LinearLayout llTitle;

        /**
         * The row's root view, kept so that pages "100" to "102" can make the whole row one tap
         * target.
         */
        public View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
