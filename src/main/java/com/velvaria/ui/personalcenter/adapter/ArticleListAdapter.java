/*
 * A RecyclerView adapter for article cards. Each card shows a title, an optional view count, a
 * cover image sized to the screen width and an optional category tag. The image width is computed
 * once in the constructor. bindItem fills a HoidView created by onCreateItemViewHolder and
 * attaches a click handler that passes the article to the caller's ItemClickListener.
 */
package com.velvaria.ui.personalcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.article.ArticleBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

public class ArticleListAdapter extends BaseRecyclerAdapter<ArticleBean> {

    /**
     * The Activity passed in; it is used as the context for image loading.
     */
    private Context context;

    /**
     * Card image width in pixels, screen width minus 30dp; e.g. with a 1080 screen width and dp2px
     * giving 90, this is 990.
     */
    private int imageWidth;


    /**
     * May be null; handleItemClick checks it before calling.
     */
    private ItemClickListener callback;

    public interface ItemClickListener {
        public void onItemClick(ArticleBean article, int position);
    }

    public ArticleListAdapter(Activity mContext, ItemClickListener callback) {
        context = mContext;
        this.callback = callback;

        // Computed once, so later screen-size changes do not resize the cards.
        imageWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30.0F);
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateItemViewHolder only ever creates HoidView.
        final HoidView view = (HoidView) holder;
        if (StringUtils.isEmpty(this.getData())) {
            return;
        }
        final ArticleBean bean = this.getData().get(position);
        // A null entry returns before any view is touched, so the holder keeps the content from
        // its previous bind.
        if (bean == null) {
            return;
        }
        view.title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // The view count is hidden when it is zero or negative.
        if (bean.getViews() > 0) {
            view.views.setVisibility(View.VISIBLE);
            view.views.setText(bean.getViews() + "人浏览");
        } else {
            view.views.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = view.img.getLayoutParams();

        // cover image keeps a 345:200 aspect ratio
        params.width = imageWidth;
        // Integer math: with width 990, 990*200 = 198000, and 198000/345 gives a height of 573.
        params.height = (params.width * 200) / 345;
        view.img.setLayoutParams(params);


        // No photo shows the placeholder; a photo with a null thumbnail passes an empty URL along
        // with the same placeholder.
        if (StringUtils.isNotNull(bean.getPhoto())) {
            final String url = StringUtils.emptyIfNull(bean.getPhoto().getThumbnail());
            ImageManager.getInstance().loadImageWithListener(
                    context, url,
                    view.img,
                    R.drawable.holder_mj_normal);
        } else {
            view.img.setImageResource(R.drawable.holder_mj_normal);
        }
        // A category title shows as "#" plus its text; an empty one hides the tag.
        if (StringUtils.isNotEmpty(bean.getCatTitle())) {
            view.tag.setVisibility(View.VISIBLE);
            view.tag.setText("#" + bean.getCatTitle());
        } else {
            view.tag.setVisibility(View.GONE);
        }

        // The lambda captures the bean and position from this bind, so a click reports them even
        // if items shift later without a rebind.
        view.itemView.setOnClickListener(v -> handleItemClick(bean, position, v));
    }

    /**
     * Forwards the click only when the bean is non-null and a callback exists; the analytics call
     * runs in either case.
     */
    @SensorsDataInstrumented
    private void handleItemClick(ArticleBean bean, int position, View v) {
        if (StringUtils.isNotNull(bean) && callback != null) {
            callback.onItemClick(bean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_list_adapter, viewGroup, false);
        return new HoidView(itemView);
    }


    /**
     * Its own itemView field holds the same view that the ViewHolder superclass receives.
     */
    public class HoidView extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        public ImageView img;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(R.id.views)
        public TextView views;
        @BindView(R.id.tag)
        public TextView tag;

        public View itemView;

        public HoidView(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields from the item view through the generated HoidView
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }

}
