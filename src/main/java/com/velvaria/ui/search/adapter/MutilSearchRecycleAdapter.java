/*
 * Shows one mixed list of search results in a RecyclerView, with a separate layout for each kind
 * of entity: hotels and shops (both ShopsBean, split by shop_or_hotel), cases, products, articles,
 * and LiveShowDetailsBean posts, which split further into question rows and plain post rows.
 * getBaseViewType picks a type code from the item's runtime class, onCreateItemViewHolder inflates
 * the matching holder, and bindItem casts both item and holder the same way, colouring the first
 * match of searchText in names and titles. Plain post rows open a bottom dialog whose follow,
 * favorite, delete and share actions send requests; replies come back on the shared handler and
 * update items, the list those actions edit.
 */
package com.velvaria.ui.search.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.HtAttrVo;
import com.velvaria.entity.hotel.HtBaseVo;
import com.velvaria.entity.shence.ShenceSharePage;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.list.base.BaseRecyclerAdapter;
import app.shop.comment.PhotoGridAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import app.core.util.DateUtils;
import com.velvaria.utils.ScreenUtils;
import app.util.AppCache;
import app.http.request.ShareResultRequest;
import app.http.HttpCallback;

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
 * The type parameter stays open because a single list mixes several entity classes. Every branch
 * in getBaseViewType and bindItem tests the runtime class with instanceof before it casts.
 */
