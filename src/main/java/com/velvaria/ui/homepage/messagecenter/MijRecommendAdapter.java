/*
 * Renders a mixed feed of recommended items in a RecyclerView and picks one of nine row layouts
 * for each entry from the entry's numeric obj_type. getBaseViewType parses that type and caches
 * the adapter's data list. onCreateItemViewHolder inflates the matching layout and captures the
 * parent's Context. bindItem formats the entry's browse time into a shared field, then hands the
 * matching sub-object to one bind method per row kind. Those bind methods read the shared context
 * and browseTime, so they rely on a holder having been created and on bindItem having set the time
 * first; clicks go through JumpRouter or explicit intents and are reported with
 * SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity.CasesBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity.TopicsBean;
import com.velvaria.entity.MijHistoryMergeEntity.MessagesBean;
import com.velvaria.entity.NotifyLexiRecommendEntity.DetailsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopProductsEntity.ProductsBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.BusinessEntify;
import com.velvaria.entity.hotel.BusinessEntify.ShopInfoBean;
import com.velvaria.entity.hotel.HotelEntify;
import com.velvaria.entity.hotel.HotelHomeListEntity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.shop.comment.PhotoGridAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import app.core.util.DateUtils;
import com.velvaria.utils.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.sample.ImageZoomActivity;

/**
 * Each MessagesBean carries several optional sub-objects. bindItem chooses which one to bind by
 * the holder's class, not by reading obj_type again. When that sub-object is null, the inflated
 * row is left as laid out.
 */
public class MijRecommendAdapter extends BaseRecyclerAdapter<MessagesBean> {

    /**
     * Assigned from the parent view in onCreateItemViewHolder. Every bind and click method uses it
     * for image loading, resources and navigation, and it stays null until the first holder is
     * created.
     */
    private Context context;
    /**
     * Compared with the user's from field in bindUserAndContent. Any non-empty value other than
     * this one shows the shop type instead of the role-based text.
     */
    private final String memberFrom = "member";
    private final String noFlag = "0";
    private final String yesFlag = "1";
    /**
     * Divisor for the width of a long single picture in bindPictures. The frame is 230dp high and
     * a third of that wide.
     */
    private final int threeValue = 3;
    /**
     * Photo count that switches the picture grid in bindPictures from three columns to two.
     */
    private final int fourValue = 4;
    /**
     * Cached copy of getData(), replaced on every getBaseViewType call. bindItem reads this cache
     * instead of calling getData itself, so it sees whichever list was current when a view type
     * was last computed.
     */
    private List<MessagesBean> messages = new ArrayList<>();
    /**
     * Formatted browse time of the row being bound. bindItem sets it before dispatching, and every
     * bind method copies it into its push-time view, so it only holds the right value during a
     * single bindItem call.
     */
    private String browseTime = "";

