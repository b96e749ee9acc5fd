/*
 * Shows articles under a banner. Adapter position 0 is a header with the menu's banner, position 1
 * shows the first article in its own layout, and later positions show the remaining articles
 * shifted by one. getItemType picks the row kind, onCreateItemViewHolder builds the matching
 * holder, and onBindItemViewHolder dispatches on the holder class. Tapping an article opens its
 * link in a web screen, and a link without "http" is first given the app's HTTP prefix. The header
 * reads the menu only at bind time, so a menu passed to setMenu later shows only after the header
 * is bound again.
 */
package com.velvaria.ui.homepage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.hotel.HotelMenuEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WeddingArticleAdapter extends LoadMoreAdapter<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> {


    /**
     * The number of header rows ahead of the articles, used by both isHeadPosition and
     * getItemCount.
     */
    private int headCount = 1;
    private int spanCount = 1;
    /**
     * These view-type codes are returned by getItemType and matched in onCreateItemViewHolder.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FIRST = 3;
    /**
     * Points at the banner image of the head layout inflated most recently, and each create call
     * replaces it.
     */
    private ImageView headImage;

    /**
     * Overwritten with getDataList() whenever an article row is bound.
     */
    List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList<>();
    private Context context;
    /**
     * Starts as an empty entity, so the header has a menu to read before setMenu is called; a null
     * passed to setMenu is skipped by the header's null check.
     */
    private HotelMenuEntity menu = new HotelMenuEntity();

    public  WeddingArticleAdapter(Context context) {
        this.context = context;
    }

    public void setMenu(HotelMenuEntity menu) {
        this.menu = menu;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // All three layouts are inflated on every call, whatever the viewType, and only the one
        // that matches is wrapped in a holder.
        View view = LayoutInflater.from(context).inflate(R.layout.wedding_tools_article_items, parent, false);
        View homeHeadView = LayoutInflater.from(context).inflate(R.layout.wedding_article_head_item, parent, false);
        View homeHeadView1 = LayoutInflater.from(context).inflate(R.layout.wedding_guide_top_item, parent, false);
        headImage = (ImageView) homeHeadView.findViewById(R.id.img_top);
        ViewGroup.LayoutParams params = headImage.getLayoutParams();
        // The banner spans the screen width at a 375:200 ratio, so a 1080px screen gives a height
        // of 1080*200/375 = 576.
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenWidth() * 200 / 375;
        headImage.setLayoutParams(params);
        // A viewType other than the three codes yields null.
        return viewType == TYPE_HEAD ? new HeadViewHolder(homeHeadView) : viewType == TYPE_ITEM ? new Holder(view) : viewType == TYPE_FIRST ? new com.velvaria.ui.homepage.adapter.WeddingArticleAdapter.FirstViewHolder(homeHeadView1) : null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            // The banner loads only when the menu, its banner and a non-empty path are all
            // present; otherwise the header image keeps what it already shows.
            if (CheckUtils.isNotNull(menu)) {
                if (CheckUtils.isNotNull(menu.getBanner())) {
                    if (CheckUtils.isNotEmpty(menu.getBanner().getPath())) {
                        ImageLoader.getInstance().displayImage(context, menu.getBanner().getPath(), holder1.img, R.drawable.holder_mj_normal);
                    }
                }
            }
        } else if (holder instanceof FirstViewHolder) {
            FirstViewHolder fvh = (FirstViewHolder) holder;
            // The first-article row always shows data index 0, whatever its position.
            articles = getDataList();
            if (!CheckUtils.isEmpty(articles)) {
                NotifyLexiRecommendEntity.DetailsBean.ArticleBean article = articles.get(0);
                fvh.tvTitle.setText(article.getTitle());
                // Each count is shown after a fixed text label.
                fvh.tvViewNum.setText("浏览" + article.getView_num());
                fvh.tvUseNum.setText("有用" + article.getZan_num());
                ImageLoader.getInstance().displayImage(context, article.getThumb(), fvh.img, R.drawable.holder_mj_normal);
                fvh.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        String url = article.getLink();
                        // Any link that contains "http" anywhere is used as is, and every other
                        // link is treated as relative and prefixed.
                        if (!url.contains("http")) {
                            url = GaudetenetApplication.getHttpPrefixJava() + url;
                        }
                        ActivityRouter.startWebActivity(context, url, "", article.getShare());
                    }
                });
            }
        } else if (holder instanceof Holder) {
            Holder holder1 = (Holder) holder;
            articles = getDataList();
            if (!CheckUtils.isEmpty(articles)) {
                // Positions 2 and up read data index position-1 because of the single header row.
                // For example, position 2 shows index 1, since index 0 is already shown in the
                // first-article row at position 1.
                NotifyLexiRecommendEntity.DetailsBean.ArticleBean article = articles.get(position - 1);
                holder1.tvTitle.setText(article.getTitle());
                holder1.tvViewNum.setText("浏览" + article.getView_num());
                holder1.tvUseNum.setText("有用" + article.getZan_num());
                ImageLoader.getInstance().displayImage(context, article.getThumb(), holder1.img, R.drawable.holder_mj_normal);
                holder1.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        String url = article.getLink();
                        if (!url.contains("http")) {
                            url = GaudetenetApplication.getHttpPrefixJava() + url;
                        }
                        ActivityRouter.startWebActivity(context, url, "", article.getShare());
                    }
                });
            }
        }
    }

    /**
     * Read from the base list on each call, so the item count follows the current data.
     */
    private int getArticleCount() {
        return getDataList().size();
    }

    /**
     * With headCount 1, only position 0 counts as the head.
     */
    private boolean isHeadPosition(int position) {
        return headCount != 0 && position < headCount;
    }

    @Override
    public int getItemType(int position) {
        // Position 0 maps to TYPE_HEAD, position 1 to TYPE_FIRST, and every later position to
        // TYPE_ITEM.
        return isHeadPosition(position) ? TYPE_HEAD : position == 1 ? TYPE_FIRST : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Header rows plus every article, then the load-more footer; an empty list still yields
        // the single header row.
        return headCount + getArticleCount() + (getFooterView() != null ? 1 : 0);
    }

    /**
     * Holder for the banner row; ButterKnife.bind fills img from the img_top view.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_top)
        ImageView img;
        View rootView;

        public HeadViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

    /**
     * Holder for every article after the first; rootView receives the click listener.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        @BindView(R.id.tv_use_num)
        TextView tvUseNum;
        View rootView;

        public Holder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }
    /**
     * Holder for the first article's row, with the same fields as Holder but built from the
     * wedding_guide_top_item layout.
     */
    public class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        @BindView(R.id.tv_use_num)
        TextView tvUseNum;
        View rootView;

        public FirstViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

}