public class MutilSearchRecycleAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * In bindUserInfo, a user whose from field is non-empty and differs from this value is
     * labelled with shop_type, not with wedding-date or role text.
     */
    private final String memberValue = "member";
    /**
     * "0" has three uses. As is_favorite, it makes a favorite click add rather than cancel. It is
     * the follow type sent to unfollow. It is also the is_jing flag given to ExpandTextView when a
     * post has a separate title.
     */
    private final String zeroValue = "0";
    /**
     * "1" has two uses. It is the is_gz and is_favorite value that makes the dialog offer the undo
     * action. It is also the follow type sent to follow.
     */
    private final String oneValue = "1";
    public Activity activity;
    /**
     * The list that the favorite, follow and delete handlers read and change. bindItem points it
     * at getData() when a plain post row binds, so after that those changes edit the adapter's own
     * data.
     */
    private List<LiveShowDetailsBean> items = new ArrayList<>();
    private final int spanCount = 3;
    private final int maxImageCount = 4;
    private final String firstValue = "1";
    private final String secondValue = "1";
    private final String thirdValue = "0";
    /**
     * Every highlight calls length() and indexOf() on this field, so setSearchDesc must run before
     * any named or titled row binds. An empty string colours nothing: indexOf gives 0 and the span
     * has length 0.
     */
    private String searchText;
    /**
     * The row index, kept as text, of the last favorite tap that got past isClickValid.
     * handleFavoriteResult parses it back to find the row to update.
     */
    public String favoritePosition = "";
    /**
     * These are the what codes given to HttpRequest and ApiClient. The handler below switches on
     * them, and msg.obj holds the reply body.
     */
    public static final int COLLECT_MSG = 0x800002;
    public static final int CANCEL_COLLECT_MSG = 0x800008;
    public static final int FOLLOW_MSG = 0x900002;
    private static final int DELETE_MSG = 0x900003;
    private static final int SHARE_MSG = 0x900009;
    /**
     * Receives the results of the requests this class sends, keyed by the codes above. Each branch
     * passes msg.obj.toString() to the parser for that action, so the adapter's list is changed
     * only from this callback.
     */
    private ActivityHandler handler = new ActivityHandler(activity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 收藏
                case COLLECT_MSG:
                    // Adding and cancelling share one parser because both read the new is_favorite
                    // from the reply's data object.
                    handleFavoriteResult(msg.obj.toString());
                    break;
                // 取消收藏
                case CANCEL_COLLECT_MSG:
                    handleFavoriteResult(msg.obj.toString());
                    break;
                // 关注
                case FOLLOW_MSG:
                    handleFollowResult(msg.obj.toString());
                    break;
                // 删除
                case DELETE_MSG:
                    handleDeleteResult(msg.obj.toString());
                    break;
                case SHARE_MSG:
                    // Share-tracking replies are only logged; no row changes.
                    Log.d("point", msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Working state for following. onFollowClick sets selectedPosition before the request goes
     * out. handleFollowResult reads the selected row's uid into selectedUid and compares it with
     * previousUid as it scans items.
     */
    private String selectedUid = "";
    private String previousUid = "";
    private int selectedPosition = 0;
    private final String fourthValue = "1";
    /**
     * The detail id of the post being shared, set by onShareClick. share(), onShareComplete and
     * handleShareResult read it later. While it is empty, no share-tracking request is sent.
     */
    private String shareDetailId = "";

    /**
     * The activity serves as the context for inflating layouts, loading images, building dialogs
     * and starting intents in every method below.
     */
    public MutilSearchRecycleAdapter(Activity context) {
        activity = context;
    }

    /**
     * 处理收藏点击事件
     *
     * @param dialog           弹框
     * @param position         位置
     * @param detailItemsBeans 实体类
     */
    private void onFavoriteClick(final Dialog dialog, final String position, final LiveShowDetailsBean detailItemsBeans) {
        // The dialog closes first, so it goes away even when isClickValid() returns false and no
        // request is made.
        dialog.dismiss();
        if (StringUtils.isClickValid()) {
            // handleFavoriteResult finds the row from this field rather than from the reply, so
            // the field has to be set before the request goes out.
            favoritePosition = position;
            // Only the exact value "0" adds a favorite. Any other is_favorite, including null or
            // empty, sends a cancel.
            if (zeroValue.equals(detailItemsBeans.getIs_favorite())) {
                addFavorite(detailItemsBeans.getDetail_id());
            } else {
                cancelFavorite(detailItemsBeans.getDetail_id());
            }
        }
    }

    /**
     * 取消收藏
     *
     * @param id 收藏的id
     */
    private void cancelFavorite(final String id) {
        // The parameters are the same as in addFavorite; only the path and the what code
        // (CANCEL_COLLECT_MSG) differ. Both replies are read by handleFavoriteResult.
        final Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", id);
        params.put("item_type", "zhibo");
        HttpRequest.requestData(params, "member/favorite/delete", 0,
                handler, CANCEL_COLLECT_MSG, "CancleCollect", false);
    }

    /**
     * 处理收藏或者取消收藏后返回的数据
     *
     * @param msg 返回的数据
     */
    private void handleFavoriteResult(String msg) {
        // Expects a JSON object whose data field holds JSON object text with is_favorite. If
        // either parse fails, the JSONException skips both the row update and the toast.
        try {
            JSONObject msgObject = new JSONObject(msg);
            String message = msgObject.optString("message");
            String data = msgObject.optString("data");
            JSONObject favoriteData = new JSONObject(data);
            String tempIsFavorite = favoriteData.optString("is_favorite");
            try {
                // Example: favoritePosition "3" with five items sets items.get(3) to the returned
                // is_favorite and redraws. A value of "7" or "" leaves the list alone. A
                // non-number throws NumberFormatException, which is caught here so the toast below
                // still shows.
                if (StringUtils.isNotEmpty(favoritePosition)) {
                    if (Integer.parseInt(favoritePosition) < items.size()) {
                        items.get(Integer.parseInt(favoritePosition)).setIs_favorite(tempIsFavorite);
                        this.notifyDataSetChanged();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除详情接口
     *
     * @param detailId     详情id
     * @param itemPosition 当前索引
     */
    private void requestDelete(final String detailId, final String itemPosition) {
        // item_position travels with the request. handleDeleteResult reads the same key from the
        // reply to learn which row to drop, so the two methods must keep using the same key name.
        final Map<String, String> edtParams = new HashMap<>(16);
        edtParams.put("uid", UserManager.getUid());
        edtParams.put("detail_id", detailId);
        edtParams.put("item_position", itemPosition);
        HttpRequest.requestData(edtParams, "zhibo/detail/delete", 0,
                handler, DELETE_MSG, "delete", false);
    }

    /**
     * 处理删除结果
     *
     * @param msg 事件
     */
    private void handleDeleteResult(String msg) {
        try {
            JSONObject msgObject = new JSONObject(msg);
            // Only a flag of "1" removes a row. The msg toast shows for every reply that parses as
            // JSON, whether the delete worked or not.
            String flag = msgObject.optString("flag");
            String msgInfo = msgObject.optString("msg");
            String itemPosition = msgObject.optString("item_position");
            // 从itemPosition取出要移除的条目
            if (StringUtils.isNotEmpty(flag) && "1".equals(flag)) {
                if (StringUtils.isNotEmptyList(items)) {
                    if (StringUtils.isNotEmpty(itemPosition)) {
                        try {
                            // Because items points at the adapter data once a post row has bound,
                            // removing from it and calling setItems redraws the list without that
                            // row. Example: item_position "2" removes the third entry, and every
                            // later row moves up one index.
                            items.remove(Integer.parseInt(itemPosition));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // setItems runs even when the position failed to parse, so the list is
                        // then redrawn unchanged.
                        this.setItems(items);
                    }
                }
            }
            VerifyCodeTimer.showToast(msgInfo, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求---加关注/取消关注星球
     *
     * @param zhiboId 星球id
     * @param type    当前关注状态
     */
    private void requestFollow(final String zhiboId, final String type) {
        // The type sent is the action wanted, not the current state. If is_gz is "1" (following),
        // the request sends "0" to unfollow; any other value, null included, sends "1" to follow.
        final Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("zhibo_id", zhiboId);
        if (firstValue.equals(type)) {
            params.put("type", zeroValue);//0: 取消关注请求
        } else {
            params.put("type", oneValue);//1: 加关注请求
        }
        HttpRequest.requestData(params, "zhibo/care", 0, handler,
                FOLLOW_MSG, "follow", false);
    }

    /**
     * 处理---加关注/取消关注星球
     *
     * @param msg 事件
     */
    private void handleFollowResult(String msg) {
        // data must hold JSON object text with an is_gz field. An empty data or is_gz skips the
        // update, but the message toast still shows.
        try {
            JSONObject msgObject = new JSONObject(msg);
            String data = msgObject.optString("data");
            String message = msgObject.optString("message");
            if (StringUtils.isNotEmpty(data)) {
                JSONObject zhiboObject = new JSONObject(data);
                String isGz = zhiboObject.optString("is_gz");
                if (StringUtils.isNotEmpty(isGz)) {
                    // Every post whose author uid equals the uid of the row at selectedPosition
                    // gets the new is_gz, so all posts by that author change together. Example:
                    // rows 0 and 4 belong to the same uid; a follow on row 4 that returns is_gz
                    // "1" sets both rows to "1".
                    if (selectedPosition < items.size()) {
                        for (int i = 0; i < items.size(); i++) {
                            // items is declared as LiveShowDetailsBean, but it can hold other
                            // result classes through the unchecked cast in bindItem. Each element
                            // is checked before its getters are called.
                            if (!(((List<?>) items).get(i) instanceof LiveShowDetailsBean)) {
                                continue;
                            }
                            if (StringUtils.isNotNull(items.get(i)) && StringUtils.isNotNull(items.get(i).getUser()) && StringUtils.isNotEmpty(items.get(i).getUser().getUid())) {
                                previousUid = items.get(i).getUser().getUid();
                            }
                            if (StringUtils.isNotNull(items.get(selectedPosition)) && StringUtils.isNotNull(items.get(selectedPosition).getUser()) && StringUtils.isNotEmpty(items.get(selectedPosition).getUser().getUid())) {
                                selectedUid = items.get(selectedPosition).getUser().getUid();
                                if (previousUid.equals(selectedUid)) {
                                    items.get(i).setIs_gz(isGz);
                                }
                            }
                        }
                    }
                    // Redraws whenever is_gz came back, even if no row matched.
                    setItems(items);
                }
            }
            VerifyCodeTimer.showToast(message, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理加关注点击事件
     *
     * @param dialog           弹框
     * @param position         位置
     * @param detailItemsBeans 实体类
     */
    private void onFollowClick(final Dialog dialog, final String position, final LiveShowDetailsBean detailItemsBeans) {
        // Same order as the favorite click: the dialog is dismissed before the click check.
        dialog.dismiss();
        if (StringUtils.isClickValid()) {
            try {
                // A position that does not parse keeps the previous selectedPosition.
                selectedPosition = Integer.parseInt(position);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A post without a user has no zhibo_id to send, so no follow request is made.
            if (detailItemsBeans.getUser() != null) {
                requestFollow(detailItemsBeans.getUser().getZhibo_id(), detailItemsBeans.getIs_gz());
            }
        }
    }

    /**
     * 处理分享点击事件
     *
     * @param detailItemsBeans 实体类
     */
    private void onShareClick(final LiveShowDetailsBean detailItemsBeans) {
        // A post without a share object opens no share sheet and leaves shareDetailId as it was.
        ShareBean shareBean = detailItemsBeans.getShare();
        if (shareBean != null) {
            // This must be set before share() runs, because share() copies it into the tracking
            // page and the completion callbacks read it later.
            shareDetailId = detailItemsBeans.getDetail_id();
            share(shareBean.getShare_link(), shareBean.getShare_title(),
                    shareBean.getShare_content(), shareBean.getShare_photo(), detailItemsBeans.getTitle(), "新人说列表-分享");
        }
    }

    /**
     * 请求--分享埋点
     *
     * @param zhibo_id 详情id
     */
    private void requestShare(String zhibo_id) {
        // Reports one finished share of a post. The reply comes back as SHARE_MSG and is only
        // logged.
        final Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("detail_id", zhibo_id);
        ApiClient.request(params, "zhibo/zhibo-share?", 0, handler, SHARE_MSG, "", false);
    }

    /**
     * 加收藏
     *
     * @param id 收藏的id
     */
    private void addFavorite(final String id) {
        // Mirrors cancelFavorite with the add path and COLLECT_MSG. item_type "zhibo" marks the
        // item as a post for both.
        final Map<String, String> params = new HashMap<>(16);
        params.put("uid", UserManager.getUid());
        params.put("item_id", id);
        params.put("item_type", "zhibo");
        HttpRequest.requestData(params, "member/favorite/add", 0, handler,
                COLLECT_MSG, "Collect", false);
    }

    /**
     * 处理删除点击事件
     *
     * @param detailItemsBeans 实体类
     * @param position         位置
     * @param dialog           弹框
     */
    private void onDeleteClick(final LiveShowDetailsBean detailItemsBeans, final String position, final Dialog dialog) {
        // Unlike the favorite and follow clicks, this dialog stays open when isClickValid()
        // returns false. It closes only after the delete request has been sent.
        if (StringUtils.isClickValid()) {
            requestDelete(detailItemsBeans.getDetail_id(), position);
            dialog.dismiss();
        }
    }


    /**
     * 分享回调
     *
     * @param shareBean  分享
     * @param shareState 状态
     */
    private void onShareComplete(ShareBean shareBean, Map shareState) {
        // Only an oper_key of "complete" counts. WechatMoments shares go through ShareResultRequest's
        // result request and then handleShareResult. Every other platform shows the success toast
        // and records the share directly. No tracking request is sent while shareDetailId is
        // empty.
        boolean bool = "complete".equals(shareState.get("oper_key"));
        if (bool) {
            String platform = shareState.get("platform").toString();
            // The share is recorded for every completed platform before the WechatMoments branch,
            // so both paths record it exactly once.
            UserManager.recordShare(activity, platform, shareBean);
            if (shareState.get("platform").equals("WechatMoments")) {
                ShareResultRequest.with(activity).send(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, String path) {
                        handleShareResult(response);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
                if (!"".equals(shareDetailId)) {
                    requestShare(shareDetailId);
                }
            }
        }
    }

    /**
     * 更多操作弹出框
     *
     * @param detailItemsBeans 实体类
     * @param position         位置
     * @param userFlag         是否为自己发布的内容
     */
    private void showMoreDialog(final LiveShowDetailsBean detailItemsBeans, final String position, boolean userFlag) {
        // A new dialog is built on each tap. Every button's listener captures the same bean and
        // the row position as text, which the click handlers later parse back.
        Dialog dialog = new Dialog(activity, R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_liveshow);
        TextView follow = (TextView) dialog.findViewById(R.id.tv_dialog_follow);
        TextView collect = (TextView) dialog.findViewById(R.id.tv_dialog_collect);
        TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView share = (TextView) dialog.findViewById(R.id.tv_dialog_share);
        View deleteLine = dialog.findViewById(R.id.delete_line);
        TextView delete = (TextView) dialog.findViewById(R.id.tv_dialog_delete);
        View line2 = dialog.findViewById(R.id.line2);
        // For your own posts, follow is hidden and delete is shown; for other users' posts, it is
        // the reverse. Each divider is switched between VISIBLE and INVISIBLE, so it keeps its
        // space while hidden.
        if (userFlag) {
            follow.setVisibility(View.GONE);
            collect.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            deleteLine.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            follow.setVisibility(View.VISIBLE);
            collect.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            deleteLine.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
        // Each label names the action a tap will take. An is_gz of "1" offers unfollow; any other
        // value offers follow. Favorite follows the same rule below.
        if (oneValue.equals(detailItemsBeans.getIs_gz())) {
            follow.setText("取消关注");
        } else {
            follow.setText("关注");
        }

        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        follow.setOnClickListener(v -> onFollowClick(dialog, position, detailItemsBeans));
        // 分享
        share.setOnClickListener(v -> onShareClick(detailItemsBeans));
        // 收藏
        if (oneValue.equals(detailItemsBeans.getIs_favorite())) {
            collect.setText("取消收藏");
        } else {
            collect.setText("收藏");
        }

        collect.setOnClickListener(v -> onFavoriteClick(dialog, position, detailItemsBeans));
        // 删除
        delete.setOnClickListener(v -> onDeleteClick(detailItemsBeans, position, dialog));
        // After the first show(), the window's width is set to the screen width in pixels from
        // ScreenUtils, overriding the layout's own width. It is then placed at the bottom with the
        // dialog animation, and show() is called again.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int widthPx = ScreenUtils.getScreenWidth(activity);
        lp.width = widthPx;
        dialog.getWindow().setAttributes(lp);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    /**
     * Must be called before rows bind; every highlight reads this value.
     */
    public void setSearchDesc(String searchDesc) {
        this.searchText = searchDesc;
    }

    public String getSearchDesc() {
        return searchText;
    }

    /**
     * 获取类型决定形式
     *
     * @param position 类型位置
     * @return 返回
     */
    @Override
    public int getBaseViewType(int position) {
        // Tests the item's class in the same order bindItem does. A ShopsBean whose shop_or_hotel
        // is neither "1" nor "2", and any class not listed here, get the base class's type. Any
        // type not in ItemViewType then gets an empty view from onCreateItemViewHolder.
        if (getData().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
            if ("1".equals(((ShopArticleShuoMergeEntity.ShopsBean) getData().get(position)).getShop_or_hotel())) {
                return ItemViewType.VIEW_TYPE_HOTEL;
            } else if ("2".equals(((ShopArticleShuoMergeEntity.ShopsBean) getData().get(position)).getShop_or_hotel())) {
                return ItemViewType.VIEW_TYPE_SHOP;
            }
        } else if (getData().get(position) instanceof DirectCaseListEntity.CasesBean) {
            return ItemViewType.VIEW_TYPE_CASE;
        } else if (getData().get(position) instanceof ProductsEntity) {
            return ItemViewType.VIEW_TYPE_WEDDING;
        } else if (getData().get(position) instanceof LiveShowDetailsBean) {
            // An is_question of "1" selects the question layout; any other value selects the plain
            // post layout. bindItem repeats this test to pick its cast.
            if (((LiveShowDetailsBean) getData().get(position)).getIs_question().equals("1")) {
                return ItemViewType.VIEW_TYPE_ASK;
            }
            return ItemViewType.VIEW_TYPE_SHUO;
        } else if (getData().get(position) instanceof NotifyLexiRecommendEntity.DetailsBean.ArticleBean) {
            return ItemViewType.VIEW_TYPE_ARTICLE;
        }
        return super.getBaseViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each type code gets its own layout and holder class. bindItem later casts the holder to
        // the class created here, so adding a type means changing all three methods together.
        if (viewType == ItemViewType.VIEW_TYPE_HOTEL) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.hotel_list_item, parent, false);
            return new HotelFilterListVHolder(itemView);
        } else if (viewType == ItemViewType.VIEW_TYPE_SHOP) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_shop_filter_list, parent, false);
            return new ShopFilterListVHolder(view);
        } else if (viewType == ItemViewType.VIEW_TYPE_CASE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_direct_caselist, parent, false);
            return new CaseViewHolder(view);
        } else if (viewType == ItemViewType.VIEW_TYPE_WEDDING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_hotel_home_wedding_list, parent, false);
            return new WeddingListVHolder(view);
        } else if (viewType == ItemViewType.VIEW_TYPE_ARTICLE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.wedding_article_items, parent, false);
            return new ArticleHolder(view);
        } else if (viewType == ItemViewType.VIEW_TYPE_SHUO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_lexi_recommend_zhibo, parent, false);
            return new ShuoViewHolder(view);
        } else if (viewType == ItemViewType.VIEW_TYPE_ASK) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_liveshow_ask_item, parent, false);
            return new AskHolder(view);
        } else {
            // A fallback holder around a bare View. bindItem has no branch that writes to it, so
            // unknown items show as empty rows.
            return new RecyclerView.ViewHolder(new View(activity)) {
            };
        }

    }

    /**
     * 分享----appshare方式
     *
     * @param webUrl 分享网页内容
     */
    public void share(String webUrl, String title, String content, String imgUrl, String typeName, String shareFrom) {
        // Puts the same title, content and image into the SDK state and into a ShareBean. The
        // ShenceSharePage takes shareDetailId as it stands at call time. When the SDK reports
        // back, onShareComplete receives the ShareBean built here.
        ShareSDKState sdkState = new ShareSDKState();
        sdkState.setTitle(title);
        sdkState.setContent(content);
        // An empty imgUrl leaves the SDK state without an image, although the ShareBean still
        // stores it.
        if (StringUtils.isNotEmpty(imgUrl)) {
            sdkState.setImageurl(imgUrl);
        }
        ShareBean bean = new ShareBean();
        bean.setShare_link(webUrl);
        bean.setShare_content(content);
        bean.setShare_title(title);
        bean.setShare_photo(imgUrl);
        ShenceSharePage sharePage = new ShenceSharePage();
        sharePage.setShare_type("新人说");
        sharePage.setType_name(typeName);
        sharePage.setType_id(shareDetailId);
        sharePage.setShareBean(bean);
        UserManager.showShare(activity, webUrl, shareFrom, sdkState, sharePage, state -> onShareComplete(bean, state));
    }

    /**
     * Replaces the list that the handlers edit and redraws. It does not change getData(), so it
     * changes what is shown only when the list passed in is the adapter's own data.
     */
    public void setItems(List<LiveShowDetailsBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // An empty list or a null item binds nothing. Each branch below tests the class again and
        // casts the holder to the type onCreateItemViewHolder made for it.
        if (StringUtils.isNotEmptyList(getData()) && getData().get(position) != null) {
            if (getData().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
                ShopArticleShuoMergeEntity.ShopsBean data = (ShopArticleShuoMergeEntity.ShopsBean) getData().get(position);
                if (data == null) {
                    return;
                }
                // A hotel row can stop early when getHotel() is null; the holder then keeps the
                // views of whatever row it last showed.
                if ("1".equals(data.getShop_or_hotel())) {
                    HotelFilterListVHolder holder1 = (HotelFilterListVHolder) holder;
                    if (data.getHotel() == null) {
                        return;
                    }
                    final HtBaseVo hotelInfo = data.getHotel();
                    ImageManager.getInstance().loadImage(activity, hotelInfo.getMPhoto(), holder1.imgHotelIcon);
                    // containtWidth is the space the badges beside the name take. It starts at
                    // 172dp and grows with each badge shown, and the name's maximum width is the
                    // screen width minus this. Example at density 2: approve flag 1 adds 56dp and
                    // hot adds 22dp, giving 250dp, about 500px, which leaves 220px on a 720px
                    // screen.
                    int containtWidth = ScreenUtils.dipToPx(activity, 172f);
                    // An approve flag of 0 hides all three badges. A flag of 1 shows both failed
                    // badges and widens the reserved space. A flag of 2 hides them and shows
                    // imgAuth only for brand flag 1 or 2, each with its own drawable.
                    switch (hotelInfo.getApproveFlag()) {
                        case 0:
                            holder1.imgHotelAuthFailed.setVisibility(View.GONE);
                            holder1.imgAuthFailed.setVisibility(View.GONE);
                            holder1.imgAuth.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder1.imgHotelAuthFailed.setVisibility(View.VISIBLE);
                            holder1.imgAuthFailed.setVisibility(View.VISIBLE);
                            holder1.imgAuth.setVisibility(View.GONE);
                            containtWidth += ScreenUtils.dipToPx(activity, 25f + 31f);
                            break;
                        case 2:
                            holder1.imgHotelAuthFailed.setVisibility(View.GONE);
                            holder1.imgAuthFailed.setVisibility(View.GONE);
                            switch (hotelInfo.getBrandFlag()) {
                                case 0:
                                    holder1.imgAuth.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    holder1.imgAuth.setVisibility(View.VISIBLE);
                                    holder1.imgAuth.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_auth_mij));
                                    break;
                                case 2:
                                    holder1.imgAuth.setVisibility(View.VISIBLE);
                                    holder1.imgAuth.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_auth_quality));
                                    break;
                            }
                            break;
                    }
                    if (hotelInfo.getHot() == 1) {
                        holder1.imgHotelHot.setVisibility(View.VISIBLE);
                        containtWidth += ScreenUtils.dipToPx(activity, 22f);
                    } else {
                        holder1.imgHotelHot.setVisibility(View.GONE);
                    }
                    if (hotelInfo.getRecommend() == 1) {
                        holder1.imgHotleRecommend.setVisibility(View.VISIBLE);
                        containtWidth += ScreenUtils.dipToPx(activity, 18f);
                    } else {
                        holder1.imgHotleRecommend.setVisibility(View.GONE);
                    }
                    // Only the first match of searchText is coloured. Example: name "Grand Hotel"
                    // and search "Hotel" give index 6, so the span covers 6 to 11.
                    if (StringUtils.isNotEmpty(hotelInfo.getHotelName())) {
                        String hotelName = hotelInfo.getHotelName();
                        int len = searchText.length();
                        int index = hotelName.indexOf(searchText);
                        SpannableStringBuilder spanName = new SpannableStringBuilder(hotelName);
                        if (index != -1) {
                            spanName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff3344)), index, index + len,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder1.tvHotelName.setText(spanName);
                        holder1.tvHotelName.setMaxWidth(AppCache.getScreenWidth() - containtWidth);
                    } else {
                        holder1.tvHotelName.setText("");
                    }
                    // Joins the area and the star name, each followed by two spaces, then the hall
                    // count. The count is always appended, even when it is zero.
                    StringBuilder areaDesc = new StringBuilder();
                    if (StringUtils.isNotEmpty(hotelInfo.getAreaName())) {
                        areaDesc.append(hotelInfo.getAreaName() + "  ");
                    }
                    if (hotelInfo.getHotelStar() != null) {
                        HtAttrVo hotelStar = hotelInfo.getHotelStar();
                        if (StringUtils.isNotEmpty(hotelStar.getName())) {
                            areaDesc.append(hotelStar.getName() + "  ");
                        }
                    }
                    areaDesc.append(hotelInfo.getHallNum() + "个宴会厅");
                    holder1.tvArea.setText(areaDesc.toString());
                    holder1.tvHotelPrice.setVisibility(View.VISIBLE);
                    holder1.tvHotelPrice.setText("¥" + hotelInfo.getMealPrice() + "起");
                    // Up to three tags are shown, in list order. With no tags, tag1 becomes
                    // INVISIBLE rather than GONE, so it keeps its space in the row.
                    if (StringUtils.isNotEmptyList(hotelInfo.getHotelTagList())) {
                        if (hotelInfo.getHotelTagList().size() >= 3) {
                            holder1.tvHotelTag2.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag1.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag3.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag1.setText(hotelInfo.getHotelTagList().get(0).getName());
                            holder1.tvHotelTag2.setText(hotelInfo.getHotelTagList().get(1).getName());
                            holder1.tvHotelTag3.setText(hotelInfo.getHotelTagList().get(2).getName());
                        } else if (hotelInfo.getHotelTagList().size() >= 2) {
                            holder1.tvHotelTag3.setVisibility(View.GONE);
                            holder1.tvHotelTag2.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag1.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag1.setText(hotelInfo.getHotelTagList().get(0).getName());
                            holder1.tvHotelTag2.setText(hotelInfo.getHotelTagList().get(1).getName());
                        } else if (hotelInfo.getHotelTagList().size() >= 1) {
                            holder1.tvHotelTag3.setVisibility(View.GONE);
                            holder1.tvHotelTag2.setVisibility(View.GONE);
                            holder1.tvHotelTag1.setVisibility(View.VISIBLE);
                            holder1.tvHotelTag1.setText(hotelInfo.getHotelTagList().get(0).getName());
                        } else {
                            holder1.tvHotelTag3.setVisibility(View.GONE);
                            holder1.tvHotelTag2.setVisibility(View.GONE);
                            holder1.tvHotelTag1.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder1.tvHotelTag1.setVisibility(View.INVISIBLE);
                        holder1.tvHotelTag2.setVisibility(View.GONE);
                        holder1.tvHotelTag3.setVisibility(View.GONE);
                    }

                } else if ("2".equals(data.getShop_or_hotel())) {
                    // a shop row (ShopFilterListVHolder), filled as BusinessFilterListRecycleAdapter fills item_shop_filter_list
                    ShopFilterListVHolder shopHolder = (ShopFilterListVHolder) holder;
                    // getShop() and getShop_info() are used without null checks, so a shop row
                    // needs both in the data.
                    ShopArticleShuoMergeEntity.ShopsBean.ShopBean.Shop_infoBean shopInfo = data.getShop().getShop_info();
                    ImageManager.getInstance().loadCenterCropImageCached(activity, shopInfo.getPhoto(), shopHolder.shopIconView);
                    shopHolder.shopNameView.setText(shopInfo.getShop_name());
                    // A price of 0 shows the no-quote text at 15sp, with the currency prefix and
                    // suffix hidden. Any other price shows the number at 18sp with both visible.
                    if (shopInfo.getPrice() != 0) {
                        shopHolder.shopPricePreView.setVisibility(View.VISIBLE);
                        shopHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
                        shopHolder.shopPriceView.setTextSize(18);
                        shopHolder.shopPriceView.setText(shopInfo.getPrice() + "");
                    } else {
                        shopHolder.shopPricePreView.setVisibility(View.GONE);
                        shopHolder.shopPriceSuffixView.setVisibility(View.GONE);
                        shopHolder.shopPriceView.setTextSize(15);
                        shopHolder.shopPriceView.setText("暂无报价");
                    }
                    // Grades "2" and "3" each choose their own badge drawable; any other grade
                    // hides the badge.
                    if ("2".equals(shopInfo.getGrade())) {
                        shopHolder.imgGrade.setVisibility(View.VISIBLE);
                        shopHolder.imgGrade.setImageResource(R.drawable.ic_yinpai);
                    } else if ("3".equals(shopInfo.getGrade())) {
                        shopHolder.imgGrade.setVisibility(View.VISIBLE);
                        shopHolder.imgGrade.setImageResource(R.drawable.ic_jinpai);
                    } else {
                        shopHolder.imgGrade.setVisibility(View.GONE);
                    }
                    shopHolder.taocanNumView.setText("套餐:" + shopInfo.getSet_num());
                    shopHolder.caseNumView.setText("案例:" + shopInfo.getCate_num());
                    shopHolder.areaNameView.setText(shopInfo.getArea());
                    // Both discount rows stay hidden for search results, whatever the holder
                    // showed before.
                    shopHolder.youhuiLayout.setVisibility(View.GONE);
                    shopHolder.shopYouHuiLayout.setVisibility(View.GONE);
                }
            } else if (getData().get(position) instanceof ProductsEntity) {
                ProductsEntity data = (ProductsEntity) getData().get(position);
                if (data == null) {
                    return;
                }
                WeddingListVHolder holder1 = (WeddingListVHolder) holder;
                // The image is sized and loaded only when the product has a thumbnail. Name, price
                // and tags still bind without a photo.
                final ShopProductsEntity.ProductsBean product_info = data.getProduct_info();
                if (product_info != null && product_info.getPhoto() != null && StringUtils.isNotEmpty(product_info.getPhoto().getThumbnail())) {
                    ViewGroup.LayoutParams lp = holder1.ivIco.getLayoutParams();
                    // The picture spans the screen less 30dp, with a 345:220 aspect. Example: a
                    // 720px screen at density 2 gives 660px wide and 660*220/345 = 420px tall.
                    int picWidth1 = AppCache.getScreenWidth() - ScreenUtils.dipToPx(activity, 30);
                    int picHeight1 = picWidth1 * 220 / 345;
                    lp.height = picHeight1;
                    lp.width = picWidth1;
                    holder1.ivIco.setLayoutParams(lp);
                    // The thumbnail loads first with a placeholder. When the full bitmap from
                    // getPath() arrives, it replaces the thumbnail with center-crop scaling.
                    ImageManager.getInstance().loadImageWithListener(activity, product_info.getPhoto().getThumbnail(), holder1.ivIco, R.drawable.holder_mj_normal);
                    ImageManager.getInstance().loadBitmapWithPlaceholder(activity, product_info.getPhoto().getPath(), R.drawable.holder_mj_normal, bitmap -> {
                        holder1.ivIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder1.ivIco.setImageBitmap(bitmap);
                    });

                }
                // The price gets a full-width yen sign. Each tag name is followed by four spaces,
                // so the text ends with trailing spaces.
                if (product_info != null) {
                    setHighlightedText(product_info.getName(), holder1.txtName);
                    holder1.txtPrice.setText("￥" + product_info.getSale_price());
                    String tags = "";
                    if (StringUtils.isNotEmptyList(product_info.getTags())) {
                        for (TagsEntity.TagsBean tagsBean : product_info.getTags()) {
                            tags = tags + tagsBean.getTag_name() + "    ";
                        }
                    }
                    holder1.txtTag.setText(tags);
                }
            } else if (getData().get(position) instanceof DirectCaseListEntity.CasesBean) {
                DirectCaseListEntity.CasesBean data = (DirectCaseListEntity.CasesBean) getData().get(position);
                if (data == null) {
                    return;
                }
                int phoneWidth;
                // Width is the screen less 30dp, and height keeps a 345:194 aspect. Example: 660px
                // wide gives 660*194/345 = 371px tall.
                phoneWidth = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(activity, 30.0f);
                CaseViewHolder holder1 = (CaseViewHolder) holder;
                if (StringUtils.isNotNull(data)) {
                    ViewGroup.LayoutParams layoutParams = holder1.img.getLayoutParams();
                    layoutParams.width = phoneWidth;
                    layoutParams.height = (phoneWidth * 194) / 345;
                    holder1.img.setLayoutParams(layoutParams);
                    // 此处先判断video的有无
                    if (StringUtils.isNotNull(data.getVideo()) && StringUtils.isNotEmpty(data.getVideo().getLink())) {
                        // A video link shows the play overlay and the video's cover. Otherwise the
                        // overlay is hidden and the case photo's thumbnail loads in its place.
                        holder1.img_srcee.setVisibility(View.VISIBLE);
                        PhotosBean photo = data.getVideo().getPhoto();
                        if (StringUtils.isNotNull(photo)) {
                            ImageManager.getInstance().loadImageWithListener(activity, StringUtils.nullToEmpty(photo.getThumbnail()), holder1.img, R.drawable.holder_mj_normal);
                        }
                    } else {
                        holder1.img_srcee.setVisibility(View.GONE);
                        if (StringUtils.isNotNull(data.getPhoto())) {
                            ImageManager.getInstance().loadImageWithListener(activity, StringUtils.nullToEmpty(data.getPhoto().getThumbnail()), holder1.img, R.drawable.holder_mj_normal);
                        }
                    }
                    // 处理标签
                    if (StringUtils.isNotEmptyList(data.getTags())) {
                        holder1.tvTag.setVisibility(View.VISIBLE);
                        List<DirectProductListEntity.Tags> tags = data.getTags();
                        StringBuilder tag = new StringBuilder();
                        // 当数据大于3时截取
                        if (tags.size() > 3) {
                            tags = tags.subList(0, 2);
                        }
                        // Each tag is prefixed with " #", so tags "a" and "b" show as " #a #b".
                        for (DirectProductListEntity.Tags t : tags) {
                            tag.append(" #" + t.getTag_name());
                        }
                        holder1.tvTag.setText(tag);
                    } else {
                        holder1.tvTag.setVisibility(View.GONE);
                    }
                    // The same first-match highlight as the hotel name; an empty title clears the
                    // text left by a recycled row.
                    if (StringUtils.isNotEmpty(data.getTitle())) {
                        String title = data.getTitle();
                        int len = searchText.length();
                        int index = title.indexOf(searchText);
                        SpannableStringBuilder spanName = new SpannableStringBuilder(title);
                        if (index != -1) {
                            spanName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff3344)), index, index + len,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder1.title.setText(spanName);
                    } else {
                        holder1.title.setText("");
                    }
                }
            } else if (getData().get(position) instanceof NotifyLexiRecommendEntity.DetailsBean.ArticleBean) {
                ArticleHolder holder1 = (ArticleHolder) holder;
                // Article rows are cast without a null check on the item beyond the one at the top
                // of bindItem.
                NotifyLexiRecommendEntity.DetailsBean.ArticleBean item = (NotifyLexiRecommendEntity.DetailsBean.ArticleBean) getData().get(position);
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    String title = item.getTitle();
                    int len = searchText.length();
                    int index = title.indexOf(searchText);
                    SpannableStringBuilder spanName = new SpannableStringBuilder(title);
                    if (index != -1) {
                        spanName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff3344)), index, index + len,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder1.tvTitle.setText(spanName);
                } else {
                    holder1.tvTitle.setText("");
                }
                // The view count is shown after a fixed prefix. An empty count clears the field.
                if (StringUtils.isNotEmpty(item.getView_num())) {
                    holder1.tvViewNum.setText("浏览" + item.getView_num());
                } else {
                    holder1.tvViewNum.setText("");
                }
                // Without a thumb the image is cleared, so a recycled holder does not keep the
                // previous article's picture.
                if (StringUtils.isNotEmpty(item.getThumb())) {
                    ImageManager.getInstance().loadImageWithListener(activity, item.getThumb(), holder1.img, R.drawable.holder_mj_normal);
                } else {
                    holder1.img.setImageDrawable(null);
                }

            } else if (getData().get(position) instanceof LiveShowDetailsBean) {
                // The question layout shows the latest reply, the first photo, the title with an
                // icon, the reply count and up to three tags.
                if (((LiveShowDetailsBean) getData().get(position)).getIs_question().equals("1")) {
                    final AskHolder holder1 = (AskHolder) holder;
                    LiveShowDetailsBean data = (LiveShowDetailsBean) getData().get(position);
                    holder1.tvAskContent.setVisibility(View.VISIBLE);
                    // When there is a reply with content, it shows and the answer prompt hides.
                    // When there is no reply at all, a placeholder invites the first answer and
                    // the prompt shows.
                    if (StringUtils.isNotNull(data.getNew_reply())) {
                        if (StringUtils.isNotEmpty(data.getNew_reply().getContent())) {
                            holder1.tvAskContent.setText(data.getNew_reply().getContent());
                            holder1.toAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.tvAskContent.setText("还没有人回答这个问题哦，快去抢沙发吧！");
                        holder1.toAnswer.setVisibility(View.VISIBLE);
                    }
                    // Only the first photo's thumbnail is shown. Without photos the picture is
                    // hidden.
                    if (StringUtils.isNotEmptyList(data.getPhotos()) && data.getPhotos().size() > 0) {
                        if (StringUtils.isNotEmpty(data.getPhotos().get(0).getThumbnail())) {
                            ImageManager.getInstance().loadImageWithListener(activity, data.getPhotos().get(0).getThumbnail(), holder1.askPic, R.drawable.holder_mj_normal);
                            holder1.askPic.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder1.askPic.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(data.getTitle())) {
                        // Two characters and a space come before the title. The first two
                        // characters are covered by a centred 20dp icon span. The highlight is
                        // searched in the prefixed string, so its offsets line up. Example: title
                        // "cake" and search "cake" give index 3 and a colour span from 3 to 7.
                        String title = "图片 " + data.getTitle();
                        // 创建 SpannableString 对象
                        SpannableString spannableString = new SpannableString(title);
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ask);
                        drawable.setBounds(0, 0, UserManager.dp2px(activity, 20), UserManager.dp2px(activity, 20));
                        LiveShowQuestionDetailActivity.CenteredImageSpan span = new LiveShowQuestionDetailActivity.CenteredImageSpan(drawable);
                        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String title1 = "图片 " + data.getTitle();
                        int len = searchText.length();
                        int index = title1.indexOf(searchText);
                        if (index != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff3344)), index, index + len,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder1.tvAskTitle.setText(spannableString);
                    }
                    // An empty reply count or "0" hides the reply block. Otherwise the block shows
                    // the count between a fixed prefix and suffix.
                    if (StringUtils.isEmpty(data.getReply_count()) || "0".equals(data.getReply_count())) {
                        holder1.secondContentLayout.setVisibility(View.GONE);
                    } else {
                        holder1.secondContentLayout.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(data.getReply_count())) {
                            holder1.answerNum.setText("等" + data.getReply_count() + "个回答");
                            holder1.answerNum.setVisibility(View.VISIBLE);
                        } else {
                            holder1.answerNum.setVisibility(View.VISIBLE);
                        }
                        // When the reply has a user, the name falls back to a default label and
                        // the face to user_icon. A reply without a user hides the whole reply
                        // block.
                        if (StringUtils.isNotNull(data.getNew_reply())) {
                            if (StringUtils.isNotNull(data.getNew_reply().getUser())) {
                                if (StringUtils.isNotEmpty(data.getNew_reply().getUser().getNickname())) {
                                    holder1.answerName.setText(data.getNew_reply().getUser().getNickname());
                                } else {
                                    holder1.answerName.setText("该用户未设置昵称");
                                }
                                if (StringUtils.isNotEmpty(data.getNew_reply().getUser().getFace())) {
                                    ImageManager.getInstance().loadCircleImageWithPlaceholder(activity, data.getNew_reply().getUser().getFace(), holder1.answerIcon, R.drawable.user_icon);
                                } else {
                                    holder1.answerIcon.setImageResource(R.drawable.user_icon);
                                }
                            } else {
                                holder1.secondContentLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    //处理标签
                    if (StringUtils.isNotEmptyList(data.getTaggeds())) {
                        // Tags fill the slots from the right: the first tag always goes in
                        // askTagThree, the second in askTagTwo and the third in askTagOne. More
                        // than three tags hide the whole tag row.
                        switch (data.getTaggeds().size()) {
                            case 1:
                                holder1.askTagLayout.setVisibility(View.VISIBLE);
                                holder1.askTagOne.setVisibility(View.GONE);
                                holder1.askTagTwo.setVisibility(View.GONE);
                                holder1.askTagThree.setVisibility(View.VISIBLE);
                                holder1.askTagThree.setText(data.getTaggeds().get(0).getName());
                                break;
                            case 2:
                                holder1.askTagLayout.setVisibility(View.VISIBLE);
                                holder1.askTagOne.setVisibility(View.GONE);
                                holder1.askTagTwo.setVisibility(View.VISIBLE);
                                holder1.askTagThree.setVisibility(View.VISIBLE);
                                holder1.askTagTwo.setText(data.getTaggeds().get(1).getName());
                                holder1.askTagThree.setText(data.getTaggeds().get(0).getName());
                                break;
                            case 3:
                                holder1.askTagLayout.setVisibility(View.VISIBLE);
                                holder1.askTagOne.setVisibility(View.VISIBLE);
                                holder1.askTagTwo.setVisibility(View.VISIBLE);
                                holder1.askTagThree.setVisibility(View.VISIBLE);
                                holder1.askTagOne.setText(data.getTaggeds().get(2).getName());
                                holder1.askTagTwo.setText(data.getTaggeds().get(1).getName());
                                holder1.askTagThree.setText(data.getTaggeds().get(0).getName());
                                break;
                            default:
                                holder1.askTagLayout.setVisibility(View.GONE);
                                holder1.askTagOne.setVisibility(View.GONE);
                                holder1.askTagTwo.setVisibility(View.GONE);
                                holder1.askTagThree.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        holder1.askTagLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Plain post rows use the holder from onCreateItemViewHolder for
                    // VIEW_TYPE_SHUO.
                    ShuoViewHolder shuoViewHolder = (ShuoViewHolder) holder;
                    // After this cast, the favorite, follow and delete handlers work on the
                    // adapter's own list, so positions in their replies match adapter positions.
                    items = (List<LiveShowDetailsBean>) getData();
                    final LiveShowDetailsBean detailItemsBean = items.get(position);
                    if (shuoViewHolder != null) {
                        bindShuo(shuoViewHolder, detailItemsBean, position);
                    }
                }
            }
        }
    }

    /**
     * timeTag is always hidden in search results. User info binds first, then either the video
     * cover or the photos, then the time and labels, and finally the click listeners, which
     * capture this row's bean and position.
     */
    private void bindShuo(ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean, int position) {
        holder.timeTag.setVisibility(View.GONE);
        if (StringUtils.isNotNull(detailItemsBean)) {
            bindUserInfo(holder, detailItemsBean, position);
            if (StringUtils.isNotNull(detailItemsBean.getVideo())) {
                bindVideo(holder, detailItemsBean);
            } else {
                bindPhotos(holder, detailItemsBean);
            }
            bindLabels(holder, detailItemsBean);
            holder.imgSelect.setOnClickListener(v -> onMoreClick(detailItemsBean, position));
            holder.itemView.setOnClickListener(v -> onDetailClick(detailItemsBean));
        }
    }

    /**
     * The second line under the name comes from the first rule that matches. Users from somewhere
     * other than "member" show shop_type. Users with role_id "0" show wedding text. Everyone else
     * shows the role name.
     */
    private void bindUserInfo(ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean, int position) {
        if (detailItemsBean.getUser() != null) {
            UserBaseBean userBaseBean = detailItemsBean.getUser();
            if (StringUtils.isNotEmpty(detailItemsBean.getUser().getFace())) {
                ImageManager.getInstance().loadCircleImageWithPlaceholder(activity, userBaseBean.getFace(), holder.ivIcon, R.drawable.user_icon);
            } else {
                holder.ivIcon.setImageResource(R.drawable.user_icon);
            }
            // Shop users get their shop type highlighted like a title.
            if (StringUtils.isNotEmpty(detailItemsBean.getUser().getFrom()) && !memberValue.equals(detailItemsBean.getUser().getFrom())) {
                setHighlightedText(userBaseBean.getShop_type(), holder.tvUserTypeName);
            } else if (StringUtils.isNotEmpty(detailItemsBean.getUser().getRole_id()) && "0".equals(userBaseBean.getRole_id())) {
                // Wedding-date text is built only for role "0" users. With no date set, a fixed
                // not-set label is used.
                String date;
                if (StringUtils.isNotEmpty(detailItemsBean.getUser().getWedding_date())) {
                    Date sourDate = null;
                    try {
                        sourDate = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A wedding date later than now shows as yyyy-MM-dd. A past date, or one
                        // that does not match yyyy-MM-dd HH:mm:ss, shows the finished text.
                        Date d = format.parse(userBaseBean.getWedding_date());
                        if (d.compareTo(sourDate) > 0) {
                            date = "婚期:" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", userBaseBean.getWedding_date(), "yyyy-MM-dd");
                        } else {
                            date = "婚礼已完成";
                        }

                    } catch (ParseException e) {
                        date = "婚礼已完成";
                        e.printStackTrace();
                    }
                    // Classify "1" replaces the date with the creator label. Classify "2" appends
                    // its label after " | ". Any other value shows the date alone.
                    if ("1".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("优质内容创作者");
                    } else if ("2".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText(date + " | " + "备婚达人");
                    } else {
                        holder.tvUserTypeName.setText(date);
                    }

                } else {
                    if ("1".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("优质内容创作者");
                    } else if ("2".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("未设置婚期" + " | " + "备婚达人");
                    } else {
                        holder.tvUserTypeName.setText("未设置婚期");
                    }
                }
            } else {
                // All remaining users get the name UserManager gives for their role_id.
                holder.tvUserTypeName.setText(UserManager.getRoleName(detailItemsBean.getUser().getRole_id()));
            }
            setHighlightedText(detailItemsBean.getUser().getNickname(), holder.tvTitle);
            // The class text, VIP icon and ID tag are all set by UserManager from the vip, grade,
            // from, role_id and classify values.
            UserManager.setUserTag(holder.tvClass, holder.vip, holder.ivIDTag, userBaseBean.getVip(), detailItemsBean.getUser().getGrade(),
                    userBaseBean.getFrom(), userBaseBean.getRole_id(), userBaseBean.getClassify());
        }
        // A post without content hides both the content and the separate title line.
        if (StringUtils.isNotEmpty(detailItemsBean.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            StringBuilder titleBuilder = new StringBuilder();
            StringBuilder builder = new StringBuilder();
            // is_jing "1" shows the ivTag icon and puts a plain space and an ideographic space in
            // front of the title, to pad its start while the icon is visible.
            if (StringUtils.isNotEmpty(detailItemsBean.getIs_jing())) {
                if ("1".equals(detailItemsBean.getIs_jing())) {
                    holder.ivTag.setVisibility(View.VISIBLE);
                    titleBuilder.append(" ");
                    titleBuilder.append("　");
                } else {
                    holder.ivTag.setVisibility(View.GONE);
                }
            }
            List<String> tags = new ArrayList<>();
            List<String> topicIds = new ArrayList<>();
            // Each topic becomes "#name#" in tags. The one-topic branch gives the same single
            // entry the loop would. Topic ids are collected separately, and empty ids are skipped,
            // so the two lists can differ in length.
            if (StringUtils.isNotEmptyList(detailItemsBean.getTopics())) {
                if (detailItemsBean.getTopics().size() == 1) {
                    builder.append("#");
                    builder.append(detailItemsBean.getTopics().get(0).getName());
                    builder.append("#");
                    tags.add(builder.toString());
                } else {
                    for (int i = 0; i < detailItemsBean.getTopics().size(); i++) {
                        builder.append("#");
                        builder.append(detailItemsBean.getTopics().get(i).getName());
                        builder.append("#");
                        tags.add(builder.toString());
                        builder.setLength(0);
                    }
                }
                for (int i = 0; i < detailItemsBean.getTopics().size(); i++) {
                    if (StringUtils.isNotEmpty(detailItemsBean.getTopics().get(i).getTopic_id()))
                        topicIds.add(detailItemsBean.getTopics().get(i).getTopic_id());
                }
                // When a title exists, the is_jing flag passed to the content is "0", and the
                // title line carries the padding. Without a title, the post's own is_jing goes to
                // the content.
                if (StringUtils.isNotEmpty(detailItemsBean.getTitle())) {
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    holder.tvLiveTitle.setText(titleBuilder.toString() + detailItemsBean.getTitle());
                    holder.tvContent.setText(detailItemsBean.getContent(), tags, topicIds, zeroValue, searchText);
                    setHighlightedText(detailItemsBean.getTitle(), holder.tvLiveTitle);
                } else {
                    holder.tvLiveTitle.setVisibility(View.GONE);
                    holder.tvContent.setText(detailItemsBean.getContent(), tags, topicIds, detailItemsBean.getIs_jing(), searchText);
                }
            } else {
                if (StringUtils.isNotEmpty(detailItemsBean.getTitle())) {
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    setHighlightedText(titleBuilder.toString() + detailItemsBean.getTitle(), holder.tvLiveTitle);
                    holder.tvContent.setText(detailItemsBean.getContent(), "", searchText);
                } else {
                    holder.tvContent.setText(detailItemsBean.getContent(), titleBuilder.toString(), searchText);
                    holder.tvLiveTitle.setVisibility(View.GONE);
                }
            }
            // A recycled holder always starts collapsed, whatever state the previous row left it
            // in.
            holder.tvContent.setExpand(false);
            // A tap on the content text opens the same detail screen as a tap on the row.
            holder.tvContent.setmOnItemClickListener((view -> openDetail(detailItemsBean)));
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvLiveTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The time shows as DateUtils formats it from create_time.
     */
    private void bindLabels(ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean) {
        String current = DateUtils.getDisplayTime(detailItemsBean.getCreate_time());
        holder.tvTime.setText(current);
        if (StringUtils.isNotEmptyList(detailItemsBean.getLabels())) {
            // Labels fill from the right as in the question rows: the first label always goes in
            // tagThree. Four or more labels hide the tag row.
            switch (detailItemsBean.getLabels().size()) {
                case 3:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.VISIBLE);
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagOne.setText(detailItemsBean.getLabels().get(2).getName());
                    holder.tagTwo.setText(detailItemsBean.getLabels().get(1).getName());
                    holder.tagThree.setText(detailItemsBean.getLabels().get(0).getName());
                    break;
                case 2:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagTwo.setText(detailItemsBean.getLabels().get(1).getName());
                    holder.tagThree.setText(detailItemsBean.getLabels().get(0).getName());
                    break;
                case 1:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.GONE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagThree.setText(detailItemsBean.getLabels().get(0).getName());
                    break;
                default:
                    holder.tagLayout.setVisibility(View.GONE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.GONE);
                    holder.tagThree.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects getVideo().getPhoto() to be non-null, since its width, height and thumbnail are read
     * without checks.
     */
    private void bindVideo(ShuoViewHolder holder, final LiveShowDetailsBean b) {
        // 有视频时隐藏图片网格，只显示视频封面
        holder.flCenterPic.setVisibility(View.VISIBLE);
        holder.mgvComment.setVisibility(View.GONE);
        holder.newCommentPic.setVisibility(View.GONE);
        holder.isLongPic.setVisibility(View.GONE);
        holder.ivCommentPic.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.VISIBLE);
        // These defaults apply when a size is empty, "0" or not a number.
        int pic_width = 180;
        int pic_height = 174;
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getWidth()) && !"0".equals(b.getVideo().getPhoto().getWidth())) {
            try {
                pic_width = Integer.valueOf(b.getVideo().getPhoto().getWidth());
            } catch (NumberFormatException e) {
                pic_width = 180;
                e.printStackTrace();
            }
        }
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getHeight()) && !"0".equals(b.getVideo().getPhoto().getHeight())) {
            try {
                pic_height = Integer.valueOf(b.getVideo().getPhoto().getHeight());
            } catch (NumberFormatException e) {
                pic_height = 174;
                e.printStackTrace();
            }
        }
        ViewGroup.LayoutParams lp = holder.ivCommentPic.getLayoutParams();
        // The longer side becomes 230dp, and the other side is scaled to match. Example at density
        // 2, a 1080x1920 video: height 460px and width 460*1080/1920 = 258px. A 1920x1080 video
        // gives width 460px and height 258px.
        if (pic_height >= pic_width) {
            int thumbnailHeight = ScreenUtils.dipToPx(activity, 230f);
            int thumbnailWidth = thumbnailHeight * pic_width / pic_height;
            lp.height = thumbnailHeight;
            lp.width = thumbnailWidth;
            holder.ivCommentPic.setLayoutParams(lp);
        } else {
            int thumbnailHeight = ScreenUtils.dipToPx(activity, 230f);
            lp.height = thumbnailHeight * pic_height / pic_width;
            lp.width = thumbnailHeight;
            holder.ivCommentPic.setLayoutParams(lp);
        }
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadImageThumbnailWithPlaceholder(activity, b.getVideo().getPhoto().getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
        }
        holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(b.getVideo().getLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(b.getVideo().getLink()), "video/*");
                    try {
                        activity.startActivity(intent);
                    } catch (
                            ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.error_no_video_activity,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VerifyCodeTimer.showToast("视频网址出错，无法播放", 1);
                }
            }
        });
    }

    /**
     * One photo is shown large and sized to its aspect ratio. Two or more go in a square grid. No
     * photos hide the picture frame.
     */
    private void bindPhotos(final ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean) {
        holder.videoIcon.setVisibility(View.GONE);
        final List<PhotosBean> photos = detailItemsBean.getPhotos();
        if (StringUtils.isNotEmptyList(photos) && photos.size() > 0) {
            holder.flCenterPic.setVisibility(View.VISIBLE);
            if (photos.size() == 1) {
                holder.mgvComment.setVisibility(View.GONE);
                holder.ivCommentPic.setVisibility(View.VISIBLE);
                holder.newCommentPic.setVisibility(View.GONE);
                int pic_width = 0;
                int pic_height = 0;
                // Both sizes are parsed in one try block, so a width that fails to parse leaves
                // the height at 0 as well. Any 0 then becomes 500, so bad sizes display as a
                // square.
                try {
                    pic_width = Integer.valueOf(photos.get(0).getWidth());
                    pic_height = Integer.valueOf(photos.get(0).getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (pic_width == 0) {
                    pic_width = 500;
                }
                if (pic_height == 0) {
                    pic_height = 500;
                }
                ViewGroup.LayoutParams lp = holder.ivCommentPic.getLayoutParams();
                if (pic_height >= pic_width) {
                    if (pic_height / pic_width >= 3) {
                        // 长图：点击查看大图
                        int thumbnailHeight = ScreenUtils.dipToPx(activity, 230f);
                        // Long image: the ratio uses integer division, so 300x900 counts (900/300
                        // = 3) while 300x899 does not. It shows in newCommentPic at 230dp tall and
                        // a third as wide, with the long-image badge and a zoom tap.
                        int thumbnailWidth = thumbnailHeight / 3;
                        lp.height = thumbnailHeight;
                        lp.width = thumbnailWidth;
                        holder.ivCommentPic.setLayoutParams(lp);
                        holder.newCommentPic.setLayoutParams(lp);
                        holder.newCommentPic.setVisibility(View.VISIBLE);
                        holder.ivCommentPic.setVisibility(View.GONE);
                        holder.isLongPic.setVisibility(View.VISIBLE);
                        ImageManager.getInstance().loadImage(activity, photos.get(0).getThumbnail(), holder.newCommentPic);
                        holder.newCommentPic.setOnClickListener(v -> openImageZoom(photos));
                    } else {
                        int thumbnailHeight = ScreenUtils.dipToPx(activity, 230f);
                        int thumbnailWidth = thumbnailHeight * pic_width / pic_height;
                        lp.height = thumbnailHeight;
                        lp.width = thumbnailWidth;
                        holder.ivCommentPic.setLayoutParams(lp);
                        ImageManager.getInstance().loadImageThumbnailWithPlaceholder(activity, photos.get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                        holder.newCommentPic.setVisibility(View.GONE);
                        holder.ivCommentPic.setVisibility(View.VISIBLE);
                        holder.isLongPic.setVisibility(View.GONE);
                    }
                } else {
                    // Landscape: width is 230dp and height is scaled. Despite its name,
                    // thumbnailWidth holds the height, and lp2 is the same LayoutParams object as
                    // lp.
                    int thumbnailHeight = ScreenUtils.dipToPx(activity, 230f);
                    int thumbnailWidth = thumbnailHeight * pic_height / pic_width;
                    ViewGroup.LayoutParams lp2 = holder.ivCommentPic.getLayoutParams();
                    lp2.height = thumbnailWidth;
                    lp2.width = thumbnailHeight;
                    holder.ivCommentPic.setLayoutParams(lp2);
                    ImageManager.getInstance().loadImageThumbnailWithPlaceholder(activity, photos.get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                    holder.isLongPic.setVisibility(View.GONE);
                }
                // Tapping opens the first photo's full path in the zoom screen.
                holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", photos.get(0).getPath());
                        activity.startActivity(intent);

                    }
                });
            } else if (photos.size() > 1) {
                holder.mgvComment.setVisibility(View.VISIBLE);
                holder.ivCommentPic.setVisibility(View.GONE);
                holder.newCommentPic.setVisibility(View.GONE);
                // Each cell is a third of the screen less 38dp. Four photos use 2 columns; any
                // other count uses 3. The grid is square. Example: a 720px screen at density 2
                // gives (720-76)/3 = 214px cells, so four photos give a 214*2+8 = 436px grid and
                // others give 214*3+8 = 650px.
                int pic_width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(activity, 38)) / 3;
                int pic_height;
                if (photos.size() == 4) {
                    holder.mgvComment.setNumColumns(2);
                    pic_height = pic_width * 2 + ScreenUtils.dipToPx(activity, 4f);
                } else {
                    pic_height = pic_width * 3 + ScreenUtils.dipToPx(activity, 4f);
                    holder.mgvComment.setNumColumns(3);
                }
                ViewGroup.LayoutParams lp = holder.mgvComment.getLayoutParams();
                lp.height = pic_height;
                // Width is set to the height, which keeps the grid square; with two columns it is
                // narrower than the screen.
                lp.width = pic_height;
                holder.mgvComment.setLayoutParams(lp);
                holder.mgvComment.setHorizontalSpacing(ScreenUtils.dipToPx(activity, 4f));
                holder.mgvComment.setVerticalSpacing(ScreenUtils.dipToPx(activity, 4f));
                // A new PhotoGridAdapter is built on every bind, using the adapter_liveshow_pic
                // cell layout.
                holder.mgvComment.setAdapter(new PhotoGridAdapter(activity, R.layout.adapter_liveshow_pic, photos));
            }
        } else {
            holder.flCenterPic.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty message other than "false" is shown as a long toast, and no tracking request is
     * sent. Otherwise the default success toast shows, and the share is tracked when shareDetailId
     * is set.
     */
    private void handleShareResult(final String string) {
        try {
            JSONObject object = new JSONObject(string);
            String message = object.optString("message");
            if (StringUtils.isNotEmpty(message) && !"false".equals(message)) {
                VerifyCodeTimer.showToastLong(message, 1);
            } else {
                VerifyCodeTimer.showToast("分享成功", 1);
                if (!"".equals(shareDetailId)) {
                    requestShare(shareDetailId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours only the first match of searchText. Example: text "Spring Expo" and search "Expo"
     * give index 7 and a span from 7 to 11. Expects both strings to be non-null.
     */
    private void setHighlightedText(String hotelName, TextView tvTitle) {
        int len = searchText.length();
        int index = hotelName.indexOf(searchText);
        SpannableStringBuilder spanName = new SpannableStringBuilder(hotelName);
        if (index != -1) {
            spanName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff3344)), index, index + len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spanName);
    }

    /**
     * Sends only the first photo's path as the imgUrl extra. A null activity starts nothing.
     */
    private void openImageZoom(List photos) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ImageZoomActivity.class);
        intent.putExtra("imgUrl", ((PhotosBean) photos.get(0)).getPath());
        activity.startActivity(intent);
    }

    public class HotelFilterListVHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.img_auth)
        public ImageView imgAuth;
        @BindView(R.id.img_auth_failed)
        public ImageView imgAuthFailed;
        @BindView(R.id.img_hotel_auth_failed)
        public ImageView imgHotelAuthFailed;
        @BindView(R.id.img_hotel_hot)
        public ImageView imgHotelHot;
        @BindView(R.id.img_hotel_icon)
        public ImageView imgHotelIcon;
        @BindView(R.id.img_hotle_recommend)
        public ImageView imgHotleRecommend;
        @BindView(R.id.tv_area)
        public TextView tvArea;
        @BindView(R.id.tv_hotel_name)
        public TextView tvHotelName;
        @BindView(R.id.tv_hotel_price)
        public TextView tvHotelPrice;
        @BindView(R.id.tv_hotel_tag1)
        public TextView tvHotelTag1;
        @BindView(R.id.tv_hotel_tag2)
        public TextView tvHotelTag2;
        @BindView(R.id.tv_hotel_tag3)
        public TextView tvHotelTag3;

        public HotelFilterListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Fields match ids in item_shop_filter_list, and ButterKnife.bind needs each one to be
     * present. Only some of them are written in bindItem.
     */
    public class ShopFilterListVHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.find_bus_image)
        public ImageView shopIconView;
        @BindView(R.id.mian_flag)
        public TextView MianFlagView;
        @BindView(R.id.shop_mian_layout)
        public LinearLayout shopMianLayout;
        @BindView(R.id.shop_mian_desc)
        public TextView shopMianDescView;
        @BindView(R.id.shop_youhui_layout)
        public LinearLayout shopYouHuiLayout;
        @BindView(R.id.shop_hui_desc)
        public TextView shopHuiDescView;
        @BindView(R.id.shop_hui_layout)
        public LinearLayout shopHuiLayout;
        @BindView(R.id.shop_gift_desc)
        public TextView shopGiftDescView;
        @BindView(R.id.shop_gift_layout)
        public LinearLayout shopGiftLayout;
        @BindView(R.id.youhui_flag)
        public TextView youhuiFlagView;
        @BindView(R.id.gift_flag)
        public TextView giftFlagView;

        @BindView(R.id.find_bus_title)
        public TextView shopNameView;
        @BindView(R.id.area_name)
        public TextView areaNameView;
        @BindView(R.id.tancan_num)
        public TextView taocanNumView;
        @BindView(R.id.case_num)
        public TextView caseNumView;
        @BindView(R.id.find_bus_price_pre)
        public TextView shopPricePreView;
        @BindView(R.id.find_bus_price)
        public TextView shopPriceView;
        @BindView(R.id.find_bus_price_suffix)
        public TextView shopPriceSuffixView;
        @BindView(R.id.img_grade)
        public ImageView imgGrade;
        @BindView(R.id.bottom_line)
        public View bottomLine;
        @BindView(R.id.youhui_flags)
        public LinearLayout youhuiLayout;

        public ShopFilterListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is the class's own itemView field, which hides the inherited field with the
            // same name. It is assigned after bind.
            this.itemView = itemView;
        }
    }

    /**
     * The holder for case rows: a cover image, a play overlay shown for video cases, the title and
     * tag text.
     */
    public class CaseViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.img_srcee)
        public ImageView img_srcee;
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.tv_tag)
        public TextView tvTag;

        public CaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }

    }

    /**
     * The holder for product rows: the picture that bindItem resizes, and the name, price and tag
     * text.
     */
    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.iv_ico)
        public ImageView ivIco;
        @BindView(R.id.txt_name)
        public TextView txtName;
        @BindView(R.id.txt_price)
        public TextView txtPrice;
        @BindView(R.id.txt_tag)
        public TextView txtTag;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }
    }

    /**
     * The holder for article rows: a thumbnail, the highlighted title and the view count.
     */
    public class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_view_num)
        public TextView tvViewNum;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder for question rows. The three tag views are filled right to left by bindItem.
     */
    public class AskHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ask_content)
        public TextView tvAskContent;
        @BindView(R.id.answer_icon)
        public ImageView answerIcon;
        @BindView(R.id.answer_name)
        public TextView answerName;
        @BindView(R.id.answer_num)
        public TextView answerNum;
        @BindView(R.id.ask_pic)
        public ImageView askPic;
        @BindView(R.id.tv_ask_title)
        public TextView tvAskTitle;
        @BindView(R.id.to_answer)
        public TextView toAnswer;
        @BindView(R.id.second_content_layout)
        public LinearLayout secondContentLayout;
        @BindView(R.id.tl_title)
        public LinearLayout tlTitle;
        @BindView(R.id.ask_tag_layout)
        public LinearLayout askTagLayout;
        @BindView(R.id.ask_tag_one)
        public TextView askTagOne;
        @BindView(R.id.ask_tag_three)
        public TextView askTagThree;
        @BindView(R.id.ask_tag_two)
        public TextView askTagTwo;

        public AskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Unlike the other holders, this one is static, so it keeps no reference to the adapter.
     * bindShuo and its helpers receive it as a parameter.
     */
    public static class ShuoViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_content)
        public ExpandTextView tvContent;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.iv_pic)
        public ImageView ivCommentPic;
        @BindView(R.id.isLongPic)
        public ImageView isLongPic;
        @BindView(R.id.new_iv_pic)
        public ImageView newCommentPic;
        @BindView(R.id.fl_pic)
        public FrameLayout flCenterPic;
        @BindView(R.id.mgv)
        public MyGridView mgvComment;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.iv_idTag)
        public ImageView ivIDTag;
        @BindView(R.id.iv_vip)
        public ImageView vip;
        @BindView(R.id.iv_tag)
        public ImageView ivTag;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_class)
        public TextView tvClass;
        @BindView(R.id.img_select)
        public ImageView imgSelect;
        @BindView(R.id.ll_title)
        public LinearLayout llTitle;
        @BindView(R.id.ll_main_title)
        public LinearLayout llMainTitle;
        @BindView(R.id.tv_live_title)
        public TextView tvLiveTitle;
        @BindView(R.id.timeTag)
        public View timeTag;
        @BindView(R.id.video_icon)
        public ImageView videoIcon;
        @BindView(R.id.tv_user_type_name)
        public TextView tvUserTypeName;
        @BindView(R.id.tag_layout)
        public LinearLayout tagLayout;
        @BindView(R.id.tag_one)
        public TextView tagOne;
        @BindView(R.id.tag_two)
        public TextView tagTwo;
        @BindView(R.id.tag_three)
        public TextView tagThree;


        public ShuoViewHolder(View itemview) {
            super(itemview);
            this.itemView = itemview;
            ButterKnife.bind(this, itemview);
        }


    }

    /**
     * The type code that getBaseViewType returns for each kind of row. onCreateItemViewHolder
     * turns each code into a layout, so every code must be distinct.
     */
    public interface ItemViewType {
        int VIEW_TYPE_HOTEL = 1000;//酒店
        int VIEW_TYPE_SHOP = 1001;//商家
        int VIEW_TYPE_CASE = 1002;//案例
        int VIEW_TYPE_WEDDING = 1003;//婚嫁
        int VIEW_TYPE_ARTICLE = 1004;//攻略
        int VIEW_TYPE_SHUO = 1005;//说
        int VIEW_TYPE_ASK = 1006;//问答
    }

    /**
     * The position is passed on as text. The dialog's favorite, follow and delete handlers parse
     * it back into an index.
     */
    private void onMoreClick(final LiveShowDetailsBean detailItemsBeans, final int position) {
        // A post counts as your own only when it has a user with a non-null zhibo_id equal to the
        // logged-in user's zhibo_id.
        boolean userFlag = detailItemsBeans.getUser() != null && detailItemsBeans.getUser().getZhibo_id() != null
                && detailItemsBeans.getUser().getZhibo_id().equals(AppCache.getUserBean().getZhibo_id());
        showMoreDialog(detailItemsBeans, position + "", userFlag);
    }

    /**
     * A row tap opens the post's detail screen, with the search-results label as its source.
     */
    private void onDetailClick(final LiveShowDetailsBean detailItemsBeans) {
        JumpRouter.openLiveShowNotifyDetail(activity, detailItemsBeans.getDetail_id(), "搜索结果");
    }

    /**
     * The content-text tap in bindUserInfo ends here and opens the same screen as a row tap.
     */
    private void openDetail(final LiveShowDetailsBean detailItemsBean) {
        JumpRouter.openLiveShowNotifyDetail(activity, detailItemsBean.getDetail_id(), "搜索结果");
    }
}