    /**
     * Maps an adapter position to a view type by reading the entry one index earlier (position -
     * 1) and parsing its obj_type as an integer; for example, "123" selects the ShuoViewHolder
     * layout. A missing list, an index past the end or a null entry falls back to the base
     * adapter's view type, which onCreateItemViewHolder then resolves through its switch like any
     * other code.
     */
    @Override
    public int getBaseViewType(int position) {
        messages = getData();
        try {
            if (StringUtils.isNotEmptyList(messages) && position - 1 < messages.size() && messages.get(position - 1) != null) {
                String type = messages.get(position - 1).getObj_type();
                // Integer.parseInt throws NumberFormatException for a null obj_type as well as for
                // non-numeric text. Both cases are caught below and fall back to the base view
                // type.
                int obj_type=Integer.parseInt(type);
                return obj_type;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return super.getBaseViewType(position);
    }

    /**
     * Binds the entry at the same position, not position - 1 as in getBaseViewType, using the
     * cached messages list. The browse time is formatted first because every bind method reads
     * browseTime. The holder's class then picks the sub-object, and empty-row holders simply have
     * their main layout hidden.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        if (!StringUtils.isEmptyList(messages) && messages.size() > position && messages.get(position) != null) {
            MessagesBean shuoEntify = messages.get(position);
            if (StringUtils.isNotEmpty(shuoEntify.getBrowse_time())) {
                // parseTime followed by formatTime turns the raw browse_time string into display
                // text. An empty value resets the field so that a recycled row does not show the
                // previous entry's time.
                browseTime = DateUtils.formatTime(DateUtils.parseTime(shuoEntify.getBrowse_time()));
            } else {
                browseTime = "";
            }
            if (holder instanceof ShuoViewHolder) {
                if (shuoEntify.getShuo() != null) {
                    bindShuo((ShuoViewHolder) holder, shuoEntify.getShuo());
                }
            } else if (holder instanceof ActivityViewHolder) {
                if (shuoEntify.getActivity() != null) {
                    bindActivity((ActivityViewHolder) holder, shuoEntify.getActivity());
                }

            } else if (holder instanceof ArticleViewHolder) {
                if (shuoEntify.getArticle() != null) {
                    bindArticle((ArticleViewHolder) holder, shuoEntify.getArticle());
                }
            } else if (holder instanceof HotelVHolder) {
                if (shuoEntify.getHotel() != null) {
                    bindHotel((HotelVHolder) holder, shuoEntify.getHotel());
                }

            } else if (holder instanceof ShopHolder) {
                if (shuoEntify.getShop() != null) {
                    bindShop((ShopHolder) holder, shuoEntify.getShop());
                }
            } else if (holder instanceof QuestionViewHolder) {
                if (shuoEntify.getQuestion() != null) {
                    bindQuestion((QuestionViewHolder) holder, shuoEntify.getQuestion(), position);
                }
            } else if (holder instanceof TopicViewHolder) {
                if (shuoEntify.getTopic() != null) {
                    bindTopic((TopicViewHolder) holder, shuoEntify.getTopic(), position);
                }
            } else if (holder instanceof ProductViewHolder) {
                if (shuoEntify.getProduct() != null) {
                    bindProduct((ProductViewHolder) holder, shuoEntify.getProduct());
                }
            } else if (holder instanceof CaseViewHolder) {
                if (shuoEntify.getCases() != null) {
                    bindCase((CaseViewHolder) holder, shuoEntify.getCases());
                }
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).mainLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one layout per view-type code: 123 ShuoViewHolder, 124 ArticleViewHolder, 1
     * HotelVHolder, 2 ShopHolder, 0 ActivityViewHolder, 121 TopicViewHolder, 122
     * QuestionViewHolder, 3 ProductViewHolder and 4 CaseViewHolder. Any other code reuses the
     * article layout with EmptyViewHolder, which binds only main_layout so that bindItem can hide
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,int viewType) {
        View view;
        // Stored here because the bind methods have no other Context. Each holder creation
        // overwrites it with the parent's context.
        context = parent.getContext();
        switch (viewType) {
            case 123:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_zhibo, parent, false);
                return new ShuoViewHolder(view);
            case 124:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_article, parent, false);
                return new ArticleViewHolder(view);
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_hotel, parent, false);
                return new HotelVHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_shop, parent, false);
                return new ShopHolder(view);
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_activity, parent, false);
                return new ActivityViewHolder(view);
            case 121:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_topic, parent, false);
                return new TopicViewHolder(view);
            case 122:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_question, parent, false);
                return new QuestionViewHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_product, parent, false);
                return new ProductViewHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_case, parent, false);
                return new CaseViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_lexi_recommend_article, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    /**
     * Views for a post row: an author header with avatar, name, role text and badges, an optional
     * title, and expandable content with topic links. A centre frame holds a single picture, a
     * long-picture view, a video thumbnail or a picture grid. Up to three labels and a time line
     * follow.
     */
    public static class ShuoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_userTypeName)
        public TextView tvUserTypeName;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_IDTag)
        public ImageView ivIDTag;
        @BindView(R.id.tv_class)
        public TextView tvClass;
        @BindView(R.id.vip)
        public ImageView vip;
        @BindView(R.id.tv_content)
        public ExpandTextView tvContent;
        @BindView(R.id.isLongPic)
        public ImageView isLongPic;
        @BindView(R.id.iv_commentPic)
        public ImageView ivCommentPic;
        @BindView(R.id.video_icon)
        public ImageView videoIcon;
        @BindView(R.id.mgv_comment)
        public MyGridView mgvComment;
        @BindView(R.id.new_commentPic)
        public ImageView newCommentPic;
        @BindView(R.id.fl_center_pic)
        public FrameLayout flCenterPic;
        @BindView(R.id.ll_title)
        public LinearLayout llTitle;
        @BindView(R.id.ll_main_title)
        public LinearLayout llMainTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tag_layout)
        public LinearLayout tagLayout;
        @BindView(R.id.iv_tag)
        public ImageView ivTag;
        @BindView(R.id.tag_one)
        public TextView tagOne;
        @BindView(R.id.tag_two)
        public TextView tagTwo;
        @BindView(R.id.tag_three)
        public TextView tagThree;
        @BindView(R.id.tv_live_title)
        public TextView tvLiveTitle;
        public View rootView;

        public ShuoViewHolder(View itemview) {
            super(itemview);
            rootView = itemview;
            ButterKnife.bind(this, itemview);
        }

    }

    /**
     * Article row: thumbnail, title, view count and a category tag that bindArticle prefixes with
     * '#'.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.img_article)
        public ImageView imgArticle;
        @BindView(R.id.tv_article_title)
        public TextView tvArticleTitle;
        @BindView(R.id.article_views)
        public TextView articleViews;
        @BindView(R.id.article_tag)
        public TextView tag;
        public View rootView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Hotel row built on the shop-card view ids. caseNumView shows the hotel level, taocanNumView
     * shows the table capacity, and the three promotion slots are gift, hui and fan.
     */
    public static class HotelVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.find_bus_image)
        public ImageView shopIconView;
        @BindView(R.id.find_bus_title)
        public TextView shopNameView;
        @BindView(R.id.shop_level_name)
        public TextView shopLevelNameView;
        @BindView(R.id.find_bus_price_pre)
        public TextView shopPricePreView;
        @BindView(R.id.find_bus_price)
        public TextView shopPriceView;
        @BindView(R.id.find_bus_price_suffix)
        public TextView shopPriceSuffixView;
        @BindView(R.id.case_num)
        public TextView caseNumView;
        @BindView(R.id.area_name)
        public TextView areaNameView;
        @BindView(R.id.shop_level_top)
        public TextView shop_level_top;
        @BindView(R.id.shop_level_layout)
        public LinearLayout shopLevelLayout;
        @BindView(R.id.tancan_num)
        public TextView taocanNumView;
        @BindView(R.id.shop_youhui_layout)
        public LinearLayout shop_youhui_layout;
        @BindView(R.id.shop_gift_layout)
        public LinearLayout shopGiftLayout;
        @BindView(R.id.shop_gift_desc)
        public TextView shopGiftDescView;
        @BindView(R.id.shop_hui_layout)
        public LinearLayout shopHuiLayout;
        @BindView(R.id.shop_hui_desc)
        public TextView shopHuiDescView;
        @BindView(R.id.shop_fan_layout)
        public LinearLayout shopFanLayout;
        @BindView(R.id.shop_fan_desc)
        public TextView shopFanDescView;
        public View rootView;

        public HotelVHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Shop row with a grade badge, price block, set and case counts, and three promotion slots
     * (gift, youhui, mian). Each slot also has its own flag view inside youhuiLayout.
     */
    public static class ShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.find_bus_image)
        public ImageView shopIconView;
        @BindView(R.id.find_bus_title)
        public TextView shopNameView;
        @BindView(R.id.shop_level_image)
        public ImageView shopLevelImageView;
        @BindView(R.id.shop_level_name)
        public TextView shopLevelNameView;
        @BindView(R.id.find_bus_price_pre)
        public TextView shopPricePreView;
        @BindView(R.id.find_bus_price)
        public TextView shopPriceView;
        @BindView(R.id.find_bus_price_suffix)
        public TextView shopPriceSuffixView;
        @BindView(R.id.case_num)
        public TextView caseNumView;
        @BindView(R.id.area_name)
        public TextView areaNameView;
        @BindView(R.id.shop_level_layout)
        public LinearLayout shopLevelLayout;
        @BindView(R.id.tancan_num)
        public TextView taocanNumView;
        @BindView(R.id.youhui_flags)
        public LinearLayout youhuiLayout;
        @BindView(R.id.shop_youhui_layout)
        public LinearLayout shopYouHuiLayout;
        @BindView(R.id.gift_flag)
        public TextView giftFlagView;
        @BindView(R.id.shop_gift_layout)
        public LinearLayout shopGiftLayout;
        @BindView(R.id.shop_gift_desc)
        public TextView shopGiftDescView;
        @BindView(R.id.youhui_flag)
        public TextView youhuiFlagView;
        @BindView(R.id.shop_hui_layout)
        public LinearLayout shopHuiLayout;
        @BindView(R.id.shop_hui_desc)
        public TextView shopHuiDescView;
        @BindView(R.id.mian_flag)
        public TextView MianFlagView;
        @BindView(R.id.shop_mian_layout)
        public LinearLayout shopMianLayout;
        @BindView(R.id.shop_mian_desc)
        public TextView shopMianDescView;

        public View rootView;

        public ShopHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Activity row: image, title and a date range built by bindActivity.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.img_activity)
        public ImageView imgActivity;
        @BindView(R.id.tv_activity_title)
        public TextView tvActivityTitle;
        @BindView(R.id.tv_activity_time)
        public TextView tvActivityTime;
        public View rootView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Fallback holder for unrecognised view types. It binds only main_layout from the article
     * layout, and bindItem hides that layout.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_layout)
        public LinearLayout mainLayout;
        public View rootView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Topic row: icon, title, participant count, a status badge and a join button. The join button
     * carries the only click listener in this row.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.topic_icon)
        public ImageView topicIcon;
        @BindView(R.id.topic_title)
        public TextView topicTitle;
        @BindView(R.id.topic_member)
        public TextView topicMember;
        @BindView(R.id.to_join)
        public TextView toJoin;
        @BindView(R.id.status)
        public TextView status;

        public View rootView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Question row: an icon-prefixed title, the newest reply's author and text, reply count, a
     * marker image and a type tag. question_layout takes the click.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.question_title)
        public TextView questionTitle;
        @BindView(R.id.user_icon)
        public ImageView answerIcon;
        @BindView(R.id.user_name)
        public TextView answerName;
        @BindView(R.id.reply_content)
        public TextView replyContent;
        @BindView(R.id.tag_text)
        public TextView tag;
        @BindView(R.id.answer_num)
        public TextView answerNum;
        @BindView(R.id.question_jing)
        public ImageView questionJing;
        @BindView(R.id.question_layout)
        public RelativeLayout questionLayout;

        public View rootView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Product row: thumbnail, name, joined style tags, price and like count. The thumbnail takes
     * the click.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.product_icon)
        public ImageView productIcon;
        @BindView(R.id.product_name)
        public TextView productName;
        @BindView(R.id.product_style)
        public TextView productStyle;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.like_members)
        public TextView likeMembers;

        public View rootView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Case row with a thumbnail and a name. Only the thumbnail is clickable.
     */
    public static class CaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_type)
        public TextView tvMsgType;
        @BindView(R.id.push_time)
        public TextView pushTime;
        @BindView(R.id.case_icon)
        public ImageView caseIcon;
        @BindView(R.id.case_name)
        public TextView caseName;

        public View rootView;

        public CaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Fills a shop card from shop_info and the entity's promotion list, and returns without
     * touching the views when shop_info is null. The category name becomes the row label, followed
     * by the shared browse time, the shop name, price, grade badge, set and case counts, area and
     * promotions. Tapping the row opens the shop home page.
     */
    private void bindShop(ShopHolder shopHolder, final BusinessEntify businessEntify) {
        if (businessEntify.getShop_info() == null) {
            return;
        }
        ShopInfoBean b = businessEntify.getShop_info();
        ImageManager.getInstance().loadCenterCropImageCached(context, businessEntify.getShop_info().getPhoto(), shopHolder.shopIconView);
        if (b!=null){
            shopHolder.tvMsgType.setText(b.getCat_name());
        }else {
            shopHolder.tvMsgType.setText("商家");
        }
        shopHolder.pushTime.setText(browseTime);
        shopHolder.shopNameView.setText(b.getShop_name());
        // A zero price hides the prefix and suffix views and shows the fixed no-quote label at
        // 15sp. Any other price is shown as text at 18sp between the prefix and suffix.
        if (b.getPrice() != 0) {
            shopHolder.shopPricePreView.setVisibility(View.VISIBLE);
            shopHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
            shopHolder.shopPriceView.setTextSize(18);
            shopHolder.shopPriceView.setText(b.getPrice() + "");
        } else {
            shopHolder.shopPricePreView.setVisibility(View.GONE);
            shopHolder.shopPriceSuffixView.setVisibility(View.GONE);
            shopHolder.shopPriceView.setTextSize(15);
            shopHolder.shopPriceView.setText("暂无报价");
        }
        // Only grades "3" and "2" assign the badge image, name, text colour and background. Any
        // other non-empty grade only makes the layout and image visible.
        if (StringUtils.isNotEmpty(b.getGrade())) {
            shopHolder.shopLevelLayout.setVisibility(View.VISIBLE);
            shopHolder.shopLevelImageView.setVisibility(View.VISIBLE);
            if ("3".equals(b.getGrade())) {
                shopHolder.shopLevelImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jinpai));
                shopHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_spec_sale_radius_bg);
                shopHolder.shopLevelNameView.setText("金牌商家");
                shopHolder.shopLevelNameView.setTextColor(Color.parseColor("#ca7028"));
            } else if ("2".equals(b.getGrade())) {
                shopHolder.shopLevelImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.yinpai));
                shopHolder.shopLevelNameView.setText("银牌商家");
                shopHolder.shopLevelNameView.setTextColor(Color.parseColor("#2587c6"));
                shopHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_yinpai_radius_bg);
            }
        } else {
            shopHolder.shopLevelImageView.setVisibility(View.GONE);
            shopHolder.shopLevelLayout.setVisibility(View.GONE);
        }
        // Set and case counts are appended to fixed prefixes exactly as the getters return them.
        shopHolder.taocanNumView.setText("套餐:" + b.getSet_num());
        shopHolder.caseNumView.setText("案例:" + b.getCate_num());
        shopHolder.areaNameView.setText(b.getArea());
        // All flags and slots are hidden first so that a recycled row starts from a known state.
        // Each promotion then reveals the slot for its type "1", "2" or "3", and unknown types are
        // ignored. With two promotions of the same type, the later description wins; for example,
        // types [1, 1] show only the second gift text.
        if (businessEntify.getPromotions() != null && StringUtils.isNotEmptyList(businessEntify.getPromotions())) {
            shopHolder.youhuiLayout.setVisibility(View.VISIBLE);
            shopHolder.shopYouHuiLayout.setVisibility(View.VISIBLE);
            shopHolder.giftFlagView.setVisibility(View.GONE);
            shopHolder.youhuiFlagView.setVisibility(View.GONE);
            shopHolder.MianFlagView.setVisibility(View.GONE);
            shopHolder.shopGiftLayout.setVisibility(View.GONE);
            shopHolder.shopHuiLayout.setVisibility(View.GONE);
            shopHolder.shopMianLayout.setVisibility(View.GONE);
            for (BusinessEntify.PromotionsBean promotionBean : businessEntify.getPromotions()) {
                if ("1".equals(promotionBean.getType())) {
                    shopHolder.giftFlagView.setVisibility(View.VISIBLE);
                    shopHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                    shopHolder.shopGiftDescView.setText(promotionBean.getDesc());
                }
                if ("2".equals(promotionBean.getType())) {
                    shopHolder.youhuiFlagView.setVisibility(View.VISIBLE);
                    shopHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                    shopHolder.shopHuiDescView.setText(promotionBean.getDesc());
                }
                if ("3".equals(promotionBean.getType())) {
                    shopHolder.MianFlagView.setVisibility(View.VISIBLE);
                    shopHolder.shopMianLayout.setVisibility(View.VISIBLE);
                    shopHolder.shopMianDescView.setText(promotionBean.getDesc());
                }
            }
        } else {
            shopHolder.youhuiLayout.setVisibility(View.GONE);
            shopHolder.shopYouHuiLayout.setVisibility(View.GONE);
        }
        // Each bind replaces the row's listener, so the captured b always belongs to the most
        // recently bound shop. The jump uses its shop_id.
        shopHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                JumpRouter.openShopHome(context, b.getShop_id());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills a topic row. The title, participant count and status each hide when their field is
     * empty, and the icon loads only when a photo URL exists. An is_on of "1" shows the running
     * badge on the orange background, and any other non-empty value shows the ended badge on grey.
     */
    private void bindTopic(TopicViewHolder holder, final TopicsBean b, int position) {
        holder.tvMsgType.setText("有奖话题");
        holder.pushTime.setText(browseTime);
        if (StringUtils.isNotEmpty(b.getName())) {
            holder.topicTitle.setVisibility(View.VISIBLE);
            holder.topicTitle.setText(b.getName());
        } else {
            holder.topicTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(b.getPhoto())) {
            ImageManager.getInstance().loadFitCenterImageChecked(context, b.getPhoto(), holder.topicIcon);
        }
        if (StringUtils.isNotEmpty(b.getNum())) {
            holder.topicMember.setVisibility(View.VISIBLE);
            // num is a string and is concatenated as given, so "25" becomes "25人参与".
            holder.topicMember.setText(b.getNum() + "人参与");
        } else {
            holder.topicMember.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(b.getIs_on())) {
            holder.status.setVisibility(View.VISIBLE);
            if ("1".equals(b.getIs_on())) {
                holder.status.setText("进行中");
                holder.status.setBackgroundResource(R.drawable.shape_10_fb9a00);
            } else {
                holder.status.setBackgroundResource(R.drawable.shape_10_999999);
                holder.status.setText("已结束");
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }
        // Only the join button navigates; the row itself gets no listener here.
        holder.toJoin.setOnClickListener(view -> onTopicJoinClick(b, view));
    }

    @SensorsDataInstrumented
    private void onTopicJoinClick(final TopicsBean b, View v) {
        JumpRouter.openLiveShowHotTopic(context, b.getTopic_id(), "消息中心-蜜匠推荐-去参与");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The label and time are set before the null check, so even a null bean shows them. A post
     * with a video goes to bindVideo. Otherwise bindPictures chooses between one picture, a grid
     * or no centre frame. Time and labels are bound last, and tapping the row opens the post
     * detail by detail_id.
     */
    private void bindShuo(ShuoViewHolder holder, final LiveShowDetailsBean b) {
        holder.tvMsgType.setText("新人说");
        holder.pushTime.setText(browseTime);
        if (!StringUtils.isNotNull(b)) {
            return;
        }
        bindUserAndContent(holder, b);
        if (StringUtils.isNotNull(b.getVideo())) {
            bindVideo(holder, b);
        } else {
            bindPictures(holder, b);
        }
        bindTimeAndLabels(holder, b);
        holder.rootView.setOnClickListener(view -> onShuoClick(b, view));
    }

    /**
     * Opens the post detail for detail_id with the message-centre source label, then reports the
     * click.
     */
    @SensorsDataInstrumented
    private void onShuoClick(final LiveShowDetailsBean b, View v) {
        JumpRouter.openLiveShowNotifyDetail(context, b.getDetail_id(), "消息中心-蜜匠推荐");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads the activity photo only when it has a path, and sets the title and date range only
     * when they are present. Tapping the row opens the activity link in a simple web page together
     * with its title and share data.
     */
    private void bindActivity(ActivityViewHolder holder, final DetailsBean.ActivityBean b) {
        holder.tvMsgType.setText("活动推荐");
        holder.pushTime.setText(browseTime);
        if (StringUtils.isNotNull(b.getPhoto()) && StringUtils.isNotEmpty(b.getPhoto().getPath())) {
            ImageManager.getInstance().loadImageWithPlaceholder(context, b.getPhoto().getPath(), holder.imgActivity);
        }
        if (StringUtils.isNotEmpty(b.getTitle())) {
            holder.tvActivityTitle.setText(b.getTitle());
        }
        if (StringUtils.isNotEmpty(b.getStart_time()) && StringUtils.isNotEmpty(b.getEnd_time())) {
            // Keeps the first ten characters of each time, so a value in "yyyy-MM-dd HH:mm:ss"
            // form keeps only its "yyyy-MM-dd" part. Both values must be at least ten characters
            // long, or substring throws StringIndexOutOfBoundsException.
            String st = b.getStart_time().substring(0, 10);
            String et = b.getEnd_time().substring(0, 10);
            holder.tvActivityTime.setText("活动时间：" + st + "-" + et);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                JumpRouter.openWebPageSimple(context, b.getLink(), b.getTitle(), b.getShare());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Each optional part (thumbnail, title, view count, category tag) is shown when its field is
     * non-empty and hidden otherwise. This way a recycled row never shows another article's
     * content in that slot.
     */
    private void bindArticle(ArticleViewHolder holder, final DetailsBean.ArticleBean b) {
        holder.tvMsgType.setText("备婚指南");
        holder.pushTime.setText(browseTime);
        if (!StringUtils.isNotNull(b)) {
            return;
        }
        if (StringUtils.isNotEmpty(b.getThumb())) {
            holder.imgArticle.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadCenterCropImageCached(context, b.getThumb(), holder.imgArticle);
        } else {
            holder.imgArticle.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(b.getTitle())) {
            holder.tvArticleTitle.setVisibility(View.VISIBLE);
            holder.tvArticleTitle.setText(b.getTitle());
        } else {
            holder.tvArticleTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(b.getView_num())) {
            holder.articleViews.setVisibility(View.VISIBLE);
            // The view count is concatenated as given, so "1200" becomes "1200人浏览".
            holder.articleViews.setText(b.getView_num() + "人浏览");
        } else {
            holder.articleViews.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(b.getCatTitle())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("#" + b.getCatTitle());
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        // The click handler needs the link, title and share data together. Without all three, the
        // row's listener is cleared in this bind.
        if (StringUtils.isNotEmpty(b.getLink())
                && StringUtils.isNotEmpty(b.getTitle())
                && StringUtils.isNotNull(b.getShare())) {
            holder.rootView.setOnClickListener(view -> onArticleClick(b, view));
        } else {
            holder.rootView.setOnClickListener(null);
        }
    }

    /**
     * Reached only when bindArticle found a link, title and share object. It opens the link the
     * same way an activity row does, then reports the click.
     */
    @SensorsDataInstrumented
    private void onArticleClick(final DetailsBean.ArticleBean b, View v) {
        JumpRouter.openWebPageSimple(context, b.getLink(), b.getTitle(), b.getShare());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads the case thumbnail when the photo has one and sets the name when present. Only the
     * thumbnail is clickable, and an empty id turns the tap into a reported click with no
     * navigation.
     */
    private void bindCase(CaseViewHolder holder, final CasesBean b) {
        holder.tvMsgType.setText("案例");
        holder.pushTime.setText(browseTime);
        if (!StringUtils.isNotNull(b)) {
            return;
        }
        if (StringUtils.isNotNull(b.getPhoto()) && StringUtils.isNotEmpty(b.getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadImageWithPlaceholder(context, b.getPhoto().getThumbnail(), holder.caseIcon);
        }
        if (StringUtils.isNotEmpty(b.getName())) {
            holder.caseName.setText(b.getName());
        }
        holder.caseIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(b.getId())) {
                    JumpRouter.openDirectCaseDetails(context, b.getId(), "消息中心-蜜匠推荐");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Shows thumbnail, name, price with a yuan-sign prefix, joined tag names and like count, each
     * only when its field is present. Tapping the thumbnail opens the product detail when an id
     * exists.
     */
    private void bindProduct(ProductViewHolder holder, final ProductsBean b) {
        holder.tvMsgType.setText("产品");
        holder.pushTime.setText(browseTime);
        if (!StringUtils.isNotNull(b)) {
            return;
        }
        if (StringUtils.isNotNull(b.getPhoto()) && StringUtils.isNotEmpty(b.getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadImageWithPlaceholder(context, b.getPhoto().getThumbnail(), holder.productIcon);
        }
        if (StringUtils.isNotEmpty(b.getName())) {
            holder.productName.setText(b.getName());
        }
        if (StringUtils.isNotEmpty(b.getSale_price())) {
            holder.price.setText("￥" + b.getSale_price());
        }
        // Builds "A / B / C" from the tag names and skips null names without adding a separator,
        // so [A, null, B] gives "A / B". The text is reassigned on every pass and holds the full
        // join after the loop; if every name is null, it ends up empty.
        if (StringUtils.isNotEmptyList(b.getTags())) {
            String styles = "";
            for (int i = 0; i < b.getTags().size(); i++) {
                if (b.getTags().get(i).getTag_name() != null) {
                    if (styles.isEmpty()) {
                        styles = styles + (b.getTags().get(i).getTag_name());
                    } else {
                        styles = styles + " / " + (b.getTags().get(i).getTag_name());
                    }
                }
                holder.productStyle.setText(styles);
            }
        }
        if (StringUtils.isNotEmpty(b.getLike_num())) {
            // like_num is concatenated as given, so "12" becomes "12人 喜欢".
            holder.likeMembers.setText(b.getLike_num() + "人 喜欢");
        }
        holder.productIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(b.getId())) {
                    JumpRouter.openDirectProductDetail(context, b.getId(), "消息中心-蜜匠推荐");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Fills a question row. A non-empty title gets a leading question icon, and the newest reply
     * supplies the author avatar, nickname and answer text. The reply count, a marker shown only
     * for is_jing "1", and the type tag follow, and each hides when its field is empty.
     */
    private void bindQuestion(QuestionViewHolder holder, final LiveShowDetailsBean b, int position) {
        holder.tvMsgType.setText("问答");
        holder.pushTime.setText(browseTime);
        if (StringUtils.isNotNull(b)) {
            if (StringUtils.isNotEmpty(b.getTitle())) {
                holder.questionTitle.setVisibility(View.VISIBLE);
                // The two placeholder characters before the title are the range the image span
                // covers. Changing this prefix's length requires changing the span's end index to
                // match.
                String text = "图片 " + b.getTitle();
                SpannableString spannableString = new SpannableString(text);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ask);
                if (drawable != null) {
                    // The drawable is bounded to a 20dp square; a drawable with no bounds has zero
                    // size and would not show inside the span.
                    drawable.setBounds(0, 0, UserManager.dpToPx(context, 20), UserManager.dpToPx(context, 20));
                }
                // the first two characters are replaced by the question icon
                spannableString.setSpan(new LiveShowQuestionDetailActivity.CenteredImageSpan(drawable), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.questionTitle.setText(spannableString);
            } else {
                holder.questionTitle.setVisibility(View.GONE);
            }
            if (StringUtils.isNotNull(b.getNew_reply())) {
                if (StringUtils.isNotNull(b.getNew_reply().getUser())) {
                    if (StringUtils.isNotEmpty(b.getNew_reply().getUser().getFace())) {
                        ImageManager.getInstance().loadCircleImage(context, b.getNew_reply().getUser().getFace(), holder.answerIcon);
                    }
                    if (StringUtils.isNotEmpty(b.getNew_reply().getUser().getNickname())) {
                        holder.answerName.setText(b.getNew_reply().getUser().getNickname() + "");
                    }
                }
                if (StringUtils.isNotEmpty(b.getNew_reply().getContent())) {
                    holder.replyContent.setVisibility(View.VISIBLE);
                    holder.replyContent.setText("答：" + b.getNew_reply().getContent());
                } else {
                    holder.replyContent.setVisibility(View.GONE);
                }

            } else {
                // Without a new reply, the avatar, name and answer are cleared so that a recycled
                // row does not keep another question's answer.
                holder.answerIcon.setImageDrawable(null);
                holder.answerName.setText("");
                holder.replyContent.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(b.getReply_count())) {
                holder.answerNum.setVisibility(View.VISIBLE);
                // For example, reply_count "5" becomes "等5个回答".
                holder.answerNum.setText("等" + b.getReply_count() + "个回答");
            } else {
                holder.answerNum.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(b.getIs_jing())) {
                if (!b.getIs_jing().equals("1")) {
                    holder.questionJing.setVisibility(View.GONE);
                } else {
                    holder.questionJing.setVisibility(View.VISIBLE);
                }
            } else {
                holder.questionJing.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(b.getType_name())) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(b.getType_name());
            } else {
                holder.tag.setVisibility(View.GONE);
            }
        }
        holder.questionLayout.setOnClickListener(view -> onQuestionClick(b, view));
    }

    /**
     * Opens the question detail only when detail_id is non-empty. The click is reported in either
     * case.
     */
    @SensorsDataInstrumented
    private void onQuestionClick(final LiveShowDetailsBean b, View v) {
        if (StringUtils.isNotEmpty(b.getDetail_id())) {
            JumpRouter.openLiveShowQuestionDetail(context, b.getDetail_id(), "消息中心-蜜匠推荐");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fills a hotel card from hotel_info and the entity's tops and promotions, and returns early
     * when hotel_info is null. A missing photo shows the placeholder from resources. min_price is
     * displayed as given, or the no-quote label at 15sp when it is empty.
     */
    private void bindHotel(HotelVHolder hotelHolder, final HotelHomeListEntity hotelEntify) {
        if (hotelEntify.getHotel_info() == null) {
            return;
        }
        HotelEntify b = hotelEntify.getHotel_info();
        if (b.getPhoto() != null) {
            ImageManager.getInstance().loadCenterCropImageCached(context, b.getPhoto().getThumbnail(), hotelHolder.shopIconView);
        } else {
            ImageManager.getInstance().loadGifFromResource(context, R.drawable.holder_mj_normal, hotelHolder.shopIconView);
        }
        hotelHolder.tvMsgType.setText("酒店");
        hotelHolder.pushTime.setText(browseTime);
        hotelHolder.shopNameView.setText(b.getName());
        if (StringUtils.isNotEmpty(b.getMin_price())) {
            hotelHolder.shopPricePreView.setVisibility(View.VISIBLE);
            hotelHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
            hotelHolder.shopPriceView.setTextSize(18);
            hotelHolder.shopPriceView.setText(b.getMin_price());
        } else {
            hotelHolder.shopPricePreView.setVisibility(View.GONE);
            hotelHolder.shopPriceSuffixView.setVisibility(View.GONE);
            hotelHolder.shopPriceView.setTextSize(15);
            hotelHolder.shopPriceView.setText("暂无报价");
        }

        if (StringUtils.isNotEmpty(b.getTag())) {
            hotelHolder.shopLevelNameView.setVisibility(View.VISIBLE);
            hotelHolder.shopLevelNameView.setText(b.getTag());
        } else {
            hotelHolder.shopLevelNameView.setVisibility(View.GONE);
        }

        // Only the first entry of tops is shown as the top-rank badge; any further entries are
        // ignored.
        if (StringUtils.isNotEmptyList(hotelEntify.getTops())) {
            hotelHolder.shop_level_top.setVisibility(View.VISIBLE);
            hotelHolder.shop_level_top.setText(hotelEntify.getTops().get(0).getName());
        } else {
            hotelHolder.shop_level_top.setVisibility(View.GONE);
        }

        // Capacity wraps max_table in fixed text, so 30 becomes "容纳30桌".
        hotelHolder.taocanNumView.setText("容纳" + b.getMax_table() + "桌");
        hotelHolder.areaNameView.setText(b.getArea());

        if (StringUtils.isNotEmpty(b.getLevel())) {
            hotelHolder.caseNumView.setVisibility(View.VISIBLE);
            hotelHolder.caseNumView.setText(b.getLevel() + "");
        } else {
            hotelHolder.caseNumView.setVisibility(View.GONE);
        }


        // Same reset-then-reveal pattern as bindShop, but with an else-if chain and no separate
        // flag views. Types "1", "2" and "3" map to the gift, hui and fan slots.
        if (hotelEntify.getPromotions() != null && StringUtils.isNotEmptyList(hotelEntify.getPromotions())) {
            hotelHolder.shop_youhui_layout.setVisibility(View.VISIBLE);
            hotelHolder.shopGiftLayout.setVisibility(View.GONE);
            hotelHolder.shopHuiLayout.setVisibility(View.GONE);
            hotelHolder.shopFanLayout.setVisibility(View.GONE);
            for (HotelEntify.PromotionBean promotionBean : hotelEntify.getPromotions()) {
                if ("1".equals(promotionBean.getType())) {
                    hotelHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                    hotelHolder.shopGiftDescView.setText(promotionBean.getDesc());
                } else if ("2".equals(promotionBean.getType())) {
                    hotelHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                    hotelHolder.shopHuiDescView.setText(promotionBean.getDesc());
                } else if ("3".equals(promotionBean.getType())) {
                    hotelHolder.shopFanLayout.setVisibility(View.VISIBLE);
                    hotelHolder.shopFanDescView.setText(promotionBean.getDesc());
                }
            }
        } else {
            hotelHolder.shop_youhui_layout.setVisibility(View.GONE);
        }
        // Opens the hotel detail for hotel_id with the message-page source label, then reports the
        // click.
        hotelHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                JumpRouter.openHotelDetail(context, b.getHotel_id(), "消息-蜜匠推荐");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Shows the video's cover photo in the single-picture view with a play marker and hides the
     * grid, long-picture view and long marker. It reads b.getVideo().getPhoto() with no null
     * check, so a video passed here must carry a photo.
     */
    private void bindVideo(ShuoViewHolder holder, final LiveShowDetailsBean b) {
        holder.flCenterPic.setVisibility(View.VISIBLE);
        holder.mgvComment.setVisibility(View.GONE);
        holder.newCommentPic.setVisibility(View.GONE);
        holder.isLongPic.setVisibility(View.GONE);
        holder.ivCommentPic.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.VISIBLE);
        int pictureWidth, pictureHeight;
        // Width falls back to 180 when it is empty, "0" or not an integer, and height falls back
        // to 174 the same way below. Rejecting "0" keeps the scaling divisions below from dividing
        // by zero.
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getWidth()) && !"0".equals(b.getVideo().getPhoto().getWidth())) {
            try {
                pictureWidth = Integer.valueOf(b.getVideo().getPhoto().getWidth());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                pictureWidth = 180;
            }
        } else {
            pictureWidth = 180;
        }
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getHeight()) && !"0".equals(b.getVideo().getPhoto().getHeight())) {
            try {
                pictureHeight = Integer.valueOf(b.getVideo().getPhoto().getHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                pictureHeight = 174;
            }
        } else {
            pictureHeight = 174;
        }
        ViewGroup.LayoutParams params = holder.ivCommentPic.getLayoutParams();
        // Landscape covers fix the width at 230dp and scale the height. Portrait and square covers
        // fix the height at 230dp and scale the width. For example, 1280x720 at density 3 (230dp =
        // 690px) gives height 720 * 690 / 1280 = 388 with integer division.
        if (pictureHeight < pictureWidth) {
            int screenWidth = ScreenUtils.dip2px(context, 230);
            int h = (pictureHeight * screenWidth) / pictureWidth;
            params.height = h;
            params.width = screenWidth;
            holder.ivCommentPic.setLayoutParams(params);
        } else {
            int screenHeight = ScreenUtils.dip2px(context, 230);
            int w = (pictureWidth * screenHeight) / pictureHeight;
            params.height = screenHeight;
            params.width = w;
            holder.ivCommentPic.setLayoutParams(params);
        }
        if (StringUtils.isNotEmpty(b.getVideo().getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, b.getVideo().getPhoto().getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
        }
        holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(b.getVideo().getLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            Uri.parse(b.getVideo().getLink()),
                            "video/*");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context,
                                R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VerifyCodeTimer.showToast("视频网址出错，无法播放", Toast.LENGTH_LONG);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    //绑定用户信息及内容数据
    private void bindUserAndContent(ShuoViewHolder holder, final LiveShowDetailsBean detailItemsBean) {
        // The role text under the name is chosen in this order. A non-empty from value other than
        // member shows the shop type. role_id "0" shows wedding status plus a classify suffix. Any
        // other user gets UserManager's role name.
        if (detailItemsBean.getUser() != null) {
            UserBaseBean userBaseBean = detailItemsBean.getUser();
            if (StringUtils.isNotEmpty(detailItemsBean.getUser().getFace())) {
                // A non-empty face URL loads as a circle with the default user icon as
                // placeholder; otherwise that icon is set directly.
                ImageManager.getInstance().loadCircleImageWithPlaceholder(context, userBaseBean.getFace(), holder.ivIcon, R.drawable.user_icon);
            } else {
                holder.ivIcon.setImageResource(R.drawable.user_icon);
            }
            if (StringUtils.isNotEmpty(detailItemsBean.getUser().getFrom()) && !memberFrom.equals(detailItemsBean.getUser().getFrom())) {
                holder.tvUserTypeName.setText(userBaseBean.getShop_type());
            } else if (StringUtils.isNotEmpty(detailItemsBean.getUser().getRole_id()) && "0".equals(userBaseBean.getRole_id())) {
                if (StringUtils.isNotEmpty(detailItemsBean.getUser().getWedding_date())) {
                    String weddingText = "婚礼已完成";
                    // A wedding date later than now is shown as the prefix plus its yyyy-MM-dd
                    // part. A past date, or one that fails to parse, keeps the completed-wedding
                    // text set just above.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = null;
                    try {
                        date1 = format.parse(userBaseBean.getWedding_date());
                        Date nowTime = new Date();
                        if (date1.compareTo(nowTime) > 0) {
                            String date = DateUtils.convertFormat("yyyy-MM-dd HH:mm:ss", userBaseBean.getWedding_date(), "yyyy-MM-dd");
                            weddingText = "婚期:" + date;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Classify "1" replaces the wedding text entirely, "2" appends the expert
                    // suffix after a bar, and any other value shows the wedding text alone. The
                    // unset-date branch below uses the same rule with the unset label.
                    if ("1".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("优质内容创作者");
                    } else if ("2".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText(weddingText + " | 备婚达人");
                    } else {
                        holder.tvUserTypeName.setText(weddingText);
                    }
                } else {
                    if ("1".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("优质内容创作者");
                    } else if ("2".equals(detailItemsBean.getUser().getClassify())) {
                        holder.tvUserTypeName.setText("未设置婚期 | 备婚达人");
                    } else {
                        holder.tvUserTypeName.setText("未设置婚期");
                    }

                }

            } else {
                holder.tvUserTypeName.setText(UserManager.getRoleName(detailItemsBean.getUser().getRole_id()));
            }
            userBaseBean.getIs_operation();
            holder.tvTitle.setText(detailItemsBean.getUser().getNickname());
            // UserManager combines vip, grade, from, role and classify to decide the class text,
            // vip badge and ID tag for this header.
            UserManager.setUserTags(holder.tvClass,
                    holder.vip,
                    holder.ivIDTag,
                    userBaseBean.getVip(),
                    detailItemsBean.getUser().getGrade(),
                    userBaseBean.getFrom(),
                    userBaseBean.getRole_id(),
                    userBaseBean.getClassify());
        }
        if (StringUtils.isNotEmpty(detailItemsBean.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            StringBuilder topicbuilder = new StringBuilder();
            // When is_jing is "1", the tag image is shown and the builder gets a regular space
            // followed by an ideographic space. That prefix goes in front of the title, or is
            // passed with the content when there is neither a title nor topics.
            if (StringUtils.isNotEmpty(detailItemsBean.getIs_jing())) {
                if ("1".equals(detailItemsBean.getIs_jing())) {
                    holder.ivTag.setVisibility(View.VISIBLE);
                    builder.append(" ");
                    builder.append("　");

                } else {
                    holder.ivTag.setVisibility(View.GONE);
                }
            }
            List<String> strings = new ArrayList();
            List<String> topicList = new ArrayList<>();
            // Each topic becomes "#name#" in strings; the single-topic branch produces the same
            // one element the loop would. topicList keeps only non-empty topic ids, so it can be
            // shorter than strings.
            if (StringUtils.isNotEmptyList(detailItemsBean.getTopics())) {
                if (detailItemsBean.getTopics().size() == 1) {
                    topicbuilder.append("#").append(detailItemsBean.getTopics().get(0).getName()).append("#");
                    strings.add(topicbuilder.toString());
                } else {
                    for (int i = 0; i < detailItemsBean.getTopics().size(); i++) {
                        topicbuilder.append("#");
                        topicbuilder.append(detailItemsBean.getTopics().get(i).getName());
                        topicbuilder.append("#");
                        strings.add(topicbuilder.toString());
                        topicbuilder.setLength(0);
                    }
                }
                for (int i = 0; i < detailItemsBean.getTopics().size(); i++) {
                    if (StringUtils.isNotEmpty(detailItemsBean.getTopics().get(i).getTopic_id())) {
                        topicList.add(detailItemsBean.getTopics().get(i).getTopic_id());
                    }
                }
                //有标题
                if (StringUtils.isNotEmpty(detailItemsBean.getTitle())) {
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    // With a title, the is_jing prefix sits in the title and the content gets "0"
                    // as its last argument. Without a title, the content receives is_jing itself.
                    holder.tvLiveTitle.setText(builder.toString() + detailItemsBean.getTitle());
                    holder.tvContent.setText(detailItemsBean.getContent(), strings, topicList, "0");
                } else {  //没有标题
                    holder.tvLiveTitle.setVisibility(View.GONE);
                    holder.tvContent.setText(detailItemsBean.getContent(), strings, topicList, detailItemsBean.getIs_jing());
                }
            } else {
                if (StringUtils.isNotEmpty(detailItemsBean.getTitle())) {
                    holder.tvLiveTitle.setVisibility(View.VISIBLE);
                    holder.tvLiveTitle.setText(builder.toString() + detailItemsBean.getTitle());
                    holder.tvContent.setText(detailItemsBean.getContent(), "");
                } else {
                    holder.tvContent.setText(detailItemsBean.getContent(), builder.toString());
                    holder.tvLiveTitle.setVisibility(View.GONE);
                }
            }
            // Resetting to collapsed on every bind stops an expanded post from staying expanded
            // when its view is recycled for another entry.
            holder.tvContent.setExpand(false);//第一次进入显示字数
            // Content taps open the post detail through onContentClick, which does not report to
            // the tracking helper.
            holder.tvContent.setmOnItemClickListener(view -> onContentClick(detailItemsBean, view));
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvLiveTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Lays out a post's photos. One photo uses a sized single view, two or more use MyGridView
     * with PhotoGridAdapter, and none hides the centre frame. The video icon is hidden first
     * because this holder may previously have shown a video post.
     */
    private void bindPictures(final ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean) {
        holder.videoIcon.setVisibility(View.GONE);
        final List<PhotosBean> beanList = detailItemsBean.getPhotos();
        if (StringUtils.isNotEmptyList(beanList) && beanList.size() > 0) {
            holder.flCenterPic.setVisibility(View.VISIBLE);
            if (beanList.size() == 1) {
                holder.mgvComment.setVisibility(View.GONE);
                holder.ivCommentPic.setVisibility(View.VISIBLE);
                holder.newCommentPic.setVisibility(View.GONE);
                // A missing or non-numeric size leaves the value at 0, which becomes 500, so an
                // unknown photo is treated as square. If only the height fails to parse, the width
                // already parsed is kept.
                int pictureWidth = 0, pictureHeight = 0;
                try {
                    pictureWidth = Integer.valueOf(beanList.get(0).getWidth());
                    pictureHeight = Integer.valueOf(beanList.get(0).getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                pictureWidth = pictureWidth == 0 ? 500 : pictureWidth;
                pictureHeight = pictureHeight == 0 ? 500 : pictureHeight;
                ViewGroup.LayoutParams params = holder.ivCommentPic.getLayoutParams();
                if (pictureHeight >= pictureWidth) {
                    // This is integer division, so the long-picture case needs a height at least
                    // three times the width. 600x1800 gives 3 and shows newCommentPic 230dp high
                    // and a third as wide, centre-cropped with the long marker. 600x1700 gives 2
                    // and scales normally to width 600 * 690 / 1700 = 243 at density 3.
                    if (pictureHeight / pictureWidth >= 3) {
                        int screenHeight = ScreenUtils.dip2px(context, 230);
                        int screenWidth = screenHeight / threeValue;
                        params.height = screenHeight;
                        params.width = screenWidth;
                        holder.ivCommentPic.setLayoutParams(params);
                        holder.newCommentPic.setLayoutParams(params);
                        holder.newCommentPic.setVisibility(View.VISIBLE);
                        holder.ivCommentPic.setVisibility(View.GONE);
                        holder.isLongPic.setVisibility(View.VISIBLE);
                        ImageManager.getInstance().loadCenterCropImageCached(context, beanList.get(0).getThumbnail(), holder.newCommentPic);
                        // The long view gets its own listener because ivCommentPic is hidden in
                        // this case.
                        holder.newCommentPic.setOnClickListener(view -> onPicClick(beanList, view));
                    } else {
                        int screenHeight = ScreenUtils.dip2px(context, 230);
                        int screenWidth = (pictureWidth * screenHeight) / pictureHeight;
                        params.height = screenHeight;
                        params.width = screenWidth;
                        holder.ivCommentPic.setLayoutParams(params);
                        ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, beanList.get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                        holder.newCommentPic.setVisibility(View.GONE);
                        holder.ivCommentPic.setVisibility(View.VISIBLE);
                        holder.isLongPic.setVisibility(View.GONE);
                    }
                } else {
                    // Wider photos fix the width at 230dp and scale the height; 1000x500 at
                    // density 3 gives 500 * 690 / 1000 = 345.
                    int screenWidth = ScreenUtils.dip2px(context, 230);
                    int screenHeight = (pictureHeight * screenWidth) / pictureWidth;
                    ViewGroup.LayoutParams params1 = holder.ivCommentPic.getLayoutParams();
                    params1.height = screenHeight;
                    params1.width = screenWidth;
                    holder.ivCommentPic.setLayoutParams(params1);
                    ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, beanList.get(0).getThumbnail(), holder.ivCommentPic, R.drawable.holder_mj_normal);
                    holder.isLongPic.setVisibility(View.GONE);
                }
                // Opens ImageZoomActivity on the first photo's full path rather than the thumbnail
                // that was loaded.
                holder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageZoomActivity.class);
                        intent.putExtra("imgUrl", beanList.get(0).getPath());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.mgvComment.setVisibility(View.VISIBLE);
                holder.ivCommentPic.setVisibility(View.GONE);
                holder.newCommentPic.setVisibility(View.GONE);
                // Casts context to Activity to read the screen width, so the list must be attached
                // under an Activity context. sideLength is a third of the screen minus 38dp; for
                // example, 1080px at density 3 gives (1080 - 114) / 3 = 322.
                int sideLength = (ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dip2px(context, 38)) / 3;
                int picLength = 0;
                // Four photos use a two-column square of 2 * 322 + 12 = 656px. Every other count
                // uses three columns in a 3 * 322 + 12 = 978px square, whatever the number of
                // rows.
                if (beanList.size() == fourValue) {
                    holder.mgvComment.setNumColumns(2);
                    picLength = (sideLength * 2) + ScreenUtils.dip2px(context, 4);
                } else {
                    picLength = (sideLength * 3) + ScreenUtils.dip2px(context, 4);
                    holder.mgvComment.setNumColumns(3);
                }
                ViewGroup.LayoutParams params = holder.mgvComment.getLayoutParams();
                params.height = picLength;
                params.width = picLength;
                holder.mgvComment.setLayoutParams(params);
                holder.mgvComment.setHorizontalSpacing(ScreenUtils.dip2px(context, 4));
                holder.mgvComment.setVerticalSpacing(ScreenUtils.dip2px(context, 4));
                holder.mgvComment.setAdapter(new PhotoGridAdapter(context, R.layout.adapter_liveshow_pic, beanList));

            }
        } else {    //没有图片或者视频
            holder.flCenterPic.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the long-picture click. It opens the zoom screen on the first photo's path when
     * context is set and reports the click either way.
     */
    @SensorsDataInstrumented
    private void onPicClick(final List<PhotosBean> beanList, View v) {
        String mPath;
        if (context != null) {
            Intent intent = new Intent(context, ImageZoomActivity.class);
            mPath = beanList.get(0).getPath();
            intent.putExtra("imgUrl", mPath);
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }

    /**
     * Opens the post detail for detail_id with the message-centre source label.
     */
    private void onContentClick(final LiveShowDetailsBean detailItemsBean, View v) {
        JumpRouter.openLiveShowNotifyDetail(context, detailItemsBean.getDetail_id(), "消息中心-蜜匠推荐");
    }

    //根据条件显示标签
    private void bindTimeAndLabels(ShuoViewHolder holder, LiveShowDetailsBean detailItemsBean) {
        // DateUtils.formatCreateTime turns the raw create_time into the time line's text.
        String time = DateUtils.formatCreateTime(detailItemsBean.getCreate_time());
        holder.tvTime.setText(time);
        // Labels fill from the right: the first goes to tagThree, the second to tagTwo and the
        // third to tagOne, so [a, b] shows b then a. Four or more labels hide the whole tag row,
        // as does an empty list.
        if (StringUtils.isNotEmptyList(detailItemsBean.getLabels())) {
            int length = detailItemsBean.getLabels().size();
            switch (length) {
                case 1:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.GONE);
                    holder.tagTwo.setVisibility(View.GONE);
                    holder.tagThree.setVisibility(View.VISIBLE);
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
                case 3:
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagOne.setVisibility(View.VISIBLE);
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagThree.setVisibility(View.VISIBLE);
                    holder.tagOne.setText(detailItemsBean.getLabels().get(2).getName());
                    holder.tagTwo.setText(detailItemsBean.getLabels().get(1).getName());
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

}
