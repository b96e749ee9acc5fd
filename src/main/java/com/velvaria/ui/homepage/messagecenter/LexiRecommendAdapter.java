/*
 * Binds a list of recommendation entries into one of three card layouts in a load-more
 * RecyclerView list. The type string given to the constructor picks the card for every row: "2"
 * shows the activity card, "3" the article card, and any other value the live-show post card.
 * onBindItemViewHolder reads the base class's current data list, hides all three section
 * containers, shows the chosen one and passes the row to that card's bind method. Each bind method
 * fills the views and installs a click listener. A click starts another screen through the stored
 * Context and puts ids or links in Intent extras, and the photo sizing casts that Context to
 * Activity.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.chatmgr.util.DateUtil;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import app.shop.comment.PhotoGridAdapter;
import com.velvaria.ui.webview.PromotionDetailActivity;
import com.velvaria.ui.webview.WebCommonActivity;
import com.velvaria.utils.BooleanParser;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.text.StrBuilder;

import uk.co.senab.photoview.sample.ImageZoomActivity;

public class LexiRecommendAdapter extends LoadMoreAdapter<NotifyLexiRecommendEntity.DetailsBean> {
    /**
     * Replaced with getDataList() at every bind. The empty list only holds until the first bind.
     */
    private List<NotifyLexiRecommendEntity.DetailsBean> items = new ArrayList<>();
    private Context context;
    /**
     * Row layout selector, compared with "2" and "3" in onBindItemViewHolder. Only the constructor
     * sets it, so every row of one adapter uses the same card.
     */
    private String type = "";
    /**
     * Grid adapter from the latest multi-photo bind. Each such bind replaces it, so it belongs to
     * the last row that used the grid.
     */
    private PhotoGridAdapter picAdapter;

    public LexiRecommendAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Every row inflates adapter_lexi_recommend, whatever the viewType, and that layout holds all
     * three sections. Passing false for attachToRoot lets RecyclerView attach the view itself. The
     * holder constructor binds its fields immediately.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lexi_recommend, parent, false);
        RecyclerItemViewHolder vh = new RecyclerItemViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerItemViewHolder recyclerItemViewHolder = (RecyclerItemViewHolder) holder;
        // An empty or null list returns here without touching the row's views.
        items = getDataList();
        if (StringUtils2.isEmpty(items)) {
            return;
        }
        // position indexes the base class's list directly. A null entry leaves the row's views
        // unchanged.
        final NotifyLexiRecommendEntity.DetailsBean detailsBean = items.get(position);

        if (detailsBean != null) {
            recyclerItemViewHolder.tvCreateTime.setText(detailsBean.getCreate_time());

            // All three sections are hidden before one is shown, because a recycled holder keeps
            // the visibility left by an earlier bind.
            recyclerItemViewHolder.zhibo.setVisibility(View.GONE);
            recyclerItemViewHolder.activity.setVisibility(View.GONE);
            recyclerItemViewHolder.article.setVisibility(View.GONE);

            if (type.equals("2")) {
                recyclerItemViewHolder.activity.setVisibility(View.VISIBLE);
                bindActivityItem(recyclerItemViewHolder, detailsBean);
            } else if (type.equals("3")) {
                recyclerItemViewHolder.article.setVisibility(View.VISIBLE);
                bindArticleItem(recyclerItemViewHolder, detailsBean);
            } else {
                // Any other type, including the default empty string, shows the live-show card,
                // and imgSelect is hidden only in this case.
                recyclerItemViewHolder.zhibo.setVisibility(View.VISIBLE);
                recyclerItemViewHolder.imgSelect.setVisibility(View.GONE);
                bindLiveShowItem(recyclerItemViewHolder, detailsBean);
            }
        }
    }

    /**
     * Fills the live-show card from the entry's detail: avatar, names, role or wedding status,
     * tagged caption, time and photos. It then makes the whole section open the post's detail
     * screen.
     */
    private void bindLiveShowItem(RecyclerItemViewHolder recyclerItemViewHolder, final NotifyLexiRecommendEntity.DetailsBean detailsBean) {
        final LiveShowDetailsBean p = detailsBean.getDetail();
        UserBaseBean user = p.getUser();
        // A missing user is replaced with a fresh UserBaseBean, so the reads below run on a
        // default object instead of null.
        if (user == null) {
            user = new UserBaseBean();
        }
        // tvColorflag is shown only when is_invited is exactly "1".
        if (user.getIs_invited().equals("1")) {
            recyclerItemViewHolder.tvColorflag.setVisibility(View.VISIBLE);
        } else {
            recyclerItemViewHolder.tvColorflag.setVisibility(View.GONE);
        }

        // An empty face falls back to the user_icon drawable, which also replaces any avatar left
        // from a recycled row.
        if (StringUtils2.isNotEmpty(user.getFace())) {
            ImageLoader.getInstance().loadAvatar(context, user.getFace(), recyclerItemViewHolder.ivIcon);
        } else {
            recyclerItemViewHolder.ivIcon.setImageResource(R.drawable.user_icon);
        }
        // For any from value other than "member", the shop type goes into both the title and the
        // user-type line. The role branch below overwrites the user-type line afterwards.
        if (!(user.getFrom().equals("member"))) {
            recyclerItemViewHolder.tvUserTypeName.setText(user.getShop_type());
            recyclerItemViewHolder.tvTitle.setText(user.getShop_type());
        } else {
            recyclerItemViewHolder.tvTitle.setText(user.getNickname());
        }

        // The type name gets a bullet prefix. An empty name clears the tag, so a recycled row does
        // not keep an old tag.
        if (StringUtils2.isNotEmpty(p.getType_name())) {
            recyclerItemViewHolder.tvTag.setText(" • " + p.getType_name());
        } else {
            recyclerItemViewHolder.tvTag.setText("");
        }
        UserUtils.setGradeIcon(recyclerItemViewHolder.ivClass, user.getGrade(), user.getFrom(), user.getRole_id());
        // Role "0" shows the wedding status instead of a role name.
        if (StringUtils2.isNotEmpty(user.getRole_id()) && user.getRole_id().equals("0")) {
            if (StringUtils2.isNotEmpty(user.getWedding_date())) {
                String strTime;
                try {
                    Date time = new Date(); //当前时间Date
                    // The date parses to midnight of its day, so compareTo is positive only for a
                    // day after today. A date set to today already shows 婚礼已完成, and a later date
                    // shows 婚期: followed by the raw string.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String funDate = user.getWedding_date();
                    Date date;
                    date = sdf.parse(funDate);
                    int i = date.compareTo(time);
                    if (i > 0) {
                        strTime = "婚期:" + user.getWedding_date();
                    } else {
                        strTime = "婚礼已完成";
                    }
                } catch (ParseException e) {
                    // A wedding date that does not parse is shown as completed, not as raw text.
                    strTime = "婚礼已完成";
                    e.printStackTrace();
                }
                recyclerItemViewHolder.tvUserTypeName.setText(strTime);
            } else {
                recyclerItemViewHolder.tvUserTypeName.setText("未设置婚期");
            }
        } else {
            // Every other role, including an empty role id, shows the name that UserUtils maps the
            // id to.
            recyclerItemViewHolder.tvUserTypeName.setText(UserUtils.getRoleName(user.getRole_id()));
        }

        if (StringUtils2.isNotEmpty(p.getContent())) {
            recyclerItemViewHolder.tvContent.setVisibility(View.VISIBLE);
            // strBuilder builds a prefix placed before the caption. Example: is_jing "1" and topic
            // "abc" give a space, a full-width space and "#abc#", which is seven characters. The
            // text becomes that prefix plus the caption, and 7 goes to the color span call.
            StrBuilder strBuilder = new StrBuilder();
            // When is_jing is empty, ivTag is hidden.
            if (StringUtils2.isNotEmpty(p.getIs_jing())) {
                // Only "1" shows ivTag and adds the two blank characters. Any other non-empty
                // value hides ivTag and adds nothing.
                if ("1".equals(p.getIs_jing())) {
                    recyclerItemViewHolder.ivTag.setVisibility(View.VISIBLE);
                    strBuilder.append(" ");
                    strBuilder.append("　");
                } else {
                    recyclerItemViewHolder.ivTag.setVisibility(View.GONE);
                }
            } else {
                recyclerItemViewHolder.ivTag.setVisibility(View.GONE);
            }
            if (StringUtils2.isNotEmpty(p.getTopic_name())) {
                strBuilder.append("#");
                strBuilder.append(p.getTopic_name());
                strBuilder.append("#");
            }
            String caption = p.getContent();
            recyclerItemViewHolder.tvContent.setText(strBuilder.toString() + caption);
            // The text is read back after setText so the span call gets exactly the string that
            // was set. strBuilder.length() marks where the caption begins.
            BooleanParser.setTextColorSpan(context.getResources().getColor(R.color.backgroud_common_text_color),
                    recyclerItemViewHolder.tvContent, recyclerItemViewHolder.tvContent.getText().toString(), strBuilder.length(), 0);
        } else {
            recyclerItemViewHolder.tvContent.setVisibility(View.GONE);
        }

        // tvTime shows the post's own create_time, while tvCreateTime above shows the entry's
        // create_time.
        recyclerItemViewHolder.tvTime.setText(p.getCreate_time());

        // 判断是否有图片，根据图片的数量分别显示出来
        bindPhotos(recyclerItemViewHolder, p);

        // The listener captures p, so a click opens the post this row was last bound to. Each bind
        // replaces the listener on a reused holder.
        recyclerItemViewHolder.zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick reports the click to the GrowingIO SDK before the row's own
                // handling runs.
                VdsAgent.onClick(this, v);
                openLiveShowDetail(p);
            }
        });
    }

    /**
     * Fills the article card with its photo, title and description, and a click opens the article
     * by its id. A null article sets nothing and adds no listener, and a null photo only skips the
     * image load.
     */
    private void bindArticleItem(RecyclerItemViewHolder recyclerItemViewHolder, final NotifyLexiRecommendEntity.DetailsBean detailsBean) {
        final NotifyLexiRecommendEntity.DetailsBean.ArticleBean article = detailsBean.getArticle();
        if (article != null) {
            if (article.getPhoto() != null) {
                ImageLoader.getInstance().loadImageWithPlaceholder(context, article.getPhoto().getPath(), recyclerItemViewHolder.imgArticle, R.drawable.holder_mj_small);
            }
            recyclerItemViewHolder.tvArticleDec.setText(article.getDesc());
            recyclerItemViewHolder.tvArticleTitle.setText(article.getTitle());
            recyclerItemViewHolder.article.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ShopNavigator.openArticleDetail(context, article.getId());
                }
            });
        }
    }

    /**
     * Fills the activity card with a picture, a title, a state badge derived from the end time,
     * and a month-day range from the start and end times.
     */
    private void bindActivityItem(RecyclerItemViewHolder recyclerItemViewHolder, final NotifyLexiRecommendEntity.DetailsBean detailsBean) {
        final NotifyLexiRecommendEntity.DetailsBean.ActivityBean activity = detailsBean.getActivity();
        if (activity != null) {
            if (activity.getPhoto() != null) {
                ImageLoader.getInstance().loadImageWithPlaceholder(context, activity.getPhoto().getPath(), recyclerItemViewHolder.imgActivity, R.drawable.holder_pic_lexi_recommend);
            }

            Date currentDate = new Date();
            String end_time = activity.getEnd_time();
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss by DateUtil.getDate.
            Date endDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", end_time);
            String start_time = activity.getStart_time();
            Date startDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", start_time);

            // The activity counts as in progress while its end time is strictly after now. From
            // the end time on, it shows 已结束 on a grey badge, and the start time plays no part in
            // the state.
            if (endDate.compareTo(currentDate) > 0) {
                recyclerItemViewHolder.tvState.setText("进行中");
                recyclerItemViewHolder.tvState.setBackgroundResource(R.drawable.sharp_bg_fe6e5d);
            } else {
                recyclerItemViewHolder.tvState.setText("已结束");
                recyclerItemViewHolder.tvState.setBackgroundResource(R.drawable.sharp_bg_999999);
            }
            // Date.getMonth() 从0开始，getDate() 为月中的日
            String start = (startDate.getMonth() + 1) + "月" + startDate.getDate() + "日";
            // Only month and day are shown, with no year or time of day. The +1 turns the 0-based
            // month into the 1-based number written before 月.
            String end = (endDate.getMonth() + 1) + "月" + endDate.getDate() + "日";

            recyclerItemViewHolder.tvActivityTime.setText("活动时间:" + start + "-" + end);
            recyclerItemViewHolder.tvActivityTitle.setText(activity.getTitle());
            recyclerItemViewHolder.activity.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String viewType = detailsBean.getPush_type();
                    // push_type "1" opens the link in the generic web view, and "2" passes the
                    // link as a promotion id. Any other value does nothing on click.
                    if (detailsBean.getPush_type().equals("1")) {
                        openActivityWebView(activity);
                    } else if (detailsBean.getPush_type().equals("2")) {
                        openPromotionDetail(activity);
                    }
                }
            });
        }
    }

    /**
     * Lays out the post's photos: no photos hides the frame, one photo goes into a single sized
     * ImageView, and two or more go into a grid.
     */
    private void bindPhotos(RecyclerItemViewHolder recyclerItemViewHolder, final LiveShowDetailsBean p) {
        final List photos = p.getPhotos();
        if (StringUtils2.isNotEmpty(photos) && photos.size() > 0) {
            recyclerItemViewHolder.flCenterPic.setVisibility(View.VISIBLE);

            // 显示单张图片
            if (photos.size() == 1) {
                recyclerItemViewHolder.mgvComment.setVisibility(View.GONE);
                recyclerItemViewHolder.ivCommentPic.setVisibility(View.VISIBLE);

                // 获取具体的图片长与宽
                int defaultWidth = (DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 36)) / 2;

                // PhotosBean stores width and height as strings, so they are parsed here. They
                // only choose the branch; the box size itself comes from the screen width.
                int width = Integer.valueOf(((PhotosBean) photos.get(0)).getWidth());
                int height = Integer.valueOf(((PhotosBean) photos.get(0)).getHeight());

                ViewGroup.LayoutParams params = recyclerItemViewHolder.ivCommentPic.getLayoutParams();
                // 如果宽度不大于高度
                if (height >= width) {
                    // A portrait or square photo at least 1200 pixels tall gets the full inner
                    // width as its height and 600/1000 of it as its width. With a 972 px inner
                    // width, that is 972 high by 583 wide.
                    if (height >= 1200) {
                        params.height = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 36);
                        params.width = (DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 36)) * 600 / 1000;

                        recyclerItemViewHolder.ivCommentPic.setLayoutParams(params);
                        ImageLoader.getInstance().loadImage(context, ((PhotosBean) photos.get(0)).getPath(), recyclerItemViewHolder.ivCommentPic);
                    } else {
                        // A shorter portrait photo gets height defaultWidth and width 600/451 of
                        // that. Example: 486 gives 486 * 600 / 451 = 646 after integer division.
                        params.height = defaultWidth;
                        // 451:600
                        params.width = (defaultWidth * 600) / 451;
                        recyclerItemViewHolder.ivCommentPic.setLayoutParams(params);

                        ImageLoader.getInstance().loadImage(context, ((PhotosBean) photos.get(0)).getPath(), recyclerItemViewHolder.ivCommentPic);
                    }
                } else {
                    // Landscape photos get the same 451:600 box as short portrait photos.
                    params.height = defaultWidth;
                    params.width = (defaultWidth * 600) / 451;
                    recyclerItemViewHolder.ivCommentPic.setLayoutParams(params);
                    ImageLoader.getInstance().loadImage(context, ((PhotosBean) photos.get(0)).getPath(), recyclerItemViewHolder.ivCommentPic);
                }

                // 为单张图片加一个点击事件
                recyclerItemViewHolder.ivCommentPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the single photo opens ImageZoomActivity with the photo's path
                        // under the imgUrl key.
                        Intent gotoImageZoom = new Intent(context, ImageZoomActivity.class);
                        gotoImageZoom.putExtra("imgUrl", ((PhotosBean) photos.get(0)).getPath());
                        context.startActivity(gotoImageZoom);
                    }
                });
            } else {
                recyclerItemViewHolder.mgvComment.setVisibility(View.VISIBLE);
                recyclerItemViewHolder.ivCommentPic.setVisibility(View.GONE);

                // Grid cells are sized from a third of the inner width. With 972 px, that is 324.
                int defaultWidth = (DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 36)) / 3;
                int defaultHeight = 0;
                // 针对4张图片特殊处理，按两列显示
                if (photos.size() == 4) {
                    recyclerItemViewHolder.mgvComment.setNumColumns(2);
                    // Four photos use two columns, so the length is two cells plus one 8dp gap.
                    // Example: 324 * 2 + 24 = 672 when 8dp is 24 px.
                    defaultHeight = defaultWidth * 2 + DensityUtils.dip2px(context, 8);
                } else {
                    // Every other count of two or more uses three columns, so the length is three
                    // cells plus two gaps. Example: 324 * 3 + 48 = 1020.
                    defaultHeight = defaultWidth * 3 + DensityUtils.dip2px(context, 16);
                    recyclerItemViewHolder.mgvComment.setNumColumns(3);
                }

                ViewGroup.LayoutParams params = recyclerItemViewHolder.mgvComment.getLayoutParams();
                // The grid's width is set to that length and its height to 88/105 of it. With
                // integer division rounding down, 672 gives 563 and 1020 gives 854.
                params.height = (defaultHeight * 88) / 105;
                params.width = defaultHeight;
                recyclerItemViewHolder.mgvComment.setLayoutParams(params);

                // The 8dp spacing matches the gaps that were counted into defaultHeight above.
                recyclerItemViewHolder.mgvComment.setHorizontalSpacing(DensityUtils.dip2px(context, 8));
                recyclerItemViewHolder.mgvComment.setVerticalSpacing(DensityUtils.dip2px(context, 8));
                // Each multi-photo bind creates a new PhotoGridAdapter, which shows every photo
                // with adapter_liveshow_pic.
                picAdapter = new PhotoGridAdapter(context, R.layout.adapter_liveshow_pic, photos);
                recyclerItemViewHolder.mgvComment.setAdapter(picAdapter);
            }
        } else {
            recyclerItemViewHolder.flCenterPic.setVisibility(View.GONE);
        }
    }

    /**
     * Intent extras are looked up by key, so "titleText" and "connet" must match what
     * WebCommonActivity reads.
     */
    private void openActivityWebView(NotifyLexiRecommendEntity.DetailsBean.ActivityBean detailsBean) {
        String url = detailsBean.getLink();
        Bundle bundle = new Bundle();
        bundle.putString("titleText", detailsBean.getTitle());
        bundle.putString("connet", url);
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openPromotionDetail(NotifyLexiRecommendEntity.DetailsBean.ActivityBean detailsBean) {
        String url = detailsBean.getLink();
        Bundle bundle = new Bundle();
        // The activity's link is sent under promotion_id, and no title is passed to
        // PromotionDetailActivity.
        bundle.putString("promotion_id", url);
        Intent intent = new Intent(context, PromotionDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private void openLiveShowDetail(LiveShowDetailsBean p) {
        String detailId = p.getDetail_id();
        Bundle bundleNew = new Bundle();
        // Only the post's detail_id goes into the extras.
        bundleNew.putString("detail_id", detailId);

        Intent intent = new Intent(context, LiveShowNotifyDetailNewActivity.class);
        intent.putExtras(bundleNew);
        context.startActivity(intent);
    }

    class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_colorflag)
        TextView tvColorflag;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.fl_icon)
        FrameLayout flIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.ll_main_title)
        LinearLayout llMainTitle;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        /**
         * Bound to id tv_name. It shows the shop type, the role name or the wedding status.
         */
        @BindView(R.id.tv_name)
        TextView tvUserTypeName;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.iv_jing)
        ImageView ivJing;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.tv_addjing)
        TextView tvAddjing;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.ll_main_followanddetail)
        LinearLayout llMainFollowanddetail;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_item_type)
        TextView tvItemType;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_comment_pic)
        ImageView ivCommentPic;
        @BindView(R.id.mgv_comment)
        MyGridView mgvComment;
        @BindView(R.id.fl_center_pic)
        FrameLayout flCenterPic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        /**
         * zhibo, activity and article are the three section containers whose visibility
         * onBindItemViewHolder switches.
         */
        @BindView(R.id.zhibo)
        View zhibo;
        @BindView(R.id.img_activity)
        ImageView imgActivity;
        @BindView(R.id.tv_activity_title)
        TextView tvActivityTitle;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.activity)
        View activity;
        @BindView(R.id.img_article)
        ImageView imgArticle;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_article_dec)
        TextView tvArticleDec;
        @BindView(R.id.article)
        View article;

        public RecyclerItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
