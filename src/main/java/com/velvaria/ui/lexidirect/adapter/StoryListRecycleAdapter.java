/*
 * Feeds story items into a RecyclerView in one of two layouts, fixed at construction: mode 1 is a
 * horizontal strip of small cards, and any other value gives full-width large cards.
 * onCreateItemViewHolder picks the layout from the type that getBaseViewType returns. bindItem
 * fills the text, images, user row and margins. A tap on a card goes to openStoryDetail, which
 * sends an analytics click only once setBaseParam has supplied a parameter, and then opens the
 * article screen.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectHomeEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.shence.ShenceArticleParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;

public class StoryListRecycleAdapter extends BaseRecyclerAdapter<DirectHomeEntity.StoryBean> {


    private Context context;
    /**
     * Layout mode for the adapter's whole life: 1 selects the small-card strip, and every other
     * value selects the large-card list.
     */
    private int viewType;

    /**
     * 神策数据分析统计参数
     */
    private ShenceBaseParam baseParam;

    public StoryListRecycleAdapter(Context mContext, int viewType) {
        context = mContext;
        this.viewType = viewType;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.txtDesc)
        public TextView txtDesc;
        @BindView(R.id.imgIocn)
        public ImageView imgIocn;
        @BindView(R.id.ivName)
        public TextView ivName;
        @BindView(R.id.ivTime)
        public TextView ivTime;
        @BindView(R.id.llayout)
        public LinearLayout llayout;
        @BindView(R.id.rlUser)
        public RelativeLayout rlUser;
        public View rootView;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // Every position gets the same type, so one adapter never mixes the two layouts.
        if (viewType == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, final int position) {
        Holder holder = (Holder) viewHolder;
        // A missing list or a null entry leaves the holder untouched.
        if (getData() == null || getData().get(position) == null) {
            return;
        }
        final DirectHomeEntity.StoryBean storyBean = getData().get(position);
        holder.txtDesc.setText(storyBean.getDesc());
        if (storyBean.getPhoto() != null) {
            PhotosBean photosBean = storyBean.getPhoto();
            ImageManager.getInstance().loadImageWithCrossFade(context,
                    photosBean.getThumbnail(), 10, holder.img);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous item's
            // picture.
            holder.img.setImageDrawable(null);
        }
        if (storyBean.getUser() != null) {
            holder.rlUser.setVisibility(View.VISIBLE);
            UserBaseBean userBaseBean = storyBean.getUser();

            holder.ivName.setText(userBaseBean.getNickname());
            if (StringUtils.isNotEmpty(userBaseBean.getFace())) {
                ImageManager.getInstance().loadImageWithCrossFade(context,
                        userBaseBean.getFace(), 10, holder.imgIocn);
            } else {
                holder.imgIocn.setImageDrawable(null);
            }

            // Reformats the wedding date from a date-time string into a year-month-day pattern
            // behind a fixed label.
            String weddingTime = "婚期:" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", userBaseBean.getWedding_date(),
                    "yyyy年MM月dd日");
            holder.ivTime.setText(weddingTime);
        } else {
            holder.rlUser.setVisibility(View.GONE);
        }

        // The cast requires llayout to be the item's root inside the RecyclerView; params from any
        // other parent type would throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.llayout.getLayoutParams();
        if (viewType == 1) {
            // The right margin is reset on every bind because recycled holders keep the margins an
            // earlier position set.
            marginLayoutParams.rightMargin = 0;
            // In the strip, the first card gets a 15dp left margin and every later card 10dp, and
            // only the last card also gets 15dp on the right. For example, with three items the
            // left margins are 15, 10 and 10, and only position 2 gets a right margin. A single
            // item takes the position-0 branch and gets no right margin.
            if (position == 0) {
                marginLayoutParams.leftMargin = ScreenUtils.dpToPx(context, 15.0F);

            } else {
                if (position == getData().size() - 1) {
                    marginLayoutParams.rightMargin = ScreenUtils.dpToPx(context, 15.0F);

                }

                marginLayoutParams.leftMargin = ScreenUtils.dpToPx(context, 10.0F);
            }
        } else {

            // Large cards get 15dp on top, left and right; the bottom margin stays as the layout
            // defines it.
            marginLayoutParams.topMargin = ScreenUtils.dpToPx(context, 15.0F);
            marginLayoutParams.leftMargin = ScreenUtils.dpToPx(context, 15.0F);
            marginLayoutParams.rightMargin = ScreenUtils.dpToPx(context, 15.0F);
        }
        holder.llayout.setLayoutParams(marginLayoutParams);
        // The listener captures the item and the position as they were at this bind.
        holder.rootView.setOnClickListener(view -> {
            openStoryDetail( storyBean, position,view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        int resId = R.layout.direct_story_list_item;
        if (viewType != 1) {
            resId = R.layout.direct_story_list_item_big;
        }

        View itemView = LayoutInflater.from(context).inflate(resId, viewGroup, false);
        return new Holder(itemView);
    }


    @SensorsDataInstrumented
    private void openStoryDetail(final DirectHomeEntity.StoryBean finalBean, final int position,View view) {
        // The article id is the text between "article-detail-" (15 characters, hence +15) and
        // ".html". For example, ".../article-detail-8812.html" gives "8812". The url must contain
        // both markers in that order, or substring throws.
        String articleId = finalBean.getUrl().substring(finalBean.getUrl().indexOf("article-detail-") + 15,
                finalBean.getUrl().indexOf(".html"));
        // Analytics are sent only in strip mode and only after setBaseParam. The shared base
        // parameter has its index overwritten with the tapped position on each click.
        if(viewType==1&&null!=baseParam){
            //婚庆服务页 点击事件神策数据统计
            ShenceWeddingPage weddingPage=new ShenceWeddingPage("WeddingServicePage");
            baseParam.setIndex(position);
            ShenceArticleParam articleParam=new ShenceArticleParam();
            articleParam.setArticleId(articleId);
            articleParam.setArticleTitle(finalBean.getDesc());
            weddingPage.setArticleParam(articleParam);
            ShenceTracker.INSTANCE.trackWeddingPageClick(baseParam,weddingPage);
        }
        // Mode 2 reports one source label; every other mode, including 1, reports the other.
        String location = viewType==2?"新人故事列表页":"婚庆服务页-新人故事列表";
        JumpRouter.openArticleDetail(context,articleId, finalBean.getUrl(),finalBean.getShare(), "新人故事", location);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Must be called before taps happen to enable the strip's click event; passing null disables
     * it again.
     */
    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }
}
